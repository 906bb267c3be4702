/*
 * Covers the payment screen's failure paths. In the first, a UPI payment the server never marks
 * paid is polled by status requests until a Transaction Failed dialog shows, and its OK reopens
 * the movie's show times. In the second, the server stops after two status checks, and the test
 * counts the showing no-connection dialogs to check that only one is raised.
 */
package com.privetix.booking

import android.os.Looper
import android.widget.TextView
import com.privetix.R
import com.privetix.screens.row
import com.privetix.screens.showtime.MTShowTimeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

class PaymentTest : BookingTest() {

    /** Also the failure path of a booking from a movie's show times: the failure button reopens them. */
    @Test
    fun theStandInNeverPaysSoTheStatusIsAskedAndTheFailureShown() {
        logIn()
        val p = payment()
        assertTrue(texts(p).containsAll(listOf("Debit card", "Credit card", "Net banking", "UPI")))
        assertShown(row(p, R.id.paymentList))
        payFirstMode(p, "UPI")
        assertEquals("UPI", reached("api/payment/paytmex/hmac")["ptype"])
        // None of the three settles starts a screen; by then four status requests have been made
        // in total, counted below.
        repeat(3) { assertEquals(null, settle(p)) }
        assertEquals(4, server.requests().count { it.path == "api/payment/paytmex/status" })
        assertEquals("BOOKING", reached("api/payment/paytmex/status")["booktype"])
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Transaction Failed", dialog.findViewById<android.widget.TextView>(R.id.subtitle).text.toString())

        ok()
        val failed = settle(p)!!
        assertEquals(MTShowTimeActivity::class.java.name, failed.component!!.className)
        // The show-times intent carries the movie id the booking began from, and the reopened
        // screen asks for that movie's sessions.
        assertEquals("5001", failed.getStringExtra("movieId"))
        settle(follow(failed))
        assertEquals("5001", reached("api/content/msessionsnewfilters")["mid"])
    }

    /** A status check that fails after pending replies shows its message once, not once per check. */
    @Test
    fun aFailedStatusCheckAfterPendingRepliesShowsOneDialog() {
        logIn()
        val p = payment()
        payFirstMode(p, "UPI")
        // This loop steps the main looper in 100 ms slices until at least two status checks have
        // gone out; the short real sleep gives work off the main thread time to run.
        while (server.requests().count { it.path == "api/payment/paytmex/status" } < 2) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50)
        }
        server.stop()   // the next status check cannot reach the server
        settle(p)
        val shown = ShadowDialog.getShownDialogs().filter { d -> d.isShowing &&
            d.findViewById<TextView>(R.id.subtitle)?.text?.toString() == "No internet connection" }
        // Exactly one, so raising a dialog for each failed check would fail here.
        assertEquals(1, shown.size)
    }
}
