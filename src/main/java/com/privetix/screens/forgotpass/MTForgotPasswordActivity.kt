/*
 * Runs a two-step password reset for a mobile number. The first request asks the view model to
 * send an OTP, and on success the screen reveals the OTP and new-password fields, locks the number
 * and relabels the button "RESET". The second request sends the number, OTP and new password, and
 * on success returns to login. The button's text is the state that decides which request a tap
 * makes. LiveData observers are attached on first use, and the `call` flag keeps error dialogs
 * from stacking.
 */
package com.privetix.screens.forgotpass

import android.content.Intent
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.textfield.TextInputEditText
import com.privetix.R
import com.privetix.databinding.ActivityForgotPasswordBinding
import com.privetix.di.scoped.ActivityScoped
import com.privetix.screens.login.MTLoginActivity
import com.privetix.utils.Constant
import com.privetix.utils.InputTextValidator
import com.privetix.utils.LoaderDialog
import com.privetix.utils.MovieTimePreferences
import com.privetix.utils.OptionDialog
import com.privetix.utils.PaymentIntentData

import dagger.android.support.DaggerAppCompatActivity

import javax.inject.Inject

@ActivityScoped
class MTForgotPasswordActivity : DaggerAppCompatActivity(){

    @Inject
    lateinit var viewmodelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var consultantPreferences: MovieTimePreferences

    /**
     * The model comes from the injected factory, so `viewmodelFactory` must be injected before
     * first access; Dagger does this in `super.onCreate`, ahead of any click handler.
     */
    private val forgotModel by viewModels<MTForgotPasswordViewModel> { viewmodelFactory }
    var binding: ActivityForgotPasswordBinding?=null
    var loader: LoaderDialog?= null
    /**
     * Holds 0 while no result dialog is open and 1 while one is showing; only a dialog's positive
     * button sets it back to 0.
     */
    var call: Int = 0
    /**
     * Read from the incoming intent and passed back to the login screen in `onBackPressed`.
     */
    var activityName: String = ""
    var bookType: String = ""


    /**
     * Starts as an empty instance and is replaced in `onCreate` when the intent carries booking
     * details; it is always forwarded to login on leaving.
     */
    var paymentIntentData = PaymentIntentData()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getSupportActionBar()?.hide()
        binding = ActivityForgotPasswordBinding.inflate(layoutInflater,null,false)
        setContentView(binding!!.root)


        //get data from previous screen
        if (intent.hasExtra("activity_name")) {
            // `toString()` on a null extra yields the text "null", so the key being present with a
            // null value gives "null" rather than an empty string.
            activityName = intent.getStringExtra("activity_name").toString()
        }
        if (intent.hasExtra("booktype")) {
            bookType = intent.getStringExtra("booktype").toString()
        }

        // The `!!` throws if the key exists but holds no `PaymentIntentData`; a missing key falls
        // back to a fresh instance.
        paymentIntentData = if (intent.hasExtra("ticket_booking_details")) {
            intent.getParcelableExtra<PaymentIntentData>("ticket_booking_details")!!
        } else {
            PaymentIntentData()
        }


        binding?.btnBackF?.setOnClickListener{
             onBackPressed()
        }


