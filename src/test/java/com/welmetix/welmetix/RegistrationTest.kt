package com.welmetix.welmetix

import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test

/** Job 1: the SDK registers the device on the app's start; Firebase's token is subscribed; categories on and off. */
class RegistrationTest : PushJobTest() {
    @Test
    fun startRegistersTheDeviceAndFirebaseTokenIsSubscribedThenCategoriesToggle() {
        val deviceId = startAndSubscribe()
        val device = push.device("fcm-token-1")
        assertEquals(deviceId, device.id)
        assertEquals("1001", device.lastParams["bid"])
        assertEquals("privetix-demo-brand", device.lastParams["bid_e"])

        WelmeTixApi.getInstance(app).pushPreferences(JSONArray(listOf("offers")), false)
        await("offers off") { "offers" !in push.device(deviceId).categories }
        assertEquals("1", push.lastParams("mobile/api/android_subscribe")["unsubscribe"])
        WelmeTixApi.getInstance(app).pushPreferences(JSONArray(listOf("offers")), true)
        await("offers on") { "offers" in push.device(deviceId).categories }
        assertEquals("fcm-token-1", push.lastParams("mobile/api/android_subscribe")["subscriptionId"])
    }
}
