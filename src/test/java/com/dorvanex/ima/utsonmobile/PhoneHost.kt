package com.dorvanex.ima.utsonmobile

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBuild
import stubs.server.UtsServer
import java.io.File
import java.util.Base64

/**
 * The host's part, done as a phone does it: a real-looking build, automatic time on, a device
 * id, the package's signing certificate known to the package manager (its digest is the
 * native-lib stand-in's "sign_uts"), and the replacement server this machine runs, found through
 * the base-URL setting.
 */
object PhoneHost {
    /** One replacement server for the whole run, on a free loopback port. */
    val server: UtsServer by lazy {
        UtsServer().start(0).also { System.setProperty("uts.server.url", "http://127.0.0.1:${it.port()}") }
    }

    fun setUp(): Context {
        // The start command runs its own server and names it in UTS_SERVER_URL.
        System.getenv("UTS_SERVER_URL")?.let { System.setProperty("uts.server.url", it) } ?: server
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
        // On a phone androidx.startup's provider initializes WorkManager at process start.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        return context
    }

    private fun signingCertificate(): ByteArray {
        val pem = File(File(System.getProperty("native.lib.settings")).parentFile, "app-signing-cert.pem").readText()
        return Base64.getMimeDecoder().decode(pem.substringAfter("-----BEGIN CERTIFICATE-----").substringBefore("-----END CERTIFICATE-----"))
    }
}
