/*
 * Checks that an unpaid booking started from a cinema's show list returns there after the status
 * checks and the failure dialog's OK. The reopened cinema screen then asks for the sessions of
 * cinema 101.
 */
package com.privetix.booking

import com.privetix.screens.cinema.MTCinemaActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class FailurePathsTest : BookingTest() {

    @Test
    fun anUnpaidBookingFromACinemaReopensThatCinemasShows() {
        logIn()
        val p = payment(cinema = true)
        payFirstMode(p)
        repeat(3) { settle(p) }
        ok()
        val failed = settle(p)!!
        assertEquals(MTCinemaActivity::class.java.name, failed.component!!.className)
        settle(follow(failed))
        assertEquals("101", reached("api/content/csessionsfilters")["cid"])
    }
}
