/*
 * Starts the app through AppStart against a TicketServer fed from the stub ticket data, and checks
 * where the launch goes. Each test calls startServer first, which rewrites the data's minimum
 * version, serves the copy and points the app at it through the privetix.api.url property; stop
 * clears that property afterwards. The app reports version 2.3, so a minimum of 2.0 lets it pass
 * on to the slider, while 9.0 holds it on a forced update.
 */
package com.privetix.screens.splash

import com.privetix.screens.slider.SliderActivity
import com.privetix.stubs.AppStart
import com.privetix.stubs.TicketServer
import com.privetix.utils.MovieTimeApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.nio.file.Files
import java.nio.file.Paths

/** The app started as the start command starts it: application, splash, launch settings, routing. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * Null until startServer runs; stop checks for that, so a test that fails before starting one
     * still tears down.
     */
    private var server: TicketServer? = null

    private fun startServer(minVersion: String) {
        // The replace matches the stub's exact text, spacing included; if the file wrote
        // minversion differently the data would go out unchanged. With "2.0" it changes nothing.
        val data = Files.readString(Paths.get("stubs/server/ticket-data.json"))
            .replace("\"minversion\": \"2.0\"", "\"minversion\": \"$minVersion\"")
        val file = Files.createTempFile("ticket-data", ".json")
        Files.writeString(file, data)
        server = TicketServer(0, file).start()
        System.setProperty("privetix.api.url", server!!.baseUrl())
    }

    @After
    fun stop() {
        server?.stop()
        System.clearProperty("privetix.api.url")
    }

    @Test
    fun loggedOutUserWithoutCityGoesFromSplashToSlider() {
        startServer("2.0")
        val screens = AppStart.run(null, 2)

        assertTrue(RuntimeEnvironment.getApplication() is MovieTimeApplication)
        val splash = screens[0].activity as SplashActivity
        assertNotNull(splash.consultantPreferences)
        assertEquals("2.3", server!!.lastParams("api/content/splashtxt")["av"])
        assertTrue(screens[0].texts.contains("Movies, seats and snacks in a few taps."))
        assertEquals(SliderActivity::class.java, screens[1].activity.javaClass)
    }

    @Test
    fun minimumVersionAboveTheAppsShowsTheForcedUpdate() {
        startServer("9.0")
        val screens = AppStart.run(null, 3)

        // 9.0 is above the 2.3 the app reports, so the launch stops on the splash and only one
        // screen comes back, although run was given 3.
        assertEquals(1, screens.size)
        assertNotNull(screens[0].dialog)
        assertTrue(screens[0].texts.contains("New Version Available"))
        assertTrue(screens[0].texts.contains("A new version of Privetix is available."))
        assertTrue(screens[0].texts.contains("Update Now"))
        assertFalse(screens[0].texts.contains("Remind Later"))
    }
}
