package com.welmetix.welmetix

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** stopGeofencePushforDateTime pauses geofence pushes until its date plus its hours. */
class GeofenceTest : SdkTest() {
    @Test
    fun geofencePushesPauseUntilTheDatePlusTheHours() {
        start()
        val fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        api.stopGeofencePushforDateTime(LocalDateTime.now().minusHours(1).format(fmt), 2)   // a date already past: no pause
        assertFalse(sdkPrefs.contains("nv_blockGeofencePushForHours"))

        api.stopGeofencePushforDateTime(LocalDateTime.now().plusDays(1).plusSeconds(30).format(fmt), 2)
        assertEquals(24 * 60 + 120L, sdkPrefs.getLong("nv_blockGeofencePushForHours", 0))
    }
}
