/*
 * Opens the profile from the account tab, edits the personal details and drives the Language and
 * Theatre preference tabs, checking each request the fake server receives. The profile is built
 * with Robolectric.buildActivity so the same controller can recreate it at the end. The edit
 * screen's result is handed back by hand through receiveResult. Every preference tap posts to
 * setprefrenences and reached returns only the latest parameters, so each check must directly
 * follow its tap.
 */
package com.privetix.screens.profile

import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.privetix.JobTest
import com.privetix.R
import com.privetix.screens.home.accountTab
import com.privetix.screens.home.open
import com.privetix.screens.home.signIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The profile from My account: personal details, edit profile, and the preference tabs. */
class ProfileTest : JobTest() {

    @Test
    fun editKeepsUnchangedDatesAndTabsStoreLikes() {
        // Fixes the device id so the did parameter sent with each preference change is known in
        // advance.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "dev-1")
        signIn()
        // Keeping the controller from buildActivity is what allows screen.recreate below;
        // open(accountTab(), R.id.viewMain) gives the intent for the profile.
        val screen = Robolectric.buildActivity(MTProfileActivity::class.java, open(accountTab(), R.id.viewMain)).setup()
        val profile = screen.get()
        settle(profile)
        val tabs = profile.findViewById<TabLayout>(R.id.sliding_tabs)
        assertEquals(listOf("Personal", "Language", "Genre", "Theatre"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals("Asha Rao", profile.findViewById<TextView>(R.id.user_name).text.toString())
        assertEquals("12 Apr, 1990", profile.findViewById<TextView>(R.id.user_dob).text.toString())

        assertShown(profile.findViewById(R.id.edit_profile_ll))
        profile.findViewById<View>(R.id.edit_profile_ll).performClick()
        // The started intent is kept because receiveResult needs it to route the edit screen's
        // result back to the profile.
        val editing = shadowOf(profile).nextStartedActivity
        val edit = follow(editing)
        edit.findViewById<EditText>(R.id.user_ed_name).setText("Asha R Rao")
        edit.findViewById<EditText>(R.id.user_ed_status).setText("Single")
        edit.findViewById<View>(R.id.submit_btn).performClick()
        settle(edit)
        val saved = reached("api/user/editprofile")
        assertEquals("Asha R Rao", saved["name"])
        assertEquals("12 Apr, 1990", saved["dob"]) // the date shown, not blanked
        // Hands the edit screen's result code and data to the profile, which must then show the
        // edited name.
        shadowOf(profile).receiveResult(editing, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        assertEquals("Asha R Rao", profile.findViewById<TextView>(R.id.user_name).text.toString())

        val pager = profile.findViewById<ViewPager>(R.id.viewpager1)
        pager.currentItem = 1
        settle(profile)
        // requireView fails unless the Language tab's fragment already has a view, so the pager
        // has to be moved to it and settled first.
        val language = (pager.adapter as PagerAdapter).getItem(1).requireView()
        val other = language.findViewById<ViewGroup>(R.id.flexboxLayoutunselected)
        val first = other.getChildAt(0).findViewById<TextView>(R.id.tvText).text.toString()
        // Tapping an unselected language likes it: a request goes out with type lang and is_like
        // true, and the language moves to the selected box.
        other.getChildAt(0).performClick()
        settle(profile)
        val like = reached("api/user/setprefrenences")
        assertEquals(listOf("dev-1", "ANDROID", "lang", "true"), listOf(like["did"], like["pt"], like["type"], like["is_like"]))
        val liked = language.findViewById<ViewGroup>(R.id.flexboxLayoutselected)
        assertEquals(first, liked.getChildAt(0).findViewById<TextView>(R.id.tvText).text.toString())
        liked.getChildAt(0).performClick()
        settle(profile)
        val unlike = reached("api/user/setprefrenences")
        // Tapping it again in the selected box unlikes it; this check leaves out type and needs
        // is_like false.
        assertEquals(listOf("dev-1", "ANDROID", "false"), listOf(unlike["did"], unlike["pt"], unlike["is_like"]))

        pager.currentItem = 3
        settle(profile)
        val theatre = (pager.adapter as PagerAdapter).getItem(3).requireView()
        theatre.findViewById<View>(R.id.imSearch).performClick()
        val rows = theatre.findViewById<RecyclerView>(R.id.theatresRecycView)
        // Measuring and laying out by hand makes the RecyclerView bind its rows so getChildAt(0)
        // exists.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 4000)
        rows.getChildAt(0).findViewById<View>(R.id.llClick).performClick()
        settle(profile)
        val theatreLike = reached("api/user/setprefrenences")
        assertEquals(listOf("theater", "true", "ANDROID"), listOf(theatreLike["type"], theatreLike["is_like"], theatreLike["pt"]))
        theatre.findViewById<View>(R.id.imSearch).performClick()
        settle(profile)
        val search = theatre.findViewById<EditText>(R.id.searchTextView)
        // Typing the first three letters of the first theatre's title, then appending text no
        // title contains, must leave the list with no rows.
        search.setText(rows.getChildAt(0).findViewById<TextView>(R.id.titleT).text.take(3))
        settle(profile)
        search.append(" no such cinema")
        settle(profile)
        assertEquals(0, rows.childCount) // no stale rows

        screen.recreate() // turned, all four tabs built
        val turned = screen.get()
        settle(turned)
        // After recreation the Personal tab must still show the edited name, not the one loaded
        // before the edit.
        turned.findViewById<ViewPager>(R.id.viewpager1).currentItem = 0
        settle(turned)
        assertEquals("Asha R Rao", turned.findViewById<TextView>(R.id.user_name).text.toString())
    }
}
