package com.privetix

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.privetix.stubs.AppStart
import com.privetix.stubs.TicketServer
import com.privetix.utils.MovieTimePreferences
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowUiAutomation

/** A job's test: the replacement ticketing server runs and the app's base URL points at it; the window is the start command's. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
abstract class JobTest {
    lateinit var server: TicketServer
    val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server = TicketServer().start()
        System.setProperty("privetix.api.url", server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("privetix.api.url")
    }

    /** The app's own store, as its screens read it. */
    fun prefs(): MovieTimePreferences = MovieTimePreferences().apply { ConsultantPreferences(app) }

    /** Launches an activity the way Android does for the given intent (created, started, resumed). */
    fun <T : Activity> launch(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    /** Runs the main looper and the app's calls until it starts another activity (its intent) or goes quiet. */
    fun settle(activity: Activity): Intent? = AppStart.settle(activity)

    /** The parameters of the last request to this path, waiting for it (the app sends its calls in the background). */
    fun reached(path: String): Map<String, String> {
        repeat(100) {
            server.lastParams(path)?.let { return it }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        throw AssertionError("nothing reached $path")
    }

    /** Launches the activity the app asked for, with the intent it sent. */
    @Suppress("UNCHECKED_CAST")
    fun follow(intent: Intent?): Activity {
        val cls = Class.forName(intent!!.component!!.className) as Class<Activity>
        return launch(cls, intent)
    }

    /** Fails unless a user sees the view: shown, with a size, inside the window (scrolled to, as a user would). */
    fun assertShown(view: View, what: String = view.toString()) {
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("$what is not shown", view.isShown)
        assertTrue("$what has no size (${view.width}x${view.height})", view.width > 0 && view.height > 0)
        if (!view.getGlobalVisibleRect(Rect())) {
            view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("$what lies outside the window", view.getGlobalVisibleRect(Rect()))
    }

    /** Taps the view as a finger does: once it is shown, a touch at its centre goes through whichever window lies there. */
    fun touch(view: View) {
        assertShown(view)
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val t = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
