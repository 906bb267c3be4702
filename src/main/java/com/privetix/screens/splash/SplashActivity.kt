/*
 * Runs the startup screen: it requests startup data through the view model, saves the returned
 * flags into preferences, and then either shows an update dialog or routes the user to the next
 * screen. onCreate hides the action bar, logs signing digests and calls getSplashText, which sends
 * the request and observes the view model's success and error streams. On success the version
 * checks run first, and only when neither matches does routing start, driven by the "is_login" and
 * "selectedCityId" preferences. The "Remind Later" button repeats that same routing, and
 * splashHandler holds the delayed slider launch so that onDestroy can drop it.
 */
package com.privetix.screens.splash

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.privetix.R
import com.privetix.di.scoped.ActivityScoped
import com.privetix.screens.home.MTHomeActivity
import com.privetix.screens.location.MTLocationActivity
import com.privetix.screens.selectcity.MTSelectCityActivity
import com.privetix.screens.slider.SliderActivity
import com.privetix.utils.Constant
import com.privetix.utils.LocationChecker
import com.privetix.utils.MovieTimePreferences
import com.privetix.utils.OptionDialog
import com.privetix.utils.PaymentIntentData
import dagger.android.support.DaggerAppCompatActivity
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.inject.Inject

@ActivityScoped
class SplashActivity : DaggerAppCompatActivity() {
    /**
     * Filled by Dagger injection inside super.onCreate; the viewModels delegate is lazy, so
     * splashViewModel must not be touched before that call.
     */
    @Inject
    lateinit var viewmodelFactory: ViewModelProvider.Factory
    private val splashViewModel: SplashViewModel by viewModels { viewmodelFactory }


    /**
     * Read for the login and city state and written with the flags from the startup response.
     */
    @Inject
    lateinit var consultantPreferences: MovieTimePreferences
    var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Created while the activity is built on the main thread, so it posts to the main looper;
     * onDestroy clears only what is posted here.
     */
    private val splashHandler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val actionBar = supportActionBar
        actionBar?.hide()
        setContentView(R.layout.activity_splash)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        try {
            // Logs the Base64 SHA-1 digest of each signing certificate of "com.privetix"; any
            // failure here is only logged and the splash carries on.
            val info: PackageInfo = packageManager.getPackageInfo(
                    "com.privetix", PackageManager.GET_SIGNATURES)
            for (signature in info.signatures) {
                val md: MessageDigest = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                val something = String(Base64.encode(md.digest(), 0))
                Log.e("hash key", something)
            }
        } catch (e1: PackageManager.NameNotFoundException) {
            Log.e("name not found", e1.toString())
        } catch (e: NoSuchAlgorithmException) {
            Log.e("no such an algorithm", e.toString())
        } catch (e: Exception) {
            Log.e("exception", e.toString())
        }


