package com.dorvanex.ima.utsonmobile

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** What a user does on the phone's screen: open screens, wait for answers, read toasts, menus and dialogs, press dialog buttons. */
object Ui {
    fun <T : Activity> start(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    }

    /** The main menu as the launcher opens it. */
    fun mainMenu(): MainMenuActivity = start(
        Intent(ApplicationProvider.getApplicationContext(), MainMenuActivity::class.java).putExtra("isCallFromSplash", true))

    /** The screen [from] starts next, started. */
    fun <T : Activity> next(from: Activity): T = start(shadowOf(from).nextStartedActivity)

    fun idle() = ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)

    /** Lets the network answer and the main looper run until [check] holds (or 30 s pass). */
    fun until(check: () -> Boolean): Boolean {
        repeat(300) { if (check()) return true; Thread.sleep(50); ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }
        return check()
    }

    /** The text of the last toast (the app's toasts have their own view). */
    fun toast(): String? = org.robolectric.shadows.ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast)?.text?.toString()

    /** The options menu as the screen sets it up when the user opens it. */
    fun optionsMenu(activity: Activity): android.view.Menu =
        androidx.appcompat.view.menu.MenuBuilder(activity).also { activity.onCreateOptionsMenu(it) }

    fun dialogMessage(): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.findViewById<TextView>(R.id.tv_message)?.text?.toString()

    /** On the main menu's platform tab: paper, [station] ("NAME - CODE") picked from the station list, its fare shown. */
    fun paperPlatformFare(menu: MainMenuActivity, station: String) {
        menu.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs_main).getTabAt(3)!!.customView!!.performClick()
        ShadowLooper.idleMainLooper()
        menu.findViewById<android.view.View>(R.id.paperPrint).performClick()
        PhoneHost.await { menu.findViewById<android.widget.AutoCompleteTextView>(R.id.Nb_Stn).adapter != null }
        menu.findViewById<android.widget.AutoCompleteTextView>(R.id.Nb_Stn).setText(station.take(1))
        val search = generateSequence { shadowOf(menu).nextStartedActivityForResult }
            .first { it.intent.component!!.className == com.dorvanex.ima.utsonmobile.mainmenuitemsnew.SearchStationActivity::class.java.name }
        shadowOf(menu).clearNextStartedActivities()
        shadowOf(menu).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("EXTRA_STATION_NAME_CODE", station))
        PhoneHost.await { menu.findViewById<TextView>(R.id.fareText).text.isNotEmpty() }
    }

    /** The main menu's Quick booking tab: paper, the available routes, Continue on the notice; the kept routes' screen, started. */
    fun quickBookingRoutes(): com.dorvanex.ima.utsonmobile.mainmenuitems.QuickBookingActivity {
        val menu = Robolectric.buildActivity(MainMenuActivity::class.java).setup().get()
        menu.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs_main).getTabAt(2)!!.select()
        ShadowLooper.idleMainLooper()
        val tab = menu.supportFragmentManager.fragments.filterIsInstance<com.dorvanex.ima.utsonmobile.fragments.quickbooking.QuickBookingFragment>().first().requireView()
        tab.findViewById<android.view.View>(R.id.paperPrint).performClick()
        tab.findViewById<android.view.View>(R.id.btn_available_routes).performClick()
        press(R.id.btn_left)
        return start(generateSequence { shadowOf(menu).nextStartedActivity }
            .first { it.component!!.className == com.dorvanex.ima.utsonmobile.mainmenuitems.QuickBookingActivity::class.java.name })
    }

    /** On the profile: Journey details, shown once the server's answer is, then its edit button; the editor it starts, started. */
    fun journeyDetailsEditor(profile: com.dorvanex.ima.utsonmobile.profile.ProfileActivity): com.dorvanex.ima.utsonmobile.enquiry.EditJourneyDetailsActivity {
        val classCode = PhoneHost.server.state().user(PhoneHost.MOBILE)!!.classCode
        profile.findViewById<android.view.View>(R.id.ll_change_journey_details).performClick()
        PhoneHost.await { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); profile.findViewById<TextView>(R.id.tv_class_value)?.text.toString() == classCode }
        shadowOf(profile).clearNextStartedActivities()
        profile.findViewById<android.view.View>(R.id.imv_edit).performClick()
        PhoneHost.await { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); shadowOf(profile).peekNextStartedActivity() != null }
        return next(profile)
    }

    /** Presses a button (btn_left, btn_center, btn_right) of the dialog on the screen. */
    fun press(buttonId: Int) {
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(buttonId).performClick()
        idle()
    }
}
