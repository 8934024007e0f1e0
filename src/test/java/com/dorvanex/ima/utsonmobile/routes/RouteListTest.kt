/*
 * Robolectric tests that walk from the main menu through a route list to a booking screen and
 * check the spinner entries that screen builds. The journey test picks stations by answering the
 * station search screen's results; the season test picks them on the issue screen from its
 * adapter. Each step builds the next activity from the intent the previous one started, located
 * with the started helper. That helper drains the activity's queue of started intents, so any
 * start it passes over is gone for later checks.
 */
package com.dorvanex.ima.utsonmobile.routes

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Spinner
import android.widget.TextView
import com.dorvanex.ima.utsonmobile.PhoneHost
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.fragments.MainMenuFragment
import com.dorvanex.ima.utsonmobile.fragments.SeasonBookingFragment
import com.dorvanex.ima.utsonmobile.journeybooking.BookJrnySinglePageActivity
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.SearchStationActivity
import com.dorvanex.ima.utsonmobile.seasonbooking.SeasonIssue1Activity
import com.dorvanex.ima.utsonmobile.seasonbooking.SeasonIssueActivity
import com.google.android.material.tabs.TabLayout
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

/**
 * The route lists booking uses (journey and season) lead to the booking screens, whose class,
 * train-type and ticket-type choices are those the route's allowed types give.
 */
@RunWith(RobolectricTestRunner::class)
class RouteListTest {
    private lateinit var menu: MainMenuActivity

    @Before
    fun phone() {
        menu = Robolectric.buildActivity(MainMenuActivity::class.java, PhoneHost.logIn(PhoneHost.setUp())).setup().get()
        // Lets work the menu posted while starting run, so its fragments exist before the tests
        // look them up.
        ShadowLooper.idleMainLooper()
    }

