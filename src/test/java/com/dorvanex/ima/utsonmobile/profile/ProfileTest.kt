/*
 * Exercises the profile hub and its sections, reaching ProfileActivity as a user does: login, main
 * menu, then the Profile tile. Results are checked against the stub server's user record, read
 * afresh through the user property, and against the toast or dialog text the app shows. The local
 * await idles the main looper for 16 ms on each poll so posted layouts and bindings run while an
 * answer is awaited. dialog() returns the latest dialog only while it shows, so a dismissed one
 * reads as null. The last test logs in from a second user's record instead of opening the hub.
 */
package com.dorvanex.ima.utsonmobile.profile

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.dorvanex.ima.utsonmobile.PhoneHost
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.Ui
import com.dorvanex.ima.utsonmobile.enquiry.ChangeHandsetActivity
import com.dorvanex.ima.utsonmobile.helpingclasses.AppExecutors
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.mainmenuitems.Login
import com.dorvanex.ima.utsonmobile.mainmenuitems.UserFragmentWarningDialog
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity
import com.dorvanex.ima.utsonmobile.profile.frequenttravelroutes.FTRListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowToast

/** The profile hub (sync, the fingerprint switch), reached from the main menu after login, its sections and the handset-change page. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /**
     * A getter, so each read fetches the record again; !! fails when the user is missing.
     */
    private val user get() = PhoneHost.server.state().user(PhoneHost.MOBILE)!!

    /** Waits for the server's answer, letting frames pass (layouts, bindings) as on a phone. */
    private fun await(done: () -> Boolean) = PhoneHost.await { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); done() }

    @Before
    fun phone() {
        PhoneHost.setUp()
    }

    /** Logs in, opens the main menu and taps Profile, as the user does. */
    private fun openProfile(): ProfileActivity {
        // logIn() without a context still returns the intent that opens the main menu.
        val menu = Robolectric.buildActivity(MainMenuActivity::class.java, PhoneHost.logIn()).setup().get()
        shadowOf(menu).clearNextStartedActivities()
        // The r6 tile must start ProfileActivity, which the next line asserts by class name.
        menu.findViewById<View>(R.id.r6).performClick()
        val next = shadowOf(menu).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(ProfileActivity::class.java, next).setup().get()
    }

    /**
     * Taps a hub section, then waits until a view belonging only to that section exists.
     */
    private fun ProfileActivity.open(section: Int, view: Int) {
        findViewById<View>(section).performClick()
        await { findViewById<View>(view) != null }
    }

    /**
     * The toast uses a custom view, so its text comes from tv_toast; with no toast, the result is
     * null.
     */
    private fun toastText() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast)?.text?.toString()

    private fun dialog(): Dialog? = (ShadowDialog.getLatestDialog() as Dialog?)?.takeIf { it.isShowing }

    private fun dialogMessage() = dialog()?.findViewById<TextView>(R.id.tv_message)?.text?.toString()

    @Test
    fun syncTicketsFromTheHub() {
        val profile = openProfile()
        profile.findViewById<View>(R.id.ll_sync_ticket).performClick()
        await { toastText() == profile.getString(R.string.tkt_sync_succ) }
    }

    /** The hub's fingerprint switch turns fingerprint login on once the prompt accepts the finger, and off again. */
    @Test
    fun fingerprintSwitchOnTheHub() {
        // The reader is set up before the hub opens, and the switch card is expected to be
        // visible.
        PhoneHost.fingerprintReader()
        val profile = openProfile()
        val switch = profile.findViewById<android.widget.CompoundButton>(R.id.switchBiometric)
        assertEquals(View.VISIBLE, profile.findViewById<View>(R.id.switchBiometricCV).visibility)
        switch.performClick()
        ShadowLooper.idleMainLooper()
        // The biometric prompt's session is accepted as though the finger matched.
        org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        ShadowLooper.idleMainLooper()
        assertTrue(com.dorvanex.ima.utsonmobile.login.isBiometricEnabledForApp(profile))
        // Turning the switch off is checked straight after the click, with no prompt and no
        // idling.
        switch.performClick()
        assertEquals(false, com.dorvanex.ima.utsonmobile.login.isBiometricEnabledForApp(profile))
    }

    @Test
    fun changePersonalDetails() {
        val profile = openProfile()
        profile.open(R.id.ll_change_personal_details, R.id.btn_proceed)
        val idTypes = profile.findViewById<Spinner>(R.id.sp_id_card_type)
        await { idTypes.adapter != null && idTypes.adapter.count > 0 }
        // Spinner position 1 must be stored as icardTypeID 2 on the server.
        idTypes.setSelection(1)
        profile.findViewById<TextView>(R.id.et_id_card_value).text = "ABCDE1234F"
        profile.findViewById<View>(R.id.et_dob).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months start at 0, so 7 is August and the server stores 15/08/1990.
        picker.updateDate(1990, 7, 15)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        profile.findViewById<View>(R.id.btn_proceed).performClick()
        await { toastText() == profile.getString(R.string.det_updtd_succ) }
        assertEquals(2, user.icardTypeID)
        assertEquals("ABCDE1234F", user.icardNumber)
        assertEquals("15/08/1990", user.dob)
    }

    @Test
    fun changePassword() {
        val profile = openProfile()
        try {
            profile.open(R.id.ll_change_password, R.id.btn_change_password)
            profile.findViewById<TextView>(R.id.et_current).text = PhoneHost.PIN
            profile.findViewById<TextView>(R.id.et_new).text = "Travel@2025"
            profile.findViewById<TextView>(R.id.et_re_enter).text = "Travel@2025"
            profile.findViewById<View>(R.id.btn_change_password).performClick()
            await { dialogMessage() == profile.getString(R.string.pwd_changed_successfully) }
            assertEquals("Travel@2025", user.password)
        } finally {
            // Puts the password back to PhoneHost.PIN even when an assertion above fails.
            user.password = PhoneHost.PIN
        }
    }

    /** Each mistake in the form shows the form's own message; a wrong current password, the server's. */
    @Test
    fun passwordMistakesShowTheirMessages() {
        val profile = openProfile()
        profile.open(R.id.ll_change_password, R.id.btn_change_password)
        // Fills the three fields and dismisses any previous dialog, so waiting for a non-null
        // message sees the new one.
        fun attempt(current: String, new: String, again: String): String? {
            profile.findViewById<TextView>(R.id.et_current).text = current
            profile.findViewById<TextView>(R.id.et_new).text = new
            profile.findViewById<TextView>(R.id.et_re_enter).text = again
            dialog()?.dismiss()
            profile.findViewById<View>(R.id.btn_change_password).performClick()
            await { dialogMessage() != null }
            return dialogMessage()
        }
        // The order of checks: empty new fields, a password without the required pattern, a
        // mismatched repeat, then a wrong current password answered by the server. After all four,
        // the stored password is unchanged.
        assertEquals(profile.getString(R.string.please_provide_req_inputs), attempt(PhoneHost.PIN, "", ""))
        assertEquals(profile.getString(R.string.password_pattern_alert), attempt(PhoneHost.PIN, "travel2025", "travel2025"))
        assertEquals(profile.getString(R.string.enq_new_re_ent_pwd_shd_same), attempt(PhoneHost.PIN, "Travel@2025", "Travel@2026"))
        assertEquals("Current password is not correct.", attempt("9999", "Travel@2025", "Travel@2025"))
        assertEquals(PhoneHost.PIN, user.password)
    }

    @Test
    fun journeyDefaults() {
        val edit = Ui.journeyDetailsEditor(openProfile())
        // Positions 2 and 1 are expected to be stored as two adults and one child.
        edit.findViewById<Spinner>(R.id.sp_adult).setSelection(2)
        edit.findViewById<Spinner>(R.id.sp_child).setSelection(1)
        edit.findViewById<View>(R.id.btn_done).performClick()
        await { edit.isFinishing }
        // The editor must close with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        assertEquals(2, user.adult)
        assertEquals(1, user.child)
    }

    @Test
    fun frequentRoutesListAndRemove() {
        val profile = openProfile()
        // Routes are added both to the server record and to the local station database, so the
        // list and the server start out agreeing.
        user.routes.add(arrayOf("7", "CSMT", "TNA", "CLA"))
        user.routes.add(arrayOf("8", "DR", "TNA", "KURLA"))
        UtsApplication.getStationDbInstance(profile).saveQuickBookingRoutes(arrayListOf(
            FTRListItem("CSMT", "TNA", "CLA", "7", "1", "0", "II", "J", "O"), FTRListItem("DR", "TNA", "KURLA", "8", "1", "0", "II", "J", "O")))
        profile.open(R.id.ll_change_ftr, R.id.fab_add_route)
        val list = profile.findViewById<RecyclerView>(R.id.recycler_view)
        await { list.adapter?.itemCount == 2 && list.getChildAt(0) != null }
        list.getChildAt(0).findViewById<View>(R.id.imv_delete).performClick()
        // btn_right confirms the deletion.
        dialog()!!.findViewById<View>(R.id.btn_right).performClick()
        await { toastText() == profile.getString(R.string.route_deleted_scfly) }
        await { list.adapter?.itemCount == 1 }
        assertEquals(1, user.routes.size)

        // The user leaves the section before the reply comes: the route is still removed.
        ShadowToast.reset()
        list.getChildAt(0).findViewById<View>(R.id.imv_delete).performClick()
        dialog()!!.findViewById<View>(R.id.btn_right).performClick()
        // The section is left before the reply comes; the toast and an empty server list show the
        // delete still finished.
        profile.onBackPressedDispatcher.onBackPressed()
        await { toastText() == profile.getString(R.string.route_deleted_scfly) }
        assertTrue(user.routes.isEmpty())
        profile.open(R.id.ll_change_ftr, R.id.fab_add_route)
        // The list is read on the single disk thread: once a later task there has run, it is drawn.
        val read = CountDownLatch(1)
        AppExecutors.getInstance().diskIO.execute { read.countDown() }
        read.await()
        // Idling then runs the main-thread update that the read posted, so the count can be
        // checked as 0.
        ShadowLooper.idleMainLooper()
        assertEquals(0, profile.findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount)
    }

    @Test
    fun handsetChangeRequest() {
        val profile = openProfile()
        profile.findViewById<View>(R.id.ll_change_handset).performClick()
        // The first confirm sends the request, and the server's answer shows
        // chng_handset_req_alert. The second confirm shows a toast and starts MainMenuActivity.
        dialog()!!.findViewById<View>(R.id.btn_right).performClick()
        await { dialogMessage() == profile.getString(R.string.chng_handset_req_alert) }
        dialog()!!.findViewById<View>(R.id.btn_right).performClick()
        assertEquals(profile.getString(R.string.tkt_del_from_mob_device), toastText())
        assertEquals(MainMenuActivity::class.java.name, shadowOf(profile).nextStartedActivity.component!!.className)
    }

    /** A login from another handset offers the handset-change advice, whose link opens the information page. */
    @Test
    fun changeHandsetInformationPage() {
        val context = PhoneHost.setUp()
        PhoneHost.grantPermissionsAndLocation(context)
        val mobile = "9876500018"
        // Adds the user only when missing, with an imei already stored, which this test expects to
        // make the login count as a new handset.
        PhoneHost.server.state().user(mobile) ?: PhoneHost.server.state().addUser(mobile, PhoneHost.PIN, "Old Phone User").apply {
            imei = "358240051111110"
        }
        val login = Robolectric.buildActivity(Login::class.java).setup().get()
        PhoneHost.grantPermissionsAndLocation(login)
        login.findViewById<TextInputLayout>(R.id.LogMobile).editText!!.setText(mobile)
        login.findViewById<TextInputLayout>(R.id.LMPIN).editText!!.setText(PhoneHost.PIN)
        login.findViewById<View>(R.id.Login).performClick()
        // The location is supplied after the Login click.
        PhoneHost.giveLocation(login)
        await { dialogMessage() == "You are logging in from a new handset. Please register the handset." }
        dialog()!!.findViewById<View>(R.id.btn_right).performClick()
        var advice: Dialog? = null
        // Captures the dialog of the UserFragmentWarningDialog fragment once it is showing.
        await { (login.supportFragmentManager.fragments.firstOrNull { it is UserFragmentWarningDialog } as UserFragmentWarningDialog?)?.dialog?.also { advice = it }?.isShowing == true }
        // single() requires exactly one clickable span in the whole dialog.
        val (text, link) = links(advice!!.window!!.decorView).single()
        shadowOf(login).clearNextStartedActivities()
        link.onClick(text)
        val next = shadowOf(login).nextStartedActivity
        assertEquals(ChangeHandsetActivity::class.java.name, next.component!!.className)
        val page = Robolectric.buildActivity(ChangeHandsetActivity::class.java, next).setup().get()
        assertTrue(page.findViewById<TextView>(R.id.tv_change_handset_description).text.contains("change it from the profile"))
    }

    /**
     * Collects every ClickableSpan in the text of each TextView under the view, paired with the
     * view it sits in, for calling onClick.
     */
    private fun links(view: View): List<Pair<TextView, ClickableSpan>> = when (view) {
        is TextView -> (view.text as? Spanned)?.getSpans(0, view.text.length, ClickableSpan::class.java)?.map { view to it }.orEmpty()
        is ViewGroup -> (0 until view.childCount).flatMap { links(view.getChildAt(it)) }
        else -> emptyList()
    }
}
