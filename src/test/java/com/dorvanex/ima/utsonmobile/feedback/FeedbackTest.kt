package com.dorvanex.ima.utsonmobile.feedback

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dorvanex.ima.utsonmobile.Ui
import com.dorvanex.ima.utsonmobile.PhoneHost
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity
import com.dorvanex.ima.utsonmobile.platformbooking.PftTicketBookedActivity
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
import java.util.concurrent.TimeUnit

/** The rating dialog the main menu offers after a login; the store-rating prompt after a booking. */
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

    /** A paper platform ticket booked on the platform tab of the main menu, paid from the wallet: its booked screen. */
    private fun bookedTicket(): Intent {
        val menu = Robolectric.buildActivity(MainMenuActivity::class.java, PhoneHost.logIn()).setup().get()
        PhoneHost.grantPermissionsAndLocation(menu)
        PhoneHost.server.state().creditWallet(PhoneHost.MOBILE, 100.0)
        Ui.paperPlatformFare(menu, "THANE - TNA")
        menu.findViewById<View>(R.id.book_pfTicket).performClick()
        PhoneHost.await { shadowOf(menu).peekNextStartedActivity() != null }
        return shadowOf(menu).nextStartedActivity.also { assertEquals(PftTicketBookedActivity::class.java.name, it.component!!.className) }
    }

    /** OK on the booked ticket and on its notice; the store-rating prompt if it shows. */
    private fun ratingPrompt(booked: Activity): Dialog? {
        booked.findViewById<View>(R.id.tkt_info_submit).performClick()
        (ShadowDialog.getLatestDialog() as Dialog).findViewById<View>(R.id.btn_right).performClick()
        return (ShadowDialog.getLatestDialog() as Dialog?)?.takeIf { it.isShowing && it.findViewById<View>(R.id.btn_rate_5_star) != null }
    }

    @Test
    fun storeRatingPromptAfterABooking() {
        val booked = Robolectric.buildActivity(PftTicketBookedActivity::class.java, bookedTicket()).setup().get()
        ratingPrompt(booked)!!.findViewById<View>(R.id.btn_rate_5_star).performClick()
        // The main menu comes back and the app's store page opens.
        assertEquals(setOf(MainMenuActivity::class.java.name, "market://details?id=" + booked.packageName),
            generateSequence { shadowOf(booked).nextStartedActivity }.map { it.component?.className ?: it.dataString }.toSet())
    }

    /** "Later" holds the prompt back for the rest of the day: a booked screen shown again goes straight back to the main menu. */
    @Test
    fun laterHoldsThePromptBackForTheDay() {
        val intent = bookedTicket()
        val first = Robolectric.buildActivity(PftTicketBookedActivity::class.java, intent).setup().get()
        ratingPrompt(first)!!.findViewById<View>(R.id.btn_later).performClick()
        assertEquals(MainMenuActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)
        val next = Robolectric.buildActivity(PftTicketBookedActivity::class.java, intent).setup().get()
        assertEquals(null, ratingPrompt(next))
        assertEquals(MainMenuActivity::class.java.name, shadowOf(next).nextStartedActivity.component!!.className)
    }
}
