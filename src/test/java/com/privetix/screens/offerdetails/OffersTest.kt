/*
 * Switches home to the Offers tab, checks the deals listed for the signed-in user, then opens the
 * first deal and checks its details, its HTML body and its picture. Requests are checked through
 * reached by their parameters, and the picture through the fake server's request log.
 */
package com.privetix.screens.offerdetails

import android.webkit.WebView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.privetix.JobTest
import com.privetix.R
import com.privetix.screens.home.MTHomeActivity
import com.privetix.screens.row
import com.privetix.screens.signedIn
import com.privetix.screens.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The Offers tab and an offer's details. */
class OffersTest : JobTest() {
    @Test
    fun offersTabListsTheDealsAndADealOpensItsDetails() {
        signedIn()
        val home = launch(MTHomeActivity::class.java)
        settle(home)
        // Setting selectedItemId runs the bottom navigation's selection handling, as a tap on the
        // Offers item would.
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navigation_offers
        settle(home)
        assertEquals("U1", reached("api/deals/mobile")["userid"])
        assertTrue(texts(home.window.decorView).containsAll(listOf("Flat Rs. 50 off", "Use code FLAT50 on bookings above Rs. 300",
            "10% off on weekdays", "Valid till the end of the month")))

        assertShown(row(home, R.id.offersList).findViewById(R.id.offerTitle))
        row(home, R.id.offersList).performClick()
        val offer = follow(settle(home))
        settle(offer)
        // The first deal has id 1, and its details are fetched by that id.
        assertEquals("1", reached("api/deals/mdetail")["id"])
        assertTrue(texts(offer.window.decorView).containsAll(listOf("One use per booking. Not valid with other offers.",
            "All Privetix cinemas", "Valid Till the end of the month")))
        // The description is rendered with loadDataWithBaseURL, so the WebView shadow's last such
        // call holds the HTML to search.
        val page = shadowOf(offer.findViewById<WebView>(R.id.webview)).lastLoadDataWithBaseURL.data
        assertTrue(page, page.contains("<p>Get a flat discount of Rs. 50 on your ticket booking.</p>"))
        // The deal's picture must have been requested from the fake server, showing its URL was
        // built and loaded.
        assertTrue(server.requests().any { it.path == "img/deal-flat50.jpg" })
    }
}
