/*
 * Delivers each fixture push to a subscribed device. Through the shadow NotificationManager, it
 * checks that each push is drawn with the expected channel, texts, actions and custom views, and
 * that a views stat is reported. Channels are created first so each push's channel id can be
 * checked. The deferred push is followed through AlarmManager and JobScheduler: its alarm is fired
 * by hand and the intent it carried is worked. A carousel with one missing image closes the test.
 */
package com.welmetix.welmetix.push

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.job.JobScheduler
import android.os.Looper
import com.google.gson.JsonParser
import com.welmetix.welmetix.PushJobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Firebase's message reaches PushIntentService, which draws each type on the push's channel and reports its view; a scheduled push is drawn when its alarm fires. */
class ReceivePushTest : PushJobTest() {
    @Test
    fun eachTypeIsDrawnAndAScheduledPushIsDrawnWhenItsAlarmFires() {
        val device = startAndSubscribe()
        val manager = app.getSystemService(NotificationManager::class.java)
        for (ch in listOf("privetix_movies", "privetix_offers", "privetix_bookings", "privetix_sticky"))
            manager.createNotificationChannel(NotificationChannel(ch, ch, NotificationManager.IMPORTANCE_HIGH))
        val shown = shadowOf(manager)
        fun titled(t: String) = shown.allNotifications.single { it.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() == t }

        deliver(device, "7008")
        // 7008 is delivered alone, so the first drawn notification can be awaited before the rest
        // arrive.
        await("timer drawn") { shown.allNotifications.isNotEmpty() }
        val timer = titled("Weekday deal ends soon")
        assertNotNull(timer.contentView)
        assertNotNull(timer.bigContentView)
        for (nid in listOf("7001", "7002", "7003", "7005", "7006", "7007", "7009")) deliver(device, nid)
        // Eight in all: 7008 and the seven from the loop.
        await("all drawn") { shown.allNotifications.size == 8 }

        val standard = titled("Bookings open: The Monsoon Line")
        assertEquals("privetix_movies", standard.channelId)
        assertEquals("Pick your seats before the weekend rush.", standard.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("New release", standard.extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString()) // the push's summary
        assertEquals(listOf("Book now", "Share"), standard.actions.map { it.title.toString() })
        val bigPicture = titled("Starfall Academy in IMAX")
        assertNotNull(bigPicture.extras.get(Notification.EXTRA_PICTURE))
        assertEquals(listOf("See shows", "Trailer"), bigPicture.actions.map { it.title.toString() })
        assertNotNull(titled("This week on the big screen").bigContentView)
        assertNotNull(titled("Red Fort Heist: the countdown").bigContentView)
        assertTrue(GifPushNotifier.autoPlay) // the push says "autoPlay": "true"
        assertEquals("privetix_offers", titled("Popcorn on us").channelId)
        assertNotNull(titled("Popcorn on us").contentView)
        assertNotNull(titled("How was The Monsoon Line?").bigContentView)
        assertNotNull(shown.allNotifications.single { it.channelId == "privetix_sticky" }.contentView)
        // One views stat per drawn push, matched by nid.
        assertEquals(setOf("7001", "7002", "7003", "7005", "7006", "7007", "7008", "7009"), push.stats("views").map { it.nid }.toSet())

        deliver(device, "7010", mapOf("TIME" to "120"))
        // A TIME extra of 120 defers the push: nothing new is drawn, and an alarm is set instead.
        assertEquals(8, shown.allNotifications.size)
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val alarm = alarms.peekNextScheduledAlarm()!!
        // The trigger must fall 110 to 120 seconds from now, which leaves room for time spent
        // since delivery.
        assertTrue(alarm.triggerAtTime - System.currentTimeMillis() in 110_000..120_000)
        // Clears pending jobs, so the job found after the alarm fires can only come from the
        // alarm.
        val jobs = app.getSystemService(JobScheduler::class.java).apply { cancelAll() }
        alarms.fireAlarm(alarm) // as Android does ~120 s later
        shadowOf(Looper.getMainLooper()).idle()
        // The job with id 557890 must target PushIntentService.
        assertEquals(PushIntentService::class.java.name, jobs.getPendingJob(557890)!!.service.className)
        // work is given the intent that the alarm's PendingIntent carried.
        work(shadowOf(alarm.operation).savedIntent) // the push the alarm enqueued
        await("scheduled push drawn") { shown.allNotifications.size == 9 }
        titled("Your show starts in 2 hours")
        await("its view reported") { push.stats("views").any { it.nid == "7010" } }
        // Each views stat's sid must equal the sid in that push's payload, with the nid as the
        // failure message.
        push.stats("views").forEach { assertEquals(it.nid, push.pushPayload(device, it.nid)!!["sid"], it.params["sid"]) } // the campaign id

        // a carousel whose first image is gone is drawn with the two that load
        deliver(push.addNotification(device, JsonParser.parseString("""{"nid": "7012", "sid": "612", "type": "3", "category": "movies",
            "title": "Two of three", "message": "One slide is gone.", "target": "0", "url": "com.privetix.screens.home.MTHomeActivity",
            "actionParams": [], "actionExtra": {"copy": ""}, "campaign_label": ["movies"],
            "crousel": [{"d": "{base}img/gone.bmp"}, {"d": "{base}img/starfall-slide.jpg"}, {"d": "{base}img/redfort-slide.jpg"}]}""").asJsonObject)!!)
        // Ten in all: the missing first image does not stop the carousel from being drawn with the
        // other two.
        await("carousel drawn") { shown.allNotifications.size == 10 }
        assertNotNull(titled("Two of three").bigContentView)
    }
}
