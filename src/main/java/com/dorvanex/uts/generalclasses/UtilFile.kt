package com.dorvanex.uts.generalclasses

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.webkit.WebSettings

import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.journeyapps.barcodescanner.ScanOptions

import org.json.JSONObject

import java.net.Inet4Address
import java.net.NetworkInterface
import java.security.SecureRandom
import java.util.Locale

/**
 * The R-wallet part of a fare reply: chargeable amount, bonus credited and debited, and the
 * wallet ticket type, kept for the booking request that follows.
 */
fun saveRWalletParameters(context: Context, json: JSONObject) {
    val sharedData = UtsApplication.getSharedData(context)
    sharedData.saveVariable(R.string.chargeableAmountRWallet, json.optString("chargeableAmount", "0"))
    sharedData.saveVariable(R.string.bonusCreditAmountRWallet, json.optString("bonusCreditAmount", "0"))
    sharedData.saveVariable(R.string.bonusDebitAmountRWallet, json.optString("bonusDebitAmount", "0"))
    sharedData.saveVariable(R.string.tktTypeIDRWallet, json.optString("tktTypeID", "0"))
}

/**
 * The fields a booking request carries after the uPass fields, each preceded by '#': the ten
 * gateway detail fields (the payment screen hands back none of them, so they go as "0", as in the
 * booking models), the R-wallet values saved from the fare reply, rdsReferenceID "0" and
 * appReferenceID " ".
 */
fun getExtraBookingInputs(context: Context, intent: Intent?): String =
    "#" + getExtraBookingInputsPlatform(context, intent, 0)

/** The same fields for a platform ticket, without the leading '#'. */
fun getExtraBookingInputsPlatform(context: Context, intent: Intent?, noOfPassenger: Int): String {
    val sharedData = UtsApplication.getSharedData(context)
    return (List(10) { "0" } + listOf(
        sharedData.getStringVar(R.string.rwalletMigrationFlag, "-1"),
        sharedData.getStringVar(R.string.chargeableAmountRWallet, "0"),
        sharedData.getStringVar(R.string.bonusCreditAmountRWallet, "0"),
        sharedData.getStringVar(R.string.bonusDebitAmountRWallet, "0"),
        sharedData.getStringVar(R.string.tktTypeIDRWallet, "0"),
        "0",
        " "
    )).joinToString("#")
}

/** The print terminals of the last fare reply (1 ATVM, 2 booking counter, 3 either), with the station if given. */
fun getAvailableTerminal(context: Context, stationNameAndCode: String): String {
    val terminal = when ((context.applicationContext as UtsApplication).getAvailableTerminal()) {
        1 -> "ATVM"
        2 -> "booking counter"
        else -> "ATVM or booking counter"
    }
    return if (stationNameAndCode.isBlank()) terminal else "$terminal ($stationNameAndCode)"
}

/** The bonus credited to the R-wallet, as a line put before the booking message; "" when none. */
fun getBonusCashBack(context: Context, bonusCreditAmount: Double): String =
    if (bonusCreditAmount > 0)
        context.getString(R.string.bonus) + " : " + String.format(Locale.US, "%.2f", bonusCreditAmount) + "\n"
    else ""

fun getStationNameAndCode(stationName: String, stationCode: String): String = "$stationName - $stationCode"

/** A paper ticket (booking mode 1) must be printed: tells where. */
fun showPaperTicketAlertIfRequired(context: Context, bookingMode: Int, stationNameAndCode: String) {
    if (bookingMode == 1) {
        DialogBox(
            context, context.getString(R.string.alert_title),
            context.getString(R.string.jrny_book_paper_tkt_print_message, getAvailableTerminal(context, stationNameAndCode)), 'C'
        )
    }
}

/** The QR scanner set up for station and ticket QR codes. */
fun getScanOptions(): ScanOptions = ScanOptions()
    .setDesiredBarcodeFormats(ScanOptions.QR_CODE)
    .setOrientationLocked(false)
    .setBeepEnabled(false)

/** A fresh nonce for a request; the server echoes it back. */
fun getSecureRandom(): String = (SecureRandom().nextLong() ushr 1).toString()

/** Letters, spaces and dots, with at least one letter. */
fun isValidName(context: Context, name: String?): Boolean =
    !name.isNullOrBlank() && name.any { it.isLetter() } && name.all { it.isLetter() || it == ' ' || it == '.' }

/**
 * At least 8 characters, with an upper-case letter, a lower-case letter, a digit and a character
 * that is none of these. The second value is the message to show when the password is not valid.
 */
fun isValidPassword(context: Context, password: String?): Pair<Boolean, String> = when {
    password == null || password.length < 8 -> Pair(false, context.getString(R.string.pwd_length_alert))
    password.none { it.isUpperCase() } || password.none { it.isLowerCase() } || password.none { it.isDigit() }
            || password.all { it.isLetterOrDigit() } -> Pair(false, context.getString(R.string.password_pattern_alert))
    else -> Pair(true, "")
}

/** The device's IPv4 address on its active interface, or "" without one. */
fun getIPAddress(context: Context): String =
    NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
        .filter { it.isUp && !it.isLoopback }
        .flatMap { it.inetAddresses.toList() }
        .firstOrNull { it is Inet4Address }?.hostAddress ?: ""

fun getUserAgent(context: Context): String = WebSettings.getDefaultUserAgent(context)

/** While a request runs the screen must not close when touched outside. */
fun setTouchOutSideEnabled(activity: Activity, enabled: Boolean) {
    activity.setFinishOnTouchOutside(enabled)
}

/**
 * The notice shown before a booking action: this app is being replaced by a new one. Continue
 * goes on with the action, Download Now opens the new app's store page.
 */
fun Activity.showUTSCloseDialog(onContinue: () -> Any?, onDownload: () -> Any?) {
    CustomAlertDialog().createDialog(
        this, null, "Notice",
        "This app will be replaced by a new app soon. Download the new app to go on booking tickets.",
        "Continue", null, "Download Now",
        { _, dialog -> dialog.dismiss(); onContinue() }, null,
        { _, dialog -> dialog.dismiss(); onDownload() }, true, true
    )
}
