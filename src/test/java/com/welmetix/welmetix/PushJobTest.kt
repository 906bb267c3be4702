package com.welmetix.welmetix

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.app.JobIntentService
import com.google.firebase.messaging.RemoteMessage
import com.privetix.JobTest
import com.privetix.screens.splash.SplashActivity
import com.privetix.stubs.PushServer
import com.welmetix.welmetix.center.NotificationsListActivity
import com.welmetix.welmetix.push.PushIntentService
import com.welmetix.welmetix.push.PushNotificationState
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A push-SDK job's test: the replacement push server runs and the SDK's host setting points at it; each test is a fresh process start for the SDK. */
abstract class PushJobTest : JobTest() {
    lateinit var push: PushServer
    val sdk: SharedPreferences get() = app.getSharedPreferences("WelmeTix", 0)

    @Before
    fun startPush() {
        push = PushServer().start()
        System.setProperty("welmetix.server.url", push.baseUrl())
        NVActivityLifeCycleCallbacks.sdkInitPending = true // a new process: no activity started yet
        NVActivityLifeCycleCallbacks::class.java.getDeclaredField("activityCount").apply { isAccessible = true }.setInt(null, 0)
        NotificationsListActivity.notificationCallback = null // no centre of an earlier test waits for a fetch
        (JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear() // jobs go to this app's scheduler
    }

    @After
    fun stopPush() {
        PushNotificationState.pushHandled = false // a GIF push's animation ends with the process
        push.stop()
        System.clearProperty("welmetix.server.url")
    }

    /** This view and every view below it. */
    fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    /** Runs the main looper and the app's background work until the condition holds (fails after 10 s). */
    fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out: $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    /** The app starts (launcher) and Firebase hands the SDK a token; returns the device id once subscribed. */
    fun startAndSubscribe(token: String = "fcm-token-1", launcher: Intent = Intent(app, SplashActivity::class.java)): String {
        settle(launch(SplashActivity::class.java, launcher))
        Robolectric.setupService(NVFirebaseMessagingService::class.java).onNewToken(token)
        await("subscription stored") { sdk.getString("GCM_Registration_ID", null) == token }
        return sdk.getString("ANDROID_ID", null)!!
    }

    /**
     * Firebase delivers the server's push: NVFirebaseMessagingService gets the RemoteMessage and enqueues
     * it; the job then runs PushIntentService's work on a worker thread, as the job scheduler does.
     */
    fun deliver(device: String, nid: String, extra: Map<String, String> = emptyMap()) = deliver(push.addNotification(device, nid)!! + extra)

    /** Firebase delivers this FCM data map (as deliver(device, nid) does for a data file's push). */
    fun deliver(data: Map<String, String>) {
        val bundle = Bundle()
        data.forEach { (k, v) -> bundle.putString(k, v) }
        val message = RemoteMessage(bundle)
        Robolectric.setupService(NVFirebaseMessagingService::class.java).onMessageReceived(message)
        work(message.toIntent())
    }

    /** Runs PushIntentService's work for an enqueued push on a worker thread, as the job scheduler does. */
    fun work(push: Intent) {
        val service = Robolectric.setupService(PushIntentService::class.java)
        val work = PushIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }
        val worker = Thread { work.invoke(service, push) }.apply { start() }
        await("push ${push.getStringExtra("nid")} handled") { !worker.isAlive }
    }
}
