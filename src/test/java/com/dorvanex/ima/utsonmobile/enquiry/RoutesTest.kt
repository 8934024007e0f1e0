package com.dorvanex.ima.utsonmobile.enquiry

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvanex.ima.utsonmobile.PhoneHost
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.Ui
import com.dorvanex.ima.utsonmobile.profile.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Adding a frequent travel route (stations, route, save), opened by the profile's add button; quick booking then offers it. */
@RunWith(RobolectricTestRunner::class)
class RoutesTest {
    private val user get() = PhoneHost.server.state().user(PhoneHost.MOBILE)!!

    /** Waits for the server's answer, letting frames pass (layouts, bindings) as on a phone. */
    private fun await(done: () -> Boolean) = PhoneHost.await { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); done() }

    @Before
    fun phone() {
        PhoneHost.setUp()
    }

    private fun addRouteScreen(): EnqAddFtrActivity {
        val context = PhoneHost.setUp()
        PhoneHost.logIn(context)
        user.routes.clear()
        return Robolectric.buildActivity(EnqAddFtrActivity::class.java, Intent(context, EnqAddFtrActivity::class.java)).setup().get()
    }

    private fun EnqAddFtrActivity.search(source: String, destination: String) {
        findViewById<TextView>(R.id.ac_source).text = source
        findViewById<TextView>(R.id.ac_destination).text = destination
        findViewById<View>(R.id.btn_search_route).performClick()
    }

    private fun dialogMessage() = (ShadowDialog.getLatestDialog() as Dialog?)?.takeIf { it.isShowing }
        ?.findViewById<TextView>(R.id.tv_message)?.text?.toString()

    /** Searches CSMT to Thane on the screen and picks the first route offered. */
    private fun addCsmtToThane(screen: EnqAddFtrActivity) {
        screen.search("CHHATRAPATI SHIVAJI MAHARAJ TERMINUS - CSMT", "THANE - TNA")
        var routes: ListView? = null
        await { screen.findViewById<ListView>(R.id.Routes_List)?.also { routes = it }?.getChildAt(0) != null }
        routes!!.performItemClick(routes!!.getChildAt(0), 0, 0)
        await { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    /** Quick booking (paper) draws the one kept route with the user's journey preferences. */
    private fun assertQuickBookingOffersTheRoute() {
        val quick = Ui.quickBookingRoutes()
        val rows = quick.findViewById<RecyclerView>(R.id.recycler_view)
        await { rows.childCount == 1 }
        assertEquals("THANE - TNA", rows.getChildAt(0).findViewById<TextView>(R.id.tv_destination).text.toString())
        assertEquals("(${user.classCode})", rows.getChildAt(0).findViewById<TextView>(R.id.tv_class_value).text.toString().substringAfterLast(' '))
        assertEquals(user.adult.toString(), rows.getChildAt(0).findViewById<TextView>(R.id.tv_adult_value).text.toString())
    }

    @Test
    fun addFrequentRoute() {
        addCsmtToThane(addRouteScreen())
        assertEquals(listOf("CSMT", "TNA"), user.routes.single().let { listOf(it[1], it[2]) })
        assertQuickBookingOffersTheRoute()
    }

    /** Saved journey details clear the phone's kept routes; the same route added again comes back once, with the new details. */
    @Test
    fun routeAddedAgainAfterNewJourneyDetails() {
        addCsmtToThane(addRouteScreen())
        val menu = Ui.mainMenu()
        menu.findViewById<View>(R.id.r6).performClick()
        val edit = Ui.journeyDetailsEditor(Ui.next<ProfileActivity>(menu))
        edit.findViewById<Spinner>(R.id.sp_adult).setSelection(2)
        edit.findViewById<View>(R.id.btn_done).performClick()
        await { edit.isFinishing }
        assertEquals(2, user.adult)
        addCsmtToThane(Robolectric.buildActivity(EnqAddFtrActivity::class.java).setup().get())
        assertEquals(1, user.routes.size)
        assertQuickBookingOffersTheRoute()
    }

    /** The form's own checks come before any search; a route the server refuses shows its message. */
    @Test
    fun routeSearchMistakes() {
        val screen = addRouteScreen()
        screen.search("", "THANE - TNA")
        assertEquals(screen.getString(R.string.src_dest_cnt_empty), dialogMessage())
        screen.search("THANE", "DADAR")
        assertEquals(screen.getString(R.string.slct_stn_frm_list_alert), dialogMessage())
        screen.search("THANE - TNA", "THANE - TNA")
        assertEquals(screen.getString(R.string.src_nd_dest_cant_same_alert), dialogMessage())
        screen.search("THANE - TNA", "NOWHERE - XXXX")
        await { dialogMessage() == "No route is available between the stations." }
    }
}
