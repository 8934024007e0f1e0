/*
 * Holds string key names for four payment option visibility flags and a location cache time, plus
 * a 3600-second fetch interval.
 */
package com.dorvanex.ima.utsonmobile.helpingclasses

class RCConstants {

	companion object {
		const val MINIMUM_FETCH_INTERVAL_IN_SECONDS: Long = 3600
		const val PAYTM_OPTION_VISIBLE = "paytm_option_visible"
		const val FREECHARGE_OPTION_VISIBLE = "freecharge_option_visible"
		const val MOBIKWIK_OPTION_VISIBLE = "mobikwik_option_visible"
		const val SBI_OPTION_VISIBLE = "sbi_option_visible"

		const val LOCATION_CACHE_TIME = "location_cache_time"
	}
}
