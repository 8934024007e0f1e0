package com.dorvanex.ima.utsonmobile.registration

import com.dorvanex.ima.utsonmobile.PhoneHost
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.Ui
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Registration, as the code now offers it, is closed and points to the successor app. */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {
    @Before
    fun phone() {
        // Permissions and a location fix are granted before any screen is built.
        PhoneHost.grantPermissionsAndLocation(PhoneHost.setUp())
    }

    @Test
    fun registrationSendsTheUserToTheSuccessorApp() {
        val menu = Ui.mainMenu()
        shadowOf(menu).clickMenuItem(R.id.menu_item_register)
        // Ui.next builds the Registration screen from the intent the menu started.
        val registration = Ui.next<Registration>(menu)
        assertTrue(Ui.dialogMessage()!!.startsWith("Registration is permanently disabled"))
        Ui.press(R.id.btn_right)
        assertTrue(registration.isFinishing)
        assertEquals("market://details?id=org.cris.aikyam", shadowOf(registration).nextStartedActivity.dataString)
    }
}
