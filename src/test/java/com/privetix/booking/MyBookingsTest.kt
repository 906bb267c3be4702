/*
 * Follows a booking from its summary to being marked paid, then through the home screen's bookings
 * tab. It checks the list request for user U1, the single row, the ticket screen it opens, the
 * add-food button that opens food for that booking, and the past tab. The list is measured and
 * laid out by hand at 1000 by 5000 so that it creates the child rows read by getChildAt and texts.
 */
package com.privetix.booking

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.privetix.R
import com.privetix.screens.row
import com.privetix.screens.food.MTFoodActivity
import com.privetix.screens.home.MTHomeActivity
import com.privetix.screens.ticket.MTTicketActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MyBookingsTest : BookingTest() {

    @Test
    fun aPaidBookingIsListedOpensItsTicketAndTakesFood() {
        logIn()
        val s = summary()
        settle(s)
        // The id comes from the summary's ticket-details request, so the booking marked paid is
        // the one just made.
        val booking = reached("api/trans/tckdetails")["bookingid"]!!
        assertTrue(server.markPaid(booking))

        val home = launch(MTHomeActivity::class.java)
        settle(home)
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navigation_bookings
        settle(home)
        assertEquals("U1", reached("api/history/myticketnew")["userid"])
        assertShown(row(home, R.id.ticketList).findViewById(R.id.addFood))
        val list = home.findViewById<RecyclerView>(R.id.ticketList)
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        // Exactly one row is expected in the upcoming list before the past tab is opened.
        assertEquals(1, list.adapter!!.itemCount)
        assertTrue(texts(home).contains("The Monsoon Line"))

        list.getChildAt(0).performClick()
        val ticket = settle(home)!!
        assertEquals(MTTicketActivity::class.java.name, ticket.component!!.className)
        val t = follow(ticket)
        settle(t)
        assertEquals(booking, reached("api/history/myticketsingle")["bookingid"])
        assertEquals("A3", text(t, R.id.seat_data))

        // The same first child is used again after the ticket screen opened; the list is not laid
        // out anew here.
        list.getChildAt(0).findViewById<View>(R.id.addFood).performClick()
        val food = settle(home)!!
        assertEquals(MTFoodActivity::class.java.name, food.component!!.className)
        settle(follow(food))
        assertEquals(booking, reached("api/food/getfoods")["cbookid"])

        home.findViewById<View>(R.id.pastTab).performClick()
        // Switching to the past tab changes the list's contents, so it must be laid out again
        // before its texts can be read.
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        assertTrue(texts(home).contains("Starfall Academy"))
    }
}
