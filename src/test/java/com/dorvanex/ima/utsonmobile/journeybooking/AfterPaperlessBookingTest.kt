/*
 * Books a paperless journey by GPS through the real screens and checks what follows, depending on
 * where the phone stands. bookPaperlessAt repeats the user's taps from the main menu to the final
 * Book press. press and started poll, because the server answers on other threads.
 * geofencedStations wraps the location manager's service before a booking, so the geofences the
 * app requests are recorded as station codes. Ticket counts on the shared server state start empty
 * for the user in each test.
 */
package com.dorvanex.ima.utsonmobile.journeybooking

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import com.dorvanex.ima.utsonmobile.PhoneHost
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.fragments.MainMenuFragment
import com.dorvanex.ima.utsonmobile.geofence.GeofenceHelper
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.SearchStationActivity
import com.dorvanex.ima.utsonmobile.routes.RouteJrnyActivity
import java.lang.reflect.Proxy
import java.util.Collections
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * What follows a paperless journey booking by GPS: geofences at both stations once it is booked,
 * and the QR booking limits fetched in the background when the server sends the user to the
 * station's QR code instead.
 */
@RunWith(RobolectricTestRunner::class)
class AfterPaperlessBookingTest {
    @Before
    fun phone() {
        PhoneHost.setUp()
        // Removes the user's earlier tickets from the shared server state, so every test begins
        // with none booked.
        PhoneHost.server.state().tickets.values.removeIf { it.mobile == PhoneHost.MOBILE }
    }

    /**
     * A depth-first search for a visible Button whose text equals the label exactly; hidden
     * buttons are skipped, and the first match wins.
     */
    private fun button(view: View?, text: String): Button? = when {
        view is Button && view.text.toString() == text && view.visibility == View.VISIBLE -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { button(view.getChildAt(it), text) }
        else -> null
    }

    private fun press(text: String) {
        // The lookup is repeated after the wait, so the button is taken from whichever dialog is
        // the latest once the wait ends.
        PhoneHost.await { button(ShadowDialog.getLatestDialog()?.window?.decorView, text) != null }
        button(ShadowDialog.getLatestDialog().window!!.decorView, text)!!.performClick()
        // Runs the work posted on the main thread, so the click's effects (the next dialog or a
        // started activity) are in place before the caller goes on.
        ShadowLooper.idleMainLooper()
    }

    /**
     * Takes started intents off the queue one by one until one targets the screen; any intent for
     * another screen taken along the way is discarded.
     */
    private fun started(activity: Activity, screen: Class<*>): Intent {
        var intent: Intent? = null
        PhoneHost.await {
            intent = shadowOf(activity).nextStartedActivity
            intent?.component?.className == screen.name
        }
        return intent!!
    }

    /**
     * After login, paperless from Dadar to Thane as the user books it, the phone standing at the
     * given place: the main menu, the stations, Next, the one route, the first train type, Book.
     */
    private fun bookPaperlessAt(latitude: Double, longitude: Double): BookJrnySinglePageActivity {
        val menu = Robolectric.buildActivity(MainMenuActivity::class.java, PhoneHost.logIn()).setup().get()
        ShadowLooper.idleMainLooper()
        // The booking tab's fields live in the view of the first MainMenuFragment.
        val tab = menu.supportFragmentManager.fragments.filterIsInstance<MainMenuFragment>().first().requireView()
        PhoneHost.server.state().creditWallet(PhoneHost.MOBILE, 100.0)
        // The device reports GPS hardware, so the paperless path can use the location.
        shadowOf(menu.packageManager).setSystemFeature(PackageManager.FEATURE_LOCATION_GPS, true)
        PhoneHost.grantPermissionsAndLocation(menu)
        tab.findViewById<View>(R.id.paperless).performClick()
        PhoneHost.giveLocation(menu, latitude, longitude)
        // Clicks the source field on every poll until the station search opens. Each round takes
        // the newest pending request again, so a click made before the location was handled does
        // not count.
        PhoneHost.await {
            tab.findViewById<View>(R.id.ll_depart).performClick()
            shadowOf(menu).nextStartedActivityForResult?.intent?.component?.className == SearchStationActivity::class.java.name
        }
        // The picks overwrite whatever the depart clicks above chose. Each pick returns a "NAME -
        // CODE" result to the menu, as the search screen would.
        for ((field, station) in listOf(R.id.ll_depart to "DADAR - DR", R.id.ll_going_to to "THANE - TNA")) {
            tab.findViewById<View>(field).performClick()
            val search = shadowOf(menu).nextStartedActivityForResult.intent
            shadowOf(menu).receiveResult(search, Activity.RESULT_OK, Intent().putExtra(SearchStationActivity.EXTRA_STATION_NAME_CODE, station))
            ShadowLooper.idleMainLooper()
        }
        tab.findViewById<View>(R.id.btn_next).performClick()
        // Each screen is built from the intent the previous one started, so the extras passed from
        // menu to routes to single page are the app's own.
        val routes = Robolectric.buildActivity(RouteJrnyActivity::class.java, started(menu, RouteJrnyActivity::class.java)).setup().get()
        val page = Robolectric.buildActivity(BookJrnySinglePageActivity::class.java, started(routes, BookJrnySinglePageActivity::class.java)).setup().get()
        PhoneHost.grantPermissionsAndLocation(page)
        val trainType = page.findViewById<Spinner>(R.id.Nb_traintype)
        // The train types arrive from the server; position 1 is chosen, so the adapter must hold
        // more than one entry first.
        PhoneHost.await { trainType.adapter != null && trainType.adapter.count > 1 }
        trainType.setSelection(1)
        PhoneHost.await { page.findViewById<View>(R.id.ticketSummaryLl).visibility == View.VISIBLE }
        page.findViewById<View>(R.id.BT_Done).performClick()
        // Continue passes the notice, then the book-ticket button confirms the booking.
        press("Continue")
        press(page.getString(R.string.book_tkt_text))
        return page
    }

