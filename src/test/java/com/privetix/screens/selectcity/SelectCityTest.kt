/*
 * Exercises the city picker, reached from the login and location screens, started for a result by
 * quick bite, or driven directly through onItemClick. The rows helper lays out the picker's list
 * and reads each city name, so rows are only checked after a settle. Where the picker goes after a
 * choice depends on how it was reached: home after skipping, the register form after registering,
 * a finished result for quick bite. The chosen city is posted to setcity and saved as
 * selectedCityName.
 */
package com.privetix.screens.selectcity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privetix.JobTest
import com.privetix.R
import com.privetix.models.CitiesResponse
import com.privetix.screens.home.MTHomeActivity
import com.privetix.screens.login.MTLoginActivity
import com.privetix.screens.quickbite.QuickBiteActivity
import com.privetix.screens.register.MTRegisterActivity
import com.privetix.utils.OptionDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The city picker: nearest first from the device's position, search, choosing saves the city. */
class SelectCityTest : JobTest() {

    /**
     * Lays the list out at a fixed 1000 by 4000 so its rows are bound before their children are
     * read; rows below that height would not be counted.
     */
    private fun rows(picker: MTSelectCityActivity): List<String> {
        val list = picker.findViewById<RecyclerView>(R.id.selectCityRecyclerView)
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.cityNameTextView).text.toString() }
    }

    @Test
    fun listsNearestFirstFiltersAndSavesTheChosenCity() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "dev-1")
        val login = launch(MTLoginActivity::class.java)
        // Skipping sign-in and then declining location leads to the picker.
        login.findViewById<View>(R.id.skipTextView).performClick()
        val location = follow(settle(login))
        location.findViewById<View>(R.id.noThanksTextView).performClick()
        val sentToPicker = settle(location)
        // The same picker intent is opened twice: this copy gets a location fix, the second a
        // typed search.
        val located = follow(sentToPicker) as MTSelectCityActivity
        settle(located)
        located.onLocationUpdate.onLocationUpdate(18.5204, 73.8567, null) // a fix in Pune
        settle(located)
        // The fix is sent rounded to two decimals: 18.5204 becomes 18.52 and 73.8567 becomes
        // 73.86.
        val sent = reached("api/content/cities")
        assertEquals("18.52", sent["lat"])
        assertEquals("73.86", sent["lng"])
        // The nearest city comes first in the list.
        assertEquals("Pune", rows(located)[0])

        val picker = follow(sentToPicker) as MTSelectCityActivity
        settle(picker)
        // The lowercase query beng matches Bengaluru alone and shows the clear button.
        picker.findViewById<EditText>(R.id.searchTextView).setText("beng")
        settle(picker)
        assertShown(picker.findViewById(R.id.clearBtn))
        assertEquals(listOf("Bengaluru"), rows(picker))

        val list = picker.findViewById<RecyclerView>(R.id.selectCityRecyclerView)
        list.getChildAt(0).findViewById<View>(R.id.rlSelectCity).performClick()
        // On the skip path, choosing a city starts home, posts the city to setcity and saves its
        // name.
        val home = settle(picker)!!
        assertEquals(MTHomeActivity::class.java.name, home.component!!.className)
        assertEquals("Bengaluru", reached("api/content/setcity")["city"])
        assertEquals("Bengaluru", prefs().getString("selectedCityName"))
    }

    @Test
    fun registeringWithoutACityReturnsToTheRegisterFormOnceOneIsChosen() {
        val login = launch(MTLoginActivity::class.java)
        login.findViewById<View>(R.id.registerWithEmailTextView).performClick()
        val location = follow(settle(login))
        location.findViewById<View>(R.id.noThanksTextView).performClick()
        val picker = follow(settle(location)) as MTSelectCityActivity
        settle(picker)
        // rows is called only for its layout, so the first row exists to be clicked.
        rows(picker)
        picker.findViewById<RecyclerView>(R.id.selectCityRecyclerView).getChildAt(0).findViewById<View>(R.id.rlSelectCity).performClick()

        // Reached from the register link, the picker returns to the register form instead of
        // opening home.
        assertEquals(MTRegisterActivity::class.java.name, settle(picker)!!.component!!.className)
    }

    @Test
    fun changingTheCityReturnsToTheScreenThatAsked() {
        prefs().putString("selectedCityName", "Mumbai")
        // Quick bite starts the picker for a result when its title is tapped.
        val quickBite = launch(QuickBiteActivity::class.java, Intent(app, QuickBiteActivity::class.java).putExtra("cinemaID", "C1"))
        quickBite.findViewById<View>(R.id.titleText).performClick()
        val asked = shadowOf(quickBite).nextStartedActivityForResult
        val picker = follow(asked.intent) as MTSelectCityActivity
        settle(picker)
        rows(picker)
        picker.findViewById<RecyclerView>(R.id.selectCityRecyclerView).getChildAt(0).findViewById<View>(R.id.rlSelectCity).performClick()
        settle(picker)

        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertTrue(picker.isFinishing)
        // The result carries no data, so quick bite's title must match the name saved in
        // preferences, and that name must have changed from the preset Mumbai.
        shadowOf(quickBite).receiveResult(asked.intent, shadowOf(picker).resultCode, null)
        assertEquals(prefs().getString("selectedCityName"), quickBite.findViewById<TextView>(R.id.titleText).text.toString())
        assertNotEquals("Mumbai", prefs().getString("selectedCityName"))
    }

    @Test
    fun aCityChosenAfterAFailedSaveIsTheOneStored() {
        val picker = launch(MTSelectCityActivity::class.java)
        settle(picker)
        // A city missing from the fake server is still posted to setcity, and the failure is shown
        // in an OptionDialog.
        picker.onItemClick(CitiesResponse.Nb("0", "0", "Atlantis", "", 0, "", ""))   // a city the server does not serve
        settle(picker)
        assertEquals("Atlantis", reached("api/content/setcity")["city"])
        touch(ShadowDialog.getShownDialogs().last { it is OptionDialog }.findViewById(R.id.positive_btn))   // "We are not in Atlantis yet."
        // After the dialog is dismissed a served city is chosen, and it, not Atlantis, ends up in
        // selectedCityName.
        picker.onItemClick(CitiesResponse.Nb("0", "0", "Pune", "", 0, "", ""))
        assertEquals(MTHomeActivity::class.java.name, settle(picker)!!.component!!.className)
        assertEquals("Pune", prefs().getString("selectedCityName"))
        assertNull(shadowOf(picker).nextStartedActivity)   // home is opened once
    }
}
