/*
 * Builds the retry prompt shown when a booking's payment seems to have failed, and supplies device
 * and app checks: emulator heuristics, the debuggable flag, proxy detection, a jump into developer
 * settings, and signing-certificate hashing. The prompt builder switches on
 * SaveBooking.bookingType, then tests bookingData's runtime class to choose the route, via and
 * fare lines. Both signature functions query the package manager the same way and encode each
 * certificate as a Base64 SHA-256 digest, so getSignatureList yields strings in the form
 * isSignatureValid compares. The proxy and signature checks catch exceptions and return false
 * instead of throwing.
 */
package com.dorvanex.ima.utsonmobile.booking.models.inputs

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import android.util.Base64

import androidx.core.content.ContextCompat

import java.security.MessageDigest

/**
 * Returns the fixed question followed by one line each for route or platform, via (where the type
 * has one) and fare; in the journey and season branches, a bookingData of an unexpected class
 * yields the question alone.
 */
fun getPaymentIssueMessage(saveBooking: SaveBooking, context: Context): String {
    return when (saveBooking.bookingType) {
        BookingType.PLATFORM -> {
            // No type test guards this cast, so a PLATFORM booking must carry Platform data or a
            // ClassCastException is thrown.
            val data = saveBooking.bookingData as Platform
            val source = "Platform: ${data.station}"
            val via = "Passengers: ${data.passenger}"
            val fare = "Fare: ₹${data.fare}"

            "There seems to be a payment issue.\nDo you want to recheck your payment and book ticket?\n$source\n$via\n$fare"
        }
        // The inner when picks fields by bookingData's actual class, not by the enum, so a
        // JOURNEY_NORMAL booking holding SeasonSingleIssue data still renders with the season
        // arrow.
        BookingType.JOURNEY_NORMAL, BookingType.JOURNEY_CONCESSION, BookingType.SEASON_SINGLE_ISSUE, BookingType.SEASON_SINGLE_RENEW -> {
            val source = when (val data = saveBooking.bookingData) {
                is Journey -> {
                    // A blank via becomes "------"; otherwise surrounding spaces are trimmed, e.g.
                    // "  DR  " gives "Via: DR".
                    val via = "Via: ${if (data.via.isNotBlank()) data.via.trim() else "------"}"
                    val fare = "Fare: ₹${data.fare}"
                    Triple(
                        "${data.source} ➜ ${data.destination}",
                        via,
                        fare
                    )
                }
                is JourneyConcession -> {
                    val via = "Via: ${if (data.via.isNotBlank()) data.via.trim() else "------"}"
                    val fare = "Fare: ₹${data.fare}"
                    Triple(
                        "${data.source} ➜ ${data.destination}",
                        via,
                        fare
                    )
                }
                is SeasonSingleIssue -> {
                    // Season tickets use the two-way arrow ↔ where journeys use ➜.
                    val via = "Via: ${if (data.via.isNotBlank()) data.via.trim() else "------"}"
                    val fare = "Fare: ₹${data.fare}"
                    Triple(
                        "${data.source} ↔ ${data.destination}",
                        via,
                        fare
                    )
                }
                is SeasonSingleRenew -> {
                    // SeasonSingleRenew names its endpoints sourceStation and destinationStation
                    // instead of source and destination.
                    val via = "Via: ${if (data.via.isNotBlank()) data.via.trim() else "------"}"
                    val fare = "Fare: ₹${data.fare}"
                    Triple(
                        "${data.sourceStation} ↔ ${data.destinationStation}",
                        via,
                        fare
                    )
                }
                else -> null
            }
            // Null means no handled class matched, so the detail lines are dropped.
            if (source != null) {
                val (source1, via1, fare1) = source
                "There seems to be a payment issue.\nDo you want to recheck your payment and book ticket?\n$source1\n$via1\n$fare1"
            } else "There seems to be a payment issue.\nDo you want to recheck your payment and book ticket?"
        }
        // Each side lists up to three stations via getCommaSeparatedStation, e.g. sources "A",
        // null, "B" and destination "C" give "A,B ↔ C".
        BookingType.SEASON_MULTI_ISSUE, BookingType.SEASON_MULTI_RENEW -> {
            val source = when (val data = saveBooking.bookingData) {
                is SeasonMultiIssue -> {
                    val via = "Via: ${if (data.via.isNotBlank()) data.via.trim() else "------"}"
                    val fare = "Fare: ₹${data.fare}"
                    Triple(
                        "${
                            getCommaSeparatedStation(
                                data.sourceStation1,
                                data.sourceStation2,
                                data.sourceStation3
                            )
                        } ↔ ${
                            getCommaSeparatedStation(
                                data.destinationStation1,
                                data.destinationStation2,
                                data.destinationStation3
                            )
                        }",
                        via,
                        fare
                    )
                }
                is SeasonMultiRenew -> {
                    val via = "Via: ${if (data.via.isNotBlank()) data.via.trim() else "------"}"
                    val fare = "Fare: ₹${data.fare}"
                    Triple(
                        "${
                            getCommaSeparatedStation(
                                data.sourceStation1,
                                data.sourceStation2,
                                data.sourceStation3
                            )
                        } ↔ ${
                            getCommaSeparatedStation(
                                data.destinationStation1,
                                data.destinationStation2,
                                data.destinationStation3
                            )
                        }",
                        via,
                        fare
                    )
                }
                else -> null
            }
            if (source != null) {
                val (source1, via1, fare1) = source
                "There seems to be a payment issue.\nDo you want to recheck your payment and book ticket?\n$source1\n$via1\n$fare1"
            } else "There seems to be a payment issue.\nDo you want to recheck your payment and book ticket?"
        }
        // Surcharge messages have no via line, so a Pair replaces the Triple.
        BookingType.SUPERFAST_SURCHARGE -> {
            val source = when (val data = saveBooking.bookingData) {
                is SSurcharge -> {
                    val fare = "Fare: ₹${data.fare}"

                    Pair("${data.source} ➜ ${data.destination}", fare)
                }
                else -> null
            }
            if (source != null) {
                val (source1, fare1) = source
                "There seems to be a payment issue.\nDo you want to recheck your payment and book ticket?\n$source1\n$fare1"
            } else "There seems to be a payment issue.\nDo you want to recheck your payment and book ticket?"
        }
    }
}

