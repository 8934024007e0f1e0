/*
 * Holds one row of the wallet recharge history reply and exposes it read-only: there are getters
 * but no setters or constructor. The fields are filled by deserialisation, and a key missing from
 * the reply leaves its field null, or 0 for respCode. Amounts, balances and times stay text, and
 * the adapter shows them as received.
 */
package com.dorvanex.ima.utsonmobile.walletrecharge.rwallet.rechargehistory;

/**
 * One wallet recharge as the recharge history reply lists it (Gson model, keys as the fields).
 */
public class RechargeHistory {
    private int respCode;
    private String respMessage;
    private String txnReferenceID;
    private String txnTime;
    private String creditTime;
    private String amount;
    private String previousBalance;
    private String bankCode;
    private String bankReferenceID;
    private String status;
    /**
     * A null or empty remark hides both remark views in the adapter row.
     */
    private String remark;

    public int getRespCode() {
        return respCode;
    }

    public String getRespMessage() {
        return respMessage;
    }

    public String getTxnReferenceID() {
        return txnReferenceID;
    }

    public String getTxnTime() {
        return txnTime;
    }

    public String getCreditTime() {
        return creditTime;
    }

    public String getAmount() {
        return amount;
    }

    public String getPreviousBalance() {
        return previousBalance;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankReferenceID() {
        return bankReferenceID;
    }

    public String getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }
}
