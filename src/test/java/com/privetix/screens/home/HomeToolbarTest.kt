package com.privetix.screens.home

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.privetix.JobTest
import com.privetix.R
import com.privetix.screens.scanner.MTScannerActivity
import com.privetix.screens.idle
import com.privetix.screens.signedIn
import com.privetix.screens.viewWithText
import com.welmetix.welmetix.center.NotificationsListActivity
import com.welmetix.welmetix.center.NotificationsListDetails
import welmetix.adapter.CenterPushManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The home toolbar's notification centre (its title bar readable, its close button closing it) and the floating scan button. */
class HomeToolbarTest : JobTest() {
    @Test
    fun bellOpensTheNotificationCentreAndTheFloatingButtonTheScanner() {
        signedIn()
        val home = launch(MTHomeActivity::class.java)
        settle(home)
        assertEquals("Mumbai", home.findViewById<android.widget.TextView>(R.id.subTitleText).text.toString())
        val counter = home.findViewById<android.widget.TextView>(R.id.counter)
        assertEquals(View.GONE, counter.visibility)   // nothing unread
        // the SDK's centre reports three unread notifications to the count callback home registered on resume
        CenterPushManager(home).refreshNotifications(ArrayList((1..3).map { NotificationsListDetails().apply { nid = "n$it" } }))
        idle()
        assertEquals(View.VISIBLE, counter.visibility)
        assertEquals("3", counter.text.toString())

        assertShown(home.findViewById(R.id.notiFication))
        home.findViewById<View>(R.id.notiFication).performClick()
        val centre = follow(settle(home))
        assertEquals(NotificationsListActivity::class.java.name, centre.javaClass.name)
        // the centre's title bar is the app's red, under its white title and close button
        val title = viewWithText(centre.window.decorView, "Notifications") as TextView
        val bar = title.parent as ViewGroup
        assertEquals(0xFFB71C1C.toInt(), (bar.background as ColorDrawable).color)
        assertEquals(Color.WHITE, title.currentTextColor)
        touch(bar.getChildAt(1) as ImageButton)
        assertTrue(centre.isFinishing)
        home.findViewById<View>(R.id.fabButton).performClick()
        assertEquals(MTScannerActivity::class.java.name, settle(home)!!.component!!.className)
    }
}
