package com.welmetix.welmetix

import android.net.Uri
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Events and user identity go to the server when analytics is on, are queued while it is off and sent later. */
class EventsTest : SdkTest() {
    @Test
    fun eventsAndUserIdAreQueuedWhileAnalyticsIsOffAndSentWhenItComesOn() {
        push.analytics = false
        start()
        val results = mutableListOf<JSONObject>()
        api.getEventResponse { results.add(it) }

        api.event("ticket_booked", JSONObject().put("movie", "Dune"), "250", "session")
        api.userIdentifier("9876543210", JSONObject().put("city", "Pune"))
        await { results.isNotEmpty() }
        assertEquals("fail", results[0].getString("status"))
        assertTrue(sent("mobile/api/event").isEmpty())
        assertTrue(sent("mobile/api/user_identifier").isEmpty())

        // analytics switched on in the panel; a campaign link re-runs the SDK's initialize, which sends the queue
        push.analytics = true
        api.parseDeepLink(Uri.parse("privetix://home?utm_source=mail&nv_anal_id=c77"))
        await { sent("mobile/api/event").any { it["eventName"] == "ticket_booked" } && sent("mobile/api/user_identifier").isNotEmpty() }
        val event = sent("mobile/api/event").first { it["eventName"] == "ticket_booked" }
        assertEquals("ticket_booked", event["eventName"])
        assertEquals("250", event["ltv"])
        assertEquals("Dune", JSONObject(event["attributes"]).getString("movie"))
        assertEquals("Pune", JSONObject(push.lastParams("mobile/api/user_identifier")["params"]).getString("city"))
        assertEquals("c77", push.lastParams("mobile/api/initialize")["clickID"])

        results.clear()
        api.event("seat_selected", null, null, null)
        await { results.any { it.getString("eventName") == "seat_selected" } }
        assertEquals("success", results.last().getString("status"))
    }
}
