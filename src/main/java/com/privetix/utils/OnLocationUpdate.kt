/*
 * Receives latitude, longitude and an optional Location from MovieLocationProvider.
 */
package com.privetix.utils

import android.location.Location

interface OnLocationUpdate {
    fun onLocationUpdate(lat: Double, lang: Double, location: Location?)
}
