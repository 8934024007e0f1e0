/*
 * A serializable holder for the outcome of one recharge transaction: mobile number, two
 * transaction ids, amount, time, status code, balances before and after, application code, error
 * text and extra parameters. It only stores values through its getters and setters and prints them
 * in toString. It applies no validation, so any field may be null or zero.
 */
package com.dorvanex.uts;

import java.io.Serializable;
import java.util.Date;

public class TxnResponseParameter implements Serializable
{
	/**
	 * Java serialization rejects a stream whose class declares a different serialVersionUID, so
	 * keep this at 1 unless the field layout stops being compatible with already serialized
	 * objects.
	 */
	private static final long serialVersionUID = 1L;
    private String mobileNumber;
	private String utsTxnId;
	private String bankTxnId;
	private long amount;
	/**
	 * getTxnTime returns this exact Date instance and setTxnTime stores the caller's instance, so
	 * changes a caller makes to that Date also change this object.
	 */
	private Date txnTime;
	private int rechargeStatusCode;
	private long balanceBeforeRecharge;
	private long balanceAfterRecharge;
	private String applicationCode;
	private String errorMessage;
	private String extraParams;
	
	public String getMobileNumber() {
		return mobileNumber;
	}
	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}
	public String getUtsTxnId() {
		return utsTxnId;
	}
	public void setUtsTxnId(String utsTxnId) {
		this.utsTxnId = utsTxnId;
	}
	public String getBankTxnId() {
		return bankTxnId;
	}
	public void setBankTxnId(String bankTxnId) {
		this.bankTxnId = bankTxnId;
	}
	public long getAmount() {
		return amount;
	}
	public void setAmount(long amount) {
		this.amount = amount;
	}
	public Date getTxnTime() {
		return txnTime;
	}
	public void setTxnTime(Date txnTime) {
		this.txnTime = txnTime;
	}
	public int getRechargeStatusCode() {
		return rechargeStatusCode;
	}
	public void setRechargeStatusCode(int rechargeStatusCode) {
		this.rechargeStatusCode = rechargeStatusCode;
	}
	public long getBalanceBeforeRecharge() {
		return balanceBeforeRecharge;
	}
	public void setBalanceBeforeRecharge(long balanceBeforeRecharge) {
		this.balanceBeforeRecharge = balanceBeforeRecharge;
	}
	public long getBalanceAfterRecharge() {
		return balanceAfterRecharge;
	}
	public void setBalanceAfterRecharge(long balanceAfterRecharge) {
		this.balanceAfterRecharge = balanceAfterRecharge;
	}
	public String getApplicationCode() {
		return applicationCode;
	}
	public void setApplicationCode(String applicationCode) {
		this.applicationCode = applicationCode;
	}
	public String getErrorMessage() {
		return errorMessage;
	}
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	public String getExtraParams() {
		return extraParams;
	}
	public void setExtraParams(String extraParams) {
		this.extraParams = extraParams;
	}
	@Override
	public String toString() {
		// Every field is printed, including the mobile number and error message; null references
		// print as "null" and txnTime uses Date.toString in the default time zone.
		return "TxnResponseParameter [mobileNumber=" + mobileNumber + ", utsTxnId=" + utsTxnId + ", bankTxnId="
				+ bankTxnId + ", amount=" + amount + ", txnTime=" + txnTime + ", rechargeStatusCode="
				+ rechargeStatusCode + ", balanceBeforeRecharge=" + balanceBeforeRecharge + ", balanceAfterRecharge="
				+ balanceAfterRecharge + ", applicationCode=" + applicationCode + ", errorMessage=" + errorMessage
				+ ", extraParams=" + extraParams + "]";
	}
}
