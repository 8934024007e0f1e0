package com.dorvanex.ima.utsonmobile

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.provider.Settings
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.mainmenuitems.Login
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.textfield.TextInputLayout
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowLooper
import stubs.server.UtsServer
import java.io.File
import java.util.Base64

/**
 * The host's part, done as a phone does it: a real-looking build, automatic time on, a device
 * id, the package's signing certificate known to the package manager (its digest is the
 * native-lib stand-in's "sign_uts"), Google Play services installed, and the replacement server
 * this machine runs, found through the base-URL setting.
 */
object PhoneHost {
    /** One replacement server for the whole run, on a free loopback port. */
    val server: UtsServer by lazy {
        UtsServer().start(0).also { System.setProperty("uts.server.url", "http://127.0.0.1:${it.port()}") }
    }

    fun setUp(): Context {
        newProcess()
        // The start command runs its own server and names it in UTS_SERVER_URL.
        System.getenv("UTS_SERVER_URL")?.let { System.setProperty("uts.server.url", it) } ?: server.state().apply {
            // Each test is a new day for the test user on the server: no tickets, e-tokens or
            // money left by another test.
            tickets.values.removeIf { it.mobile == MOBILE }
            eTokens.removeIf { it["mob"].toString() == MOBILE }
            user(MOBILE)?.apply { balance = 0.0; failedLogins = 0; lockedUntil = 0; onboarded = false }
        }
        // The app's reachability probe reaches the same server.
        System.setProperty("uts.probe.port", java.net.URI(System.getProperty("uts.server.url")).port.toString())
        val context = ApplicationProvider.getApplicationContext<Context>()
        ShadowBuild.setFingerprint("samsung/a52qnsxx/a52q:14/UP1A.231005.007/A525FXXU6EWK1:user/release-keys")
        ShadowBuild.setBrand("samsung")
        ShadowBuild.setManufacturer("samsung")
        ShadowBuild.setModel("SM-A525F")
        ShadowBuild.setDevice("a52q")
        ShadowBuild.setProduct("a52qnsxx")
        ShadowBuild.setHardware("qcom")
        val resolver = context.contentResolver
        Settings.Global.putInt(resolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(resolver, Settings.Global.AUTO_TIME_ZONE, 1)
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "5f2a9c7e1b3d4a60")
        val packageInfo = shadowOf(context.packageManager)
            .getInternalMutablePackageInfo(context.packageName)
        val signingInfo = Shadow.newInstanceOf(SigningInfo::class.java)
        shadowOf(signingInfo).setSignatures(arrayOf(Signature(signingCertificate())))
        packageInfo.signingInfo = signingInfo
        // Google Play services and the Play Store come with the phone: system apps signed by
        // Google, of the version the app's Play services library asks for.
        val google = Signature(der(PhoneHost::class.java.getResource("google-play-services-cert.pem")!!.readText()))
        for (name in listOf("com.google.android.gms", "com.android.vending")) {
            shadowOf(context.packageManager).installPackage(PackageInfo().apply {
                packageName = name
                longVersionCode = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE.toLong()
                @Suppress("DEPRECATION")
                signatures = arrayOf(google)
                applicationInfo = ApplicationInfo().apply { packageName = name; flags = ApplicationInfo.FLAG_SYSTEM }
            })
        }
        // On a phone androidx.startup's provider initializes WorkManager at process start.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        return context
    }

