/*
 * Starts the app from its launch intent with a signed-in Mumbai user and follows the splash screen
 * to home. On home it checks the Movies list and its switch to the coming-soon grid, then a
 * pull-to-refresh that must load the list once more. Finally it opens a movie's details and its
 * show times. The server's request log is the measure for both the first loads and the refresh.
 */
package com.privetix.screens.home

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.privetix.JobTest
import com.privetix.R
import com.privetix.screens.moviedetails.MTMovieDetailsActivity
import com.privetix.screens.idle
import com.privetix.screens.row
import com.privetix.screens.showtime.MTShowTimeActivity
import com.privetix.screens.signedIn
import com.privetix.screens.tapText
import com.privetix.screens.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The Movies tab of home. */
class HomeMoviesTest : JobTest() {
    @Test
    fun moviesTabListsTheCitysMoviesRefreshesAndOpensDetailsAndShowTimes() {
        signedIn("Mumbai")
        val splash = follow(app.packageManager.getLaunchIntentForPackage(app.packageName))   // the app's start
        // The splash screen's next intent must lead to MTHomeActivity.
        val home = follow(settle(splash))
        assertEquals(MTHomeActivity::class.java, home.javaClass)
        settle(home)
        val screen = home.window.decorView
        assertEquals("Mumbai", reached("api/content/nowshowingnew2")["city"])
        assertEquals("Mumbai", reached("api/content/comingsoon")["city"])
        assertTrue(texts(screen).containsAll(listOf("The Monsoon Line", "UA • Hindi, English", "Starfall Academy", "Red Fort Heist")))
        // "Paper Boats" is a coming-soon title, so it must not be shown in the now-showing list.
        assertFalse(texts(screen).contains("Paper Boats"))

        tapText(screen, "Cinemas")   // the coming-soon grid
        idle()
        assertTrue(texts(screen).containsAll(listOf("Paper Boats", "Deep Current")))
        assertFalse(texts(screen).contains("The Monsoon Line"))
        tapText(screen, "Movies")
        idle()
        assertTrue(texts(screen).contains("The Monsoon Line"))

        // The count is taken before the refresh, so the check below is that exactly one more load
        // happens.
        val loads = server.requests().count { it.path == "api/content/nowshowingnew2" }
        val refresh = home.findViewById<SwipeRefreshLayout>(R.id.pullToRefresh)
        refresh.isRefreshing = true
        // Setting isRefreshing from code does not call the listener, so the private mListener is
        // read by reflection and called the way a pull gesture would.
        SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .let { (it.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh() }
        settle(home)
        assertEquals(loads + 1, server.requests().count { it.path == "api/content/nowshowingnew2" })
        // After the reload the refreshing indicator must be turned off.
        assertFalse(refresh.isRefreshing)

        row(home, R.id.movieList).performClick()
        val details = settle(home)!!
        assertEquals(MTMovieDetailsActivity::class.java.name, details.component!!.className)
        assertEquals("5001", details.getStringExtra("movieId"))
        // Book on the second row goes straight to show times, skipping the details screen.
        row(home, R.id.movieList, 1).findViewById<android.view.View>(R.id.tvBook).performClick()
        val times = settle(home)!!
        assertEquals(MTShowTimeActivity::class.java.name, times.component!!.className)
        assertEquals("Starfall Academy", times.getStringExtra("movieName"))
    }
}
