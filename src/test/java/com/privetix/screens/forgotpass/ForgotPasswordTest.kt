/*
 * Resets a password from the login screen in two rounds on the same Send OTP button. The first
 * round asks for an OTP for the mobile number. After the button reads RESET, the second round
 * sends the OTP with the new password. A rejected OTP must leave the user on the screen with an
 * error dialog. The correct OTP must start the login screen exactly once and send the new password
 * with the device id and platform.
 */
package com.privetix.screens.forgotpass

import android.app.Activity
import android.provider.Settings
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.privetix.JobTest
import com.privetix.R
import com.privetix.screens.login.MTLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Password reset from the login screen: an OTP to the mobile, then OTP + new password. */
class ForgotPasswordTest : JobTest() {

    /**
     * Short helpers so each form step reads as one type or tap call on the activity.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun sendsTheOtpThenResetsThePasswordAndReturnsToLogin() {
        // Setting ANDROID_ID lets the test check that "dev-1" arrives as the did parameter.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "dev-1")
        val login = launch(MTLoginActivity::class.java)
        login.tap(R.id.forgotPassword)
        val forgot = follow(settle(login))

        // Five digits is too short, so validation fails and no forgotpassword request is made.
        forgot.type(R.id.mobileEditText, "98765")
        forgot.tap(R.id.sendOTP)
        assertEquals(forgot.getString(R.string.mobile_msg_invalid), forgot.findViewById<TextView>(R.id.mobileValidationMessage1).text.toString())
        assertNull(server.lastParams("api/user/forgotpassword"))

        forgot.type(R.id.mobileEditText, "9876543210")
        forgot.tap(R.id.sendOTP)
        settle(forgot)
        val sent = reached("api/user/forgotpassword")
        assertEquals("dev-1", sent["did"])
        assertEquals("ANDROID", sent["pt"])
        // The button relabelled RESET shows the screen is now in its second round.
        assertEquals("RESET", forgot.findViewById<TextView>(R.id.sendOTP).text.toString())

        val password = forgot.findViewById<EditText>(R.id.newPasswordEditText)
        password.setText("newpass1")
        assertShown(forgot.findViewById(R.id.showPasswordBtn))
        forgot.tap(R.id.showPasswordBtn)
        forgot.tap(R.id.showPasswordBtn) // the eye toggles the new-password field: shown, then masked
        assertTrue(password.transformationMethod is PasswordTransformationMethod)

        // Picks an OTP that is certainly wrong: if the server's last OTP is "0000" the test types
        // "1111", otherwise it types "0000".
        forgot.type(R.id.otpEditText, if (server.lastOtp("9876543210") == "0000") "1111" else "0000")
        forgot.tap(R.id.sendOTP)
        // A null settle means nothing was started, so the wrong OTP keeps the user on this screen.
        assertNull(settle(forgot))
        assertEquals("Invalid OTP. Please try again.", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.subtitle).text.toString())
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn))

        // The OTP the server actually sent to this number.
        forgot.type(R.id.otpEditText, server.lastOtp("9876543210"))
        forgot.tap(R.id.sendOTP)
        val back = settle(forgot)!!
        assertEquals(MTLoginActivity::class.java.name, back.component!!.className)
        // After settle has taken the one login intent, no second one may be waiting.
        assertNull("the login screen is started twice", shadowOf(forgot).nextStartedActivity)
        // The login screen reached this way shows its skip option.
        assertEquals(View.VISIBLE, follow(back).findViewById<View>(R.id.skipTextView).visibility)
        val reset = reached("api/user/resetpassword")
        assertEquals("newpass1", reset["password"])
        assertEquals("dev-1", reset["did"])
        assertEquals("ANDROID", reset["pt"])
    }
}
