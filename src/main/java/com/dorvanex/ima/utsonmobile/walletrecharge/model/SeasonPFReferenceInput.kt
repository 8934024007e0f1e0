/*
 * Turns a '#'-separated string of booking values plus a saved booking into one flat request
 * object, and serializes that object to JSON with Gson. The companion factory splits the string
 * and reads positions 0 to 18 by index. It picks one of five booking kinds from the ticket's
 * bookingType, casts bookingData to the matching class, and copies that class's properties into
 * named constructor arguments. Every branch also reads registrationID and zone from the app's
 * shared data and the device maker and model from Build. Callers build the object first, may
 * reassign its var properties, then call toJson.
 */
package com.dorvanex.ima.utsonmobile.walletrecharge.model

import android.content.Context
import android.os.Build
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.booking.models.inputs.BookingType
import com.dorvanex.ima.utsonmobile.booking.models.inputs.Platform
import com.dorvanex.ima.utsonmobile.booking.models.inputs.SaveBooking
import com.dorvanex.ima.utsonmobile.booking.models.inputs.SeasonMultiIssue
import com.dorvanex.ima.utsonmobile.booking.models.inputs.SeasonMultiRenew
import com.dorvanex.ima.utsonmobile.booking.models.inputs.SeasonSingleIssue
import com.dorvanex.ima.utsonmobile.booking.models.inputs.SeasonSingleRenew
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.google.gson.Gson
import java.math.BigDecimal

/**
 * Every constructor parameter has a default, so SeasonPFReferenceInput() yields a blank instance.
 * In it, strings are empty, numbers are zero and BigDecimal amounts are BigDecimal.ZERO, apart
 * from three: clusterID is -1, oldUTSNumber is a single space and cpsZone is "NR". Properties
 * declared var, such as paymentCode, bankID, tktTypeID, validityFromType, ip, user_agent,
 * journeyDate, concessionCode, concessionFormNo and escIcardNo, can be reassigned after
 * construction. Because this is a data class, doing so changes equals and hashCode results, so an
 * instance should not be mutated while it sits in a hash-based collection.
 */