        // Switches between the two steps by hand, with no server call: showing the OTP and
        // password fields also disables the number and sets the label to "RESET", which the
        // `sendOTP` handler reads to choose the request.
        findViewById<ImageView>(R.id.checkUncheckImageview).setOnClickListener {
            if(findViewById<LinearLayout>(R.id.otpLayout).visibility==View.VISIBLE){
                findViewById<LinearLayout>(R.id.otpLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.passwordLayout).visibility = View.GONE
                binding?.mobileEditText?.isEnabled = true
                findViewById<AppCompatTextView>(R.id.sendOTP).text = "SEND OTP"
            }else{
                findViewById<LinearLayout>(R.id.otpLayout).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.passwordLayout).visibility = View.VISIBLE
                binding?.mobileEditText?.isEnabled = false
                findViewById<AppCompatTextView>(R.id.sendOTP).text = "RESET"
            }
        }

        // The tag records whether the password is visible; starting at "eye_close" makes the first
        // tap take the else branch and reveal the text.
        findViewById<ImageView>(R.id.showPasswordBtn).tag = "eye_close"
        findViewById<ImageView>(R.id.showPasswordBtn).setOnClickListener {
            if(findViewById<ImageView>(R.id.showPasswordBtn).tag == "eye_open"){
                findViewById<ImageView>(R.id.showPasswordBtn).tag = "eye_close"
                findViewById<TextInputEditText>(R.id.newPasswordEditText).transformationMethod = PasswordTransformationMethod()
                // Swapping the transformation method can move the cursor, so it is put back after
                // the last character; an empty field is skipped.
                if (findViewById<TextInputEditText>(R.id.newPasswordEditText).text!!.isNotEmpty())
                    findViewById<TextInputEditText>(R.id.newPasswordEditText).setSelection(findViewById<TextInputEditText>(R.id.newPasswordEditText).text!!.length)

            }else{
                findViewById<ImageView>(R.id.showPasswordBtn).tag = "eye_open"
                findViewById<TextInputEditText>(R.id.newPasswordEditText).transformationMethod = null
                findViewById<ImageView>(R.id.showPasswordBtn).tag = "eye_open"
                if (findViewById<TextInputEditText>(R.id.newPasswordEditText).text!!.isNotEmpty())
                    findViewById<TextInputEditText>(R.id.newPasswordEditText).setSelection(findViewById<TextInputEditText>(R.id.newPasswordEditText).text!!.length)

            }
        }


        // Label "RESET" means the OTP step is open, so the reset checks and request run; any other
        // label runs the send-OTP checks and request.
        findViewById<AppCompatTextView>(R.id.sendOTP).setOnClickListener {
            if(findViewById<AppCompatTextView>(R.id.sendOTP).text == "RESET"){
                if (validateInputFieldsReset()) {
                    resetPassword()
                }
            }else{
                if (validateInputFields()) {
                    forgotPassword()
                }

            }
        }

        // Clears the old OTP and repeats the first-step request with the number that is still in
        // the locked field.
        findViewById<AppCompatTextView>(R.id.resendOTP).setOnClickListener {
            binding?.otpEditText?.setText("")
            forgotPassword()
        }


    }

    /**
     * Shows a loader, fires the request, then attaches observers only when none exist yet.
     * Repeated calls, such as resends, therefore reuse the first observers instead of adding
     * duplicates that would each react to one result. The observers are bound to this activity's
     * lifecycle.
     */
    private fun forgotPassword() {
        loader = LoaderDialog(R.string.pleasewait)
        loader!!.show(supportFragmentManager, null)
        forgotModel.forgotPassword("2.3",Constant().getDeviceId(this),"ANDROID", "${binding?.mobileEditText?.text}","")
        if (!forgotModel.success1.hasObservers()) forgotModel.success1.observe(this,{
            loader?.onDestroyView()
            if(it!=null){
                // Success needs both code 10001 and result "success"; for example, code 10001 with
                // any other result falls to the dialog branch with the server's message.
                if(it.code==10001 && it.result == "success"){
                    findViewById<LinearLayout>(R.id.otpLayout).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.passwordLayout).visibility = View.VISIBLE
                    binding?.mobileEditText?.isEnabled = false
                    findViewById<AppCompatTextView>(R.id.sendOTP).text = "RESET"
                }else{
                    // While a dialog is showing (`call` is 1), further failures are not shown.
                    if(call==0){
                        call = 1
                        val dialog = OptionDialog(this,R.mipmap.ic_launcher,R.string.app_name,it!!.msg,R.string.ok,R.string.no, positiveClick = {
                            forgotModel.onCleared()
                            call = 0
                        }, negativeClick = {

                        })
                        dialog.show()

                    }
                }
            }
        })
        // `error` is shared with `resetPassword`. Because of the `hasObservers` check, whichever
        // function runs first attaches its observer, and the other's is never added; both lambdas
        // do the same thing.
        if (!forgotModel.error.hasObservers()) forgotModel.error.observe(this,{
            loader?.onDestroyView()
            if(it!=null){
                if(call==0){
                    call = 1
                    val dialog = OptionDialog(this,R.mipmap.ic_launcher,R.string.app_name,it!!,R.string.ok,R.string.no, positiveClick = {
                        forgotModel.onCleared()
                        call = 0
                    }, negativeClick = {

                    })
                    dialog.show()

                }
            }
        })

    }

    /**
     * Same pattern as `forgotPassword`, but it observes `success` instead of `success1` and sends
     * the OTP and new password as well.
     */
    private fun resetPassword() {
        loader = LoaderDialog(R.string.pleasewait)
        loader!!.show(supportFragmentManager, null)
        forgotModel.resetPassword("2.3",Constant().getDeviceId(this),"ANDROID","${binding?.mobileEditText?.text}","","${binding?.otpEditText?.text}","${binding?.newPasswordEditText?.text}")
        if (!forgotModel.success.hasObservers()) forgotModel.success.observe(this,{
            loader?.onDestroyView()
            if(it!=null){
                if(it.code==10001 && it.result == "success"){
                    // Leaving through `onBackPressed` opens the login screen with the original
                    // extras.
                    onBackPressed()
                }else{
                    if(call==0){
                        call = 1
                        val dialog = OptionDialog(this,R.mipmap.ic_launcher,R.string.app_name,it!!.msg,R.string.ok,R.string.no, positiveClick = {
                            forgotModel.onCleared()
                            call = 0
                        }, negativeClick = {

                        })
                        dialog.show()

                    }
                }
            }
        })
        if (!forgotModel.error.hasObservers()) forgotModel.error.observe(this,{
            loader?.onDestroyView()
            if(it!=null){
                if(call==0){
                    call = 1
                    val dialog = OptionDialog(this,R.mipmap.ic_launcher,R.string.app_name,it!!,R.string.ok,R.string.no, positiveClick = {
                        forgotModel.onCleared()
                        call = 0
                    }, negativeClick = {

                    })
                    dialog.show()

                }
            }
        })

    }

    /**
     * Returns true only when the number has text and passes `validatePhone`. Otherwise it shows
     * "required" for a blank entry or "invalid" for a non-blank one.
     */
    private fun validateInputFields(): Boolean {
        var valid = false
        if (!InputTextValidator.hasText(binding!!.mobileEditText)) {
            binding!!.mobileValidationMessage1.setText(getString(R.string.mobile_msg_required))
        }
        if (!InputTextValidator.validatePhone(binding!!.mobileEditText)) {
            // The trim drops every character up to and including the space, so an entry of "   "
            // counts as empty and gets the "required" message.
            if ("${binding!!.mobileEditText.text}".trim { it <= ' ' }.isEmpty()) {
                binding!!.mobileValidationMessage1.setText(getString(R.string.mobile_msg_required))
            } else {
                binding!!.mobileValidationMessage1.setText(getString(R.string.mobile_msg_invalid))
            }
        }
        if (InputTextValidator.hasText(binding!!.mobileEditText) &&
            InputTextValidator.validatePhone(binding!!.mobileEditText)) {
            valid = true
        }
        return valid
    }

    /**
     * Checks the number, password and OTP one after another without returning early, so each
     * invalid field shows its message in a single pass. The final condition repeats the checks to
     * decide the result.
     */
    private fun validateInputFieldsReset(): Boolean {
        println("called--->")
        var valid = false
        if (!InputTextValidator.hasText(binding!!.mobileEditText)) {
            binding!!.mobileValidationMessage1.setText(getString(R.string.mobile_msg_required))
        }
        if (!InputTextValidator.validatePhone(binding!!.mobileEditText)) {
            if ("${binding!!.mobileEditText.text}".trim { it <= ' ' }.isEmpty()) {
                binding!!.mobileValidationMessage1.setText(getString(R.string.mobile_msg_required))
            } else {
                binding!!.mobileValidationMessage1.setText(getString(R.string.mobile_msg_invalid))
            }
        }

        //password verification
        if (!InputTextValidator.hasText(binding?.newPasswordEditText!!)) {
            binding?.forgotPasswordMessage?.setText(getString(R.string.password_msg_required))
        }
        if (!InputTextValidator.validatePassword(binding?.newPasswordEditText!!)) {
            if ("${binding?.newPasswordEditText?.text}".trim { it <= ' ' }.isEmpty()) {
                binding?.forgotPasswordMessage?.setText(getString(R.string.password_msg_required))
            } else {
                binding?.forgotPasswordMessage?.setText(getString(R.string.password_msg_invalid))
            }
        }

        //otp verification
        if (binding?.otpEditText?.text?.isEmpty()!!) {
            binding?.otpValidationMessage?.setText(getString(R.string.otp_msg_required))
        }


        // All five conditions must hold; for example, a valid number and password with an empty
        // OTP returns false.
        if (InputTextValidator.hasText(binding!!.mobileEditText) &&
            InputTextValidator.validatePhone(binding!!.mobileEditText) && InputTextValidator.hasText(binding!!.newPasswordEditText) &&
            InputTextValidator.validatePassword(binding!!.newPasswordEditText) && binding?.otpEditText?.text!!.isNotEmpty()) {
            valid = true
        }
        return valid
    }

    /**
     * Replaces the default back behaviour: it always opens `MTLoginActivity` with the activity
     * name and booking details, then finishes this screen. The back button, `btnBackF` and a
     * successful reset therefore all lead to login.
     */
    override fun onBackPressed() {
        startActivity(Intent(this, MTLoginActivity::class.java)
            .putExtra("activity_name",activityName)
            .putExtra("ticket_booking_details",paymentIntentData))
        finish()
    }

}
