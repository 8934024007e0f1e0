/*
 * Wraps androidx biometric login and the login preferences kept in the app's shared data. A caller
 * can check for a strong biometric with checkBiometricAvailability, then setupBiometricPrompt
 * builds the prompt, shows it at once and reports each outcome through one Boolean callback. The
 * other functions save and read the last login type, two biometric flags and a JSON-encoded
 * credential pair, each under its own string-resource key.
 */
@file:JvmName("BiometricManagerKt")

package com.dorvanex.ima.utsonmobile.login

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat

import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication

/**
 * Module-level holders replaced on every setupBiometricPrompt call.
 */
private lateinit var biometricPrompt: BiometricPrompt
private lateinit var promptInfo: BiometricPrompt.PromptInfo

/**
 * True only when the device can authenticate with a Class 3 (strong) biometric; no hardware or
 * nothing enrolled gives false.
 */
fun checkBiometricAvailability(context: Context): Boolean {
    return BiometricManager
        .from(context)
        .canAuthenticate(BIOMETRIC_STRONG) == BIOMETRIC_SUCCESS
}
fun setupBiometricPrompt(activity: AppCompatActivity, isAuthenticationSuccess: (Boolean) -> Unit) {
    // Main-thread executor, so the callback below runs on the UI thread.
    val executor = ContextCompat.getMainExecutor(activity)
    biometricPrompt = BiometricPrompt(activity, executor, object :
        BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            super.onAuthenticationSucceeded(result)
            isAuthenticationSuccess(true)
        }

        // Called when a biometric is read but not recognised while the prompt stays open, so the
        // callback can get false several times before a final success or error.
        override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
            isAuthenticationSuccess(false)
        }

        // Cancel, the negative button and lockout all arrive here and also report false.
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            super.onAuthenticationError(errorCode, errString)
            isAuthenticationSuccess(false)
        }
    })


    // The builder requires negative button text when device-credential fallback is not allowed, as
    // here.
    promptInfo = BiometricPrompt.PromptInfo.Builder()
        .setTitle(activity.getString(R.string.biometric_login))
        .setSubtitle(activity.getString(R.string.use_your_fingerprint_to_log_in))
        .setNegativeButtonText(activity.getString(R.string.cancel_text))
        .build()
    biometricPrompt.authenticate(promptInfo)
}

fun saveLastLoginType(loginType: LoginType, context: Context) {
    UtsApplication.getSharedData(context)
        .saveVariable(R.string.lastLoginTypeKey, loginType.value.toString())
}


/**
 * Any stored value other than 1, 2 or 3 resolves to OTP through getLoginType.
 */
fun getLastLoginType(context: Context): LoginType {
    val lastLoginTypeValue = UtsApplication.getSharedData(context).getIntVar(
        R.string.lastLoginTypeKey
    )
    return LoginType.getLoginType(lastLoginTypeValue)

}

/**
 * Boolean flags use setVar and getVar, while the login type and credential are stored as strings
 * through saveVariable.
 */
fun saveIsBiometricEnabledForApp(enable: Boolean, context: Context) {
    UtsApplication.getSharedData(context).setVar(
        R.string.isBiometricEnabledForAppKey, enable
    )
}

fun isBiometricEnabledForApp(context: Context): Boolean {
    return UtsApplication.getSharedData(context).getVar(
        R.string.isBiometricEnabledForAppKey
    )
}

fun saveIsBiometricPromptDisplayed(displayed: Boolean, context: Context) {
    UtsApplication.getSharedData(context).setVar(
        R.string.isBiometricPromptDisplayedKey, displayed
    )
}

fun isBiometricPromptDisplayed(context: Context): Boolean {
    return UtsApplication.getSharedData(context).getVar(
        R.string.isBiometricPromptDisplayedKey
    )
}


/**
 * Only the last 10 characters of the mobile number are kept, so "910011223344" is stored as
 * "0011223344"; a shorter string is kept whole.
 */
fun saveCred(userMob: String, userPwd: String, context: Context) {
    UtsApplication.getSharedData(context).saveVariable(
        R.string.biometricCredKey, Cred(userMob.takeLast(10), userPwd).toJson()
    )
}

fun getCred(context: Context): Cred {
    val credJson =
        UtsApplication.getSharedData(context).getStringVar(R.string.biometricCredKey)
    return Cred.fromJson(credJson)
}
