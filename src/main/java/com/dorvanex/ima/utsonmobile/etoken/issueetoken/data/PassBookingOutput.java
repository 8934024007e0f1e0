/*
 * Maps the JSON reply of a pass booking onto fields through Gson, with each @SerializedName giving
 * the JSON key. The pass list screen reads the same shape back from stored JSON strings. Its
 * adapter shows the source and destination, and its click handler passes the object on to the
 * booked-pass screen. Keys absent from the JSON leave a field at its Java default: zero for the
 * numbers and null for the strings.
 */
package com.dorvanex.ima.utsonmobile.etoken.issueetoken.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable so a whole instance can be handed to another screen; every field is a String, int
 * or long, all of which serialize.
 */
public class PassBookingOutput implements Serializable {
    @SerializedName("respCode")
    @Expose
    private int respCode;

    @SerializedName("respMessage")
    @Expose
    private String respMessage;

    @SerializedName("mob")
    @Expose
    private long mob;
    @SerializedName("epassNo")
    @Expose
    private String epassNo;
    @SerializedName("epassDate")
    @Expose
    private String epassDate;
    /**
     * Kept as a String here although PassBookingInputs sends the slot as an int, so the reply
     * value is carried as received text without parsing.
     */
    @SerializedName("timeSlot")
    @Expose
    private String timeSlot;
    @SerializedName("source")
    @Expose
    private String source;
    @SerializedName("destination")
    @Expose
    private String destination;
    @SerializedName("psgnName")
    @Expose
    private String psgnName;
    /**
     * The JSON key is icardTypeID with a lower-case c, and Gson matches keys case-sensitively, so
     * the reply must use exactly this spelling for the field to be filled.
     */
    @SerializedName("icardTypeID")
    @Expose
    private int icardTypeID;
    @SerializedName("icardNo")
    @Expose
    private String icardNo;
    @SerializedName("epassColor")
    @Expose
    private String epassColor;
    @SerializedName("txnTime")
    @Expose
    private String txnTime;
    @SerializedName("epassType")
    @Expose
    private String epassType;

    /**
     * The three ret-prefixed fields stay null whenever the reply omits their keys, so any reader
     * must allow for null.
     */
    @SerializedName("retEpassNo")
    @Expose
    private String retEpassNo;
    @SerializedName("retTimeSlot")
    @Expose
    private String retTimeSlot;
    @SerializedName("retEpassColor")
    @Expose
    private String retEpassColor;

    /**
     * No-argument constructor that Gson can use to create the instance before setting fields from
     * the JSON.
     */
    public PassBookingOutput() { }

    public int getRespCode() {
        return respCode;
    }

    public void setRespCode(int respCode) {
        this.respCode = respCode;
    }

    public String getRespMessage() {
        return respMessage;
    }

    public void setRespMessage(String respMessage) {
        this.respMessage = respMessage;
    }

    public long getMob() {
        return mob;
    }

    public void setMob(long mob) {
        this.mob = mob;
    }

    public String getEpassNo() {
        return epassNo;
    }

    public void setEpassNo(String epassNo) {
        this.epassNo = epassNo;
    }

    public String getEpassDate() {
        return epassDate;
    }

    public void setEpassDate(String epassDate) {
        this.epassDate = epassDate;
    }

    public String getTimeSlot() {
        return timeSlot;
    }

    public void setTimeSlot(String timeSlot) {
        this.timeSlot = timeSlot;
    }

    /**
     * The list adapter trims this value before a station lookup, so it must be non-null for any
     * stored pass shown there.
     */
    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * The same non-null requirement as source applies here, because the adapter trims the
     * destination before its lookup.
     */
    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getPsgnName() {
        return psgnName;
    }

    public void setPsgnName(String psgnName) {
        this.psgnName = psgnName;
    }

    public int getIcardTypeID() {
        return icardTypeID;
    }

    public void setIcardTypeID(int icardTypeID) {
        this.icardTypeID = icardTypeID;
    }

    public String getIcardNo() {
        return icardNo;
    }

    public void setIcardNo(String icardNo) {
        this.icardNo = icardNo;
    }

    public String getEpassColor() {
        return epassColor;
    }

    public void setEpassColor(String epassColor) {
        this.epassColor = epassColor;
    }

    public String getTxnTime() {
        return txnTime;
    }

    public void setTxnTime(String txnTime) {
        this.txnTime = txnTime;
    }

    public String getEpassType() {
        return epassType;
    }

    public void setEpassType(String epassType) {
        this.epassType = epassType;
    }

    public String getRetEpassNo() {
        return retEpassNo;
    }

    public void setRetEpassNo(String retEpassNo) {
        this.retEpassNo = retEpassNo;
    }

    public String getRetTimeSlot() {
        return retTimeSlot;
    }

    public void setRetTimeSlot(String retTimeSlot) {
        this.retTimeSlot = retTimeSlot;
    }

    public String getRetEpassColor() {
        return retEpassColor;
    }

    public void setRetEpassColor(String retEpassColor) {
        this.retEpassColor = retEpassColor;
    }

    @Override
    public String toString() {
        // Prints every field, passenger name and card number included, in name=value form with
        // strings in single quotes.
        return "PassBookingOutput{" +
                "respCode=" + respCode +
                ", respMessage='" + respMessage + '\'' +
                ", mob=" + mob +
                ", epassNo='" + epassNo + '\'' +
                ", epassDate='" + epassDate + '\'' +
                ", timeSlot='" + timeSlot + '\'' +
                ", source='" + source + '\'' +
                ", destination='" + destination + '\'' +
                ", psgnName='" + psgnName + '\'' +
                ", icardTypeID=" + icardTypeID +
                ", icardNo='" + icardNo + '\'' +
                ", epassColor='" + epassColor + '\'' +
                ", txnTime='" + txnTime + '\'' +
                ", epassType='" + epassType + '\'' +
                ", retEpassNo='" + retEpassNo + '\'' +
                ", retTimeSlot='" + retTimeSlot + '\'' +
                ", retEpassColor='" + retEpassColor + '\'' +
                '}';
    }
}
