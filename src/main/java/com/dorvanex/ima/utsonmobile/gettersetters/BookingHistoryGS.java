/*
 * Holds one booking-history record whose fields are filled from JSON through the Gson annotations.
 * It can be passed between Android components as a Parcelable. Every field is kept as a raw
 * String. Several getters clean up the value as it is read: blank or absent values are replaced
 * with a single space or with "0", and some values are trimmed. The Parcel constructor and
 * writeToParcel copy the raw fields in one fixed order, so the getter defaults are applied again
 * after each unparcel.
 */
package com.dorvanex.ima.utsonmobile.gettersetters;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class BookingHistoryGS implements Parcelable {

    @SerializedName("utsno")
    @Expose
    private String utsno;
    @SerializedName("cashReceived")
    @Expose
    private String cashReceived;
    @SerializedName("source")
    @Expose
    private String source;
    @SerializedName("destination")
    @Expose
    private String destination;
    @SerializedName("via")
    @Expose
    private String via;
    @SerializedName("adult")
    @Expose
    private String adult;
    @SerializedName("child")
    @Expose
    private String child;
    @SerializedName("classCode")
    @Expose
    private String classCode;
    @SerializedName("tktType")
    @Expose
    private String tktType;
    @SerializedName("trainType")
    @Expose
    private String trainType;
    @SerializedName("serviceTax")
    @Expose
    private String serviceTax;
    @SerializedName("bookingID")
    @Expose
    private String bookingID;
    @SerializedName("txnTime")
    @Expose
    private String txnTime;
    @SerializedName("routeID")
    @Expose
    private String routeID;
    @SerializedName("srcCode")
    @Expose
    private String srcCode;
    @SerializedName("desCode")
    @Expose
    private String desCode;
    @SerializedName("bookingType")
    @Expose
    private String bookingType;
    @SerializedName("orderBy")
    @Expose
    private String orderBy;
    @SerializedName("concessionCode")
    @Expose
    private String concessionCode;
    /**
     * The JSON key "IRCode" is capitalised, while the Java field name starts with a lowercase i.
     */
    @SerializedName("IRCode")
    @Expose
    private String iRCode;
    @SerializedName("jrnyDate")
    @Expose
    private String jrnyDate;
    @SerializedName("covidCertNo")
    @Expose
    private String covidCertNo;
    @SerializedName("covidCertName")
    @Expose
    private String covidCertName;
    @SerializedName("covidCertMob")
    @Expose
    private String covidCertMob;
    @SerializedName("passID")
    @Expose
    private String passID;
    @SerializedName("allowSfFlag")
    @Expose
    private String allowSfFlag;
    @SerializedName("sfAllowMode")
    @Expose
    private String sfAllowMode;

    /**
     * Takes all 27 fields positionally, in the same order as they are declared. Every argument is
     * a String, so swapping two arguments still compiles.
     */
    public BookingHistoryGS(String utsno, String cashReceived, String source, String destination, String via, String adult, String child, String classCode, String tktType, String trainType, String serviceTax, String bookingID, String txnTime, String routeID, String srcCode, String desCode, String bookingType, String orderBy, String concessionCode, String iRCode, String jrnyDate, String covidCertNo, String covidCertName, String covidCertMob, String passID, String allowSfFlag, String sfAllowMode) {
        this.utsno = utsno;
        this.cashReceived = cashReceived;
        this.source = source;
        this.destination = destination;
        this.via = via;
        this.adult = adult;
        this.child = child;
        this.classCode = classCode;
        this.tktType = tktType;
        this.trainType = trainType;
        this.serviceTax = serviceTax;
        this.bookingID = bookingID;
        this.txnTime = txnTime;
        this.routeID = routeID;
        this.srcCode = srcCode;
        this.desCode = desCode;
        this.bookingType = bookingType;
        this.orderBy = orderBy;
        this.concessionCode = concessionCode;
        this.iRCode = iRCode;
        this.jrnyDate = jrnyDate;
        this.covidCertNo = covidCertNo;
        this.covidCertName = covidCertName;
        this.covidCertMob = covidCertMob;
        this.passID = passID;
        this.allowSfFlag = allowSfFlag;
        this.sfAllowMode = sfAllowMode;
    }

    public String getUtsno() {
        return utsno;
    }

    public void setUtsno(String utsno) {
        this.utsno = utsno;
    }

    public String getCashReceived() {
        return cashReceived;
    }

    public void setCashReceived(String cashReceived) {
        this.cashReceived = cashReceived;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getVia() {
        // Returns a single space when the value is null, empty, only whitespace, or the literal
        // text "null" or "NULL". Otherwise it returns the trimmed value, so "  ABC " becomes
        // "ABC". The null check comes before trim, so a null value never reaches trim.
        if (Objects.equals(via, "null")||Objects.equals(via, "NULL")||via==null||via.trim().length()==0)return " ";
        return via.trim();
    }

    public void setVia(String via) {
        this.via = via;
    }

    public String getAdult() {
        return adult;
    }

    public void setAdult(String adult) {
        this.adult = adult;
    }

    public String getChild() {
        return child;
    }

    public void setChild(String child) {
        this.child = child;
    }

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public String getTktType() {
        // Uses the same rules as getVia: a missing, blank or "null"/"NULL" ticket type reads as "
        // ", and any other value is trimmed.
        if (Objects.equals(tktType, "null")||Objects.equals(tktType, "NULL")||tktType==null||tktType.trim().length()==0)return " ";
        return tktType.trim();
    }

    public void setTktType(String tktType) {
        this.tktType = tktType;
    }

    public String getTrainType() {
        return trainType;
    }

    public void setTrainType(String trainType) {
        this.trainType = trainType;
    }

    public String getServiceTax() {
        return serviceTax;
    }

    public void setServiceTax(String serviceTax) {
        this.serviceTax = serviceTax;
    }

    public String getBookingID() {
        return bookingID;
    }

    public void setBookingID(String bookingID) {
        this.bookingID = bookingID;
    }

    public String getTxnTime() {
        return txnTime;
    }

    public void setTxnTime(String txnTime) {
        this.txnTime = txnTime;
    }

    public String getRouteID() {
        return routeID;
    }

    public void setRouteID(String routeID) {
        this.routeID = routeID;
    }

    public String getSrcCode() {
        // TextUtils.isEmpty only catches null and length 0. A whitespace-only code such as "  "
        // falls through and is trimmed to an empty string, not to a space. The literal "null" is
        // not treated specially here, unlike in getVia.
        if(TextUtils.isEmpty(srcCode))
            return " ";
        return srcCode.trim();
    }

    public void setSrcCode(String srcCode) {
        this.srcCode = srcCode;
    }

    public String getDesCode() {
        // Follows the same rules as getSrcCode, applied to the destination code.
        if(TextUtils.isEmpty(desCode))
            return " ";
        return desCode.trim();
    }

    public void setDesCode(String desCode) {
        this.desCode = desCode;
    }

    public String getBookingType() {
        return bookingType;
    }

    public void setBookingType(String bookingType) {
        this.bookingType = bookingType;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getConcessionCode() {
        return concessionCode;
    }

    public void setConcessionCode(String concessionCode) {
        this.concessionCode = concessionCode;
    }

    public String getIRCode() {
        return iRCode;
    }

    public void setIRCode(String iRCode) {
        this.iRCode = iRCode;
    }

    public String getJrnyDate() {
        return jrnyDate;
    }

    public void setJrnyDate(String jrnyDate) {
        this.jrnyDate = jrnyDate;
    }

    public String getCovidCertNo() {
        // Returns "0" for null or whitespace-only values. Any other value is returned untrimmed,
        // so " 12 " stays " 12 ".
        if(covidCertNo == null || TextUtils.isEmpty(covidCertNo.trim()))
            return "0";
        return covidCertNo;
    }

    public void setCovidCertNo(String covidCertNo) {
        this.covidCertNo = covidCertNo;
    }

    public String getCovidCertName() {
        return covidCertName;
    }

    public void setCovidCertName(String covidCertName) {
        this.covidCertName = covidCertName;
    }

    public String getCovidCertMob() {
        // Returns "0" when the value is null or only whitespace. Any other value is returned
        // exactly as stored.
        if(covidCertMob == null || TextUtils.isEmpty(covidCertMob.trim()))
            return "0";
        return covidCertMob;
    }

    public void setCovidCertMob(String covidCertMob) {
        this.covidCertMob = covidCertMob;
    }

    public String getPassID() {
        return passID;
    }

    public void setPassID(String passID) {
        this.passID = passID;
    }

    public String getAllowSfFlag() {
        return allowSfFlag;
    }

    public void setAllowSfFlag(String allowSfFlag) {
        this.allowSfFlag = allowSfFlag;
    }

    public String getSfAllowMode() {
        // Returns "0" for null or blank values. A non-blank value is returned without trimming.
        if (sfAllowMode==null||sfAllowMode.trim().isEmpty())
            return "0";
        return sfAllowMode;
    }

    public void setSfAllowMode(String sfAllowMode) {
        this.sfAllowMode = sfAllowMode;
    }


    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field in one method without the other shifts every later field.
     */
    protected BookingHistoryGS(Parcel in) {
        utsno = in.readString();
        cashReceived = in.readString();
        source = in.readString();
        destination = in.readString();
        via = in.readString();
        adult = in.readString();
        child = in.readString();
        classCode = in.readString();
        tktType = in.readString();
        trainType = in.readString();
        serviceTax = in.readString();
        bookingID = in.readString();
        txnTime = in.readString();
        routeID = in.readString();
        srcCode = in.readString();
        desCode = in.readString();
        bookingType = in.readString();
        orderBy = in.readString();
        concessionCode = in.readString();
        iRCode = in.readString();
        jrnyDate = in.readString();
        covidCertNo = in.readString();
        covidCertName = in.readString();
        covidCertMob = in.readString();
        passID = in.readString();
        allowSfFlag = in.readString();
        sfAllowMode = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild instances and typed arrays from a Parcel. The
     * field must stay public, static and named CREATOR.
     */
    public static final Creator<BookingHistoryGS> CREATOR = new Creator<BookingHistoryGS>() {
        @Override
        public BookingHistoryGS createFromParcel(Parcel in) {
            return new BookingHistoryGS(in);
        }

        @Override
        public BookingHistoryGS[] newArray(int size) {
            return new BookingHistoryGS[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(utsno);
        dest.writeString(cashReceived);
        dest.writeString(source);
        dest.writeString(destination);
        dest.writeString(via);
        dest.writeString(adult);
        dest.writeString(child);
        dest.writeString(classCode);
        dest.writeString(tktType);
        dest.writeString(trainType);
        dest.writeString(serviceTax);
        dest.writeString(bookingID);
        dest.writeString(txnTime);
        dest.writeString(routeID);
        dest.writeString(srcCode);
        dest.writeString(desCode);
        dest.writeString(bookingType);
        dest.writeString(orderBy);
        dest.writeString(concessionCode);
        dest.writeString(iRCode);
        dest.writeString(jrnyDate);
        dest.writeString(covidCertNo);
        dest.writeString(covidCertName);
        dest.writeString(covidCertMob);
        dest.writeString(passID);
        dest.writeString(allowSfFlag);
        dest.writeString(sfAllowMode);
    }
}
