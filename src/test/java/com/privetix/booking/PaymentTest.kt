package com.privetix.booking

import com.privetix.R
import com.privetix.screens.row
import com.privetix.screens.showtime.MTShowTimeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PaymentTest : BookingTest() {

    /** Also the failure path of a booking from a movie's show times: the failure button reopens them (job 9). */
    @Test
    fun theStandInNeverPaysSoTheStatusIsAskedAndTheFailureShown() {
        logIn()
        val p = payment()
        assertTrue(texts(p).containsAll(listOf("Debit card", "Credit card", "Net banking", "UPI")))
        assertShown(row(p, R.id.paymentList))
        payFirstMode(p, "UPI")
        assertEquals("UPI", reached("api/payment/paytmex/hmac")["ptype"])
        repeat(3) { assertEquals(null, settle(p)) }
        assertEquals(4, server.requests().count { it.path == "api/payment/paytmex/status" })
        assertEquals("BOOKING", reached("api/payment/paytmex/status")["booktype"])
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Transaction Failed", dialog.findViewById<android.widget.TextView>(R.id.subtitle).text.toString())

        ok()
        val failed = settle(p)!!
        assertEquals(MTShowTimeActivity::class.java.name, failed.component!!.className)
        assertEquals("5001", failed.getStringExtra("movieId"))
        settle(follow(failed))
        assertEquals("5001", reached("api/content/msessionsnewfilters")["mid"])
    }
}
