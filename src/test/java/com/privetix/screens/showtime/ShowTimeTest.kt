/*
 * Opens show times from a home movie row's Book button, then changes the date and opens the first
 * show's seat layout. Each child of the date strip carries its day as a tag, which the test uses
 * to check the date sent to msessionsnewfilters. The seat screen's extras are checked before
 * following it to see the layout request.
 */
package com.privetix.screens.showtime

import android.widget.LinearLayout
import com.privetix.JobTest
import com.privetix.R
import com.privetix.models.ShowSessionResponse
import com.privetix.screens.home.MTHomeActivity
import com.privetix.screens.firstWithId
import com.privetix.screens.row
import com.privetix.screens.seatlayout.MTSeatLayoutActivity
import com.privetix.screens.signedIn
import com.privetix.screens.tapFirstShow
import com.privetix.screens.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A movie's show times by date and cinema; a show opens its seat layout. */
class ShowTimeTest : JobTest() {
    @Test
    fun dateStripAndCinemasShowTheDaysShowsAndAShowOpensItsSeatLayout() {
        signedIn()
        val home = launch(MTHomeActivity::class.java)
        settle(home)
        assertShown(row(home, R.id.movieList).findViewById(R.id.tvBook))
        row(home, R.id.movieList).findViewById<android.view.View>(R.id.tvBook).performClick()
        val times = follow(settle(home))
        settle(times)
        assertEquals("5001", reached("api/content/msessionsnewfilters")["mid"])
        val strip = times.findViewById<LinearLayout>(R.id.llScrollParent)
        // The strip needs at least three days, so index 1 exists and is the next day.
        assertTrue(strip.childCount >= 3)
        assertTrue(texts(times.window.decorView).containsAll(listOf("Privetix Central", "Privetix Andheri")))

        assertShown(strip.getChildAt(1))
        strip.getChildAt(1).performClick()   // the next day
        settle(times)
        // The tapped child's tag is its Dy, and its dt must be the date the refreshed request
        // sent.
        val day = (strip.getChildAt(1).tag as ShowSessionResponse.Dy).dt
        assertEquals(day, reached("api/content/msessionsnewfilters")["date"])
        assertTrue(texts(times.window.decorView).containsAll(listOf("09:30 AM", "01:15 PM", "06:45 PM", "10:10 PM")))

        // firstWithId finds the first show_time view in the first cinema row, and its parent must
        // be visible.
        assertShown(firstWithId(row(times, R.id.showsList), R.id.show_time)!!.parent as android.view.View)
        val rows = row(times, R.id.showsList).findViewById<android.view.ViewGroup>(R.id.movieView)
        assertTrue(rows.getChildAt(rows.childCount - 1).top >= rows.getChildAt(0).bottom)   // the shows stack under the cinema's name
        tapFirstShow(row(times, R.id.showsList))
        val seats = settle(times)!!
        assertEquals(MTSeatLayoutActivity::class.java.name, seats.component!!.className)
        assertEquals("101", seats.getStringExtra("cinemaID"))
        // currentShowIndex 0 together with shows[0] at 09:30 AM shows that the seat screen gets
        // the cinema's show list with the tapped show first.
        assertEquals(0, seats.getIntExtra("currentShowIndex", -1))
        @Suppress("UNCHECKED_CAST")
        val shows = seats.getSerializableExtra("showList") as List<ShowSessionResponse.S>
        assertEquals("09:30 AM", shows[0].st)
        settle(follow(seats))
        // Opening the seat screen requests the layout by cinema id 101 followed by the show's sid.
        assertTrue(server.requests().any { it.path == "api/trans/getseatlayoutnew/101/" + shows[0].sid })
    }
}
