/*
 * Holds one response record that Gson maps to and from JSON through the @SerializedName keys, each
 * of which matches its Java field name. Callers read and change it only through plain getters and
 * setters, with no validation, so a string may be null and a number zero when the JSON lacks that
 * key. Value equality and hashing use the same fifteen fields, so instances can be compared or
 * kept in hash-based collections.
 */
package com.dorvanex.ima.utsonmobile.superfastsurcharge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class AllowedSSTickets {

    public String getSfAllowMode() {
        return sfAllowMode;
    }

    public void setSfAllowMode(String sfAllowMode) {
        this.sfAllowMode = sfAllowMode;
    }

    /**
     * sfAllowMode is mapped by Gson but is not part of equals or hashCode, so two objects that
     * differ only here compare equal and hash alike.
     */
    @SerializedName("sfAllowMode")
    @Expose
    private String sfAllowMode;

    /**
     * As a primitive, respCode stays 0 when the JSON has no such key, so an absent code cannot be
     * told apart from a real 0; the same holds for passenger, fare, distance and bookingMode.
     */
    @SerializedName("respCode")
    @Expose
    private int respCode;

    @SerializedName("respMessage")
    @Expose
    private String respMessage;

    @SerializedName("utsNumber")
    @Expose
    private String utsNumber;

    @SerializedName("passenger")
    @Expose
    private int passenger;

    @SerializedName("fare")
    @Expose
    private double fare;

    @SerializedName("classCode")
    @Expose
    private String classCode;

    @SerializedName("trainType")
    @Expose
    private String trainType;

    @SerializedName("tktType")
    @Expose
    private String tktType;

    @SerializedName("source")
    @Expose
    private String source;

    @SerializedName("destination")
    @Expose
    private String destination;

    @SerializedName("via")
    @Expose
    private String via;

    @SerializedName("txnTime")
    @Expose
    private String txnTime;

    @SerializedName("distance")
    @Expose
    private int distance;

    @SerializedName("bookingMode")
    @Expose
    private int bookingMode;

    @SerializedName("jrnyDate")
    @Expose
    private String jrnyDate;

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

    public String getUtsNumber() {
        return utsNumber;
    }

    public void setUtsNumber(String utsNumber) {
        this.utsNumber = utsNumber;
    }

    public int getPassenger() {
        return passenger;
    }

    public void setPassenger(int passenger) {
        this.passenger = passenger;
    }

    public double getFare() {
        return fare;
    }

    public void setFare(double fare) {
        this.fare = fare;
    }

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public String getTrainType() {
        return trainType;
    }

    public void setTrainType(String trainType) {
        this.trainType = trainType;
    }

    public String getTktType() {
        return tktType;
    }

    public void setTktType(String tktType) {
        this.tktType = tktType;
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
        return via;
    }

    public void setVia(String via) {
        this.via = via;
    }

    public String getTxnTime() {
        return txnTime;
    }

    public void setTxnTime(String txnTime) {
        this.txnTime = txnTime;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getBookingMode() {
        return bookingMode;
    }

    public void setBookingMode(int bookingMode) {
        this.bookingMode = bookingMode;
    }

    public String getJrnyDate() {
        return jrnyDate;
    }

    public void setJrnyDate(String jrnyDate) {
        this.jrnyDate = jrnyDate;
    }

    /**
     * Checks the primitive fields first, then the strings via Objects.equals, which treats two
     * nulls as equal. A field added here must also be added to hashCode, or equal objects could
     * get different hashes.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain AllowedSSTickets, which keeps equality symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        AllowedSSTickets that = (AllowedSSTickets) o;
        // Double.compare is used for fare because it agrees with the Double hash that Objects.hash
        // uses: 0.0 and -0.0 hash differently, and == would call them equal, breaking the equals
        // and hashCode contract.
        return respCode == that.respCode &&
                passenger == that.passenger &&
                Double.compare(that.fare, fare) == 0 &&
                distance == that.distance &&
                bookingMode == that.bookingMode &&
                Objects.equals(respMessage, that.respMessage) &&
                Objects.equals(utsNumber, that.utsNumber) &&
                Objects.equals(classCode, that.classCode) &&
                Objects.equals(trainType, that.trainType) &&
                Objects.equals(tktType, that.tktType) &&
                Objects.equals(source, that.source) &&
                Objects.equals(destination, that.destination) &&
                Objects.equals(via, that.via) &&
                Objects.equals(txnTime, that.txnTime) &&
                Objects.equals(jrnyDate, that.jrnyDate);
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes every value into a new array on each call; its field list matches the
        // one in equals exactly.
        return Objects.hash(respCode, respMessage, utsNumber, passenger, fare, classCode, trainType, tktType, source, destination, via, txnTime, distance, bookingMode, jrnyDate);
    }
}
