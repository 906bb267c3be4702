package com.privetix.booking

import android.view.View
import android.widget.EditText
import com.privetix.R
import com.privetix.screens.login.MTLoginActivity
import com.privetix.screens.ticket_summary.MTTicketSummaryActivity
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
        assertEquals("₹ 615.40", text(s, R.id.tvTOtalAmount))

        assertShown(s.findViewById(R.id.removeoff))
        s.findViewById<View>(R.id.removeoff).performClick()
        settle(s)
        assertEquals("ANDROID", reached("api/payment/pcrollback")["pt"])
        assertEquals("₹ 665.40", text(s, R.id.tvTOtalAmount))
    }

    @Test
    fun aLoggedOutUserIsSentToLogInWithTheBooking() {
        val s = summaryIntentLoggedOut()
        assertEquals(MTLoginActivity::class.java.name, s.component!!.className)
        assertEquals("soundlikeplan", s.getStringExtra("activity_name"))
        assertTrue(s.hasExtra("ticket_booking_details"))
    }

    /** The summary opened for a reservation made before logging in. */
    private fun summaryIntentLoggedOut(): android.content.Intent {
        val food = food()
        prefs().putBoolean("is_login", false)
        settle(food)
        food.findViewById<View>(R.id.proceedBtn).performClick() // "Skip": no food
        val sum = follow(settle(food)) as MTTicketSummaryActivity
        return org.robolectric.Shadows.shadowOf(sum).nextStartedActivity
    }
}
