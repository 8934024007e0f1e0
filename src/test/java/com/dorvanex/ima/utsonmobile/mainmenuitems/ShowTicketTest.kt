package com.dorvanex.ima.utsonmobile.mainmenuitems

import android.content.Intent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvanex.ima.utsonmobile.PhoneHost
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.Ui
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.journeybooking.jrnyTicketWithQRActivity
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.ConnectedTrainsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubs.server.EarlierBooking

/** The booked tickets on the phone, their sync from the server, the station that sets the zone. */
@RunWith(RobolectricTestRunner::class)
class ShowTicketTest {
    @Before
    fun phone() {
        PhoneHost.setUp()
    }

    @After
    fun noTicketsLeft() = TicketScreens.noTicketsLeft()

    /** The booked-tickets screen as the main menu's button opens it. */
    private fun openBookedTickets(): Show_Ticket {
        val screen = Robolectric.buildActivity(Show_Ticket::class.java, Intent().putExtra("fromMainmenu", true)).setup().get()
        PhoneHost.await { rows(screen).adapter != null }
        return screen
    }

    private fun rows(screen: Show_Ticket) = screen.findViewById<RecyclerView>(R.id.recycler_view)

    /** A paperless ticket synced to the phone is listed; opening it shows the ticket, its next-trains link the connected trains; syncing again lists it once. */
    @Test
    fun aStoredTicketOpensAndLeadsToItsTrains() {
        val mobile = TicketScreens.logInWithNoTickets()
        val booked = EarlierBooking.journey(PhoneHost.server, mobile, "CSMT", "TNA", "II", "O", 2)
        val synced = openBookedTickets()
        synced.findViewById<View>(R.id.syncTextBtn).performClick()
        PhoneHost.await { UtsApplication.getTicketDbInstance(synced).utsNumberList.contains(booked.utsno) }
        val screen = openBookedTickets()
        PhoneHost.await { (rows(screen).adapter?.itemCount ?: 0) == 1 && rows(screen).childCount == 1 }
        val row = rows(screen).getChildAt(0)
        assertEquals(booked.utsno, row.findViewById<TextView>(R.id.tv_uts_number_value).text.toString())
        row.findViewById<View>(R.id.rl_show_ticket).performClick()
        assertEquals(jrnyTicketWithQRActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        row.findViewById<View>(R.id.ll_next_train).performClick()
        val trains = shadowOf(screen).nextStartedActivity
        assertEquals(ConnectedTrainsActivity::class.java.name, trains.component!!.className)
        // syncing again for a station's zone lists the ticket once, not once more
        val toasts = ShadowToast.shownToastCount()
        screen.findViewById<View>(R.id.fabSync).performClick()
        screen.findViewById<View>(R.id.fabSrcStnSync).performClick()
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivity, SearchCTBasedOnSRCActivity.RESULT_CODE_GET_STATION,
            Intent().putExtra(SearchCTBasedOnSRCActivity.EXTRA_ZONE_CODE, "CR"))
        PhoneHost.await { ShadowToast.shownToastCount() > toasts }
        assertEquals(screen.getString(R.string.tkt_sync_succ), Ui.toast())
        PhoneHost.await { rows(screen).childCount == 1 }
        assertEquals(1, rows(screen).adapter!!.itemCount)
    }

    /** With no tickets on the phone, syncing for a chosen station's zone fetches the user's paperless tickets and stores them. */
    @Test
    fun syncForAStationsZoneFetchesTheTicketsBookedOnTheServer() {
        val mobile = TicketScreens.logInWithNoTickets()
        val booked = EarlierBooking.journey(PhoneHost.server, mobile, "DR", "KYN", "II", "O", 2)
        val screen = openBookedTickets()
        shadowOf(screen).clearNextStartedActivities()
        screen.findViewById<View>(R.id.syncWithSourceBtn).performClick()
        val pick = shadowOf(screen).nextStartedActivity
        assertEquals(SearchCTBasedOnSRCActivity::class.java.name, pick.component!!.className)
        shadowOf(screen).receiveResult(pick, SearchCTBasedOnSRCActivity.RESULT_CODE_GET_STATION,
            Intent().putExtra(SearchCTBasedOnSRCActivity.EXTRA_ZONE_CODE, "CR"))
        PhoneHost.await { UtsApplication.getTicketDbInstance(screen).utsNumberList.contains(booked.utsno) }
    }

    /** Typing a station and picking it from the suggestions hands the caller that station's zone. */
    @Test
    fun pickingAStationReturnsItsZone() {
        val search = Robolectric.buildActivity(SearchCTBasedOnSRCActivity::class.java).setup().get()
        val field = search.findViewById<AutoCompleteTextView>(R.id.ac_src_station)
        field.requestFocus()
        field.setText("DADAR")
        ShadowLooper.idleMainLooper()
        field.showDropDown()
        field.listSelection = 0
        field.performCompletion()
        assertEquals(SearchCTBasedOnSRCActivity.RESULT_CODE_GET_STATION, shadowOf(search).resultCode)
        assertEquals("CR", shadowOf(search).resultIntent.getStringExtra(SearchCTBasedOnSRCActivity.EXTRA_ZONE_CODE))
        assertTrue(search.isFinishing)
    }
}
