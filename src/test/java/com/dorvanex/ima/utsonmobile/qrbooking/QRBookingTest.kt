package com.dorvanex.ima.utsonmobile.qrbooking

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.dorvanex.ima.utsonmobile.PhoneHost
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity
import com.dorvanex.ima.utsonmobile.qrbooking.qrjourney.QRJourneyActivity
import com.dorvanex.ima.utsonmobile.qrbooking.qrplatform.QRPlatformActivity
import com.dorvanex.ima.utsonmobile.journeybooking.JrnyTicketBookedActivity
import com.dorvanex.ima.utsonmobile.platformbooking.PftTicketBookedActivity
import com.dorvanex.uts.database.DBSQLiteAssetHelper
import com.google.zxing.client.android.Intents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import valretro.`in`.org.cris.com.valretro.Utils
import javax.crypto.Cipher

/** Booking at a station by scanning its QR code. */
@RunWith(RobolectricTestRunner::class)
class QRBookingTest {
    private lateinit var context: Context
    private lateinit var afterLogin: Intent

    @Before
    fun phone() {
        context = PhoneHost.setUp()
        afterLogin = PhoneHost.logIn(context)
        // The phone has GPS hardware, which paperless booking asks for.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_LOCATION_GPS, true)
    }

    /** The code printed at a station: "name:code:type:content", encrypted with the QR key. */
    private fun stationQr(name: String, code: String): String {
        val cipher = Cipher.getInstance(Utils().getValueFromKey("cipher_transformation_sting", ""))
        cipher.init(Cipher.ENCRYPT_MODE, Utils().generateQRKey())
        return org.apache.commons.codec.binary.Base64.encodeBase64String(cipher.doFinal("$name:$code:S:1".toByteArray()))
    }

    private fun idleUntil(condition: () -> Boolean) = PhoneHost.await(done = condition)

    /** The phone's GPS reports a fix at the station [code] to [screen], moving at [speed] m/s. */
    private fun standAt(screen: Activity, code: String, speed: Float = 0f) {
        val latLng = DBSQLiteAssetHelper.getInstance(context).getLatLngForStation(code)
        locations(screen).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = latLng.latitude; longitude = latLng.longitude; accuracy = 10f; this.speed = speed
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
    }

    private fun continueOnNotice() {
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_left).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun locations(screen: Activity) = shadowOf(screen.getSystemService(LocationManager::class.java))

    private fun mainMenu(): MainMenuActivity = Robolectric.buildActivity(MainMenuActivity::class.java, afterLogin).setup().get()
        .also { PhoneHost.grantPermissionsAndLocation(it) }

