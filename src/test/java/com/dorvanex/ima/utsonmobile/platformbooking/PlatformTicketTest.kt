/*
 * Books platform tickets through the main menu's platform tab and checks the result both on screen
 * and in the stub server's state: the wallet balance, the stored tickets and the saved pending
 * booking. Before every test, @Before sets up the host, logs in, builds MainMenuActivity and
 * grants permissions and location. paperFareAt picks a station and checks the ₹10 fare.
 * bookPaperTicketAt then presses Book and returns the started intent, which tests build into the
 * next screen themselves. The other tests cover a paperless booking after a GPS fix, the ticket
 * list, rebooking from history, finishing a gateway-paid booking at the next start, a low wallet
 * and a server refusal.
 */
package com.dorvanex.ima.utsonmobile.platformbooking

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.AutoCompleteTextView
import android.view.View
import android.widget.Button
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.dorvanex.ima.utsonmobile.Ui
import com.dorvanex.ima.utsonmobile.mainmenuitems.Show_Ticket
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertTrue
import android.widget.TextView
import com.dorvanex.ima.utsonmobile.PhoneHost
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.booking.models.inputs.SaveBooking
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.SearchStationActivity
import com.dorvanex.ima.utsonmobile.ntes.livestation.activity.LiveStationActivity
import com.dorvanex.ima.utsonmobile.payment.PaymentOption
import com.dorvanex.ima.utsonmobile.walletrecharge.WebViewCallsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Platform tickets. */
@RunWith(RobolectricTestRunner::class)
class PlatformTicketTest {
    private lateinit var context: Context
    private lateinit var menu: MainMenuActivity

    @Before
    fun phone() {
        context = PhoneHost.setUp()
        // The menu is built from the intent that PhoneHost.logIn returns, as after a real login.
        menu = Robolectric.buildActivity(MainMenuActivity::class.java, PhoneHost.logIn(context)).setup().get()
        PhoneHost.grantPermissionsAndLocation(menu)
    }

    /** On the platform tab: paper, the station picked from the list, its fare shown. */
    private fun paperFareAt(station: String) {
        Ui.paperPlatformFare(menu, station)
        // The tab shows the fare without decimals. The booked screen shows the same fare as
        // ₹10.00/-.
        assertEquals("₹10/-", menu.findViewById<TextView>(R.id.fareText).text.toString())
    }

    /** [paperFareAt] and Book; returns the booked screen's intent. */
    private fun bookPaperTicketAt(station: String): Intent {
        paperFareAt(station)
        menu.findViewById<Button>(R.id.book_pfTicket).performClick()
        // peek waits without consuming; nextStartedActivity then takes the queued intent.
        PhoneHost.await { shadowOf(menu).peekNextStartedActivity() != null }
        return shadowOf(menu).nextStartedActivity
    }

    /** A paper platform ticket for Thane is paid from the wallet and its ticket screen opens. */
    @Test
    fun aPaperPlatformTicketIsBookedOnThePlatformTab() {
        // The wallet is credited first so the fare can be paid, and the balance is read after
        // crediting so the check can be exact.
        PhoneHost.server.state().creditWallet(PhoneHost.MOBILE, 100.0)
        val balance = PhoneHost.server.state().user(PhoneHost.MOBILE)!!.balance
        val booked = bookPaperTicketAt("THANE - TNA")
        assertEquals(PftTicketBookedActivity::class.java.name, booked.component!!.className)
        // The newest ticket of this mobile by bookedAt is taken; a paper platform ticket has kind
        // 'P'.
        val ticket = PhoneHost.server.state().tickets.values.filter { it.mobile == PhoneHost.MOBILE }.maxBy { it.bookedAt }
        assertEquals('P', ticket.kind)
        // A delta of 0.0 demands exact equality. A fresh user starts at 0.0, as the low-balance
        // test shows, so here 100 is expected to drop to 90.
        assertEquals(balance - 10, PhoneHost.server.state().user(PhoneHost.MOBILE)!!.balance, 0.0)
    }

    /** The booked screen shows the ticket's number, station and fare. */
    @Test
    fun theBookedScreenShowsTheTicket() {
        PhoneHost.server.state().creditWallet(PhoneHost.MOBILE, 100.0)
        val booked = Robolectric.buildActivity(PftTicketBookedActivity::class.java, bookPaperTicketAt("THANE - TNA")).setup().get()
        val ticket = PhoneHost.server.state().tickets.values.filter { it.mobile == PhoneHost.MOBILE }.maxBy { it.bookedAt }
        assertEquals(ticket.utsno, booked.findViewById<TextView>(R.id.ti_utsno).text.toString())
        assertEquals("₹10.00/-", booked.findViewById<TextView>(R.id.ti_fare).text.toString())
    }

