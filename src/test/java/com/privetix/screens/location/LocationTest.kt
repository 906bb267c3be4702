/*
 * Opens the location screen from the login's register link and walks its enable-location button
 * through three states: GPS off, GPS on without permission, and permission granted. It also checks
 * the no-thanks path. The shadowed LocationManager and the application's permission grants are the
 * inputs the test changes between taps. The intents recorded on the activity's shadow show what
 * each tap started.
 */
package com.privetix.screens.location

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.view.View
import com.privetix.JobTest
import com.privetix.R
import com.privetix.screens.login.MTLoginActivity
import com.privetix.screens.selectcity.MTSelectCityActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The location screen as the login's "register" opens it when no city is known. */
class LocationTest : JobTest() {

    @Test
    fun asksForGpsThenPermissionThenOpensTheCityPicker() {
        val login = launch(MTLoginActivity::class.java)
        login.findViewById<View>(R.id.registerWithEmailTextView).performClick()
        // With no city stored, register must start MTLocationActivity.
        val sent = settle(login)!!
        assertEquals(MTLocationActivity::class.java.name, sent.component!!.className)

        // Both the GPS and network providers are turned off before the screen is built.
        val gps = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        gps.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        val location = follow(sent)
        location.findViewById<View>(R.id.enableLocationButton).performClick()
        // GPS off: only the settings alert, nothing started
        assertEquals(location.getString(R.string.gps_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        // The GPS-off tap shows the settings alert and starts nothing.
        assertNull(shadowOf(location).nextStartedActivity)

        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        location.findViewById<View>(R.id.enableLocationButton).performClick()
        // GPS on: the permission is asked for; once granted, the picker opens
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(location).lastRequestedPermission.requestedPermissions[0])
        // The permission request is recorded as a started intent with this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(location).nextStartedActivity.action)
        // Only after the grant does the next tap open the city picker.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        location.findViewById<View>(R.id.enableLocationButton).performClick()
        val picker = shadowOf(location).nextStartedActivity
        assertEquals(MTSelectCityActivity::class.java.name, picker.component!!.className)
        // isFrom 1 marks the enable-location path; 0 is only the default used if the extra is
        // missing.
        assertEquals(1, picker.getIntExtra("isFrom", 0))
        assertEquals("registerCity", picker.getStringExtra("register"))

        // A second instance is built from the same intent so no-thanks starts from a fresh screen.
        val again = follow(sent)
        again.findViewById<View>(R.id.noThanksTextView).performClick()
        val noThanks = shadowOf(again).nextStartedActivity
        assertEquals(MTSelectCityActivity::class.java.name, noThanks.component!!.className)
        // isFrom 2 marks the no-thanks path, and a ticket_booking_details parcelable must go with
        // it.
        assertEquals(2, noThanks.getIntExtra("isFrom", 0))
        assertNotNull(noThanks.getParcelableExtra("ticket_booking_details"))
    }
}
