/*
 * Exercises the seat layout. Choosing and dropping seats updates the count, seat list and price,
 * and proceeding reserves the seat and opens food with the booking data. A second layout then
 * finds the seat taken. The second test keeps two layouts open on the same show, reserves A3 from
 * one, and checks that the other is refused, reloaded and able to proceed with A4 exactly once.
 */
package com.privetix.booking

import com.privetix.R
import com.privetix.screens.food.MTFoodActivity
import com.privetix.utils.PaymentIntentData
import org.junit.Assert.assertEquals
import org.junit.Test

class SeatLayoutTest : BookingTest() {

    @Test
    fun chosenSeatsAreTotalledReservedAndCarriedToFoodAndThenTaken() {
        logIn()
        val seats = seatLayout()
        settle(seats)
        assertShown(seat(seats, "A3")); assertShown(seat(seats, "E10"))
        seat(seats, "A3").performClick(); seat(seats, "B1").performClick()
        assertEquals("2 Seats Selected", text(seats, R.id.no_of_seat))
        assertEquals("Seats: A3,B1", text(seats, R.id.seat_no))
        // The price covers both chosen seats and shows no decimals, unlike the summary totals.
        assertEquals("₹ 700", text(seats, R.id.price_text))
        // A second tap on a chosen seat deselects it.
        seat(seats, "B1").performClick()
        assertEquals("1 Seats Selected", text(seats, R.id.no_of_seat))

        assertShown(seats.findViewById(R.id.proceed_btn))
        seats.findViewById<android.view.View>(R.id.proceed_btn).performClick()
        val next = settle(seats)!!
        assertEquals(MTFoodActivity::class.java.name, next.component!!.className)
        // Splitting "api/trans/initTrans/101" on slashes gives api, trans, initTrans, 101, so
        // index 3 is the cinema code.
        assertEquals("101", server.lastRequest("api/trans/initTrans").path.split("/")[3])
        // The reserve parameter is JSON text; the check looks for A3 as the seat booking id.
        assertEquals(true, reached("api/trans/reserveseats")["reserve"]!!.contains("\"seatBookingId\":\"A3\""))
        val data = next.getParcelableExtra<PaymentIntentData>("ticket_booking_details")!!
        // One seat, since B1 was deselected before proceeding.
        assertEquals(1, data.selectedSeats)

        val again = seatLayout() // another user's view of the show: A3 is taken
        settle(again)
        seat(again, "A3").performClick()
        // The tap on the taken seat selects nothing.
        assertEquals("No Seats Selected", text(again, R.id.no_of_seat))
    }

    @Test
    fun aSeatTakenMeanwhileIsRefusedAndTheNextChoiceOpensFoodOnce() {
        logIn()
        val mine = seatLayout(); settle(mine)
        val other = seatLayout(); settle(other)
        seat(other, "A3").performClick()
        other.findViewById<android.view.View>(R.id.proceed_btn).performClick()
        settle(other)

        seat(mine, "A3").performClick()
        mine.findViewById<android.view.View>(R.id.proceed_btn).performClick()
        // The refused reservation starts no screen.
        assertEquals(null, settle(mine))
        assertEquals(true, ok()) // "Seat A3 has just been taken": the layout is loaded again
        settle(mine)
        seat(mine, "A4").performClick()
        mine.findViewById<android.view.View>(R.id.proceed_btn).performClick()
        assertEquals(MTFoodActivity::class.java.name, settle(mine)!!.component!!.className)
        // After settle has taken the food intent, no second one is queued, so food opened only
        // once.
        assertEquals(null, org.robolectric.Shadows.shadowOf(mine).nextStartedActivity)
        // Counting reserve requests that carry A4 shows the second choice was reserved only once.
        assertEquals(1, server.requests().count { it.path == "api/trans/reserveseats" && it.params["reserve"]!!.contains("A4") })
    }
}