/**
 * Drops null and blank entries and joins the rest with a bare comma, e.g. ("X", " ", "Y") gives
 * "X,Y"; if nothing remains the result is an empty string.
 */
fun getCommaSeparatedStation(vararg stations: String?): String {
    return stations.filterNot {
        it.isNullOrBlank()
    }.joinToString(",")
}

/**
 * True as soon as any single Build-field heuristic matches; the "test-keys" test fires for any
 * build whose fingerprint contains it, emulator or not.
 */
fun isEmulator(): Boolean {
    return (Build.FINGERPRINT.startsWith("generic")
            || Build.FINGERPRINT.contains("vbox")
            || Build.FINGERPRINT.contains("test-keys")
            || Build.MODEL.contains("Emulator", ignoreCase = true)
            || Build.MODEL.contains("Android SDK built for", ignoreCase = true)
            || Build.MANUFACTURER.contains("Genymotion", ignoreCase = true)
            || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
            || Build.PRODUCT.contains("sdk", ignoreCase = true)
            || Build.HARDWARE.contains("goldfish", ignoreCase = true)
            || Build.HARDWARE.contains("ranchu", ignoreCase = true))
}

fun Context.isAppDebuggable(): Boolean {
    // Tests the FLAG_DEBUGGABLE bit of the running app's own ApplicationInfo, not any device
    // setting.
    return (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
}

fun isUsingProxy(context: Context): Boolean {
    return try {
        // JVM proxy properties are checked first; both a non-empty host and a port that parses as
        // an Int are required, so a non-numeric port (mapped to -1) falls through to the network
        // check.
        val httpHost = System.getProperty("http.proxyHost")
        val httpPort = System.getProperty("http.proxyPort")?.toIntOrNull() ?: -1
        if (!httpHost.isNullOrEmpty() && httpPort != -1) return true

        // Reading the active network needs ACCESS_NETWORK_STATE; without it the function reports
        // no proxy.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_NETWORK_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

            // No active network or no link properties counts as no proxy; otherwise the answer is
            // whether the link has an HTTP proxy set.
            val network = connectivityManager?.activeNetwork ?: return false

            val linkProperties =
                connectivityManager.getLinkProperties(network) ?: return false
            linkProperties.httpProxy != null
        } else false
    } catch (_: Exception) {
        // Any failure while querying is reported as no proxy.
        false
    }
}

fun openDeveloperOptions(context: Context) {
    try {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the
        // application context.
        val intent = Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // When the developer settings screen is missing or refused, the general settings screen
        // opens instead.
        val intent = Intent(Settings.ACTION_SETTINGS).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    } catch (e: SecurityException) {
        val intent = Intent(Settings.ACTION_SETTINGS).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }
}

fun isSignatureValid(context: Context, mySign: String): Boolean {
    try {
        val pm = context.packageManager
        val packageName = context.packageName
        // From API 28 (P) certificates come from signingInfo, earlier from the deprecated
        // signatures array; the request flag and the field read must switch on the same version
        // test.
        val packageInfo = if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)) {
            pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
        } else {
            @Suppress("DEPRECATION")
            pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        }
        val signatures =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.signingInfo?.apkContentsSigners
            } else {
                @Suppress("DEPRECATION")
                packageInfo.signatures
            }
        // A null signer array means nothing can match.
        val certs = signatures ?: return false
        certs.forEach { sig ->
            val md = MessageDigest.getInstance("SHA-256")
            md.update(sig.toByteArray())
            val encoded = Base64.encodeToString(md.digest(), Base64.NO_WRAP)
            // mySign holds accepted hashes separated by "||" and matching is exact, so
            // "abc=||def=" accepts either hash but " def=" with a leading space would not; the
            // first matching certificate returns true.
            if (mySign.split("||").contains(encoded)) return true
        }
        return false
    } catch (_: Exception) {
        // Lookup or hashing failures report the signature as invalid.
        return false
    }
}

/**
 * Returns every signer hash in isSignatureValid's encoding, so joining this list with "||" gives a
 * string that isSignatureValid accepts for this install.
 */
fun getSignatureList(context: Context): List<String> {
    val signatureList = mutableListOf<String>()
    try {
        val pm = context.packageManager
        val packageName = context.packageName
        val packageInfo = if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)) {
            pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
        } else {
            @Suppress("DEPRECATION")
            pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        }
        val signatures =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.signingInfo?.apkContentsSigners
            } else {
                @Suppress("DEPRECATION")
                packageInfo.signatures
            }
        // A null signer array leaves the list empty.
        signatures?.forEach { sig ->
            val md = MessageDigest.getInstance("SHA-256")
            md.update(sig.toByteArray())
            val encoded = Base64.encodeToString(md.digest(), Base64.NO_WRAP)
            signatureList.add(encoded)
        }
    } catch (e: Exception) {
        // The message is appended after any hashes already collected, so callers cannot assume
        // every entry is a hash.
        signatureList.add("Error retrieving signatures.")
    }
    return signatureList
}
