/*
 * Each test boots the simulated phone through PhoneHost and logs in, then checks what that login
 * left behind. The first test checks three things: the manifest names the backup agent, the
 * agent's preferences hold the phone's mobile number, and the BackupManager shadow recorded a data
 * change. The second test writes two ticket rows, one expired and one still valid, and waits until
 * both read back. It then logs in a second time and waits for the expired row to go. count and
 * stored read the DATA column of every TICKET row straight from the ticket database.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems

import android.app.backup.BackupManager
import android.content.Context
import com.dorvanex.ima.utsonmobile.PhoneHost
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.backup.UtsBackupAgent
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Locale

/** What a login leaves for the backup agent, and the stored tickets it deletes. */
@RunWith(RobolectricTestRunner::class)
class LoginHousekeepingTest {
    @Test
    fun loginKeepsTheDeviceDataForTheBackupAgent() {
        val context = PhoneHost.setUp()
        PhoneHost.logIn(context)
        assertEquals(UtsBackupAgent::class.java.name, context.packageManager.getApplicationInfo(context.packageName, 0).backupAgentName)
        val backedUp = GlobalClass.getSharedPreferences(context, UtsBackupAgent.BACKUP_PREFS)
        assertEquals(PhoneHost.MOBILE, backedUp.getString(context.getString(R.string.mobileNumberKey), null))
        // Robolectric's BackupManager shadow records dataChanged calls, so this shows the login
        // told the backup service there is new data.
        assertTrue(shadowOf(BackupManager(context)).isDataChanged)
    }

    @Test
    fun loginDeletesTheStoredTicketsThatExpired() {
        val context = PhoneHost.setUp()
        PhoneHost.logIn(context)
        val tickets = UtsApplication.getTicketDbInstance(context)
        val format = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US)
        // 86_400_000 ms is one day, so X1Y2Z3W4V5 expired a day ago and A1B2C3D4E5 stays valid for
        // another day.
        for ((ticketNo, validUpto) in listOf("X1Y2Z3W4V5" to System.currentTimeMillis() - 86_400_000, "A1B2C3D4E5" to System.currentTimeMillis() + 86_400_000)) {
            val json = """{"utsno":"$ticketNo","tktType":"J","bookingMode":1,"validUpto":"${format.format(validUpto)}"}"""
            tickets.addData_TKT(PhoneHost.server.crypto().ticketBlob(ticketNo, PhoneHost.MOBILE, json))
        }
        // Both rows must be readable before the second login, so the drop to one below comes from
        // that login.
        PhoneHost.await { count(context) == 2 }
        PhoneHost.logIn(context)
        PhoneHost.await { count(context) == 1 }
        // The row left over is the one whose stored data begins with the valid ticket's number.
        assertTrue(stored(context).single().startsWith("A1B2C"))
    }

    private fun count(context: Context) = stored(context).size

    private fun stored(context: Context): List<String> =
        UtsApplication.getTicketDbInstance(context).readableDatabase.rawQuery("SELECT DATA FROM TICKET", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }
}
