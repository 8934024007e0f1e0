/*
 * Keeps app-wide helpers that other classes call statically. Two setup methods copy four values
 * from Utils into SharedData under the global_* keys, one for UTS and one for IMA. Connectivity
 * has two parts. isConnected checks the platform's active network and also starts a background
 * socket probe. That probe stores its outcome under isHostOnline, and isOnline reads it back.
 * getSharedPreferences opens an encrypted preferences file and falls back to the plain file when
 * that fails. The companion's JvmField lists and flag are mutable static state shared by every
 * caller.
 */
package com.dorvanex.ima.utsonmobile.helpingclasses

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import valretro.`in`.org.cris.com.valretro.Utils

import com.dorvanex.ima.utsonmobile.R

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketAddress
import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

import kotlin.jvm.JvmStatic

class GlobalClass {

    /**
     * Each of the four lookups combines a _uts key with the appType string resource. This method
     * then starts the host probe, which only runs when context is an AppCompatActivity.
     */
    fun setSecureDataForUTS(context: Context) {

        UtsApplication.getSharedData(context).apply {
            saveVariable(R.string.global_key,Utils().getValueFromKey("key_uts", context.getString(R.string.appType)))
            saveVariable(R.string.global_value,Utils().getValueFromKey("value_uts", context.getString(R.string.appType)))
            saveVariable(R.string.global_appCode,Utils().getValueFromKey("appCode_uts", context.getString(R.string.appType)))
            saveVariable(R.string.global_secret,Utils().getValueFromKey("secret_uts", context.getString(R.string.appType)))
        }

        setConnectStatus(context)
    }

    /**
     * Writes the same four global_* entries, using _ima lookup keys, so whichever setup method ran
     * last decides the stored values. This method starts no host probe.
     */
    fun setSecureDataForIMA(context: Context) {
        UtsApplication.getSharedData(context).apply {
            saveVariable(R.string.global_key, Utils().getValueFromKey("key_ima",context.getString(R.string.appType)))
            saveVariable(R.string.global_value, Utils().getValueFromKey("value_ima",context.getString(R.string.appType)))
            saveVariable(R.string.global_appCode, Utils().getValueFromKey("appCode_ima",context.getString(R.string.appType)))
            saveVariable(R.string.global_secret, Utils().getValueFromKey("secret_ima",context.getString(R.string.appType)))
        }
    }

    /**
     * The Allowed* lists start null and stay null until some caller assigns them, so readers must
     * check for null.
     */
    companion object {
        // store zone name which will be selected during pass creation
        @kotlin.jvm.JvmField
        var AllowedZones: ArrayList<String>? = null

        // store ticket type which will be selected during pass creation
        @kotlin.jvm.JvmField
        var AllowedTickets: ArrayList<String>? = null

        // store train number which will be selected during pass creation
        @kotlin.jvm.JvmField
        var AllowedTrains: ArrayList<String>? = null

        // store class which will be selected during pass creation
        @kotlin.jvm.JvmField
        var AllowedClass: ArrayList<String>? = null

        @kotlin.jvm.JvmField
        var MOBUTSFlag = 'A'

        //minutes after which the screen display expires
        const val SCREEN_DISPLAY_EXPIRE_MINUTES = 15

        //min age for the application
        private const val APP_MIN_AGE = 12

        /**
         * A stored 0 counts as unset. A stored 0 gives 12, and a stored 16 gives 16.
         */
        @JvmStatic
        fun getMinAge(context: Context?): Int {
            val age = UtsApplication.getSharedData(context).getIntVar(R.string.app_min_age_param, "12")
            return if (age == 0) APP_MIN_AGE else age
        }

        //max age for the application
        private const val APP_MAX_AGE = 100

        /**
         * Same rule for the maximum: a stored 0 gives 100, and any other value comes back
         * unchanged.
         */
        @JvmStatic
        fun getMaxAge(context: Context?): Int {
            val age = UtsApplication.getSharedData(context).getIntVar(R.string.app_max_age_param, "100")
            return if (age == 0) APP_MAX_AGE else age
        }

        //flag for debug mode
        const val debugFlag = false

        @JvmStatic
        fun isConnected(context: Context?): Boolean {

            // The probe is launched, not awaited. It does not affect this return value and only
            // refreshes isHostOnline for a later isOnline call.
            setConnectStatus(context)

            val connectivityManager =
                context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            // From API 29 the result is true only when the active network runs over Wi-Fi,
            // cellular, Ethernet or Bluetooth. It is false when there is no active network or no
            // capabilities.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val activeNetwork = connectivityManager.activeNetwork ?: return false
                val networkCapabilities =
                    connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
                return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
            } else {
                // A missing activeNetworkInfo counts as not connected.
                return (connectivityManager.activeNetworkInfo?.isConnected
                    ?: false)
            }
        }

