/*
 * Robolectric tests that drive the cancel-ticket screen against the stub server. Each test sets up
 * the phone host and logs in a user with no tickets. It may then place a journey booking straight
 * on the server, opens the cancel screen, and waits on the screen's list or dialogs as the
 * server's answers arrive. TicketScreens.noTicketsLeft runs after each test.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems

import android.widget.ListView
import android.widget.TextView
import com.dorvanex.ima.utsonmobile.PhoneHost
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.mainmenuitems.TicketScreens.dialogMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.server.EarlierBooking

/** Cancelling a paper journey ticket, its refund and GST break-up. */
@RunWith(RobolectricTestRunner::class)
class CancelTicketTest {
    @Before
    fun phone() {
        PhoneHost.setUp()
    }

    @After
    fun noTicketsLeft() = TicketScreens.noTicketsLeft()

    /** The cancel screen as the main menu's button opens it. */
    private fun openCancel() = Robolectric.buildActivity(CancelTicketActivity::class.java).setup().get()

    @Test
    fun cancellingAnAcTicketShowsItsRefundAndTheGstRefunded() {
        val mobile = TicketScreens.logInWithNoTickets()
        // The booking is made on the stub server before the screen opens, so the screen's first
        // fetch finds it.
        val booked = EarlierBooking.journey(PhoneHost.server, mobile, "CSMT", "TNA", "AC", "O", 1)
        // The wallet balance is read before cancelling so it can be compared once the refund is
        // made.
        val balance = PhoneHost.server.state().user(mobile).balance
        val screen = openCancel()
        val list = screen.findViewById<ListView>(R.id.lv_cancel_ticket)
        // The list fills after a server round trip, so the click waits until the list holds its
        // single row.
        PhoneHost.await { (list.adapter?.count ?: 0) == 1 }
        // performItemClick needs a row view; getView with a null convertView builds one for
        // position 0.
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        assertTrue(dialogMessage()!!.contains(booked.utsno))
        TicketScreens.pressDialogOk()
        // The refund dialog only shows after the server has cancelled, so both conditions are
        // awaited together.
        PhoneHost.await { booked.status == "CANCELLED" && ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_refund_amount) != null }
        // The expected refund is the fare less 10; for a fare of 100 the dialog must contain
        // "90.00".
        val refund = booked.fare - 10
        // paid through the gateway: the refund goes back there, not to the R-wallet
        assertEquals(balance, PhoneHost.server.state().user(mobile).balance, 0.001)
        val shown = ShadowDialog.getLatestDialog()
        assertTrue(shown.findViewById<TextView>(R.id.tv_refund_amount).text.contains(String.format("%.2f", refund)))
        assertTrue(shown.findViewById<TextView>(R.id.gst_cgst).text.startsWith("CGST"))
    }

    /** With nothing to cancel, the server's answer is what the user reads. */
    @Test
    fun withNothingToCancelTheServersMessageShows() {
        TicketScreens.logInWithNoTickets()
        openCancel()
        // This passes only once a dialog shows exactly this server text.
        PhoneHost.await { dialogMessage() == "No ticket can be cancelled." }
    }
}
