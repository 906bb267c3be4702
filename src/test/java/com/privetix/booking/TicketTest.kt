package com.privetix.booking

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.privetix.R
import com.privetix.screens.ticket.MTTicketActivity
import com.privetix.screens.ticket.TicketQRCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

class TicketTest : BookingTest() {

    @Test
    fun aPaidBookingOpensItsTicketWithQrAndPrices() {
        logIn()
        val p = payment()
        payFirstMode(p)
        val booking = reached("api/payment/paytmex/hmac")["bookingid"]!!
        assertTrue(server.markPaid(booking))
        val t = follow(settle(p)) as MTTicketActivity
        assertEquals(1, server.requests().count { it.path == "api/payment/paytmex/status" })
        settle(t)
        assertEquals(booking, reached("api/trans/ticketBooked")["bookingid"])
        assertEquals(booking, text(t, R.id.bookID))
        assertEquals("A3", text(t, R.id.seat_data))
        assertEquals("Privetix Central", text(t, R.id.location_data))
        assertEquals("₹ 665.40", text(t, R.id.tvTOtalAmountT))
        assertNotNull((t.findViewById<ImageView>(R.id.qrCodeImg).drawable as BitmapDrawable).bitmap)

        assertShown(t.findViewById(R.id.qrCodeImg)); assertShown(t.findViewById(R.id.tvTOtalAmountT))
        t.findViewById<ImageView>(R.id.qrCodeImg).performClick()
        val qr = settle(t)!!
        assertEquals(TicketQRCodeActivity::class.java.name, qr.component!!.className)
        assertTrue(qr.getStringExtra("qrcode_url")!!.startsWith("PRIVETIX|$booking|101|"))
        val full = follow(qr)
        assertNotNull(((views(full.window.decorView).first { it is ImageView } as ImageView).drawable as BitmapDrawable).bitmap)
    }
}
