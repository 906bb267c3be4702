/*
 * Covers the My account tab signed in and signed out. signIn stores a signed-in user the way the
 * OTP sign-in does, and accountTab launches home and selects the account item. open taps a view
 * and returns the intent that tap started. The signed-in test opens each link in turn, then logs
 * out through the confirm dialog. The signed-out test checks that the login entry replaces the
 * user block and opens login.
 */
package com.privetix.screens.home

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.privetix.JobTest
import com.privetix.R
import com.privetix.screens.commingsoon.MTComingSoonActivity
import com.privetix.screens.contactus.MTContactActivity
import com.privetix.screens.content.MTContentActivity
import com.privetix.screens.login.MTLoginActivity
import com.privetix.screens.profile.MTProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The seeded user signed in on this device, as the OTP sign-in stores it. */
fun JobTest.signIn() {
    // The city id and name are both "Mumbai", the same as signedIn's default.
    prefs().putBoolean("is_login", true)
    prefs().putString("user_id", "U1")
    prefs().putString("user_name", "Asha Rao")
    prefs().putString("user_number", "9876543210")
    prefs().putString("selectedCityId", "Mumbai")
    prefs().putString("selectedCityName", "Mumbai")
}

/** Home with its "More" tab (My account) open. */
fun JobTest.accountTab(): MTHomeActivity {
    // Unlike cinemasTab, this settles only after the tab switch.
    val home = launch(MTHomeActivity::class.java)
    home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navigation_account
    settle(home)
    return home
}

/** Taps a view of the account tab and returns the intent the app sends. */
fun JobTest.open(home: MTHomeActivity, id: Int): Intent {
    home.findViewById<View>(id).performClick()
    // nextStartedActivity removes the intent it returns, so each open returns the intent of its
    // own tap, or null if nothing was started.
    return shadowOf(home).nextStartedActivity
}

/**
 * Each test sets up its own preferences before the first accountTab call, because that state
 * decides which block of the tab shows.
 */
class MyAccountTest : JobTest() {

    @Test
    fun showsTheUserAndOpensEachLinkThenLogsOut() {
        signIn()
        val home = accountTab()
        assertEquals("Asha Rao", home.findViewById<TextView>(R.id.tvNameText).text.toString())
        assertEquals("9876543210", home.findViewById<TextView>(R.id.mobileNo).text.toString())
        // loginView is GONE, not just invisible, for a signed-in user.
        assertEquals(View.GONE, home.findViewById<View>(R.id.loginView).visibility)
        assertShown(home.findViewById(R.id.viewMain))
        assertShown(home.findViewById(R.id.tvNameText))
        // isShown also looks at ancestors, so loginText must be hidden through loginView or
        // through itself.
        assertFalse(home.findViewById<View>(R.id.loginText).isShown)

        assertEquals(MTComingSoonActivity::class.java.name, open(home, R.id.comingSoon).component!!.className)
        assertEquals(MTProfileActivity::class.java.name, open(home, R.id.viewMain).component!!.className)
        assertEquals(MTContactActivity::class.java.name, open(home, R.id.contactUS).component!!.className)
        // The three legal links are followed into activities so their titles can be read; only the
        // first is checked to be MTContentActivity.
        val pages = listOf(R.id.tncPrivacy, R.id.termsofUse, R.id.privacy).map { follow(open(home, it)) }
        assertEquals(listOf("Terms & Conditions", "Terms of Use", "Privacy Policy"),
            pages.map { it.findViewById<TextView>(R.id.titleText).text.toString() })
        assertEquals(MTContentActivity::class.java, pages[0].javaClass)

        home.findViewById<View>(R.id.logout).performClick()
        // Logging out needs the confirm dialog's positive button.
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn))
        assertEquals(MTLoginActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        // Logging out leaves user_id as an empty string.
        assertEquals("", prefs().getString("user_id"))
    }

    @Test
    fun signedOutUserSeesLoginWhichOpensTheLoginScreen() {
        // Only a city is stored, with no is_login, so the tab shows its signed-out state.
        prefs().putString("selectedCityName", "Mumbai")
        val home = accountTab()
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.loginView).visibility)
        assertShown(home.findViewById(R.id.loginView))
        assertShown(home.findViewById(R.id.loginText))
        assertFalse(home.findViewById<View>(R.id.tvNameText).isShown)
        assertEquals(View.GONE, home.findViewById<View>(R.id.logout).visibility)
        val login = open(home, R.id.loginView)
        assertEquals(MTLoginActivity::class.java.name, login.component!!.className)
        // The extra names the caller, so the login screen is told it was opened from here.
        assertEquals("preferencesActivity", login.getStringExtra("activity_name"))
    }
}
