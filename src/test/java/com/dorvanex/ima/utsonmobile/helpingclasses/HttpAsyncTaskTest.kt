/*
 * Sends a wallet-balance enquiry through the app's asynchronous HTTP task and checks that the
 * callback receives the server's current balance. The URL is built the way screens build it: the
 * base URL and the service path come from the app type, then the '#'-joined user fields are
 * encrypted with the stored key.
 */
package com.dorvanex.ima.utsonmobile.helpingclasses

import com.dorvanex.ima.utsonmobile.PhoneHost
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity
import com.dorvanex.uts.generalclasses.InterFaceClass
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import valretro.`in`.org.cris.com.valretro.Utils

/** The transport every screen uses: an encrypted request to the server, its answer to the screen's callback. */
@RunWith(RobolectricTestRunner::class)
class HttpAsyncTaskTest {
    @Test
    fun walletBalanceRequestReachesTheServerAndItsAnswerTheCallback() {
        val menu = Robolectric.buildActivity(MainMenuActivity::class.java, PhoneHost.logIn()).setup().get()
        // The expected value is read before the credit, so a balance of 50.0 is expected as 300.0.
        val balance = PhoneHost.server.state().user(PhoneHost.MOBILE).balance + 250.0
        PhoneHost.server.state().creditWallet(PhoneHost.MOBILE, 250.0)
        val data = UtsApplication.getSharedData(menu)
        // The field order must match the order the server splits on '#'; the trailing "-1" is sent
        // as it stands.
        val inputs = listOf(
            data.getStringVar(R.string.global_mobile_number), data.getIMEI(0), data.getStringVar(R.string.global_appCode),
            data.getIntVar(R.string.sessionID).toString(), data.getStringVar(R.string.registrationID), "-1"
        ).joinToString("#")
        val url = Utils().getValueFromKey("URL", menu.getString(R.string.appType)) +
            Utils().getValueFromKey("enq_balance", menu.getString(R.string.appType)) +
            Encryption.urlEncrypt(inputs, data.getStringVar(R.string.global_e_key))
        var answer: String? = null
        HelpingClass.HttpAsyncTask(menu, 3, menu.getString(R.string.show_progress_bar), "1",
            InterFaceClass.webServiceCallBack { result, _, _ -> answer = result }).execute(url)
        // Polls until the callback has stored a result; a null answer keeps the wait going.
        PhoneHost.await { answer != null }
        assertEquals(balance, JSONObject(answer!!).getDouble("currentBalance"), 0.001)
    }
}
