/*
 * Drives mobile-number sign-in from the login screen to the OTP screen under Robolectric, checking
 * the server calls each tap makes and what ends up in preferences. Each test types and taps
 * through the local helpers, then uses settle to get the intent a screen started and follow to
 * open it. Because of that, the OTP screen only exists once the login screen has settled. The fake
 * server's lastOtp supplies the code issued for a number, and the is_login and user keys in prefs
 * show whether sign-in happened.
 */
package com.privetix.screens.loginotp

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.privetix.JobTest
import com.privetix.R
import com.privetix.screens.home.MTHomeActivity
import com.privetix.screens.location.MTLocationActivity
import com.privetix.screens.login.MTLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Sign-in by mobile number and OTP, from the login screen the slider opens. */
class LoginOtpTest : JobTest() {

    /**
     * Extension helpers so each step reads as one call on the screen it targets; type replaces the
     * field's whole text rather than appending to it.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()
    /**
     * Reads the subtitle of the most recently shown dialog, whichever activity opened it, so it
     * must be called right after the step that shows the expected dialog.
     */
    private fun dialogText() = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.subtitle).text.toString()

    @Test
    fun knownNumberSignsInWithTheOtpAndLandsHome() {
        val login = launch(MTLoginActivity::class.java)
        login.type(R.id.phonelIdEditText, "9876543210")
        // With a ten-digit number this tap both sends the number to resendotp and starts the OTP
        // screen; reached then returns that request's parameters.
        login.tap(R.id.allReadyAMemberTextView)
        val otp = follow(settle(login))
        assertEquals("9876543210", reached("api/user/new/resendotp")["mobile"])
        assertFalse(otp.findViewById<View>(R.id.mobileBox).isShown) // no empty number field
        assertEquals(false, prefs().getBoolean("is_login"))   // not signed in before the code is checked

        // lastOtp returns the code the fake server issued for this number, so no code is written
        // into the test.
        otp.type(R.id.otpEditText, server.lastOtp("9876543210"))
        otp.tap(R.id.sendOtp)
        // Landing on home rather than the location screen matches the known account already having
        // a city, which the selectedCityName check below confirms.
        assertEquals(MTHomeActivity::class.java.name, settle(otp)!!.component!!.className)
        // nextStartedActivity takes intents off a queue, so null here means nothing else was
        // started after the intent settle returned.
        assertNull(shadowOf(otp).nextStartedActivity) // once, not twice
        assertEquals("U1", prefs().getString("user_id"))
        assertEquals("Asha Rao", prefs().getString("user_name"))
        assertEquals("Mumbai", prefs().getString("selectedCityName"))
        assertEquals(true, prefs().getBoolean("is_login"))
    }

    @Test
    fun newNumberRegistersAGuestWithNameAndEmailBeforeTheOtp() {
        val login = launch(MTLoginActivity::class.java)
        login.type(R.id.phonelIdEditText, "9000000001")
        login.tap(R.id.loginWithotp) // "Login with OTP" sends the number too
        val otp = follow(settle(login))
        // An unknown number makes the OTP screen show the registration fields first and keep the
        // OTP input hidden until registration succeeds.
        assertEquals(View.VISIBLE, otp.findViewById<View>(R.id.registerField).visibility)
        assertShown(otp.findViewById(R.id.txtUserName))
        assertFalse(otp.findViewById<View>(R.id.otpEditText).isShown)

        otp.type(R.id.txtUserName, "Ravi Kumar")
        otp.type(R.id.txtUserEmail, "ravi@example.com")
        otp.tap(R.id.btnRegister)
        settle(otp)
        // Both the name and the number come from the same guest/register request, read twice
        // through reached.
        assertEquals("Ravi Kumar", reached("api/user/guest/register")["name"])
        assertEquals("9000000001", reached("api/user/guest/register")["mobile"])
        // Only after registration does the OTP layout become visible, and no sign-in is recorded
        // yet.
        assertEquals(View.VISIBLE, otp.findViewById<View>(R.id.otpLayout).visibility)
        assertShown(otp.findViewById(R.id.otpEditText))
        assertEquals(false, prefs().getBoolean("is_login"))   // not signed in before the code is checked

        otp.type(R.id.otpEditText, server.lastOtp("9000000001"))
        otp.tap(R.id.sendOtp)
        // the new account has no city yet
        assertEquals(MTLocationActivity::class.java.name, settle(otp)!!.component!!.className)
        assertEquals("Ravi Kumar", prefs().getString("user_name"))
    }

    @Test
    fun emptyOrShortNumberAndWrongOtpShowTheAppsMessages() {
        // Validation runs before any request: an empty field sets the required message on the
        // TextInputLayout and a five-digit one the invalid message, so lastParams for resendotp
        // stays null.
        val login = launch(MTLoginActivity::class.java)
        val box = login.findViewById<TextInputLayout>(R.id.mobileBox)
        login.tap(R.id.allReadyAMemberTextView)
        assertEquals(login.getString(R.string.mobile_msg_required), box.error)
        login.type(R.id.phonelIdEditText, "98765")
        login.tap(R.id.allReadyAMemberTextView)
        assertEquals(login.getString(R.string.mobile_msg_invalid), box.error)
        assertNull(server.lastParams("api/user/new/resendotp"))

        login.type(R.id.phonelIdEditText, "9876543210")
        login.tap(R.id.allReadyAMemberTextView)
        val otp = follow(settle(login))
        // Verifying with an empty OTP field shows the otp string in the inline validation text
        // instead of calling the server.
        otp.tap(R.id.sendOtp)
        assertEquals(otp.getString(R.string.otp), otp.findViewById<TextView>(R.id.otpValidationMessage).text.toString())
        // Picks a code sure to differ from the issued one: if the server issued 0000, 1111 is
        // typed, otherwise 0000.
        otp.type(R.id.otpEditText, if (server.lastOtp("9876543210") == "0000") "1111" else "0000")
        otp.tap(R.id.sendOtp)
        // A rejected code starts no activity and shows the server's message in a dialog, and
        // user_id is not set to the account's id.
        assertNull(settle(otp))
        assertEquals("Invalid OTP. Please try again.", dialogText())
        assertEquals(false, prefs().getString("user_id") == "U1")

        // The dialog is closed with its positive button before the correct code is typed and
        // verified again.
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn))
        otp.type(R.id.otpEditText, server.lastOtp("9876543210"))
        otp.tap(R.id.sendOtp)
        assertEquals(MTHomeActivity::class.java.name, settle(otp)!!.component!!.className)
        assertNull(shadowOf(otp).nextStartedActivity) // once, not once per verify tap
    }

    @Test
    fun facebookStartsTheSdkLoginAndOfflineShowsTheNetworkMessage() {
        val login = launch(MTLoginActivity::class.java)
        login.tap(R.id.facebookButton) // this device has no network yet
        // Offline, the Facebook button starts nothing and shows the network_error dialog, which
        // its positive button dismisses.
        assertNull(shadowOf(login).nextStartedActivity)
        assertEquals(login.getString(R.string.network_error), dialogText())
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // Gives the active network the INTERNET capability through the Robolectric shadows, after
        // which the same tap is treated as online.
        val net = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(net).setNetworkCapabilities(net.activeNetwork, internet)
        login.tap(R.id.facebookButton)
        // Only the com.facebook. package prefix of the started activity is checked, since that
        // activity belongs to the SDK.
        assertTrue(shadowOf(login).nextStartedActivity.component!!.className.startsWith("com.facebook."))
    }
}
