/*
 * Checks what each tap on a drawn push leads to under Robolectric. The notifications'
 * PendingIntents come from the shadow NotificationManager or, for custom layouts, out of
 * RemoteViews by reflection. tap replays a PendingIntent by building NVClickHandler with the
 * intent it saved and returns the activity the handler starts. tapIn sends a PendingIntent
 * instead; the carousel and rating steps then run the service it started. The test is one ordered
 * scenario: pushes arrive in batches, tapped pushes must stay cleared, and click and rating stats
 * must be reported.
 */
package com.welmetix.welmetix.internal

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Looper
import android.widget.RemoteViews
import com.privetix.screens.moviedetails.MTMovieDetailsActivity
import com.privetix.screens.offerdetails.MTOffersActivity
import com.welmetix.welmetix.PushJobTest
import com.welmetix.welmetix.R
import com.welmetix.welmetix.push.crousel.UpdateCrouselPN
import com.welmetix.welmetix.push.rate.UpdateRatingPN
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPausedAsyncTask

/** A tap on a push, one of its buttons or a carousel slide opens what its target says, reports the click and clears the push; a rating is sent. */
class ClickTest : PushJobTest() {
    /**
     * Each activity or service started in the app is queued on this shadow and read off in order
     * by nextStartedActivity and nextStartedService.
     */
    private val started get() = shadowOf(app)

    /** Android starts NVClickHandler with the tapped PendingIntent's intent; the intent it then starts. */
    private fun tap(tapped: PendingIntent): Intent {
        // Builds the handler with the PendingIntent's saved intent, as the system would deliver
        // the tap, instead of sending it.
        Robolectric.buildActivity(NVClickHandler::class.java, shadowOf(tapped).savedIntent).setup()
        var next: Intent? = null
        // Loops until NVClickHandler has started something, and returns that intent for the
        // checks.
        await("tap handled") { next = started.nextStartedActivity; next != null }
        return next!!
    }

    /** The PendingIntent the SDK set on a view of a notification's custom layout: the shade sends it on a tap. */
    private fun clickOf(views: RemoteViews, id: Int): PendingIntent {
        // Searches the class and then each superclass, so fields declared on a base class are
        // found. Returns null if no class declares the name.
        fun field(o: Any, name: String): Any? {
            var c: Class<*>? = o.javaClass
            while (c != null) {
                c.declaredFields.firstOrNull { it.name == name }?.let { it.isAccessible = true; return it.get(o) }
                c = c.superclass
            }
            return null
        }
        // Takes the first action on this view id that has an mResponse as the click action; first
        // throws if there is none.
        val click = (field(views, "mActions") as List<*>).first { field(it!!, "mViewId") == id && field(it, "mResponse") != null }
        return field(field(click!!, "mResponse")!!, "mPendingIntent") as PendingIntent
    }

    /**
     * send() fires the PendingIntent directly, so whatever it targets is queued on the shadow
     * rather than built here.
     */
    private fun tapIn(views: RemoteViews, id: Int) = clickOf(views, id).send()

