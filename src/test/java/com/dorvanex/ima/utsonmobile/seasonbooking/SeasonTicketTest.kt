/*
 * Robolectric tests for issuing and renewing season tickets, where each screen's started intent is
 * used to build the next screen. Issue runs from the season tab through the issue screen, route
 * list, details, address, booking and confirmation. Renewal runs from Renew through the pass list
 * and renewal details to the same booking screen. The helpers are layered so each calls the one
 * before it: fromSeasonTab, routeIntent, detailsIntent, detailsScreen, fareIntent, bookedIntent on
 * one side, and renewScreen, passListIntent, renewDetailsIntent, renewFareIntent, renewal on the
 * other. The stub server in PhoneHost supplies routes and fares and records the tickets and wallet
 * balances the assertions read. The cached mainMenu lets a test that books and then renews reuse
 * one logged-in menu.
 */
package com.dorvanex.ima.utsonmobile.seasonbooking

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvanex.ima.utsonmobile.PhoneHost
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.Ui
import com.dorvanex.ima.utsonmobile.booking.models.inputs.SaveBooking
import com.dorvanex.ima.utsonmobile.fragments.SeasonBookingFragment
import com.dorvanex.ima.utsonmobile.mainmenuitems.Show_Ticket
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity
import com.dorvanex.ima.utsonmobile.payment.PaymentOption
import com.dorvanex.ima.utsonmobile.routes.RouteSeasonActivity
import com.dorvanex.ima.utsonmobile.seasonbooking.model.seasonrenew.ValidateRenew
import com.dorvanex.ima.utsonmobile.seasonbooking.passlist.PassListActivity
import com.dorvanex.ima.utsonmobile.walletrecharge.WebViewCallsActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Season tickets issued and renewed from the season tab, paid from the wallet. */
@RunWith(RobolectricTestRunner::class)
class SeasonTicketTest {
    /**
     * Set fresh for every test by PhoneHost.setUp.
     */
    private lateinit var context: Context
    /** The main menu the user came back to after logging in. */
    private var mainMenu: MainMenuActivity? = null

    @Before
    fun phone() {
        context = PhoneHost.setUp()
    }

