/*
 * One test adds a concession row to the stub server's data, opens the main menu for a logged-in
 * user and runs the work it queued. It then checks values that work wrote: a parameter and the
 * concession version in shared data, the new concession in the station database, and an e-token
 * parameter. The row is removed once checked, so other tests on the shared server do not see it.
 * Last, it checks that no queued work ended as FAILED.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems.workers

import com.dorvanex.ima.utsonmobile.PhoneHost
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The sync work the main menu starts after login. */
@RunWith(RobolectricTestRunner::class)
class SyncWorkTest {
    @Test
    fun mainMenuSyncsVersionsAndNewConcessionCodesFromTheServer() {
        // Valid from 2020 to 2099, so the work treats it as a current concession.
        val newCode = listOf("DIVYTS", "J", "DIVYANGJAN ESCORT", "2020-01-01 00:00:00", "2099-12-31 23:59:59", "1", "A", "2")
        PhoneHost.server.data().concessions.add(newCode)
        val menu = Robolectric.buildActivity(MainMenuActivity::class.java, PhoneHost.logIn()).setup().get()
        PhoneHost.runWork(menu)
        val data = UtsApplication.getSharedData(menu)
        assertEquals("12", data.getStringVar(R.string.app_min_age_param))
        assertEquals(2, data.getIntVar(R.string.concessionVersion))
        assertTrue(UtsApplication.getStationDbInstance(menu).getValidConcessionCodes("J").any { "DIVYANGJAN ESCORT" in it })
        PhoneHost.server.data().concessions.remove(newCode)
        // The e-token stations and parameters (the main menu starts them while e-tokens are on)
        assertEquals(60, UtsApplication.getStationDbInstance(menu).getItemValueDescPair("SLOT_MINUTES").first)
        // the rest ran through without failing
        val all = WorkManager.getInstance(menu).getWorkInfos(WorkQuery.fromStates(*WorkInfo.State.values())).get()
        // The tags of any failed work, as strings, so a failure names the work that failed.
        assertEquals(emptyList<String>(), all.filter { it.state == WorkInfo.State.FAILED }.map { it.tags.toString() })
    }
}
