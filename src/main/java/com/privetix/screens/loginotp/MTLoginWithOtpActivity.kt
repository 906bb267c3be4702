/*
 * Signs a user in by phone, either by verifying a one-time code or by first registering a guest
 * with name and email, and then moves on to the next screen. onCreate reads the intent extras,
 * shows the form chosen by the newUser extra and wires the buttons: Send goes to verifyOTP,
 * Register goes to validateInputFields1 and then guestRegister, and Resend goes to loginOTP. Each
 * request shows a LoaderDialog, calls MTLoginWithOtpViewModel with the phone number from the
 * user_number preference, and observes its LiveData against this activity's lifecycle. All
 * observers share the call flag and the error stream. A verified login writes session values to
 * MovieTimePreferences before the next screen is chosen.
 */
package com.privetix.screens.loginotp

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.kevinschildhorn.otpview.OTPView
import com.privetix.R
import com.privetix.databinding.ActivityLoginWithotpBinding
import com.privetix.di.scoped.ActivityScoped
import com.privetix.models.GuestRegisterResponse
import com.privetix.models.SendOTPResponse
import com.privetix.models.VerifyOTPResponse
import com.privetix.screens.home.MTHomeActivity
import com.privetix.screens.location.MTLocationActivity
import com.privetix.screens.login.MTLoginActivity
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
class MTLoginWithOtpActivity : DaggerAppCompatActivity() {
    /**
     * The viewModels delegate is lazy, so the factory is first read when a request method touches
     * the model, which happens after injection. The model also survives configuration changes, so
     * its LiveData can already hold an earlier result when an observer is attached.
     */
    private val loginWithotpModel: MTLoginWithOtpViewModel by viewModels { viewmodelFactory }
    /**
     * Null until onCreate inflates the layout; every click handler and observer runs after that.
     */
    var binding: ActivityLoginWithotpBinding? = null
    var loader: LoaderDialog? = null
    /**
     * activityName and mobile start empty and are overwritten from extras in onCreate.
     * activityName is forwarded to every screen opened here except the home screen, and mobile is
     * forwarded only to MTLoginActivity.
     */
    var activityName: String = ""
    var bookType: String = ""
    var mobile: String = ""
    // Set while an error dialog is showing so that only one is shown at a time
    var call = 0
    var scannerAct: String = ""
    @Inject
    lateinit var movieTimePreferences: MovieTimePreferences
    @Inject
    lateinit var viewmodelFactory: ViewModelProvider.Factory
    var skipType: String = ""
    /**
     * Starts as an empty PaymentIntentData so it can always be attached under
     * ticket_booking_details, and is replaced when the incoming intent carries that parcel.
     */
    var paymentIntentData: PaymentIntentData = PaymentIntentData()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        binding = ActivityLoginWithotpBinding.inflate(layoutInflater, null, false)
        setContentView(binding!!.root)

        println("optLoginSkip1122------>${activityName}")
        // The lambda reads activityName, mobile and paymentIntentData only when clicked, so it
        // sees the values assigned from the extras further down even though it is registered
        // first.
        binding?.btnBack?.setOnClickListener {

            // Both branches go to MTLoginActivity, pass mobile under the key mobiles and finish
            // this screen. The SkipType branch adds SKIP_HIDE=yes, and the other branch adds
            // editNumber=number instead.
            if (intent.getStringExtra("skipType") == "SkipType"){
                val intent = Intent(this, MTLoginActivity::class.java)
                println("optLoginSkip------>${intent.getStringExtra("skipType")}")
                intent.putExtra("mobiles", mobile)
                println("optLoginSkip11------>${activityName}")
                intent.putExtra("activity_name", activityName)
                intent.putExtra("ticket_booking_details", paymentIntentData)
                intent.putExtra("SKIP_HIDE", "yes")
                startActivity(intent)
                finish()
            }else{
                val intent = Intent(this, MTLoginActivity::class.java)
                intent.putExtra("activity_name", activityName)
                intent.putExtra("ticket_booking_details",paymentIntentData)
                intent.putExtra("mobiles", mobile)
                println("optLoginSkip------>no")
                intent.putExtra("editNumber","number")
                startActivity(intent)
                finish()
            }
        }

