/*
 * Holds the fields of a login response as read-only properties, with numeric fields starting at 0
 * and text and nested fields at null. The setters are private and nothing in the class assigns
 * them, so a value differs from its default only when it is filled in reflectively.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems

class LoginResp {
    // Getters
    var respCode: Int = 0
        private set
    var respMessage: String? = null
        private set
    var userName: String? = null
        private set
    var sessionID: Int = 0
        private set
    var role: String? = null
        private set
    var paymentCode: String? = null
        private set
    var registrationID: String? = null
        private set
    var icardTypeID: Int = 0
        private set
    var icardNumber: String? = null
        private set
    var gender: String? = null
        private set
    var dob: String? = null
        private set
    var imei: String? = null
        private set
    var currentTime: String? = null
        private set
    var hcrCompleteTime: String? = null
        private set
    var oldTktShowTime: String? = null
        private set
    var isHcrHappend: String? = null
        private set
    var oldTktTypesShow: String? = null
        private set
    var healthCheckInterval: Int = 0
        private set
    var data: PaymentInfo? = null
        private set
    var sfAllowMode: String? = null
        private set
    var paramItems: List<ParamItem>? = null
        private set
    /**
     * Unlike the other fields this is a val with no setter at all, and its default of -1 differs
     * from the 0 used by the other Int fields.
     */
    val rwalletMigrationFlag: Int = -1

    /**
     * Lists every property except data and rwalletMigrationFlag, and prints any null field as the
     * text null.
     */
    override fun toString(): String {
        return "LoginResp(respCode=$respCode, respMessage=$respMessage, userName=$userName, " +
                "sessionID=$sessionID, role=$role, paymentCode=$paymentCode, " +
                "registrationID=$registrationID, icardTypeID=$icardTypeID, icardNumber=$icardNumber, " +
                "gender=$gender, dob=$dob, imei=$imei, currentTime=$currentTime, " +
                "hcrCompleteTime=$hcrCompleteTime, oldTktShowTime=$oldTktShowTime, " +
                "isHcrHappend=$isHcrHappend, oldTktTypesShow=$oldTktTypesShow, " +
                "healthCheckInterval=$healthCheckInterval, paramItems=$paramItems, " +
                "sfAllowMode=$sfAllowMode)"
    }
}
