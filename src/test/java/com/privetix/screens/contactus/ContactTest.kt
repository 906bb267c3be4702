/*
 * Checks the Contact us form reached from My account. An empty submit must show both validation
 * messages and send nothing. A filled form submitted with bulkBooking chosen must send that
 * contact type, show the success dialog, and finish the screen once the dialog is confirmed.
 */
package com.privetix.screens.contactus

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.privetix.JobTest
import com.privetix.R
import com.privetix.screens.home.accountTab
import com.privetix.screens.home.open
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** Contact us from My account: the form validates and sends the chosen contact type. */
class ContactTest : JobTest() {

    @Test
    fun validatesThenSendsTheChosenContactType() {
        prefs().putString("selectedCityName", "Mumbai")
        val contact = follow(open(accountTab(), R.id.contactUS))
        // The first submit has empty fields, so it must fail validation and send no contact
        // message.
        contact.findViewById<View>(R.id.submitBtn).performClick()
        assertEquals(contact.getString(R.string.mobile_msg_required), contact.findViewById<TextView>(R.id.mobileValidationMessage).text.toString())
        assertEquals(contact.getString(R.string.comment_msg), contact.findViewById<TextView>(R.id.commentValidationMessage).text.toString())
        assertTrue(server.contactMessages().isEmpty())

        contact.findViewById<EditText>(R.id.phoneEditText).setText("9876543210")
        contact.findViewById<EditText>(R.id.emailEditText).setText("asha@example.com")
        contact.findViewById<EditText>(R.id.commentEditText).setText("Forty seats for our office, please.")
        // Tapping bulkBooking before the submit is what makes it the ctype that gets sent.
        contact.findViewById<View>(R.id.bulkBooking).performClick()
        contact.findViewById<View>(R.id.submitBtn).performClick()
        settle(contact)
        // Index 0 is valid because the empty submit recorded nothing.
        assertEquals("bulkBooking", server.contactMessages()[0]["ctype"])
        assertEquals(contact.getString(R.string.submitted_successfully),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.subtitle).text.toString())
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn))
        // Confirming the success dialog closes the contact screen.
        assertTrue(contact.isFinishing)
    }
}
