/*
 * Checks the main menu's permission request: fine location and notifications are asked for
 * together. When location is refused and notifications are granted, the menu shows a toast and,
 * after a delay, opens this app's page in the system settings.
 */
package com.dorvanex.ima.utsonmobile.helpingclasses

import android.Manifest
import android.content.pm.PackageManager
import android.provider.Settings
import com.dorvanex.ima.utsonmobile.PhoneHost
import com.dorvanex.ima.utsonmobile.Ui
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The main menu asks for location and notifications; a refusal leads to the app's settings. */
@RunWith(RobolectricTestRunner::class)
class PermissionsTest {
    @Before
    fun phone() {
        PhoneHost.setUp()
    }

    @Test
    fun refusedPermissionsLeadToTheAppSettings() {
        val menu = Ui.mainMenu()
        val asked = shadowOf(menu).lastRequestedPermission
        // The grant results passed below line up with this array index by index, so location is
        // the one refused.
        assertArrayEquals(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions)
        menu.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED))
        assertEquals(menu.getString(com.dorvanex.ima.utsonmobile.R.string.nw_loc_permission), Ui.toast())
        // Advancing the main looper by four seconds lets the delayed settings launch run; without
        // it, no activity would have been started yet.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        val settings = shadowOf(menu).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + menu.packageName, settings.dataString)
    }
}
