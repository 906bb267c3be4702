/*
 * Fetches one last-known location through a GoogleApiClient using the LocationServices API and
 * passes it to an OnLocationUpdate listener. The client is built in the constructor and onStart
 * connects it. Whichever connection callback fires reports once and then disconnects, so each
 * onStart yields at most one report. latitude and longitude keep the last reported fix and start
 * at 0.0.
 */
package com.privetix.utils

import android.app.Activity
import android.content.Context
import android.location.Location
import android.os.Bundle
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationServices

class MovieLocationProvider(var mContext: Activity, var onLocationUpdate: OnLocationUpdate?) : GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    var longitude: Double = 0.toDouble()
    var latitude: Double = 0.toDouble()
    var mGoogleApiClient: GoogleApiClient? = null

    init {
        if (mGoogleApiClient == null) {
            mGoogleApiClient = GoogleApiClient.Builder(mContext as Context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build()
        }
    }

    fun onStart() {
        mGoogleApiClient?.connect()
    }

    private fun onStop() {
        mGoogleApiClient?.disconnect()
    }

    /**
     * Reads getLastLocation. A null result, or a SecurityException thrown when location permission
     * is missing, reports 0.0, 0.0 and a null Location. The fields are updated only when a
     * listener is set.
     */
    override fun onConnected(bundle: Bundle?) {

        var mCurrentLocation: Location? = null
        try {
            mCurrentLocation = mGoogleApiClient?.let { LocationServices.FusedLocationApi.getLastLocation(it) }
            if (onLocationUpdate != null) {
                if (mCurrentLocation != null) {
                    latitude = mCurrentLocation.latitude
                    longitude = mCurrentLocation.longitude
                    onLocationUpdate?.onLocationUpdate(mCurrentLocation.latitude, mCurrentLocation.longitude, mCurrentLocation)
                } else {
                    onLocationUpdate?.onLocationUpdate(0.0, 0.0, null)
                }
            }
        } catch (e: SecurityException) {
            onLocationUpdate?.onLocationUpdate(0.0, 0.0, null)
        }

        onStop()
    }

    /**
     * Suspension and failure both report the stored coordinates without a Location. These stay 0.0
     * unless an earlier fix succeeded.
     */
    override fun onConnectionSuspended(i: Int) {
        if (onLocationUpdate != null) {
            onLocationUpdate?.onLocationUpdate(latitude, longitude, null)
        }
        onStop()
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        if (onLocationUpdate != null) {
            onLocationUpdate?.onLocationUpdate(latitude, longitude, null)
        }
        onStop()
    }
}
