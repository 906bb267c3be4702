/*
 * Asks the user to turn on location, then opens the city selection screen and closes itself.
 * onCreate copies optional extras into fields, and the private startActivity(isFrom) passes them
 * on. The enable button checks GPS with LocationChecker and requests ACCESS_FINE_LOCATION if it is
 * not granted. If the permission is already held, it goes straight on with isFrom 1, and "no
 * thanks" goes on with isFrom 2. A granted permission result, or a return under request code 2,
 * leads to the same forward step.
 */
package com.privetix.screens.location

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider

import com.privetix.R
import com.privetix.databinding.ActivityLocationBinding
import com.privetix.di.scoped.ActivityScoped
import com.privetix.screens.selectcity.MTSelectCityActivity
import com.privetix.utils.Constant
import com.privetix.utils.LocationChecker
import com.privetix.utils.MovieTimePreferences
import com.privetix.utils.PaymentIntentData

import dagger.android.support.DaggerAppCompatActivity

import javax.inject.Inject

@ActivityScoped
class MTLocationActivity : DaggerAppCompatActivity(), View.OnClickListener {

    /**
     * The delegate is lazy, so the injected factory is read only on first access, which happens
     * after Dagger injection.
     */
    private val splashViewModel by viewModels<MTLocationViewModel> { viewmodelFactory }

    @Inject
    lateinit var consultantPreferences: MovieTimePreferences
    var paymentIntentData: PaymentIntentData? = null
    @Inject
    lateinit var viewmodelFactory: ViewModelProvider.Factory
    var binding: ActivityLocationBinding? = null
    var activityName: String = ""
    /**
     * onRequestPermissionsResult matches against this code to tell its own permission request
     * apart from others.
     */
    var permsRequestCode: Int = 200
    var skip: String = ""
    var register: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val actionBar = supportActionBar
        actionBar?.hide()
        binding = ActivityLocationBinding.inflate(layoutInflater, null, false)
        // The !! cannot fail here because binding was assigned on the line above.
        setContentView(binding!!.root)

        if (intent.hasExtra("ticket_booking_details")) {
            // If the extra is absent this stays null, and null is then forwarded as the extra.
            paymentIntentData=intent.getParcelableExtra<PaymentIntentData>("ticket_booking_details")
        }
        if (intent.hasExtra("skip_btn")) {
            // The !! throws if the key exists but maps to null or to a value that is not a String.
            skip = intent.getStringExtra("skip_btn")!!
            println("skip--------->$skip")
        }
        if (intent.hasExtra("register_to_location")) {
            register = intent.getStringExtra("register_to_location")!!
            println("skip--------->$register")
        }
        if (intent.hasExtra("activity_name")) {
            // toString() turns a missing value into the text "null" instead of throwing.
            activityName = intent.getStringExtra("activity_name").toString()
        }
        initViews()
    }

    private fun initViews() {
        val constant = Constant()
        constant.applyLetterSpacing(findViewById<AppCompatTextView>(R.id.titleText), resources.getString(R.string.enable_location), 0.2)
        binding?.enableLocationButton?.setOnClickListener(this)
        findViewById<ImageView>(R.id.btnBack).setOnClickListener(this)
        binding?.noThanksTextView?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnBack -> {
                finish()
            }
            R.id.enableLocationButton -> {
                val location = LocationChecker(this, null)
                // When GPS is off, the settings alert is shown and no permission is requested yet.
                if (location.isGPSTrackerEnable()) {
                    if (ActivityCompat.checkSelfPermission(
                            this,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                            permsRequestCode
                        )
                    } else {
                        // The permission is already held, so isFrom 1 is forwarded without a
                        // prompt.
                        startActivity(1)
                    }
                } else {
                    location.showSettingsAlert()
                }
            }
            R.id.noThanksTextView -> {
                startActivity(2)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 2 is handled, and the result code is ignored. If GPS is still off,
        // nothing happens and the user stays on this screen.
        if (requestCode == 2) {
            val locationChecker = LocationChecker(this, null)
            if (locationChecker.isGPSTrackerEnable()) {
                if (ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        permsRequestCode
                    )
                } else {
                    startActivity(1)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {

        // The extras are forwarded only when exactly one result comes back and it is granted. A
        // denial or an empty result from a cancelled prompt leaves the user here.
        if (requestCode == permsRequestCode && grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(1)
        }

    }

    /**
     * isFrom is 1 when location permission is held or was just granted, and 2 when the user chose
     * "no thanks".
     */
    private fun startActivity(isFrom: Int) {
        val intent = Intent(this, MTSelectCityActivity::class.java).apply {
            putExtra("ticket_booking_details", paymentIntentData)

            putExtra("register", register)
            putExtra("activity_name", activityName)
            putExtra("title", resources.getString(R.string.select_city))
            putExtra("isFrom", isFrom)
            putExtra("changelocation",false)
            putExtras(this)
        }
        startActivity(intent)
        // Finishing removes this screen from the back stack, so going back from city selection
        // does not return here.
        finish()
    }
}
