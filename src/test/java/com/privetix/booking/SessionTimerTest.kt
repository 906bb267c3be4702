/*
 * Checks the hold timer on the order summary. Nothing shows at 1:30, a warning banner with a
 * countdown shows after minute 2, and at minute 10 a cancel request, an expiry dialog and a return
 * to home follow. The second test extends the hold from the banner's button so no expiry comes at
 * minute 10, and leaving by back then cancels the same transaction. Both end by opening the layout
 * again and choosing A3, showing that the cancel freed the seat.
 */
package com.privetix.booking

import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import com.privetix.R
import com.privetix.screens.home.MTHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class SessionTimerTest : BookingTest() {

    /**
     * Advances the main looper's clock by the given minutes and seconds, running the timers that
     * fall due in that span.
     */
    private fun minutes(m: Long, s: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(m).plusSeconds(s))

    @Test
    fun warnsAtTheAlertTimeAndOnExpiryCancelsOnTheScreenInFront() {
        logIn()
        val s = summary()
        settle(s)
        val banner = s.findViewById<RelativeLayout>(R.id.errorLayoutT)
        minutes(1, 30)
        // At 1:30 the banner is still empty, because the warning only starts at minute 2.
        assertEquals(0, banner.childCount)
        minutes(0, 40) // the server's et 10, at 2: the warning from minute 2, the expiry at 10
        assertNull(server.lastRequest("api/trans/canceltrans"))
        assertEquals(View.VISIBLE, banner.visibility)
        // 10:00 − 2:10 = 7:50 left, so the countdown text starts with "07:".
        assertTrue(texts(s).any { it.endsWith("mins remaining") && it.startsWith("07:") })

        // Eight more minutes reach 10:10, past the expiry at minute 10.
        minutes(8)
        settle(s)
        val cancel = reached("api/trans/canceltrans")
        // pt carries the platform name, while did differs from it, so a distinct device value is
        // sent.
        assertEquals("ANDROID", cancel["pt"]); assertNotEquals("ANDROID", cancel["did"])
        assertTrue(ok()) // "Your session has expired"
        assertEquals(MTHomeActivity::class.java.name, settle(s)!!.component!!.className)

        val again = seatLayout()
        settle(again)
        seat(again, "A3").performClick()
        assertEquals("1 Seats Selected", text(again, R.id.no_of_seat))
    }

    @Test
    fun extendedAndThenLeftTheSessionIsCancelledAndTheSeatsFreed() {
        logIn()
        val s = summary()
        settle(s)
        minutes(2, 10)
        assertShown(s.findViewById<RelativeLayout>(R.id.errorLayoutT).findViewById(R.id.btnRefresh))
        s.findViewById<RelativeLayout>(R.id.errorLayoutT).findViewById<View>(R.id.btnRefresh).performClick()
        settle(s)
        val extend = reached("api/trans/extendtrans")
        assertEquals("ANDROID", extend["pt"]); assertNotEquals("ANDROID", extend["did"])
        // The clock is now 2:10 + 9:50 = 12:00.
        minutes(9, 50) // extended: no expiry at minute 10 of the first session
        assertNull(server.lastRequest("api/trans/canceltrans"))

        s.onBackPressed()
        assertTrue(ok()) // "Do you want to cancel this booking?"
        assertEquals(MTHomeActivity::class.java.name, settle(s)!!.component!!.className)
        val cancel = reached("api/trans/canceltrans")
        // The same transid shows that extending kept the original transaction.
        assertEquals("ANDROID", cancel["pt"]); assertEquals(extend["transid"], cancel["transid"])

        val again = seatLayout()
        settle(again)
        seat(again, "A3").performClick()
        assertEquals("1 Seats Selected", text(again, R.id.no_of_seat))
    }
}
