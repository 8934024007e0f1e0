/*
 * Holds the details of one ticket shown for cancellation. It covers the stations, passenger
 * counts, class, type, fare, ticket number, dates, payment and concession data, together with the
 * CancelTicket model object. All values arrive through one constructor, and most have a matching
 * setter. The two concession getters turn the literal text "null" into a single space for display.
 */
package com.dorvanex.ima.utsonmobile.gettersetters;

import com.dorvanex.ima.utsonmobile.mainmenuitems.models.CancelTicket;

public class CancelTicketGS {

    /**
     * These values are stored as passed in. Apart from the concession fields, no getter changes
     * them.
     */
    private String Src_Stn, Dstn_Stn, Via, mAdult, mChild, Tktclass, TktType, TrainType, Fare, Utsno, Date,paymentCode,sourceCode,journeyDate;
    /**
     * Kept as a byte, unlike the String fields around it.
     */
    private byte idCardFlag;
    private String concessionFormNo,concessionCode;

    /**
     * The CancelTicket object passed in with the other values, kept alongside them and available
     * through its own getter and setter.
     */
    private CancelTicket cancelTicket;

    public String getSrc_Stn() {
        return Src_Stn;
    }

    public void setSrc_Stn(String src_Stn) {
        Src_Stn = src_Stn;
    }

    public String getDstn_Stn() {
        return Dstn_Stn;
    }

    public void setDstn_Stn(String dstn_Stn) {
        Dstn_Stn = dstn_Stn;
    }

    public String getVia() {
        return Via;
    }

    public void setVia(String via) {
        Via = via;
    }

    public String getTktclass() {
        return Tktclass;
    }

    public void setTktclass(String tktclass) {
        Tktclass = tktclass;
    }

    public String getTktType() {
        return TktType;
    }

    public void setTktType(String tktType) {
        TktType = tktType;
    }

    public String getTrainType() {
        return TrainType;
    }

    public void setTrainType(String trainType) {
        TrainType = trainType;
    }
    public String getJourneyDate() {
        return journeyDate;
    }

    public void setJourneyDate(String journeyDate) {
        this.journeyDate = journeyDate;
    }
    public byte getIdCardFlag() {
        return idCardFlag;
    }

    public void setIdCardFlag(byte idCardFlag) {
        this.idCardFlag = idCardFlag;
    }
    public String getConcessionFormNo() {
        // Returns a single space when the stored text is "null". Because equals is called on the
        // field itself, the field must be non-null or this throws a NullPointerException.
        return concessionFormNo.equals("null")?" ":concessionFormNo;
    }

    public void setConcessionFormNo(String concessionFormNo) {
        this.concessionFormNo = concessionFormNo;
    }

    public String getConcessionCode() {
        // Same rule as getConcessionFormNo: "null" reads as " ", and the field must not be null.
        return concessionCode.equals("null")?" ":concessionCode;
    }

    public void setConcessionCode(String concessionCode) {
        this.concessionCode = concessionCode;
    }

    public String getAdult() {
        return mAdult;
    }

    public void setAdult(String adult) {
        mAdult = adult;
    }

    public String getChild() {
        return mChild;
    }

    public void setChild(String child) {
        mChild = child;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public String getUtsno() {
        return Utsno;
    }

    public void setUtsno(String utsno) {
        Utsno = utsno;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getFare() {
        return Fare;
    }

    public void setFare(String fare) {
        Fare = fare;
    }

    /**
     * There is no setter for this field, so only the constructor sets it.
     */
    public String getSourceCode() {
        return sourceCode;
    }

    /**
     * The argument order differs from the field order: fare comes before adult, and the concession
     * values and CancelTicket come last. Utsno and Date are parameters with the same names as
     * fields, so they must be assigned through this.
     */
    public CancelTicketGS(String src_Stn, String dstn_Stn, String via, String fare,String adult, String child, String tktclass, String tkttype, String traintype, String Utsno, String Date, String paymentCode, String sourceCode, String journeyDate, byte idCardFlag, String concessionFormNo, String concessionCode, CancelTicket cancelTicket) {
        Src_Stn = src_Stn;
        Dstn_Stn = dstn_Stn;
        Via = via;
        mAdult = adult;
        mChild = child;
        Tktclass = tktclass;
        TktType = tkttype;
        TrainType = traintype;
        Fare = fare;
        this.Utsno = Utsno;
        this.Date = Date;
        this.paymentCode = paymentCode;
        this.sourceCode = sourceCode;
        this.journeyDate = journeyDate;
        this.idCardFlag = idCardFlag;
        this.concessionFormNo = concessionFormNo;
        this.concessionCode = concessionCode;
        this.cancelTicket = cancelTicket;
    }

    public CancelTicket getCancelTicket() {
        return cancelTicket;
    }

    public void setCancelTicket(CancelTicket cancelTicket) {
        this.cancelTicket = cancelTicket;
    }
}
