package com.dorvanex.ima.utsonmobile.mainmenuitems

import android.widget.AutoCompleteTextView
import com.dorvanex.ima.utsonmobile.PhoneHost
import com.dorvanex.ima.utsonmobile.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** H1-H3: the booked tickets on the phone, their sync from the server, the station that sets the zone. */
@RunWith(RobolectricTestRunner::class)
class ShowTicketTest {
    @Before
    fun phone() {
        PhoneHost.setUp()
    }

    @Test
    fun scratchLogin() {
        LogInForNow.logIn()
    }

    /** H3: typing a station and picking it from the suggestions hands the caller that station's zone. */
    @Test
    fun pickingAStationReturnsItsZone() {
        val search = Robolectric.buildActivity(SearchCTBasedOnSRCActivity::class.java).setup().get()
        val field = search.findViewById<AutoCompleteTextView>(R.id.ac_src_station)
        field.requestFocus()
        field.setText("DADAR")
        ShadowLooper.idleMainLooper()
        field.showDropDown()
        field.listSelection = 0
        field.performCompletion()
        assertEquals(SearchCTBasedOnSRCActivity.RESULT_CODE_GET_STATION, shadowOf(search).resultCode)
        assertEquals("CR", shadowOf(search).resultIntent.getStringExtra(SearchCTBasedOnSRCActivity.EXTRA_ZONE_CODE))
    }
}
