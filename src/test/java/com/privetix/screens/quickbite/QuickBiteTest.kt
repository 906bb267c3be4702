/*
 * Covers the quick bite screen for one cinema, reached from home by scanning a booking link or
 * launched directly with a cinema id. The cinema is loaded from cinemaster together with the
 * selected city. The first test changes that city through the city picker's result; the second
 * keeps it after location permission is refused. Food ordering is handed off with a
 * PaymentIntentData extra.
 */
package com.privetix.screens.quickbite

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import com.google.zxing.Result
import com.privetix.JobTest
import com.privetix.R
import com.privetix.screens.food.MTFoodActivity
import com.privetix.screens.home.MTHomeActivity
import com.privetix.screens.scanner.MTScannerActivity
import com.privetix.screens.selectcity.MTSelectCityActivity
import com.privetix.screens.signedIn
import com.privetix.screens.viewWithText
import com.privetix.utils.PaymentIntentData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Quick bite, reached by scanning a cinema's booking code from home. */
class QuickBiteTest : JobTest() {
    @Test
    fun scannedCinemaShowsItsCounterChangesCityThroughThePickerAndLeadsToFood() {
        signedIn("Mumbai")
        // Fine location is granted before home opens in this test, unlike the denial in the test
        // below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val home = launch(MTHomeActivity::class.java)
        settle(home)
        home.findViewById<View>(R.id.fabButton).performClick()
        val scanner = follow(settle(home)) as MTScannerActivity
        // The scanner is given a decoded result directly, and the 101 in the link is the id the
        // cinema request then uses.
        scanner.handleResult(Result("https://privetix.example/booking/101", null, null, null))
        val quick = follow(settle(scanner))
        settle(quick)
        // The city sent is the one saved by signedIn.
        assertEquals("Mumbai", reached("api/content/cinemaster/101")["city"])
        assertEquals("Privetix Central", quick.findViewById<TextView>(R.id.title2).text.toString())
        assertShown(quick.findViewById(R.id.foodImgBtn)); assertShown(quick.findViewById(R.id.ticketImg))
        assertFalse(quick.findViewById<View>(R.id.no_data_foundQ).isShown)

        quick.findViewById<View>(R.id.titleText).performClick()
        // The title starts the picker for a result, so the request is taken from
        // nextStartedActivityForResult to route the answer back.
        val pick = shadowOf(quick).nextStartedActivityForResult
        assertEquals(MTSelectCityActivity::class.java.name, pick.intent.component!!.className)
        val cities = follow(pick.intent)
        settle(cities)
        // Finds the Pune text, then the rlSelectCity view inside its parent, which is the part of
        // the row that takes the click.
        val pune = (viewWithText(cities.window.decorView, "Pune")!!.parent as View).findViewById<View>(R.id.rlSelectCity)   // its row
        assertShown(pune)
        pune.performClick()
        settle(cities)
        // Choosing a city finishes the picker with RESULT_OK, and its result is passed back to
        // quick bite with receiveResult.
        assertTrue(cities.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(cities).resultCode)
        shadowOf(quick).receiveResult(pick.intent, shadowOf(cities).resultCode, shadowOf(cities).resultIntent)
        settle(quick)
        assertEquals("Pune", quick.findViewById<TextView>(R.id.titleText).text.toString())
        // The returned city reloads the cinema with Pune as its city.
        assertEquals("Pune", reached("api/content/cinemaster/101")["city"])

        quick.findViewById<View>(R.id.foodImgBtn).performClick()
        val food = settle(quick)!!
        assertEquals(MTFoodActivity::class.java.name, food.component!!.className)
        // The food screen gets the cinema id and the inTheatre payment type inside the parcelable
        // order.
        val order = food.getParcelableExtra<PaymentIntentData>("ticket_booking_details")!!
        assertEquals("101", order.cinemaID)
        assertEquals("inTheatre", order.paymentType)
    }

    @Test
    fun aDeniedLocationStillLoadsTheCinemaCounter() {
        signedIn("Mumbai")
        // Launched directly with the cinemaID extra, without going through the scanner.
        val quick = launch(QuickBiteActivity::class.java, Intent(app, QuickBiteActivity::class.java).putExtra("cinemaID", "101"))
        // the user answers the location prompt with Deny
        quick.onRequestPermissionsResult(200, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_DENIED))
        settle(quick)
        // Refusing location does not stop the load: the cinema is still fetched with the saved
        // city.
        assertEquals("Mumbai", reached("api/content/cinemaster/101")["city"])
        assertEquals("Privetix Central", quick.findViewById<TextView>(R.id.title2).text.toString())
    }
}
