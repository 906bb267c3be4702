/*
 * Checks the two lifecycle events the SDK reports: an update, noticed through the package-replaced
 * broadcast and a stored VER_CODE below the installed one, and an install once no stored state is
 * left. CheckUpdateService sends whichever applies to the push server's lifecycle_event path.
 */
package com.welmetix.welmetix

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

/** The package-replaced broadcast marks an update; CheckUpdateService reports update or first launch. */
class AppUpdateTest : SdkTest() {
    /**
     * The eventName of each lifecycle_event request, in the order the server got them.
     */
    private fun lifecycleEvents() = push.requests().filter { it.path == "mobile/api/lifecycle_event" }.map { it.params["eventName"] }

    @Test
    fun updateIsReportedAtOnceAndAFirstLaunchAfterTheWait() {
        start()
        sdkPrefs.edit().putInt("VER_CODE", 12).apply()          // version 12 ran before; 13 is installed over it
        app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.packageName))
        await { sdkPrefs.getBoolean("IsUpdated", false) }
        assertEquals(13, sdkPrefs.getInt("VER_CODE", 0))
        Robolectric.buildService(CheckUpdateService::class.java).create().startCommand(0, 1)
        await { lifecycleEvents().isNotEmpty() }
        assertEquals(listOf("update"), lifecycleEvents())

        sdkPrefs.edit().clear().apply()   // a fresh install: no broadcast comes
        Robolectric.buildService(CheckUpdateService::class.java).create().startCommand(0, 2)
        // The install report comes later than the update one, so this wait is 25 s rather than
        // await's default 6.
        await(25) { lifecycleEvents().size > 1 }
        assertEquals(listOf("update", "install"), lifecycleEvents())
        assertEquals(13, sdkPrefs.getInt("VER_CODE", 0))
    }
}
