/*
 * Holds one entry of a JSON payload that Gson maps onto 49 private fields, 46 of them String and
 * three int, each carrying @Expose and a @SerializedName that names its exact JSON key. The class
 * declares no constructor, so Gson and callers use the implicit no-argument one, and a key absent
 * from the JSON leaves its String field null and its int field 0. Every value, times and delays
 * included, stays the raw String the JSON gave, with no parsing or checks anywhere in the class.
 * equals and hashCode read the same 49 fields, so two instances filled from identical JSON are
 * equal and hash alike, and toString prints all of them.
 */
package com.dorvanex.ima.utsonmobile.ntes.livestation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A mutable bean: each field has a plain getter and setter, and nothing keeps related fields in
 * step, so setting one time field leaves its sibling formats unchanged.
 */
public class NextTrains {
    @Expose
    @SerializedName("trainNo")
    private String trainNo;
    @Expose
    @SerializedName("trainName")
    private String trainName;
    @Expose
    @SerializedName("trainNameHindi")
    private String trainNameHindi;
    @Expose
    @SerializedName("trainType")
    private String trainType;
    @Expose
    @SerializedName("trainTypeName")
    private String trainTypeName;
    @Expose
    @SerializedName("trainTypeNameHindi")
    private String trainTypeNameHindi;
    @Expose
    @SerializedName("trainSubType")
    private String trainSubType;
    @Expose
    @SerializedName("trainSubTypeName")
    private String trainSubTypeName;
    @Expose
    @SerializedName("trainSubTypeNameHindi")
    private String trainSubTypeNameHindi;
    /**
     * Kept as text, so equals compares it character by character; two values naming the same day
     * in different layouts make two rows unequal.
     */
    @Expose
    @SerializedName("trainStartDate")
    private String trainStartDate;
    @Expose
    @SerializedName("src")
    private String src;
    @Expose
    @SerializedName("srcName")
    private String srcName;
    @Expose
    @SerializedName("srcNameHindi")
    private String srcNameHindi;
    @Expose
    @SerializedName("dstn")
    private String dstn;
    @Expose
    @SerializedName("dstnName")
    private String dstnName;
    @Expose
    @SerializedName("dstnNameHindi")
    private String dstnNameHindi;
    /**
     * The key is upper-case "STA" while the field is sta; the annotation is what links them.
     * Without it Gson would derive the key from the field name, which under Gson's default naming
     * is "sta" and does not match, so the field would stay null.
     */
    @Expose
    @SerializedName("STA")
    private String sta;
    /**
     * "STA_HHMM" and "STA_HHMMDDMMM" arrive as separate keys and are stored as separate Strings;
     * nothing derives one from another, so each must be set on its own when a row is built by
     * hand.
     */
    @Expose
    @SerializedName("STA_HHMM")
    private String staHhmm;
    @Expose
    @SerializedName("STA_HHMMDDMMM")
    private String staHhmmddmmm;
    @Expose
    @SerializedName("ETA")
    private String eta;
    @Expose
    @SerializedName("ETA_HHMM")
    private String etaHhmm;
    @Expose
    @SerializedName("ETA_HHMMDDMMM")
    private String etaHhmmddmmm;
    /**
     * One of only three int fields: an absent key leaves 0, so a stored 0 cannot be told apart
     * from a missing key. equals compares it with == and Objects.hash boxes it to Integer.
     */
    @Expose
    @SerializedName("isArrived")
    private int isArrived;
    @Expose
    @SerializedName("delayArr")
    private String delayArr;
    /**
     * Stored as an int like isArrived; any int is accepted, and equals treats 1 and 2 as different
     * values.
     */
    @Expose
    @SerializedName("isDeparted")
    private int isDeparted;
    @Expose
    @SerializedName("STD")
    private String std;
    @Expose
    @SerializedName("STD_HHMM")
    private String stdHhmm;
    @Expose
    @SerializedName("STD_HHMMDDMMM")
    private String stdHhmmddmmm;
    @Expose
    @SerializedName("ETD")
    private String etd;
    @Expose
    @SerializedName("ETD_HHMM")
    private String etdHhmm;
    @Expose
    @SerializedName("ETD_HHMMDDMMM")
    private String etdHhmmddmmm;
    @Expose
    @SerializedName("delayDep")
    private String delayDep;
    /**
     * Key "ADFlag" maps to field aDFlag. The accessors are getADFlag and setADFlag, while equals
     * and hashCode read the field directly; both paths see the same value.
     */
    @Expose
    @SerializedName("ADFlag")
    private String aDFlag;
    @Expose
    @SerializedName("expectedTime")
    private String expectedTime;
    @Expose
    @SerializedName("expectedDelay")
    private String expectedDelay;
    @Expose
    @SerializedName("trainStatus")
    private String trainStatus;
    @Expose
    @SerializedName("expectedDateTime")
    private String expectedDateTime;
    @Expose
    @SerializedName("platformNo")
    private String platformNo;
    /**
     * The third int field; the absent-key default of 0 applies here as for isArrived and
     * isDeparted.
     */
    @Expose
    @SerializedName("trainReversalFlag")
    private int trainReversalFlag;
    @Expose
    @SerializedName("arrivalCoachClass")
    private String arrivalCoachClass;
    @Expose
    @SerializedName("arrivalCoachPosition")
    private String arrivalCoachPosition;
    @Expose
    @SerializedName("departureCoachClass")
    private String departureCoachClass;
    @Expose
    @SerializedName("departureCoachPosition")
    private String departureCoachPosition;
    @Expose
    @SerializedName("coachPosition")
    private String coachPosition;
    @Expose
    @SerializedName("coachClass")
    private String coachClass;
    
