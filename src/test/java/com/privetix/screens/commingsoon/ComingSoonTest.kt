/*
 * Opens Coming soon from the My account tab and checks its four language tabs, the server calls
 * behind them, and that a movie opens its details without a Book option. The activity is built
 * from the intent the account tap produced and then recreated, so everything checked afterwards
 * runs on the recreated instance.
 */
package com.privetix.screens.commingsoon

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.privetix.JobTest
import com.privetix.R
import com.privetix.screens.home.MTHomeActivity
import com.privetix.screens.moviedetails.MTMovieDetailsActivity
import com.privetix.screens.signedIn
import com.privetix.screens.tapText
import com.privetix.screens.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** Coming soon from My account, by language; a movie opens its details without Book. */
class ComingSoonTest : JobTest() {
    @Test
    fun fourLanguageTabsShowTheirGridsAndAMovieOpensDetailsWithoutBook() {
        signedIn()
        val home = launch(MTHomeActivity::class.java)
        settle(home)
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navigation_account
        settle(home)
        tapText(home.window.decorView, "Coming soon")
        // settle returns the intent the tap started, and setup then takes the activity through
        // create, start and resume.
        val screen = Robolectric.buildActivity(MTComingSoonActivity::class.java, settle(home)).setup()
        screen.recreate() // turned
        val soon = screen.get()
        settle(soon)
        val tabs = soon.findViewById<TabLayout>(R.id.sliding_tabs)
        assertEquals(listOf("ALL", "HINDI", "ENGLISH", "REGIONAL"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val pager = soon.findViewById<ViewPager>(R.id.viewpager1)
        // For a position that already has a fragment, instantiateItem returns that fragment, so
        // page() reads the current tab's view.
        fun page() = texts(((pager.adapter as FragmentStatePagerAdapter).instantiateItem(pager, pager.currentItem) as Fragment).requireView())
        assertTrue(page().containsAll(listOf("Paper Boats", "Deep Current")))

        // Index 2 is ENGLISH in the tab order asserted above.
        tabs.getTabAt(2)!!.select()
        settle(soon)
        // The set only proves that each of the four language values was requested at least once,
        // whatever the order or how often.
        assertEquals(setOf("All", "Hindi", "English", "Regional"), server.requests().filter { it.path == "api/content/comingsoon" }.map { it.params["lang"] }.toSet())
        assertTrue(page().contains("Deep Current"))
        // After the tab switch the grid must hold only English titles, so the Hindi title must be
        // absent.
        assertFalse(page().contains("Paper Boats"))
        tapText(soon.window.decorView, "Deep Current")
        val open = settle(soon)!!
        assertEquals(MTMovieDetailsActivity::class.java.name, open.component!!.className)
        val details = follow(open)
        settle(details)
        // mid 6002 is the id expected to be sent for "Deep Current".
        assertEquals("6002", reached("api/content/getmovie")["mid"])
        assertTrue(texts(details.window.decorView).contains("Deep Current"))
        // book_pc_text must be GONE, not just invisible, when details are opened from Coming soon.
        assertEquals(View.GONE, details.findViewById<View>(R.id.book_pc_text).visibility)
    }
}
