/*
 * Carries one train's entry from a live station reply, which Gson reads into the TrainsAtStation
 * list of MainResponse. Each @SerializedName value is the exact JSON key its field binds to, so
 * renaming a Java field is harmless but editing an annotation value breaks the mapping. Every
 * field is a String, including times, delays and flags, so callers must parse them before any
 * arithmetic or comparison. The getters and setters only read and write the matching field.
 */
package com.dorvanex.ima.utsonmobile.ntes.livestation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The class has no no-argument constructor, so Gson creates instances without running the
 * six-argument constructor, and any key missing from the JSON leaves its field null.
 */
public class LiveStatusResponseClass {
    @Expose
    @SerializedName("Platform")
    private String Platform;
    @Expose
    @SerializedName("ADFlag")
    private String ADFlag;
    @Expose
    @SerializedName("Destination")
    private String Destination;
    @Expose
    @SerializedName("STD")
    private String STD;
    @Expose
    @SerializedName("DestinationName")
    private String DestinationName;
    @Expose
    @SerializedName("Source")
    private String Source;
    @Expose
    @SerializedName("SourceHindiName")
    private String SourceHindiName;
    @Expose
    @SerializedName("TrainHindiNa")
    private String TrainHindiNa;
    @Expose
    @SerializedName("ServicesMessage")
    private String ServicesMessage;
    @Expose
    @SerializedName("ExpectedTime")
    private String ExpectedTime;

    /**
     * Source and its accessors sit among the field declarations; the order of fields in the class
     * does not affect Gson, which maps by key.
     */
    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    @Expose
    @SerializedName("DelayArr")
    private String DelayArr;
    @Expose
    @SerializedName("TrainName")
    private String TrainName;
    @Expose
    @SerializedName("TrainNumber")
    private String TrainNumber;
    @Expose
    @SerializedName("STA")
    private String STA;
    @Expose
    @SerializedName("SourceName")
    private String SourceName;
    @Expose
    @SerializedName("DelayDep")
    private String DelayDep;
    @Expose
    @SerializedName("ETA")
    private String ETA;
    @Expose
    @SerializedName("ETD")
    private String ETD;
    @Expose
    @SerializedName("TrainType")
    private String TrainType;
    @Expose
    @SerializedName("TrainStartDate")
    private String TrainStartDate;
    /**
     * Kept as raw text rather than a boolean, so a missing key yields null and callers must
     * compare the string themselves.
     */
    @Expose
    @SerializedName("IsArrived")
    private String IsArrived;

    /**
     * Sets only six of the twenty-one fields, for building an entry in code; the other fifteen
     * stay null until a setter fills them.
     */
    public LiveStatusResponseClass(String trainNumber, String trainName, String destination, String delayArr, String expectedTime, String trainType) {
        this.TrainNumber = trainNumber;
        this.TrainName = trainName;
        this.Destination = destination;
        this.DelayArr = delayArr;
        this.ExpectedTime = expectedTime;
        this.TrainType = trainType;
    }

    public String getPlatform() {
        return Platform;
    }

    public void setPlatform(String platform) {
        Platform = platform;
    }

    /**
     * ServicesMessage here is a different JSON key from the ServiceMessage field of MainResponse,
     * so the two are filled independently.
     */
    public String getServicesMessage() {
        return ServicesMessage;
    }

    public void setServicesMessage(String servicesMessage) {
        ServicesMessage = servicesMessage;
    }

    public String getSTA() {
        return STA;
    }

    public void setSTA(String STA) {
        this.STA = STA;
    }

    public String getTrainNumber() {
        return TrainNumber;
    }

    public void setTrainNumber(String trainNumber) {
        TrainNumber = trainNumber;
    }

    public String getTrainName() {
        return TrainName;
    }

    public void setTrainName(String trainName) {
        TrainName = trainName;
    }

    public String getTrainHindiNa() {
        return TrainHindiNa;
    }

    public void setTrainHindiNa(String trainHindiNa) {
        TrainHindiNa = trainHindiNa;
    }

    public String getTrainType() {
        return TrainType;
    }

    public void setTrainType(String trainType) {
        TrainType = trainType;
    }

    public String getTrainStartDate() {
        return TrainStartDate;
    }

    public void setTrainStartDate(String trainStartDate) {
        TrainStartDate = trainStartDate;
    }

    public String getSourceHindiName() {
        return SourceHindiName;
    }

    public void setSourceHindiName(String sourceHindiName) {
        SourceHindiName = sourceHindiName;
    }

    public String getDestination() {
        return Destination;
    }

    public void setDestination(String destination) {
        Destination = destination;
    }

    public String getDestinationName() {
        return DestinationName;
    }

    public void setDestinationName(String destinationName) {
        DestinationName = destinationName;
    }

    public String getETA() {
        return ETA;
    }

    public void setETA(String ETA) {
        this.ETA = ETA;
    }

    public String getIsArrived() {
        return IsArrived;
    }

    public void setIsArrived(String isArrived) {
        IsArrived = isArrived;
    }

    public String getDelayArr() {
        return DelayArr;
    }

    public void setDelayArr(String delayArr) {
        DelayArr = delayArr;
    }

    public String getSTD() {
        return STD;
    }

    public void setSTD(String STD) {
        this.STD = STD;
    }

    public String getETD() {
        return ETD;
    }

    public void setETD(String ETD) {
        this.ETD = ETD;
    }

    public String getDelayDep() {
        return DelayDep;
    }

    public void setDelayDep(String delayDep) {
        DelayDep = delayDep;
    }

    public String getSourceName() {
        return SourceName;
    }

    public void setSourceName(String sourceName) {
        SourceName = sourceName;
    }

    public String getADFlag() {
        return ADFlag;
    }

    public void setADFlag(String ADFlag) {
        this.ADFlag = ADFlag;
    }

    /**
     * ExpectedTime is a separate key from ETA and ETD; nothing here derives one from the others,
     * so each holds whatever the reply sent.
     */
    public String getExpectedTime() {
        return ExpectedTime;
    }

    public void setExpectedTime(String expectedTime) {
        ExpectedTime = expectedTime;
    }
}
