/*
 * Fills the register form reached from the login screen twice. First it leaves gaps to see each
 * field's inline message and confirm that no request is sent; then it fills every field. It
 * finishes by verifying the OTP the server issues for the new number. The selected city is preset
 * in preferences because the register request carries it.
 */
package com.privetix.screens.register

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.privetix.JobTest
import com.privetix.R
import com.privetix.screens.home.MTHomeActivity
import com.privetix.screens.login.MTLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Sign-up from the login screen: the form validates, registers, and the OTP the server asks for is verified. */
class RegisterTest : JobTest() {

    /**
     * Local helpers: type replaces a field's text, and text reads a TextView's text as a String.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun registersThenVerifiesTheOtpForTheNumberJustRegistered() {
        // Both city keys are set before launch so the register request has a city to send.
        prefs().putString("selectedCityId", "Pune")
        prefs().putString("selectedCityName", "Pune")
        val login = launch(MTLoginActivity::class.java)
        assertShown(login.findViewById(R.id.registerWithEmailTextView))
        login.findViewById<View>(R.id.registerWithEmailTextView).performClick()
        val register = follow(settle(login))

        register.type(R.id.nameEditText, "Ravi")
        register.type(R.id.mobileEditText, "90000")
        // With a one-word name and a five-digit number every field fails: no last name, empty
        // email and password, a short number. No register request is sent.
        register.findViewById<View>(R.id.registerBtn).performClick()
        assertEquals("Your last name is required", register.text(R.id.nameValidationMessage))
        assertEquals(register.getString(R.string.email_msg_required), register.text(R.id.emailValidationMessage))
        assertEquals(register.getString(R.string.mobile_msg_invalid), register.text(R.id.mobileValidationMessage))
        assertEquals(register.getString(R.string.password_msg_required), register.text(R.id.passwordValidationMessage))
        assertNull(server.lastParams("api/user/new/register"))

        register.type(R.id.nameEditText, "Ravi Kumar")
        register.type(R.id.emailAddressEditText, "ravi@example.com")
        register.type(R.id.mobileEditText, "9000000002")
        register.type(R.id.passwordEditText, "secret99")
        register.findViewById<View>(R.id.registerBtn).performClick()
        // Valid input registers and moves straight to the OTP screen.
        val otp = follow(settle(register))
        assertEquals("Pune", reached("api/user/new/register")["city"])

        otp.type(R.id.otpEditText, server.lastOtp("9000000002"))
        otp.findViewById<View>(R.id.sendOtp).performClick()
        assertEquals(MTHomeActivity::class.java.name, settle(otp)!!.component!!.className)
        // Verification posts to mVerify with the number just registered.
        assertEquals("9000000002", reached("api/user/mVerify")["mobile"])
        assertEquals("Ravi Kumar", prefs().getString("user_name"))
    }
}
