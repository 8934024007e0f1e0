/*
 * Plain mutable holder for a wallet recharge request: eight text fields with getters and setters,
 * no constructor and no checks, so a field not set before it is read stays null. Unlike the
 * booking request it has no fare or transaction ID, but carries a registration ID and three
 * generic extras.
 */
package com.dorvanex.uts;

/**
 * The fields of a wallet recharge request to the gateway page (PaymentClient, WalletRechargeClient encrypt them).
 */
public class AppTxnRequestParameter {
    private String userId;
    private String appCode;
    private String appSessionId;
    private String imei;
    private String registrationId;
    /**
     * The three extras carry no meaning fixed by this class; each holds whatever the caller sets
     * and stays null otherwise.
     */
    private String extra1;
    private String extra2;
    private String extra3;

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

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public String getExtra1() {
        return extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    public String getExtra3() {
        return extra3;
    }

    public void setExtra3(String extra3) {
        this.extra3 = extra3;
    }
}
