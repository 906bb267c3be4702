/*
 * Walks the home Cinemas tab and one cinema's session screen for a signed-in Mumbai user. It
 * checks which parameters reached the fake server, which texts the screens show, and which intents
 * the app starts. cinemasTab is the shared way in: it stores the sign-in, launches home, and
 * switches the bottom navigation to the navigation_notifications item. Each test then finds rows
 * by adapter position, taps them, and follows the resulting intent to the next activity, where it
 * expects cinemas 101 and 102 and their movies and show times.
 */
package com.privetix.screens.cinema

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.privetix.JobTest
import com.privetix.R
import com.privetix.adapters.CinemaDetailsAdapter
import com.privetix.models.CinemaSessionResponse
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
import org.robolectric.Shadows.shadowOf

/** Jobs 4 and 5: the Cinemas tab, directions, and a cinema's sessions. */
class CinemasTest : JobTest() {
    /**
     * settle runs first so home finishes its first load, and again after the tab switch so the
     * cinema list is loaded and bound.
     */
    private fun cinemasTab(): MTHomeActivity {
        signedIn()
        val home = launch(MTHomeActivity::class.java)
        settle(home)
        // Setting selectedItemId is how the test picks the tab; the title check below confirms
        // that this item shows Cinemas.
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navigation_notifications
        settle(home)
        return home
    }

    @Test
    fun cinemasTabListsTheCitysCinemasHandsDirectionsToMapsAndOpensACinema() {
        val home = cinemasTab()
        assertEquals("Cinemas", home.findViewById<android.widget.TextView>(R.id.titleText).text.toString())
        // reached gives the parameters of the call to that path, here the city stored by signedIn.
        assertEquals("Mumbai", reached("api/content/alltheater")["city"])
        assertTrue(texts(home.window.decorView).containsAll(listOf("Privetix Central", "12 Marine Drive, Churchgate, Mumbai 400020", "Privetix Andheri")))

        // Visibility is asserted first, so a hidden directions button fails here and not just
        // through the click.
        assertShown(row(home, R.id.notificationList).findViewById(R.id.getDirection))
        row(home, R.id.notificationList).findViewById<View>(R.id.getDirection).performClick()
        // nextStartedActivity returns the intent the directions tap started.
        val maps = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, maps.action)
        assertEquals("com.google.android.apps.maps", maps.`package`)
        // The data string is also the failure message, so a wrong map URI is printed in full; the
        // check is for the first cinema's "latitude,longitude" pair.
        assertTrue(maps.dataString, maps.dataString!!.contains("18.9432,72.8236"))

        // Position 1 is the second cinema, which is why id 102 and "Privetix Andheri" are
        // expected.
        row(home, R.id.notificationList, 1).performClick()
        // settle returns the intent that the tap started; the !! fails the test if no activity was
        // started.
        val cinema = settle(home)!!
        assertEquals(MTCinemaActivity::class.java.name, cinema.component!!.className)
        assertEquals("102", cinema.getStringExtra("cinemaID"))
        assertEquals("Privetix Andheri", cinema.getStringExtra("cinemaName"))
    }

    @Test
    fun cinemaSessionsShowTheDaysMoviesAndShowsAndAShowOpensItsSeatLayout() {
        val home = cinemasTab()
        row(home, R.id.notificationList).performClick()
        val cinema = follow(settle(home))
        settle(cinema)
        assertEquals("101", reached("api/content/csessionsfilters")["cid"])
        val strip = cinema.findViewById<LinearLayout>(R.id.llScrollParent)
        // At least three days must be listed so that index 1 exists as the day after the first.
        assertTrue(strip.childCount >= 3)
        strip.getChildAt(1).performClick()   // the next day
        settle(cinema)
        // Each day view carries its Bd as its tag, and the date sent to the server must be that
        // Bd's dt.
        val day = (strip.getChildAt(1).tag as CinemaSessionResponse.Bd).dt
        assertEquals(day, reached("api/content/csessionsfilters")["date"])
        val list = cinema.findViewById<RecyclerView>(R.id.cinema_showsList)
        val holder = list.findViewHolderForAdapterPosition(0) as CinemaDetailsAdapter.ViewHolder
        val before = texts(holder.itemView)
        assertTrue(before.contains("The Monsoon Line"))
        (list.adapter as CinemaDetailsAdapter).onBindViewHolder(holder, 0)   // bound again, as a recycled row is when scrolled back
        // Binding again must give the same texts, so a rebind must not add or drop views inside
        // the row.
        assertEquals(before, texts(holder.itemView))
        val shown = texts(cinema.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("12 Marine Drive, Churchgate, Mumbai 400020", "The Monsoon Line", "Starfall Academy",
            "Red Fort Heist", "09:30 AM", "11:00 AM", "07:45 PM")))

        val movies = row(cinema, R.id.cinema_showsList).findViewById<android.view.ViewGroup>(R.id.movieView)
        // The show time's parent is checked because that is the view tapped next.
        assertShown(firstWithId(movies, R.id.show_time)!!.parent as View)
        val last = movies.getChildAt(movies.childCount - 1)
        assertShown(last)
        // Top and bottom values come from layout, so this holds only if the movie views sit one
        // below another instead of overlapping.
        assertTrue(last.top >= movies.getChildAt(0).bottom)   // each movie's rows stack under the one before
        // tapFirstShow also confirms every dialog that has a positive button until none is
        // showing.
        tapFirstShow(row(cinema, R.id.cinema_showsList))
        val seats = settle(cinema)!!
        assertEquals(MTSeatLayoutActivity::class.java.name, seats.component!!.className)
        // The first cinema row was opened, so its id 101 must carry through to the seat layout.
        assertEquals("101", seats.getStringExtra("cinemaID"))
        assertEquals("The Monsoon Line", seats.getStringExtra("movieName"))
    }
}
