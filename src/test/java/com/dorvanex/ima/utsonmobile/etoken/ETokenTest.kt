/*
 * Books, shows and lists e-tokens through the screens a logged-in user reaches from the main menu,
 * against the stub server. Before each test, phone() calls PhoneHost.setUp and builds the menu
 * from the intent PhoneHost.logIn returns. The app's queued WorkManager jobs run only when runWork
 * drives them through the test driver. The version sync is run first and the test waits for the
 * e-token button. The station and parameter syncs run before step one reads its station lists.
 * Each screen is built from the intent its predecessor started, read through started: menu, step
 * one, step two, then the booked screen.
 */
package com.dorvanex.ima.utsonmobile.etoken

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.dorvanex.ima.utsonmobile.PhoneHost
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.etoken.issueetoken.PassBookedActivity
import com.dorvanex.ima.utsonmobile.etoken.issueetoken.PassIssue1Activity
import com.dorvanex.ima.utsonmobile.etoken.issueetoken.PassIssue2Activity
import com.dorvanex.ima.utsonmobile.etoken.showetoken.ShowEpassListActivity
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Book an e-token from the main menu's e-token button, show it, list my e-tokens. */
@RunWith(RobolectricTestRunner::class)
class ETokenTest {
    private lateinit var context: Context
    private lateinit var menu: MainMenuActivity

    @Before
    fun phone() {
        context = PhoneHost.setUp()
        menu = Robolectric.buildActivity(MainMenuActivity::class.java, PhoneHost.logIn(context)).setup().get()
    }

    /** The phone runs the work the app queued under [tag] once the network is there. */
    private fun runWork(tag: String) {
        val work = WorkManager.getInstance(context)
        val driver = WorkManagerTestInitHelper.getTestDriver(context)!!
        // Work is queued asynchronously, so this first waits until some job carries the tag.
        // Without this wait, the next wait could pass on an empty list, since all() is true for no
        // elements.
        PhoneHost.await { work.getWorkInfosByTag(tag).get().isNotEmpty() }
        PhoneHost.await {
            work.getWorkInfosByTag(tag).get().forEach {
                // Only ENQUEUED jobs get their constraints and initial delay marked met. The loop
                // repeats until every job under the tag has finished, so a job that becomes
                // enqueued later is driven too.
                if (it.state == WorkInfo.State.ENQUEUED) {
                    driver.setAllConstraintsMet(it.id)
                    driver.setInitialDelayMet(it.id)
                }
            }
            work.getWorkInfosByTag(tag).get().all { it.state.isFinished }
        }
    }

    private fun started(from: android.app.Activity): Intent {
        var next: Intent? = null
        // Polls because the start may come after a server answer. The intent is captured because
        // nextStartedActivity removes it from the queue.
        PhoneHost.await { shadowOf(from).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    /** Main menu: e-token button (shown when the server offers e-tokens), Book, then the two steps. */
    private fun bookEToken(): PassIssue2Activity {
        runWork("sync_version_worker_tag")
        // The button is polled after the version sync has finished, since it only becomes visible
        // then.
        PhoneHost.await { menu.findViewById<View>(R.id.fabEToken).visibility == View.VISIBLE }
        runWork("sync_station_e_token")
        runWork("sync_param_e_token")
        menu.findViewById<View>(R.id.fabEToken).performClick()
        menu.findViewById<View>(R.id.fabBookEToken).performClick()
        val step1 = Robolectric.buildActivity(PassIssue1Activity::class.java, started(menu)).setup().get()
        val from = step1.findViewById<AutoCompleteTextView>(R.id.au_tv_source)
        // Uses the first source entry and the fourth destination entry from the filled adapters,
        // so at least four destinations must exist or getItem throws.
        from.setText(from.adapter.getItem(0).toString())
        val to = step1.findViewById<AutoCompleteTextView>(R.id.au_tv_dest)
        to.setText(to.adapter.getItem(3).toString())
        step1.findViewById<View>(R.id.btn_next).performClick()
        val step2 = Robolectric.buildActivity(PassIssue2Activity::class.java, started(step1)).setup().get()
        // Waits until the ID-type spinner has its adapter before filling the card number and
        // booking.
        PhoneHost.await { step2.findViewById<android.widget.Spinner>(R.id.sp_id_types).adapter != null }
        step2.findViewById<EditText>(R.id.et_id_card).setText("ABCD12345")
        step2.findViewById<View>(R.id.btn_book_epass).performClick()
        return step2
    }

    @Test
    fun anETokenIsBookedAndShownWithItsCode() {
        val step2 = bookEToken()
        val shown = Robolectric.buildActivity(PassBookedActivity::class.java, started(step2)).setup().get()
        // The newest e-token held by the stub server is compared with what the booked screen
        // shows.
        val token = PhoneHost.server.state().eTokens.last()
        assertEquals(PhoneHost.MOBILE, token.get("mob").toString())
        assertEquals(token.get("timeSlot"), shown.findViewById<TextView>(R.id.tvTimeSlot).text.toString())
        assertEquals("O", token.get("epassType").toString())
        assertEquals(context.getString(R.string.epass_label), shown.findViewById<TextView>(R.id.tv_epass).text.toString())
        assertTrue(shown.findViewById<android.widget.ImageView>(R.id.imv_qr_code).drawable != null)
    }

    @Test
    fun myETokensAreListedAndOpen() {
        // Booked and shown; back on the main menu once the e-token is stored on the phone.
        started(bookEToken())
        // Polls the app's station database until pass details are stored, so the list opened next
        // has a row to show.
        PhoneHost.await { UtsApplication.getStationDbInstance(context).passDetails.isNotEmpty() }
        menu.findViewById<View>(R.id.fabShowEToken).performClick()
        val list = Robolectric.buildActivity(ShowEpassListActivity::class.java, started(menu)).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        PhoneHost.await { (rows.adapter?.itemCount ?: 0) > 0 }
        // Measuring and laying out at 1080 wide and at most 4000 tall makes the RecyclerView
        // create its child views; with no layout, getChildAt(0) would be null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        rows.layout(0, 0, 1080, 4000)
        assertEquals(1, rows.adapter!!.itemCount)
        rows.getChildAt(0).performClick()
        assertEquals(PassBookedActivity::class.java.name, started(list).component!!.className)
    }

    @Test
    fun stepOneChecksTheStations() {
        runWork("sync_version_worker_tag")
        // Built with no intent and with only the version sync run, so both station fields are
        // still empty when Next is pressed.
        val step1 = Robolectric.buildActivity(PassIssue1Activity::class.java).setup().get()
        step1.findViewById<View>(R.id.btn_next).performClick()
        // The latest dialog is the one Next just opened, and its tv_message holds the alert text.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(context.getString(R.string.src_dest_cnt_empty), dialog.findViewById<TextView>(R.id.tv_message).text.toString())
    }
}
