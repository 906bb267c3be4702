/*
 * Pays a seat booking by marking it paid on the server once the payment token is requested, so one
 * status check opens the ticket screen. It then checks the ticket's booking id, seat, cinema,
 * total and QR image, and the full-screen QR. Finally it adds food to that paid booking from the
 * bookings tab and lets ten minutes pass on the summary, expecting no cancel request and no
 * dialog.
 */
package com.privetix.booking

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.privetix.R
import com.privetix.screens.home.MTHomeActivity
import com.privetix.screens.row
import com.privetix.screens.ticket_summary.MTTicketSummaryActivity
import com.privetix.screens.ticket.MTTicketActivity
import com.privetix.screens.ticket.TicketQRCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

class TicketTest : BookingTest() {

    @Test
    fun aPaidBookingOpensItsTicketWithQrAndPrices() {
        logIn()
        val p = payment()
        payFirstMode(p)
        val booking = reached("api/payment/paytmex/hmac")["bookingid"]!!
        assertTrue(server.markPaid(booking))
        val t = follow(settle(p)) as MTTicketActivity
        // Only one status request, because the booking was already paid at the first check.
        assertEquals(1, server.requests().count { it.path == "api/payment/paytmex/status" })
        settle(t)
        assertEquals(booking, reached("api/trans/ticketBooked")["bookingid"])
        assertEquals(booking, text(t, R.id.bookID))
        assertEquals("A3", text(t, R.id.seat_data))
        assertEquals("Privetix Central", text(t, R.id.location_data))
        assertEquals("₹ 665.40", text(t, R.id.tvTOtalAmountT))
        // A non-null bitmap in the drawable shows that a QR image was set.
        assertNotNull((t.findViewById<ImageView>(R.id.qrCodeImg).drawable as BitmapDrawable).bitmap)

        assertShown(t.findViewById(R.id.qrCodeImg)); assertShown(t.findViewById(R.id.tvTOtalAmountT))
        t.findViewById<ImageView>(R.id.qrCodeImg).performClick()
        val qr = settle(t)!!
        assertEquals(TicketQRCodeActivity::class.java.name, qr.component!!.className)
        // The QR text starts with a fixed prefix followed by the booking id and cinema code,
        // separated by pipes; the rest is not checked.
        assertTrue(qr.getStringExtra("qrcode_url")!!.startsWith("PRIVETIX|$booking|101|"))
        val full = follow(qr)
        // The full-screen screen shows the QR in its first ImageView.
        assertNotNull(((views(full.window.decorView).first { it is ImageView } as ImageView).drawable as BitmapDrawable).bitmap)

        // paid, the seats' hold is over: food added through My bookings meets no expiry once its ten minutes pass
        val home = launch(MTHomeActivity::class.java)
        settle(home)
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navigation_bookings
        settle(home)
        row(home, R.id.ticketList).findViewById<View>(R.id.addFood).performClick()
        val f = follow(settle(home))
        settle(f)
        foodRow(f, "Salted Popcorn (Regular)").performClick()
        f.findViewById<View>(R.id.proceedBtn).performClick()
        val summary = follow(settle(f))
        // The class of the activity instance is compared, since follow returns the started
        // activity rather than an intent.
        assertEquals(MTTicketSummaryActivity::class.java, summary.javaClass)
        // Ten minutes would pass the minute-10 expiry that applies to an unpaid hold.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10))
        settle(summary)
        assertNull(server.lastRequest("api/trans/canceltrans"))
        // The check passes whether there is no dialog or a hidden one.
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
    }
}
