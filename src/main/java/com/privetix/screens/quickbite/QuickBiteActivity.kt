/*
 * Shows the quick-bite screen for one cinema: it takes a cinema id from the launch intent or a
 * deep link, tries to get the device location, then asks QuickBiteViewModel for that cinema and
 * shows either its content or an error view. The location work starts in onCreate and ends in
 * cineMaster through several routes: the permission result, getLocation when GPS is off, and the
 * onLocationUpdate callback. cineMaster reads the shared latt and lon fields, which stay empty
 * when no location was obtained. A successful response sets up the food and ticket buttons.
 * Tapping the title opens city selection with request code 3, and a successful return reruns
 * cineMaster.
 */
package com.privetix.screens.quickbite

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider

import com.privetix.R
import com.privetix.di.scoped.ActivityScoped
import com.privetix.screens.cinema.MTCinemaActivity
import com.privetix.screens.food.MTFoodActivity
import com.privetix.screens.login.MTLoginActivity
import com.privetix.screens.selectcity.MTSelectCityActivity
import com.privetix.utils.Constant
import com.privetix.utils.LocationChecker
import com.privetix.utils.MovieTimePreferences
import com.privetix.utils.OnLocationUpdate
import com.privetix.utils.PaymentIntentData

import dagger.android.support.DaggerAppCompatActivity

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import javax.inject.Inject

@ActivityScoped
class QuickBiteActivity : DaggerAppCompatActivity() {
    /**
     * Set only in getLocation, with the onLocationUpdate callback; the checker built in onCreate
     * is a local with a null callback and is used only for the GPS check.
     */
    var locationChecker: LocationChecker? = null

    /**
     * Used by both permission requests (onCreate and onActivityResult) and matched in
     * onRequestPermissionsResult.
     */
    var permsRequestCode = 200


    @Inject
    lateinit var consultantPreferences: MovieTimePreferences

    @Inject
    lateinit var viewmodelFactory: ViewModelProvider.Factory

    /**
     * Created lazily through the injected factory, so it can only be reached after Dagger
     * injection has run in super.onCreate.
     */
    private val cinemaViewModel by viewModels<QuickBiteViewModel>{viewmodelFactory}

    private var dateTime = ""

    private var cinemaId = ""

    private var cinemaName = ""

