/*
 * Robolectric tests drive the superfast-surcharge flow end to end against the stub server held by
 * PhoneHost. Each test logs in with no tickets and seeds the server with earlier bookings through
 * EarlierBooking. Each next screen is built from the intent the previous screen started, so the
 * chain of screens follows the app's own navigation. PhoneHost.await polls until asynchronous
 * loads have landed, and ShadowLooper.idleMainLooper runs pending main-thread work so RecyclerView
 * children exist before they are read. Setup runs before every test, and
 * TicketScreens.noTicketsLeft runs after every test.
 */
package com.dorvanex.ima.utsonmobile.superfastsurcharge

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dorvanex.ima.utsonmobile.PhoneHost
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.mainmenuitems.BookingHistoryActivity
import com.dorvanex.ima.utsonmobile.mainmenuitems.TicketScreens
import com.dorvanex.ima.utsonmobile.mainmenuitems.Show_Ticket
import com.dorvanex.ima.utsonmobile.journeybooking.jrnyTicketWithQRActivity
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
import stubs.server.EarlierBooking

/** The tickets a superfast surcharge can be paid on, paying it, its confirmation, the surcharge ticket. */
@RunWith(RobolectricTestRunner::class)
class SuperfastSurchargeTest {
    /**
     * Assigned from PhoneHost.setUp before each test and used to build the intent that opens the
     * surcharge list.
     */
    private lateinit var context: Context

    @Before
    fun phone() {
        context = PhoneHost.setUp()
        // The second test grants the booking screen its permissions and gives it a location, so
        // the shadow package manager reports a GPS feature.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_LOCATION_GPS, true)
    }

    @After
    fun noTicketsLeft() = TicketScreens.noTicketsLeft()

    /** The surcharge list as the QR tab opens it after the user scanned Dadar's code. */
    private fun openSurchargeList(): BookingHistoryActivity =
        Robolectric.buildActivity(BookingHistoryActivity::class.java, BookingHistoryActivity.newQRSSIntent(context, "DR")).setup().get()

    /**
     * Looks the list up again on every call instead of caching it, so each read sees the
     * activity's current view.
     */
    private fun rows(screen: BookingHistoryActivity) = screen.findViewById<RecyclerView>(R.id.Booking_History_Routes)

    /** The user's ticket from the scanned station on an ordinary train is listed. */
    @Test
    fun theTicketFromTheScannedStationIsListed() {
        val mobile = TicketScreens.logInWithNoTickets()
        // There are two journeys, one from DR and one from CSMT. The list is opened for "DR" and
        // must show exactly one row, so the CSMT ticket has to be left out.
        EarlierBooking.journey(PhoneHost.server, mobile, "DR", "KYN", "II", "O", 2)
        EarlierBooking.journey(PhoneHost.server, mobile, "CSMT", "KYN", "II", "O", 2)
        val screen = openSurchargeList()
        // Waiting for the adapter count alone is not enough: idling the main looper lets the row
        // be laid out, so getChildAt(0) is not null.
        PhoneHost.await { (rows(screen).adapter?.itemCount ?: 0) == 1 }
        ShadowLooper.idleMainLooper()
        assertEquals("DADAR - DR", rows(screen).getChildAt(0).findViewById<TextView>(R.id.tv_source).text.toString())
    }

