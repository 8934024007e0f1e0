package com.dorvanex.ima.utsonmobile.routes

import android.app.Activity
import android.content.Intent
import android.view.View
import com.dorvanex.ima.utsonmobile.PhoneHost
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.journeybooking.BookJrnySinglePageActivity
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.SearchStationActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** K2: the route list of a journey search on the main menu leads to the booking screen with the chosen route. */
@RunWith(RobolectricTestRunner::class)
class RouteListTest {
    /** Waits for the server's answer, letting frames pass (layouts, bindings) as on a phone. */
    private fun await(done: () -> Boolean) = PhoneHost.await { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); done() }

    @Before
    fun phone() {
        PhoneHost.setUp()
    }

    @Test
    fun routeOfAJourneySearchOpensTheBooking() {
        val menu = Robolectric.buildActivity(MainMenuActivity::class.java, PhoneHost.logIn()).setup().get()
        val shadow = shadowOf(menu)
        menu.findViewById<View>(R.id.paperPrint).performClick()
        fun pick(field: Int, station: String) {
            shadow.clearNextStartedActivities()
            await { menu.findViewById<View>(field).performClick(); shadow.peekNextStartedActivity() != null }
            val search = shadow.nextStartedActivity
            assertEquals(SearchStationActivity::class.java.name, search.component!!.className)
            shadow.receiveResult(search, Activity.RESULT_OK, Intent().putExtra("EXTRA_STATION_NAME_CODE", station))
        }
        pick(R.id.ll_depart, "CHHATRAPATI SHIVAJI MAHARAJ TERMINUS - CSMT")
        pick(R.id.ll_going_to, "THANE - TNA")
        shadow.clearNextStartedActivities()
        menu.findViewById<View>(R.id.btn_next).performClick()
        await { shadow.peekNextStartedActivity() != null }
        val routes = shadow.nextStartedActivity
        assertEquals(RouteJrnyActivity::class.java.name, routes.component!!.className)

        val list = Robolectric.buildActivity(RouteJrnyActivity::class.java, routes).setup().get()
        val booking = shadowOf(list).nextStartedActivity
        assertEquals(BookJrnySinglePageActivity::class.java.name, booking.component!!.className)
        assertEquals(listOf("CSMT", "TNA"), listOf(booking.getStringExtra("src_stn"), booking.getStringExtra("dstn_stn")))
        assertEquals(PhoneHost.server.data().distance(PhoneHost.server.data().station("CSMT"), PhoneHost.server.data().station("TNA")).toString(),
            booking.getStringExtra("distance"))
    }
}