        // Runs after setContentView so that the callbacks can find the progress bar, bottom view
        // and promotional text.
        getSplashText()
    }

    override fun onDestroy() {
        // Drops a pending delayed slider launch so it cannot start an activity after this one is
        // gone.
        splashHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }


    private fun getSplashText() {
        println("userId-->" + consultantPreferences.getString("user_id"));

        // The request sends "2.3", the device id, the platform "ANDROID" and the stored city id;
        // if no city is stored, toString() sends the text "null".
        splashViewModel.getSplashText("2.3", Constant().getDeviceId(this),"ANDROID",consultantPreferences.getString("selectedCityId").toString())

        splashViewModel.success.observe(this) {
            // A reply counts as success only when result is "success" and code is 10001 together;
            // any other reply shows it.msg in a dialog and leaves the user on this screen.
            if (it.result == "success" && it.code == 10001)
            {
                    val bundle = Bundle()
                    bundle.putString("level_seats", "Alex")
                    firebaseAnalytics?.setDefaultEventParameters(bundle)
                    // These writes must come before showUpdateDialoge, because that method reads
                    // "svm" back as its message.
                    consultantPreferences.putString("is_ref", it.output.rf)
                    consultantPreferences.putString("is_hf", it.output.hf)
                    consultantPreferences.putString("is_LY", it.output.ly)
                    consultantPreferences.putBoolean("ctnc", it.output.ctnc)
                    consultantPreferences.putString("rm", it.output.rm)
                    consultantPreferences.putString("svm", it.output.svm)
                    consultantPreferences.putString("cvd", it.output.cvd)
                    // minversion is checked before version, so when both compare true only the
                    // type 1 dialog appears. Routing below runs only when neither check matches.
                    if (it.minversion != null && Constant().compareVersion(this,it.minversion)){
                        showUpdateDialoge(1, it.output.sp)
                    } else if (it.version != null && Constant().compareVersion(this,it.version)) {
                        showUpdateDialoge(0, it.output.sp)
                    } else {

                        // Built here but posted only in the branch where the user is not logged in
                        // and no city is stored.
                        val r = Runnable {
                           val i = Intent(this,SliderActivity::class.java)
                           startActivity(i)
                           finish()
                        }


                        // Routing: a stored city opens home whether or not the user is logged in.
                        // A logged-in user with no city goes to the city picker if GPS is on, or
                        // to the location screen if not. A logged-out user with no city sees the
                        // slider after 3000 ms.
                        if (consultantPreferences!!.getBoolean("is_login")) {
                            if(consultantPreferences.getString("selectedCityId") != null && !TextUtils.isEmpty(consultantPreferences.getString("selectedCityId"))){
                                openMovieForYou()
                            }
                            else {
                                val locationChecker = LocationChecker(this, null)
                                val intentL: Intent
                                if (locationChecker.isGPSTrackerEnable()) {
                                    intentL = Intent(this, MTSelectCityActivity::class.java)
                                    // The cast selects the Parcelable overload of putExtra for the
                                    // empty payment data.
                                    intentL.putExtra("ticket_booking_details", PaymentIntentData() as Parcelable)
                                    intentL.putExtra("activity_name", "")
                                    intentL.putExtra("title", resources.getString(R.string.select_city))
                                    intentL.putExtra("isFrom", 1)
                                    intentL.putExtra("changelocation", false)
                                    intentL.putExtras(intentL)
                                } else {

                                    intentL = Intent(this, MTLocationActivity::class.java)

                                }
                                startActivity(intentL)
                                finish()

                            }
                        } else {
                            if(consultantPreferences.getString("selectedCityId") != null && !TextUtils.isEmpty(consultantPreferences.getString("selectedCityId"))){
                                openMovieForYou()
                            }
                            else {
                                splashHandler.postDelayed(r, 3000)
                            }
                        }

                        // Set after routing starts; it stays visible mostly during the 3000 ms
                        // slider delay, because the other branches finish the activity at once.
                        if (findViewById<TextView>(R.id.txtPermotional) != null) {
                            var txtPermotional = findViewById<TextView>(R.id.txtPermotional)
                            txtPermotional.text = it.output.sp
                        }
                    }
                }
            else
            {
                // Both buttons do nothing, so the user stays on the splash screen with no retry.
                OptionDialog(
                        this,
                        R.mipmap.ic_launcher,
                        R.string.app_name,
                        it.msg,
                        R.string.ok,
                        R.string.no,
                        {},
                        {}).show()
            }

        }

        // Any error text from the view model is shown in the same kind of dialog; the request is
        // not sent again.
        splashViewModel.error.observe(this)
        {
            OptionDialog(
                    this,
                    R.mipmap.ic_launcher,
                    R.string.app_name,
                    it,
                    R.string.ok,
                    R.string.no,
                    {},
                    {}).show()
        }

    }

    /**
     * When online, the progress bar is shown. When offline, view changes are scheduled 3000 ms
     * later. In both cases home starts and this activity finishes at once.
     */
    internal fun openMovieForYou() {
        if (Constant().isConnected(applicationContext)) {
            val progressBar = findViewById<ProgressBar>(R.id.progress_bar)
            progressBar?.visibility = View.VISIBLE
        } else {
            // Each view is looked up and null-checked before use, because the layout may not
            // contain it when the runnable runs.
            val r = Runnable {
                if (findViewById<ProgressBar>(R.id.progress_bar) != null) {
                    val progressBar = findViewById<ProgressBar>(R.id.progress_bar)
                    progressBar.visibility = View.GONE
                }
                if (findViewById<LinearLayout>(R.id.bottomView) != null) {
                    val bottomView = findViewById<LinearLayout>(R.id.bottomView)
                    bottomView.visibility = View.VISIBLE
                }

                if (findViewById<TextView>(R.id.txtPermotional) != null) {
                    findViewById<TextView>(R.id.txtPermotional).text = "Hey, it looks like you are offline."


                }
            }

            // Posted on a new Handler rather than splashHandler, so onDestroy does not remove it.
            Handler().postDelayed(r, 3000)

        }

        val i = Intent(this, MTHomeActivity::class.java)
        startActivity(i)
        finish()

    }
    /**
     * Type 1 offers only "Update Now". Any other type also offers "Remind Later", which runs the
     * same routing as the success branch. The message comes from the stored "svm" value; sp is
     * used only for the promotional text after "Remind Later".
     */
    fun showUpdateDialoge(type : Int, sp : String)
    {
        val builder1: AlertDialog.Builder = AlertDialog.Builder(this)
        // Back presses and outside taps do not close the dialog, so with type 1 the only choice is
        // "Update Now".
        builder1.setCancelable(false)
        builder1.setTitle("New Version Available");
       val minversion = consultantPreferences.getString("svm").toString()
        if(type == 1){
            builder1.setMessage(minversion)
                .setPositiveButton("Update Now") { dialog, id ->
                    Constant().updateApp(this)
                }
        }else{
            builder1.setMessage(minversion)
                .setPositiveButton("Update Now") { dialog, id ->
                    Constant().updateApp(this)
                }
                .setNegativeButton(
                    "Remind Later"
                ) { dialog, id ->
                    val r = Runnable {
                        val i = Intent(this@SplashActivity,SliderActivity::class.java)
                        startActivity(i)
                        finish()
                    }

                    // Same login and city routing as in getSplashText, so a change to one copy
                    // needs the same change in the other.
                    if (consultantPreferences!!.getBoolean("is_login")) {
                        if(consultantPreferences.getString("selectedCityId") != null && !TextUtils.isEmpty(consultantPreferences.getString("selectedCityId"))){
                            openMovieForYou()
                        }
                        else {
                            val locationChecker = LocationChecker(this, null)
                            val intentL: Intent
                            if (locationChecker.isGPSTrackerEnable()) {
                                intentL = Intent(this, MTSelectCityActivity::class.java)
                                intentL.putExtra("ticket_booking_details", PaymentIntentData() as Parcelable)
                                intentL.putExtra("activity_name", "")
                                intentL.putExtra("title", resources.getString(R.string.select_city))
                                intentL.putExtra("isFrom", 1)
                                intentL.putExtra("changelocation", false)
                                intentL.putExtras(intentL)
                            } else {

                                intentL = Intent(this, MTLocationActivity::class.java)

                            }
                            startActivity(intentL)
                            finish()

                        }
                    } else {
                        if(consultantPreferences.getString("selectedCityId") != null && !TextUtils.isEmpty(consultantPreferences.getString("selectedCityId"))){
                            openMovieForYou()
                        }
                        else {
                            // Posted on splashHandler, so onDestroy cancels it if the activity
                            // dies during the delay.
                            splashHandler.postDelayed(r, 3000)
                        }
                    }

                    if (findViewById<TextView>(R.id.txtPermotional) != null) {
                        var txtPermotional = findViewById<TextView>(R.id.txtPermotional)
                        txtPermotional.text = sp
                    }
                }
        }

        val alert11: AlertDialog = builder1.create()
        alert11.show()

    }


}
