/*
 * Holds every value of a single-route season renewal request and turns it into one '#'-joined
 * string that is encrypted and sent over HTTP. The companion's bookSeasonRenewSingleRoute is the
 * entry point. It calls toHashSeparatedString on the input, passes that to Encryption.urlEncrypt
 * with a key from the application's shared data, appends the result to a URL built from two Utils
 * lookups, and hands the URL to HelpingClass.HttpAsyncTask. The same object also round-trips
 * through Gson via toJson and fromJson, and getSavedBooking wraps it for saving. equals and
 * hashCode are written out by hand over all of the constructor properties, so a new property has
 * to be added to both, in the same order.
 */
package com.dorvanex.ima.utsonmobile.booking.models.inputs

import androidx.appcompat.app.AppCompatActivity

import valretro.`in`.org.cris.com.valretro.Utils

import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.google.gson.Gson
import com.squareup.moshi.JsonClass

/**
 * Moshi's code generator builds a JSON adapter from this annotation. With a generated adapter, a
 * missing key for a defaulted property such as cpgResponseTime takes its default "0", while a
 * missing key for a non-null property with no default makes parsing fail. Every property is a
 * non-null var, so values can be changed after construction, which also changes what
 * toHashSeparatedString, equals and hashCode produce.
 */
@JsonClass(generateAdapter = true)
data class SeasonSingleRenew(
    var mobileNumber: String,
    var imei: String,
    var applicationCode: String,
    var sessionId: String,
    var sourceStation: String,
    var destinationStation: String,
    var via: String,
    var routeId: String,
    var classCode: String,
    var trainType: String,
    var ticketType: String,
    var clusterId: String,
    var validFrom: String,
    var dob: String,
    var oldUtsNumber: String,
    var icardType: String,
    var icardNumber: String,
    var name: String,
    var sex: String,
    var address1: String,
    var address2: String,
    var address3: String,
    var pincode: String,
    var fare: String,
    var paymentCode: String,
    var server: String,
    var bookingMode: String,
    var paymentMode: String,
    var cpgTxnId: String,
    var bankReferenceNo: String,
    var referenceId: String,
    var paymentConfirmTime: String,
    var paymentStatus: String,
    var cpgErrorMessage: String,
    var bankDeductedAmount: String,
    var gstPassengerName: String,
    var gstin: String,
    var registrationId: String,
    var sourceStationName: String,
    var destinationStationName: String,
    var zone: String,
    var osType: String,
    var notificationId: String,
    var emergencyNo: String,
    var bloodGroup: String,
    var specialMedicalConcession: String,
    var subsidyForgoPercentage: String,
    var covidCertificateNo: String,
    var upassMobileNo: String,
    var covidCertificateUserName: String,
    var passId: String,
    var validityFromType: String,
    var latitude: Double,
    var longitude: Double,
    var deviceAccuracy: Double,
    var passengerSpeed: Double,
    var mobileMake: String,
    var mobileModel: String,
    var txnReferenceID: String,
    var cpgResponseTime: String = "0",
    var paymentID: String = "0",
    var bankID: String = "0",
    var cardType: String = "0",
    var cardProvider: String = "0",
    var invoiceNo: String = "0",
    var cardNo: String = "0",
    var vpa: String = "0",
    var cpgStatus: String = "0",
    var rWalletMigrationFlag: String,
    var chargeableAmount: String,
    var bonusCreditAmount: String,
    var bonusDebitAmount: String,
    var tktTypeID: String,
    var rdsReferenceID: String,
    var appReferenceID: String
) : TicketBooking() {

    companion object {

        /**
         * Sends one renewal and reports back through response with whatever result, reason code
         * and error message HttpAsyncTask delivers; nothing here parses or checks them. The input
         * should be fully populated, since every field except clusterId goes into the payload. The
         * context supplies both the string resources and the shared data that holds the key.
         */
        fun bookSeasonRenewSingleRoute(
            context: AppCompatActivity,
            input: SeasonSingleRenew,
            response: (response: String?, reason: Int, errorMsg: String?) -> Unit
        ) {
            // The payload is the positional '#'-joined string, not JSON. The key is read from
            // shared data under R.string.global_e_key on each call, so it is whatever value is
            // stored there at the moment of sending.
            val encryptedBooking = Encryption.urlEncrypt(
                input.toHashSeparatedString(),
                UtsApplication.getSharedData(context).getStringVar(R.string.global_e_key)
            )
            // The lambda relays the three callback values to the caller unchanged. The URL is the
            // "URLpfseason" value followed by the "pass_renew_single_route" value, each looked up
            // for the app type in R.string.appType, with the encrypted payload appended directly
            // and no separator added here.
            HelpingClass.HttpAsyncTask(context, 3, "", null) { result, reason, errorMsg ->
                response(result, reason, errorMsg)
            }.execute(
                Utils().getValueFromKey("URLpfseason", context.getString(R.string.appType)) +
                        Utils().getValueFromKey(
                            "pass_renew_single_route",
                            context.getString(R.string.appType)
                        ) +
                        encryptedBooking
            )
        }
    }

    // Builds a new instance from JSON with Gson's reflection. The receiver's own fields are never
    // read, so any instance can make the call. Text produced by toJson parses back here because
    // both sides use a default Gson.
    fun fromJson(json: String): SeasonSingleRenew {
        return Gson().fromJson(json, SeasonSingleRenew::class.java)
    }

    // A default Gson writes the backing fields of this object, including any declared in
    // TicketBooking, and the four Double fields come out as JSON numbers.
    fun toJson(): String {
        return Gson().toJson(this)
    }

    // Pairs this object with BookingType.SEASON_SINGLE_RENEW, so the SaveBooking records which
    // kind of booking its data is.
    fun getSavedBooking(): SaveBooking {
        return SaveBooking(bookingData = this, bookingType = BookingType.SEASON_SINGLE_RENEW)
    }

    // Because it is declared explicitly, this replaces the data class's generated equals. The
    // first two checks handle the same reference and any argument that is not a SeasonSingleRenew,
    // null included. After that, properties are compared in declaration order and the first
    // mismatch returns false.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeasonSingleRenew) return false

        if (mobileNumber != other.mobileNumber) return false
        if (imei != other.imei) return false
        if (applicationCode != other.applicationCode) return false
        if (sessionId != other.sessionId) return false
        if (sourceStation != other.sourceStation) return false
        if (destinationStation != other.destinationStation) return false
        if (via != other.via) return false
        if (routeId != other.routeId) return false
        if (classCode != other.classCode) return false
        if (trainType != other.trainType) return false
        if (ticketType != other.ticketType) return false
        if (clusterId != other.clusterId) return false
        if (validFrom != other.validFrom) return false
        if (dob != other.dob) return false
        if (oldUtsNumber != other.oldUtsNumber) return false
        if (icardType != other.icardType) return false
        if (icardNumber != other.icardNumber) return false
        if (name != other.name) return false
        if (sex != other.sex) return false
        if (address1 != other.address1) return false
        if (address2 != other.address2) return false
        if (address3 != other.address3) return false
        if (pincode != other.pincode) return false
        if (fare != other.fare) return false
        if (paymentCode != other.paymentCode) return false
        if (server != other.server) return false
        if (bookingMode != other.bookingMode) return false
        if (paymentMode != other.paymentMode) return false
        if (cpgTxnId != other.cpgTxnId) return false
        if (bankReferenceNo != other.bankReferenceNo) return false
        if (referenceId != other.referenceId) return false
        if (paymentConfirmTime != other.paymentConfirmTime) return false
        if (paymentStatus != other.paymentStatus) return false
        if (cpgErrorMessage != other.cpgErrorMessage) return false
        if (bankDeductedAmount != other.bankDeductedAmount) return false
        if (gstPassengerName != other.gstPassengerName) return false
        if (gstin != other.gstin) return false
        if (registrationId != other.registrationId) return false
        if (sourceStationName != other.sourceStationName) return false
        if (destinationStationName != other.destinationStationName) return false
        if (zone != other.zone) return false
        if (osType != other.osType) return false
        if (notificationId != other.notificationId) return false
        if (emergencyNo != other.emergencyNo) return false
        if (bloodGroup != other.bloodGroup) return false
        if (specialMedicalConcession != other.specialMedicalConcession) return false
        if (subsidyForgoPercentage != other.subsidyForgoPercentage) return false
        if (covidCertificateNo != other.covidCertificateNo) return false
        if (upassMobileNo != other.upassMobileNo) return false
        if (covidCertificateUserName != other.covidCertificateUserName) return false
        if (passId != other.passId) return false
        if (validityFromType != other.validityFromType) return false
        // The Double fields use compareTo rather than ==, which gives a total ordering. Two NaN
        // latitudes count as equal, while 0.0 and -0.0 do not, since 0.0.compareTo(-0.0) is 1.
        // This matches Double.hashCode, which also treats every NaN alike and separates 0.0 from
        // -0.0.
        if (latitude.compareTo(other.latitude) != 0) return false
        if (longitude.compareTo(other.longitude) != 0) return false
        if (deviceAccuracy.compareTo(other.deviceAccuracy) != 0) return false
        if (passengerSpeed.compareTo(other.passengerSpeed) != 0) return false
        if (mobileMake != other.mobileMake) return false
        if (mobileModel != other.mobileModel) return false
        if (txnReferenceID != other.txnReferenceID) return false
        // The defaulted payment fields are still compared, so an object built without them equals
        // one where each was set explicitly to "0".
        if (cpgResponseTime != other.cpgResponseTime) return false
        if (paymentID != other.paymentID) return false
        if (bankID != other.bankID) return false
        if (cardType != other.cardType) return false
        if (cardProvider != other.cardProvider) return false
        if (invoiceNo != other.invoiceNo) return false
        if (cardNo != other.cardNo) return false
        if (vpa != other.vpa) return false
        if (cpgStatus != other.cpgStatus) return false
        if (rWalletMigrationFlag != other.rWalletMigrationFlag) return false
        if (chargeableAmount != other.chargeableAmount) return false
        if (bonusCreditAmount != other.bonusCreditAmount) return false
        if (bonusDebitAmount != other.bonusDebitAmount) return false
        if (tktTypeID != other.tktTypeID) return false
        if (rdsReferenceID != other.rdsReferenceID) return false
        if (appReferenceID != other.appReferenceID) return false

        return true
    }

    // Folds each property's hash with a multiplier of 31, in the same order as equals, so equal
    // objects get equal hashes. Int arithmetic wraps silently on overflow. For example, if
    // mobileNumber hashed to 2 and imei to 5, the result after the second step is 31*2+5 = 67.
    // Because the fields are vars, changing one after the object is stored in a hash-based set or
    // map changes its hash, and the object can no longer be found there.
    override fun hashCode(): Int {
        var result = mobileNumber.hashCode()
        result = 31 * result + imei.hashCode()
        result = 31 * result + applicationCode.hashCode()
        result = 31 * result + sessionId.hashCode()
        result = 31 * result + sourceStation.hashCode()
        result = 31 * result + destinationStation.hashCode()
        result = 31 * result + via.hashCode()
        result = 31 * result + routeId.hashCode()
        result = 31 * result + classCode.hashCode()
        result = 31 * result + trainType.hashCode()
        result = 31 * result + ticketType.hashCode()
        result = 31 * result + clusterId.hashCode()
        result = 31 * result + validFrom.hashCode()
        result = 31 * result + dob.hashCode()
        result = 31 * result + oldUtsNumber.hashCode()
        result = 31 * result + icardType.hashCode()
        result = 31 * result + icardNumber.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + sex.hashCode()
        result = 31 * result + address1.hashCode()
        result = 31 * result + address2.hashCode()
        result = 31 * result + address3.hashCode()
        result = 31 * result + pincode.hashCode()
        result = 31 * result + fare.hashCode()
        result = 31 * result + paymentCode.hashCode()
        result = 31 * result + server.hashCode()
        result = 31 * result + bookingMode.hashCode()
        result = 31 * result + paymentMode.hashCode()
        result = 31 * result + cpgTxnId.hashCode()
        result = 31 * result + bankReferenceNo.hashCode()
        result = 31 * result + referenceId.hashCode()
        result = 31 * result + paymentConfirmTime.hashCode()
        result = 31 * result + paymentStatus.hashCode()
        result = 31 * result + cpgErrorMessage.hashCode()
        result = 31 * result + bankDeductedAmount.hashCode()
        result = 31 * result + gstPassengerName.hashCode()
        result = 31 * result + gstin.hashCode()
        result = 31 * result + registrationId.hashCode()
        result = 31 * result + sourceStationName.hashCode()
        result = 31 * result + destinationStationName.hashCode()
        result = 31 * result + zone.hashCode()
        result = 31 * result + osType.hashCode()
        result = 31 * result + notificationId.hashCode()
        result = 31 * result + emergencyNo.hashCode()
        result = 31 * result + bloodGroup.hashCode()
        result = 31 * result + specialMedicalConcession.hashCode()
        result = 31 * result + subsidyForgoPercentage.hashCode()
        result = 31 * result + covidCertificateNo.hashCode()
        result = 31 * result + upassMobileNo.hashCode()
        result = 31 * result + covidCertificateUserName.hashCode()
        result = 31 * result + passId.hashCode()
        result = 31 * result + validityFromType.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + deviceAccuracy.hashCode()
        result = 31 * result + passengerSpeed.hashCode()
        result = 31 * result + mobileMake.hashCode()
        result = 31 * result + mobileModel.hashCode()
        result = 31 * result + txnReferenceID.hashCode()
        result = 31 * result + cpgResponseTime.hashCode()
        result = 31 * result + paymentID.hashCode()
        result = 31 * result + bankID.hashCode()
        result = 31 * result + cardType.hashCode()
        result = 31 * result + cardProvider.hashCode()
        result = 31 * result + invoiceNo.hashCode()
        result = 31 * result + cardNo.hashCode()
        result = 31 * result + vpa.hashCode()
        result = 31 * result + cpgStatus.hashCode()
        result = 31 * result + rWalletMigrationFlag.hashCode()
        result = 31 * result + chargeableAmount.hashCode()
        result = 31 * result + bonusCreditAmount.hashCode()
        result = 31 * result + bonusDebitAmount.hashCode()
        result = 31 * result + tktTypeID.hashCode()
        result = 31 * result + rdsReferenceID.hashCode()
        // appReferenceID is folded in last. A new property belongs in equals and here, and in
        // toHashSeparatedString at whatever position the payload needs.
        result = 31 * result + appReferenceID.hashCode()
        return result
    }

    // clusterId is not part of the serialized request string
    fun toHashSeparatedString(): String {
        // Fields are joined purely by position, so the order here is the payload format: moving
        // one line shifts every later field. An empty value leaves two '#' side by side; for
        // example, destinationStation "A", an empty via and routeId "R" give "A##R". A value that
        // itself contains '#' cannot be told apart from a separator in the result. Doubles are
        // written with Kotlin's toString, so a latitude of 19.0 appears as "19.0" and 0.0001
        // appears as "1.0E-4". The defaulted payment fields appear as "0" unless they were set.
        return mobileNumber +
                '#' +
                imei +
                '#' +
                applicationCode +
                '#' +
                sessionId +
                '#' +
                sourceStation +
                '#' +
                destinationStation +
                '#' +
                via +
                '#' +
                routeId +
                '#' +
                classCode +
                '#' +
                trainType +
                '#' +
                ticketType +
                '#' +
                validFrom +
                '#' +
                dob +
                '#' +
                oldUtsNumber +
                '#' +
                icardType +
                '#' +
                icardNumber +
                '#' +
                name +
                '#' +
                sex +
                '#' +
                address1 +
                '#' +
                address2 +
                '#' +
                address3 +
                '#' +
                pincode +
                '#' +
                fare +
                '#' +
                paymentCode +
                '#' +
                server +
                '#' +
                bookingMode +
                '#' +
                paymentMode +
                '#' +
                cpgTxnId +
                '#' +
                bankReferenceNo +
                '#' +
                referenceId +
                '#' +
                paymentConfirmTime +
                '#' +
                paymentStatus +
                '#' +
                cpgErrorMessage +
                '#' +
                bankDeductedAmount +
                '#' +
                gstPassengerName +
                '#' +
                gstin +
                '#' +
                registrationId +
                '#' +
                sourceStationName +
                '#' +
                destinationStationName +
                '#' +
                zone +
                '#' +
                osType +
                '#' +
                notificationId +
                '#' +
                emergencyNo +
                '#' +
                bloodGroup +
                '#' +
                specialMedicalConcession +
                '#' +
                subsidyForgoPercentage +
                '#' +
                covidCertificateNo +
                '#' +
                upassMobileNo +
                '#' +
                covidCertificateUserName +
                '#' +
                passId +
                '#' +
                validityFromType +
                '#' +
                latitude +
                '#' +
                longitude +
                '#' +
                deviceAccuracy +
                '#' +
                passengerSpeed +
                '#' +
                mobileMake +
                '#' +
                mobileModel +
                '#' +
                txnReferenceID +
                '#' +
                cpgResponseTime +
                '#' +
                paymentID +
                '#' +
                bankID +
                '#' +
                cardType +
                '#' +
                cardProvider +
                '#' +
                invoiceNo +
                '#' +
                cardNo +
                '#' +
                vpa +
                '#' +
                cpgStatus +
                '#' +
                rWalletMigrationFlag +
                '#' +
                chargeableAmount +
                '#' +
                bonusCreditAmount +
                '#' +
                bonusDebitAmount +
                '#' +
                tktTypeID +
                '#' +
                rdsReferenceID +
                '#' +
                appReferenceID
    }
}
