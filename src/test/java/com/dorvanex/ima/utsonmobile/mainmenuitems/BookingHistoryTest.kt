package com.dorvanex.ima.utsonmobile.mainmenuitems

import android.app.Activity
import android.content.Intent
import android.location.LocationManager
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvanex.ima.utsonmobile.PhoneHost
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.journeybooking.BookJrnyTicketActivity
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity
import com.dorvanex.ima.utsonmobile.superfastsurcharge.SSurchargeBookActivity
import com.dorvanex.uts.database.DBSQLiteAssetHelper
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.server.EarlierBooking
import stubs.server.State

/** Booking history, rebooking from it, recent transactions after a failed booking, paper or paperless. */
@RunWith(RobolectricTestRunner::class)
class BookingHistoryTest {
    @Before
    fun phone() {
        PhoneHost.setUp()
    }

    @After
    fun noTicketsLeft() = TicketScreens.noTicketsLeft()

    private fun rows(screen: Activity) = screen.findViewById<RecyclerView>(R.id.Booking_History_Routes)

    /** The history showing the paperless journey the user booked earlier as its one row (with a platform ticket beside it when [withPlatform]); the wallet holds enough to book again. */
    private fun history(withPlatform: Boolean = false): Triple<BookingHistoryActivity, View, State.Ticket> {
        val mobile = TicketScreens.logInWithNoTickets()
        val booked = EarlierBooking.journey(PhoneHost.server, mobile, "CSMT", "TNA", "II", "O", 2)
        if (withPlatform) EarlierBooking.platform(PhoneHost.server, mobile, "TNA")
        PhoneHost.server.state().creditWallet(mobile, 100.0)
        val screen = Robolectric.buildActivity(BookingHistoryActivity::class.java).setup().get()
        PhoneHost.grantPermissionsAndLocation(screen)
        PhoneHost.await { (rows(screen).adapter?.itemCount ?: 0) == if (withPlatform) 2 else 1 }
        ShadowLooper.idleMainLooper()
        return Triple(screen, rows(screen).getChildAt(0), booked)
    }

    /** Presses [link] on [row], then [mode] and OK on the booking options it opens; returns the options' intent. */
    private fun choose(screen: BookingHistoryActivity, row: View, link: Int, mode: Int): Intent {
        shadowOf(screen).clearNextStartedActivities()
        row.findViewById<View>(link).performClick()
        val intent = nextScreen(screen)
        assertEquals(BookingOptionsActivity::class.java.name, intent.component!!.className)
        val options = Robolectric.buildActivity(BookingOptionsActivity::class.java, intent).setup().get()
        PhoneHost.grantPermissionsAndLocation(options)
        options.findViewById<RadioButton>(mode).performClick()
        options.findViewById<View>(R.id.btn_ok).performClick()
        shadowOf(screen).receiveResult(intent, shadowOf(options).resultCode, shadowOf(options).resultIntent)
        return intent
    }

    private fun nextScreen(screen: Activity): Intent {
        PhoneHost.await { shadowOf(screen).peekNextStartedActivity() != null }
        return shadowOf(screen).nextStartedActivity
    }

    /** The history lists the journey booked; "Book again" offers paper or paperless, and paperless takes the phone's position at the station and opens the booking. */
    @Test
    fun historyListsTheBookingAndRebooksIt() {
        val (screen, row, booked) = history()
        assertEquals(booked.fare.toInt().toString(), row.findViewById<TextView>(R.id.tv_fare_value).text.toString().trim())
        assertEquals(7, choose(screen, row, R.id.ll_book_ticket, R.id.paperless).getIntExtra("TKT_FLAG", 0))
        val locations = shadowOf(screen.getSystemService(LocationManager::class.java))
        PhoneHost.await { locations.getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty() }
        val csmt = DBSQLiteAssetHelper.getInstance(screen).getLatLngForStation("CSMT")
        PhoneHost.giveLocation(screen, csmt.latitude, csmt.longitude)
        val booking = nextScreen(screen)
        assertEquals(BookJrnyTicketActivity::class.java.name, booking.component!!.className)
        assertEquals("TNA", booking.getStringExtra("dstn"))
    }

    /** The row's "Superfast surcharge" offers paper or paperless and opens the surcharge's payment with its fare. */
    @Test
    fun theRowsSurchargeLinkOpensTheSurchargePayment() {
        val (screen, row, _) = history()
        choose(screen, row, R.id.llBookSupSurTicket, R.id.paperPrint)
        val payment = nextScreen(screen)
        assertEquals(SSurchargeBookActivity::class.java.name, payment.component!!.className)
        assertEquals("15", payment.getStringExtra("fare"))
    }

    /** The surcharge link shows on the journey that the server marks eligible, not on a platform ticket's row. */
    @Test
    fun theSurchargeLinkShowsOnlyOnAnEligibleRow() {
        val (screen, _, _) = history(withPlatform = true)
        val linkShown = (0 until 2).associate { position ->
            rows(screen).scrollToPosition(position)
            ShadowLooper.idleMainLooper()
            val row = rows(screen).findViewHolderForAdapterPosition(position)!!.itemView
            (if (row.findViewById<TextView>(R.id.tv_destination).text.isBlank()) "platform" else "journey") to
                row.findViewById<View>(R.id.llBookSupSurTicket).isShown
        }
        assertEquals(mapOf("journey" to true, "platform" to false), linkShown)
    }

    /** After a failed journey booking the main menu opens the recent journey transactions. */
    @Test
    fun aFailedBookingLeadsToTheRecentTransactions() {
        val mobile = TicketScreens.logInWithNoTickets()
        EarlierBooking.journey(PhoneHost.server, mobile, "DR", "TNA", "II", "O", 2)
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
        val failed = Intent(context, MainMenuActivity::class.java)
            .putExtra(context.getString(R.string.callForBookingHistory), true)
            .putExtra("callFromWhichBooking", 'J')
        val menu = Robolectric.buildActivity(MainMenuActivity::class.java, failed).setup().get()
        ShadowLooper.idleMainLooper()
        var next = shadowOf(menu).nextStartedActivity
        while (next != null && next.component?.className != BookingHistoryActivity::class.java.name) next = shadowOf(menu).nextStartedActivity
        assertEquals('J', next!!.getCharExtra("callFromWhichBooking", 'N'))
        val screen = Robolectric.buildActivity(BookingHistoryActivity::class.java, next).setup().get()
        assertEquals(screen.getString(R.string.booking_transactions), screen.findViewById<TextView>(R.id.ti_class).text.toString())
        PhoneHost.await { (rows(screen).adapter?.itemCount ?: 0) == 1 }
    }

    /** Choosing paper and OK hands the history screen paper mode; OK with no choice asks for one. */
    @Test
    fun choosingPaperReturnsPaperMode() {
        TicketScreens.logInWithNoTickets()
        val options = Robolectric.buildActivity(BookingOptionsActivity::class.java, Intent().putExtra("TKT_FLAG", 7)).setup().get()
        options.findViewById<View>(R.id.btn_ok).performClick()
        assertEquals(options.getString(R.string.select_booking_mode), TicketScreens.toastText())
        options.findViewById<RadioButton>(R.id.paperPrint).performClick()
        options.findViewById<View>(R.id.btn_ok).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(options).resultCode)
        assertEquals(1, shadowOf(options).resultIntent.getIntExtra("book_mode", 0))
        assertEquals(1, UtsApplication.getSharedData(options).bookingMode)
    }
}
