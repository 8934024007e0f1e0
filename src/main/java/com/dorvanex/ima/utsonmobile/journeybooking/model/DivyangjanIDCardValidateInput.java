/*
 * Holds the input for checking a Divyangjan ID card number as mutable fields with getters and
 * setters, and can join all of them into one '#'-separated string.
 */
package com.dorvanex.ima.utsonmobile.journeybooking.model;

/**
 * This class is used to set the Input Parameter to check the Validity
 * of Divyangjan ID Number.
 */
public class DivyangjanIDCardValidateInput {
    private String mobileNumber;
    private String IMEINumber;
    private String appCode;
    /**
     * This is a boxed Integer, so it stays null until it is set.
     */
    private Integer sessionID;
    private String iCardNumber;
    private String zone;

    public DivyangjanIDCardValidateInput() {
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setIMEINumber(String IMEINumber) {
        this.IMEINumber = IMEINumber;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setSessionID(Integer sessionID) {
        this.sessionID = sessionID;
    }

    public void setiCardNumber(String iCardNumber) {
        this.iCardNumber = iCardNumber;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getIMEINumber() {
        return IMEINumber;
    }

    public String getAppCode() {
        return appCode;
    }

    public Integer getSessionID() {
        return sessionID;
    }

    public String getiCardNumber() {
        return iCardNumber;
    }

    public String getZone() {
        return zone;
    }

    /**
     * Fields are joined in a fixed order: mobile, IMEI, app code, session, card, zone. Unset
     * fields appear as the text "null", and no escaping is done. For example, the values 98, 35,
     * A, 7, C1 and NR give "98#35#A#7#C1#NR".
     */
    public String getAllInputs() {
        return mobileNumber + "#" + IMEINumber + "#" + appCode +
                "#" + sessionID + "#" + iCardNumber + "#" +
                zone;
    }
}