    /** The next start of [screen] by [activity] (other starts it made before are passed over). */
    private fun started(activity: Activity, screen: Class<*>): Intent {
        var next: Intent? = null
        // generateSequence keeps calling nextStartedActivity until it returns null, and
        // firstOrNull stops at the first intent for the wanted screen. Starts of other screens
        // before that one are dropped, later ones stay queued, and if none matches, await polls
        // again.
        PhoneHost.await { generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == screen.name }?.also { next = it } != null }
        return next!!
    }

    /**
     * Every adapter entry as text, in position order, including any placeholder at position 0.
     */
    private fun Spinner.items() = (0 until adapter.count).map { adapter.getItem(it).toString() }

    @Test
    fun routeOfAJourneySearchOpensTheBookingWithItsAllowedTypes() {
        // requireView throws if the fragment's view has not been created yet.
        val tab = menu.supportFragmentManager.fragments.filterIsInstance<MainMenuFragment>().first().requireView()
        tab.findViewById<View>(R.id.paperPrint).performClick()
        // The user waits for the station lists: a tap while they load starts another load, whose
        // end puts back the station placeholders.
        PhoneHost.await { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); tab.findViewById<View>(R.id.progressBarLayout).visibility == View.GONE }
        // Each field opens the search screen for a result; the test answers it with a station in
        // the "NAME - CODE" form under EXTRA_STATION_NAME_CODE.
        for ((field, station) in listOf(R.id.ll_depart to "CHHATRAPATI SHIVAJI MAHARAJ TERMINUS - CSMT", R.id.ll_going_to to "THANE - TNA")) {
            tab.findViewById<View>(field).performClick()
            // nextStartedActivityForResult pops the search request, and the same intent is passed
            // back to receiveResult so the menu matches its request.
            val search = shadowOf(menu).nextStartedActivityForResult.intent
            assertEquals(SearchStationActivity::class.java.name, search.component!!.className)
            shadowOf(menu).receiveResult(search, Activity.RESULT_OK, Intent().putExtra(SearchStationActivity.EXTRA_STATION_NAME_CODE, station))
        }
        tab.findViewById<View>(R.id.btn_next).performClick()
        // started skips any other screens the menu started before the route list.
        val list = Robolectric.buildActivity(RouteJrnyActivity::class.java, started(menu, RouteJrnyActivity::class.java)).setup().get()
        val booking = started(list, BookJrnySinglePageActivity::class.java)
        val data = PhoneHost.server.data()
        // The distance extra must equal the stub data's CSMT–TNA distance as text, so it follows
        // whatever the station data holds.
        assertEquals(data.distance(data.station("CSMT"), data.station("TNA")).toString(), booking.getStringExtra("distance"))

        val page = Robolectric.buildActivity(BookJrnySinglePageActivity::class.java, booking).setup().get()
        val trainType = page.findViewById<Spinner>(R.id.Nb_traintype)
        // A count above 1 means the real train types are in, beyond the placeholder entry.
        PhoneHost.await { trainType.adapter != null && trainType.adapter.count > 1 }
        assertEquals(listOf(page.getString(R.string.select_train_type), "ORDINARY (O)", "MAIL/EXPRESS (M/E)", "SUPERFAST (S)"), trainType.items())
        // ORDINARY is preselected even though the placeholder comes first in the list.
        assertEquals("ORDINARY (O)", trainType.selectedItem)
        // Unlike train type, the class and ticket-type spinners have no placeholder entry.
        assertEquals(listOf("SECOND (II)", "FIRST (FC)", "AC LOCAL (AC)"), page.findViewById<Spinner>(R.id.Nb_Class).items())
        assertEquals(listOf("JOURNEY (J)", "RETURN (R)"), page.findViewById<Spinner>(R.id.Nb_Ticket_Type).items())
    }

    /** The season route list opens the details, whose durations leave out half-yearly and yearly for a paper ticket only. */
    @Test
    fun paperSeasonTicketsLeaveOutTheLongDurations() {
        // The whole path runs again for each mode on the same menu, so the two results differ only
        // in the mode clicked; tab index 4 is the season tab.
        fun durations(mode: Int): List<String> {
            menu.findViewById<TabLayout>(R.id.tabs_main).getTabAt(4)!!.select()
            // One second of main-looper time lets the tab switch attach the season fragment.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            val tab = menu.supportFragmentManager.fragments.first { it is SeasonBookingFragment }.requireView()
            tab.findViewById<View>(mode).performClick()
            tab.findViewById<View>(R.id.btn_issue_ticket).performClick()
            // Dialogs from an earlier call stay in the shown list, so only the last showing dialog
            // whose left button reads "Continue" is used.
            ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<TextView>(R.id.btn_left)?.text == "Continue" }
                .findViewById<View>(R.id.btn_left).performClick()
            val issue = Robolectric.buildActivity(SeasonIssueActivity::class.java, started(menu, SeasonIssueActivity::class.java)).setup().get()
            for ((field, code) in listOf(R.id.Nb_Src_Stn to "DR", R.id.Nb_Dstn_Stn to "TNA")) {
                val station = issue.findViewById<AutoCompleteTextView>(field)
                // Picks the adapter entry ending in "- CODE"; first throws if no station matches.
                station.setText((0 until station.adapter.count).map { station.adapter.getItem(it).toString() }.first { it.endsWith("- $code") })
            }
            // The add-source button becomes visible only once the stations are processed, so
            // Submit is not pressed too early.
            PhoneHost.await { issue.findViewById<View>(R.id.addSrcButton).visibility == View.VISIBLE }
            issue.findViewById<View>(R.id.Nb_Submit).performClick()
            val list = Robolectric.buildActivity(RouteSeasonActivity::class.java, started(issue, RouteSeasonActivity::class.java)).setup().get()
            val details = Robolectric.buildActivity(SeasonIssue1Activity::class.java, started(list, SeasonIssue1Activity::class.java)).setup().get()
            val spinner = details.findViewById<Spinner>(R.id.tktDurationSpinner)
            // A set adapter means the durations have loaded.
            PhoneHost.await { spinner.adapter != null }
            return spinner.items()
        }
        // Paper print lists only monthly and quarterly, while paperless adds half yearly and
        // yearly.
        assertEquals(listOf("MONTHLY (M)", "QUARTERLY (Q)"), durations(R.id.paperPrint))
        assertEquals(listOf("MONTHLY (M)", "QUARTERLY (Q)", "HALF YEARLY (H)", "YEARLY (Y)"), durations(R.id.paperless))
    }
}
