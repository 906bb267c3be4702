package com.privetix.booking

import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import com.privetix.R
import com.privetix.screens.home.MTHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class SessionTimerTest : BookingTest() {

    private fun minutes(m: Long, s: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(m).plusSeconds(s))

    @Test
    fun warnsAtTheAlertTimeExtendsAndOnExpiryCancels() {
        logIn()
        val s = summary()
        settle(s)
        val banner = s.findViewById<RelativeLayout>(R.id.errorLayoutT)
        minutes(1, 30)
        assertEquals(0, banner.childCount)
        minutes(0, 40) // the server's et 10, at 2: the warning from minute 2, the expiry at 10
        assertNull(server.lastRequest("api/trans/canceltrans"))
        assertEquals(View.VISIBLE, banner.visibility)
        assertTrue(texts(s).any { it.endsWith("mins remaining") && it.startsWith("07:") })

        banner.findViewById<View>(R.id.btnRefresh).performClick()
        settle(s)
        val extend = server.lastParams("api/trans/extendtrans")
        assertEquals("ANDROID", extend["pt"]); assertNotEquals("ANDROID", extend["did"])
        minutes(9, 50)
        assertNull(server.lastRequest("api/trans/canceltrans"))
        minutes(0, 20)
        settle(s)
        val cancel = server.lastParams("api/trans/canceltrans")
        assertEquals("ANDROID", cancel["pt"]); assertEquals(extend["transid"], cancel["transid"])
        assertTrue(ok())
        assertEquals(MTHomeActivity::class.java.name, settle(s)!!.component!!.className)
    }
}
