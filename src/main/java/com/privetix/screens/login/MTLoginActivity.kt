/*
 * Runs the login screen: a phone number is sent for a one-time code, a Facebook login fills the
 * shared preferences, and taps lead to the register, forgot-password, home or location screens.
 * onCreate reads the launching Intent's extras to prefill the number and to show or hide the skip
 * button, then registers the Facebook callback and the click listeners. Every path forward copies
 * activity_name and the ticket_booking_details parcel into the next Intent. Requests go through
 * MTLoginViewModel, whose LiveData observers close the loader and open result dialogs. The call
 * flag keeps more than one result dialog from opening at once, and Facebook results arrive only
 * because onActivityResult forwards them to callbackManager.
 */
package com.privetix.screens.login

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.privetix.R
import com.privetix.databinding.ActivityLoginBinding
import com.privetix.di.scoped.ActivityScoped
import com.privetix.screens.forgotpass.MTForgotPasswordActivity
import com.privetix.screens.home.MTHomeActivity
import com.privetix.screens.location.MTLocationActivity
import com.privetix.screens.loginotp.MTLoginWithOtpActivity
import com.privetix.screens.register.MTRegisterActivity
import com.privetix.utils.Constant
import com.privetix.utils.InputTextValidator
import com.privetix.utils.LoaderDialog
import com.privetix.utils.MovieTimePreferences
import com.privetix.utils.OptionDialog
import com.privetix.utils.PaymentIntentData
import dagger.android.support.DaggerAppCompatActivity
import org.json.JSONException
import org.json.JSONObject
import javax.inject.Inject

@ActivityScoped
class MTLoginActivity : DaggerAppCompatActivity(), View.OnClickListener {

    /**
     * Inflated in onCreate before any listener is set, so click handlers reach the views through
     * it; some methods still look views up with findViewById instead.
     */
    var binding: ActivityLoginBinding? = null

    @Inject
    lateinit var viewmodelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var movieTimePreferences: MovieTimePreferences

    /**
     * The delegate builds the view model on first access with the injected factory; that first
     * access happens only inside login and loginOTP, after super.onCreate has run the injection.
     */
    private val loginViewModel by viewModels<MTLoginViewModel> { viewmodelFactory }

    /**
     * Holds the most recent progress dialog; each request makes a new one, and the observers close
     * it with onDestroyView whether the result is success or error.
     */
    var loader: LoaderDialog? = null
    var activityName = ""

    /**
     * 0 means no result dialog is open; a handler sets it to 1 before showing one, and only the
     * dialog's positive action sets it back to 0, so results that arrive in between show no
     * dialog.
     */
    private var call = 0
    var bookType: String = ""
    var mobile: String = ""
    var permsRequestCode = 201
    /**
     * Starts empty and is replaced in onCreate when the caller passed booking details; it is then
     * forwarded unchanged to every next screen.
     */
    var paymentIntentData = PaymentIntentData()

    /**
     * Created in facebookLogin and read in onActivityResult, so facebookLogin must run in onCreate
     * before any result can come back.
     */
    lateinit var callbackManager: CallbackManager
    private val EMAIL = "email"
    private var socialName = ""
    private var socialEmail = ""
    private var socialID = ""
    private val socialUserNumber = ""
    private val socialProfileImage = ""
    /**
     * Filled with the access token string only when a Facebook login succeeds; it stays null
     * otherwise.
     */
    var facebookSessionToken: String? = null

