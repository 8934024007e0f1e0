/*
 * Plain mutable holder for a booking payment request: eight text fields with getters and setters,
 * no constructor and no checks. A field not set before it is read gives null, because nothing here
 * fills defaults. Every value, fare included, is kept as the caller formatted it.
 */
package com.dorvanex.uts;

/**
 * The fields of a booking payment request to the gateway page (AppBookingClient encrypts them).
 */
public class AppBookingRequestParameter {
    private String userId;
    private String appCode;
    private String appSessionId;
    private String imei;
    /**
     * Text, so no numeric check, rounding or scale is applied here.
     */
    private String fare;
    private String txnId;
    private String appType;
    private String extra;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getAppSessionId() {
        return appSessionId;
    }

    public void setAppSessionId(String appSessionId) {
        this.appSessionId = appSessionId;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getFare() {
        return fare;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }

    public String getTxnId() {
        return txnId;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
