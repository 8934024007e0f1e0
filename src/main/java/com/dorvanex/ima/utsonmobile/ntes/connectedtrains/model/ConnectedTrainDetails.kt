/*
 * Holds one connected train's details as read from JSON with Gson, where each @SerializedName
 * annotation binds a JSON key to a property, including renames such as "std_HHMM" to stdHHMM. No
 * parsing or checking happens here, so times, delays, dates and platform stay as the raw strings
 * received, and callers must convert them themselves. Scheduled and expected times come in several
 * parallel formats, and callers pick whichever form they need.
 */
package com.dorvanex.ima.utsonmobile.ntes.connectedtrains.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var that defaults to null, so a key that is absent from the JSON
 * leaves its property null, and callers must null-check each one. Because every parameter has a
 * default, Kotlin also generates a no-argument constructor. isArrived and isDeparted are Int?
 * rather than Boolean, so callers compare them as numbers. Being a data class, equals, hashCode
 * and copy cover every property listed.
 */
data class ConnectedTrainDetails(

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

    //Scheduled departure time
    @SerializedName("std")
    var std: String? = null,

    //Scheduled departure time in HHMM format
    @SerializedName("std_HHMM")
    var stdHHMM: String? = null,

    //Scheduled departure time in HHMMDDMMM format
    @SerializedName("std_HHMMDDMMM")
    var stdHHMMDDMMM: String? = null,

    //Expected departure time
    @SerializedName("etd")
    var etd: String? = null,

    //Expected departure time in HHMM format
    @SerializedName("etd_HHMM")
    var etdHHMM: String? = null,

    //Expected departure time in HHMMDDMMM format
    @SerializedName("etd_HHMMDDMMM")
    var etdHHMMDDMMM: String? = null,

    @SerializedName("adflag")
    var adflag: String? = null,

    //Scheduled arrival time
    @SerializedName("sta")
    var sta: String? = null,

    //Scheduled arrival time in HHMM format
    @SerializedName("sta_HHMM")
    var staHHMM: String? = null,

    //Scheduled arrival time in HHMMDDMMM format
    @SerializedName("sta_HHMMDDMMM")
    var staHHMMDDMMM: String? = null,

    //Expected arrival time in HHMM format
    @SerializedName("eta_HHMM")
    var etaHHMM: String? = null,

    @SerializedName("eta_HHMMDDMMM")
    var etaHHMMDDMMM: String? = null,

    //Expected arrival time
    @SerializedName("eta")
    var eta: String? = null
)
