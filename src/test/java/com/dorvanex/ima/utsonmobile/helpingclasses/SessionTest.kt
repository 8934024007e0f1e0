/*
 * Covers two ways a session ends. The first test stores an application-open time sixteen minutes
 * in the past and expects a newly opened screen to start the main menu and finish itself. The
 * second test raises the server's session number so the phone's stored session no longer matches.
 * It then sends a balance enquiry and expects the logged-in state to be cleared.
 */
package com.dorvanex.ima.utsonmobile.helpingclasses

import android.content.Intent
import com.dorvanex.ima.utsonmobile.PhoneHost
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.mainmenuitems.HelpActivity
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity
import com.dorvanex.uts.generalclasses.InterFaceClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import valretro.`in`.org.cris.com.valretro.Utils
import java.util.concurrent.TimeUnit

/** The idle return to the main menu, and the logout when the server says the session is gone. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {
    @Test
    fun aScreenOpenedAfterFifteenIdleMinutesReturnsToTheMainMenu() {
        val menu = Robolectric.buildActivity(MainMenuActivity::class.java, PhoneHost.logIn()).setup().get()
        // Sixteen minutes is one past the fifteen in the test's name, so the check does not sit on
        // its boundary.
        val idleSince = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(16)
        UtsApplication.getSharedData(menu).saveVariable(R.string.applicationOpenTime, idleSince.toString())
        val help = Robolectric.buildActivity(HelpActivity::class.java, Intent().putExtra("flag", 3)).setup().get()
        assertEquals(MainMenuActivity::class.java.name, shadowOf(help).nextStartedActivity.component!!.className)
        assertTrue(help.isFinishing)
    }

    @Test
    fun aSessionReplacedOnTheServerLogsTheAppOut() {
        val menu = Robolectric.buildActivity(MainMenuActivity::class.java, PhoneHost.logIn()).setup().get()
        assertTrue(HelpingClass.isLoggedIn(menu))
        // The phone still sends its old sessionID, which is now one below the server's.
        PhoneHost.server.state().user(PhoneHost.MOBILE).sessionID++ // a login on another handset
        val data = UtsApplication.getSharedData(menu)
        val inputs = listOf(
            data.getStringVar(R.string.global_mobile_number), data.getIMEI(0), data.getStringVar(R.string.global_appCode),
            data.getIntVar(R.string.sessionID).toString(), data.getStringVar(R.string.registrationID), "-1"
        ).joinToString("#")
        var answer: String? = null
        // Built like the balance request in HttpAsyncTaskTest; what matters here is only that the
        // server receives the outdated session.
        HelpingClass.HttpAsyncTask(menu, 3, menu.getString(R.string.show_progress_bar), "1",
            InterFaceClass.webServiceCallBack { result, _, _ -> answer = result }
        ).execute(Utils().getValueFromKey("URL", menu.getString(R.string.appType)) +
            Utils().getValueFromKey("enq_balance", menu.getString(R.string.appType)) +
            Encryption.urlEncrypt(inputs, data.getStringVar(R.string.global_e_key)))
        PhoneHost.await { answer != null }
        // The answer's content is not checked; only its effect on the logged-in flag counts.
        assertFalse(HelpingClass.isLoggedIn(menu))
    }
}