    /**
     * The four sch fields are Strings like the rest and take part in equals, hashCode and toString
     * in the same way.
     */
    @Expose
    @SerializedName("schStation")
    private String schStation;
    @Expose
    @SerializedName("schStationDate")
    private String schStationDate;
    @Expose
    @SerializedName("schStationEvent")
    private String schStationEvent;
    /**
     * The last field. A new field must be added to toString, equals and hashCode too; otherwise
     * two rows differing only in it would compare equal.
     */
    @Expose
    @SerializedName("trainClassOfTravel")
    private String trainClassOfTravel;



    /**
     * Builds the text by plain concatenation of all 49 fields.
     */
    @Override
    public String toString() {
        // String values print inside single quotes and ints bare, so a null trainNo prints as
        // trainNo='null', the same as the text "null", while isArrived 1 prints as isArrived=1.
        // Labels are Java field names such as sta and aDFlag, not the JSON keys "STA" and
        // "ADFlag", and the output is not JSON Gson could read back.
        return "NextTrains{" +
                "trainNo='" + trainNo + '\'' +
                ", trainName='" + trainName + '\'' +
                ", trainNameHindi='" + trainNameHindi + '\'' +
                ", trainType='" + trainType + '\'' +
                ", trainTypeName='" + trainTypeName + '\'' +
                ", trainTypeNameHindi='" + trainTypeNameHindi + '\'' +
                ", trainSubType='" + trainSubType + '\'' +
                ", trainSubTypeName='" + trainSubTypeName + '\'' +
                ", trainSubTypeNameHindi='" + trainSubTypeNameHindi + '\'' +
                ", trainStartDate='" + trainStartDate + '\'' +
                ", src='" + src + '\'' +
                ", srcName='" + srcName + '\'' +
                ", srcNameHindi='" + srcNameHindi + '\'' +
                ", dstn='" + dstn + '\'' +
                ", dstnName='" + dstnName + '\'' +
                ", dstnNameHindi='" + dstnNameHindi + '\'' +
                ", sta='" + sta + '\'' +
                ", staHhmm='" + staHhmm + '\'' +
                ", staHhmmddmmm='" + staHhmmddmmm + '\'' +
                ", eta='" + eta + '\'' +
                ", etaHhmm='" + etaHhmm + '\'' +
                ", etaHhmmddmmm='" + etaHhmmddmmm + '\'' +
                ", isArrived=" + isArrived +
                ", delayArr='" + delayArr + '\'' +
                ", isDeparted=" + isDeparted +
                ", std='" + std + '\'' +
                ", stdHhmm='" + stdHhmm + '\'' +
                ", stdHhmmddmmm='" + stdHhmmddmmm + '\'' +
                ", etd='" + etd + '\'' +
                ", etdHhmm='" + etdHhmm + '\'' +
                ", etdHhmmddmmm='" + etdHhmmddmmm + '\'' +
                ", delayDep='" + delayDep + '\'' +
                ", aDFlag='" + aDFlag + '\'' +
                ", expectedTime='" + expectedTime + '\'' +
                ", expectedDelay='" + expectedDelay + '\'' +
                ", trainStatus='" + trainStatus + '\'' +
                ", expectedDateTime='" + expectedDateTime + '\'' +
                ", platformNo='" + platformNo + '\'' +
                ", trainReversalFlag=" + trainReversalFlag +
                ", arrivalCoachClass='" + arrivalCoachClass + '\'' +
                ", arrivalCoachPosition='" + arrivalCoachPosition + '\'' +
                ", departureCoachClass='" + departureCoachClass + '\'' +
                ", departureCoachPosition='" + departureCoachPosition + '\'' +
                ", coachPosition='" + coachPosition + '\'' +
                ", coachClass='" + coachClass + '\'' +
                ", schStation='" + schStation + '\'' +
                ", schStationDate='" + schStationDate + '\'' +
                ", schStationEvent='" + schStationEvent + '\'' +
                ", trainClassOfTravel='" + trainClassOfTravel + '\'' +
                '}';
    }

