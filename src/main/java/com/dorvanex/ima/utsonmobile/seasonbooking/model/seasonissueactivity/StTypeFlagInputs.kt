package com.dorvanex.ima.utsonmobile.seasonbooking.model.seasonissueactivity

/**
 * Request of pass_get_season_type_flag: the values of the named parameters (comma-separated,
 * e.g. "QR_BOOK_DIST,QR_BOOK_SPEED") for a station.
 */
data class StTypeFlagInputs(
    val mobile: String,
    val imei: String,
    val appCode: String,
    val sessionID: Int,
    val stationCode: String,
    val paramNames: String,
    val zone: String
) {
    /** The fields '#'-separated, in constructor order. */
    val allInputs: String
        get() = "$mobile#$imei#$appCode#$sessionID#$stationCode#$paramNames#$zone"
}
