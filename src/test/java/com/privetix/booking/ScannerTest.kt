/*
 * Feeds QR texts straight into the scanner screen's result handler, with the scanner opened from
 * the home screen's floating button, and checks where each text leads. A food QR carrying cinema
 * 101, screen Audi 1 and seat B7 opens food with no seat booking. That order is saved, totalled,
 * paid with booking type FOOD and shown as a food ticket. Cinema and booking QRs open the cinema's
 * sessions and the quick-bite screen, each passing the id from the end of the code as cinemaID.
 */
package com.privetix.booking

import android.content.Intent
import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.privetix.R
import com.privetix.screens.cinema.MTCinemaActivity
import com.privetix.screens.food.MTFoodActivity
import com.privetix.screens.home.MTHomeActivity
import com.privetix.screens.payment.MTPaymentActivity
import com.privetix.screens.quickbite.QuickBiteActivity
import com.privetix.screens.scanner.MTScannerActivity
import com.privetix.screens.ticket_summary.MTTicketSummaryActivity
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ScannerTest : BookingTest() {

    /**
     * Returns the intent the scanner started for the text, or null when it started none.
     */
    private fun scan(text: String): Intent? {
        val home = launch(MTHomeActivity::class.java)
        // Each call launches a fresh home screen, so the second test's two scans go through
        // separate scanner screens.
        home.findViewById<View>(R.id.fabButton).performClick()
        val scanner = follow(settle(home)) as MTScannerActivity
        (scanner as ZXingScannerView.ResultHandler).handleResult(Result(text, null, null, BarcodeFormat.QR_CODE))
        return settle(scanner)
    }

    @Test
    fun aSeatQrOpensFoodWhoseOrderIsSavedPaidAndTicketed() {
        logIn()
        // The parts after "food" are cinema code, screen and seat, as the savefoods parameters
        // below confirm.
        val next = scan("https://privetix.example/food/101/Audi 1/B7")!!
        assertEquals(MTFoodActivity::class.java.name, next.component!!.className)
        val f = follow(next)
        settle(f)
        foodRow(f, "Cold Drink 500 ml").performClick()
        f.findViewById<View>(R.id.proceedBtn).performClick()
        val summary = settle(f)!!
        assertEquals(MTTicketSummaryActivity::class.java.name, summary.component!!.className)
        val saved = reached("api/food/savefoods")
        assertEquals("101", saved["cinemacode"]); assertEquals("B7", saved["seat"]); assertEquals("Audi 1", saved["audi"])
        // Name, item code and quantity are joined by pipes; 1 here because the drink was tapped
        // once.
        assertTrue(saved["fb_itemStrDescription"]!!.startsWith("Cold Drink 500 ml|F13|1|"))
        val sum = follow(summary)
        settle(sum)
        // One drink at 12000 paise is 12000 / 100 = ₹ 120.00.
        assertEquals("₹ 120.00", text(sum, R.id.tvTOtalAmount))
        assertEquals("Privetix Central", text(sum, R.id.tvMoviePlace))

        sum.findViewById<View>(R.id.tvPay).performClick()
        val p = follow(settle(sum)) as MTPaymentActivity
        settle(p)
        payFirstMode(p)
        val hmac = reached("api/payment/paytmex/hmac")
        // FOOD marks a food-only order, unlike the BOOKING type sent for seat bookings.
        assertEquals("FOOD", hmac["booktype"])
        // Marking the order paid before the next settle lets the status check find it paid and
        // open the ticket.
        assertTrue(server.markPaid(hmac["bookingid"]!!))
        val t = follow(settle(p))
        settle(t)
        // The ticket screen asks foodstatus for the same booking id and shows it as the booking
        // number.
        assertEquals(hmac["bookingid"], reached("api/history/foodstatus")["bookid"])
        assertEquals(hmac["bookingid"], text(t, R.id.fbookID))
    }

    @Test
    fun cinemaAndBookingQrsOpenTheirScreens() {
        logIn()
        val cinema = scan("https://privetix.example/cinemasessions/Mumbai/Privetix Central/101")!!
        assertEquals(MTCinemaActivity::class.java.name, cinema.component!!.className)
        // Both QR kinds pass their trailing number as the cinemaID extra, even though the booking
        // QR opens the quick-bite screen.
        assertEquals("101", cinema.getStringExtra("cinemaID"))
        val booking = scan("https://privetix.example/booking/102")!!
        assertEquals(QuickBiteActivity::class.java.name, booking.component!!.className)
        assertEquals("102", booking.getStringExtra("cinemaID"))
    }

    @Test
    fun aFoodOnlyOrderSendsTheTotalOfEveryUnit() {
        logIn()
        val f = follow(scan("https://privetix.example/food/101/Audi 1/B7"))
        settle(f)
        foodRow(f, "Cold Drink 500 ml").performClick()
        // The tap adds one unit and plus adds a second, so the saved quantity is 2.
        foodRow(f, "Cold Drink 500 ml").findViewById<View>(R.id.plus).performClick()
        f.findViewById<View>(R.id.proceedBtn).performClick()
        settle(f)
        val saved = reached("api/food/savefoods")
        assertTrue(saved["fb_itemStrDescription"]!!, saved["fb_itemStrDescription"]!!.startsWith("Cold Drink 500 ml|F13|2|"))
        assertEquals("24000", saved["fb_totalprice"])   // 2 x 12000 (dp, in paise)
    }
}
