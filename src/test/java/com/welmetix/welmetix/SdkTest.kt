package com.welmetix.welmetix

import android.app.Activity
import android.os.Looper
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A test of the push SDK's API: the replacement push server runs, the SDK points at it and works for the app's brand. */
abstract class SdkTest : PushJobTest() {
    val api: WelmeTixApi get() = WelmeTixApi.getInstance(app)
    val sdkPrefs get() = sdk

    @Before
    fun freshSdkState() {
        WelmeTixImpl.analyticsEnabled = false
        WelmeTixImpl.eventTrackListener = null
    }

    /** The app's start (its launcher activity in front), which sets up the SDK; waits for the SDK's initialize call. */
    fun start(): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activity = launch(Class.forName(intent.component!!.className) as Class<Activity>, intent)
        await { push.lastParams("mobile/api/initialize") != null && sdkPrefs.getBoolean("ClickIdCheck", false) }
        return activity
    }

    /** The device's push token is tok; the SDK subscribes it (pushPreferences), so the server knows the device. */
    fun subscribe(tok: String) {
        sdkPrefs.edit().putString("GCM_Registration_ID", tok).apply()
        api.pushPreferences(null, true)
        await { push.device(tok) != null }
    }

    /** The parameters of each request to the path so far. */
    fun sent(path: String) = push.requests().filter { it.path == path }.map { it.params }

    /** Runs the main looper (and lets background work go on) until cond holds; fails after about `seconds` s. */
    fun await(seconds: Int = 6, cond: () -> Boolean) {
        repeat(seconds * 20) {
            if (cond()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        if (!cond()) fail("condition not reached")
    }
}
