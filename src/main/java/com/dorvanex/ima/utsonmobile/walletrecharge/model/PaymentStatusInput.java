/*
 * Builds the JSON body for a payment status request. The constructor takes the amount in rupees as
 * a decimal string and stores it as whole paise. getInput then writes appCode, appTxnId, amount
 * and a freshly made timestamp into one JSON string. setAmount skips the conversion, so it must be
 * given paise.
 */
package com.dorvanex.ima.utsonmobile.walletrecharge.model;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PaymentStatusInput {

    private String appCode;
    private String appTxnId;
    private String amount;

    /**
     * Double.valueOf throws on a null or non-numeric amount, so no object is built from bad input.
     * For example, "250.5" becomes 25050.0 and is stored as "25050".
     */
    public PaymentStatusInput(String appCode, String appTxnId, String amount) {
        this.appCode = appCode;
        this.appTxnId = appTxnId;

        // Rounded so that values like 19.99 are not truncated to 1998 paise
        long amountAfterMultiById100 = Math.round(100.0 * Double.valueOf(amount));
        String amountInPaise = String.valueOf(amountAfterMultiById100);

        this.amount = amountInPaise;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getAppTxnId() {
        return appTxnId;
    }

    public void setAppTxnId(String appTxnId) {
        this.appTxnId = appTxnId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Each call formats the current clock, so getInput stamps the time the JSON is built, not the
     * time the object was created.
     */
    public String getTimestamp() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
        return simpleDateFormat.format(new Date());
    }

    public String getInput() {

        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("appCode", getAppCode());
        jsonObject.addProperty("appTxnId", getAppTxnId());
        jsonObject.addProperty("amount", getAmount());
        jsonObject.addProperty("timestamp", getTimestamp());

        return jsonObject.toString();
    }
}