        // A field is overwritten only when its key exists. toString() on a null String? gives the
        // text "null", so a key that is present with a null value stores that text rather than
        // staying empty.
        if (intent.hasExtra("activity_name")) {
            activityName = intent.getStringExtra("activity_name").toString()
        }
        if (intent.hasExtra("booktype")) {
            bookType = intent.getStringExtra("booktype").toString()
        }
        // The number is also saved under the mobile preference, but the three requests below read
        // user_number, not this field.
        if (intent.hasExtra("mobile")) {
            mobile = intent.getStringExtra("mobile").toString()
            println("mobile1423------->$mobile")
            movieTimePreferences.putString("mobile", mobile)
        }
        if (intent.hasExtra("ticket_booking_details")) {
            // The !! throws if the lookup yields null even though the key is present.
            paymentIntentData = intent.getParcelableExtra("ticket_booking_details")!!
        }
        println("NEW_USER11------->${intent.getStringExtra("newUser")}")
        // Only the exact value new_user shows the name and email form with the Register button.
        // Any other value, including a missing extra, goes straight to code entry with the Send
        // button.
        if (intent.getStringExtra("newUser") == "new_user") {
            binding?.registerField?.visibility = View.VISIBLE
            binding?.otpLayout?.visibility = View.GONE
            binding?.btnRegister?.visibility = View.VISIBLE
            binding?.sendOtp?.visibility = View.GONE
            binding?.tvTxt?.text = "please enter your Name & Email below"
        } else {
            binding?.registerField?.visibility = View.GONE
            binding?.otpLayout?.visibility = View.VISIBLE
            binding?.btnRegister?.visibility = View.GONE
            binding?.sendOtp?.visibility = View.VISIBLE
            binding?.tvTxt?.text = "We've sent a code to your phone number"

        }

        binding?.sendOtp?.setOnClickListener {
            // Only an empty getStringFromFields result is stopped here with the otp message. Any
            // other value, even a partly filled code, is passed to verifyOTP unchanged.
            if (binding?.otpEditText?.getStringFromFields()?.isEmpty()!!) {
                binding?.otpValidationMessage?.text = getString(R.string.otp)
            } else {
                verifyOTP()
            }

        }

        // guestRegister runs only when every field check passes; otherwise the field errors set by
        // validateInputFields1 stay visible and nothing is sent.
        binding?.btnRegister?.setOnClickListener {
            if (validateInputFields1()) {
                guestRegister()
            }
        }

        // The code boxes are emptied before loginOTP requests a new code, so a code typed earlier
        // is not left in the boxes.
        binding?.resendOTP?.setOnClickListener {
            findViewById<OTPView>(R.id.otpEditText).setText("")
            loginOTP()
        }