    @Test
    fun tapsOpenTheirTargetsReportTheClickAndClearThePush() {
        val device = startAndSubscribe()
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java))
        fun titled(t: String) = shown.allNotifications.single { it.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() == t }
        val loading = mutableListOf<Runnable>()
        // Queued AsyncTask work is collected in loading instead of running, so the test decides
        // when each image load happens.
        ShadowPausedAsyncTask.overrideExecutor { loading.add(it) } // the push's icon is still loading when it is tapped
        deliver(device, "7006")
        // The first queued task is the rich push's picture. Running it draws the push and queues
        // the icon load that is awaited next.
        loading.removeAt(0).run() // the rich push's picture loads: it is drawn, its icon loads next
        await("rich push drawn") { loading.isNotEmpty() }
        // The push is tapped while its icon is still loading and must still open the offers
        // screen.
        assertEquals(MTOffersActivity::class.java.name, tap(titled("Popcorn on us").contentIntent).component!!.className)
        deliver(device, "7001")
        val standard = titled("Bookings open: The Monsoon Line")

        val screen = tap(standard.contentIntent)
        assertEquals(MTMovieDetailsActivity::class.java.name, screen.component!!.className)
        assertEquals("5001", screen.getStringExtra("movieId"))
        assertEquals("nv", screen.getStringExtra("source"))
        await("click reported") { push.stats("clicks").any { it.nid == "7001" } }
        ShadowPausedAsyncTask.reset()
        loading.forEach { it.run() } // the icon loads
        shadowOf(Looper.getMainLooper()).idle()
        // reset restores the normal executor before the held icon loads run. Afterwards no
        // notification is shown, so a late image load must not re-post a tapped push.
        assertTrue(shown.allNotifications.isEmpty()) // the tapped pushes stay cleared

        deliver(device, "7002")
        deliver(device, "7007")
        deliver(device, "7005")
        // Gives 7010 a second button titled Call, whose tap must dial the given number.
        deliver(device, "7010", mapOf("btnTitleTwo" to "Call", "btnUrlTwo" to "+911234567890", "btnTargetTwo" to "4"))
        await("drawn") { shown.allNotifications.size == 4 }

        // standard was read before it was cleared, and its action PendingIntent still works. The
        // share button gives a chooser wrapping a send-text intent.
        val share = tap(standard.actions[1].actionIntent)
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals("The Monsoon Line is out. Book on Privetix!", (share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT))
        val trailer = tap(titled("Starfall Academy in IMAX").actions[1].actionIntent)
        assertEquals(Intent.ACTION_VIEW, trailer.action)
        assertEquals("https://video.example/starfall-academy", trailer.dataString)
        val call = tap(titled("Your show starts in 2 hours").actions[1].actionIntent)
        assertEquals(Intent.ACTION_DIAL, call.action)
        assertEquals("tel:+911234567890", call.dataString)

        tap(titled("Red Fort Heist: the countdown").contentIntent) // the GIF push stops animating and stays cleared
        // Gives the GIF's animation time to run after the tap. The check then confirms that no
        // frame update re-posted the push.
        Thread.sleep(300)
        assertTrue(shown.allNotifications.none { it.extras.getCharSequence(Notification.EXTRA_TITLE) == "Red Fort Heist: the countdown" })

        // The offers channel exists before 7004 arrives, so the re-post on it can be checked
        // below.
        app.getSystemService(NotificationManager::class.java).createNotificationChannel(NotificationChannel("privetix_offers", "Offers", NotificationManager.IMPORTANCE_HIGH))
        // a carousel whose body opens a web page: each slide's tap opens the offers screen with that slide's offer
        deliver(device, "7004", mapOf("target" to "1", "url" to "https://privetix.example/offers"))
        await("carousel drawn") { shown.allNotifications.any { it.extras.getCharSequence(Notification.EXTRA_TITLE) == "Offers of the week" } }
        // slide1 is read before Next is tapped. Once UpdateCrouselPN redraws, the same view id
        // carries slide 2's intent.
        val slide1 = clickOf(titled("Offers of the week").bigContentView, R.id.nv_carouselFrameImages)
        tapIn(titled("Offers of the week").bigContentView, R.id.nv_carouselNext)
        // Next sends an intent to UpdateCrouselPN. Robolectric does not run started services, so
        // the test skips other queued services and runs this one itself.
        val next = generateSequence { started.nextStartedService }.first { it.component?.className == UpdateCrouselPN::class.java.name }
        Robolectric.buildService(UpdateCrouselPN::class.java, next).create().startCommand(0, 1)
        val slide2 = clickOf(titled("Offers of the week").bigContentView, R.id.nv_carouselFrameImages)
        assertEquals("privetix_offers", titled("Offers of the week").channelId) // re-posted on its own channel
        val body = titled("Offers of the week").contentIntent
        for ((slide, offer) in listOf(slide1 to "1", slide2 to "2")) {
            val offers = tap(slide)
            assertEquals(MTOffersActivity::class.java.name, offers.component?.className)
            assertEquals(offer, offers.getStringExtra("offerId"))
            assertEquals("slide_$offer", offers.getStringExtra("parameterIndex"))
        }
        await("slide clicks reported") { push.stats("clicks").count { it.nid == "7004" } == 2 }
        // The two slide clicks report the distinct values 0 and 1, and both carry sid 604.
        assertEquals(setOf("0" to "604", "1" to "604"), push.stats("clicks").filter { it.nid == "7004" }.map { it.value to it.params["sid"] }.toSet())
        tap(body) // the body of the advanced carousel reports as the drawn one's does
        await("body click reported") { push.stats("clicks").count { it.nid == "7004" } == 3 }
        // The body click reports value 0, like the first slide.
        assertEquals("0", push.stats("clicks").last { it.nid == "7004" }.value)

        tapIn(titled("How was The Monsoon Line?").bigContentView, R.id.rating_star4)
        // Star 4 goes to UpdateRatingPN, which is run here by hand before Submit is tapped, so the
        // submitted rating reads 4.
        val star = generateSequence { started.nextStartedService }.first { it.component?.className == UpdateRatingPN::class.java.name }
        Robolectric.buildService(UpdateRatingPN::class.java, star).create().startCommand(0, 1)
        tapIn(titled("How was The Monsoon Line?").bigContentView, R.id.rating_submit)
        val submitted = started.nextStartedActivity
        assertTrue(submitted.component!!.className.endsWith("NVClickHandler"))
        // Submit starts NVClickHandler, which is built here so that it sends the rating stat.
        Robolectric.buildActivity(NVClickHandler::class.java, submitted).setup()
        await("rating sent") { push.stats("rating").any { it.nid == "7007" && it.value == "4" } }
    }
}
