package com.dorvanex.ima.utsonmobile

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** What a user does on the phone's screen: open screens, grant, switch location on, read and press dialogs. */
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

    fun grantPermissions() = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)

    fun locationOn(activity: Activity) = shadowOf(activity.getSystemService(LocationManager::class.java)).run {
        setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
    }

    /** A fix at Dadar, as the phone's GPS gives it. */
    fun located(activity: Activity) = shadowOf(activity.getSystemService(LocationManager::class.java)).simulateLocation(
        Location(LocationManager.GPS_PROVIDER).apply { latitude = 19.0186; longitude = 72.8430; accuracy = 5f; time = System.currentTimeMillis() })

    /** A registered user of this handset logs in from the main menu's options menu; the screen Login opens next. */
    fun logIn(): Intent {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val mobile = "97654" + (10000 + stubs.server.State.randomInt(89999))
        PhoneHost.server.state().addUser(mobile, "1234", "RAVI").apply {
            gender = "M"; dob = "02/02/1985"
            imei = android.provider.Settings.Secure.getString(context.contentResolver, android.provider.Settings.Secure.ANDROID_ID)
        }
        grantPermissions()
        val menu = mainMenu()
        shadowOf(menu).clickMenuItem(R.id.menu_item_login)
        val login = next<com.dorvanex.ima.utsonmobile.mainmenuitems.Login>(menu)
        locationOn(login)
        login.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.LogMobile).editText!!.setText(mobile)
        login.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.LMPIN).editText!!.setText("1234")
        login.findViewById<android.view.View>(R.id.Login).performClick()
        idle()
        located(login)
        var next: Intent? = null
        until { next = shadowOf(login).nextStartedActivity; next != null }
        return next!!
    }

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

    /** Presses a button (btn_left, btn_center, btn_right) of the dialog on the screen. */
    fun press(buttonId: Int) {
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(buttonId).performClick()
        idle()
    }
}
