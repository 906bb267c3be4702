/*
 * Walks from the home movie list to one movie's details and checks the screen against the fake
 * server's movie, then its trailer and Book actions. The details request is checked by its mid
 * parameter, and texts collects every shown string to compare with the expected values. Each tap's
 * started intent comes from settle; the player intent is also opened with follow so the loaded
 * video id can be read.
 */
package com.privetix.screens.moviedetails

import android.view.View
import com.google.android.youtube.player.YouTubePlayerView
import com.privetix.JobTest
import com.privetix.R
import com.privetix.screens.home.MTHomeActivity
import com.privetix.screens.player.MTPlayerActivity
import com.privetix.screens.row
import com.privetix.screens.showtime.MTShowTimeActivity
import com.privetix.screens.signedIn
import com.privetix.screens.texts
import com.privetix.utils.Config
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A movie's details, its trailer and its Book button. */
class MovieDetailsTest : JobTest() {
    @Test
    fun detailsShowTheMovieTrailerPlaysItsVideoAndBookOpensShowTimes() {
        signedIn()
        val home = launch(MTHomeActivity::class.java)
        settle(home)
        // Tapping the first movie row opens details for movie 5001, which is fetched by that id.
        row(home, R.id.movieList).performClick()
        val details = follow(settle(home))
        settle(details)
        assertEquals("5001", reached("api/content/getmovie")["mid"])
        val shown = texts(details.window.decorView)
        // The collected texts are passed as the failure message, so a mismatch prints everything
        // actually shown.
        assertTrue(shown.toString(), shown.containsAll(listOf("The Monsoon Line", "Arjun Mehta, Kavya Iyer, Rohan Das", "Meera Kulkarni",
            "Hindi", "English", "Drama, Thriller", "2 hrs 12 mins", "UA", "Book")))
        assertTrue(shown.any { it.startsWith("A signal engineer") })
        val english = details.findViewById<android.widget.LinearLayout>(R.id.language_ll).getChildAt(1)   // "English, CC, AD"
        // Each language row shows its CC, AD and RST icons separately: English has the first two
        // and not the third.
        assertEquals(View.VISIBLE, english.findViewById<View>(R.id.image_cc).visibility)
        assertEquals(View.VISIBLE, english.findViewById<View>(R.id.image_ad).visibility)
        assertEquals(View.GONE, english.findViewById<View>(R.id.image_rst).visibility)

        assertShown(details.findViewById(R.id.imgPlayIcon))
        assertShown(details.findViewById(R.id.movie_description_TextVw))
        details.findViewById<View>(R.id.imgPlayIcon).performClick()
        val play = settle(details)!!
        val url = play.getStringExtra("youtube_url")!!
        assertEquals(MTPlayerActivity::class.java.name, play.component!!.className)
        val player = follow(play)
        // The player's video id must equal both what Config.getVideoCode extracts from the
        // youtube_url extra and the fixed expected id, so the extraction and the data are each
        // checked.
        assertEquals(Config().getVideoCode(url), player.findViewById<YouTubePlayerView>(R.id.youtube_view).player.videoId)
        assertEquals("mnsnline01", player.findViewById<YouTubePlayerView>(R.id.youtube_view).player.videoId)

        assertShown(details.findViewById(R.id.book_pc_text))
        details.findViewById<View>(R.id.book_pc_text).performClick()
        val times = settle(details)!!
        assertEquals(MTShowTimeActivity::class.java.name, times.component!!.className)
        // Book passes the same movie id on to the show times screen.
        assertEquals("5001", times.getStringExtra("movieId"))
    }
}
