package com.dorvanex.uts.location

import android.content.Context
import android.location.Location
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.mainmenuitems.BookingHistoryActivity
import com.dorvanex.ima.utsonmobile.mainmenuitems.Login
import com.dorvanex.ima.utsonmobile.mainmenuitems.QuickBookingActivity
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity
import com.dorvanex.ima.utsonmobile.registration.Registration
import com.dorvanex.ima.utsonmobile.seasonbooking.SeasonIssueActivity
import com.dorvanex.utsmobile.R
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson

data class LocationData(val latitude: Double = 0.0, val longitude: Double = 0.0, val accuracy: Double = 0.0, val time: Long = 0){

    /**
     * The property names become the JSON keys, so renaming one stops previously saved strings from
     * filling that field.
     */
    fun getJsonFromLocation():String {
        return Gson().toJson(this, LocationData::class.java)
    }

    companion object{

        //Cache duration in milliseconds, taken from remote config
        private val locationCacheTime: Long =  Firebase.remoteConfig.getLong("location_cache_time")

        @JvmStatic
        fun getLocation(jsonLocation: String?): LocationData?{
            // An absent preference is read with an empty default, so it lands here and yields
            // null.
            if(jsonLocation.isNullOrEmpty())
                return null
            else
            return Gson().fromJson(jsonLocation, LocationData::class.java)
        }

        /**
         * Example: with a cache time of 60000, a location saved 30000 ms ago is valid. At cache
         * time 0 nothing is valid, and a clock moved backwards gives a negative age that counts as
         * valid.
         */
        private fun isLocationValid(locationData: LocationData): Boolean{
            return (System.currentTimeMillis() - locationData.time < locationCacheTime)
        }

        /**
         * @param  mContext to get the saved location
         * @return Pair() of boolean ,
         *  first value denote fetched lastLocation Data is valid or not according to defined cache time.
         *  second value is the last saved location,
         *      if location is not saved then it will be null
         */
        @JvmStatic
        fun isValidLocationAvailable(mContext: Context): Pair<Boolean,LocationData?>{
            // Tab position 1 of the main menu never reuses the cached location.
            if (mContext is MainMenuActivity){
                if ((mContext as MainMenuActivity).getCurrentVisibleTabPosition() == 1)
                    return Pair(false, null)
            }
            // Only these screens read the cache; any other context gets (false, null).
            if (mContext is MainMenuActivity || mContext is Login || mContext is SeasonIssueActivity || mContext is Registration || mContext is BookingHistoryActivity || mContext is QuickBookingActivity) {
                val locationString = UtsApplication.getSharedData(mContext).getStringVar(R.string.lastFetchedLocation, "")
                val lastLocationData = getLocation(locationString)
                //If fetched location is null
                if (lastLocationData == null)
                    return Pair(false, null)
                else
                    return Pair(isLocationValid(lastLocationData), lastLocationData)
            }
            return Pair(false, null)
        }


        /**
         * Save the Currently Fetched Location for future use
         */
        @JvmStatic
        fun saveLocationData(mContext: Context, mCurrentLocation: Location) {
            // The timestamp is the save time, not the fix time from the Location.
            val fetchedLocation = LocationData(
                mCurrentLocation.latitude,
                mCurrentLocation.longitude,
                mCurrentLocation.accuracy.toDouble(),
                System.currentTimeMillis()
            )
            UtsApplication.getSharedData(mContext).saveVariable(R.string.lastFetchedLocation, fetchedLocation.getJsonFromLocation())
        }
    }
}
