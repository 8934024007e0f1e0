/*
 * Holds the rule values returned for a concession check, filled by Gson from the JSON keys named
 * in each @SerializedName. Every numeric field is a boxed Integer, so a key missing from the
 * response stays null rather than becoming 0, and the getters pass that null straight through.
 * Some flag-like values arrive as Strings (escortMandatory, childAllowed, debitable) and others as
 * Integers (reservationFlag, returnMandatory, icardFlag), so each must be compared using its
 * declared type. The class adds no checks or defaults, and every accessor is a plain read or
 * write.
 */
package com.dorvanex.ima.utsonmobile.remote.remote.outputmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValConcOutput {
    /**
     * Boxed, so a value that was not sent (null) can be told apart from an explicit 0; unboxing it
     * into an int without a null check throws NullPointerException.
     */
    @SerializedName("minDistance")
    @Expose
    private Integer minDistance;
    @SerializedName("escortMandatory")
    @Expose
    private String escortMandatory;
    @SerializedName("minAge")
    @Expose
    private Integer minAge;
    @SerializedName("maxAge")
    @Expose
    private Integer maxAge;
    @SerializedName("childAllowed")
    @Expose
    private String childAllowed;
    @SerializedName("maxPassenger")
    @Expose
    private Integer maxPassenger;
    @SerializedName("jrnyAllowed")
    @Expose
    private Integer jrnyAllowed;
    @SerializedName("formNo")
    @Expose
    private String formNo;
    @SerializedName("respCode")
    @Expose
    private Integer respCode;
    @SerializedName("respMessage")
    @Expose
    private String respMessage;
    @SerializedName("debitable")
    @Expose
    private String debitable;
    @SerializedName("minPassenger")
    @Expose
    private Integer minPassenger;
    /**
     * maxReturnDays, reservationFlag and returnMandatory are all nullable, so a caller that needs
     * a default has to supply it itself.
     */
    @SerializedName("maxReturnDays")
    @Expose
    private Integer maxReturnDays;
    @SerializedName("reservationFlag")
    @Expose
    private Integer reservationFlag;
    @SerializedName("returnMandatory")
    @Expose
    private Integer returnMandatory;
    @SerializedName("ordTrain")
    @Expose
    private String ordTrain;
    @SerializedName("icardFlag")
    @Expose
    private Integer icardFlag;

    public Integer getRespCode() {
        // Returns null when the response had no respCode, so a comparison such as getRespCode() ==
        // 0 auto-unboxes and throws instead of simply evaluating to false.
        return respCode;
    }

    public void setRespCode(Integer respCode) {
        this.respCode = respCode;
    }

    public String getRespMessage() {
        return respMessage;
    }

    public void setRespMessage(String respMessage) {
        this.respMessage = respMessage;
    }

    public String getDebitable() {
        return debitable;
    }

    public void setDebitable(String debitable) {
        this.debitable = debitable;
    }

    public String getChildAllowed() {
        return childAllowed;
    }

    public void setChildAllowed(String childAllowed) {
        this.childAllowed = childAllowed;
    }

    public Integer getMinDistance() {
        return minDistance;
    }

    public void setMinDistance(Integer minDistance) {
        this.minDistance = minDistance;
    }

    public String getEscortMandatory() {
        return escortMandatory;
    }

    public void setEscortMandatory(String escortMandatory) {
        this.escortMandatory = escortMandatory;
    }

    public Integer getMinAge() {
        return minAge;
    }

    public void setMinAge(Integer minAge) {
        this.minAge = minAge;
    }

    public Integer getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(Integer maxAge) {
        this.maxAge = maxAge;
    }

    public Integer getMinPassenger() {
        return minPassenger;
    }

    public void setMinPassenger(Integer minPassenger) {
        this.minPassenger = minPassenger;
    }

    public Integer getMaxPassenger() {
        return maxPassenger;
    }

    public void setMaxPassenger(Integer maxPassenger) {
        this.maxPassenger = maxPassenger;
    }

    public Integer getJrnyAllowed() {
        return jrnyAllowed;
    }

    public void setJrnyAllowed(Integer jrnyAllowed) {
        this.jrnyAllowed = jrnyAllowed;
    }

    public String getFormNo() {
        return formNo;
    }

    public void setFormNo(String formNo) {
        this.formNo = formNo;
    }

    public Integer getReturnMandatory() {
        return returnMandatory;
    }

    public void setReturnMandatory(Integer returnMandatory) {
        this.returnMandatory = returnMandatory;
    }

    public Integer getMaxReturnDays() {
        return maxReturnDays;
    }

    public void setMaxReturnDays(Integer maxReturnDays) {
        this.maxReturnDays = maxReturnDays;
    }

    public String getOrdTrain() {
        return ordTrain;
    }

    public void setOrdTrain(String ordTrain) {
        this.ordTrain = ordTrain;
    }

    public Integer getIcardFlag() {
        return icardFlag;
    }

    public void setIcardFlag(Integer icardFlag) {
        this.icardFlag = icardFlag;
    }

    public Integer getReservationFlag() {
        return reservationFlag;
    }

    public void setReservationFlag(Integer reservationFlag) {
        this.reservationFlag = reservationFlag;
    }
}