        @JvmStatic
        fun isOnline(context: Context?): Boolean {
            // Returns what the last finished probe stored, so right after isConnected it may still
            // hold the previous outcome.
            return UtsApplication.getSharedData(context).getVar(R.string.isHostOnline)
        }

        // Probes HOST:PORT in the background and stores whether it was reachable
        @JvmStatic
        private fun setConnectStatus(context: Context?) {

            (context as? AppCompatActivity)?.lifecycleScope?.launch{
                // The probe runs in the activity's lifecycleScope, so it is cancelled with that
                // activity. For any other context nothing is launched and isHostOnline keeps its
                // old value.
                try {
                    withContext(Dispatchers.IO) {
                        val socket = Socket()
                        val socketAddress: SocketAddress = InetSocketAddress(HOST, PORT)
                        // A connection that takes longer than 6000 ms times out with an
                        // IOException, which stores false.
                        socket.connect(socketAddress, 6000)
                        socket.close()
                        UtsApplication.getSharedData(context).setVar(R.string.isHostOnline, true)
                    }
                } catch (e: IOException) {
                    Timber.d(e)
                    UtsApplication.getSharedData(context).setVar(R.string.isHostOnline,false)
                }
            }
        }

        // Host and port probed to check internet reachability; runs off the phone (tests, the
        // start command) name a host of this machine in the settings uts.probe.host / uts.probe.port.
        private val HOST = System.getProperty("uts.probe.host", "8.8.8.8")
        /**
         * Integer.getInteger returns 443 when the property is absent or not a number.
         */
        private val PORT = Integer.getInteger("uts.probe.port", 443)

        //Parameter setting for BookingMode
        const val pfBookingMode = 7
        const val jrnyBookingMode = 7

        /**
         * Returns EncryptedSharedPreferences for the file name. If building the key or the
         * encrypted file throws, it returns the plain private file of the same name instead.
         */
        @JvmStatic
        fun getSharedPreferences(context: Context, prefsFileName: String): SharedPreferences {
            // Being lazy, the plain file is opened only when the fallback path needs it.
            val sharedPreferences by lazy {
                context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE)
            }

            val encryptionSharedPreferences = lazy {
                try {
                    // Every call uses the library's default alias, so every file opened here
                    // shares one keystore key.
                    val keyGenParameterSpec = KeyGenParameterSpec.Builder(
                        MasterKey.DEFAULT_MASTER_KEY_ALIAS,
                        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                    )
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .setKeySize(MasterKey.DEFAULT_AES_GCM_MASTER_KEY_SIZE)
                        .build()

                    val masterKey = MasterKey.Builder(context)
                        .setKeyGenParameterSpec(keyGenParameterSpec)
                        .build()

                    // AES256_SIV is deterministic, so stored key names can still be looked up
                    // after encryption.
                    EncryptedSharedPreferences.create(
                        context,
                        prefsFileName,
                        masterKey,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                    )
                } catch (ex: Exception) {
                    // Any exception lands here, not only keystore errors, and switches to
                    // unencrypted storage.
                    Timber.d(ex.message.toString())
                    sharedPreferences
                }
            }
            return encryptionSharedPreferences.value ?: sharedPreferences
        }

        const val CONCESSION_CODE_TRANSGENDER ="SRCTZT"
        const val CONCESSION_CODE_WOMEN ="SRCTZW"
        const val CONCESSION_CODE_MEN ="SRCTZN"
        const val CONCESSION_CODE_RAILWAY_PASS ="EPPASS"
        const val CONCESSION_CODE_PTO ="EPTORD"

        //values for the availability of the tickets
        const val ALLOWED_CLASS = 0
        const val ALLOWED_TKT = 2 //train table
        const val ALLOWED_TRAIN = 4 //train table
        const val ALLOWED_ST_TKT = 3 //station table
        const val ALLOWED_ST_AC_TKT = 6 // station table
        const val ALLOWED_ST_CLASS = 1 // station table
        const val ALLOWED_ST_TRAIN = 5
    }
}
