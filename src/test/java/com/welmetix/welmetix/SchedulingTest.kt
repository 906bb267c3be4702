/*
 * Subscribes tok-1, schedules a push through the SDK and checks that the push server stored it for
 * that token, with each field as given and bid 1001.
 */
package com.welmetix.welmetix

import org.junit.Assert.assertEquals
import org.junit.Test

/** scheduleNotification asks the server to schedule a push for this device. */
class SchedulingTest : SdkTest() {
    @Test
    fun scheduledPushReachesTheServerForThisDevice() {
        start()
        subscribe("tok-1")

        api.scheduleNotification("n-501", "tag-1", "2026-12-24 18:00:00", "Dune tonight", "Seats left", "privetix://movie/12", "${push.baseUrl()}img/icon-dune.png")
        // The request goes out in the background, so the test waits until the server lists it.
        await { push.scheduled("tok-1").isNotEmpty() }
        val s = push.scheduled("tok-1")[0]
        assertEquals(listOf("n-501", "tag-1", "2026-12-24 18:00:00", "Dune tonight", "Seats left", "privetix://movie/12"),
            listOf(s.nid, s.tag, s.time, s.title, s.message, s.url))
        assertEquals("1001", s.params["bid"])
    }
}
