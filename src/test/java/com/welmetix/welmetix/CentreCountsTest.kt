/*
 * Subscribes a device, then checks that the centre's data list, the unread count and the centre
 * count all match what the push server holds for tok-5.
 */
package com.welmetix.welmetix

import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test

/** The host gets the centre's data and its unread counts. */
class CentreCountsTest : SdkTest() {
    @Test
    fun hostGetsTheCentresNotificationsAndUnreadCounts() {
        start()
        subscribe("tok-5")
        val held = push.notifications("tok-5")

        var data: JSONArray? = null
        // The listener is answered asynchronously; data stays null until then, which is what the
        // await polls.
        api.getNotificationDataListener({ data = it }, 0)
        await { data != null }
        assertEquals(held.size, data!!.length())
        assertEquals(held[0]["title"].asString, data!!.getJSONObject(0).getString("title"))

        // -1 marks no answer yet; the await below waits for the count to reach 0 or more.
        var count = -1
        api.getNotificationCount { count = it }
        var counts: JSONObject? = null
        api.getNotificationCenterCount({ counts = it }, null)
        await { count >= 0 && counts != null }
        assertEquals(held.size, count)
        assertEquals(held.size, counts!!.getInt("totalCount"))
    }
}