    /** Booking from the list asks the surcharge fare; paying it from the R-wallet books it and confirms the booking. */
    @Test
    fun payingTheSurchargeBooksItAndConfirms() {
        val mobile = TicketScreens.logInWithNoTickets()
        val journey = EarlierBooking.journey(PhoneHost.server, mobile, "DR", "KYN", "II", "O", 2)
        // The wallet is credited the 15 fare first, and the balance is read after the credit, so
        // the later assertion measures only the drop the booking causes.
        PhoneHost.server.state().creditWallet(mobile, 15.0)
        val balance = PhoneHost.server.state().user(mobile).balance
        val list = openSurchargeList()
        PhoneHost.await { (rows(list).adapter?.itemCount ?: 0) == 1 }
        ShadowLooper.idleMainLooper()
        // Clearing earlier starts means the peek below can only see the activity started by the
        // click.
        shadowOf(list).clearNextStartedActivities()
        rows(list).getChildAt(0).findViewById<View>(R.id.ll_book_ticket).performClick()
        PhoneHost.await { shadowOf(list).peekNextStartedActivity() != null }
        val bookIntent = shadowOf(list).nextStartedActivity
        assertEquals(SSurchargeBookActivity::class.java.name, bookIntent.component!!.className)
        // The fare travels as the string extra "15", not as a number.
        assertEquals("15", bookIntent.getStringExtra("fare"))

        val book = Robolectric.buildActivity(SSurchargeBookActivity::class.java, bookIntent).setup().get()
        PhoneHost.grantPermissionsAndLocation(book)
        // Two dialogs are confirmed: one appears once the screen has its permissions, the other
        // after Done. The location is given only after the second.
        TicketScreens.pressDialogOk()
        book.findViewById<View>(R.id.BT_Done).performClick()
        ShadowLooper.idleMainLooper()
        TicketScreens.pressDialogOk()
        PhoneHost.giveLocation(book)
        PhoneHost.await { shadowOf(book).peekNextStartedActivity() != null }
        // The newest server ticket is taken as the surcharge, and its linkedUTSNo must equal the
        // journey's number.
        val surcharge = PhoneHost.server.state().tickets(mobile).last()
        assertEquals(journey.utsno, surcharge.field("linkedUTSNo"))
        // The balance is a double, so 0.001 is the tolerance for the expected drop of exactly 15.
        assertEquals(balance - 15, PhoneHost.server.state().user(mobile).balance, 0.001)
        val bookedIntent = shadowOf(book).nextStartedActivity
        assertEquals(SSurchargeBookedActivity::class.java.name, bookedIntent.component!!.className)
        val booked = Robolectric.buildActivity(SSurchargeBookedActivity::class.java, bookedIntent).setup().get()
        assertEquals(surcharge.utsno, booked.findViewById<TextView>(R.id.ti_utsno).text.toString())
    }

    /** A journey ticket with a surcharge paid on it, synced to the phone, opens with a link to the surcharge ticket. */
    @Test
    fun theSurchargeTicketOpensFromItsJourneyTicket() {
        val mobile = TicketScreens.logInWithNoTickets()
        val journey = EarlierBooking.journey(PhoneHost.server, mobile, "DR", "KYN", "II", "O", 2)
        // The surcharge exists only on the server, so the phone must sync before it can link it.
        val surcharge = EarlierBooking.surcharge(PhoneHost.server, journey)
        val screen = Robolectric.buildActivity(Show_Ticket::class.java, Intent().putExtra("fromMainmenu", true)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        PhoneHost.await { list.adapter != null }
        screen.findViewById<View>(R.id.syncTextBtn).performClick()
        // Waits until the synced surcharge number is in the local ticket database, which the next
        // list reads when it opens.
        PhoneHost.await { com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication.getTicketDbInstance(screen).utsNumberList.contains(surcharge.utsno) }
        // the list links the surcharges stored when it opened: the user opens it again
        val again = Robolectric.buildActivity(Show_Ticket::class.java, Intent().putExtra("fromMainmenu", true)).setup().get()
        val rows = again.findViewById<RecyclerView>(R.id.recycler_view)
        // Both counts are needed: the adapter may report the row before the RecyclerView has laid
        // it out as a child.
        PhoneHost.await { (rows.adapter?.itemCount ?: 0) == 1 && rows.childCount == 1 }
        val row = rows.getChildAt(0)
        assertEquals(journey.utsno, row.findViewById<TextView>(R.id.tv_uts_number_value).text.toString())
        assertEquals(again.getString(R.string.label_super_fast), row.findViewById<TextView>(R.id.tv_train_type_value).text.toString())
        shadowOf(again).clearNextStartedActivities()
        row.findViewById<View>(R.id.rl_show_ticket).performClick()
        // The activity started by the row click is rebuilt here, and its surcharge link is tapped.
        val ticket = Robolectric.buildActivity(jrnyTicketWithQRActivity::class.java, shadowOf(again).nextStartedActivity).setup().get()
        ticket.findViewById<View>(R.id.tvSupSur).performClick()
        val open = shadowOf(ticket).nextStartedActivity
        assertEquals(SSurchargeTicketActivity::class.java.name, open.component!!.className)
        val shown = Robolectric.buildActivity(SSurchargeTicketActivity::class.java, open).setup().get()
        // endsWith is used because the field may hold text before the UTS number.
        assertTrue(shown.findViewById<TextView>(R.id.ti_bc_utsno).text.toString().endsWith(surcharge.utsno))
    }
}
