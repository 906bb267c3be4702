/*
 * Runs the registration screen. On the register button it validates name, email, mobile and
 * password, then sends them with the stored city name through the injected view model. The view
 * model's success and error LiveData decide what happens next. An OTP-required reply opens the OTP
 * screen with the mobile number. A plain success copies the returned profile into preferences and
 * moves on, either through ActivityCallBack or to the location screen. Any other reply, or an
 * error, shows a dialog. The booking data and activity name from the launching intent are passed
 * unchanged to whichever screen comes next.
 */
package com.privetix.screens.register

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import com.privetix.R
import com.privetix.databinding.ActivityRegisterBinding
import com.privetix.di.scoped.ActivityScoped
import com.privetix.models.LoginResponse
import com.privetix.screens.location.MTLocationActivity
import com.privetix.screens.loginotp.MTLoginWithOtpActivity
import com.privetix.utils.ActivityCallBack
import com.privetix.utils.Constant
import com.privetix.utils.InputTextValidator
import com.privetix.utils.LoaderDialog
import com.privetix.utils.MovieTimePreferences
import com.privetix.utils.OptionDialog
import com.privetix.utils.PaymentIntentData
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

@ActivityScoped
class MTRegisterActivity : DaggerAppCompatActivity() {

    /**
     * Dialog gate: 0 means no result dialog is open. It is set to 1 when one opens and back to 0
     * only by that dialog's OK action. While it is 1, failed results only dismiss the loader and
     * show nothing.
     */
    var call = 0
    /**
     * Assigned in onCreate. The validation code dereferences it with !!, so it must not run before
     * onCreate.
     */
    var binding: ActivityRegisterBinding? = null
    var loader: LoaderDialog? = null
    @Inject
    lateinit var consultantPreferences: MovieTimePreferences
    @Inject
    lateinit var viewmodelFactory: ViewModelProvider.Factory
    /**
     * Created lazily from the injected factory. Its first access is in register(), which is long
     * after injection.
     */
    private val registerModel by viewModels<MTRegisterViewModel> { viewmodelFactory }
    /**
     * Selects the validation branch. When false, the password gets no message and is not required
     * for validateInputFields to return true.
     */
    var shouldPwdFieldVisible = true
    var shouldPasswordValidate = false
    /**
     * Starts as an empty instance, so forwarding to the next screen works even when the intent had
     * no booking extra.
     */
    var paymentIntentData = PaymentIntentData()
    var activityName = ""
    var loginType = ""
    private var resultObserversAdded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        val layoutInflater = layoutInflater
        // Inflated without a parent and then set as the content view. This is why the findViewById
        // lookups below can find the layout's views.
        binding = ActivityRegisterBinding.inflate(layoutInflater, null, false)
        val view = binding!!.root
        setContentView(view)
        // The tag string is the only record of whether the password is shown. Starting at
        // "eye_close" means the first click takes the else branch and reveals the text.
        findViewById<ImageView>(R.id.showPasswordBtn).tag="eye_close"
        binding?.btnBack?.setOnClickListener {
            onBackPressed()
        }
        // Each click flips the tag and the transformation method together. If they ever disagree,
        // the icon's state and the field's masking invert. After each switch the cursor is put
        // back at the end of any typed text.
        findViewById<ImageView>(R.id.showPasswordBtn).setOnClickListener {
            if (findViewById<ImageView>(R.id.showPasswordBtn).tag == "eye_open") {
                findViewById<ImageView>(R.id.showPasswordBtn).tag = "eye_close"
                findViewById<TextInputEditText>(R.id.passwordEditText).transformationMethod = PasswordTransformationMethod()
                if(findViewById<TextInputEditText>(R.id.passwordEditText).text!!.length>0){
                    findViewById<TextInputEditText>(R.id.passwordEditText).setSelection(findViewById<TextInputEditText>(R.id.passwordEditText).text!!.length)
                }
            }else {
                findViewById<ImageView>(R.id.showPasswordBtn).tag = "eye_open"
                findViewById<TextInputEditText>(R.id.passwordEditText).transformationMethod = null
                findViewById<ImageView>(R.id.showPasswordBtn).tag = "eye_open"
                if(findViewById<TextInputEditText>(R.id.passwordEditText).text!!.length>0){
                    findViewById<TextInputEditText>(R.id.passwordEditText).setSelection(findViewById<TextInputEditText>(R.id.passwordEditText).text!!.length)
                }
            }
        }
        if (intent.hasExtra("loginType")) {
            loginType = intent.getStringExtra("loginType").toString()

        }
        if (intent.hasExtra("ticket_booking_details")) {
            // The booking data and activity name are not used on this screen; they are only handed
            // on to the OTP, location or ActivityCallBack target.
            paymentIntentData = intent.getParcelableExtra<PaymentIntentData>("ticket_booking_details")!!
        }
        if (intent.hasExtra("activity_name")) {
            activityName = intent.getStringExtra("activity_name").toString()
        }
        // validateInputFields always refreshes every field's message. The request is sent only
        // when it returns true.
        findViewById<AppCompatTextView>(R.id.registerBtn).setOnClickListener {
            if(validateInputFields()) {
                register()
            }
        }
    }

    /**
     * Shows the loader and starts the request. The loader is dismissed only inside the success and
     * error observers. The arguments are positional: a fixed "2.3", the device id, "ANDROID", the
     * stored city name, then mobile, password, name and email.
     */
    private fun register() {
        loader = LoaderDialog(R.string.pleasewait)
        loader?.show(supportFragmentManager, null)
        registerModel.register("2.3",Constant().getDeviceId(this),"ANDROID",consultantPreferences.getString("selectedCityName").toString(),binding?.mobileEditText?.text.toString(),binding?.passwordEditText?.text.toString(),binding?.nameEditText?.text.toString(),binding?.emailAddressEditText?.text.toString())
        // The result observers are added once; later requests are reported to the same observers.
        if (resultObserversAdded) return
        resultObserversAdded = true
        // Tied to this activity's lifecycle. Every new success value is handled here, including
        // values from repeated register calls.
        registerModel.success.observe(this, object : Observer<LoginResponse> {
            override fun onChanged(list: LoginResponse?) {
                loader?.onDestroyView()
                if (list != null) {
                        // Both the code and the result text must match. Any other non-null
                        // response counts as a failure and shows list.msg in a dialog, provided
                        // the call gate is open.
                        if (list.code == 10001 && list.result.equals("success")) {
                            // Compared as a string, so only the exact text "true" sends the user
                            // to OTP.
                            var isOtpRequire = list.output.otp_require.equals("true")
                            // With OTP required only the number is stored, under "user_number" where
                            // the OTP screen reads it; it gets the "registerOtp" marker.
                            if (isOtpRequire) {
                                var intent = Intent(this@MTRegisterActivity, MTLoginWithOtpActivity::class.java)
                                intent.putExtra("ticket_booking_details", paymentIntentData)
                                intent.putExtra("activity_name", activityName)
                                intent.putExtra("register_to_otp", "registerOtp");
                                intent.putExtra("mobile",binding?.mobileEditText?.text.toString());
                                consultantPreferences.putString("user_number", binding?.mobileEditText?.text.toString())
                                startActivity(intent)
                            } else {
                                // Plain success stores the full profile at once. The api_call,
                                // api_call2 and press entries are reset to "0".
                                consultantPreferences.putBoolean("is_login", true)
                                consultantPreferences.putString("user_image", list.output.im)
                                consultantPreferences.putString("user_email", list.output.em)
                                consultantPreferences.putString("user_number", list.output.ph)
                                consultantPreferences.putString("user_name", list.output.un)
                                consultantPreferences.putString("user_id", list.output.id)
                                consultantPreferences.putString("api_call", "0")
                                consultantPreferences.putString("api_call2", "0")
                                consultantPreferences.putString("press", "0")
                                consultantPreferences.putString("dob", list.output.dob)
                                consultantPreferences.putString("gender", list.output.gd)
                                consultantPreferences.putString("loyality_status", list.output.ls)
                                // is_whatsapp becomes true only for the exact text "true". Empty,
                                // null or any other value stores false.
                                if (!TextUtils.isEmpty(list.output.wopt) && list.output.wopt.equals("true")) {
                                    consultantPreferences.putBoolean("is_whatsapp", true)

                                } else {
                                    consultantPreferences.putBoolean("is_whatsapp", false)
                                }
                                consultantPreferences.putString("preflang", list.output.pp)
                                // The city from the response is used only when none is stored:
                                // either an empty id or a null name. For example, a stored id of
                                // "" takes the response's cid and cn.
                                if (consultantPreferences.getString("selectedCityId").equals("") || consultantPreferences.getString("selectedCityName") == null) {
                                    consultantPreferences.putString("selectedCityId", list.output.cid)
                                    consultantPreferences.putString("selectedCityName", list.output.cn)
                                }
                                // This re-reads the id after the possible copy above. If the
                                // response's cid was empty too, the user is sent to pick a city on
                                // the location screen.
                                if (consultantPreferences.getString("selectedCityId") != null && !TextUtils.isEmpty(consultantPreferences.getString("selectedCityId"))) {
                                    ActivityCallBack.startActivityName(this@MTRegisterActivity, paymentIntentData, activityName)
                                } else {
                                    var intent = Intent(this@MTRegisterActivity, MTLocationActivity::class.java)
                                    intent.putExtra("ticket_booking_details", paymentIntentData)
                                    intent.putExtra("activity_name", activityName)
                                    startActivity(intent)
                                }

                            }
                        } else if (call == 0) {
                            call = 1
                            // OK clears the view model and reopens the gate. The negative action
                            // does nothing, so the gate stays at 1 and later failures show no
                            // dialog.
                            val option: OptionDialog = OptionDialog(this@MTRegisterActivity,R.mipmap.ic_launcher,R.string.app_name,list.msg,R.string.ok,R.string.no,positiveClick = {
                                registerModel.onCleared()
                                call = 0
                            }, negativeClick = {

                            })
                            option.show()

                        }

                }
            }
        })
        // A null error only dismisses the loader. A non-null one shows its text, subject to the
        // same call gate as failed successes.
        registerModel.error.observe(this, object : Observer<String?> {
            override fun onChanged(list: String?) {
                loader?.onDestroyView()
                if (list != null && call == 0) {
                    call = 1
                    val option: OptionDialog = OptionDialog(this@MTRegisterActivity,R.mipmap.ic_launcher,R.string.app_name,list,R.string.ok,R.string.no,positiveClick = {
                        registerModel.onCleared()
                        call = 0
                    }, negativeClick = {

                    })
                    option.show()

                }
            }
        })
    }
    /**
     * Works in two passes. The first sets a message for every field, so all problems show at once.
     * The second returns false at the first failing check.
     */
    private fun validateInputFields(): Boolean {
        if (!InputTextValidator.hasText(binding?.nameEditText!!)) {
            binding?.nameValidationMessage?.text=(getString(R.string.name_msg_required))
        }else if(!InputTextValidator.checkFullName(binding?.nameEditText!!)){
            binding?.nameValidationMessage?.text=("Your last name is required")
        }else{
            binding?.nameValidationMessage?.text=("")
        }
        // The email message is set twice. The validateEmail result below overwrites this one. For
        // example, "abc" is cleared here and then marked invalid.
        if (!InputTextValidator.hasText(binding?.emailAddressEditText!!)) {
            binding?.emailValidationMessage?.text=(getString(R.string.email_msg_required))
        }
        else{
            binding?.emailValidationMessage?.text=(("") )
        }
        if (!InputTextValidator.validateEmail(binding?.emailAddressEditText!!)) {
            // Trimmed, so an email of only spaces shows "required" rather than "invalid".
            if (binding?.emailAddressEditText?.text.toString().trim().isEmpty())
                binding?.emailValidationMessage?.text=(getString(R.string.email_msg_required))
            else
                binding?.emailValidationMessage?.text=(getString(R.string.email_msg_invalid))

        }
        else{
            binding?.emailValidationMessage?.text=(("") )
        }
        if (!InputTextValidator.hasText(binding?.mobileEditText!!)) {
            binding?.mobileValidationMessage?.text=(getString(R.string.mobile_msg_required))

        }
        else{
            binding?.mobileValidationMessage?.text=(("") )
        }
        if(!InputTextValidator.validatePhone(binding?.mobileEditText!!)){
            // Not trimmed, so a mobile of only spaces shows the invalid message rather than
            // required.
            if(binding?.mobileEditText?.text.toString().isEmpty())
                binding?.mobileValidationMessage?.text=(getString(R.string.mobile_msg_required))

            else
                binding?.mobileValidationMessage?.text=(getString(R.string.mobile_msg_invalid))

        }else{
            binding?.mobileValidationMessage?.text=(("") )
        }
        if (shouldPwdFieldVisible){
            if (!InputTextValidator.hasText(binding?.passwordEditText!!)) {
                binding?.passwordValidationMessage?.text=(getString(R.string.password_msg_required))
            }
            else{
                binding?.passwordValidationMessage?.text=(("") )
            }
            // There is no else here. When validatePassword passes, the message left by the hasText
            // check above stays, and that check has already cleared it for non-empty text.
            if (!InputTextValidator.validatePassword(binding?.passwordEditText!!)) {
                if (binding?.passwordEditText?.text.toString().trim().isEmpty())
                    binding?.passwordValidationMessage?.text=(getString(R.string.password_msg_required))
                else
                    binding?.passwordValidationMessage?.text=(getString(R.string.password_msg_minimum))
            }
        }
        // Repeats the same validator calls as the message pass. The two passes differ only in
        // their check order and in whether the password is included.
        if (shouldPwdFieldVisible){
           if (!InputTextValidator.hasText(binding?.nameEditText!!)) {
            return false
        }else if(!InputTextValidator.checkFullName(binding?.nameEditText!!)){
               return false
           }
            if (!InputTextValidator.hasText(binding?.emailAddressEditText!!)) {
                return false
            }
            if (!InputTextValidator.hasText(binding?.passwordEditText!!)) {
                return false
            }
            if (!InputTextValidator.hasText(binding?.mobileEditText!!)) {
                return false
            }
            if (!InputTextValidator.validateEmail(binding?.emailAddressEditText!!)) {
                return false
            }
            if (!InputTextValidator.validatePhone(binding?.mobileEditText!!)) {
                return false
            }
            if (!InputTextValidator.validatePassword(binding?.passwordEditText!!)) {
                return false
            }

        }else {

            if (!InputTextValidator.hasText(binding?.nameEditText!!)) {
                return false
            }else if(!InputTextValidator.checkFullName(binding?.nameEditText!!)){
                return false
            }
            if (!InputTextValidator.hasText(binding?.emailAddressEditText!!)) {
                return false
            }
            if (!InputTextValidator.hasText(binding?.mobileEditText!!)) {
                return false
            }
            if (!InputTextValidator.validateEmail(binding?.emailAddressEditText!!)) {
                return false
            }
            if (!InputTextValidator.validatePhone(binding?.mobileEditText!!)) {
                return false
            }

        }

        // Reached only when every check in the chosen branch passed.
        return true
    }
}
