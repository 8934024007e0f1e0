/*
 * Walks a first login through to the date-of-birth and gender screen against the stub server. A
 * new user is added to the server's state, and its imei is set to the ANDROID_ID the phone
 * reports. The test logs in through the main menu's login item, waits for the screen the login
 * starts and fills in the form. It checks the empty-date error first. It then checks that the
 * picked date reaches the server's user record as dd/MM/yyyy and that the dialog's right button
 * leads to the main menu.
 */
package com.dorvanex.ima.utsonmobile.enquiry

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.provider.Settings
import android.view.View
import android.widget.Spinner
import com.dorvanex.ima.utsonmobile.PhoneHost
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.Ui
import com.dorvanex.ima.utsonmobile.mainmenuitems.Login
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.State

/** After a first login without them, the user gives date of birth and gender. */
@RunWith(RobolectricTestRunner::class)
class DobGenderTest {
    @Before
    fun phone() {
        PhoneHost.setUp()
    }

    @Test
    fun dateOfBirthAndGenderAreSavedThenTheMainMenuOpens() {
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
        // Adding 10000 keeps the suffix at five digits for any random value from 0 to 89999,
        // giving a ten-digit mobile that begins 98222.
        val user = PhoneHost.server.state().addUser("98222" + (10000 + State.randomInt(89999)), "1234", "KIRAN").apply {
            imei = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }
        PhoneHost.grantPermissionsAndLocation(context)
        val menu = Ui.mainMenu()
        shadowOf(menu).clickMenuItem(R.id.menu_item_login)
        val login = Ui.next<Login>(menu)
        PhoneHost.grantPermissionsAndLocation(login)
        login.findViewById<TextInputLayout>(R.id.LogMobile).editText!!.setText(user.mobile)
        login.findViewById<TextInputLayout>(R.id.LMPIN).editText!!.setText("1234")
        login.findViewById<View>(R.id.Login).performClick()
        Ui.idle()
        PhoneHost.giveLocation(login)
        var next: android.content.Intent? = null
        // nextStartedActivity pops the intent from the queue, so it is kept in next instead of
        // being read again.
        Ui.until { next = shadowOf(login).nextStartedActivity; next != null }
        val dobGender = Ui.start<DobGenderActivity>(next!!)

        dobGender.findViewById<View>(R.id.btn_proceed).performClick()
        assertEquals(dobGender.getString(R.string.pls_ent_ur_dob), dobGender.findViewById<android.widget.TextView>(R.id.tv_error_dob).text.toString())

        dobGender.findViewById<View>(R.id.et_dob).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months are zero-based: 4 is May, so the record below should read 17/05/1990.
        picker.updateDate(1990, 4, 17)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Ui.idle()
        dobGender.findViewById<Spinner>(R.id.sp_gender).setSelection(1)
        dobGender.findViewById<View>(R.id.btn_proceed).performClick()
        // This waits for the server's answer. If 30 seconds pass, until returns false and the next
        // assert reports the mismatch.
        Ui.until { Ui.dialogMessage() == dobGender.getString(R.string.det_updtd_succ) }
        assertEquals(dobGender.getString(R.string.det_updtd_succ), Ui.dialogMessage())
        assertEquals("17/05/1990", user.dob)
        // The success dialog's right-hand button is what starts the main menu.
        Ui.press(R.id.btn_right)
        assertEquals(MainMenuActivity::class.java.name, shadowOf(dobGender).nextStartedActivity.component!!.className)
    }
}