    /** The phone has a strong fingerprint reader the app may use. */
    fun fingerprintReader() {
        Shadow.extract<org.robolectric.shadows.ShadowBiometricManager>(ApplicationProvider.getApplicationContext<Context>().getSystemService(Context.BIOMETRIC_SERVICE)).apply {
            setCanAuthenticate(true); setAuthenticatorType(android.hardware.biometrics.BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }
    }

    /** Each test is a new start of the app: the singletons a process keeps start empty again. */
    private fun newProcess() {
        for ((owner, field) in listOf(
            com.dorvanex.uts.database.DBSQLiteOpenHelper::class.java to "sInstance",
            com.dorvanex.uts.database.DBSQLiteAssetHelper::class.java to "sInstance",
            com.dorvanex.uts.database.stationdb.StationsDatabase::class.java to "instance",
            com.dorvanex.ima.utsonmobile.database.UtsDatabase::class.java to "INSTANCE",
            com.dorvanex.ima.utsonmobile.helpingclasses.Util.DbCache::class.java to "sInstance",
            com.dorvanex.ima.utsonmobile.helpingclasses.AppExecutors::class.java to "sInstance",
            // AndroidViewModels get the application the factory was first given.
            ViewModelProvider.AndroidViewModelFactory::class.java to "_instance",
        )) owner.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
    }

    private fun signingCertificate(): ByteArray =
        der(File(File(System.getProperty("native.lib.settings")).parentFile, "app-signing-cert.pem").readText())

    private fun der(pem: String): ByteArray =
        Base64.getMimeDecoder().decode(pem.substringAfter("-----BEGIN CERTIFICATE-----").substringBefore("-----END CERTIFICATE-----"))

    /** The registered user of this phone that [logIn] logs in. */
    const val MOBILE = "9876543210"
    const val PIN = "4321"

    /** Runs the main looper, where the server's answers come back, until [done] holds. */
    fun await(seconds: Long = 20, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "still waiting after $seconds s" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    /** The permissions the app asks for at start, granted by the user; location on. */
    fun grantPermissionsAndLocation(context: Context) {
        shadowOf(context.applicationContext as android.app.Application).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA
        )
        val locationManager = context.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
    }

    /** A GPS fix (at [latitude], [longitude]) reaching the app's location listeners, as the phone's GPS gives it. */
    fun giveLocation(context: Context, latitude: Double = 19.0760, longitude: Double = 72.8777) {
        ShadowLooper.idleMainLooper()
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude; this.longitude = longitude; accuracy = 10f; time = System.currentTimeMillis()
            elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
        }
        shadowOf(context.getSystemService(LocationManager::class.java)).simulateLocation(fix)
    }

    /**
     * Logs in as a user registered on this handset, the way the user does it: the Login screen,
     * mobile number and PIN, Login. Returns once the app opens the main menu.
     */
    fun logIn(context: Context = setUp(), icardNumber: String? = null): Intent {
        grantPermissionsAndLocation(context)
        // A user registered on this handset, with date of birth and gender given (and the ID
        // card, where one is given).
        (server.state().user(MOBILE) ?: server.state().addUser(MOBILE, PIN, "Test User")).apply {
            password = PIN
            imei = UtsApplication.getSharedData(context).getIMEI(0)
            gender = "M"
            dob = "01/01/1990"
            if (icardNumber != null) {
                icardTypeID = 1
                this.icardNumber = icardNumber
            }
        }
        val login = Robolectric.buildActivity(Login::class.java).setup().get()
        grantPermissionsAndLocation(login)
        login.findViewById<TextInputLayout>(R.id.LogMobile).editText!!.setText(MOBILE)
        login.findViewById<TextInputLayout>(R.id.LMPIN).editText!!.setText(PIN)
        login.findViewById<android.view.View>(R.id.Login).performClick()
        giveLocation(login)
        var next: Intent? = null
        await { (shadowOf(login).nextStartedActivity ?: shadowOf(login).nextStartedActivityForResult?.intent)?.also { next = it } != null }
        return next!!
    }

    /**
     * Lets the background work the app has enqueued run as a phone lets it, once its network
     * constraint and delays are met, round after round (chains enqueue their next steps).
     */
    fun runWork(context: Context, rounds: Int = 6) {
        val workManager = androidx.work.WorkManager.getInstance(context)
        val driver = WorkManagerTestInitHelper.getTestDriver(context)!!
        repeat(rounds) {
            val query = androidx.work.WorkQuery.fromStates(androidx.work.WorkInfo.State.ENQUEUED)
            for (work in workManager.getWorkInfos(query).get()) {
                driver.setAllConstraintsMet(work.id)
                driver.setInitialDelayMet(work.id)
                if (work.periodicityInfo != null) driver.setPeriodDelayMet(work.id)
            }
            Thread.sleep(500) // coroutine workers finish on their own threads
            ShadowLooper.idleMainLooper()
        }
    }
}