data class SeasonPFReferenceInput   (  val mob: String = "",//1
                                       val imei: String = "",
                                       val appCode: String = "",
                                       val sessionID: Int = 0,
                                       val stationName: String = "",
                                       val source1: String = "",
                                       val source2: String = "",
                                       val source3: String = "",
                                       val destination1: String = "",
                                       val destination2: String = "",
                                       val destination3: String = "",
                                       val via : String = "",
                                       val routeID : Long = 0,
                                       val classCode : String = "",
                                       val trainType : String = "",
                                       val tktType : String = "",
                                       val clusterID : Int = -1,
                                       val validFrom : String = "",
                                       val dob : String = "",
                                       val oldUTSNumber: String = " ",
                                       val icardType: Short = 0,
                                       val icardNumber: String = "",
                                       val pfPassengerCount: Int = 0,
                                       val name: String = "",
                                       val sex: String = "",
                                       val address1: String = "",
                                       val address2 : String = "",
                                       val address3 : String = "",
                                       val pincode : String = "",
                                       val registrationID : String = "",
                                       val fare: BigDecimal = BigDecimal.ZERO,
                                       var paymentCode : String = "",
                                       val server : String = "",
                                       val bookingMode: Short = 0,
                                       val paymentMode: String = "",
                                       val cpgTxnID: String = "",
                                       val bankReferenceNo: String = "",
                                       val referenceID: String = "",
                                       val paymentConfirmTime: String = "",
                                       val paymentStatus: Int = 0,
                                       val cpgErrorMessage: String = "",
                                       val bankDeductedAmount: BigDecimal = BigDecimal.ZERO,
                                       val gstPassengerName: String = "",
                                       val GstIN: String = "",
                                       val latitude: Double = 0.0,
                                       val longitude: Double = 0.0,
                                       val deviceAccuracy: Double = 0.0,
                                       val passengerSpeed: Double = 0.0,
                                       val bookLatitude: Double = 0.0,
                                       val bookLongitude: Double = 0.0,
                                       val bookDeviceAccuracy: Double = 0.0,
                                       val gpsSearchMode: Short = 0,
                                       val osType: String = "",
                                       val osBuildVersion: String = "",
                                       val mobileMake: String = "",
                                       val mobileModel: String = "",
                                       val covidCertNo: Long = 0,
                                       val upassMob: Long = 0,
                                       val covidCertName: String = "",
                                       val passID: String = "",
                                       val zone: String = "",
                                       val sourceStationName1: String = "",
                                       val sourceStationName2: String = "",
                                       val sourceStationName3: String = "",
                                       val destinationStationName1: String = "",
                                       val destinationStationName2: String = "",
                                       val destinationStationName3: String = "",
                                       val notificationID: String = "",
                                       val emergencyNo: String= "",
                                       val bloodGroup: String= "",
                                       val specialMedicalConc: String = "",
                                       val subsidyForgoPercentage: BigDecimal= BigDecimal.ZERO,
                                       val cpgResponseTime: String = "",
                                       val paymentID: String = "",
                                       var bankID: Int = 0,
                                       val cardType: String = "",
                                       val cardProvider: String = "",
                                       val invoiceNo: String = "",
                                       val cardNo: String = "",
                                       val vpa: String = "",
                                       val cpgPayStatus: Int = 0,
                                       val rwalletMigrationFlag: Short = 0,
                                       val chargeableAmount:BigDecimal = BigDecimal.ZERO,
                                       val bonusCreditAmount: BigDecimal = BigDecimal.ZERO,
                                       val bonusDebitAmount: BigDecimal = BigDecimal.ZERO,
                                       var tktTypeID: Short = 0,
                                       val rdsRefernceID: Long = 0,
                                       val appReferenceID: String = "",
                                       val txnReferenceID : String = "",
                                       var validityFromType: Short = 0,
                                       var ip: String = "",
                                       var user_agent: String = "",
                                       val seasonType: Int = 0,
                                       var journeyDate: String = "",
                                       val cpsZone: String = "NR",
    var concessionCode: String = "",
    var concessionFormNo: String = "",
    var escIcardNo: String = "",
    val deptCode: String = "",
    val returnJrnyDate: String = "",
    val concessionPercent: BigDecimal = BigDecimal.ZERO
    ){
    // Holds the factory method, which is called as
    // SeasonPFReferenceInput.getSeasonPFReferenceInput(...) without an instance and keeps no state
    // between calls.
    companion object{
        /**
         * Builds the request from three sources: positional values in sb, the kind-specific object
         * inside ticket, and device and shared-data lookups through context. sb must split on '#'
         * into at least 19 pieces, with parseable numeric text at the positions converted below.
         * Otherwise an IndexOutOfBoundsException or NumberFormatException escapes, since nothing
         * here catches. Each branch returns at once, so at most one builder runs and the method
         * never returns null. No branch sets ip, user_agent, cpsZone, deptCode, returnJrnyDate,
         * concessionCode, concessionFormNo, escIcardNo or concessionPercent, so these keep their
         * defaults for the caller to fill.
         */
        fun getSeasonPFReferenceInput(sb: StringBuilder, ticket: SaveBooking?, context: Context): SeasonPFReferenceInput {
            // Kotlin's split with a String delimiter matches '#' literally, not as a regex, and
            // keeps empty pieces, including trailing ones: "a##b#" gives ["a", "", "b", ""]. An
            // empty piece at a position that is parsed as a number, such as 3, 7 or 14, throws. An
            // empty piece at position 0, 1 or 13 simply passes through as an empty string. Pieces
            // after position 18 are ignored.
            val seasonPFRefList = sb.split("#")
            // A null ticket skips every branch and reaches the blank default at the end, even when
            // sb is well formed; sb has still been split, but its values are dropped.
            if(ticket != null) {
                // The checks compare bookingType by equality in a fixed order: PLATFORM,
                // SEASON_SINGLE_ISSUE, SEASON_SINGLE_RENEW, SEASON_MULTI_ISSUE, then
                // SEASON_MULTI_RENEW. This branch alone sets journeyDate. It also hard-codes both
                // tktType and destinationStationName1 to "P" instead of reading them from the
                // booking.
                if (ticket.bookingType == BookingType.PLATFORM) {
                    // The cast relies on bookingType describing bookingData; if bookingData is not
                    // a Platform, the cast throws here before any field is read.
                    val pfBooking: Platform = ticket.bookingData as Platform
                    // The four positional arguments fill mob, imei, appCode (trimmed) and
                    // sessionID. sessionID is parsed with toInt, which does not trim, so " 7"
                    // fails. Positions 4 to 18 fill source1, destination1, tktTypeID, fare,
                    // paymentCode, latitude, longitude, deviceAccuracy, passengerSpeed,
                    // osBuildVersion, bookingMode, bookLatitude, bookLongitude, bookDeviceAccuracy
                    // and gpsSearchMode. From the Platform object, station goes to stationName
                    // while stationName goes to sourceStationName1, and passenger becomes
                    // pfPassengerCount. Nothing sets via, routeID, classCode, name, sex, address
                    // or pincode, and clusterID stays -1. registrationID uses !!, so a null lookup
                    // throws NullPointerException.
                    return SeasonPFReferenceInput(
                        seasonPFRefList[0],
                        seasonPFRefList[1],
                        seasonPFRefList[2].trim(),
                        seasonPFRefList[3].toInt(),
                        source1 = seasonPFRefList[4].trim(),
                        destination1 = seasonPFRefList[5].trim(),
                        tktType = "P",
                        tktTypeID = seasonPFRefList[6].toShort(),
                        fare = BigDecimal(seasonPFRefList[7]),
                        paymentCode = seasonPFRefList[8].trim(),
                        latitude = seasonPFRefList[9].toDouble(),
                        longitude = seasonPFRefList[10].toDouble(),
                        deviceAccuracy = seasonPFRefList[11].toDouble(),
                        passengerSpeed = seasonPFRefList[12].toDouble(),
                        osBuildVersion = seasonPFRefList[13],
                        bookingMode = seasonPFRefList[14].toShort(),
                        bookLatitude = seasonPFRefList[15].toDouble(),
                        bookLongitude = seasonPFRefList[16].toDouble(),
                        bookDeviceAccuracy = seasonPFRefList[17].toDouble(),
                        gpsSearchMode = seasonPFRefList[18].toShort(),
                        registrationID = UtsApplication.getSharedData(context)
                            .getStringVar(R.string.registrationID)!!,
                        zone = UtsApplication.getSharedData(context)
                            .getStringVar(
                                R.string.station_zone,
                                UtsApplication.getSharedData(context)
                                    .getStringVar(R.string.defZone)
                            )!!,
                        mobileMake = Build.MANUFACTURER,
                        mobileModel = Build.MODEL,
                        stationName = pfBooking.station,
                        destinationStationName1 = "P",
                        pfPassengerCount = pfBooking.passenger.toInt(),
                        paymentMode = pfBooking.paymentMode,
                        cpgTxnID = pfBooking.cpgTxnID,
                        bankReferenceNo = pfBooking.bankReferenceNo,
                        referenceID = pfBooking.referenceID,
                        paymentConfirmTime = pfBooking.paymentConfirmTime,
                        paymentStatus = pfBooking.paymentStatus.toInt(),
                        cpgErrorMessage = pfBooking.cpgErrorMessage,
                        bankDeductedAmount = BigDecimal(pfBooking.bankDeductedAmount),
                        sourceStationName1 = pfBooking.stationName,
                        osType = pfBooking.osType,
                        notificationID = pfBooking.notificationID,
                        covidCertNo = pfBooking.covidCertNo.toLong(),
                        upassMob = pfBooking.upassMob.toLong(),
                        covidCertName = pfBooking.covidCertName,
                        passID = pfBooking.passID,
                        cpgResponseTime = pfBooking.cpgResponseTime,
                        paymentID = pfBooking.paymentID,
                        bankID = pfBooking.bankID.toInt(),
                        cardType = pfBooking.cardType,
                        cardProvider = pfBooking.cardProvider,
                        invoiceNo = pfBooking.invoiceNo,
                        cardNo = pfBooking.cardNo,
                        vpa = pfBooking.vpa,
                        cpgPayStatus = pfBooking.cpgPayStatus.toInt(),
                        rwalletMigrationFlag = pfBooking.rwalletMigrationFlag.toShort(),
                        chargeableAmount = BigDecimal(pfBooking.chargeableAmount),
                        bonusCreditAmount = BigDecimal(pfBooking.bonusCreditAmount),
                        bonusDebitAmount = BigDecimal(pfBooking.bonusDebitAmount),
                        rdsRefernceID = pfBooking.rdsReferenceID.toLong(),
                        appReferenceID = pfBooking.appReferenceID,
                        txnReferenceID = pfBooking.txnReferenceID,
                        seasonType = SeasonPFType.Platform.getValue(),
                        journeyDate = pfBooking.journeyDate
                    )
                }
                // Each of the five builders repeats the same sb mapping for positions 0 to 18 (the
                // multi kinds excepted at position 6) but lists its booking fields separately. A
                // new field therefore has to be added to every branch that should carry it.
                if (ticket.bookingType == BookingType.SEASON_SINGLE_ISSUE) {
                    // Same cast rule as the Platform branch: bookingData must really be a
                    // SeasonSingleIssue or this line throws.
                    val seasonSingleIssue: SeasonSingleIssue =
                        ticket.bookingData as SeasonSingleIssue
                    // Compared with Platform, tktType comes from the booking's ticketType. via,
                    // routeID, classCode, trainType, validFrom, dob, icardType, icardNumber, name,
                    // sex, address1 to address3, pincode and gstPassengerName are filled.
                    // sourceStationName feeds both stationName and sourceStationName1. clusterID,
                    // server and oldUTSNumber are not passed, so they stay -1, "" and a single
                    // space. pfPassengerCount stays 0 and journeyDate stays "". The booking's
                    // cpgStatus is copied into cpgPayStatus, notificationId into notificationID,
                    // and uPassMobileNo into upassMob via toLong.
                    return SeasonPFReferenceInput(
                        seasonPFRefList[0],
                        seasonPFRefList[1],
                        seasonPFRefList[2].trim(),
                        seasonPFRefList[3].toInt(),
                        source1 = seasonPFRefList[4].trim(),
                        destination1 = seasonPFRefList[5].trim(),
                        tktTypeID = seasonPFRefList[6].toShort(),
                        fare = BigDecimal(seasonPFRefList[7]),
                        paymentCode = seasonPFRefList[8].trim(),
                        latitude = seasonPFRefList[9].toDouble(),
                        longitude = seasonPFRefList[10].toDouble(),
                        deviceAccuracy = seasonPFRefList[11].toDouble(),
                        passengerSpeed = seasonPFRefList[12].toDouble(),
                        osBuildVersion = seasonPFRefList[13],
                        bookingMode = seasonPFRefList[14].toShort(),
                        bookLatitude = seasonPFRefList[15].toDouble(),
                        bookLongitude = seasonPFRefList[16].toDouble(),
                        bookDeviceAccuracy = seasonPFRefList[17].toDouble(),
                        gpsSearchMode = seasonPFRefList[18].toShort(),
                        registrationID = UtsApplication.getSharedData(context)
                            .getStringVar(R.string.registrationID)!!,
                        zone = UtsApplication.getSharedData(context)
                            .getStringVar(
                                R.string.station_zone,
                                UtsApplication.getSharedData(context)
                                    .getStringVar(R.string.defZone)
                            )!!,
                        mobileMake = Build.MANUFACTURER,
                        mobileModel = Build.MODEL,
                        stationName = seasonSingleIssue.sourceStationName,
                        tktType = seasonSingleIssue.ticketType,
                        via = seasonSingleIssue.via,
                        routeID = seasonSingleIssue.routeId.toLong(),
                        classCode = seasonSingleIssue.classCode,
                        trainType = seasonSingleIssue.trainType,
                        validFrom = seasonSingleIssue.validFrom,
                        dob = seasonSingleIssue.dob,
                        icardType = seasonSingleIssue.icardType.toShort(),
                        icardNumber = seasonSingleIssue.icardNumber,
                        name = seasonSingleIssue.name,
                        sex = seasonSingleIssue.sex,
                        address1 = seasonSingleIssue.address1,
                        address2 = seasonSingleIssue.address2,
                        address3 = seasonSingleIssue.address3,
                        pincode = seasonSingleIssue.pincode,
                        paymentMode = seasonSingleIssue.paymentMode,
                        cpgTxnID = seasonSingleIssue.cpgTxnID,
                        bankReferenceNo = seasonSingleIssue.bankReferenceNo,
                        referenceID = seasonSingleIssue.referenceID,
                        paymentConfirmTime = seasonSingleIssue.paymentConfirmTime,
                        paymentStatus = seasonSingleIssue.paymentStatus.toInt(),
                        cpgErrorMessage = seasonSingleIssue.cpgErrorMessage,
                        bankDeductedAmount = BigDecimal(seasonSingleIssue.bankDeductedAmount),
                        gstPassengerName = seasonSingleIssue.gstPassengerName,
                        sourceStationName1 = seasonSingleIssue.sourceStationName,
                        destinationStationName1 = seasonSingleIssue.destinationStationName,
                        osType = seasonSingleIssue.osType,
                        notificationID = seasonSingleIssue.notificationId,
                        emergencyNo = seasonSingleIssue.emergencyNo,
                        bloodGroup = seasonSingleIssue.bloodGroup,
                        specialMedicalConc = seasonSingleIssue.specialMedicalConcession,
                        subsidyForgoPercentage = BigDecimal(seasonSingleIssue.subsidyForgoPercentage),
                        covidCertNo = seasonSingleIssue.covidCertificateNo.toLong(),
                        upassMob = seasonSingleIssue.uPassMobileNo.toLong(),
                        covidCertName = seasonSingleIssue.covidCertificateUserName,
                        passID = seasonSingleIssue.passID,
                        validityFromType = seasonSingleIssue.validityFromType.toShort(),
                        txnReferenceID = seasonSingleIssue.txnReferenceID,
                        cpgResponseTime = seasonSingleIssue.cpgResponseTime,
                        paymentID = seasonSingleIssue.paymentID,
                        bankID = seasonSingleIssue.bankID.toInt(),
                        cardType = seasonSingleIssue.cardType,
                        cardProvider = seasonSingleIssue.cardProvider,
                        invoiceNo = seasonSingleIssue.invoiceNo,
                        cardNo = seasonSingleIssue.cardNo,
                        vpa = seasonSingleIssue.vpa,
                        cpgPayStatus = seasonSingleIssue.cpgStatus.toInt(),
                        rwalletMigrationFlag = seasonSingleIssue.rWalletMigrationFlag.toShort(),
                        chargeableAmount = BigDecimal(seasonSingleIssue.chargeableAmount),
                        bonusCreditAmount = BigDecimal(seasonSingleIssue.bonusCreditAmount),
                        bonusDebitAmount = BigDecimal(seasonSingleIssue.bonusDebitAmount),
                        rdsRefernceID = seasonSingleIssue.rdsReferenceID.toLong(),
                        appReferenceID = seasonSingleIssue.appReferenceID,
                        seasonType = SeasonPFType.IssueSingle.getValue(),
                    )
                }
                // Its booking class spells several properties differently from the issue class:
                // cpgTxnId, referenceId, passId, upassMobileNo and oldUtsNumber. This branch maps
                // them onto this type's names.
                if (ticket.bookingType == BookingType.SEASON_SINGLE_RENEW) {
                    // The cast must match bookingType or it throws before the request is built.
                    val seasonSingleRenew: SeasonSingleRenew =
                        ticket.bookingData as SeasonSingleRenew
                    // Unlike the single-issue branch, this one passes oldUTSNumber, server and
                    // clusterID from the booking. It does not set stationName, which stays an
                    // empty string while sourceStationName1 is filled from sourceStationName.
                    // tktTypeID still comes from position 6 of sb, and seasonType is taken from
                    // SeasonPFType.RenewSingle. The remaining payment, card, wallet, bonus and
                    // personal fields follow the single-issue mapping one for one.
                    return SeasonPFReferenceInput(
                        seasonPFRefList[0],
                        seasonPFRefList[1],
                        seasonPFRefList[2].trim(),
                        seasonPFRefList[3].toInt(),
                        source1 = seasonPFRefList[4].trim(),
                        destination1 = seasonPFRefList[5].trim(),
                        tktTypeID = seasonPFRefList[6].toShort(),
                        fare = BigDecimal(seasonPFRefList[7]),
                        paymentCode = seasonPFRefList[8].trim(),
                        latitude = seasonPFRefList[9].toDouble(),
                        longitude = seasonPFRefList[10].toDouble(),
                        deviceAccuracy = seasonPFRefList[11].toDouble(),
                        passengerSpeed = seasonPFRefList[12].toDouble(),
                        osBuildVersion = seasonPFRefList[13],
                        bookingMode = seasonPFRefList[14].toShort(),
                        bookLatitude = seasonPFRefList[15].toDouble(),
                        bookLongitude = seasonPFRefList[16].toDouble(),
                        bookDeviceAccuracy = seasonPFRefList[17].toDouble(),
                        gpsSearchMode = seasonPFRefList[18].toShort(),
                        registrationID = UtsApplication.getSharedData(context)
                            .getStringVar(R.string.registrationID)!!,
                        zone = UtsApplication.getSharedData(context)
                            .getStringVar(
                                R.string.station_zone,
                                UtsApplication.getSharedData(context)
                                    .getStringVar(R.string.defZone)
                            )!!,
                        mobileMake = Build.MANUFACTURER,
                        mobileModel = Build.MODEL,
                        tktType = seasonSingleRenew.ticketType,
                        via = seasonSingleRenew.via,
                        routeID = seasonSingleRenew.routeId.toLong(),
                        classCode = seasonSingleRenew.classCode,
                        trainType = seasonSingleRenew.trainType,
                        validFrom = seasonSingleRenew.validFrom,
                        dob = seasonSingleRenew.dob,
                        icardType = seasonSingleRenew.icardType.toShort(),
                        icardNumber = seasonSingleRenew.icardNumber,
                        oldUTSNumber = seasonSingleRenew.oldUtsNumber,
                        name = seasonSingleRenew.name,
                        sex = seasonSingleRenew.sex,
                        address1 = seasonSingleRenew.address1,
                        address2 = seasonSingleRenew.address2,
                        address3 = seasonSingleRenew.address3,
                        pincode = seasonSingleRenew.pincode,
                        server = seasonSingleRenew.server,
                        clusterID = seasonSingleRenew.clusterId.toInt(),
                        paymentMode = seasonSingleRenew.paymentMode,
                        cpgTxnID = seasonSingleRenew.cpgTxnId,
                        bankReferenceNo = seasonSingleRenew.bankReferenceNo,
                        referenceID = seasonSingleRenew.referenceId,
                        paymentConfirmTime = seasonSingleRenew.paymentConfirmTime,
                        paymentStatus = seasonSingleRenew.paymentStatus.toInt(),
                        cpgErrorMessage = seasonSingleRenew.cpgErrorMessage,
                        bankDeductedAmount = BigDecimal(seasonSingleRenew.bankDeductedAmount),
                        gstPassengerName = seasonSingleRenew.gstPassengerName,
                        sourceStationName1 = seasonSingleRenew.sourceStationName,
                        destinationStationName1 = seasonSingleRenew.destinationStationName,
                        osType = seasonSingleRenew.osType,
                        notificationID = seasonSingleRenew.notificationId,
                        emergencyNo = seasonSingleRenew.emergencyNo,
                        bloodGroup = seasonSingleRenew.bloodGroup,
                        specialMedicalConc = seasonSingleRenew.specialMedicalConcession,
                        subsidyForgoPercentage = BigDecimal(seasonSingleRenew.subsidyForgoPercentage),
                        covidCertNo = seasonSingleRenew.covidCertificateNo.toLong(),
                        upassMob = seasonSingleRenew.upassMobileNo.toLong(),
                        covidCertName = seasonSingleRenew.covidCertificateUserName,
                        passID = seasonSingleRenew.passId,
                        validityFromType = seasonSingleRenew.validityFromType.toShort(),
                        txnReferenceID = seasonSingleRenew.txnReferenceID,
                        cpgResponseTime = seasonSingleRenew.cpgResponseTime,
                        paymentID = seasonSingleRenew.paymentID,
                        bankID = seasonSingleRenew.bankID.toInt(),
                        cardType = seasonSingleRenew.cardType,
                        cardProvider = seasonSingleRenew.cardProvider,
                        invoiceNo = seasonSingleRenew.invoiceNo,
                        cardNo = seasonSingleRenew.cardNo,
                        vpa = seasonSingleRenew.vpa,
                        cpgPayStatus = seasonSingleRenew.cpgStatus.toInt(),
                        rwalletMigrationFlag = seasonSingleRenew.rWalletMigrationFlag.toShort(),
                        chargeableAmount = BigDecimal(seasonSingleRenew.chargeableAmount),
                        bonusCreditAmount = BigDecimal(seasonSingleRenew.bonusCreditAmount),
                        bonusDebitAmount = BigDecimal(seasonSingleRenew.bonusDebitAmount),
                        rdsRefernceID = seasonSingleRenew.rdsReferenceID.toLong(),
                        appReferenceID = seasonSingleRenew.appReferenceID,
                        seasonType = SeasonPFType.RenewSingle.getValue(),
                    )
                }
                // The multi kinds carry up to three source and three destination stations.
                // Positions 4 and 5 of sb give only the first pair; the second and third come from
                // the booking object without trimming.
                if (ticket.bookingType == BookingType.SEASON_MULTI_ISSUE) {
                    // The cast must match bookingType; a mismatch throws here.
                    val seasonMultiIssue: SeasonMultiIssue =
                        ticket.bookingData as SeasonMultiIssue
                    // Here tktTypeID is read from the booking's own tktTypeID, so position 6 of sb
                    // is never parsed and may hold any text. It must still exist, because
                    // positions up to 18 are read. GstIN is set from gstin, which both
                    // single-season branches leave empty. clusterID is copied, but server and
                    // oldUTSNumber are not, so they stay "" and a single space. Names for stations
                    // 1 to 3 at both ends come from the booking, and seasonType is
                    // SeasonPFType.IssueMulti.
                    return SeasonPFReferenceInput(
                        seasonPFRefList[0],
                        seasonPFRefList[1],
                        seasonPFRefList[2].trim(),
                        seasonPFRefList[3].toInt(),
                        source1 = seasonPFRefList[4].trim(),
                        source2 = seasonMultiIssue.sourceStation2,
                        source3 = seasonMultiIssue.sourceStation3,
                        destination1 = seasonPFRefList[5].trim(),
                        destination2 = seasonMultiIssue.destinationStation2,
                        destination3 = seasonMultiIssue.destinationStation3,
                        tktTypeID = seasonMultiIssue.tktTypeID.toShort(),
                        fare = BigDecimal(seasonPFRefList[7]),
                        paymentCode = seasonPFRefList[8].trim(),
                        latitude = seasonPFRefList[9].toDouble(),
                        longitude = seasonPFRefList[10].toDouble(),
                        deviceAccuracy = seasonPFRefList[11].toDouble(),
                        passengerSpeed = seasonPFRefList[12].toDouble(),
                        osBuildVersion = seasonPFRefList[13],
                        bookingMode = seasonPFRefList[14].toShort(),
                        bookLatitude = seasonPFRefList[15].toDouble(),
                        bookLongitude = seasonPFRefList[16].toDouble(),
                        bookDeviceAccuracy = seasonPFRefList[17].toDouble(),
                        gpsSearchMode = seasonPFRefList[18].toShort(),
                        registrationID = UtsApplication.getSharedData(context)
                            .getStringVar(R.string.registrationID)!!,
                        zone = UtsApplication.getSharedData(context)
                            .getStringVar(
                                R.string.station_zone,
                                UtsApplication.getSharedData(context)
                                    .getStringVar(R.string.defZone)
                            )!!,
                        mobileMake = Build.MANUFACTURER,
                        mobileModel = Build.MODEL,
                        sourceStationName1 = seasonMultiIssue.sourceStationName1,
                        sourceStationName2 = seasonMultiIssue.sourceStationName2,
                        sourceStationName3 = seasonMultiIssue.sourceStationName3,
                        destinationStationName1 = seasonMultiIssue.destinationStationName1,
                        destinationStationName2 = seasonMultiIssue.destinationStationName2,
                        destinationStationName3 = seasonMultiIssue.destinationStationName3,
                        tktType = seasonMultiIssue.ticketType,
                        via = seasonMultiIssue.via,
                        routeID = seasonMultiIssue.routeId.toLong(),
                        classCode = seasonMultiIssue.classCode,
                        trainType = seasonMultiIssue.trainType,
                        validFrom = seasonMultiIssue.validFrom,
                        dob = seasonMultiIssue.dob,
                        icardType = seasonMultiIssue.icardType.toShort(),
                        icardNumber = seasonMultiIssue.icardNumber,
                        name = seasonMultiIssue.name,
                        sex = seasonMultiIssue.sex,
                        address1 = seasonMultiIssue.address1,
                        address2 = seasonMultiIssue.address2,
                        address3 = seasonMultiIssue.address3,
                        pincode = seasonMultiIssue.pincode,
                        clusterID = seasonMultiIssue.clusterId.toInt(),
                        paymentMode = seasonMultiIssue.paymentMode,
                        cpgTxnID = seasonMultiIssue.cpgTxnID,
                        bankReferenceNo = seasonMultiIssue.bankReferenceNo,
                        referenceID = seasonMultiIssue.referenceID,
                        paymentConfirmTime = seasonMultiIssue.paymentConfirmTime,
                        paymentStatus = seasonMultiIssue.paymentStatus.toInt(),
                        cpgErrorMessage = seasonMultiIssue.cpgErrorMessage,
                        bankDeductedAmount = BigDecimal(seasonMultiIssue.bankDeductedAmount),
                        gstPassengerName = seasonMultiIssue.gstPassengerName,
                        GstIN = seasonMultiIssue.gstin,
                        osType = seasonMultiIssue.osType,
                        notificationID = seasonMultiIssue.notificationId,
                        emergencyNo = seasonMultiIssue.emergencyNo,
                        bloodGroup = seasonMultiIssue.bloodGroup,
                        specialMedicalConc = seasonMultiIssue.specialMedicalConcession,
                        subsidyForgoPercentage = BigDecimal(seasonMultiIssue.subsidyForgoPercentage),
                        covidCertNo = seasonMultiIssue.covidCertificateNo.toLong(),
                        upassMob = seasonMultiIssue.uPassMobileNo.toLong(),
                        covidCertName = seasonMultiIssue.covidCertificateUserName,
                        passID = seasonMultiIssue.passId,
                        validityFromType = seasonMultiIssue.validityFromType.toShort(),
                        txnReferenceID = seasonMultiIssue.txnReferenceID,
                        cpgResponseTime = seasonMultiIssue.cpgResponseTime,
                        paymentID = seasonMultiIssue.paymentID,
                        bankID = seasonMultiIssue.bankID.toInt(),
                        cardType = seasonMultiIssue.cardType,
                        cardProvider = seasonMultiIssue.cardProvider,
                        invoiceNo = seasonMultiIssue.invoiceNo,
                        cardNo = seasonMultiIssue.cardNo,
                        vpa = seasonMultiIssue.vpa,
                        cpgPayStatus = seasonMultiIssue.cpgStatus.toInt(),
                        rwalletMigrationFlag = seasonMultiIssue.rWalletMigrationFlag.toShort(),
                        chargeableAmount = BigDecimal(seasonMultiIssue.chargeableAmount),
                        bonusCreditAmount = BigDecimal(seasonMultiIssue.bonusCreditAmount),
                        bonusDebitAmount = BigDecimal(seasonMultiIssue.bonusDebitAmount),
                        rdsRefernceID = seasonMultiIssue.rdsReferenceID.toLong(),
                        appReferenceID = seasonMultiIssue.appReferenceID,
                        seasonType = SeasonPFType.IssueMulti.getValue(),
                    )
                }
                // This is the last checked kind; any bookingType not matched by the five checks
                // falls past it to the default at the end.
                if (ticket.bookingType == BookingType.SEASON_MULTI_RENEW) {
                    // The cast must match bookingType; a mismatch throws here.
                    val seasonMultiRenew: SeasonMultiRenew =
                        ticket.bookingData as SeasonMultiRenew
                    // Same mapping as the multi-issue branch, with server and oldUTSNumber added
                    // from the booking. That makes this the one branch that fills all of
                    // clusterID, server, oldUTSNumber and GstIN. tktTypeID again comes from the
                    // booking rather than position 6. The booking's cpgTxnId, referenceId and
                    // upassMobileNo are spelled differently from the multi-issue class and are
                    // mapped onto cpgTxnID, referenceID and upassMob here.
                    return SeasonPFReferenceInput(
                        seasonPFRefList[0],
                        seasonPFRefList[1],
                        seasonPFRefList[2].trim(),
                        seasonPFRefList[3].toInt(),
                        source1 = seasonPFRefList[4].trim(),
                        source2 = seasonMultiRenew.sourceStation2,
                        source3 = seasonMultiRenew.sourceStation3,
                        destination1 = seasonPFRefList[5].trim(),
                        destination2 = seasonMultiRenew.destinationStation2,
                        destination3 = seasonMultiRenew.destinationStation3,
                        tktTypeID = seasonMultiRenew.tktTypeID.toShort(),
                        fare = BigDecimal(seasonPFRefList[7]),
                        paymentCode = seasonPFRefList[8].trim(),
                        latitude = seasonPFRefList[9].toDouble(),
                        longitude = seasonPFRefList[10].toDouble(),
                        deviceAccuracy = seasonPFRefList[11].toDouble(),
                        passengerSpeed = seasonPFRefList[12].toDouble(),
                        osBuildVersion = seasonPFRefList[13],
                        bookingMode = seasonPFRefList[14].toShort(),
                        bookLatitude = seasonPFRefList[15].toDouble(),
                        bookLongitude = seasonPFRefList[16].toDouble(),
                        bookDeviceAccuracy = seasonPFRefList[17].toDouble(),
                        gpsSearchMode = seasonPFRefList[18].toShort(),
                        registrationID = UtsApplication.getSharedData(context)
                            .getStringVar(R.string.registrationID)!!,
                        zone = UtsApplication.getSharedData(context)
                            .getStringVar(
                                R.string.station_zone,
                                UtsApplication.getSharedData(context)
                                    .getStringVar(R.string.defZone)
                            )!!,
                        mobileMake = Build.MANUFACTURER,
                        mobileModel = Build.MODEL,
                        sourceStationName1 = seasonMultiRenew.sourceStationName1,
                        sourceStationName2 = seasonMultiRenew.sourceStationName2,
                        sourceStationName3 = seasonMultiRenew.sourceStationName3,
                        destinationStationName1 = seasonMultiRenew.destinationStationName1,
                        destinationStationName2 = seasonMultiRenew.destinationStationName2,
                        destinationStationName3 = seasonMultiRenew.destinationStationName3,
                        tktType = seasonMultiRenew.ticketType,
                        via = seasonMultiRenew.via,
                        routeID = seasonMultiRenew.routeId.toLong(),
                        classCode = seasonMultiRenew.classCode,
                        trainType = seasonMultiRenew.trainType,
                        validFrom = seasonMultiRenew.validFrom,
                        dob = seasonMultiRenew.dob,
                        icardType = seasonMultiRenew.icardType.toShort(),
                        icardNumber = seasonMultiRenew.icardNumber,
                        name = seasonMultiRenew.name,
                        sex = seasonMultiRenew.sex,
                        address1 = seasonMultiRenew.address1,
                        address2 = seasonMultiRenew.address2,
                        address3 = seasonMultiRenew.address3,
                        pincode = seasonMultiRenew.pincode,
                        clusterID = seasonMultiRenew.clusterId.toInt(),
                        paymentMode = seasonMultiRenew.paymentMode,
                        server = seasonMultiRenew.server,
                        cpgTxnID = seasonMultiRenew.cpgTxnId,
                        bankReferenceNo = seasonMultiRenew.bankReferenceNo,
                        referenceID = seasonMultiRenew.referenceId,
                        paymentConfirmTime = seasonMultiRenew.paymentConfirmTime,
                        paymentStatus = seasonMultiRenew.paymentStatus.toInt(),
                        cpgErrorMessage = seasonMultiRenew.cpgErrorMessage,
                        bankDeductedAmount = BigDecimal(seasonMultiRenew.bankDeductedAmount),
                        gstPassengerName = seasonMultiRenew.gstPassengerName,
                        GstIN = seasonMultiRenew.gstin,
                        osType = seasonMultiRenew.osType,
                        notificationID = seasonMultiRenew.notificationId,
                        emergencyNo = seasonMultiRenew.emergencyNo,
                        bloodGroup = seasonMultiRenew.bloodGroup,
                        specialMedicalConc = seasonMultiRenew.specialMedicalConcession,
                        subsidyForgoPercentage = BigDecimal(seasonMultiRenew.subsidyForgoPercentage),
                        covidCertNo = seasonMultiRenew.covidCertificateNo.toLong(),
                        upassMob = seasonMultiRenew.upassMobileNo.toLong(),
                        covidCertName = seasonMultiRenew.covidCertificateUserName,
                        passID = seasonMultiRenew.passId,
                        validityFromType = seasonMultiRenew.validityFromType.toShort(),
                        txnReferenceID = seasonMultiRenew.txnReferenceID,
                        cpgResponseTime = seasonMultiRenew.cpgResponseTime,
                        paymentID = seasonMultiRenew.paymentID,
                        bankID = seasonMultiRenew.bankID.toInt(),
                        cardType = seasonMultiRenew.cardType,
                        cardProvider = seasonMultiRenew.cardProvider,
                        invoiceNo = seasonMultiRenew.invoiceNo,
                        cardNo = seasonMultiRenew.cardNo,
                        vpa = seasonMultiRenew.vpa,
                        cpgPayStatus = seasonMultiRenew.cpgStatus.toInt(),
                        rwalletMigrationFlag = seasonMultiRenew.rWalletMigrationFlag.toShort(),
                        chargeableAmount = BigDecimal(seasonMultiRenew.chargeableAmount),
                        bonusCreditAmount = BigDecimal(seasonMultiRenew.bonusCreditAmount),
                        bonusDebitAmount = BigDecimal(seasonMultiRenew.bonusDebitAmount),
                        rdsRefernceID = seasonMultiRenew.rdsReferenceID.toLong(),
                        appReferenceID = seasonMultiRenew.appReferenceID,
                        seasonType = SeasonPFType.RenewMulti.getValue(),
                        oldUTSNumber = seasonMultiRenew.oldUtsNumber,
                    )
                }
            }
            // Returned for a null ticket or an unmatched bookingType. It is a blank instance with
            // every default, so toJson on it still produces a complete object of empty strings and
            // zeros rather than failing.
            return  SeasonPFReferenceInput()
        }
    }

    fun toJson(): String {
        // A fresh Gson with default settings is built on each call. Default Gson omits null
        // values, but every property here is declared non-null.
        val gson = Gson()
        // Passing SeasonPFReferenceInput::class.java makes Gson reflect over this class's declared
        // fields.
        val data = gson.toJson(this,SeasonPFReferenceInput::class.java)
        return data
    }
}