    /** Scans the station's code with the scanner the screen opened and reports a fix at [at]. */
    private fun scanAt(screen: Activity, code: String, name: String, at: String, speed: Float = 0f) {
        val scan = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).clearNextStartedActivities()
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, stationQr(name, code)))
        idleUntil { locations(screen).getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty() }
        standAt(screen, at, speed)
        idleUntil { shadowOf(screen).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog()?.isShowing == true }
    }

    private fun dialogText() = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_message).text.toString()

    /** The screen the QR tab's [button] opens after a scan at Thane (the station's position saved). */
    private fun scannedAtThane(button: Int = R.id.btn_journey_qr): Intent {
        val menu = mainMenu()
        menu.findViewById<TabLayout>(R.id.tabs_main).getTabAt(1)!!.customView!!.performClick()
        ShadowLooper.idleMainLooper()
        menu.findViewById<Button>(button).performClick()
        continueOnNotice()
        scanAt(menu, "TNA", "Thane", "TNA")
        return shadowOf(menu).nextStartedActivity
    }

    /** The QR tab checks the scanned station's limits and the phone's position, then opens the journey screen. */
    @Test
    fun scanningAtTheStationOpensTheJourneyScreen() {
        val next = scannedAtThane()
        assertEquals(QRJourneyActivity::class.java.name, next.component!!.className)
        assertEquals("THANE - TNA", next.getStringExtra("stationName"))
    }

    /** A phone away from the scanned station, or moving faster than the limit, is told so and books nothing. */
    @Test
    fun scanningAwayFromTheStationOrOnTheMoveIsRefused() {
        val menu = mainMenu()
        menu.findViewById<TabLayout>(R.id.tabs_main).getTabAt(1)!!.customView!!.performClick()
        ShadowLooper.idleMainLooper()
        for ((at, speed) in listOf("KYN" to 0f, "TNA" to 10f)) {
            menu.findViewById<Button>(R.id.btn_journey_qr).performClick()
            continueOnNotice()
            scanAt(menu, "TNA", "Thane", at, speed)
            assertEquals(context.getString(R.string.it_seems_that_u_r_away_from_tkt_booking_station), dialogText())
            assertNull(shadowOf(menu).nextStartedActivity)
            ShadowDialog.getLatestDialog().dismiss()
        }
    }

    /** The QR tickets entry of the main menu opens the QR menu, whose journey and platform options scan and open their screens. */
    @Test
    fun theQrTicketsMenuBooksAJourneyByScanning() {
        val menu = mainMenu()
        menu.findViewById<View>(R.id.qr_tickets).performClick()
        val qrMenu = Robolectric.buildActivity(QRTicketsMenuActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        PhoneHost.grantPermissionsAndLocation(qrMenu)
        for ((button, screen) in listOf(R.id.btn_journey_qr to QRJourneyActivity::class.java, R.id.btn_platform_qr to QRPlatformActivity::class.java)) {
            shadowOf(qrMenu).clearNextStartedActivities()
            qrMenu.findViewById<Button>(button).performClick()
            continueOnNotice()
            scanAt(qrMenu, "DR", "Dadar", "DR")
            val next = shadowOf(qrMenu).nextStartedActivity
            assertEquals(screen.name, next.component!!.className)
            assertEquals("DADAR - DR", next.getStringExtra("stationName"))
        }
    }

    /** Choosing the destination asks the server for the routes, whose list hands the route back to the journey screen. */
    @Test
    fun theRouteListHandsTheRouteBack() {
        val journey = Robolectric.buildActivity(QRJourneyActivity::class.java,
            Intent(context, QRJourneyActivity::class.java).putExtra("stationName", "THANE - TNA")).setup().get()
        journey.findViewById<EditText>(R.id.et_destination).setText("KALYAN - KYN")
        idleUntil { shadowOf(journey).peekNextStartedActivity() != null }
        val routes = shadowOf(journey).nextStartedActivity
        assertEquals(QRRouteActivity::class.java.name, routes.component!!.className)
        val routeList = Robolectric.buildActivity(QRRouteActivity::class.java, routes).setup().get()
        assertEquals(2, shadowOf(routeList).resultCode)
        val chosen = shadowOf(routeList).resultIntent
        assertEquals("TNA", chosen.getStringExtra("src_stn"))
        assertEquals("KYN", chosen.getStringExtra("dstn_stn"))
        assertEquals("", chosen.getStringExtra("via"))
    }

    /** At Thane the user picks Kalyan, the route comes back, the fare shows, and the wallet pays for a paperless ticket. */
    @Test
    fun aJourneyTicketIsBookedAtTheStation() {
        PhoneHost.server.state().creditWallet(PhoneHost.MOBILE, 100.0)
        val journey = Robolectric.buildActivity(QRJourneyActivity::class.java, scannedAtThane()).setup().get()
        PhoneHost.grantPermissionsAndLocation(journey)
        journey.findViewById<EditText>(R.id.et_destination).setText("KALYAN - KYN")
        idleUntil { shadowOf(journey).peekNextStartedActivity() != null }
        val routes = shadowOf(journey).nextStartedActivity
        val routeList = Robolectric.buildActivity(QRRouteActivity::class.java, routes).setup().get()
        shadowOf(journey).receiveResult(routes, shadowOf(routeList).resultCode, shadowOf(routeList).resultIntent)
        idleUntil { journey.findViewById<TextView>(R.id.Bt_Fare).text.isNotEmpty() }
        assertEquals("₹10.00/-", journey.findViewById<TextView>(R.id.Bt_Fare).text.toString())
        journey.findViewById<Button>(R.id.Nb_Get_Fare).performClick()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_right).performClick()
        idleUntil { locations(journey).getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty() }
        standAt(journey, "TNA")
        idleUntil { shadowOf(journey).peekNextStartedActivity() != null }
        assertEquals(JrnyTicketBookedActivity::class.java.name, shadowOf(journey).nextStartedActivity.component!!.className)
        val ticket = PhoneHost.server.state().tickets.values.filter { it.mobile == PhoneHost.MOBILE }.maxBy { it.bookedAt }
        assertEquals('J', ticket.kind)
    }

    /** The QR tab's platform ticket scans at the station and opens the platform screen for it, which books from the wallet. */
    @Test
    fun aPlatformTicketIsBookedAtTheStation() {
        PhoneHost.server.state().creditWallet(PhoneHost.MOBILE, 100.0)
        val opened = scannedAtThane(R.id.btn_platform_qr)
        assertEquals(QRPlatformActivity::class.java.name, opened.component!!.className)
        assertEquals("THANE - TNA", opened.getStringExtra("stationName"))
        val platform = Robolectric.buildActivity(QRPlatformActivity::class.java, opened).setup().get()
        PhoneHost.grantPermissionsAndLocation(platform)
        // The fare line shows the stored fare at once; the server's fare reply is in once the balance shows.
        idleUntil { platform.findViewById<TextView>(R.id.available_balance).text.isNotEmpty() }
        platform.findViewById<Button>(R.id.book_pfTicket).performClick()
        idleUntil { locations(platform).getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty() }
        standAt(platform, "TNA")
        idleUntil { shadowOf(platform).peekNextStartedActivity() != null }
        val booked = shadowOf(platform).nextStartedActivity
        assertEquals(PftTicketBookedActivity::class.java.name, booked.component!!.className)
        assertEquals('P', PhoneHost.server.state().tickets.values.filter { it.mobile == PhoneHost.MOBILE }.maxBy { it.bookedAt }.kind)
    }

    /** The station itself as destination gets the server's answer that no route exists. */
    @Test
    fun noRouteToTheStationItselfShowsTheServersMessage() {
        val journey = Robolectric.buildActivity(QRJourneyActivity::class.java, scannedAtThane()).setup().get()
        journey.findViewById<EditText>(R.id.et_destination).setText("THANE - TNA")
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("No route is available between the stations.", dialogText())
        assertNull(shadowOf(journey).nextStartedActivity)
    }
}
