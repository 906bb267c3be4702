/*
 * Drives the food screen reached from a movie's show times: the hold countdown, the category tabs,
 * and the running price as a popcorn item is tapped, increased and decreased. It then checks the
 * setfood request sent on proceeding. It closes by checking that the transaction id sent with the
 * food appears in the earlier seat reservation.
 */
package com.privetix.booking

import android.os.Looper
import android.view.View
import com.privetix.R
import com.privetix.screens.row
import com.privetix.screens.ticket_summary.MTTicketSummaryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class FoodTest : BookingTest() {

    @Test
    fun itemsAreCountedTotalledAndAttachedToTheBooking() {
        logIn()
        val f = food() // booked from a movie's show times
        settle(f)
        // At 2:10 the warning point at minute 2 has passed; with expiry at 10, 10:00 − 2:10 =
        // 7:50, so the countdown text starts with "07:".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2).plusSeconds(10)) // the server's et 10, at 2
        assertTrue(texts(f).any { it.endsWith("mins remaining") && it.startsWith("07:") })
        assertTrue(texts(f).containsAll(listOf("ALL", "Popcorn", "Beverages", "Snacks")))
        assertShown(row(f, R.id.foodList).findViewById(R.id.tvFoodName))
        val row = foodRow(f, "Salted Popcorn (Regular)")
        row.performClick()
        // One tap adds one unit at 180; plus doubles that to 360, and minus brings it back to 180.
        assertEquals("₹ 180.0", text(f, R.id.fprice_text))
        foodRow(f, "Salted Popcorn (Regular)").findViewById<View>(R.id.plus).performClick()
        assertEquals("₹ 360.0", text(f, R.id.fprice_text))
        foodRow(f, "Salted Popcorn (Regular)").findViewById<View>(R.id.minus).performClick()
        assertEquals("₹ 180.0", text(f, R.id.fprice_text))

        assertShown(foodRow(f, "Salted Popcorn (Regular)").findViewById(R.id.plus))
        assertShown(f.findViewById(R.id.fprice_text)); assertShown(f.findViewById(R.id.proceedBtn))
        f.findViewById<View>(R.id.proceedBtn).performClick()
        val next = settle(f)!!
        assertEquals(MTTicketSummaryActivity::class.java.name, next.component!!.className)
        val sent = reached("api/trans/setfood")
        // Name, item code and quantity are joined by pipes; a quantity of 1 shows that the minus
        // undid the plus.
        assertTrue(sent["foods"]!!, sent["foods"]!!.startsWith("Salted Popcorn (Regular)|F11|1|"))
        // The let yields null when initTrans was never called, so comparing with true also fails
        // in that case.
        assertEquals(server.lastParams("api/trans/initTrans")?.let { server.lastRequest("api/trans/reserveseats").params["reserve"]!!.contains(sent["transid"]!!) }, true)
    }
}
