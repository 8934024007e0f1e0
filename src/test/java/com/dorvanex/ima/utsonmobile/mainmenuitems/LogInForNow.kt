package com.dorvanex.ima.utsonmobile.mainmenuitems

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.dorvanex.ima.utsonmobile.PhoneHost
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Logs a user in through the real Login screen (until PhoneHost.logIn lands). Returns the mobile number. */
object LogInForNow {
    fun logIn(mobile: String = "9876543210"): String {
        System.setProperty("java.vm.name", "Dalvik")
        org.robolectric.shadows.ShadowLog.stream = System.out
        if (timber.log.Timber.treeCount == 0) timber.log.Timber.plant(timber.log.Timber.DebugTree())
        val context = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA)
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        val state = PhoneHost.server.state()
        val user = state.user(mobile) ?: state.addUser(mobile, "1234", "Test User")
        user.imei = UtsApplication.getSharedData(context).getIMEI(0)
        val login = Robolectric.buildActivity(Login::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val alm = login.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        println("same lm=" + (alm === lm) + " gps=" + alm.isProviderEnabled(LocationManager.GPS_PROVIDER) + " net=" + alm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) + " loc=" + alm.isLocationEnabled)
        shadowOf(alm).setLocationEnabled(true)
        shadowOf(alm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        shadowOf(alm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        login.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.LogMobile).editText!!.setText(mobile)
        login.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.LMPIN).editText!!.setText("1234")
        while (true) { val n = shadowOf(login).nextStartedActivity ?: break; println("before click started=" + n) }
        login.findViewById<android.view.View>(R.id.Login).performClick()
        ShadowLooper.idleMainLooper()
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 19.0186; longitude = 72.8430; accuracy = 5f; time = System.currentTimeMillis() }
        shadowOf(alm).simulateLocation(fix)
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            if (HelpingClass.isLoggedIn(context)) break
            Thread.sleep(50)
        }
        if (!HelpingClass.isLoggedIn(context)) {
            println("result=" + login.viewModel.resultLiveData.value + " withOr=" + UtsApplication.getSharedData(context).getStringVar(R.string.withOrWithOutLogin))
            println("toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
            println("dialog=" + org.robolectric.shadows.ShadowDialog.getLatestDialog()?.let { d -> (d.findViewById<android.view.View>(android.R.id.content) as? android.view.ViewGroup)?.let { texts(it) } })
            while (true) { val n = shadowOf(login).nextStartedActivity ?: break; println("started=" + n + " " + n.extras?.keySet()) }
            println("gps=" + lm.isProviderEnabled(LocationManager.GPS_PROVIDER) + " net=" + lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
            println("signIns=" + state.signIns() + " err=" + (login.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.LogMobile).error))
        }
        check(HelpingClass.isLoggedIn(context)) { "not logged in" }
        return mobile
    }

    fun texts(v: android.view.View): List<String> = when (v) {
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        is android.widget.TextView -> listOf(v.text.toString())
        else -> emptyList()
    }
}
