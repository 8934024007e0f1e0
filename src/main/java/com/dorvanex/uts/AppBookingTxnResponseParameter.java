/*
 * Mutable holder for the decrypted answer to a booking payment: fifteen text fields, each null
 * until its setter runs, with no constructor and no checks. Nine of them have getters. userId,
 * appCode, appSessionId, imei, appType and extra have setters only, so once stored they cannot be
 * read back through this class. fare and txnTime stay text, so any reader must parse them itself.
 */
package com.dorvanex.uts;

/**
 * The gateway page's answer to a booking payment, as AppBookingClient decrypts it.
 */
public class AppBookingTxnResponseParameter {
    private String userId;
    private String appCode;
    private String appSessionId;
    private String imei;
    private String fare;
    /**
     * This field is called utsTxnId here, while the request holder's field is txnId; its getter
     * and setter follow this name.
     */
    private String utsTxnId;
    private String appType;
    private String extra;
    private String cpgTxnId;
    private String bankTxnId;
    private String paymentOption;
    private String txnTime;
    /**
     * Kept apart from paymentStatus and enquiryStatus and not tied to them, so an error message
     * and a status can both be present; a reader must decide which one governs.
     */
    private String errorMessage;
    private String paymentStatus;
    private String enquiryStatus;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setAppSessionId(String appSessionId) {
        this.appSessionId = appSessionId;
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

    public String getUtsTxnId() {
        return utsTxnId;
    }

    public void setUtsTxnId(String utsTxnId) {
        this.utsTxnId = utsTxnId;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getCpgTxnId() {
        return cpgTxnId;
    }

    public void setCpgTxnId(String cpgTxnId) {
        this.cpgTxnId = cpgTxnId;
    }

    public String getBankTxnId() {
        return bankTxnId;
    }

    public void setBankTxnId(String bankTxnId) {
        this.bankTxnId = bankTxnId;
    }

    public String getPaymentOption() {
        return paymentOption;
    }

    public void setPaymentOption(String paymentOption) {
        this.paymentOption = paymentOption;
    }

    public String getTxnTime() {
        return txnTime;
    }

    public void setTxnTime(String txnTime) {
        this.txnTime = txnTime;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getEnquiryStatus() {
        return enquiryStatus;
    }

    public void setEnquiryStatus(String enquiryStatus) {
        this.enquiryStatus = enquiryStatus;
    }
}