    /**
     * Equal means all 49 fields match; the early checks below settle null, identity and type
     * before any getter is called on obj.
     */
    @Override
    public boolean equals(Object obj) {
        // Returns false before obj is used, so no getter is ever called on null.
        if (obj == null) {
            return false;
        }
        // Same reference: returns true without the 49 field comparisons.
        if (this == obj) {
            return true;
        }
        // instanceof also accepts subclasses, so a subclass instance holding the same field values
        // compares equal from this side.
        if(!(obj instanceof NextTrains)) {
            return false;
        }

        // The cast cannot fail after the instanceof check; cls is then read through getters,
        // except aDFlag, read as a private field, which is allowed inside the same class.
        NextTrains cls = (NextTrains) obj;

        // The three int fields are compared first with ==, because they are cheap. The && chain
        // stops at the first difference, so the string comparisons run only when these match.
        // Every String field is compared with Objects.equals, so the comparison is case-sensitive
        // and exact, and two null fields match. For example, platformNo "1" and " 1" make two rows unequal.
        return (this.getIsArrived()==cls.getIsArrived() &&
                this.getIsDeparted()==cls.getIsDeparted() &&
                this.getTrainReversalFlag()==cls.getTrainReversalFlag() &&
                Objects.equals(this.getTrainNo(), cls.getTrainNo()) &&

                Objects.equals(this.getTrainName(), cls.getTrainName()) &&
                Objects.equals(this.getTrainNameHindi(), cls.getTrainNameHindi()) &&
                Objects.equals(this.getTrainType(), cls.getTrainType()) &&
                Objects.equals(this.getTrainTypeName(), cls.getTrainTypeName()) &&
                Objects.equals(this.getTrainTypeNameHindi(), cls.getTrainTypeNameHindi()) &&
                Objects.equals(this.getTrainSubType(), cls.getTrainSubType()) &&
                Objects.equals(this.getTrainSubTypeName(), cls.getTrainSubTypeName()) &&
                Objects.equals(this.getTrainSubTypeNameHindi(), cls.getTrainSubTypeNameHindi()) &&
                Objects.equals(this.getTrainStartDate(), cls.getTrainStartDate()) &&
                Objects.equals(this.getSrc(), cls.getSrc()) &&
                Objects.equals(this.getSrcName(), cls.getSrcName()) &&
                Objects.equals(this.getSrcNameHindi(), cls.getSrcNameHindi()) &&

                Objects.equals(this.getDstn(), cls.getDstn()) &&
                Objects.equals(this.getDstnName(), cls.getDstnName()) &&
                Objects.equals(this.getDstnNameHindi(), cls.getDstnNameHindi()) &&
                Objects.equals(this.getSta(), cls.getSta()) &&
                Objects.equals(this.getStaHhmm(), cls.getStaHhmm()) &&
                Objects.equals(this.getStaHhmmddmmm(), cls.getStaHhmmddmmm()) &&
                Objects.equals(this.getEta(), cls.getEta()) &&
                Objects.equals(this.getEtaHhmm(), cls.getEtaHhmm()) &&
                Objects.equals(this.getEtaHhmmddmmm(), cls.getEtaHhmmddmmm()) &&
                Objects.equals(this.getDelayArr(), cls.getDelayArr()) &&

                Objects.equals(this.getStd(), cls.getStd()) &&
                Objects.equals(this.getStdHhmm(), cls.getStdHhmm()) &&
                Objects.equals(this.getStdHhmmddmmm(), cls.getStdHhmmddmmm()) &&
                Objects.equals(this.getEtd(), cls.getEtd()) &&
                Objects.equals(this.getEtdHhmm(), cls.getEtdHhmm()) &&
                Objects.equals(this.getEtdHhmmddmmm(), cls.getEtdHhmmddmmm()) &&
                Objects.equals(this.getDelayDep(), cls.getDelayDep()) &&

                Objects.equals(this.aDFlag, cls.aDFlag) &&
                Objects.equals(this.getExpectedTime(), cls.getExpectedTime()) &&
                Objects.equals(this.getExpectedDelay(), cls.getExpectedDelay()) &&
                Objects.equals(this.getTrainStatus(), cls.getTrainStatus()) &&
                Objects.equals(this.getExpectedDateTime(), cls.getExpectedDateTime()) &&
                Objects.equals(this.getPlatformNo(), cls.getPlatformNo()) &&

                Objects.equals(this.getArrivalCoachClass(), cls.getArrivalCoachClass()) &&
                Objects.equals(this.getArrivalCoachPosition(), cls.getArrivalCoachPosition()) &&
                Objects.equals(this.getDepartureCoachClass(), cls.getDepartureCoachClass()) &&
                Objects.equals(this.getDepartureCoachPosition(), cls.getDepartureCoachPosition()) &&
                Objects.equals(this.getCoachPosition(), cls.getCoachPosition()) &&
                Objects.equals(this.getCoachClass(), cls.getCoachClass()) &&

                Objects.equals(this.getSchStation(), cls.getSchStation()) &&
                Objects.equals(this.getSchStationDate(), cls.getSchStationDate()) &&
                Objects.equals(this.getSchStationEvent(), cls.getSchStationEvent()) &&
                Objects.equals(this.getTrainClassOfTravel(), cls.getTrainClassOfTravel()));
    }
    /**
     * Hashes the same 49 fields that equals compares, so equal rows always get equal hashes.
     * Because every field feeds the hash, a row must not be changed through its setters while it
     * is a HashMap key or in a HashSet, or lookups will miss it.
     */
    @Override
    public int hashCode() {
        // Objects.hash packs the arguments into an array and folds them as result = 31 * result +
        // element hash, starting from 1, with null counting 0 and int overflow wrapping. The ints
        // are boxed, and an Integer hashes to its own value, so isArrived 1 adds 1 at its step.
        // For a fresh instance every element adds 0, so the result is 31 multiplied into 1
        // forty-nine times with wrapping, the same for every empty row. The argument order differs
        // from equals, which changes only the hash value, not its agreement with equals.
        return Objects.hash(this.getTrainNo(),
                this.getTrainName(),
                this.getTrainNameHindi(),
                this.getTrainType(),
                this.getTrainTypeName(),
                this.getTrainTypeNameHindi(),
                this.getTrainSubType(),
                this.getTrainSubTypeName(),
                this.getTrainSubTypeNameHindi(),
                this.getTrainStartDate(),
                this.getSrc(),
                this.getSrcName(),
                this.getSrcNameHindi(),

                this.getDstn(),
                this.getDstnName(),
                this.getDstnNameHindi(),
                this.getSta(),
                this.getStaHhmm(),
                this.getStaHhmmddmmm(),
                this.getEta(),
                this.getEtaHhmm(),
                this.getEtaHhmmddmmm(),
                this.getIsArrived(),
                this.getDelayArr(),

                this.getIsDeparted(),
                this.getStd(),
                this.getStdHhmm(),
                this.getStdHhmmddmmm(),
                this.getEtd(),
                this.getEtdHhmm(),
                this.getEtdHhmmddmmm(),
                this.getDelayDep(),

                this.aDFlag,
                this.getExpectedTime(),
                this.getExpectedDelay(),
                this.getTrainStatus(),
                this.getExpectedDateTime(),
                this.getPlatformNo(),
                this.getTrainReversalFlag(),

                this.getArrivalCoachClass(),
                this.getArrivalCoachPosition(),
                this.getDepartureCoachClass(),
                this.getDepartureCoachPosition(),
                this.getCoachPosition(),
                this.getCoachClass(),
                
                this.getSchStation(),
                this.getSchStationDate(),
                this.getSchStationEvent(),
                this.getTrainClassOfTravel());
    }

