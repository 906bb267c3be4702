/*
 * Opens search from home, types two queries and checks both the request and the listed results,
 * then taps one result of each kind. The query and the signed-in city go to content/search, texts
 * reads the result list, and tapText taps an entry by its shown text.
 */
package com.privetix.screens.search

import android.view.View
import android.widget.EditText
import com.privetix.JobTest
import com.privetix.R
import com.privetix.screens.cinema.MTCinemaActivity
import com.privetix.screens.home.MTHomeActivity
import com.privetix.screens.moviedetails.MTMovieDetailsActivity
import com.privetix.screens.signedIn
import com.privetix.screens.tapText
import com.privetix.screens.texts
import org.junit.Assert.assertEquals
import org.junit.Test

/** Search from home; a movie opens its details, a cinema its sessions. */
class SearchTest : JobTest() {
    @Test
    fun typingFindsMoviesAndCinemasWhichOpenTheirScreens() {
        signedIn()
        val home = launch(MTHomeActivity::class.java)
        settle(home)
        assertShown(home.findViewById(R.id.searchBtn))
        home.findViewById<View>(R.id.searchBtn).performClick()
        val search = follow(settle(home))
        val box = search.findViewById<EditText>(R.id.titleTextSearch)
        val list = search.findViewById<View>(R.id.searchList)

        // Setting the text alone runs the search; no submit control is tapped.
        box.setText("privetix")
        settle(search)
        assertEquals("privetix", reached("api/content/search")["text"])
        assertEquals("Mumbai", reached("api/content/search")["city"])
        // Both cinemas match, and the list must hold exactly these two in this order.
        assertEquals(listOf("Privetix Central", "Privetix Andheri"), texts(list))
        tapText(list, "Privetix Andheri")
        val cinema = settle(search)!!
        assertEquals(MTCinemaActivity::class.java.name, cinema.component!!.className)
        // A cinema result opens the cinema screen with its id.
        assertEquals("102", cinema.getStringExtra("cinemaID"))

        // The second query replaces the first, so the list must drop the cinemas and show only the
        // matching movie.
        box.setText("heist")
        settle(search)
        assertEquals(listOf("Red Fort Heist"), texts(list))
        tapText(list, "Red Fort Heist")
        val details = settle(search)!!
        assertEquals(MTMovieDetailsActivity::class.java.name, details.component!!.className)
        assertEquals("5003", details.getStringExtra("movieId"))
    }
}
