/*
 * Tests reach the forgot-password screen from Login with the mobile number already typed, then
 * drive it against the stub server. The setup registers a user whose imei is the one the app
 * stores, so the phone counts as the user's own handset. forgotPassword keeps the Login activity
 * in a field because the reset test comes back to it. After the OTP and new password are accepted,
 * the new password is typed on Login and must open the main menu. The second test checks a blank
 * number, rejected on the phone, and an unregistered one, refused by the server.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems.forgotpassword

import android.view.KeyCharacterMap
import android.view.View
import com.dorvanex.ima.utsonmobile.PhoneHost
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.Ui
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.mainmenuitems.Login
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.State

/** A forgotten password, reset with an OTP, from the Login screen; the new one logs in. */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest {
    private lateinit var user: State.User
    /**
     * Set by forgotPassword and used again after the reset screen finishes.
     */
    private lateinit var login: Login

    @Before
    fun phone() {
        val context = PhoneHost.setUp()
        PhoneHost.grantPermissionsAndLocation(context)
        user = PhoneHost.server.state().addUser("98111" + (10000 + State.randomInt(89999)), "1234", "MEENA").apply {
            // The IMEI the app itself keeps, so no new-handset check gets in the way of the reset.
            gender = "F"; dob = "01/01/1990"; imei = UtsApplication.getSharedData(context).getIMEI(0)
        }
    }

    private fun forgotPassword(): ForgotPasswordActivity {
        val menu = Ui.mainMenu()
        shadowOf(menu).clickMenuItem(R.id.menu_item_login)
        login = Ui.next(menu)
        PhoneHost.grantPermissionsAndLocation(login)
        login.findViewById<TextInputLayout>(R.id.LogMobile).editText!!.setText(user.mobile)
        login.findViewById<View>(R.id.forgot_password).performClick()
        return Ui.next(login)
    }

    @Test
    fun passwordIsResetWithTheOtp() {
        val forgot = forgotPassword()
        forgot.findViewById<View>(R.id.btn_get_otp).performClick()
        var resetIntent: android.content.Intent? = null
        // nextStartedActivity removes what it returns, so other started screens are skipped until
        // the reset screen's intent comes up.
        Ui.until { resetIntent = shadowOf(forgot).nextStartedActivity; resetIntent?.component?.className == ResetPasswordActivity::class.java.name }
        val reset = Ui.start<ResetPasswordActivity>(resetIntent!!)
        reset.findViewById<TextInputLayout>(R.id.tilOtp).editText!!.setText(PhoneHost.server.state().lastOtp(user.mobile))
        // Waits until the screen hides the resend link before the passwords are filled in.
        Ui.until { reset.findViewById<View>(R.id.resendOtpTv).visibility == View.GONE }
        reset.findViewById<TextInputLayout>(R.id.tilNewPwd).editText!!.setText("Rail@2026x")
        reset.findViewById<TextInputLayout>(R.id.tilReEnterPwd).editText!!.setText("Rail@2026x")
        reset.findViewById<View>(R.id.submitBtn).performClick()
        Ui.until { Ui.dialogMessage() == reset.getString(R.string.pwd_changed_successfully) }
        assertEquals(reset.getString(R.string.pwd_changed_successfully), Ui.dialogMessage())
        // The stub server's user record itself now holds the new password.
        assertEquals("Rail@2026x", user.password)
        Ui.press(R.id.btn_right)
        assertTrue(reset.isFinishing)

        // Back on Login, the new password typed key by key on the password field logs in.
        val field = login.findViewById<TextInputLayout>(R.id.LMPIN).editText!!
        // KeyCharacterMap turns the string into the key events a virtual keyboard sends, so the
        // field gets real keystrokes rather than setText.
        KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("Rail@2026x".toCharArray()).forEach { field.dispatchKeyEvent(it) }
        // Drops screens started earlier, so the poll below sees only what the Login click starts.
        shadowOf(login).clearNextStartedActivities()
        login.findViewById<View>(R.id.Login).performClick()
        PhoneHost.giveLocation(login)
        var next: android.content.Intent? = null
        Ui.until { next = shadowOf(login).nextStartedActivity; next != null }
        assertEquals(MainMenuActivity::class.java.name, next!!.component!!.className)
    }

    @Test
    fun wrongEntriesAndServerRefusalsShowTheirMessages() {
        val forgot = forgotPassword()
        // Clears the number carried over from Login, to get the blank-number error.
        forgot.findViewById<TextInputLayout>(R.id.til_mobile_number).editText!!.setText("")
        forgot.findViewById<View>(R.id.btn_get_otp).performClick()
        assertEquals(forgot.getString(R.string.blank_mobile_number), forgot.findViewById<TextInputLayout>(R.id.til_mobile_number).error)
        forgot.findViewById<TextInputLayout>(R.id.til_mobile_number).editText!!.setText("9000000001")
        forgot.findViewById<View>(R.id.btn_get_otp).performClick()
        // Only the server knows whether a number is registered, so its dialog arrives later and
        // the test waits for it.
        Ui.until { Ui.dialogMessage() != null }
        assertEquals("Mobile number 9000000001 is not registered. Please register.", Ui.dialogMessage())
    }
}