        println("activityName-->" + activityName)

    }

    private fun validateInputFields(): Boolean {
        if (!InputTextValidator.hasText(binding!!.phonelIdEditText)) {
            val textview = binding!!.passwordValidationMessage
            textview.text = getString(R.string.mobile_msg_required)
        }

        if (!InputTextValidator.validateNumber(binding!!.phonelIdEditText)) {
            val textview = binding!!.passwordValidationMessage
            val field = binding!!.phonelIdEditText
            if (field.text.toString().trim().isEmpty()) {
                textview.text = getString(R.string.mobile_msg_required)
            } else {
                textview.text = getString(R.string.mobile_msg_invalid)
            }
        }

        return if (InputTextValidator.hasText(binding!!.phonelIdEditText)
            && InputTextValidator.validateNumber(binding!!.phonelIdEditText)
        ) {
            true
        } else {
            false
        }
    }

    /**
     * Every check runs even after an earlier one fails, so both fields show their errors together,
     * and the return value repeats the checks instead of keeping flags. For example, an empty name
     * with a valid email sets name_msg_required on userName, clears the userEmail error and
     * returns false.
     */
    private fun validateInputFields1(): Boolean {
        if (!InputTextValidator.hasText(binding?.txtUserName!!)) {
            binding?.userName?.error = getString(R.string.name_msg_required)
        } else {
            if (!InputTextValidator.checkFullName(binding?.txtUserName!!)) {
                binding?.userName?.error = "Your last name is required"
            } else {
                binding?.userName?.error = null
            }
        }

        if (!InputTextValidator.hasText(binding?.txtUserEmail!!)) {
            binding?.userEmail?.error = getString(R.string.email_msg_required)
        } else {
            binding?.userEmail?.error = null
        }

        // This check can overwrite the error from the hasText check above. An empty email ends
        // with email_msg_required either way, and a non-empty invalid email ends with
        // email_msg_invalid.
        if (!InputTextValidator.validateEmail(binding?.txtUserEmail!!)) {
            if (binding?.txtUserEmail?.text.toString().trim().isEmpty()) {
                binding?.userEmail?.error = getString(R.string.email_msg_required)
            } else {
                binding?.userEmail?.error = getString(R.string.email_msg_invalid)
            }
        } else {
            binding?.userEmail?.error = null
        }

        return InputTextValidator.hasText(binding?.txtUserName!!)
                && InputTextValidator.checkFullName(binding?.txtUserName!!)
                && InputTextValidator.hasText(binding?.txtUserEmail!!)
                && InputTextValidator.validateEmail(binding?.txtUserEmail!!)
    }


    /**
     * Sends the user_number phone together with the device id from Constant and two fixed strings.
     * The !! throws if that preference is missing.
     */
    private fun loginOTP() {
        System.out.println("CALLED LOGIN OTP")
        loader = LoaderDialog(R.string.pleasewait)
        loader?.show(supportFragmentManager, null)
        loginWithotpModel.loginOTP(
            "2.3",
            Constant().getDeviceId(this),
            "ANDROID",
            movieTimePreferences.getString("user_number")!!
        )

        // The hasObservers guard means repeated Resend taps attach only one observer to success,
        // so each reply is handled once. Because the observer is bound to this activity, it stops
        // receiving when the activity is destroyed.
        if (!loginWithotpModel.success.hasObservers()) loginWithotpModel.success.observe(this, object: Observer<SendOTPResponse> {
            override fun onChanged(response: SendOTPResponse?) {

                // The loader is taken down before any branching, so it goes away on both success
                // and failure replies.
                loader?.onDestroyView()

                if (response != null) {
                   binding?.otpLayout?.visibility=View.VISIBLE
                    // A success result empties the code boxes and stores output.ph under mobile.
                    // Any other result hides the code layout and shows response.msg, but only when
                    // no other dialog is open.
                    if(response.result == "success"){
                        binding?.otpEditText?.clearText(true)
                        findViewById<OTPView>(R.id.otpEditText).setText("")
                        movieTimePreferences.putString("mobile",response.output.ph)
                    }else{
                        if(call==0){
                            binding?.otpLayout?.visibility=View.GONE
                        call = 1
                        OptionDialog(
                            this@MTLoginWithOtpActivity,
                            R.mipmap.ic_launcher,
                            R.string.app_name,
                            response.msg,
                            R.string.ok,
                            R.string.no,
                            {
                                // The first callback calls onCleared on the model and resets call
                                // to 0, so later failures can open a dialog again. The second
                                // callback is empty and leaves call at 1.
                                loginWithotpModel.onCleared()
                                call = 0
                            },
                            {})
                            .show()}
                    }
                }

            }

        })

        // error is the same LiveData that verifyOTP and guestRegister observe. When any request
        // fails, every observer attached so far dismisses the loader and tries to open a dialog,
        // and call lets only the first one through.
        if (!loginWithotpModel.error.hasObservers()) loginWithotpModel.error.observe(this, object: Observer<String> {
            override fun onChanged(it: String?) {
                loader?.onDestroyView()

                if (it != null) {
                    if(call==0) {
                        call = 1
                        OptionDialog(
                            this@MTLoginWithOtpActivity,
                            R.mipmap.ic_launcher,
                            R.string.app_name,
                            it,
                            R.string.ok,
                            R.string.no,
                            {
                                loginWithotpModel.onCleared()
                                call = 0
                            },
                            {})
                            .show()
                    }
                }
            }

        })
    }

    /**
     * Posts the user_number phone, the entered code and two fixed strings; the reply is handled by
     * the success1 observer below.
     */
    private fun verifyOTP() {
        loader = LoaderDialog(R.string.pleasewait)
        loader?.show(supportFragmentManager, null)
        loginWithotpModel.verifyOTP(
            movieTimePreferences.getString("user_number")!!,
            binding?.otpEditText?.getStringFromFields().toString(),
            "ANDROID", "2.3"
        )

        // As in loginOTP, the guard keeps repeated Send taps from attaching a second observer to
        // success1.
        if (!loginWithotpModel.success1.hasObservers()) loginWithotpModel.success1.observe(
            this,
            object : androidx.lifecycle.Observer<VerifyOTPResponse> {
                override fun onChanged(response: VerifyOTPResponse?) {

                    loader?.onDestroyView()

                    if (response != null) {
                        // A reply counts as a login only when result is success and code is 10001.
                        // Any other pair, including success with a different code, falls to the
                        // dialog branch.
                        if (response.result == "success" && response.code == 10001) {
                            // The profile fields from response.output are stored here. output.ph
                            // goes into both user_number and mobile, so later requests use the
                            // number the server returned.
                            movieTimePreferences.putBoolean("is_login", true)
                            movieTimePreferences.putString("user_image", response.output.im)
                            movieTimePreferences.putString("user_email", response.output.em)
                            movieTimePreferences.putString("user_number", response.output.ph)
                            movieTimePreferences.putString("user_name", response.output.un)
                            movieTimePreferences.putString("user_id", response.output.id)
                            movieTimePreferences.putString("mobile", response.output.ph)
                            println("MOBILE NUMBER:-- " + response.output.ph)
                            movieTimePreferences.putString("gender", response.output.gd)
                            movieTimePreferences.putString(
                                "loyality_status",
                                response.output.ls
                            )
                            // is_whatsapp becomes true only for the exact text "true" in wopt. An
                            // empty or null wopt, or any other text, stores false.
                            if (TextUtils.isEmpty(response.output.wopt) == false && response.output.wopt == "true") {
                                movieTimePreferences.putBoolean("is_whatsapp", true)
                            } else {
                                movieTimePreferences.putBoolean("is_whatsapp", false)
                            }
                            movieTimePreferences.putString("preflang", response.output.pp)
                            // The city from the response is copied only when the stored
                            // selectedCityId equals the empty string or selectedCityName is null,
                            // so a city the user chose earlier is kept.
                            if (movieTimePreferences.getString("selectedCityId")
                                    .equals("") || movieTimePreferences.getString("selectedCityName") == null
                            ) {
                                movieTimePreferences.putString(
                                    "selectedCityId",
                                    response.output.cid
                                )
                                movieTimePreferences.putString(
                                    "selectedCityName",
                                    response.output.cn
                                )
                            }
                            // If the city id is still null or empty after that copy, for example
                            // because the response cid was empty, the user is sent to
                            // MTLocationActivity with the booking data and activityName. The
                            // NEW_TASK and CLEAR_TOP flags, finish and return skip all routing
                            // below.
                            if (movieTimePreferences.getString("selectedCityId") == null || TextUtils.isEmpty(
                                    movieTimePreferences.getString("selectedCityId")
                                )
                            ) {
                                val intent =
                                    Intent(this@MTLoginWithOtpActivity, MTLocationActivity::class.java)
                                println("activityName21 --------->"+activityName)
                                println("activityName2122 --------->"+movieTimePreferences.getString("selectedCityName"))
                                intent.putExtra("ticket_booking_details", paymentIntentData)
                                intent.putExtra("activity_name", activityName)
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                startActivity(intent)
                                finish()
                                return
                            }
                            println("Scanner------->yes")
                            // The routing checks run in this order: the activity preference equal
                            // to ScannerActivity, then the register_to_otp extra, then the stored
                            // city name. The scanner branch opens MTHomeActivity with
                            // scanner=OtpScanner and does not call finish, so this screen stays in
                            // the back stack.
                            if(movieTimePreferences.getString("activity") == "ScannerActivity"){
                                println("Scanner1------->yes")
                                val scannerIntent = Intent(this@MTLoginWithOtpActivity, MTHomeActivity::class.java)
                                scannerIntent.putExtra("activity_name", "landingActivity")
                                scannerIntent.putExtra("scanner", "OtpScanner")
                                startActivity(scannerIntent)
                            } else if (intent.getStringExtra("register_to_otp") == "registerOtp"){
                                println("home3212------->yes")
                                // This assigns the activity's own intent property rather than a
                                // local variable; the register_to_otp extra was already read
                                // above.
                                intent = Intent(this@MTLoginWithOtpActivity, MTHomeActivity::class.java)
                                intent.putExtra("activity_name", "landingActivity")
                                startActivity(intent)
                                finish()
                            }else{
                                // When a city name is stored, activityName and paymentIntentData
                                // are handed to ActivityCallBack.startActivityName, and this
                                // screen is not finished here. An empty name goes to
                                // MTLocationActivity in the same way as the check above.
                                if(TextUtils.isEmpty(movieTimePreferences.getString("selectedCityName")) == false) {
                                    println("home321222we------->${movieTimePreferences.getString("selectedCityName")}")
                                    ActivityCallBack.startActivityName(
                                        this@MTLoginWithOtpActivity,
                                        paymentIntentData,
                                        activityName
                                    )
                                    println("activityName213 --------->" + activityName)
                                }else{
                                    val intent =
                                        Intent(this@MTLoginWithOtpActivity, MTLocationActivity::class.java)
                                    println("activityName21 --------->" + activityName)
                                    println("activityName2122 --------->" + movieTimePreferences.getString("selectedCityName"))
                                    intent.putExtra("ticket_booking_details", paymentIntentData)
                                    intent.putExtra("activity_name", activityName)
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                    startActivity(intent)
                                    finish()
                                }
                            }


                        } else {
                            // A failed verify shows response.msg in a dialog, gated by call, and
                            // leaves the entered code in place so the user can edit it and press
                            // Send again.
                            if(call==0){
                                call=1
                            OptionDialog(
                                this@MTLoginWithOtpActivity,
                                R.mipmap.ic_launcher,
                                R.string.app_name,
                                response.msg,
                                R.string.ok,
                                R.string.no,
                                {
                                    loginWithotpModel.onCleared()
                                    call=0
                                },
                                {})
                                .show()}
                        }
                    }

                }

            })

        // Attached on every verifyOTP call without a hasObservers check. While several observers
        // of error react to one failure, call keeps at most one dialog open.
        loginWithotpModel.error.observe(this, object : androidx.lifecycle.Observer<String> {
            override fun onChanged(it: String?) {
                loader?.onDestroyView()

                if (it != null) {
                    if(call==0) {
                        call=1
                        OptionDialog(
                            this@MTLoginWithOtpActivity,
                            R.mipmap.ic_launcher,
                            R.string.app_name,
                            it,
                            R.string.ok,
                            R.string.no,
                            {
                                loginWithotpModel.onCleared()
                                call=0
                            },
                            {})
                            .show()
                    }
                }
            }

        })
    }

    /**
     * Sends the typed email and name, the user_number phone, an empty string, two fixed strings
     * and the device id. Unlike loginOTP and verifyOTP, this path observes success2 and error on
     * every call.
     */
    private fun guestRegister() {
        loader = LoaderDialog(R.string.pleasewait)
        loader?.show(supportFragmentManager, null)
        loginWithotpModel.guestRegister(
            binding?.txtUserEmail?.text.toString(),
            binding?.txtUserName?.text.toString(),
            movieTimePreferences.getString("user_number")!!,
            "",
            "2.3",
            "ANDROID",
            Constant().getDeviceId(this)
        )

        loginWithotpModel.success2.observe(
            this,
            object : androidx.lifecycle.Observer<GuestRegisterResponse> {
                override fun onChanged(response: GuestRegisterResponse?) {

                    loader?.onDestroyView()

                    if (response != null) {
                        // On a success with code 10001, the screen switches to the same code-entry
                        // layout that onCreate shows for existing users, so the next Send tap goes
                        // to verifyOTP with the same user_number.
                        if (response.result == "success" && response.code == 10001) {
                            binding?.registerField?.visibility = View.GONE
                            binding?.otpLayout?.visibility = View.VISIBLE
                            binding?.btnRegister?.visibility = View.GONE
                            binding?.sendOtp?.visibility = View.VISIBLE
                            // is_login stays false here on registration success, until the code
                            // has been verified.
                            movieTimePreferences.putBoolean("is_login", false)
                            binding?.tvTxt?.text = "We've sent a code to your phone number"

                        } else {
                            if(call==0){
                                call=1
                            OptionDialog(
                                this@MTLoginWithOtpActivity,
                                R.mipmap.ic_launcher,
                                R.string.app_name,
                                response.msg,
                                R.string.ok,
                                R.string.no,
                                {
                                    loginWithotpModel.onCleared()
                                    call=0
                                },
                                {})
                                .show()}
                        }
                    }

                }

            })

        // Like the error observer in verifyOTP, this one reuses the shared call flag, so a failure
        // from any earlier request can also arrive here.
        loginWithotpModel.error.observe(this, object : androidx.lifecycle.Observer<String> {
            override fun onChanged(it: String?) {
                loader?.onDestroyView()

                if (it != null) {
                    if(call==0) {
                        call=1
                        OptionDialog(
                            this@MTLoginWithOtpActivity,
                            R.mipmap.ic_launcher,
                            R.string.app_name,
                            it,
                            R.string.ok,
                            R.string.no,
                            {
                                loginWithotpModel.onCleared()
                                call=0
                            },
                            {})
                            .show()
                    }
                }
            }

        })
    }


    /**
     * Back does not call super. It always opens MTLoginActivity with NEW_TASK and CLEAR_TOP and
     * then finishes. Unlike the on-screen back button, the SkipType path here sends both
     * editNumber and SKIP_HIDE, and the other path does not pass mobiles.
     */
    override fun onBackPressed() {

        if (intent.getStringExtra("skipType") == "SkipType") {
            val intent = Intent(this, MTLoginActivity::class.java)
            intent.putExtra("activity_name", activityName)
            intent.putExtra("ticket_booking_details", paymentIntentData)
            intent.putExtra("mobiles", mobile)
            intent.putExtra("editNumber", "number")
            intent.putExtra("SKIP_HIDE", "yes")
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent)
            finish()
        } else {
            val intent = Intent(this, MTLoginActivity::class.java)
            intent.putExtra("activity_name", activityName)
            intent.putExtra("ticket_booking_details", paymentIntentData)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("editNumber", "number")
            startActivity(intent)
            finish()
        }

    }
}