    /**
     * Coordinates rounded to two decimals and kept as strings; both stay empty until a location
     * arrives and are sent to cineMaster and MTCinemaActivity as they are.
     */
    private var latt = ""
    private var lon = ""

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(R.layout.activity_quickbite)
        findViewById<ImageView>(R.id.btn_back).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.btnBack).visibility = View.GONE
        findViewById<AppCompatTextView>(R.id.subTitleText).visibility = View.VISIBLE

        if(intent.extras !=null) {
            val extras = intent.extras
            // If the key is absent, calling toString on the null result stores the text "null",
            // not an empty string.
            cinemaId = extras?.getString("cinemaID").toString()
        }
        val action: String? = intent.action
        val data: Uri? = intent.data
        // A deep link overrides the extra; for the path "/x/123" the split gives ["", "x", "123"],
        // so index 2 is "123".
        if (data != null) {
            // the cinema id is the second path segment of the deep link
            cinemaId = data.path!!.split("/".toRegex()).toTypedArray()[2]
        }

        findViewById<AppCompatTextView>(R.id.titleText).text = consultantPreferences.getString("selectedCityName")

        findViewById<AppCompatTextView>(R.id.titleText).setOnClickListener {
            startNewActivity()
        }

        findViewById<ImageView>(R.id.btn_back).setOnClickListener {
            onBackPressed()
        }

        val checker = LocationChecker(this, null)

        // GPS off shows the settings alert and starts no lookup here; a missing permission defers
        // to onRequestPermissionsResult; a granted permission goes straight to getLocation.
        if (checker.isGPSTrackerEnable()) {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    permsRequestCode
                )
            }else{
                getLocation()
            }
        } else {
            checker.showSettingsAlert()
        }

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            permsRequestCode -> {
                // Only a single granted result starts location lookup. On denial cineMaster
                // is called without coordinates.
                if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getLocation()
                } else {
                    cineMaster()
                }
            }
        }
    }

    private fun getLocation() {
        // A new checker is built on every call, so earlier checkers stop being referenced by this
        // field.
        locationChecker = LocationChecker(this, onLocationUpdate)

        // The GPS state is checked again here because it may have changed since onCreate or the
        // permission dialog.
        if (locationChecker?.isGPSTrackerEnable()!!) {
            locationChecker?.getLocation()
        } else {
            // can't get location
            // GPS or Network is not enabled
            cineMaster()

        }
    }

    var count = 0

    var onLocationUpdate: OnLocationUpdate = object : OnLocationUpdate {
        override fun onLocationUpdate(lat: Double, lang: Double, location: Location?) {
            try {
                val format22 = DecimalFormat(".##", DecimalFormatSymbols(Locale.US))
                latt = format22.format(lat.toDouble()).toDouble().toString()
                lon = format22.format(lang.toDouble()).toDouble().toString()
            } catch (e : Exception) {

            }
            // Runs even if formatting failed, in which case latt and lon keep their earlier
            // values.
            cineMaster()
        }
    }

    private fun cineMaster(){


        val deviceToken = Constant().getDeviceId(this)

        // The city id comes from preferences, so it reflects the last city chosen in
        // MTSelectCityActivity.
        cinemaViewModel.cineMaster(cinemaId, "2.3", deviceToken, "ANDROID",latt, lon,supportFragmentManager,this,consultantPreferences.getString("selectedCityId").toString())

        cinemaViewModel.success.observe(this, { response ->
            if (response.result == "success" && response.code == 10001) {
                findViewById<LinearLayout>(R.id.nested_scroll_child).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.errorView).visibility = View.GONE
                findViewById<AppCompatTextView>(R.id.title2).text = response.output.cinemaStrName


                // Logged-in users go to MTFoodActivity with booking data built from the response;
                // everyone else is sent to MTLoginActivity, tagged so the login screen knows the
                // caller.
                findViewById<AppCompatImageView>(R.id.foodImgBtn).setOnClickListener(View.OnClickListener {


                    if (consultantPreferences.getBoolean("is_login")) {

                        findViewById<AppCompatTextView>(R.id.titleText).text = response.output.location
                        val intent = Intent(this, MTFoodActivity::class.java)
                        val paymentIntent = PaymentIntentData()
                        intent.putExtra("from","pscan")
                        // Assumes the response's cinemas list has at least one entry.
                        paymentIntent.cinemaID=response.output.cinemas[0].id
                        paymentIntent.paymentType="inTheatre"
                        paymentIntent.name=""
                        paymentIntent.fnb= Constant.getFNB()
                        paymentIntent.isSessionActive = true
                        // The cast selects the Parcelable overload of putExtra.
                        intent.putExtra("ticket_booking_details", paymentIntent as Parcelable)
                        intent.putExtra("SEAT", "")
                        intent.putExtra("AUDI", "")
                        startActivity(intent)

                    }
                    else {
                        intent = Intent(this, MTLoginActivity::class.java)
                        intent.putExtra("activity_name", "quickBiteActivity")
                        startActivity(intent)
                    }
                })

               findViewById<AppCompatImageView>(R.id.ticketImg).setOnClickListener(View.OnClickListener {
                    val intent = Intent(this, MTCinemaActivity::class.java)
                    // Passes the id from the intent rather than the response, together with the
                    // current, possibly empty, coordinates.
                    intent.putExtra("cinemaID",cinemaId)
                    intent.putExtra("cinemaName",response.output.cinemaStrName)
                    intent.putExtra("lat",latt)
                    intent.putExtra("lng",lon)
                    startActivity(intent)
                })


            }
            else
            {

                findViewById<LinearLayout>(R.id.nested_scroll_child).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.errorView).visibility = View.VISIBLE
                val noDataFoundText = findViewById<AppCompatTextView>(R.id.no_data_foundQ)
                noDataFoundText.text = response.msg
            }
        })
    }
    
    private fun startNewActivity(){
        val intent = Intent(this, MTSelectCityActivity::class.java)
        intent.putExtra("isFrom", 1)
        intent.putExtra("changelocation", true)
        intent.putExtra("title",resources.getString(R.string.change_location))
        // Request code 3 is the value onActivityResult checks for.
        startActivityForResult(intent, 3)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After a city change only the request is rerun; the existing coordinates are reused
        // rather than looked up again.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            findViewById<AppCompatTextView>(R.id.titleText).text =
                consultantPreferences.getString("selectedCityName")

            cineMaster()
        }
        else{
            // Any other result, including a cancelled city pick, repeats the permission and
            // location flow, but here GPS being off does nothing, with no settings alert.
            if (LocationChecker(this, null).isGPSTrackerEnable()) {
                if (ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        permsRequestCode
                    )
                }else{
                    getLocation()
                }
            }
        }
    }
}
