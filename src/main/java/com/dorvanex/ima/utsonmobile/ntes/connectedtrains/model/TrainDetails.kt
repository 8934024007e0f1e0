/*
 * Holds one train's timing, route and status fields as read from JSON by Gson, with each
 * @SerializedName key mapped onto a camelCase property, such as "sta_HHMM" onto staHHMM. Times,
 * delays and dates stay as the raw strings received and are never parsed here. Because the class
 * is Serializable, a whole instance can be written out and read back with Java serialization.
 */
package com.dorvanex.ima.utsonmobile.ntes.connectedtrains.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor. Gson
 * can use it, which leaves any key missing from the JSON at null, or at false for isConnected, the
 * only non-null property. isArrived and isDeparted are nullable Ints rather than Booleans. All
 * properties are var and take part in the generated equals and hashCode, so changing a field after
 * the object is stored in a HashSet or used as a map key changes its hash.
 */
data class TrainDetails(
    @SerializedName("trainNo")
    var trainNo: String? = null,

    @SerializedName("arrivalTime")
    var arrivalTime: String? = null,

    @SerializedName("departureTime")
    var departureTime: String? = null,

    @SerializedName("trainName")
    var trainName: String? = null,

    @SerializedName("trainType")
    var trainType: String? = null,

    @SerializedName("trainTypeName")
    var trainTypeName: String? = null,

    @SerializedName("trainSubType")
    var trainSubType: String? = null,

    @SerializedName("trainSubTypeName")
    var trainSubTypeName: String? = null,

    @SerializedName("trainStartDate")
    var trainStartDate: String? = null,

    @SerializedName("source")
    var source: String? = null,

    @SerializedName("sourceName")
    var sourceName: String? = null,

    @SerializedName("destination")
    var destination: String? = null,

    @SerializedName("destinationName")
    var destinationName: String? = null,

    @SerializedName("transitPoint")
    var transitPoint: String? = null,

    @SerializedName("transitPointName")
    var transitPointName: String? = null,

    @SerializedName("isArrived")
    var isArrived: Int? = null,

    @SerializedName("delayArr")
    var delayArr: String? = null,

    @SerializedName("isDeparted")
    var isDeparted: Int? = null,

    @SerializedName("delayDep")
    var delayDep: String? = null,

    @SerializedName("expectedTime")
    var expectedTime: String? = null,

    @SerializedName("expectedDelay")
    var expectedDelay: String? = null,

    @SerializedName("trainStatus")
    var trainStatus: String? = null,

    @SerializedName("expectedDateTime")
    var expectedDateTime: String? = null,

    @SerializedName("trainClassOfTravel")
    var trainClassOfTravel: String? = null,

    @SerializedName("platformNo")
    var platformNo: String? = null,

    @SerializedName("sta_HHMM")
    var staHHMM: String? = null,

    @SerializedName("sta_HHMMDDMMM")
    var staHHMMDDMMM: String? = null,

    @SerializedName("eta")
    var eta: String? = null,

    @SerializedName("eta_HHMM")
    var etaHHMM: String? = null,

    @SerializedName("eta_HHMMDDMMM")
    var etaHHMMDDMMM: String? = null,

    @SerializedName("std")
    var std: String? = null,

    @SerializedName("std_HHMM")
    var stdHHMM: String? = null,

    @SerializedName("std_HHMMDDMMM")
    var stdHHMMDDMMM: String? = null,

    @SerializedName("etd")
    var etd: String? = null,

    @SerializedName("etd_HHMM")
    var etdHHMM: String? = null,

    @SerializedName("etd_HHMMDDMMM")
    var etdHHMMDDMMM: String? = null,

    @SerializedName("adflag")
    var adflag: String? = null,

    @SerializedName("sta")
    var sta: String? = null,

    @SerializedName("isConnected")
    var isConnected: Boolean = false

    ): Serializable