    private var scannerActivity = ""
    private var skipType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater, null, false)
        setContentView(binding!!.root)
        supportActionBar?.hide()


        System.out.println("BACK TYPE: " + intent.getStringExtra("type"))

        System.out.println("BACK TYPE1: " + intent.getStringExtra("skipType"))

        // The phone number is validated before the OTP request is sent; an invalid number only
        // shows an error on mobileBox.
        binding?.allReadyAMemberTextView?.setOnClickListener {
            if (validateInputFields1()) {
                loginOTP()
            }
        }
        // Copied only when the extra is present; a missing extra leaves the empty default.
        if (intent.hasExtra("mobiles")) {
            mobile = intent.getStringExtra("mobiles").toString()
            println("mobile1423------->$mobile")
        }

        // An editNumber extra of "number" takes priority over SKIP_HIDE; both prefill the field
        // from the saved "mobile" preference, and only SKIP_HIDE also hides the skip button.
        if (intent.getStringExtra("editNumber") == "number") {
            binding?.phonelIdEditText?.setText(movieTimePreferences.getString("mobile"))
        } else if (intent.getStringExtra("SKIP_HIDE") == "yes") {
            binding?.phonelIdEditText?.setText(movieTimePreferences.getString("mobile"))
            println("mainActivity --->" + movieTimePreferences.getString("user_number")!!)
            binding?.skipTextView?.visibility = View.GONE
        } else {
            binding?.phonelIdEditText?.setText("")
        }

        // This block runs after the one above, so when activity_name is present its visibility
        // choice overrides the GONE set for SKIP_HIDE.
        if (intent.hasExtra("activity_name")) {
            activityName = intent.getStringExtra("activity_name").toString()
            if (activityName.isNullOrBlank()) {
                println("nullActivity --->yes")
                // == is false for a missing extra, so an absent skipType shows the button.
                if (intent.getStringExtra("skipType") == "SkipType") {
                    binding?.skipTextView?.visibility = View.GONE
                }else{
                    binding?.skipTextView?.visibility = View.VISIBLE
                }
            } else {
                println("Activity11 --->yes")
                // With a non-blank caller name, the skip button shows only for typeLogin "Skip" or
                // editNumber "number"; every other case hides it.
                if (intent.getStringExtra("typeLogin") == "Skip") {
                    binding?.skipTextView?.visibility = View.VISIBLE
                } else if (intent.getStringExtra("editNumber") == "number") {
                    binding?.skipTextView?.visibility = View.VISIBLE
                } else {
                    binding?.skipTextView?.visibility = View.GONE
                }
            }
        }

        if (intent.hasExtra("booktype")) {
            bookType = intent.getStringExtra("booktype").toString()

        }
        // The parcel is cast straight to PaymentIntentData, so the caller must put that type under
        // this key; without the key a fresh empty instance is used.
        paymentIntentData = if (intent.hasExtra("ticket_booking_details")) {
            intent.getParcelableExtra<Parcelable>("ticket_booking_details") as PaymentIntentData
        } else PaymentIntentData()

        // Registers the Facebook callback before any click can start a Facebook login.
        facebookLogin()
        val view = findViewById<ImageView>(R.id.showPasswordBtn)
        // The tag records the eye state, "eye_close" meaning the password is masked, and the click
        // handler below reads it to decide which way to switch.
        view.tag = "eye_close"
        findViewById<ImageView>(R.id.showPasswordBtn).setOnClickListener { view ->
                if(findViewById<ImageView>(R.id.showPasswordBtn).tag=="eye_open")
                {
                    findViewById<ImageView>(R.id.showPasswordBtn).tag = "eye_close"
                    findViewById<TextInputEditText>(R.id.passwordEditText).transformationMethod = PasswordTransformationMethod()
                    // Each switch then puts the cursor back at the end of the text, and the length
                    // check skips this for an empty field.
                    if(findViewById<TextInputEditText>(R.id.passwordEditText).text!!.isNotEmpty())
                    {
                        findViewById<TextInputEditText>(R.id.passwordEditText).setSelection(findViewById<TextInputEditText>(R.id.passwordEditText).text!!.length)
                    }
                }
                else
                {
                    findViewById<ImageView>(R.id.showPasswordBtn).tag = "eye_open"
                    findViewById<TextInputEditText>(R.id.passwordEditText).transformationMethod = null
                    findViewById<ImageView>(R.id.showPasswordBtn).tag = "eye_open"
                    if(findViewById<TextInputEditText>(R.id.passwordEditText).text!!.isNotEmpty())
                    {
                        findViewById<TextInputEditText>(R.id.passwordEditText).setSelection(findViewById<TextInputEditText>(R.id.passwordEditText).text!!.length)
                    }
                }
        }
        binding?.facebookButton?.setOnClickListener {
            // The login starts only when Constant reports a connection; otherwise a dialog with
            // the network error message is shown and nothing else happens.
            if (!Constant().isConnected(this@MTLoginActivity)) {
                OptionDialog(this, R.mipmap.ic_launcher, R.string.app_name, getString(R.string.network_error), R.string.ok, R.string.no, {}, {}).show()

            } else
                LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile", "email"))
        }

        binding?.registerWithEmailTextView?.setOnClickListener(this)
        binding?.skipTextView?.setOnClickListener(this)
        binding?.loginWithotp?.setOnClickListener(this)
        binding?.forgotPassword?.setOnClickListener(this)

        println("activityName-->$activityName")

    }

    @Suppress("DEPRECATION")
    private fun supportsGooglePlayServices(): Boolean {
        // Returns true only for ConnectionResult.SUCCESS, so any other status, including a service
        // that needs an update, counts as not supported.
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
    }

    private fun facebookLogin() {
        var requestData: GraphRequest
        // One manager is made per onCreate and the callback is tied to it; Facebook login results
        // reach the callback only through the forwarding in onActivityResult.
        callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance()
                .registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                    override fun onSuccess(loginResult: LoginResult) {
                        // The token is kept before the profile request, so it is set even if the
                        // profile fetch later fails.
                        facebookSessionToken = loginResult.accessToken.token

                        // The "me" request runs asynchronously; its callback writes to preferences
                        // only when a JSON object comes back, and a null object is ignored without
                        // a message.
                        requestData = GraphRequest.newMeRequest(
                                loginResult.accessToken,
                                object : GraphRequest.GraphJSONObjectCallback {
                                    override fun onCompleted(
                                            objects: JSONObject?,
                                            response: GraphResponse?,
                                    ) {
                                        if (objects != null) {
                                            println("objects-->$objects")
                                            try {
                                                // getString throws JSONException when a key is
                                                // missing, so without name or id the later steps are
                                                // skipped, and neither user_gender nor loginType is
                                                // written.
                                                socialName = objects.getString("name")
                                                socialID = objects.getString("id")
                                                movieTimePreferences.putString("facebook_user_id", socialID)

                                                if (objects.has("gender")) {
                                                    val gender = objects.getString("gender")
                                                    movieTimePreferences.putString("user_gender", gender)
                                                }
                                                // Email is optional: a missing key sets socialEmail
                                                // to an empty string rather than keeping an earlier
                                                // value.
                                                if (objects.has("email")) {
                                                    socialEmail = objects.getString("email")
                                                } else
                                                    socialEmail = ""

                                                // Written last, so it marks the login as "fb" only
                                                // when the name and id reads have already succeeded.
                                                movieTimePreferences.putString("loginType", "fb")

                                            } catch (e: JSONException) {
                                                e.printStackTrace()
                                            }
                                        }
                                    }

                                }
                        )
                        // We set parameters to the GraphRequest using a generic bundle.
                        val requestParams = Bundle()
                        // The Graph API returns only the fields named in this comma-separated
                        // list, which is why the callback checks gender and email with has before
                        // reading them.
                        requestParams.putString(
                                "fields",
                                "id,name,email,gender, birthday"
                        )
                        requestData.setParameters(requestParams)
                        requestData.executeAsync()


                    }

                    override fun onCancel() {
                        Log.i("TAG", "Facebook Cancel")
                        // On cancel the SDK is initialised again and any partial Facebook session
                        // is logged out, so the next attempt starts fresh.
                        FacebookSdk.sdkInitialize(applicationContext)
                        LoginManager.getInstance().logOut()
                    }

                    override fun onError(exception: FacebookException) {
                        // Only a generic message is shown to the user; the exception text goes to
                        // the log.
                        OptionDialog(this@MTLoginActivity, R.mipmap.ic_launcher, R.string.app_name, getString(R.string.problem_with_facebook_login_message), R.string.ok, R.string.no, {}, {}).show()
                        Log.i("TAG", exception.message.toString())
                    }
                })
    }

    /**
     * Shows the loader, sends the number and password with the saved city name, and then attaches
     * observers to success and error; each call attaches another pair of observers.
     */
    private fun login() {
        loader = LoaderDialog(R.string.pleasewait).apply {
            show(supportFragmentManager, null)
        }

        // The password and number are read as typed, with no trimming, and a null view would turn
        // into the text "null" through toString.
        loginViewModel.login("2.3", Constant().getDeviceId(this), "ANDROID", movieTimePreferences.getString("selectedCityName").toString(), binding?.phonelIdEditText?.text.toString(), binding?.passwordEditText?.text.toString())
        loginViewModel.success.observe(this) {
            loader?.onDestroyView()
            it?.let { it1 ->
                if (it1.code == 10001 && it1.result == "success") {
                    startActivity(Intent(this, MTLoginWithOtpActivity::class.java).apply {
                        putExtra("activity_name", activityName)
                        putExtra("ticket_booking_details", paymentIntentData)
                        putExtra("ScannerAct", scannerActivity)
                        putExtra("mobile", binding?.phonelIdEditText?.text.toString())
                        putExtra("newUser", "new_user")
                        putExtra("ticket_booking_details", paymentIntentData)
                    })
                    finish()
                } else {
                    println("callthis-->")
                    val msg = it1.msg
                    // The positive action clears the view model and resets call, so another
                    // message can be shown after this one is accepted.
                    if (call == 0) {
                        call = 1
                        OptionDialog(this, R.mipmap.ic_launcher, R.string.app_name, msg, R.string.ok, R.string.no, {
                            loginViewModel.onCleared()
                            call = 0
                        }, {}).show()
                    }

                }

            }
        }

        // An error string shows the same kind of dialog; here the positive action only resets call
        // and does not clear the view model.
        loginViewModel.error.observe(this) {
            loader?.onDestroyView()
            it?.let {
                if (call == 0) {
                    call = 1
                    OptionDialog(this, R.mipmap.ic_launcher, R.string.app_name, it, R.string.ok, R.string.no, { call = 0;  }, {}).show()
                }
            }
        }
    }


    /**
     * Validates the phone field only and writes the result to mobileBox. The second check
     * overwrites the message set by the first, so the number check decides the final error text.
     */
    private fun validateInputFields1(): Boolean {

        // An empty field sets the required message, but the number check below runs afterwards and
        // replaces this text either way.
        if (!InputTextValidator.hasText(binding!!.phonelIdEditText)) {
            findViewById<TextInputLayout>(R.id.mobileBox).error =
                    getString(R.string.mobile_msg_required)
        } else {
            findViewById<TextInputLayout>(R.id.mobileBox).error = null

        }
        if (!InputTextValidator.validateNumber(findViewById(R.id.phonelIdEditText))) {
            var str: CharSequence = findViewById<TextInputEditText>(R.id.phonelIdEditText).text.toString()
            // strip characters up to ' ' from both ends
            var startIndex = 0
            // The loop trims characters at or below ' ' from both ends; for "  98 " startIndex
            // stops at 2 and endIndex at 3, giving "98", so the invalid message is shown.
            var endIndex = str.length - 1
            var isStartIndexFound = false
            var isEndIndexFound = false
            while (startIndex <= endIndex) {
                val index: Int = if (isStartIndexFound) endIndex else startIndex
                val match: Boolean = str[index] <= ' '
                if (!isStartIndexFound) {
                    if (!match) {
                        isStartIndexFound = true
                    } else {
                        startIndex++
                    }
                } else {
                    if (!match) {
                        isEndIndexFound = true
                    } else {
                        endIndex--
                    }
                }
                if (isStartIndexFound && isEndIndexFound) {
                    break
                }
            }
            // For an empty or all-blank input, startIndex passes endIndex and the subsequence is
            // empty, so the required message is shown instead of the invalid one.
            str = str.subSequence(startIndex, endIndex + 1)
            if (str.toString().isEmpty()) {
                findViewById<TextInputLayout>(R.id.mobileBox).error =
                        getString(R.string.mobile_msg_required)
            } else {
                findViewById<TextInputLayout>(R.id.mobileBox).error =
                        getString(R.string.mobile_msg_invalid)
            }

        } else {
            findViewById<TextInputLayout>(R.id.mobileBox).error = null
        }

        // The result is worked out again from the validators rather than from the error text, so
        // the message and the return value always come from the same two checks.
        return InputTextValidator.hasText(findViewById<TextInputEditText>(R.id.phonelIdEditText)) && InputTextValidator.validateNumber(findViewById<TextInputEditText>(R.id.phonelIdEditText))
    }


    /**
     * Checks the number and password into the two message views, so several messages can show at
     * once; an empty string clears a message.
     */
    private fun validateInputFields(): Boolean {
        if (!InputTextValidator.hasText(binding!!.phonelIdEditText)) {
            findViewById<AppCompatTextView>(R.id.phoneValidationMessage).text =
                    getString(R.string.mobile_msg_required)
        } else {
            findViewById<AppCompatTextView>(R.id.phoneValidationMessage).text = ""
        }
        if (!InputTextValidator.hasText(findViewById<TextInputEditText>(R.id.passwordEditText))) {
            findViewById<AppCompatTextView>(R.id.passwordValidationMessage).text =
                    getString(R.string.password_msg_required)
        } else {
            findViewById<AppCompatTextView>(R.id.passwordValidationMessage).text = ""
        }
        // The same trimming decides between the required and invalid password messages when the
        // password validator fails.
        if (!InputTextValidator.validatePassword(findViewById(R.id.passwordEditText))) {

            var str: CharSequence = findViewById<TextInputEditText>(R.id.passwordEditText).text.toString()
            // strip characters up to ' ' from both ends
            var startIndex = 0
            var endIndex = str.length - 1
            var isStartIndexFound = false
            var isEndIndexFound = false
            while (startIndex <= endIndex) {
                val index: Int = if (isStartIndexFound) endIndex else startIndex
                val match: Boolean = str[index] <= ' '
                if (!isStartIndexFound) {
                    if (!match) {
                        isStartIndexFound = true
                    } else {
                        startIndex++
                    }
                } else {
                    if (!match) {
                        isEndIndexFound = true
                    } else {
                        endIndex--
                    }
                }
                if (isStartIndexFound && isEndIndexFound) {
                    break
                }
            }
            str = str.subSequence(startIndex, endIndex + 1)
            if (str.toString().isEmpty()) {
                findViewById<AppCompatTextView>(R.id.passwordValidationMessage).text =
                        getString(R.string.password_msg_required)
            } else {
                findViewById<AppCompatTextView>(R.id.passwordValidationMessage).text =
                        getString(R.string.password_msg_invalid)
            }

        } else {
            findViewById<AppCompatTextView>(R.id.passwordValidationMessage).text = ""
        }
        // The number check runs last, so its message replaces the phone text set by the hasText
        // check above.
        if (!InputTextValidator.validateNumber(findViewById(R.id.phonelIdEditText))) {
            var str: CharSequence = findViewById<TextInputEditText>(R.id.phonelIdEditText).text.toString()
            // strip characters up to ' ' from both ends
            var startIndex = 0
            var endIndex = str.length - 1
            var isStartIndexFound = false
            var isEndIndexFound = false
            while (startIndex <= endIndex) {
                val index: Int = if (isStartIndexFound) endIndex else startIndex
                val match: Boolean = str[index] <= ' '
                if (!isStartIndexFound) {
                    if (!match) {
                        isStartIndexFound = true
                    } else {
                        startIndex++
                    }
                } else {
                    if (!match) {
                        isEndIndexFound = true
                    } else {
                        endIndex--
                    }
                }
                if (isStartIndexFound && isEndIndexFound) {
                    break
                }
            }
            str = str.subSequence(startIndex, endIndex + 1)
            if (str.toString().isEmpty()) {
                findViewById<AppCompatTextView>(R.id.phoneValidationMessage).text =
                        getString(R.string.mobile_msg_required)
            } else {
                findViewById<AppCompatTextView>(R.id.phoneValidationMessage).text =
                        getString(R.string.mobile_msg_invalid)
            }

        } else {
            findViewById<AppCompatTextView>(R.id.phoneValidationMessage).text = ""
        }

        // True only when all four validator calls pass; the messages set above do not affect the
        // result.
        return InputTextValidator.hasText(findViewById<TextInputEditText>(R.id.phonelIdEditText)) && InputTextValidator.hasText(findViewById<TextInputEditText>(R.id.passwordEditText)) && InputTextValidator.validatePassword(findViewById(R.id.passwordEditText)) && InputTextValidator.validateNumber(findViewById(R.id.phonelIdEditText))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Passing the result to callbackManager is what makes the FacebookCallback registered in
        // facebookLogin run.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.registerWithEmailTextView -> {
                // Any value other than the empty string, null included, counts as a chosen city
                // and goes straight to registration; otherwise the location screen is opened with
                // register_to_location set.
                if (movieTimePreferences.getString("selectedCityId") != "") {
                    val intent = Intent(this, MTRegisterActivity::class.java)
                    intent.putExtra("activity_name", activityName)
                    intent.putExtra("ticket_booking_details", paymentIntentData)
                    startActivity(intent)
                } else {
                    println("registerWithEmailTextView------->yes")
                    val intent = Intent(this, MTLocationActivity::class.java)
                    intent.putExtra("activity_name", activityName)
                    intent.putExtra("ticket_booking_details", paymentIntentData)
                    intent.putExtra("register_to_location", "registerCity")
                    startActivity(intent)
                }
            }
            R.id.skipTextView -> {

                // Skip clears the saved mobile and finishes this screen; the target depends on
                // selectedCityName, while registration checks selectedCityId.
                if (movieTimePreferences.getString("selectedCityName") != "") {
                    val intent = Intent(this, MTHomeActivity::class.java)
                    movieTimePreferences.putString("mobile", "")
                    intent.putExtra("activity_name", activityName)
                    intent.putExtra("ticket_booking_details", paymentIntentData)
                    println("CityName------.>" + movieTimePreferences.getString("selectedCityName"))
                    startActivity(intent)
                    finish()
                } else {
                    val intent = Intent(this, MTLocationActivity::class.java)
                    movieTimePreferences.putString("mobile", "")
                    intent.putExtra("activity_name", activityName)
                    intent.putExtra("ticket_booking_details", paymentIntentData)
                    // The skip_btn extra is added only on the location path, where no city name is
                    // saved yet.
                    intent.putExtra("skip_btn", "SkipBtn")
                    println("CityName1------.>" + movieTimePreferences.getString("selectedCityName"))

                    startActivity(intent)
                    finish()

                }
            }
            // Sends the entered number for an OTP, as the login button does.
            R.id.loginWithotp -> {
                if (validateInputFields1()) {
                    loginOTP()
                }
            }
            // This screen stays open, so back from forgot-password returns here.
            R.id.forgotPassword -> {
                startActivity(Intent(this, MTForgotPasswordActivity::class.java).apply {
                    putExtra("activity_name", activityName)
                    putExtra("ticket_booking_details", paymentIntentData)

                })
            }
        }
    }


    /**
     * Each call shows a loader and sends a new OTP request, but the observers below are attached
     * only once, so repeated taps do not add duplicate handlers.
     */
    private fun loginOTP() {
        println("CALLED LOGIN OTP")
        loader = LoaderDialog(R.string.pleasewait).apply {
            show(supportFragmentManager, null)
        }

        // Only the number text is sent here; the saved city name is not part of this request.
        loginViewModel.loginOTP("2.3", Constant().getDeviceId(this), "ANDROID", binding?.phonelIdEditText?.text.toString())
        // The observer lives as long as this activity; it opens the OTP screen on success or shows
        // the server's msg.
        if (!loginViewModel.success2.hasObservers()) loginViewModel.success2.observe(this, androidx.lifecycle.Observer {
            loader?.onDestroyView()
            it?.let { it1 ->

                if (it1.result == "success") {
                    // A new user opens the OTP screen with the newUser flag and the ScannerAct
                    // value, and this screen stays open behind it.
                    if (it1.output.newuser == "true") {
                        startActivity(Intent(this, MTLoginWithOtpActivity::class.java).apply {
                            // This runs while the Intent is being built, so user_number is saved
                            // before startActivity is called.
                            movieTimePreferences.putString("user_number", binding?.phonelIdEditText?.text.toString())
                            putExtra("activity_name", activityName)
                            putExtra("ticket_booking_details", paymentIntentData)

                            putExtra("mobile", binding?.phonelIdEditText?.text.toString())
                            putExtra("ticket_booking_details", paymentIntentData)
                            putExtra("mobile", binding?.phonelIdEditText?.text.toString())
                            println("mobiless------->" + binding?.phonelIdEditText?.text.toString())
                            putExtra("newUser", "new_user")
                            // skipType is taken from the Intent that opened this screen, so a
                            // missing extra is passed on as null.
                            putExtra("skipType", this@MTLoginActivity.intent.getStringExtra("skipType"))
                            putExtra("ScannerAct", scannerActivity)

                        })
                    } else {
                        startActivity(Intent(this, MTLoginWithOtpActivity::class.java).apply {
                            putExtra("activity_name", activityName)
                            putExtra("ticket_booking_details", paymentIntentData)

                            putExtra("mobile", binding?.phonelIdEditText?.text.toString())
                            movieTimePreferences.putString("user_number", binding?.phonelIdEditText?.text.toString())
                            println("mobiless1------->" + binding?.phonelIdEditText?.text.toString())
                            putExtra("skipType", this@MTLoginActivity.intent.getStringExtra("skipType"))

                        })
                        // An existing user stays logged out until the OTP screen verifies the
                        // code, and this screen finishes.
                        movieTimePreferences.putBoolean("is_login", false)
                        finish()
                    }
                } else {
                    // A non-success result still opens the OTP screen when the output reports a
                    // new user; the null check stops a missing output from reaching newuser.
                    if (it1.output != null && it1.output.newuser == "true") {
                        startActivity(Intent(this, MTLoginWithOtpActivity::class.java).apply {
                            putExtra("activity_name", activityName)
                            putExtra("ticket_booking_details", paymentIntentData)
                            putExtra("ticket_booking_details", paymentIntentData)

                            putExtra("mobile", binding?.phonelIdEditText?.text.toString())
                            putExtra("skipType", this@MTLoginActivity.intent.getStringExtra("skipType"))

                            movieTimePreferences.putString("user_number", binding?.phonelIdEditText?.text.toString())
                            println("mobiless22------->" + binding?.phonelIdEditText?.text.toString())
                            println("mobiless221------->" + this@MTLoginActivity.intent.getStringExtra("skipType"))
                            putExtra("ScannerAct", scannerActivity)
                            putExtra("newUser", "new_user")

                        })
                    } else if (call == 0) {
                        call = 1
                        OptionDialog(this, R.mipmap.ic_launcher, R.string.app_name, it1.msg, R.string.ok, R.string.no, { loginViewModel.onCleared();call = 0 }, {}).show()
                    }
                }
            }
        })

        // The hasObservers guard also applies here, so a single error observer serves both login
        // and loginOTP if both attach to error.
        if (!loginViewModel.error.hasObservers()) loginViewModel.error.observe(this) {
            loader?.onDestroyView()
            it?.let {
                if (call == 0) {
                    call = 1
                    OptionDialog(this, R.mipmap.ic_launcher, R.string.app_name, it, R.string.ok, R.string.no, { loginViewModel.onCleared();call = 0 }, {}).show()
                }
            }
        }
    }

    /**
     * super is not called, so back never simply closes this screen; like skip, it clears the saved
     * mobile and opens home or the location screen, then finishes.
     */
    override fun onBackPressed() {
        if (movieTimePreferences.getString("selectedCityName") != "") {
            val intent = Intent(this, MTHomeActivity::class.java)
            movieTimePreferences.putString("mobile", "")
            intent.putExtra("activity_name", activityName)
            intent.putExtra("ticket_booking_details", paymentIntentData)
            println("CityName------.>" + movieTimePreferences.getString("selectedCityName"))
            startActivity(intent)
            finish()
        } else {
            val intent = Intent(this, MTLocationActivity::class.java)
            movieTimePreferences.putString("mobile", "")
            intent.putExtra("activity_name", activityName)
            intent.putExtra("ticket_booking_details", paymentIntentData)
            intent.putExtra("skip_btn", "SkipBtn")
            println("CityName1------.>" + movieTimePreferences.getString("selectedCityName"))

            startActivity(intent)
            finish()

        }
    }
}
