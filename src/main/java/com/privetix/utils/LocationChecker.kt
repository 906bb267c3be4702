package com.privetix.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import android.util.Log
import com.privetix.R

/**
 * Checks whether location services are enabled, starts a [MovieLocationProvider]
 * and can ask the user to turn location on in the system settings.
 */
class LocationChecker(var context: Activity?, var onLocationUpdate: OnLocationUpdate?) {

    var isGPSTrackingEnabled: Boolean = false
    var isGPSEnabled: Boolean = false

    /* flag for network status */
    var isNetworkEnabled: Boolean = false

    /**
     * Every call builds a new MovieLocationProvider and calls onStart() on it, so call this once
     * and keep the result. Null when context is null.
     */
    fun getLocation(): MovieLocationProvider? =
            context?.let { MovieLocationProvider(it, onLocationUpdate) }?.also { it.onStart() }

    /**
     * Check whether location services is enabled.
     *
     * @return `true` if location enabled
     */
    fun isGPSTrackerEnable(): Boolean {
        // A null context throws inside the try and is only logged, so the call returns the
        // previous flag.
        try {
            //get location manager
            val locationManager = context!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager

            //get gps status
            isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

            //get network status
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

            if (isGPSEnabled) {
                this.isGPSTrackingEnabled = true
            } else if (isNetworkEnabled) {
                this.isGPSTrackingEnabled = true
            } else {
                this.isGPSTrackingEnabled = false
            }

        } catch (e: Exception) {
            Log.e("PVRLocation","Impossible to connect to LocationManager",e)
        }

        // This flag is set again on every successful check, so it goes false once both providers
        // are turned off.
        return isGPSTrackingEnabled
    }

    fun showSettingsAlert() {
        val alertDialog = AlertDialog.Builder(context)

        // Setting Dialog Title
        alertDialog.setTitle(context!!.resources.getString(R.string.gps_title))

        // Setting Dialog Message
        alertDialog.setMessage(context!!.resources.getString(R.string.gps_msg))

        // On pressing Settings button
        alertDialog.setPositiveButton(R.string.action_settings) { dialog, which ->
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            // The result reaches the activity's onActivityResult with request code 2.
            context!!.startActivityForResult(intent, 2)
        }

        // on pressing cancel button
        alertDialog.setNegativeButton("Cancel"
        ) { dialog, which -> dialog.cancel() }

        // Showing Alert Message
        alertDialog.show()
    }

}
