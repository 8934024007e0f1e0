package com.dorvanex.ima.utsonmobile.feedback

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dorvanex.ima.utsonmobile.PhoneHost
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** L1: the rating dialog the main menu offers after a login. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    private val ratings get() = PhoneHost.server.state().ratings.filter { it[0] == PhoneHost.MOBILE }

    /** Waits for the server's answer, letting frames pass (layouts, bindings) as on a phone. */
    private fun await(done: () -> Boolean) = PhoneHost.await { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); done() }

    @Before
    fun phone() {
        PhoneHost.setUp()
        // The server asks a user to rate who has not rated in the last 90 days.
        PhoneHost.server.state().ratings.removeIf { it[0] == PhoneHost.MOBILE }
    }

    /** Logs in; the main menu it opens offers the rating dialog. */
    private fun feedbackAfterLogin(): FeedbackFragment {
        val menu = Robolectric.buildActivity(MainMenuActivity::class.java, PhoneHost.logIn()).setup().get()
        // The phone keeps the session the server gave last.
        await { UtsApplication.getSharedData(menu).getIntVar(R.string.sessionID) == PhoneHost.server.state().user(PhoneHost.MOBILE)!!.sessionID }
        var fragment: FeedbackFragment? = null
        await { (menu.supportFragmentManager.findFragmentByTag("dialog") as? FeedbackFragment)?.also { fragment = it }?.view != null }
        frame()
        return fragment!!
    }

    /** Lets a frame pass: the bindings apply what changed (listeners, texts, errors). */
    private fun frame() = ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)

    @Test
    fun rateTheAppAfterLogin() {
        val feedback = feedbackAfterLogin()
        val view = feedback.requireView()
        view.findViewById<View>(R.id.goodImv).performClick()
        view.findViewById<EditText>(R.id.feedbackEt).setText("Quick to book")
        frame()
        view.findViewById<View>(R.id.submitBtn).performClick()
        await { !feedback.isAdded }
        assertEquals(listOf("3", "Quick to book"), ratings.single().let { listOf(it[2], it[3]) })
    }

    /** A poor rating needs a remark (the form says so, nothing is sent); the server's refusal shows its message. */
    @Test
    fun ratingWithoutRemark() {
        val feedback = feedbackAfterLogin()
        val view = feedback.requireView()
        view.findViewById<View>(R.id.poorImv).performClick()
        view.findViewById<View>(R.id.submitBtn).performClick()
        frame()
        assertEquals(feedback.getString(R.string.remark_mandatory), view.findViewById<EditText>(R.id.feedbackEt).error.toString())
        assertTrue(ratings.isEmpty())

        view.findViewById<View>(R.id.avgImv).performClick()
        frame()
        view.findViewById<View>(R.id.submitBtn).performClick()
        await {
            (ShadowDialog.getLatestDialog() as Dialog?)?.findViewById<TextView>(R.id.tv_message)?.text?.toString() == "Please tell us what went wrong."
        }
        assertTrue(ratings.isEmpty())
    }
}
