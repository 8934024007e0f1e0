/*
 * Opens an ordinary screen and checks that exactly one new dialog appears, then reads that
 * dialog's texts to see which device check stopped the user. The test changes global settings
 * between two openings, so each opening shows the message for one condition at a time.
 */
package com.dorvanex.ima.utsonmobile.helpingclasses

import android.app.Dialog
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorvanex.ima.utsonmobile.PhoneHost
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.mainmenuitems.HelpActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Each device check every screen makes stops the user with its message when its condition holds. */
@RunWith(RobolectricTestRunner::class)
class DeviceChecksTest {
    /**
     * Walks the view tree depth first and collects texts in child order. Buttons are TextViews, so
     * their labels are collected too; any other kind of view adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun messageOnOpeningAScreen(): List<String> {
        val before = ShadowDialog.getShownDialogs().size
        Robolectric.buildActivity(HelpActivity::class.java, Intent().putExtra("flag", 3)).setup()
        val shown = ShadowDialog.getShownDialogs()
        // Exactly one new dialog is allowed per opening, so a screen that shows none or two fails
        // here.
        assertEquals(before + 1, shown.size)
        return texts((shown.last() as Dialog).window!!.decorView)
    }

    @Test
    fun wifiDebuggingThenAutomaticTimeOffEachShowTheirMessage() {
        val context = PhoneHost.setUp()
        val resolver = context.contentResolver
        Settings.Global.putInt(resolver, "adb_wifi_enabled", 1)
        assertTrue(messageOnOpeningAScreen().any { it.startsWith("Wifi debugging is enabled") })

        // Wifi debugging is turned off again first, so the second opening can only be stopped by
        // automatic time being off.
        Settings.Global.putInt(resolver, "adb_wifi_enabled", 0)
        Settings.Global.putInt(resolver, Settings.Global.AUTO_TIME, 0)
        assertTrue(messageOnOpeningAScreen().contains(context.getString(R.string.automatic_time_zone_to_be_enabled)))
    }
}
