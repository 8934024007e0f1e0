/*
 * Handles the main menu activity's callbacks for one MainMenuFragment, working through that
 * fragment's views, launchers and location helpers. Route data opens the route journey screen with
 * the chosen source and destination stations. A location result stops the location updates. On a
 * fix it stores the nearest suburban id, zone and city through the disk executor, and it may also
 * fill in the station fields. Activity results with request codes 1 and 201 lead to one of three
 * steps: fetching the current location, asking for permission or opening location settings.
 */
package com.dorvanex.ima.utsonmobile.fragments

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.view.View
import androidx.activity.result.IntentSenderRequest
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.AppExecutors
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity
import com.dorvanex.ima.utsonmobile.routes.RouteJrnyActivity
import com.dorvanex.uts.location.AsyncTaskLocation
import timber.log.Timber

internal class MainMenuFragmentListenerImpl(private val fragment: MainMenuFragment) : MainMenuActivity.MainMenuFragmentListener {

    /**
     * The route data goes under the key held in R.string.route_text. RouteJrnyActivity.newIntent
     * then adds the fragment's nextTrainsClicked flag before the launch.
     */
    override fun passWsData(wsData: String?) {
        val intent = Intent(fragment.activity, RouteJrnyActivity::class.java)
        intent.putExtra("src_stn", fragment.mTextViewSourceName?.text.toString().trim())
        intent.putExtra(
            "dstn_stn",
            fragment.mTextViewDestName?.text.toString().trim()
        )
        intent.putExtra(fragment.getString(R.string.route_text), wsData)
        intent.putExtra("UTSTKTTYPE", fragment.mUtsTicketType)
        fragment.launcherRcRoute.launch(RouteJrnyActivity.newIntent(intent, fragment.nextTrainsClicked))
    }

    override fun onTokenSuccess() {
        fragment.doSomethingOnPaperOrPaperless()
    }

    /**
     * Runs when a location lookup ends. The progress bar is hidden and updates are stopped even
     * when the fix is null. A failure while unregistering the GPS listeners is only logged, so the
     * remaining steps still run. Any other exception resets the station layout.
     */
    override fun getLocation(mCurrentLocation: Location?, locationFlag: String?) {
        fragment.mProgressBarLayout?.visibility = View.GONE
        try {
            AsyncTaskLocation.setResetFlag(1)

            fragment.getCurrentLocation.stopUpdates()
            try {
                fragment.getLocationOnlyGPS.unregisterAllListeners()
            } catch (e: Exception) {
                Timber.d("MainMenuFragment : ${fragment.getString(R.string.something_went_wrong_text)}")
            }
            if (null != mCurrentLocation) {
                // Both saves query the station database, so they are handed to the disk I/O
                // executor rather than run inline here.
                AppExecutors.getInstance().getDiskIO().execute { saveSuburbanId(fragment, mCurrentLocation) }
                AppExecutors.getInstance().getDiskIO()
                    .execute { saveStationDetails(fragment, mCurrentLocation) }
                // Only the station-filtering flag fills the station fields. A null flag fails this
                // equals check. The list holds latitude at index 0 and longitude at index 1.
                if (locationFlag.equals(fragment.getString(R.string.FINE_LOCATION_STATION_FILTERING))) {
                    val latLng = ArrayList<Double>()
                    val latitude = mCurrentLocation.latitude
                    val longitude = mCurrentLocation.longitude
                    latLng.add(0, latitude)
                    latLng.add(1, longitude)
                    fragment.calculateAndPopulateStation(latLng)
                }
            } else {
                // With no fix and the fake-location flag, the station layout is cleared and a
                // mock-location dialog is shown with a settings button. Any other missing fix only
                // clears the layout.
                if (locationFlag == fragment.getString(R.string.HAS_FAKE_LOCATION)) {
                    fragment.resetStationLayout()
                    val message = fragment.getString(R.string.mock_loc_check_alert_message)
                    val title = fragment.getString(R.string.mock_location_enabled_text)
                    HelpingClass.showDialogDefault(
                        message,
                        title,
                        fragment.getString(R.string.go_to_settings_text),
                        "",
                        3,
                        fragment.activity
                    )
                } else {
                    fragment.resetStationLayout()
                }
            }
        }  catch (e: Exception) {
            fragment.resetStationLayout()
            Timber.d("MainMenuFragment : ${fragment.getString(R.string.something_went_wrong_text)}")
        }
    }

    /**
     * Stores the suburban id for the fix, as text, under R.string.nearestSuburbanID.
     */
    private fun saveSuburbanId(fragment: MainMenuFragment,mCurrentLocation: Location){
        UtsApplication.getSharedData(fragment.activity).saveVariable(R.string.nearestSuburbanID,
            UtsApplication.getStationDbInstance(fragment.activity).getSuburbanId(mCurrentLocation.latitude,mCurrentLocation.longitude).toString())

    }

    /**
     * Treats the first entry of the nearest-station list as the station name and looks up its zone
     * and city. Example: "Name - ABC" gives code "ABC". A name with no '-' gives lastIndexOf -1,
     * so the whole trimmed name is used. Any exception, such as one from an empty list, stops the
     * remaining saves without a message, and values saved before it stay stored.
     */
    private fun saveStationDetails(fragment: MainMenuFragment,mCurrentLocation: Location){
        try{

            val stationName = UtsApplication.getStationDbInstance(fragment.activity).getNearestRailwayStationList(
                mCurrentLocation.latitude,
                mCurrentLocation.longitude
            )[0] as String
            // The station code is the part after the last '-'
            UtsApplication.getSharedData(fragment.activity).saveVariable(
                R.string.zone,
                UtsApplication.getStationDbInstance(fragment.activity).getZone(stationName.substring(stationName.lastIndexOf("-") + 1).trim(), null))

            UtsApplication.getSharedData(fragment.activity).saveVariable(
                R.string.nearest_city,
                UtsApplication.getStationDbInstance(fragment.activity).getCityFromStationCode(stationName.substring(stationName.lastIndexOf("-") + 1).trim()))

        }catch (e: Exception){

        }
    }

    override fun getGPSStatus(intentSenderRequest: IntentSenderRequest?) {
        fragment.launcherGPS.launch(intentSenderRequest)
    }

    override fun launchLocationSettings(intent: Intent?) {
        fragment.launchLocationSettings.launch(intent)
    }

    override fun getResponseFromService(result: String?, wsFlag: Int, extras: String?) {
        if (!fragment.isAdded) {
            return
        }
    }


    /**
     * Rechecks permissions through doIfNotGranted only while the fragment is added, because that
     * call needs the fragment's activity.
     */
    override fun onRestart() {
        if (!fragment.isAdded) {
            return
        }
        fragment.doIfNotGranted(fragment.activity)
    }

    override fun onActivityResultToFragment(requestCode: Int, resultCode: Int, data: Intent?) {
        // For code 1, RESULT_OK leads to fetching the location if permissions are held, or to
        // requesting them if not. Any other result opens location settings.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (BaseFragment.isPermissionsGranted(fragment.activity)) {
                    fragment.workForGettingCurrentLocation()
                } else {
                    fragment.requestPermit(fragment.activity)
                }
            } else {
                fragment.openLocationSettings()
            }
        }

        // Code 201 is handled only when isGPSEnabled is true; the same permission check then picks
        // between fetching and requesting. If GPS is still off, nothing happens.
        if (requestCode == 201 && fragment.isGPSEnabled) {
            if (BaseFragment.isPermissionsGranted(fragment.activity)) {
                fragment.workForGettingCurrentLocation()
            } else {
                fragment.requestPermit(fragment.activity)
            }
        }
    }


}
