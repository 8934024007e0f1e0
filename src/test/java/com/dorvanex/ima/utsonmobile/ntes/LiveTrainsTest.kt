/*
 * Drives the live station, next trains and connected trains screens under Robolectric against the
 * stub server. Each test builds its activity from that screen's own newIntent and reads rows from
 * its RecyclerView, starting from a host that @Before sets up and logs in. The rows helper waits
 * for the adapter, then lays the list out so child views exist. Two helpers pick stations from the
 * server's timetable relative to the current clock, so the stations chosen depend on when the test
 * runs.
 */
package com.dorvanex.ima.utsonmobile.ntes

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvanex.ima.utsonmobile.PhoneHost
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.ConnectedTrainsActivity
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.model.TrainDetails
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.ui.ConnectedTrainDetailsFragment
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.ui.adapter.TrainsAdapter
import com.dorvanex.ima.utsonmobile.ntes.livestation.NextTrainsActivity
import com.dorvanex.ima.utsonmobile.ntes.livestation.activity.LiveStationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.server.Data
import java.time.LocalDate
import java.time.ZoneId

/**
 * Live station, next trains and connected trains, started with the extras their callers
 * (booked-ticket list, booking history) put, answered from the server's timetable. Dadar (DR) and
 * the other fixed stations have a train within the four hours asked at any time of day; next and
 * connected trains are asked between stops of trains that leave soon.
 */
@RunWith(RobolectricTestRunner::class)
class LiveTrainsTest {
    private lateinit var context: Context

    @Before
    fun phone() {
        context = PhoneHost.setUp()
        PhoneHost.logIn(context)
    }

    /**
     * Waits until the adapter has items, then forces a measure and layout at 1080 wide and up to
     * 4000 high so RecyclerView creates child views; without it getChildAt(0) returns null. The
     * returned count is the adapter's, which can exceed the laid-out children.
     */
    private fun rows(list: RecyclerView): Int {
        PhoneHost.await { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        return list.adapter!!.itemCount
    }

    @Test
    fun liveStationListsTheTrainsDueAtTheStation() {
        // Built from LiveStationActivity.newIntent with the station code DR, the way its callers
        // start it.
        val screen = Robolectric.buildActivity(LiveStationActivity::class.java, LiveStationActivity.newIntent(context, "DR", "")).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(rows(list) > 0)
        val first = list.getChildAt(0)
        // The first laid-out row must show a five-digit number starting with 9, and the header
        // names the station as NAME-CODE with no spaces.
        assertTrue(first.findViewById<TextView>(R.id.tv_train_number).text.matches(Regex("9\\d{4}")))
        assertEquals("DADAR-DR", screen.findViewById<TextView>(R.id.tv_source).text.toString())
    }

    /** The trains of the server's timetable, each with a stop it leaves within the next hours. */
    private fun trainsLeavingSoon(): List<Pair<Data.Train, Int>> {
        // A departure is train.start plus the stop's offset, in minutes after midnight in India
        // time. For example, start 600 with offset 30 is 630 minutes, or 10:30, and the pick
        // counts when that is 1 to 200 minutes ahead.
        val now = System.currentTimeMillis()
        val ist = ZoneId.of("Asia/Kolkata")
        val midnight = LocalDate.now(ist).atStartOfDay(ist).toInstant().toEpochMilli()
        return buildList {
            // Days -1 to 1 catch trains that began yesterday and run past midnight, and times late
            // today. The last stop is skipped because each pick needs a following stop at i + 1.
            for (day in -1..1) for (train in PhoneHost.server.data().trains) for (i in 0 until train.stops.size - 1) {
                val leaves = midnight + day * 86_400_000L + (train.start + train.offsets[i]) * 60_000L
                if (leaves in now + 60_000L..now + 200 * 60_000L) add(train to i)
            }
        }
    }

    /** A stop that a fast train leaves soon, and a station after its next stop that it passes by: a trip with a change. */
    private fun tripWithAChange(): Pair<String, String>? {
        val data = PhoneHost.server.data()
        for ((train, i) in trainsLeavingSoon()) {
            val line = data.stations.sortedBy { it.index }
            // Orders every station by index, reversed when the train's last stop has a lower index
            // than its first, so onward runs in the train's direction.
            val onward = if (data.station(train.stops.last()).index > data.station(train.stops.first()).index) line else line.reversed()
            // Skips to just past the next stop i + 1 and takes the first later station where
            // train.stop is negative, meaning the train does not stop there. When no pick has such
            // a station, the helper returns null.
            val passed = onward.drop(onward.indexOf(data.station(train.stops[i + 1])) + 1).firstOrNull { train.stop(it.code) < 0 }
            if (passed != null) return train.stops[i] to passed.code
        }
        return null
    }

    @Test
    fun nextTrainsListsTheTrainsBetweenTwoStations() {
        // first() throws when no train leaves in the window, so at such hours the test fails
        // rather than skipping.
        val (train, stop) = trainsLeavingSoon().first()
        // Both ends are consecutive stops of one train, so at least that train runs between them.
        val (from, to) = PhoneHost.server.data().let { it.station(train.stops[stop]) to it.station(train.stops[stop + 1]) }
        val intent = NextTrainsActivity.newIntent(context, from.code, from.name, to.code, to.name, null)
        val screen = Robolectric.buildActivity(NextTrainsActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(rows(list) > 0)
        assertTrue(list.getChildAt(0).findViewById<TextView>(R.id.tv_train_number).text.isNotBlank())
    }

    @Test
    fun connectedTrainsOpenATrainsConnections() {
        // A fast train passes the station by: it comes with a change to a slow train.
        val trip = tripWithAChange()
        // trip!! fails the test when tripWithAChange found no passed-by station.
        val screen = Robolectric.buildActivity(ConnectedTrainsActivity::class.java,
            ConnectedTrainsActivity.newIntent(context, trip!!.first, trip.second, "")).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        rows(list)
        val trains = (list.adapter as TrainsAdapter).currentList
        // Compares with true, so rows whose isConnected is null count as not connected.
        val connected = trains.indexOfFirst { it.isConnected == true }
        assertTrue(connected >= 0)
        // The connected row may lie outside the laid-out area. A view holder is therefore created
        // and bound at its position by hand, and its click is performed directly.
        val row = list.adapter!!.createViewHolder(list, 0)
        (list.adapter as TrainsAdapter).onBindViewHolder(row as TrainsAdapter.TrainViewHolder, connected)
        row.itemView.performClick()
        // The details fragment is looked for among the children of the primary navigation
        // fragment.
        PhoneHost.await { screen.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.any { it is ConnectedTrainDetailsFragment } == true }
        val details = screen.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.first { it is ConnectedTrainDetailsFragment }
        val detailsList = details.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(rows(detailsList) > 0)
    }

    @Test
    fun anErrorAnswerShowsTheServersMessage() {
        // The same station is used as both ends, which the server refuses. Its message shows in
        // the dialog's tv_message.
        Robolectric.buildActivity(ConnectedTrainsActivity::class.java,
            ConnectedTrainsActivity.newIntent(context, "DR", "DR", "")).setup().get()
        PhoneHost.await { ShadowDialog.getLatestDialog() != null }
        val text = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_message)?.text
        assertEquals("Invalid stations.", text.toString())
    }
}