    /**
     * The accessors return and store references as given, with no copying, trimming or null
     * checks; Strings cannot be changed in place, so a returned value cannot alter this row.
     */
    public String getTrainNo() {
        return trainNo;
    }

    /**
     * Accepts null, which equals then treats as matching only another null trainNo.
     */
    public void setTrainNo(String trainNo) {
        this.trainNo = trainNo;
    }

    public String getTrainName() {
        return trainName;
    }

    public void setTrainName(String trainName) {
        this.trainName = trainName;
    }

    public String getTrainNameHindi() {
        return trainNameHindi;
    }

    public void setTrainNameHindi(String trainNameHindi) {
        this.trainNameHindi = trainNameHindi;
    }

    public String getTrainType() {
        return trainType;
    }

    public void setTrainType(String trainType) {
        this.trainType = trainType;
    }

    public String getTrainTypeName() {
        return trainTypeName;
    }

    public void setTrainTypeName(String trainTypeName) {
        this.trainTypeName = trainTypeName;
    }

    public String getTrainTypeNameHindi() {
        return trainTypeNameHindi;
    }

    public void setTrainTypeNameHindi(String trainTypeNameHindi) {
        this.trainTypeNameHindi = trainTypeNameHindi;
    }

    public String getTrainSubType() {
        return trainSubType;
    }

