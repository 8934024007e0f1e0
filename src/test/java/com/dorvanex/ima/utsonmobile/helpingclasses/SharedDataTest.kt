package com.dorvanex.ima.utsonmobile.helpingclasses

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dorvanex.ima.utsonmobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SharedDataTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val sharedData = SharedData.getInstance(context)

    /** The session and token values as login, the token check and the pending-booking check read them. */
    @Test
    fun variablesAreKeptUnderTheirStringAndReadBackByType() {
        // Nothing saved: logged out (session 0), no key, token not marked expired, no saved booking.
        assertEquals("", sharedData.getStringVar(R.string.global_e_key))
        assertEquals(0, sharedData.getIntVar(R.string.sessionID))
        assertFalse(sharedData.getVar(R.string.isTokenExpired))
        assertNull(sharedData.getStringVar(R.string.ticketDataParam, null))

        sharedData.saveVariable(R.string.sessionID, "4711")
        sharedData.setVar(R.string.isTokenExpired, true)
        // A field missing from a reply is saved as "" and then read with the caller's default.
        sharedData.saveVariable(R.string.rwalletMigrationFlag, "")
        assertEquals(4711, sharedData.getIntVar(R.string.sessionID))
        assertEquals("4711", sharedData.getStringVar(R.string.sessionID, "0"))
        assertTrue(sharedData.getVar(R.string.isTokenExpired))
        assertEquals(-1, sharedData.getIntVar(R.string.rwalletMigrationFlag, "-1"))

        // The key is the string's text, in the app's preference file.
        val prefs = context.getSharedPreferences(context.getString(R.string.mypref), Context.MODE_PRIVATE)
        assertEquals("4711", prefs.getString(context.getString(R.string.sessionID), null))
    }
}
