package com.dorvanex.ima.utsonmobile.enquiry

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.dorvanex.ima.utsonmobile.PhoneHost
import com.dorvanex.ima.utsonmobile.R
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

/** K1: adding a frequent travel route (stations, route, save), opened by the profile's add button. */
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

    @Test
    fun addFrequentRoute() {
        val screen = addRouteScreen()
        screen.search("CHHATRAPATI SHIVAJI MAHARAJ TERMINUS - CSMT", "THANE - TNA")
        var routes: ListView? = null
        await { screen.findViewById<ListView>(R.id.Routes_List)?.also { routes = it }?.getChildAt(0) != null }
        routes!!.performItemClick(routes!!.getChildAt(0), 0, 0)
        await { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(listOf("CSMT", "TNA"), user.routes.single().let { listOf(it[1], it[2]) })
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
