/*
 * Each test signs a fresh stub-server user in through the Login screen and follows the screens and
 * dialogs that result. The setup gives the user the phone's own ANDROID_ID as imei, so the server
 * sees a known handset unless a test changes it. login opens Login from the main menu's options
 * menu and types the credentials. press clicks and then supplies a location, and nextScreen polls
 * until either an activity has started or a dialog shows. Activities started from captured intents
 * run on their own, so their results are handed back to Login with receiveResult.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.dorvanex.ima.utsonmobile.PhoneHost
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.Ui
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity
import com.dorvanex.ima.utsonmobile.token.TokenCall
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import stubs.server.State
import valretro.`in`.org.cris.com.valretro.Utils

/**
 * Logging in (PIN, OTP, fingerprint, the partner app's hand-over), a new handset
 * verified with an OTP, an OTP read from its SMS or sent again, tickets without login; wrong entries and the server's refusals.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * Set afresh before every test; some tests change its fields on the server side, such as imei.
     */
    private lateinit var user: State.User

    @Before
    fun phone() {
        val context = PhoneHost.setUp()
        PhoneHost.grantPermissionsAndLocation(context)
        // The suffix is 10000 + n, which stays five digits for n from 0 to 89999; n = 0 gives
        // 9876510000, so each test most likely gets a number no earlier test used.
        val mobile = "98765" + (10000 + State.randomInt(89999))
        user = PhoneHost.server.state().addUser(mobile, "1234", "ASHA").apply {
            gender = "F"; dob = "01/01/1990"
            // The phone's own ANDROID_ID, so a login from this device is not treated as coming
            // from a new handset.
            imei = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }
    }

    /** Login as the main menu's options menu opens it, with the mobile number (and PIN) typed. */
    private fun login(pin: String = "1234"): Login {
        val menu = Ui.mainMenu()
        shadowOf(menu).clickMenuItem(R.id.menu_item_login)
        val login = Ui.next<Login>(menu)
        PhoneHost.grantPermissionsAndLocation(login)
        login.findViewById<TextInputLayout>(R.id.LogMobile).editText!!.setText(user.mobile)
        login.findViewById<TextInputLayout>(R.id.LMPIN).editText!!.setText(pin)
        return login
    }

    /**
     * Each press supplies a location only after the click has run and the main looper is idle.
     */
    private fun press(login: Login, id: Int) {
        login.findViewById<View>(id).performClick()
        Ui.idle()
        PhoneHost.giveLocation(login)
    }

    /** OTP chosen and asked for on the login screen: the OTP screen's intent. */
    private fun askForOtp(login: Login): Intent {
        login.findViewById<View>(R.id.rbOtp).performClick()
        press(login, R.id.otpLoginBtn)
        return nextScreen(login)!!
    }

    /**
     * Returns null when a dialog, not a new activity, ends the wait; callers that expect a screen
     * use !! and so fail at that point. nextStartedActivity also removes the intent it returns, so
     * each started screen is seen once.
     */
    private fun nextScreen(from: android.app.Activity): Intent? {
        var next: Intent? = null
        Ui.until { next = shadowOf(from).nextStartedActivity; next != null || Ui.dialogMessage() != null }
        return next
    }

    @Test
    fun pinLoginOpensTheMainMenuLoggedIn() {
        val login = login()
        press(login, R.id.Login)
        val next = nextScreen(login)!!
        assertEquals(MainMenuActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra(MainMenuActivity.CALL_FROM_LOGIN_EXTRA, false))
        // A positive sessionID shows the stub server opened a session for this user.
        assertTrue(user.sessionID > 0)
    }

    @Test
    fun otpLoginSendsAnOtpAndLogsInWithIt() {
        val login = login(pin = "")
        val otpIntent = askForOtp(login)
        val otpScreen = Ui.start<OtpValidationActivity>(otpIntent)
        // The OTP the stub server generated for this mobile, typed in as a user would type it.
        otpScreen.findViewById<EditText>(R.id.et_otp).setText(PhoneHost.server.state().lastOtp(user.mobile))
        otpScreen.findViewById<View>(R.id.Otp_Submit).performClick()
        // The OTP screen was started by hand, so its result reaches Login only through
        // receiveResult; without it Login never goes on to the main menu.
        shadowOf(login).receiveResult(otpIntent, shadowOf(otpScreen).resultCode, shadowOf(otpScreen).resultIntent)
        val next = nextScreen(login)!!
        assertEquals(MainMenuActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun otpReadFromTheSmsIsFilledInAndSubmitted() {
        val login = login(pin = "")
        val otpScreen = Ui.start<OtpValidationActivity>(askForOtp(login))
        val otp = PhoneHost.server.state().lastOtp(user.mobile)
        // The SMS retriever's broadcast, as Play services (which holds its send permission) delivers
        // the OTP message to the app.
        shadowOf(otpScreen.application).grantPermissions("com.google.android.gms.auth.api.phone.permission.SEND")
        // Status(0) carries the success status code, so the screen treats the extra as a retrieved
        // SMS and reads the OTP out of its text.
        otpScreen.sendBroadcast(Intent("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
            .putExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE", "<#> $otp is your OTP for login. CRIS")
            .putExtra("com.google.android.gms.auth.api.phone.EXTRA_STATUS", com.google.android.gms.common.api.Status(0)))
        Ui.idle()
        assertEquals(otp, otpScreen.findViewById<EditText>(R.id.et_otp).text.toString())
        // Filling the field also submits it: the screen finishes itself with RESULT_OK.
        assertTrue(otpScreen.isFinishing)
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(otpScreen).resultCode)
    }

    @Test
    fun otpCanBeSentAgainAfterTwoMinutes() {
        val login = login(pin = "")
        val otpScreen = Ui.start<OtpValidationActivity>(askForOtp(login))
        // OTPs sent so far, counted before the resend, so the check below looks only for a new
        // one.
        val sent = PhoneHost.server.state().otps().size
        // Moves the main looper's clock 121 seconds ahead, one past two minutes, so the resend
        // control is allowed to act.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(121, java.util.concurrent.TimeUnit.SECONDS)
        otpScreen.findViewById<View>(R.id.Otp_Resend).performClick()
        Ui.until { PhoneHost.server.state().otps().size > sent }
        assertTrue(PhoneHost.server.state().otps().size > sent)
    }

    @Test
    fun fingerprintTurnedOnAfterAPinLoginLogsInAlone() {
        val phone = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
        // Set up before any screen opens, so the main menu finds a reader and offers biometric
        // login.
        PhoneHost.fingerprintReader()
        val login = login()
        press(login, R.id.Login)
        val menu = Ui.start<MainMenuActivity>(nextScreen(login)!!)
        assertEquals(menu.getString(R.string.do_you_want_to_enable_biometric_authentication), Ui.dialogMessage())
        Ui.press(R.id.btn_right)
        // Robolectric completes the pending prompt as if a finger matched, which turns fingerprint
        // login on.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        Ui.idle()

        // A new Login with no PIN typed; the fingerprint button alone has to sign the user in.
        val again = Ui.start<Login>(Intent(phone, Login::class.java).putExtra(Login.EXTRA_CALL_FOR_BOOKING, true))
        PhoneHost.grantPermissionsAndLocation(again)
        again.findViewById<View>(R.id.biometricFL).performClick()
        Ui.idle()
        // The second prompt, raised by the fingerprint button, succeeds the same way.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        Ui.idle()
        PhoneHost.giveLocation(again)
        assertEquals(MainMenuActivity::class.java.name, nextScreen(again)!!.component!!.className)
        // Two sign-ins for this mobile: the PIN login and the fingerprint one.
        assertEquals(2, PhoneHost.server.state().signIns().count { it == user.mobile })
    }

    @Test
    fun partnerAppHandsItsUserOver() {
        val phone = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
        // The partner app's code, looked up by key for this build's appType.
        val partnerCode = Utils().getValueFromKey("appCode_ima", phone.getString(R.string.appType))
        // The partner app has signed its user in with a token of its own.
        GlobalClass().setSecureDataForIMA(phone)
        var signedIn = false
        // callRTA2 takes the code, mobile and imei joined with '#'. The callback flips signedIn
        // and errors are ignored, so a failed call leaves signedIn false.
        TokenCall(phone, object : TokenCall.OnTokenRequestComplete {
            override fun TokenResponse() { signedIn = true }
            override fun TokenResponseError(errorMessage: String) {}
        }).callRTA2(partnerCode + "#" + user.mobile + "#" + user.imei)
        Ui.until { signedIn }
        // The e-key and token values that this sign-in stored are handed to Login as extras, as
        // the partner app would send them.
        val partner = UtsApplication.getSharedData(phone)
        val handOver = Intent(phone, Login::class.java).putExtra("callFrom", partnerCode)
            .putExtra("ekey", partner.getStringVar(R.string.global_e_key)).putExtra("tvalue", partner.getStringVar(R.string.global_tkn_value))
            .putExtra("tsecret", partner.getStringVar(R.string.global_tkn_secret)).putExtra("mob", user.mobile)
            .putExtra("FResult", "{\"sessionID\":\"0\"}")
        // The token is the partner app's own: this app, freshly installed, holds none.
        phone.getSharedPreferences(phone.getString(R.string.mypref), android.content.Context.MODE_PRIVATE).edit().clear().commit()
        // Built but not yet created, so permissions and location are granted before onCreate reads
        // the hand-over.
        val controller = org.robolectric.Robolectric.buildActivity(Login::class.java, handOver)
        PhoneHost.grantPermissionsAndLocation(controller.get())
        val login = controller.setup().get()
        Ui.idle()
        PhoneHost.giveLocation(login)
        val next = nextScreen(login)
        assertEquals(MainMenuActivity::class.java.name, next!!.component!!.className)
        // The stub server's latest sign-in is this user's, made from the handed-over token with no
        // PIN typed.
        assertEquals(user.mobile, PhoneHost.server.state().signIns().last())
    }

    @Test
    fun aNewHandsetIsVerifiedWithAnOtpAndLogsIn() {
        // An imei that is not this phone's, so the server sees a login from a new handset.
        user.imei = "another-handset"
        val login = login()
        press(login, R.id.Login)
        // Ends on the new-handset dialog, so the null it returns is ignored.
        nextScreen(login)
        assertEquals("You are logging in from a new handset. Please register the handset.", Ui.dialogMessage())
        Ui.press(R.id.btn_right)
        // The warning is a dialog fragment on Login; its positive button goes on to OTP
        // verification.
        val advice = login.supportFragmentManager.fragments.filterIsInstance<UserFragmentWarningDialog>().single()
        (advice.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val otpIntent = nextScreen(login)!!
        val otpScreen = Ui.start<OtpValidationActivity>(otpIntent)
        val otp = PhoneHost.server.state().lastOtp(user.mobile)
        // Each digit is raised by one, wrapping 9 to 0, so every digit differs from the real OTP:
        // 4179 becomes 5280.
        otpScreen.findViewById<EditText>(R.id.et_otp).setText(otp.map { '0' + (it - '0' + 1) % 10 }.joinToString(""))
        otpScreen.findViewById<View>(R.id.Otp_Submit).performClick()
        Ui.until { Ui.dialogMessage() != null }
        assertEquals("Invalid or expired OTP.", Ui.dialogMessage())
        Ui.press(R.id.btn_right)
        otpScreen.findViewById<EditText>(R.id.et_otp).setText(otp)
        otpScreen.findViewById<View>(R.id.Otp_Submit).performClick()
        // Waits for the screen to close itself after the right OTP, before its result is handed
        // back.
        Ui.until { otpScreen.isFinishing }
        shadowOf(login).receiveResult(otpIntent, shadowOf(otpScreen).resultCode, shadowOf(otpScreen).resultIntent)
        assertEquals(MainMenuActivity::class.java.name, nextScreen(login)!!.component!!.className)
        // The server's record now carries the phone's stored identifier in place of
        // another-handset.
        assertEquals(UtsApplication.getSharedData(login).getIMEI(0), user.imei)
    }

    @Test
    fun storedTicketsOpenWithoutLoggingIn() {
        val menu = Ui.mainMenu()
        shadowOf(menu).clickMenuItem(R.id.menu_item_login)
        val login = Ui.next<Login>(menu)
        // With no login typed, this button is labelled show_ticket and opens the stored tickets.
        val button = login.findViewById<android.widget.Button>(R.id.Login_Registration)
        assertEquals(login.getString(R.string.show_ticket), button.text.toString())
        button.performClick()
        val next = shadowOf(login).nextStartedActivity
        assertEquals(Show_Ticket::class.java.name, next.component!!.className)
        // The intent marks that no login took place.
        assertTrue(next.getBooleanExtra("withoutLogin", false))
        // Starting the screen from that intent checks that it opens with no session.
        Ui.start<Show_Ticket>(next)
    }

    @Test
    fun wrongEntriesShowTheirMessages() {
        // Three wrong entries in turn: a two-digit PIN, then a five-digit mobile number, then a
        // well-formed number with a wrong PIN, which only the server can refuse.
        val login = login(pin = "12")
        press(login, R.id.Login)
        assertEquals(login.getString(R.string.pwd_length_alert), login.findViewById<TextInputLayout>(R.id.LMPIN).error)
        login.findViewById<TextInputLayout>(R.id.LogMobile).editText!!.setText("12345")
        press(login, R.id.Login)
        assertEquals(login.getString(R.string.enter_mobile_number), login.findViewById<TextInputLayout>(R.id.LogMobile).error)
        login.findViewById<TextInputLayout>(R.id.LogMobile).editText!!.setText(user.mobile)
        login.findViewById<TextInputLayout>(R.id.LMPIN).editText!!.setText("9999")
        press(login, R.id.Login)
        nextScreen(login)
        // The server counts this first wrong PIN and reports how many attempts remain.
        assertEquals("Invalid mobile number or password. 2 attempt(s) left.", Ui.dialogMessage())
    }
}
