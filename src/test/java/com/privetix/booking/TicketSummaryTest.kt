/*
 * Checks the order summary: the section rows and total from the server, and a promo code applied
 * and then rolled back. It also follows a user who reserved before logging in: sent to login with
 * the booking, logged in by OTP and returned to a summary that asks for that booking's details as
 * U1. summaryIntentLoggedOut clears the login flag once food is open and skips food, so the
 * summary's first started intent is the login screen.
 */
package com.privetix.booking

import android.view.View
import android.widget.EditText
import com.privetix.R
import com.privetix.screens.login.MTLoginActivity
import com.privetix.screens.ticket_summary.MTTicketSummaryActivity
import com.privetix.utils.PaymentIntentData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TicketSummaryTest : BookingTest() {

    @Test
    fun rowsAndTotalFromTheServerAndAPromoAppliedThenRemoved() {
        logIn()
        val s = summary()
        settle(s)
        assertTrue(texts(s).containsAll(listOf("Tickets", "Food & Beverages", "Taxes & Fees")))
        assertEquals("₹ 665.40", text(s, R.id.tvTOtalAmount))

        assertShown(s.findViewById(R.id.promoCode)); assertShown(s.findViewById(R.id.applyBtn)); assertShown(s.findViewById(R.id.tvPay))
        s.findViewById<EditText>(R.id.promoCode).setText("FLAT50")
        s.findViewById<View>(R.id.applyBtn).performClick()
        settle(s)
        val promo = reached("api/payment/promocode")
        assertEquals("ANDROID", promo["pt"]); assertEquals("FLAT50", promo["promocode"])
        assertEquals("FLAT50 applied", text(s, R.id.applyco))
        // FLAT50 takes 50 off the total: 665.40 − 50 = 615.40.
        assertEquals("₹ 615.40", text(s, R.id.tvTOtalAmount))

        assertShown(s.findViewById(R.id.removeoff))
        s.findViewById<View>(R.id.removeoff).performClick()
        settle(s)
        assertEquals("ANDROID", reached("api/payment/pcrollback")["pt"])
        // The rollback restores the total to 665.40.
        assertEquals("₹ 665.40", text(s, R.id.tvTOtalAmount))
    }

    @Test
    fun aLoggedOutUserIsSentToLogInWithTheBooking() {
        val s = summaryIntentLoggedOut()
        assertEquals(MTLoginActivity::class.java.name, s.component!!.className)
        // The extra names the return target; after the OTP login the next screen is the summary
        // again, as checked below.
        assertEquals("soundlikeplan", s.getStringExtra("activity_name"))
        assertTrue(s.hasExtra("ticket_booking_details"))

        val login = follow(s)
        login.findViewById<EditText>(R.id.phonelIdEditText).setText("9876543210")
        // The already-a-member link sends an OTP to this number, which lastOtp reads back; the
        // login screen finishes itself and is destroyed once the OTP screen shows.
        login.findViewById<View>(R.id.allReadyAMemberTextView).performClick()
        val otp = follow(settle(login)).also { destroyFinished(login) }
        otp.findViewById<EditText>(R.id.otpEditText).setText(server.lastOtp("9876543210"))
        otp.findViewById<View>(R.id.sendOtp).performClick()
        val back = follow(settle(otp)) as MTTicketSummaryActivity
        settle(back)
        val asked = reached("api/trans/tckdetails")
        assertEquals("U1", asked["userid"])
        // The summary asks for the booking id carried in the parcel, so the reservation survives
        // the login round trip.
        assertEquals(s.getParcelableExtra<PaymentIntentData>("ticket_booking_details")!!.bookingID, asked["bookingid"])
        assertTrue(texts(back).contains("Tickets"))
        assertEquals("Privetix Central \u2022 Audi 1", text(back, R.id.tvMoviePlace))
    }

    /** The summary opened for a reservation made before logging in. */
    private fun summaryIntentLoggedOut(): android.content.Intent {
        val food = food()
        // The flag is cleared after the seat was reserved while logged in, so only the summary
        // sees a logged-out user.
        prefs().putBoolean("is_login", false)
        settle(food)
        // Proceeding with no item chosen skips food.
        food.findViewById<View>(R.id.proceedBtn).performClick() // "Skip": no food
        val sum = follow(settle(food)) as MTTicketSummaryActivity
        // nextStartedActivity gives the summary's earliest started intent, here the redirect to
        // login.
        return org.robolectric.Shadows.shadowOf(sum).nextStartedActivity
    }
}