    public void setTrainSubType(String trainSubType) {
        this.trainSubType = trainSubType;
    }

    public String getTrainSubTypeName() {
        return trainSubTypeName;
    }

    public void setTrainSubTypeName(String trainSubTypeName) {
        this.trainSubTypeName = trainSubTypeName;
    }

    public String getTrainSubTypeNameHindi() {
        return trainSubTypeNameHindi;
    }

    public void setTrainSubTypeNameHindi(String trainSubTypeNameHindi) {
        this.trainSubTypeNameHindi = trainSubTypeNameHindi;
    }

    public String getTrainStartDate() {
        return trainStartDate;
    }

    public void setTrainStartDate(String trainStartDate) {
        this.trainStartDate = trainStartDate;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getSrcName() {
        return srcName;
    }

    public void setSrcName(String srcName) {
        this.srcName = srcName;
    }

    public String getSrcNameHindi() {
        return srcNameHindi;
    }

    public void setSrcNameHindi(String srcNameHindi) {
        this.srcNameHindi = srcNameHindi;
    }

    public String getDstn() {
        return dstn;
    }

    public void setDstn(String dstn) {
        this.dstn = dstn;
    }

    public String getDstnName() {
        return dstnName;
    }

    public void setDstnName(String dstnName) {
        this.dstnName = dstnName;
    }

    public String getDstnNameHindi() {
        return dstnNameHindi;
    }

    public void setDstnNameHindi(String dstnNameHindi) {
        this.dstnNameHindi = dstnNameHindi;
    }

    public String getSta() {
        return sta;
    }

    public void setSta(String sta) {
        this.sta = sta;
    }

    public String getStaHhmm() {
        return staHhmm;
    }

    public void setStaHhmm(String staHhmm) {
        this.staHhmm = staHhmm;
    }

    public String getStaHhmmddmmm() {
        return staHhmmddmmm;
    }

    public void setStaHhmmddmmm(String staHhmmddmmm) {
        this.staHhmmddmmm = staHhmmddmmm;
    }

    public String getEta() {
        return eta;
    }

    public void setEta(String eta) {
        this.eta = eta;
    }

    public String getEtaHhmm() {
        return etaHhmm;
    }

    public void setEtaHhmm(String etaHhmm) {
        this.etaHhmm = etaHhmm;
    }

    public String getEtaHhmmddmmm() {
        return etaHhmmddmmm;
    }

    public void setEtaHhmmddmmm(String etaHhmmddmmm) {
        this.etaHhmmddmmm = etaHhmmddmmm;
    }

    /**
     * Returns the raw int with a get prefix, not a boolean; callers decide what each number means.
     */
    public int getIsArrived() {
        return isArrived;
    }

    public void setIsArrived(int isArrived) {
        this.isArrived = isArrived;
    }

    public String getDelayArr() {
        return delayArr;
    }

    public void setDelayArr(String delayArr) {
        this.delayArr = delayArr;
    }

    public int getIsDeparted() {
        return isDeparted;
    }

    public void setIsDeparted(int isDeparted) {
        this.isDeparted = isDeparted;
    }

    public String getStd() {
        return std;
    }

    public void setStd(String std) {
        this.std = std;
    }

    public String getStdHhmm() {
        return stdHhmm;
    }

    public void setStdHhmm(String stdHhmm) {
        this.stdHhmm = stdHhmm;
    }

    public String getStdHhmmddmmm() {
        return stdHhmmddmmm;
    }

    public void setStdHhmmddmmm(String stdHhmmddmmm) {
        this.stdHhmmddmmm = stdHhmmddmmm;
    }

    public String getEtd() {
        return etd;
    }

    public void setEtd(String etd) {
        this.etd = etd;
    }

    public String getEtdHhmm() {
        return etdHhmm;
    }

    public void setEtdHhmm(String etdHhmm) {
        this.etdHhmm = etdHhmm;
    }

    public String getEtdHhmmddmmm() {
        return etdHhmmddmmm;
    }

    public void setEtdHhmmddmmm(String etdHhmmddmmm) {
        this.etdHhmmddmmm = etdHhmmddmmm;
    }

    public String getDelayDep() {
        return delayDep;
    }

    public void setDelayDep(String delayDep) {
        this.delayDep = delayDep;
    }

    /**
     * Reads the field whose key is "ADFlag"; the capital D follows the field name aDFlag.
     */
    public String getADFlag() {
        return aDFlag;
    }

    public void setADFlag(String aDFlag) {
        this.aDFlag = aDFlag;
    }

    public String getExpectedTime() {
        return expectedTime;
    }

    public void setExpectedTime(String expectedTime) {
        this.expectedTime = expectedTime;
    }

    public String getExpectedDelay() {
        return expectedDelay;
    }

    public void setExpectedDelay(String expectedDelay) {
        this.expectedDelay = expectedDelay;
    }

    public String getTrainStatus() {
        return trainStatus;
    }

    public void setTrainStatus(String trainStatus) {
        this.trainStatus = trainStatus;
    }

    public String getExpectedDateTime() {
        return expectedDateTime;
    }

    public void setExpectedDateTime(String expectedDateTime) {
        this.expectedDateTime = expectedDateTime;
    }

    public String getPlatformNo() {
        return platformNo;
    }

    public void setPlatformNo(String platformNo) {
        this.platformNo = platformNo;
    }

    /**
     * Returns the raw int, 0 when the JSON had no "trainReversalFlag" key.
     */
    public int getTrainReversalFlag() {
        return trainReversalFlag;
    }

    public void setTrainReversalFlag(int trainReversalFlag) {
        this.trainReversalFlag = trainReversalFlag;
    }

    public String getArrivalCoachClass() {
        return arrivalCoachClass;
    }

    public void setArrivalCoachClass(String arrivalCoachClass) {
        this.arrivalCoachClass = arrivalCoachClass;
    }

    public String getArrivalCoachPosition() {
        return arrivalCoachPosition;
    }

    public void setArrivalCoachPosition(String arrivalCoachPosition) {
        this.arrivalCoachPosition = arrivalCoachPosition;
    }

    public String getDepartureCoachClass() {
        return departureCoachClass;
    }

    public void setDepartureCoachClass(String departureCoachClass) {
        this.departureCoachClass = departureCoachClass;
    }

    public String getDepartureCoachPosition() {
        return departureCoachPosition;
    }

    public void setDepartureCoachPosition(String departureCoachPosition) {
        this.departureCoachPosition = departureCoachPosition;
    }

    public String getCoachPosition() {
        return coachPosition;
    }

    public void setCoachPosition(String coachPosition) {
        this.coachPosition = coachPosition;
    }

    public String getCoachClass() {
        return coachClass;
    }

    public void setCoachClass(String coachClass) {
        this.coachClass = coachClass;
    }

    public String getSchStation() {
        return schStation;
    }

    public void setSchStation(String schStation) {
        this.schStation = schStation;
    }

    public String getSchStationDate() {
        return schStationDate;
    }

    public void setSchStationDate(String schStationDate) {
        this.schStationDate = schStationDate;
    }

    public String getSchStationEvent() {
        return schStationEvent;
    }

    public void setSchStationEvent(String schStationEvent) {
        this.schStationEvent = schStationEvent;
    }

    public String getTrainClassOfTravel() {
        return trainClassOfTravel;
    }

    /**
     * As with every setter here, calling it changes what equals and hashCode return for this row.
     */
    public void setTrainClassOfTravel(String trainClassOfTravel) {
        this.trainClassOfTravel = trainClassOfTravel;
    }
}
