package com.dorvanex.ima.utsonmobile.mainmenuitems

import android.Manifest
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dorvanex.ima.utsonmobile.PhoneHost
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * A user logged in through the real Login screen (until PhoneHost.logIn lands), with what a phone
 * has: location permission and providers on, a fix where the user stands, and Retrofit answering
 * on the main thread as on Android's VM. Also waits for the server's answers to land.
 */
object LogInForNow {
    fun logIn(mobile: String): String {
        System.setProperty("java.vm.name", "Dalvik")
        newProcess()
        val context = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA)
        val state = PhoneHost.server.state()
        val user = state.user(mobile) ?: state.addUser(mobile, "1234", "Test User")
        user.imei = UtsApplication.getSharedData(context).getIMEI(0)
        val login = Robolectric.buildActivity(Login::class.java).setup().get()
        locationOn(login)
        login.findViewById<TextInputLayout>(R.id.LogMobile).editText!!.setText(mobile)
        login.findViewById<TextInputLayout>(R.id.LMPIN).editText!!.setText("1234")
        login.findViewById<android.view.View>(R.id.Login).performClick()
        ShadowLooper.idleMainLooper()
        standHere(login)
        until("logged in") { HelpingClass.isLoggedIn(context) }
        // the login's ticket sync is over once it goes on to the next screen
        until("the next screen after login") { shadowOf(login).peekNextStartedActivity() != null }
        return mobile
    }

    /**
     * The suite runs in one process, a phone starts each run in a new one: the app's singletons
     * (preferences and ticket database of an earlier test's application) are let go.
     */
    private fun newProcess() {
        for ((type, field) in listOf(com.dorvanex.ima.utsonmobile.helpingclasses.SharedData::class.java to "sInstance",
                com.dorvanex.uts.database.DBSQLiteOpenHelper::class.java to "sInstance")) {
            type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
    }

    /** GPS and network location on for this screen's location manager. */
    fun locationOn(context: Context) {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setLocationEnabled(true)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
    }

    /** A GPS fix at Dadar station, where the user stands. */
    fun standHere(context: Context) {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 19.0186; longitude = 72.8430; accuracy = 5f; time = System.currentTimeMillis()
        })
    }

    fun until(what: String, condition: () -> Boolean) {
        for (i in 0 until 300) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            if (condition()) return
            Thread.sleep(30)
        }
        fail("waited for: $what; dialog: ${dialogMessage()}; toast: ${toastText()}")
    }

    /** The text of the latest toast (the app's toasts carry their own view). */
    fun toastText(): String? = org.robolectric.shadows.ShadowToast.getLatestToast()?.view
        ?.findViewById<TextView>(R.id.tv_toast)?.text?.toString()

    /** The message of the dialog on top, as the user reads it. */
    fun dialogMessage(): String? = (ShadowDialog.getLatestDialog() as Dialog?)
        ?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.tv_message)?.text?.toString()

    /** Presses the dialog's right-hand button (OK, Book...). */
    fun pressDialogOk() {
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btn_right).performClick()
        ShadowLooper.idleMainLooper()
    }
}
