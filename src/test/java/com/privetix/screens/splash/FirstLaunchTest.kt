/*
 * Runs AppStart again and again on the JobTest setup and checks which screen follows the splash.
 * Preferences written through prefs() stay between runs within a test, so each run in the first
 * test sees the city and login state left by the steps before it. The update test swaps the
 * inherited server for one serving altered ticket data and points the app at it.
 */
package com.privetix.screens.splash

import android.app.AlertDialog
import android.content.Context
import android.location.LocationManager
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.privetix.JobTest
import com.privetix.R
import com.privetix.screens.home.MTHomeActivity
import com.privetix.screens.location.MTLocationActivity
import com.privetix.screens.login.MTLoginActivity
import com.privetix.screens.selectcity.MTSelectCityActivity
import com.privetix.screens.slider.SliderActivity
import com.privetix.stubs.AppStart
import com.privetix.stubs.TicketServer
import java.nio.file.Files
import java.nio.file.Paths
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** First launch routing beyond AppStartTest: a stored city, a signed-in user without one, the slider's way out. */
class FirstLaunchTest : JobTest() {

    @Test
    fun storedCityGoesHomeAndSignedInWithoutCityGoesToLocation() {
        prefs().putString("selectedCityId", "Pune")
        prefs().putString("selectedCityName", "Pune")
        val launched = AppStart.run(null, 2)
        assertEquals(MTHomeActivity::class.java, launched[1].activity.javaClass)
        // this device is offline, so the splash's offline panel comes up with its Retry
        assertShown(launched[0].activity.findViewById(R.id.retry))

        // Blanking the city id and marking the user signed in sends the next launch to city
        // selection instead of home.
        prefs().putString("selectedCityId", "")
        prefs().putBoolean("is_login", true)
        assertEquals(MTSelectCityActivity::class.java, AppStart.run(null, 2)[1].activity.javaClass)
        // with location off, the location screen asks for it first
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        // The stored state is the same as in the run above; only the GPS provider changed, and
        // that alone turns the destination into the location screen.
        assertEquals(MTLocationActivity::class.java, AppStart.run(null, 2)[1].activity.javaClass)
    }

    @Test
    fun sliderPagesThroughThreeScreensThenOpensLogin() {
        val launched = AppStart.run(null, 2)
        // a normal first launch: the offline panel and the unused server switch stay hidden
        assertFalse(launched[0].activity.findViewById<View>(R.id.bottomView).isShown)
        assertFalse(launched[0].activity.findViewById<View>(R.id.testView).isShown)
        val slider = launched[1].activity as SliderActivity
        val next = slider.findViewById<AppCompatTextView>(R.id.next_btn)
        // Two clicks page to the third screen, where the button's text turns into get_started; the
        // third click leaves the slider.
        next.performClick()
        next.performClick()
        assertEquals(slider.getString(R.string.get_started), next.text.toString())
        next.performClick()

        // The login intent is what settle hands back, and the slider finishes on the way out.
        assertEquals(MTLoginActivity::class.java.name, settle(slider)!!.component!!.className)
        assertTrue(slider.isFinishing)
    }

    @Test
    fun optionalUpdateCanBePutOffAndTheLaunchCarriesOn() {
        server.stop()
        val data = Files.createTempFile("ticket-data", ".json")
        // Here the data's version, not its minversion, goes from 2.3 to 9.0: a newer version
        // exists but the app is still allowed, so the dialog offers Remind Later as well as Update
        // Now.
        Files.writeString(data, Files.readString(Paths.get("stubs/server/ticket-data.json")).replace("\"version\": \"2.3\"", "\"version\": \"9.0\""))
        server = TicketServer(0, data).start()
        System.setProperty("privetix.api.url", server.baseUrl())

        val splash = AppStart.run(null, 2)[0]
        val update = splash.dialog as AlertDialog
        assertTrue(splash.texts.containsAll(listOf("Update Now", "A new version of Privetix is available.")))
        update.getButton(AlertDialog.BUTTON_NEGATIVE).performClick() // Remind Later
        assertEquals(SliderActivity::class.java.name, settle(splash.activity)!!.component!!.className)
    }
}