    /** Paperless on the platform tab, the phone standing at Thane, its station picked and booked from the wallet after a GPS fix. */
    private fun bookPaperlessTicketAtThane() {
        // The package manager reports a GPS feature so the paperless path can ask for a fix.
        shadowOf(menu.packageManager).setSystemFeature(PackageManager.FEATURE_LOCATION_GPS, true)
        menu.findViewById<View>(R.id.paperless).performClick()
        PhoneHost.giveLocation(menu, 19.1860, 72.9757)
        // Waits until the location fills the station box's adapter with exactly one station.
        PhoneHost.await { menu.findViewById<AutoCompleteTextView>(R.id.Nb_Stn).adapter?.count == 1 }
        // a paper ticket's fare may still show; waiting below is for the paperless fare
        menu.findViewById<TextView>(R.id.fareText).text = ""
        // Typing into the station box starts SearchStationActivity for a result. The sequence
        // drains started intents until that one appears, and since generateSequence stops at null,
        // first() throws if it never does.
        menu.findViewById<AutoCompleteTextView>(R.id.Nb_Stn).setText("T")
        val search = generateSequence { shadowOf(menu).nextStartedActivityForResult }.first { it.intent.component!!.className == SearchStationActivity::class.java.name }
        // Returns the station the way the search screen would, as "NAME - CODE".
        shadowOf(menu).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("EXTRA_STATION_NAME_CODE", "THANE - TNA"))
        PhoneHost.await { menu.findViewById<TextView>(R.id.fareText).text.isNotEmpty() }
        menu.findViewById<Button>(R.id.book_pfTicket).performClick()
        // The location is given again on each poll until the booked screen is queued, since the
        // booking waits for a fix.
        PhoneHost.await {
            PhoneHost.giveLocation(menu, 19.1860, 72.9757)
            shadowOf(menu).peekNextStartedActivity()?.component?.className == PftTicketBookedActivity::class.java.name
        }
    }

    /** A paper ticket is not among the booked tickets; the paperless one is, opens showing its number, and its live station lists the station's trains. */
    @Test
    fun aStoredPlatformTicketOpensFromTheTicketList() {
        PhoneHost.server.state().creditWallet(PhoneHost.MOBILE, 100.0)
        bookPaperTicketAt("THANE - TNA")
        bookPaperlessTicketAtThane()
        val ticket = PhoneHost.server.state().tickets.values.filter { it.mobile == PhoneHost.MOBILE }.maxBy { it.bookedAt }
        // Clears earlier starts so the next queued intent is the ticket list's.
        shadowOf(menu).clearNextStartedActivities()
        menu.findViewById<View>(R.id.r2).performClick()
        PhoneHost.await { shadowOf(menu).peekNextStartedActivity() != null }
        val list = Robolectric.buildActivity(Show_Ticket::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        PhoneHost.await { list.findViewById<RecyclerView>(R.id.recycler_view).findViewById<View>(R.id.ll_view_ticket) != null }
        // measure(0, 0) passes unspecified specs, and the layout at 1080 by 4000 creates the row
        // views.
        val rows = list.findViewById<RecyclerView>(R.id.recycler_view).apply { measure(0, 0); layout(0, 0, 1080, 4000) }
        // Exactly one row is expected, holding the paperless ticket's number, so the paper ticket
        // booked first is not listed.
        assertEquals(listOf(ticket.utsno), (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.tv_uts_number_value).text.toString() })
        rows.findViewById<View>(R.id.ll_view_ticket).performClick()
        val shown = Robolectric.buildActivity(PftTicketWithQRActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        // endsWith allows text before the number in that field.
        assertTrue(shown.findViewById<TextView>(R.id.ti_bc_utsno).text.toString().endsWith(ticket.utsno))
        // The row's live station lists the trains at Thane.
        rows.findViewById<View>(R.id.ll_next_train).performClick()
        val live = Robolectric.buildActivity(LiveStationActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        val trains = live.findViewById<RecyclerView>(R.id.recyclerView)
        PhoneHost.await { (trains.adapter?.itemCount ?: 0) > 0 }
        trains.measure(0, 0); trains.layout(0, 0, 1080, 4000)
        assertTrue(trains.childCount > 0)
        assertEquals("THANE-TNA", live.findViewById<TextView>(R.id.tv_source).text.toString())
    }

    /** A rebooking from the booking history opens the platform tab with the station, and the ticket is booked again. */
    @Test
    fun aPlatformTicketIsRebookedFromTheHistory() {
        PhoneHost.server.state().creditWallet(PhoneHost.MOBILE, 100.0)
        val rebook = Robolectric.buildActivity(MainMenuActivity::class.java,
            MainMenuActivity.newIntent(context, "TNA", context.getString(R.string.paper), "RWALLET")).setup().get()
        PhoneHost.grantPermissionsAndLocation(rebook)
        // The fare appearing shows that the tab has loaded the station from the intent.
        PhoneHost.await { rebook.findViewById<TextView>(R.id.fareText)?.text?.isNotEmpty() == true }
        assertEquals("THANE - TNA", rebook.findViewById<AutoCompleteTextView>(R.id.Nb_Stn).text.toString())
        rebook.findViewById<Button>(R.id.book_pfTicket).performClick()
        PhoneHost.await { shadowOf(rebook).peekNextStartedActivity() != null }
        assertEquals(PftTicketBookedActivity::class.java.name, shadowOf(rebook).nextStartedActivity.component!!.className)
    }

    /** A platform ticket paid at the gateway, its page left before it booked: "Book ticket" at the next start shows it; the saved booking goes. */
    @Test
    fun aPaidPlatformBookingIsFinishedAtTheNextStart() {
        paperFareAt("THANE - TNA")
        // The second payment type sends Book to a gateway page started for a result, not to the
        // wallet.
        menu.findViewById<Spinner>(R.id.Reg_PaymentType).setSelection(1)
        ShadowLooper.idleMainLooper()
        menu.findViewById<Button>(R.id.book_pfTicket).performClick()
        PhoneHost.await { shadowOf(menu).peekNextStartedActivityForResult() != null }
        // The queued intent is copied, pointed at WebViewCallsActivity with the Paytm code, and
        // set up. The test then waits for the saved booking and never returns a result to the
        // menu.
        Robolectric.buildActivity(WebViewCallsActivity::class.java, Intent(shadowOf(menu).nextStartedActivityForResult.intent)
            .setClass(menu, WebViewCallsActivity::class.java).putExtra(WebViewCallsActivity.PAYMENT_CODE, PaymentOption.PAYTM.value)).setup()
        shadowOf(menu).clearNextStartedActivities()
        PhoneHost.await { SaveBooking.getSavedBooking(menu) != null }
        // Marks the saved reference paid on the server, as if the payment finished while the page
        // was gone.
        PhoneHost.server.state().markPaid(SaveBooking.getSavedBooking(menu)!!.bookingReferenceId)

        // A new MainMenuActivity without extras stands for the next start. btn_right is the
        // prompt's "Book ticket".
        val again = Robolectric.buildActivity(MainMenuActivity::class.java).setup().get()
        Ui.press(R.id.btn_right)
        PhoneHost.await { shadowOf(again).peekNextStartedActivity() != null }
        val booked = Robolectric.buildActivity(PftTicketBookedActivity::class.java, shadowOf(again).nextStartedActivity).setup().get()
        // single() also proves that only one ticket was booked for this mobile.
        val ticket = PhoneHost.server.state().tickets.values.single { it.mobile == PhoneHost.MOBILE }
        assertEquals(ticket.utsno, booked.findViewById<TextView>(R.id.ti_utsno).text.toString())
        // Once the ticket is shown, no saved booking remains.
        assertNull(SaveBooking.getSavedBooking(again))
    }

    /** A wallet holding less than the fare gets the low-balance notice with both amounts; nothing is booked. */
    @Test
    fun aWalletBelowTheFareIsToldSo() {
        paperFareAt("THANE - TNA")
        menu.findViewById<Button>(R.id.book_pfTicket).performClick()
        val notice = ShadowDialog.getLatestDialog()
        // This test credits nothing, so the notice shows a balance of 0.0 against the fare of 10.
        assertEquals(context.getString(R.string.rwallet_balance_text) + "0.0/-", notice.findViewById<TextView>(R.id.textView_lowbal).text.toString())
        assertEquals(context.getString(R.string.fare_text) + "10/-", notice.findViewById<TextView>(R.id.textView_lowbal_fare).text.toString())
        assertNull(shadowOf(menu).peekNextStartedActivity())
        assertTrue(PhoneHost.server.state().tickets.values.none { it.mobile == PhoneHost.MOBILE })
    }

    /** A station cleared after the fare is refused by the server, whose message shows; nothing is booked. */
    @Test
    fun aClearedStationGetsTheServersAnswer() {
        PhoneHost.server.state().creditWallet(PhoneHost.MOBILE, 100.0)
        // Ticket count before booking, compared afterwards to show nothing was added.
        val tickets = PhoneHost.server.state().tickets.size
        Ui.paperPlatformFare(menu, "DADAR - DR")
        menu.findViewById<AutoCompleteTextView>(R.id.Nb_Stn).setText("")
        // The old dialog is dismissed so the awaited showing dialog is the one from this booking.
        ShadowDialog.getLatestDialog()?.dismiss()
        menu.findViewById<Button>(R.id.book_pfTicket).performClick()
        PhoneHost.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("Invalid station.", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_message).text.toString())
        assertEquals(tickets, PhoneHost.server.state().tickets.size)
    }
}
