/*
 * Books journey tickets through the real screens, each built from the intent the screen before it
 * started. The helpers stack on each other: mainMenu logs in and finds the booking tab,
 * routeIntent picks the stations, and singlePage credits the wallet and opens the single-page
 * booking. After that, bookPaperTicket and book place the order, keepRoute saves the route, and
 * quickBook books that kept route again. All waits poll the main looper for at most 15 seconds.
 * The server state is shared: tickets are cleared before each test, the wallet is credited where a
 * booking needs it, and travel passes are removed after use.
 */
package com.dorvanex.ima.utsonmobile.journeybooking

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvanex.ima.utsonmobile.PhoneHost
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.Ui
import com.dorvanex.ima.utsonmobile.fragments.MainMenuFragment
import com.dorvanex.ima.utsonmobile.booking.models.inputs.SaveBooking
import com.dorvanex.ima.utsonmobile.mainmenuitems.QuickBookingActivity
import com.dorvanex.ima.utsonmobile.payment.PaymentOption
import com.dorvanex.ima.utsonmobile.payment.PaymentOptionsActivity
import com.dorvanex.ima.utsonmobile.seasonbooking.travelpass.TravelPassActivity
import com.dorvanex.ima.utsonmobile.walletrecharge.WebViewCallsActivity
import com.dorvanex.ima.utsonmobile.mainmenuitems.Show_Ticket
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.SearchStationActivity
import com.dorvanex.ima.utsonmobile.routes.RouteJrnyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.server.State

/**
 * Journey tickets as the user books them after logging in, and a booking paid through the
 * gateway but not issued, finished at the next start. One user on one replacement server.
 */
@RunWith(RobolectricTestRunner::class)
class JourneyBookingTest {
    @Before
    fun phone() {
        // setUp comes first, because the server state cleared below is only reached through it.
        PhoneHost.setUp()
        // Each test is a new travel day for the user: the paper-ticket limit counts the day's tickets.
        PhoneHost.server.state().tickets.values.removeIf { it.mobile == PhoneHost.MOBILE }
    }

