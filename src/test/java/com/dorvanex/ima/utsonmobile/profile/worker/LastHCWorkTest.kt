package com.dorvanex.ima.utsonmobile.profile.worker

import com.dorvanex.ima.utsonmobile.PhoneHost
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Locale

/** R8: the periodic last health check of a season-ticket holder. */
@RunWith(RobolectricTestRunner::class)
class LastHCWorkTest {
    @Test
    fun aSeasonTicketGoesFromThisPhoneOnceTheServerKnowsAnotherHandset() {
        val context = PhoneHost.setUp()
        PhoneHost.logIn(context)
        val imei = UtsApplication.getSharedData(context).getIMEI(0)
        val validUpto = SimpleDateFormat("dd/MM/yyyy", Locale.US).format(System.currentTimeMillis() + 30 * 86_400_000L)
        val json = """{"utsno":"S1T2U3V4W5","tktType":"M","bookingMode":1,"validUpto":"$validUpto","IMEI":"$imei"}"""
        val tickets = UtsApplication.getTicketDbInstance(context)
        tickets.addData_TKT(PhoneHost.server.crypto().ticketBlob("S1T2U3V4W5", PhoneHost.MOBILE, json))
        PhoneHost.await { tickets.allTickets.size == 1 }

        // The user registered another handset an hour ago.
        PhoneHost.server.state().user(PhoneHost.MOBILE).apply { this.imei = "another-handset"; handsetChangedAt = System.currentTimeMillis() - 3_600_000 }
        try {
            PhoneHost.runWork(context)
            assertNotEquals("", UtsApplication.getSharedData(context).getStringVar(R.string.lastHCSyncTime))
            PhoneHost.await { tickets.allTickets.isEmpty() }
        } finally {
            PhoneHost.server.state().user(PhoneHost.MOBILE).imei = imei
        }
    }
}
