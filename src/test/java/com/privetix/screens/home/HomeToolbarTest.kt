package com.privetix.screens.home

import android.view.View
import com.privetix.JobTest
import com.privetix.R
import com.privetix.screens.scanner.MTScannerActivity
import com.privetix.screens.idle
import com.privetix.screens.signedIn
import com.welmetix.welmetix.center.NotificationsListActivity
import com.welmetix.welmetix.center.NotificationsListDetails
import welmetix.adapter.CenterPushManager
import org.junit.Assert.assertEquals
import org.junit.Test

/** Job 10: the home toolbar's notification centre and the floating scan button. */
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
        assertEquals(NotificationsListActivity::class.java.name, settle(home)!!.component!!.className)
        home.findViewById<View>(R.id.fabButton).performClick()
        assertEquals(MTScannerActivity::class.java.name, settle(home)!!.component!!.className)
    }
}
