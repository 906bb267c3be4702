/*
 * Launches the app from a campaign link, hands the SDK a Firebase token and checks the device the
 * push server recorded: its id, the click id taken from the link's nv_anal_id, and the brand
 * parameters. It then turns the offers category off and on through pushPreferences and waits for
 * the server's category list to follow.
 */
package com.welmetix.welmetix

import android.content.Intent
import android.net.Uri
import com.privetix.screens.splash.SplashActivity
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test

/** The SDK registers the device on the app's start (with the campaign's click id); Firebase's token is subscribed; categories on and off. */
class RegistrationTest : PushJobTest() {
    @Test
    fun startRegistersTheDeviceAndFirebaseTokenIsSubscribedThenCategoriesToggle() {
        val fromCampaign = Intent(app, SplashActivity::class.java).setData(Uri.parse("https://privetix.example/open?nv_anal_id=click-42"))
        val deviceId = startAndSubscribe(launcher = fromCampaign)
        val device = push.device("fcm-token-1")
        assertEquals(deviceId, device.id)
        assertEquals("click-42", device.clickId)
        assertEquals("1001", device.lastParams["bid"])
        assertEquals("privetix-demo-brand", device.lastParams["bid_e"])

        WelmeTixApi.getInstance(app).pushPreferences(JSONArray(listOf("offers")), false)
        await("offers off") { "offers" !in push.device(deviceId).categories }
        // Turning a category off goes out as an android_subscribe call with unsubscribe=1.
        assertEquals("1", push.lastParams("mobile/api/android_subscribe")["unsubscribe"])
        WelmeTixApi.getInstance(app).pushPreferences(JSONArray(listOf("offers")), true)
        await("offers on") { "offers" in push.device(deviceId).categories }
        // Turning it back on sends the stored token as subscriptionId.
        assertEquals("fcm-token-1", push.lastParams("mobile/api/android_subscribe")["subscriptionId"])
    }
}
