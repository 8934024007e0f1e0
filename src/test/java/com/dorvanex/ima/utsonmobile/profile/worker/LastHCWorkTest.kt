/*
 * Robolectric tests that drive the health-check and offline workers against the stub server that
 * PhoneHost holds. Each test first logs in and stores one season ticket bound to this phone's
 * IMEI. It then changes either the server's view of the user or the phone's own sync times and
 * connectivity. Finally it polls until the effect appears: an empty ticket table, or one posted
 * notification. The first test restores the server's IMEI in a finally block, even when an
 * assertion fails.
 */
package com.dorvanex.ima.utsonmobile.profile.worker

import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.dorvanex.ima.utsonmobile.PhoneHost
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Locale

/** The periodic last health check and offline check of a season-ticket holder. */
@RunWith(RobolectricTestRunner::class)
class LastHCWorkTest {
    @Test
    fun aSeasonTicketGoesFromThisPhoneOnceTheServerKnowsAnotherHandset() {
        val context = loggedInWithASeasonTicket()
        // The phone's own IMEI is kept before the server is changed, so the finally block can put
        // it back.
        val imei = UtsApplication.getSharedData(context).getIMEI(0)
        val tickets = UtsApplication.getTicketDbInstance(context)

        // The user registered another handset an hour ago.
        PhoneHost.server.state().user(PhoneHost.MOBILE).apply { this.imei = "another-handset"; handsetChangedAt = System.currentTimeMillis() - 3_600_000 }
        try {
            PhoneHost.runWork(context)
            // A non-empty lastHCSyncTime after runWork shows that the health-check work ran and
            // stored a sync time.
            assertNotEquals("", UtsApplication.getSharedData(context).getStringVar(R.string.lastHCSyncTime))
            // Ticket removal can complete after runWork returns, so the test polls for an empty
            // table instead of asserting at once.
            PhoneHost.await { tickets.allTickets.isEmpty() }
        } finally {
            PhoneHost.server.state().user(PhoneHost.MOBILE).imei = imei
        }
    }

    @Test
    fun offlineNearlyTheTicketDeleteTimeWarnsTheHolder() {
        val context = loggedInWithASeasonTicket()
        // The phone last synced 22 hours ago (tickets go after 24) and is offline since.
        val lastSync = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(System.currentTimeMillis() - 22 * 3_600_000L)
        // Both the login time and the sync time get the same 22-hours-old stamp, so neither counts
        // as more recent. 22 * 3_600_000L is 79,200,000 ms, and the L keeps the product a Long.
        UtsApplication.getSharedData(context).saveVariable(R.string.lastHcLoginTime, lastSync)
        UtsApplication.getSharedData(context).saveVariable(R.string.lastHCSyncTime, lastSync)
        // A null active network makes ConnectivityManager report the phone as offline.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // single() fails unless exactly one work item exists under OfflineWorker's unique name.
        val offlineWork = WorkManager.getInstance(context).getWorkInfosForUniqueWork(OfflineWorker.WORK_NAME).get().single()
        // Marking the initial delay as met lets the test driver run the offline work now instead
        // of after its delay.
        WorkManagerTestInitHelper.getTestDriver(context)!!.setInitialDelayMet(offlineWork.id)
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        PhoneHost.await { notifications.allNotifications.isNotEmpty() }
        // Exactly one notification must be posted, and its text must carry the 22 hours since the
        // last sync.
        assertTrue(shadowOf(notifications.allNotifications.single()).contentText.contains("22"))
    }

    /**
     * Sets up and logs in, then adds one ticket of type M bound to the current IMEI and valid 30
     * days ahead (30 * 86_400_000L = 2,592,000,000 ms). The blob comes from the stub server's
     * crypto for the test mobile, and the helper waits until the table holds exactly one ticket.
     */
    private fun loggedInWithASeasonTicket(): Context {
        val context = PhoneHost.setUp()
        PhoneHost.logIn(context)
        val imei = UtsApplication.getSharedData(context).getIMEI(0)
        val validUpto = SimpleDateFormat("dd/MM/yyyy", Locale.US).format(System.currentTimeMillis() + 30 * 86_400_000L)
        val json = """{"utsno":"S1T2U3V4W5","tktType":"M","bookingMode":1,"validUpto":"$validUpto","IMEI":"$imei"}"""
        val tickets = UtsApplication.getTicketDbInstance(context)
        tickets.addData_TKT(PhoneHost.server.crypto().ticketBlob("S1T2U3V4W5", PhoneHost.MOBILE, json))
        PhoneHost.await { tickets.allTickets.size == 1 }
        return context
    }
}