    /** The phone's location service keeps the geofences apps ask for (Robolectric's drops them): their stations. */
    private fun geofencedStations(): List<String> {
        // A synchronized list, because geofence requests may reach the proxy from a thread other
        // than the test's.
        val stations = Collections.synchronizedList(mutableListOf<String>())
        val manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        // Swaps the private mService field by reflection. Every call still goes on to the original
        // service; the proxy only notes the geofence requests it passes through.
        val field = LocationManager::class.java.getDeclaredField("mService").apply { isAccessible = true }
        val service = field.get(manager)
        val type = Class.forName("android.location.ILocationManager")
        field.set(manager, Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            if (method.name == "requestGeofence") {
                // The second argument of requestGeofence is read as the PendingIntent; its saved
                // intent carries the station code that GeofenceHelper puts in.
                stations += shadowOf(args[1] as PendingIntent).savedIntent.getStringExtra(GeofenceHelper.EXTRA_STATION_CODE)!!
            }
            // A method without arguments gets a null args array, so it becomes an empty array for
            // the spread.
            method.invoke(service, *(args ?: arrayOf()))
        })
        return stations
    }

    @Test
    fun aPaperlessTicketBookedNearTheStationSetsGeofencesAtBothStations() {
        // The proxy is installed before the booking, so no geofence request is missed.
        val stations = geofencedStations()
        val page = bookPaperlessAt(19.0320, 72.8430)
        // The location is given again on every poll until the booked screen has been started,
        // because the booking waits for a fix.
        PhoneHost.await {
            PhoneHost.giveLocation(page, 19.0320, 72.8430)
            shadowOf(page).peekNextStartedActivity()?.component?.className == JrnyTicketBookedActivity::class.java.name
        }
        PhoneHost.await { stations.size == 2 }
        // The order of the requests is not fixed, so a set is compared: the source DR and the
        // destination TNA.
        assertEquals(setOf("DR", "TNA"), stations.toSet())
    }

    @Test
    fun bookingByGpsAtTheStationOffersItsQRCodeAndFetchesTheQRBookingLimits() {
        // Unlike 19.0320 in the test above, this point leads to the prompt to use the station's QR
        // code instead of a booking.
        val page = bookPaperlessAt(19.0186, 72.8430)
        PhoneHost.await {
            PhoneHost.giveLocation(page, 19.0186, 72.8430)
            button(ShadowDialog.getLatestDialog()?.window?.decorView, page.getString(R.string.book_using_qr_code)) != null
        }
        assertEquals("You are at DADAR station. Please book using the station's QR code.",
            ShadowDialog.getLatestDialog()!!.findViewById<TextView>(R.id.tv_message).text.toString())
        val shared = UtsApplication.getSharedData(page)
        // Runs the pending background work, so the fetch of the QR booking limits completes and
        // stores its values.
        PhoneHost.runWork(page)
        // Both limits are kept as strings, exactly as the server sends them.
        assertEquals("1000", shared.getStringVar(R.string.maxQRBookDistance))
        assertEquals("3", shared.getStringVar(R.string.maxQRSpeed))
    }
}