    /**
     * Polls the condition, idling the main looper and sleeping 20 ms between tries. After 15000 ms
     * it fails with what was awaited plus the latest dialog's message, which shows what stopped
     * the flow.
     */
    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!condition()) {
            check(System.currentTimeMillis() < end) {
                "timed out waiting for $what; last dialog: " + ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_message)?.text
            }
            // Idling runs the callbacks that background answers posted; the sleep gives those
            // threads time to post them.
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /** The next screen the activity started (for a result or not), once it is there. */
    private fun started(activity: Activity, screen: Class<*>): Intent {
        var intent: Intent? = null
        await(screen.simpleName) {
            // nextStartedActivity removes the intent from the queue, so intents for other screens
            // seen while waiting are lost.
            intent = shadowOf(activity).nextStartedActivity
            intent != null && intent!!.component?.className == screen.name
        }
        return intent!!
    }

    /** Presses the button with this text on the dialog shown last. */
    private fun press(text: String) {
        // The wait and the press look the button up separately; the press uses whichever dialog is
        // latest at that moment.
        await("a dialog with $text") { button(ShadowDialog.getLatestDialog()?.window?.decorView, text) != null }
        button(ShadowDialog.getLatestDialog().window!!.decorView, text)!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Only visible buttons whose text matches exactly are taken; the search goes depth first, and
     * the first match wins.
     */
    private fun button(view: View?, text: String): Button? = when {
        view is Button && view.text.toString() == text && view.visibility == View.VISIBLE -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { button(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Throws if no dialog has been shown yet, or if the latest one has no tv_message view.
     */
    private fun dialogText(): String =
        ShadowDialog.getLatestDialog()!!.findViewById<TextView>(R.id.tv_message).text.toString()

    /** The main menu as the app opens it after the user logged in. */
    private fun mainMenu(): Pair<MainMenuActivity, View> {
        val menu = Robolectric.buildActivity(MainMenuActivity::class.java, PhoneHost.logIn()).setup().get()
        ShadowLooper.idleMainLooper()
        // The booking tab is the view of the first MainMenuFragment.
        val tab = menu.supportFragmentManager.fragments.filterIsInstance<MainMenuFragment>().first().requireView()
        return menu to tab
    }

    /** As the user does it: paper, Dadar to Thane (picked in the station search), Next. */
    private fun routeIntent(): Intent {
        val (menu, tab) = mainMenu()
        // Paper mode is chosen first, because the picks below need the station lists it loads.
        choose(tab, R.id.paperPrint)
        pick(menu, tab, R.id.ll_depart, "DADAR - DR")
        pick(menu, tab, R.id.ll_going_to, "THANE - TNA")
        tab.findViewById<View>(R.id.btn_next).performClick()
        return started(menu, RouteJrnyActivity::class.java)
    }

    /** Paper or paperless: the station lists load in the background. */
    private fun choose(tab: View, mode: Int) {
        // mode is the id of the mode button, either R.id.paperPrint or R.id.paperless.
        tab.findViewById<View>(mode).performClick()
        ShadowLooper.idleMainLooper()
        // The progress layout turning GONE marks the end of the background load.
        await("the station lists") { tab.findViewById<View>(R.id.progressBarLayout).visibility == View.GONE }
    }

    private fun pick(menu: MainMenuActivity, tab: View, field: Int, station: String) {
        tab.findViewById<View>(field).performClick()
        // Taken without waiting, so the click must start the station search at once; otherwise
        // search is null and the test fails here.
        val search = shadowOf(menu).nextStartedActivityForResult
        assertEquals(SearchStationActivity::class.java.name, search.intent.component!!.className)
        // Returns what the search screen would return: a "NAME - CODE" string, from which the tab
        // fills the station's name and code.
        shadowOf(menu).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra(SearchStationActivity.EXTRA_STATION_NAME_CODE, station))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun paperJourneyTakesTwoStationsSwapsThemAndAsksForTheRoute() {
        // As the app starts: no login yet, so the route enquiry goes out before the first token.
        PhoneHost.grantPermissionsAndLocation(PhoneHost.setUp())
        // The isCallFromSplash extra opens the menu as the app does right after the splash screen,
        // without the login intent.
        val menu = Robolectric.buildActivity(MainMenuActivity::class.java, Intent().putExtra("isCallFromSplash", true)).setup().get()
        ShadowLooper.idleMainLooper()
        val tab = menu.supportFragmentManager.fragments.filterIsInstance<MainMenuFragment>().first().requireView()
        choose(tab, R.id.paperPrint)
        pick(menu, tab, R.id.ll_depart, "DADAR - DR")
        pick(menu, tab, R.id.ll_going_to, "THANE - TNA")
        // After the swap, Thane is the source and Dadar the destination, as the code and name
        // fields below show.
        tab.findViewById<View>(R.id.iv_swap_src_dest).performClick()
        assertEquals("TNA", tab.findViewById<TextView>(R.id.tv_src_code).text.toString())
        assertEquals("DADAR", tab.findViewById<TextView>(R.id.tv_des_name).text.toString())

        tab.findViewById<View>(R.id.btn_next).performClick()
        val route = started(menu, RouteJrnyActivity::class.java)
        assertEquals("THANE", route.getStringExtra("src_stn"))
        assertEquals(menu.getString(R.string.paper), route.getStringExtra("UTSTKTTYPE"))
        // The route enquiry's JSON travels as an extra; only the swapped source code in it is
        // checked.
        assertTrue(route.getStringExtra(menu.getString(R.string.route_text))!!.contains("\"sourceStation\":\"TNA\""))
    }

    @Test
    fun aMissingOrRepeatedStationIsRefusedWithTheCodesMessage() {
        val (menu, tab) = mainMenu()
        choose(tab, R.id.paperPrint)
        // The checks run in order: source, then destination, then whether both are the same. Each
        // Next click therefore brings out the next message as the fields are filled one by one.
        tab.findViewById<View>(R.id.btn_next).performClick()
        assertEquals(menu.getString(R.string.enter_source_station_alert), dialogText())
        pick(menu, tab, R.id.ll_depart, "DADAR - DR")
        tab.findViewById<View>(R.id.btn_next).performClick()
        assertEquals(menu.getString(R.string.enter_destination_station_alert), dialogText())
        // The destination is set to the depart station itself.
        pick(menu, tab, R.id.ll_going_to, "DADAR - DR")
        tab.findViewById<View>(R.id.btn_next).performClick()
        assertEquals(menu.getString(R.string.src_nd_dest_cant_same_alert), dialogText())
    }

    @Test
    fun searchingTheStationListReturnsThePickedStation() {
        val (menu, tab) = mainMenu()
        choose(tab, R.id.paperPrint)
        tab.findViewById<View>(R.id.ll_depart).performClick()
        val intent = shadowOf(menu).nextStartedActivityForResult.intent
        val search = Robolectric.buildActivity(SearchStationActivity::class.java, intent).setup().get()
        // "than" matches only Thane in the loaded list, hence exactly one row.
        search.findViewById<EditText>(R.id.et_station).setText("than")
        ShadowLooper.idleMainLooper()
        val list = search.findViewById<RecyclerView>(R.id.recycler_view)
        // A RecyclerView creates no view holders until it is measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals(1, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(search.isFinishing)
        // The picked row comes back in the same "NAME - CODE" form that pick() sends.
        assertEquals("THANE - TNA", shadowOf(search).resultIntent.getStringExtra(SearchStationActivity.EXTRA_STATION_NAME_CODE))
    }

    @Test
    fun theOnlyRouteOpensTheSinglePageBooking() {
        val routes = Robolectric.buildActivity(RouteJrnyActivity::class.java, routeIntent()).setup().get()
        // With only one route, the route screen opens the single-page booking directly and
        // finishes itself.
        val booking = started(routes, BookJrnySinglePageActivity::class.java)
        assertEquals("DR", booking.getStringExtra("src_stn"))
        assertEquals("TNA", booking.getStringExtra("dstn_stn"))
        assertEquals("DADAR", booking.getStringExtra("srcname"))
        assertTrue(booking.getStringExtra("RouteId")!!.isNotBlank())
        assertTrue(routes.isFinishing)
    }

    /** As the user does it: two adults, the first train type, wallet, book; the booked screen it opens. */
    private fun bookPaperTicket(page: BookJrnySinglePageActivity): Intent {
        val trainType = page.findViewById<Spinner>(R.id.Nb_traintype)
        // Position 1 is chosen below, so the adapter must hold more than one entry first.
        await("the route's parameters") { trainType.adapter != null && trainType.adapter.count > 1 }
        trainType.setSelection(1)
        await("the fare") { page.findViewById<View>(R.id.ticketSummaryLl).visibility == View.VISIBLE }
        // Spinner position 2 means two adults, as the text "2" awaited next confirms.
        page.findViewById<Spinner>(R.id.Nb_Adult).setSelection(2)
        // The summary stays visible while the fare is recalculated, so the adult count text is
        // checked as well.
        await("the fare for two") { page.findViewById<View>(R.id.ticketSummaryLl).visibility == View.VISIBLE && page.findViewById<TextView>(R.id.Bt_1_adult).text == "2" }
        return book(page, R.id.BT_Done)
    }

    /** Book, Continue past the notice, again if the same ticket was booked lately, Book ticket. */
    private fun book(screen: Activity, button: Int, next: Class<*> = JrnyTicketBookedActivity::class.java): Intent {
        // button is the view id of the screen's booking button.
        screen.findViewById<View>(button).performClick()
        press("Continue")
        val again = screen.getString(R.string.book_again_title_text)
        val book = screen.getString(R.string.book_tkt_text)
        // Waits for whichever prompt comes; book-again is confirmed only when it is showing, then
        // book-ticket is pressed.
        await("the booking prompt") { listOf(again, book).any { button(ShadowDialog.getLatestDialog()?.window?.decorView, it) != null } }
        if (button(ShadowDialog.getLatestDialog().window!!.decorView, again) != null) press(again)
        press(book)
        // next defaults to the booked screen; a payment through the gateway leads to
        // PaymentOptionsActivity instead.
        return started(screen, next)
    }

    private fun singlePage(): BookJrnySinglePageActivity {
        val routes = Robolectric.buildActivity(RouteJrnyActivity::class.java, routeIntent()).setup().get()
        // 100.0 covers the 20.0 booking of each test, even when quickBook books twice.
        PhoneHost.server.state().creditWallet(PhoneHost.MOBILE, 100.0)
        return Robolectric.buildActivity(BookJrnySinglePageActivity::class.java, started(routes, BookJrnySinglePageActivity::class.java)).setup().get()
    }

    @Test
    fun singlePageShowsTheFareAndBooksAPaperTicketFromTheWallet() {
        val page = singlePage()
        // Read before booking: two adults at 10.00 each show as ₹20.00, and the wallet drops by
        // 20.0, for example from 100.0 to 80.0.
        val balance = PhoneHost.server.state().user(PhoneHost.MOBILE)!!.balance
        val booked = bookPaperTicket(page)
        assertEquals("\u20B920.00/-", page.findViewById<TextView>(R.id.Bt_Fare).text.toString())
        // bookingMode 1 marks a paper booking, against 2 for the paperless one checked later.
        assertEquals(1, booked.getIntExtra("bookingMode", 0))
        assertEquals(balance - 20.0, PhoneHost.server.state().user(PhoneHost.MOBILE)!!.balance, 0.001)
        assertTrue(PhoneHost.server.state().tickets(PhoneHost.MOBILE).any { it.field("source") == "DR" && it.fare == 20.0 })
    }

    /** As the user does it: OK on the booked ticket, then OK to keep the route. */
    private fun keepRoute(booked: JrnyTicketBookedActivity) {
        booked.findViewById<View>(R.id.tkt_info_submit).performClick()
        press(booked.getString(R.string.ok_text))
        press(booked.getString(R.string.ok_text))
        // The confirmation message shows only after the route has been saved, so the server state
        // can be read right after.
        await("the route saved") { dialogText() == booked.getString(R.string.route_added_scfly) }
    }

    @Test
    fun theBookedTicketShowsAndItsRouteIsKeptAsFrequent() {
        // The routes are cleared so that single() below finds only the route this booking kept.
        PhoneHost.server.state().user(PhoneHost.MOBILE)?.routes?.clear()
        val booked = Robolectric.buildActivity(JrnyTicketBookedActivity::class.java, bookPaperTicket(singlePage())).setup().get()
        assertEquals("\u20B920.00/-", booked.findViewById<TextView>(R.id.ti_fare).text.toString())
        keepRoute(booked)
        val route = PhoneHost.server.state().user(PhoneHost.MOBILE)!!.routes.single()
        // Positions 1 and 2 of the stored route hold the source and destination codes.
        assertEquals(listOf("DR", "TNA"), listOf(route[1], route[2]))
    }

    /** As the user does it, once a route is kept: quick booking tab, paper, the kept route. */
    private fun quickBook(next: Class<*> = BookJrnyTicketActivity::class.java): Pair<QuickBookingActivity, Intent> {
        // Clearing first makes the kept route the only one, so row 0 below is that route.
        PhoneHost.server.state().user(PhoneHost.MOBILE)?.routes?.clear()
        keepRoute(Robolectric.buildActivity(JrnyTicketBookedActivity::class.java, bookPaperTicket(singlePage())).setup().get())
        val quick = Ui.quickBookingRoutes()
        val list = quick.findViewById<RecyclerView>(R.id.recycler_view)
        await("the kept routes") { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Tapping row 0 opens the screen given as next: the summary by default, or the two-step
        // booking.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return quick to started(quick, next)
    }

    @Test
    fun quickBookingOfAKeptRouteAsksItsFareAndOpensTheSummary() {
        val summary = quickBook().second
        assertEquals("DR", summary.getStringExtra("src"))
        assertEquals("2", summary.getStringExtra("adult"))
        // The kept route's booking carries over: two adults, 20.00 in total.
        assertEquals("20.00", summary.getStringExtra("fare"))
    }

    @Test
    fun theSummaryBooksFromTheWallet() {
        // quickBook's singlePage has already paid for one 20.0 booking, so the balance is read
        // afresh here.
        val summary = Robolectric.buildActivity(BookJrnyTicketActivity::class.java, quickBook().second).setup().get()
        val balance = PhoneHost.server.state().user(PhoneHost.MOBILE)!!.balance
        assertEquals(1, book(summary, R.id.BT_Done).getIntExtra("bookingMode", 0))
        assertEquals(balance - 20.0, PhoneHost.server.state().user(PhoneHost.MOBILE)!!.balance, 0.001)
    }

    @Test
    fun aPaperlessTicketBookedAtTheStationOpensWithItsCode() {
        val (menu, tab) = mainMenu()
        PhoneHost.server.state().creditWallet(PhoneHost.MOBILE, 100.0)
        shadowOf(menu.packageManager).setSystemFeature(PackageManager.FEATURE_LOCATION_GPS, true)
        PhoneHost.grantPermissionsAndLocation(menu)
        tab.findViewById<View>(R.id.paperless).performClick()
        // The phone stands near Dadar, outside the area its QR code books in: the stations near it are offered as sources.
        PhoneHost.giveLocation(menu, 19.0320, 72.8430)
        var search: Intent? = null
        // The source field is clicked on every poll until the search opens with the stations near
        // the fix.
        await("the stations near Dadar") {
            tab.findViewById<View>(R.id.ll_depart).performClick()
            search = shadowOf(menu).nextStartedActivityForResult?.intent
            search?.component?.className == SearchStationActivity::class.java.name
        }
        // Only the prefix of the station-list extra's key is known, so the key is found among the
        // intent's extras.
        assertTrue(search!!.getStringArrayListExtra(search!!.extras!!.keySet().first { it.startsWith("extra_station_list") })!!.contains("DADAR - DR"))
        shadowOf(menu).receiveResult(search, Activity.RESULT_OK, Intent().putExtra(SearchStationActivity.EXTRA_STATION_NAME_CODE, "DADAR - DR"))
        pick(menu, tab, R.id.ll_going_to, "THANE - TNA")
        tab.findViewById<View>(R.id.btn_next).performClick()
        val routes = Robolectric.buildActivity(RouteJrnyActivity::class.java, started(menu, RouteJrnyActivity::class.java)).setup().get()
        val page = Robolectric.buildActivity(BookJrnySinglePageActivity::class.java, started(routes, BookJrnySinglePageActivity::class.java)).setup().get()
        PhoneHost.grantPermissionsAndLocation(page)
        val trainType = page.findViewById<Spinner>(R.id.Nb_traintype)
        await("the route's parameters") { trainType.adapter != null && trainType.adapter.count > 1 }
        trainType.setSelection(1)
        await("the fare") { page.findViewById<View>(R.id.ticketSummaryLl).visibility == View.VISIBLE }
        page.findViewById<View>(R.id.BT_Done).performClick()
        press("Continue")
        press(page.getString(R.string.book_tkt_text))
        var booked: Intent? = null
        // The location is given again on every poll, because the paperless booking waits for a GPS
        // fix.
        await("the GPS fix and the booking") {
            PhoneHost.giveLocation(page, 19.0320, 72.8430)
            booked = shadowOf(page).nextStartedActivity
            booked?.component?.className == JrnyTicketBookedActivity::class.java.name
        }
        // 2 marks the paperless booking, against 1 for paper.
        assertEquals(2, booked!!.getIntExtra("bookingMode", 0))

        val tickets = Robolectric.buildActivity(Show_Ticket::class.java, Intent(menu, Show_Ticket::class.java).putExtra("fromMainmenu", true)).setup().get()
        val list = tickets.findViewById<RecyclerView>(R.id.recycler_view)
        await("the stored ticket") { (list.adapter?.itemCount ?: 0) > 0 }
        // A taller layout than elsewhere, so row 0's view holder is bound.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ll_view_ticket).performClick()
        val ticket = Robolectric.buildActivity(jrnyTicketWithQRActivity::class.java, started(tickets, jrnyTicketWithQRActivity::class.java)).setup().get()
        val shown = ticket.findViewById<TextView>(R.id.ti_bc_utsno).text.toString()
        // The shown number may carry text before the ticket number, so endsWith is used; on
        // failure, the shown text is the message.
        assertTrue(shown, PhoneHost.server.state().tickets(PhoneHost.MOBILE).any { shown.endsWith(it.utsno) && it.field("source") == "DR" })
        // ₹10.00 for this paperless ticket, against ₹20.00 for the two-adult paper ticket above.
        assertEquals("\u20B910.00/-", ticket.findViewById<TextView>(R.id.ti_bc_fare).text.toString())
        assertEquals(View.VISIBLE, ticket.findViewById<View>(R.id.ti_bc_barcode).visibility)
    }

    @Test
    fun aPaidBookingWithoutItsTicketIsIssuedWhenTheAppStartsAgain() {
        val page = singlePage()
        val trainType = page.findViewById<Spinner>(R.id.Nb_traintype)
        await("the route's parameters") { trainType.adapter != null && trainType.adapter.count > 1 }
        trainType.setSelection(1)
        // The wallet balance row being visible means that the wallet is the selected payment.
        await("the fare") { page.findViewById<View>(R.id.rl_wallet_balance).visibility == View.VISIBLE }
        // Position 1 of the pay-type spinner is a payment other than the wallet, as the balance
        // row hiding confirms.
        page.findViewById<Spinner>(R.id.Nb_paytype).setSelection(1)
        await("the fare paid otherwise") { page.findViewById<View>(R.id.rl_wallet_balance).visibility == View.GONE }
        val options = book(page, R.id.BT_Done, PaymentOptionsActivity::class.java)
        // The gateway the user picks on the payment options; its page is left unpaid in the app.
        val gateway = Intent(options).setClass(page, WebViewCallsActivity::class.java)
            .putExtra(WebViewCallsActivity.PAYMENT_CODE, PaymentOption.PAYTM.value)
        // Building the gateway screen keeps the booking saved while it is paid; nothing in the app
        // completes the payment.
        Robolectric.buildActivity(WebViewCallsActivity::class.java, gateway).setup()
        await("the booking kept while paying") { SaveBooking.getSavedBooking(page) != null }
        // Marks the saved booking reference as paid on the server, which is what the next start
        // checks.
        PhoneHost.server.state().markPaid(SaveBooking.getSavedBooking(page)!!.bookingReferenceId)

        // A main menu without extras, like a new start of the app, finds the saved booking and
        // offers to issue it.
        val menu = Robolectric.buildActivity(MainMenuActivity::class.java).setup().get()
        press(menu.getString(R.string.book_tkt_text))
        assertEquals(1, started(menu, JrnyTicketBookedActivity::class.java).getIntExtra("bookingMode", 0))
        // Issuing clears the saved booking, so it is not offered again.
        assertEquals(null, SaveBooking.getSavedBooking(menu))
    }

    /** As the user does it from the travel pass field: own mobile number, Validate, tap the pass listed. */
    private fun chooseTravelPass(launcher: Activity) {
        launcher.findViewById<View>(R.id.benIDEt).performClick()
        // Tapping the field must start the pass screen for a result at once; otherwise request is
        // null.
        val request = shadowOf(launcher).nextStartedActivityForResult
        assertEquals(TravelPassActivity::class.java.name, request.intent.component!!.className)
        val passes = Robolectric.buildActivity(TravelPassActivity::class.java, request.intent).setup().get()
        passes.findViewById<EditText>(R.id.benMobEt).setText(PhoneHost.MOBILE)
        passes.findViewById<View>(R.id.validateBtn).performClick()
        val list = passes.findViewById<RecyclerView>(R.id.recyclerView)
        await("the travel passes") { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        await("the pass verified") { passes.isFinishing }
        // Hands the pass screen's result code and intent back to the launcher, as Android does
        // after the pass screen finishes.
        shadowOf(launcher).receiveResult(request.intent, shadowOf(passes).resultCode, shadowOf(passes).resultIntent)
        ShadowLooper.idleMainLooper()
    }

    /** A travel pass issued to the user (the pass issuer is outside), for the test's time only. */
    private fun <T> withTravelPass(test: (State.TravelPass) -> T): T {
        // The suffix from nanoTime is at most five digits and keeps certificate numbers apart
        // between tests.
        val pass = PhoneHost.server.state().addTravelPass(PhoneHost.MOBILE, "Test User", "M", "UPC" + System.nanoTime() % 100000)
        try {
            return test(pass)
        } finally {
            // Removed even when the test fails, so later tests see no pass.
            PhoneHost.server.state().travelPasses.remove(pass)
        }
    }

    @Test
    fun theUsersTravelPassIsVerifiedAndApplied() = withTravelPass { pass ->
        val page = singlePage()
        await("the travel pass field") { page.findViewById<View>(R.id.tilBen).visibility == View.VISIBLE }
        chooseTravelPass(page)
        assertEquals(pass.certificateNumber, page.findViewById<TextView>(R.id.benIDEt).text.toString())
        // The server marks the pass verified once the app has validated it.
        assertTrue(pass.verified)
    }

    @Test
    fun twoStepBookingAsksTheFareForTheChosenTravelPassAndOpensTheSummary() = withTravelPass {
        val booking = Robolectric.buildActivity(NormalBooking1Activity::class.java, quickBook(NormalBooking1Activity::class.java).second).setup().get()
        await("the route's parameters") { booking.findViewById<View>(R.id.tilBen).visibility == View.VISIBLE }
        // Without the travel pass the code asks for it.
        booking.findViewById<View>(R.id.Nb_Get_Fare).performClick()
        assertEquals(booking.getString(R.string.enter_upass_id_to_proceed_further), dialogText())
        chooseTravelPass(booking)
        // Spinner position 3 means three adults: 3 times 10.00 gives the fare "30.00" checked
        // below.
        booking.findViewById<Spinner>(R.id.Nb_Adult).setSelection(3)
        booking.findViewById<View>(R.id.Nb_Get_Fare).performClick()
        val summary = started(booking, BookJrnyTicketActivity::class.java)
        assertEquals("3", summary.getStringExtra("adult"))
        assertEquals("30.00", summary.getStringExtra("fare"))
    }

    @Test
    fun aRailwayPassChosenOnTheTwoStepBookingIsCheckedByThePassService() = withTravelPass {
        val booking = Robolectric.buildActivity(NormalBooking1Activity::class.java, quickBook(NormalBooking1Activity::class.java).second).setup().get()
        await("the route's parameters") { booking.findViewById<View>(R.id.tilBen).visibility == View.VISIBLE }
        booking.findViewById<View>(R.id.checkBoxSCConcession).performClick()
        val types = booking.findViewById<Spinner>(R.id.concession_spinner)
        // The concession type is found by a label ending in EPPASS rather than by a fixed
        // position.
        types.setSelection((0 until types.count).first { types.getItemAtPosition(it).toString().endsWith("EPPASS") })
        await("the railway pass dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.editTextPassNumber) != null }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.editTextPassNumber).setText("12345")
        dialog.findViewById<EditText>(R.id.editTextOTP).setText("000000")
        dialog.findViewById<View>(R.id.accept_button).performClick()
        // The pass number and OTP entered above are refused, and the service's answer shows as a
        // toast.
        await("the pass service's answer") { Ui.toast() == "Invalid pass number or OTP." }
    }

    @Test
    fun aNumberWithoutATravelPassGetsTheServersAnswer() {
        // Only the login it performs is needed, so the pass screen's request carries a session.
        mainMenu()
        // Built without extras, as the screen opens on its own.
        val passes = Robolectric.buildActivity(TravelPassActivity::class.java).setup().get()
        passes.findViewById<EditText>(R.id.benMobEt).setText(PhoneHost.MOBILE)
        passes.findViewById<View>(R.id.validateBtn).performClick()
        await("the server's answer") {
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_message)?.text.toString() == "No travel pass is issued to ${PhoneHost.MOBILE}."
        }
    }
}