    /** The season tab of the main menu a logged-in user lands on: a mode chosen, a button pressed, the notice continued. */
    private fun fromSeasonTab(mode: Int, button: Int): Intent {
        // Logs in only on the first visit in a test; later visits, such as renewing after booking,
        // reuse the cached menu and its session.
        val menu = mainMenu ?: Robolectric.buildActivity(MainMenuActivity::class.java, PhoneHost.logIn(context)).setup().get().also { mainMenu = it }
        menu.findViewById<TabLayout>(R.id.tabs_main).getTabAt(4)!!.select()
        // One second of main-looper time lets the tab switch attach the season fragment before it
        // is looked up.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val tab = menu.supportFragmentManager.fragments.first { it is SeasonBookingFragment }.requireView()
        tab.findViewById<View>(mode).performClick()
        tab.findViewById<View>(button).performClick()
        // Dialogs from an earlier visit stay in the shown list, so only the last showing one whose
        // left button reads "Continue" is pressed.
        ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<TextView>(R.id.btn_left)?.text == "Continue" }
            .findViewById<View>(R.id.btn_left).performClick()
        // Only the issue button maps to the issue screen; any other button is taken to open
        // renewal.
        return started(menu, if (button == R.id.btn_issue_ticket) SeasonIssueActivity::class.java else SeasonRenewActivity::class.java)
    }

    /** The next start of [screen] by [activity] (other starts it made before are passed over). */
    private fun started(activity: Activity, screen: Class<*>): Intent {
        var next: Intent? = null
        // The started-intent queue is drained until the first intent for the wanted screen.
        // Earlier starts of other screens are dropped, and await polls again if none matches yet.
        PhoneHost.await { generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == screen.name }?.also { next = it } != null }
        return next!!
    }

    private fun station(field: AutoCompleteTextView, code: String) {
        val adapter = field.adapter
        // Accepts entries ending in "- CODE" or "-CODE"; first throws if the adapter has no such
        // station.
        field.setText((0 until adapter.count).map { adapter.getItem(it).toString() }.first { it.endsWith("- $code") || it.endsWith("-$code") })
    }

    /** The issue screen: stations typed, Submit pressed; the route screen's intent. */
    private fun routeIntent(mode: Int, secondSource: String? = null): Intent {
        // The mode button clicked on the tab decides the ticket type carried into every later
        // screen.
        val issue = Robolectric.buildActivity(SeasonIssueActivity::class.java, fromSeasonTab(mode, R.id.btn_issue_ticket)).setup().get()
        station(issue.findViewById(R.id.Nb_Src_Stn), "DR")
        station(issue.findViewById(R.id.Nb_Dstn_Stn), "TNA")
        // the source's season route format (3 for suburban stations) shows the extra station rows' buttons
        PhoneHost.await { issue.findViewById<View>(R.id.addSrcButton).visibility == View.VISIBLE }
        // The second source is typed as its full adapter text, such as "BYCULLA - BY", into the
        // first extra row.
        if (secondSource != null) {
            issue.findViewById<View>(R.id.addSrcButton).performClick()
            issue.findViewById<AutoCompleteTextView>(R.id.srcAuto1).setText(secondSource)
        }
        issue.findViewById<View>(R.id.Nb_Submit).performClick()
        return started(issue, RouteSeasonActivity::class.java)
    }

    /** The route screen with the one route of the reply: the details screen's intent. */
    private fun detailsIntent(mode: Int, secondSource: String? = null): Intent {
        val route = Robolectric.buildActivity(RouteSeasonActivity::class.java, routeIntent(mode, secondSource)).setup().get()
        // The test taps nothing on the route screen; started waits for that screen to start the
        // details on its own.
        return started(route, SeasonIssue1Activity::class.java)
    }

    /** The details screen with its train types, classes and durations loaded. */
    private fun detailsScreen(mode: Int, secondSource: String? = null): SeasonIssue1Activity {
        val details = Robolectric.buildActivity(SeasonIssue1Activity::class.java, detailsIntent(mode, secondSource)).setup().get()
        // Later steps select from and read both spinners, so both adapters must be set first.
        PhoneHost.await { details.findViewById<Spinner>(R.id.tktDurationSpinner).adapter != null && details.findViewById<Spinner>(R.id.idCardTypeSpinner1).adapter != null }
        return details
    }

    /** The address typed on the address screen that the details screen opens, Done pressed. */
    private fun enterAddress(details: SeasonIssue1Activity) {
        details.findViewById<View>(R.id.et_address_text).performClick()
        // The request intent is kept, because receiveResult needs the same intent to match the
        // details screen's request.
        val request = started(details, EditAddressActivity::class.java)
        val address = Robolectric.buildActivity(EditAddressActivity::class.java, request).setup().get()
        address.findViewById<EditText>(R.id.adline1Data).setText("12 Station Road")
        address.findViewById<EditText>(R.id.adTownCityData).setText("Dadar")
        address.findViewById<EditText>(R.id.adStateData).setText("Maharashtra")
        address.findViewById<EditText>(R.id.adPincodeData).setText("400014")
        address.findViewById<View>(R.id.btnadDone).performClick()
        // Hands the address screen's result code and intent back to details, as the system would
        // when that screen finishes.
        shadowOf(details).receiveResult(request, shadowOf(address).resultCode, shadowOf(address).resultIntent)
    }

    /** Passenger details filled in (a concession chosen, when given; the payment type picked) and Get fare pressed: the booking screen's intent. */
    private fun fareIntent(mode: Int, secondSource: String? = null, concession: String? = null, payType: Int = 0): Intent {
        val details = detailsScreen(mode, secondSource)
        // Position 0 is the default used for wallet booking; the gateway test passes 1, and there
        // Book leads to a payment screen.
        details.findViewById<Spinner>(R.id.paytype).setSelection(payType)
        // The name typed here comes back upper-cased as "TEST USER" on the stored ticket.
        details.findViewById<EditText>(R.id.editTextName).setText("Test User")
        details.findViewById<EditText>(R.id.et_dob).setText("01/01/1990")
        details.findViewById<EditText>(R.id.resultidCard).setText("ABCDE1234F")
        enterAddress(details)
        if (concession != null) {
            details.findViewById<View>(R.id.checkBoxConcession).performClick()
            val types = details.findViewById<Spinner>(R.id.concessionSpinner)
            // The concession is chosen by its code at the end of the entry, such as "STUDNT";
            // first throws if none matches.
            types.setSelection((0 until types.count).first { types.getItemAtPosition(it).toString().endsWith("- $concession") })
            // Idling runs the selection listener that starts the check with the server.
            ShadowLooper.idleMainLooper()
            // the choice is checked with the server before the fare is asked
            PhoneHost.await { details.findViewById<View>(R.id.progressBarLayout).visibility == View.GONE }
        }
        details.findViewById<View>(R.id.btn_get_fare).performClick()
        // The booking screen's intent carries the fare and ticket details checked by the tests
        // below.
        return started(details, BookSeasonTicketActivity::class.java)
    }

    @Test
    fun seasonTabIssueOpensTheIssueScreenInTheChosenMode() {
        // The paper-print button leads to the issue screen with UTSTKTTYPE set to the paper
        // string.
        val next = fromSeasonTab(R.id.paperPrint, R.id.btn_issue_ticket)
        assertEquals(SeasonIssueActivity::class.java.name, next.component!!.className)
        assertEquals(context.getString(R.string.paper), next.getStringExtra("UTSTKTTYPE"))
    }

    @Test
    fun stationsSubmittedOpenTheRouteScreenWithTheServersRoute() {
        val next = routeIntent(R.id.paperless)
        assertEquals("DADAR - DR", next.getStringExtra("src_stn"))
        assertEquals("THANE - TNA", next.getStringExtra("dstn_stn"))
        // The route JSON sits under the key named by the route_text string resource, and the
        // routeID 410 in it reappears on the details intent.
        assertTrue(next.getStringExtra(context.getString(R.string.route_text))!!.contains("\"routeID\":\"410\""))
    }

    @Test
    fun theOneRouteOpensTheDetailsScreen() {
        val next = detailsIntent(R.id.paperless)
        // Station codes arrive split out of the "NAME - CODE" entries typed on the issue screen.
        assertEquals("DR", next.getStringExtra("srccode"))
        assertEquals("TNA", next.getStringExtra("dstncode"))
        assertEquals("410", next.getStringExtra("routeID"))
        assertEquals(context.getString(R.string.paperless), next.getStringExtra("UTSTKTTYPE"))
    }

    /** The issue screen's and the address screen's own checks, each with its message. */
    @Test
    fun wrongEntriesShowTheirMessages() {
        val issue = Robolectric.buildActivity(SeasonIssueActivity::class.java, fromSeasonTab(R.id.paperless, R.id.btn_issue_ticket)).setup().get()
        station(issue.findViewById(R.id.Nb_Src_Stn), "DR")
        station(issue.findViewById(R.id.Nb_Dstn_Stn), "DR")
        // Idling lets the text-change handling of both station fields run before Submit.
        ShadowLooper.idleMainLooper()
        issue.findViewById<View>(R.id.Nb_Submit).performClick()
        assertEquals(context.getString(R.string.src_nd_dest_cant_same_alert), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_message).text.toString())

        // The address is built with a blank second field and the five-digit pin "40001". Done must
        // show the pin error on its layout and keep the screen open.
        val address = Robolectric.buildActivity(EditAddressActivity::class.java, EditAddressActivity.newIntent(context, "1 Road", " ", "Dadar, Maharashtra", "40001")).setup().get()
        address.findViewById<View>(R.id.btnadDone).performClick()
        assertEquals(context.getString(R.string.enter_valid_pin_code), address.findViewById<TextInputLayout>(R.id.til_pin_code).error.toString())
        assertFalse(address.isFinishing)
    }

    /** Both extra source rows added and both removed: the add button brings the second station's row back. */
    @Test
    fun extraSourceRowsComeBackAfterBothAreRemoved() {
        val issue = Robolectric.buildActivity(SeasonIssueActivity::class.java, fromSeasonTab(R.id.paperless, R.id.btn_issue_ticket)).setup().get()
        station(issue.findViewById(R.id.Nb_Src_Stn), "DR")
        station(issue.findViewById(R.id.Nb_Dstn_Stn), "TNA")
        PhoneHost.await { issue.findViewById<View>(R.id.addSrcButton).visibility == View.VISIBLE }
        // The order matters: two adds, then deleting row 1 and row 2, then one add must show the
        // second station's row again.
        listOf(R.id.addSrcButton, R.id.addSrcButton, R.id.deleteSrcButton1, R.id.deleteSrcButton2, R.id.addSrcButton)
            .forEach { issue.findViewById<View>(it).performClick() }
        assertEquals(View.VISIBLE, issue.findViewById<View>(R.id.llsource2).visibility)
    }

    @Test
    fun addressScreenReturnsTheAddressToTheDetails() {
        val details = detailsScreen(R.id.paperless)
        enterAddress(details)
        assertEquals("12 Station Road, Dadar, Maharashtra - 400014", details.findViewById<TextView>(R.id.et_address_text).text.toString())
    }

    /** Book pressed on the booking screen, the declaration accepted: the confirmation's intent. */
    private fun bookedIntent(secondSource: String? = null, concession: String? = null): Intent {
        val fare = fareIntent(R.id.paperless, secondSource, concession)
        // The wallet is credited after the fare is known and before booking.
        PhoneHost.server.state().creditWallet(PhoneHost.MOBILE, 500.0)
        val book = Robolectric.buildActivity(BookSeasonTicketActivity::class.java, fare).setup().get()
        book.findViewById<View>(R.id.btnSTBookTicket).performClick()
        // btn_accept is on the declaration dialog that Book opens.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_accept).performClick()
        return started(book, SeasonTicketBookedActivity::class.java)
    }

    @Test
    fun detailsAndGetFareOpenTheBookingScreenWithTheSeasonFare() {
        val next = fareIntent(R.id.paperless)
        // DR-TNA is 24 km: 10 a second-class ordinary journey, 15 journeys a month
        assertEquals("150.00", next.getStringExtra("fare"))
        // M is the monthly duration, and address1 carries the first address line typed on the
        // address screen.
        assertEquals("M", next.getStringExtra("tktType"))
        assertEquals("12 Station Road", next.getStringExtra("address1"))
    }

    @Test
    fun bookingFromTheWalletIssuesTheSeasonTicket() {
        // The balance is read before booking, with 0.0 when the server has no user yet.
        val balance = PhoneHost.server.state().user(PhoneHost.MOBILE)?.balance ?: 0.0
        val utsNumber = bookedIntent().getStringExtra("utsNumber")!!
        val ticket = PhoneHost.server.state().tickets[utsNumber]!!
        assertEquals('S', ticket.kind)
        assertEquals("TEST USER", ticket.field("name"))
        // Worked example: a starting balance of 0 gives 0 + 500 − 150 = 350 after booking, checked
        // within 0.001.
        assertEquals(balance + 500 - 150, PhoneHost.server.state().user(PhoneHost.MOBILE)!!.balance, 0.001)
    }

    @Test
    fun confirmationShowsTheBookedSeasonTicket() {
        val booked = Robolectric.buildActivity(SeasonTicketBookedActivity::class.java, bookedIntent()).setup().get()
        assertEquals(booked.intent.getStringExtra("utsNumber"), booked.findViewById<TextView>(R.id.tv_uts_number_value).text.toString())
        // The confirmation formats the 150 fare as "₹150.00/-".
        assertEquals("₹150.00/-", booked.findViewById<TextView>(R.id.tv_fare_value).text.toString())
        assertEquals(context.getString(R.string.nw_monthly), booked.findViewById<TextView>(R.id.tv_duration_value).text.toString())
    }

    /** With a concession: a student's season ticket (the season concessions of the station data) at half the fare. */
    @Test
    fun aStudentConcessionIssuesTheSeasonTicketAtItsFare() {
        val booked = Robolectric.buildActivity(SeasonTicketBookedActivity::class.java, bookedIntent(concession = "STUDNT")).setup().get()
        // Half of the 150 fare: 75, shown as "₹75.00/-".
        assertEquals("₹75.00/-", booked.findViewById<TextView>(R.id.tv_fare_value).text.toString())
        val ticket = PhoneHost.server.state().tickets[booked.intent.getStringExtra("utsNumber")]!!
        assertEquals("STUDNT", ticket.field("concessionCode"))
        assertEquals(75.0, ticket.fare, 0.001)
    }

    /** Multi route: a second source station added on the issue screen; the ticket covers both. */
    @Test
    fun bookingAMultiRouteIssuesTheTicketForAllItsStations() {
        // The full entry "BYCULLA - BY" is typed, and the ticket stores only the code BY.
        val ticket = PhoneHost.server.state().tickets[bookedIntent("BYCULLA - BY").getStringExtra("utsNumber")]!!
        assertEquals("DR", ticket.field("source"))
        assertEquals("BY", ticket.field("source2"))
        assertEquals("TNA", ticket.field("destination"))
    }

    /** A multi-route season ticket paid at the gateway, its page left before it booked: "Book ticket" at the next start shows it; the saved booking goes. */
    @Test
    fun aPaidSeasonBookingIsFinishedAtTheNextStart() {
        // Payment type 1 makes Book plus the declaration start the payment options for a result,
        // instead of booking from the wallet.
        val book = Robolectric.buildActivity(BookSeasonTicketActivity::class.java, fareIntent(R.id.paperless, "BYCULLA - BY", payType = 1)).setup().get()
        book.findViewById<View>(R.id.btnSTBookTicket).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_accept).performClick()
        val options = shadowOf(book).nextStartedActivityForResult.intent
        // The test builds the web payment screen itself from the options intent, retargeted to
        // WebViewCallsActivity with the PAYTM code.
        Robolectric.buildActivity(WebViewCallsActivity::class.java, Intent(options).setClass(book, WebViewCallsActivity::class.java)
            .putExtra(WebViewCallsActivity.PAYMENT_CODE, PaymentOption.PAYTM.value)).setup()
        // Waits until a booking is saved locally, then has the server mark that booking's
        // reference as paid.
        PhoneHost.await { SaveBooking.getSavedBooking(book) != null }
        PhoneHost.server.state().markPaid(SaveBooking.getSavedBooking(book)!!.bookingReferenceId)

        // A menu built without the login intent stands for the next start. Ui.press then presses
        // the right button of the dialog that menu shows.
        val menu = Robolectric.buildActivity(MainMenuActivity::class.java).setup().get()
        Ui.press(R.id.btn_right)
        val booked = Robolectric.buildActivity(SeasonTicketBookedActivity::class.java, started(menu, SeasonTicketBookedActivity::class.java)).setup().get()
        // single requires exactly one ticket for this mobile, so the booking was not issued twice.
        val ticket = PhoneHost.server.state().tickets.values.single { it.mobile == PhoneHost.MOBILE }
        assertEquals("BY", ticket.field("source2"))
        assertEquals(ticket.utsno, booked.findViewById<TextView>(R.id.tv_uts_number_value).text.toString())
        // Once the ticket is shown, no saved booking may remain.
        assertNull(SaveBooking.getSavedBooking(menu))
    }

    /** The paperless season ticket stored at booking, opened from the booked tickets; its QR code shows on request. */
    @Test
    fun theStoredSeasonTicketShowsWithItsCode() {
        val utsNumber = bookedIntent().getStringExtra("utsNumber")!!
        // The fromMainmenu extra is set to true, as when the list is opened from the main menu.
        val tickets = Robolectric.buildActivity(Show_Ticket::class.java, Intent().putExtra("fromMainmenu", true)).setup().get()
        val rows = tickets.findViewById<RecyclerView>(R.id.recycler_view)
        // Exactly one row means only the ticket just booked is stored.
        PhoneHost.await { rows.childCount == 1 }
        rows.getChildAt(0).findViewById<View>(R.id.rl_show_ticket).performClick()
        val ticket = Robolectric.buildActivity(SeasonTicketWithQRActivity::class.java, started(tickets, SeasonTicketWithQRActivity::class.java)).setup().get()
        assertEquals(utsNumber, ticket.findViewById<TextView>(R.id.ti_bc_utsnoData).text.toString())
        assertEquals("TEST USER", ticket.findViewById<TextView>(R.id.ti_name).text.toString())
        assertEquals(context.getString(R.string.nw_monthly), ticket.findViewById<TextView>(R.id.ti_bc_duration).text.toString())
        assertEquals("₹150.00/-", ticket.findViewById<TextView>(R.id.ti_bc_fareData).text.toString())
        ticket.findViewById<View>(R.id.ti_bc_barcode).performClick()
        // The code dialog's content view holds an ImageView as its first child, and its bitmap
        // must exist.
        val code = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ImageView
        assertNotNull((code.drawable as android.graphics.drawable.BitmapDrawable).bitmap)
    }

    /** The renewal screen from the season tab's Renew, the number of a season ticket issued before typed in. */
    private fun renewScreen(utsNumber: String = bookedIntent().getStringExtra("utsNumber")!!): SeasonRenewActivity {
        val renew = Robolectric.buildActivity(SeasonRenewActivity::class.java, fromSeasonTab(R.id.paperless, R.id.btn_renew_ticket)).setup().get()
        renew.findViewById<EditText>(R.id.et_uts_number).setText(utsNumber)
        return renew
    }

    private fun passListIntent(utsNumber: String? = null): Intent {
        // The default argument books a new ticket only when no number is given.
        val renew = if (utsNumber == null) renewScreen() else renewScreen(utsNumber)
        renew.findViewById<View>(R.id.btn_proceed).performClick()
        return started(renew, PassListActivity::class.java)
    }

    /** The pass list: "Paperless (next day)" chosen, the pass tapped; the renewal details' intent. */
    private fun renewDetailsIntent(utsNumber: String? = null): Intent {
        val passes = Robolectric.buildActivity(PassListActivity::class.java, passListIntent(utsNumber)).setup().get()
        // Choosing "Paperless (next day)" reloads the list, and the idle lets that run.
        passes.findViewById<View>(R.id.paperlessNd).performClick()
        ShadowLooper.idleMainLooper()
        val list = passes.findViewById<RecyclerView>(R.id.recyclerView)
        PhoneHost.await { (list.adapter?.itemCount ?: 0) > 0 }
        // A second idle lays out the rows, so the view holder at position 0 exists for the tap.
        ShadowLooper.idleMainLooper()
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.layoutCv).performClick()
        return started(passes, SeasonRenew1Activity::class.java)
    }

    /** The renewal details with their durations loaded, Get fare pressed: the booking screen's intent. */
    private fun renewFareIntent(utsNumber: String? = null): Intent {
        val details = Robolectric.buildActivity(SeasonRenew1Activity::class.java, renewDetailsIntent(utsNumber)).setup().get()
        // Get fare is pressed only after the duration spinner has its adapter.
        PhoneHost.await { details.findViewById<Spinner>(R.id.spinner_duration).adapter != null }
        details.findViewById<View>(R.id.btn_get_fare).performClick()
        return started(details, BookSeasonTicketActivity::class.java)
    }

    @Test
    fun renewalByTicketNumberListsThePass() {
        val next = passListIntent()
        // The class-less getParcelableArrayListExtra is deprecated, hence the suppression.
        @Suppress("DEPRECATION")
        val passes = next.getParcelableArrayListExtra<ValidateRenew>("extra_pass_list_PassListActivity")!!
        // Exactly one pass must be listed, and it starts at DR.
        assertEquals("DR", passes.single().fromStation)
        assertEquals(context.getString(R.string.paperless), next.getStringExtra("extra_selected_booking_mode_PassListActivity"))
    }

    @Test
    fun passTappedOpensItsRenewalDetails() {
        val next = renewDetailsIntent()
        assertEquals("TNA", next.getStringExtra("toStation"))
        assertEquals("M", next.getStringExtra("tktType"))
        assertEquals(context.getString(R.string.paperless), next.getStringExtra("UTSTKTTYPE"))
    }

    @Test
    fun renewalDetailsGiveTheFareFromTheDayAfterTheOldTicket() {
        val next = renewFareIntent()
        assertEquals("150.00", next.getStringExtra("fare"))
        // The default of -1 makes a missing callFromFlag fail; renewal sets it to 0.
        assertEquals(0, next.getIntExtra("callFromFlag", -1))
        val format = java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.US)
        val oldUpto = format.parse(PhoneHost.server.state().tickets[next.getStringExtra("utsNumber")]!!.field("validUpto"))!!
        // The new validity must start one day (86,400,000 ms) after the old ticket's validUpto,
        // both in dd/MM/yyyy.
        assertEquals(format.format(java.util.Date(oldUpto.time + 86_400_000L)), next.getStringExtra("validFrom"))
    }

    @Test
    fun bookingARenewalIssuesTheNewSeasonTicket() {
        renewal(null)
    }

    /** A multi-route ticket renews by the multi-route keys, its stations kept. */
    @Test
    fun renewingAMultiRouteKeepsItsStations() {
        val renewed = renewal(bookedIntent("BYCULLA - BY").getStringExtra("utsNumber")!!)
        assertEquals("BY", renewed.field("source2"))
    }

    /**
     * Books the renewal from the wallet and checks the link in both directions: the new ticket's
     * linkedUTSNo and the old ticket's renewedBy.
     */
    private fun renewal(utsNumber: String?): stubs.server.State.Ticket {
        val fare = renewFareIntent(utsNumber)
        val book = Robolectric.buildActivity(BookSeasonTicketActivity::class.java, fare).setup().get()
        book.findViewById<View>(R.id.btnSTBookTicket).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_accept).performClick()
        val renewed = PhoneHost.server.state().tickets[started(book, SeasonTicketBookedActivity::class.java).getStringExtra("utsNumber")]!!
        assertEquals(fare.getStringExtra("utsNumber"), renewed.field("linkedUTSNo"))
        assertEquals(renewed.utsno, PhoneHost.server.state().tickets[fare.getStringExtra("utsNumber")]!!.renewedBy)
        return renewed
    }

    /** An unknown ticket number: the server's answer shows as it gives it. */
    @Test
    fun unknownTicketNumberShowsTheServersMessage() {
        // An unknown number must bring up the server's own message in the dialog.
        val renew = renewScreen("SX00000000")
        renew.findViewById<View>(R.id.btn_proceed).performClick()
        PhoneHost.await { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_message)?.text == "No season ticket to renew." }
        // An empty number is refused on the screen itself with a field error, and no server reply
        // is awaited.
        renew.findViewById<EditText>(R.id.et_uts_number).setText("")
        renew.findViewById<View>(R.id.btn_proceed).performClick()
        assertEquals(context.getString(R.string.enter_uts_number), renew.findViewById<EditText>(R.id.et_uts_number).error.toString())
    }
}
