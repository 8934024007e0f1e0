/*
 * Asks Google Play services to install or update the device's security provider for the given
 * activity, and reports the two Play services failures to the user. installIfNeeded runs on the
 * caller's dispatcher, while each failure message is launched on the main thread as a child of the
 * receiver scope, so the function returns without waiting for the message.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.updateAndroidSecurityProvider(
    callingActivity: AppCompatActivity
) {
    try {
        ProviderInstaller.installIfNeeded(callingActivity)
    } catch (e: GooglePlayServicesRepairableException) {
        // A repairable failure gets a Play services notification built from its status code.
        launch(Dispatchers.Main) {
            GoogleApiAvailability.getInstance().showErrorNotification(
                callingActivity,
                e.connectionStatusCode
            )
        }
    } catch (e: GooglePlayServicesNotAvailableException) {
        launch(Dispatchers.Main) {
            HelpingClass.makeToast(
                callingActivity,
                R.string.google_play_service_support_alert,
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
