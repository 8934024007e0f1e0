/*
 * Drives the app's launch under Robolectric: the launcher screen is built, the main looper is
 * advanced so its posted work runs, and the intent it started is handed to a fresh
 * MainMenuActivity. The menu's tabs and version label are then checked. The @Before method calls
 * PhoneHost.setUp before any screen is built. The second test recreates the launcher screen and
 * counts the main-menu starts.
 */
package com.dorvanex.ima.utsonmobile

import com.dorvanex.ima.utsonmobile.mainmenuitems.UTSOnMobile
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The launcher opens the main menu, whose five booking tabs and version label show; the device checks pass. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun phone() {
        PhoneHost.setUp()
    }

    @Test
    fun launcherOpensTheMainMenuWithItsFiveTabs() {
        val splash = Robolectric.buildActivity(UTSOnMobile::class.java).setup().get()
        // Advances the paused main looper two seconds so work the launcher screen posted within
        // that time runs before the started intent is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainMenuActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("isCallFromSplash", false))
        assertTrue(splash.isFinishing)

        // The menu is built from the very intent the launcher screen started, so it receives
        // isCallFromSplash set to true, as on a real launch.
        val menu = Robolectric.buildActivity(MainMenuActivity::class.java, next).setup().get()
        ShadowLooper.idleMainLooper()
        assertFalse(menu.isFinishing)
        val tabs = menu.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs_main)
        assertEquals(5, tabs.tabCount)
        assertEquals("1.0 (1.0)", menu.findViewById<android.widget.TextView>(R.id.tv_version).text.toString())
    }

    @Test
    fun aSplashMadeAgainOpensTheMainMenuOnce() {
        // recreate() destroys and rebuilds the launcher screen before the looper runs, so work
        // posted by both instances is pending at the same time.
        Robolectric.buildActivity(UTSOnMobile::class.java).setup().recreate()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Each nextStartedActivity call pops one intent and returns null on an empty queue, which
        // ends the sequence; only main-menu intents are counted, so a second start would give 2.
        assertEquals(1, generateSequence { app.nextStartedActivity }.count { it.component?.className == MainMenuActivity::class.java.name })
    }
}
