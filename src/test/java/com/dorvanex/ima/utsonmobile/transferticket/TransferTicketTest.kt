/*
 * Drives the ticket-transfer screen and the login against PhoneHost.server, whose state the tests
 * change directly to set the user's onboarded flag and add a season ticket.
 * onboardedWithSeasonTicket logs in first, and transferScreen builds its input from the session
 * values that login saved in shared data, so the two must run in that order. The transfer tests go
 * through consent, OTP request and transfer, then check the dialog text and the ticket's status on
 * the server. The login test changes the server-side flag around a logout and a fresh login, then
 * waits for the stored preference to follow it.
 */
package com.dorvanex.ima.utsonmobile.transferticket

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.dorvanex.ima.utsonmobile.PhoneHost
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import stubs.server.Reply
import stubs.server.State

/** A season ticket goes to the successor app (consent, OTP, transfer); the login learns whether the user is on it. */
@RunWith(RobolectricTestRunner::class)
class TransferTicketTest {
    private lateinit var context: Context

    @Before
    fun phone() {
        // setUp returns the context that every helper here uses to read shared data.
        context = PhoneHost.setUp()
        // The season tickets these tests put straight into the server's state go with each test.
        PhoneHost.server.state().tickets.values.removeIf { it.mobile == PhoneHost.MOBILE }
    }

    /** The user, on the other app, with a valid monthly season ticket; logged in here. */
    private fun onboardedWithSeasonTicket(): String {
        val state = PhoneHost.server.state()
        PhoneHost.logIn(context)
        state.user(PhoneHost.MOBILE).onboarded = true
        // The ticket number is "S" followed by the state's next counter value, so each call gives
        // a distinct map key.
        val utsno = "S" + state.next()
        // Expiry is now plus 20 days (20 × 86,400,000 ms), written as day/month/year. Locale.US
        // keeps the digits the same whatever the machine's locale.
        val validUpto = java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.US).format(System.currentTimeMillis() + 20 * 86_400_000L)
        state.tickets[utsno] = State.Ticket(utsno, PhoneHost.MOBILE, 'S', Reply.Json().with("validUpto", validUpto).with("tktType", "M"), 300.0, System.currentTimeMillis())
        return utsno
    }

    /** The transfer screen as the booked-ticket list opens it for the ticket's row. */
    private fun transferScreen(utsno: String): TransferTicketActivity {
        val shared = UtsApplication.getSharedData(context)
        // IMEI, app code, session ID and registration ID all come from what logIn stored, so the
        // request matches the current session.
        val input = TransferTicketInput(PhoneHost.MOBILE, shared.getIMEI(0), shared.getStringVar(R.string.global_appCode),
            shared.getIntVar(R.string.sessionID), utsno, shared.getStringVar(R.string.registrationID), "CR", "")
        return Robolectric.buildActivity(TransferTicketActivity::class.java, TransferTicketActivity.newIntent(context, input)).setup().get()
    }

    private fun dialogText(): String {
        // Waits until a dialog is actually showing before reading its message, so a dismissed
        // earlier dialog is never read.
        PhoneHost.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_message).text.toString()
    }

    @Test
    fun aSeasonTicketIsTransferredWithConsentAndOtp() {
        val utsno = onboardedWithSeasonTicket()
        val screen = transferScreen(utsno)
        screen.findViewById<CheckBox>(R.id.consentCheckBox).performClick()
        screen.findViewById<View>(R.id.generateOTPBtn).performClick()
        // The OTP field is filled only after the view model reports success, because lastOtp reads
        // the code the server issued for this number.
        PhoneHost.await { screen.viewModel.otpGeneratedSuccess.value == true }
        screen.findViewById<EditText>(R.id.et_otp).setText(PhoneHost.server.state().lastOtp(PhoneHost.MOBILE))
        screen.findViewById<View>(R.id.transferToRailOneBtn).performClick()
        assertEquals("Ticket transferred successfully", dialogText())
        assertEquals("TRANSFERRED", PhoneHost.server.state().tickets[utsno]!!.status)
    }

    @Test
    fun withoutConsentOrWithAWrongOtpNothingIsTransferred() {
        val utsno = onboardedWithSeasonTicket()
        val screen = transferScreen(utsno)
        // Consent is left unticked here, so generating an OTP must stop at the consent dialog.
        screen.findViewById<View>(R.id.generateOTPBtn).performClick()
        assertEquals("Kindly accept the consent to proceed further!", dialogText())
        // After dismiss the old dialog is no longer showing, so the next dialogText waits for a
        // new one.
        ShadowDialog.getLatestDialog().dismiss()
        // "0000" is a code the server never issued for this number.
        screen.findViewById<EditText>(R.id.et_otp).setText("0000")
        screen.findViewById<View>(R.id.transferToRailOneBtn).performClick()
        assertEquals("Invalid or expired OTP.", dialogText())
        // BOOKED on the server shows that the failed attempt left the ticket untouched.
        assertEquals("BOOKED", PhoneHost.server.state().tickets[utsno]!!.status)
    }

    @Test
    fun theLoginStoresThatTheUserIsOnTheOtherApp() {
        val menu = Robolectric.buildActivity(MainMenuActivity::class.java, PhoneHost.logIn(context)).setup().get()
        PhoneHost.server.state().user(PhoneHost.MOBILE).onboarded = false
        menu.onOptionsItemSelected(RoboMenuItem(R.id.menu_item_log_out))
        // After logout the stored flag must read false, matching the server.
        assertFalse(UtsApplication.getSharedData(context).getVar(R.string.isOnBoardedUserParam))
        // On the other app meanwhile; the next login learns it.
        PhoneHost.server.state().user(PhoneHost.MOBILE).onboarded = true
        // Drains every launch the logout queued on the menu, looping until both the plain and
        // for-result queues return null.
        while (shadowOf(menu).nextStartedActivity != null || shadowOf(menu).nextStartedActivityForResult != null) continue
        PhoneHost.logIn(context)
        // The flag is written after the login's server reply arrives, so the test waits for it
        // before asserting.
        PhoneHost.await { UtsApplication.getSharedData(context).getVar(R.string.isOnBoardedUserParam) }
        assertTrue(UtsApplication.getSharedData(context).getVar(R.string.isOnBoardedUserParam))
    }
}
