/*
 * Drives SDK calls outside push delivery and checks what they visibly do: the auto-start dialog
 * and the settings activity it opens, the in-app review callback, the chat bot's WebView URL,
 * notification channels in the system NotificationManager, and an error sent to the push server's
 * log.
 */
package com.welmetix.welmetix

import android.app.NotificationManager
import android.content.DialogInterface
import android.content.pm.PackageInfo
import android.os.Looper
import android.webkit.WebView
import com.welmetix.welmetix.bot.NotifyChatBotActivity
import com.welmetix.welmetix.push.NVNotificationChannels
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import welmetix.autostart.AutoStartManager

/** Auto-start permission, in-app review, chat bot, notification channels, error-log upload. */
class OtherCallsTest : SdkTest() {
    @Test
    fun autoStartOnAKnownBrandOpensItsSettings() {
        val activity = start()
        // The brand together with the installed security package makes this a device the
        // auto-start manager has a settings screen for.
        ShadowBuild.setBrand("Xiaomi")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.miui.securitycenter" })
        api.setAutoStartPermission(activity)
        val dialog = AutoStartManager.dialog
        assertTrue(dialog.isShowing)
        // The positive button starts the settings activity; idling the main looper lets a posted
        // start run.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The start may come from the activity or from the application context, so both queues are
        // checked.
        val next = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals("com.miui.permcenter.autostart.AutoStartManagementActivity", next.component!!.className)
    }

    @Test
    fun reviewChatBotChannelsAndErrorLog() {
        start()
        val api = WelmeTixApi.getInstance(app)          // an application context, as the SDK's own services pass
        var reviewed: Boolean? = null
        api.enableGoogleInAppReview { reviewed = it }
        await { reviewed != null }
        assertFalse(reviewed!!)                          // no Play Store here: the flow is not available

        api.startChatBot("Home") { }
        // The chat bot is started from the application context; follow brings up the activity it
        // asked for.
        val chat = follow(shadowOf(app).nextStartedActivity) as NotifyChatBotActivity
        val web = chat.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        val page = shadowOf(web).lastLoadedUrl
        // The page URL carries the screen name given to startChatBot.
        assertTrue(page, page.startsWith(push.baseUrl() + "mobile/chatbot?") && page.contains("screen_name=Home"))

        val nm = app.getSystemService(NotificationManager::class.java)
        api.createNotificationChannelGroup("offers", "Offers")
        // The channel goes into the offers group created just before, which the next assertion
        // reads back.
        api.createNotificationChannel(setOf(NVNotificationChannels.Builder("deals", "Deals", NotificationManager.IMPORTANCE_HIGH).setGroupId("offers")))
        assertEquals("offers", nm.getNotificationChannel("deals").group)
        // The channel is deleted first, then the group; after both, neither the channel nor any
        // group is left.
        api.deleteNotificationChannel("deals")
        api.deleteNotificationChannelGroup("offers")
        assertEquals(null, nm.getNotificationChannel("deals"))
        assertTrue(nm.notificationChannelGroups.isEmpty())

        assertFalse(api.isPayloadFromNvPlatform(null))   // fails inside the SDK: the error goes to the error log
        await { push.logs().isNotEmpty() }
        // The logged message names the NullPointerException thrown for the null payload.
        assertTrue(push.logs()[0]["message"].asString.startsWith("Error8 = java.lang.NullPointerException"))
    }
}
