/*
 * Holds the result of a completed booking. Gson fills it from JSON, and it is carried between
 * Android components by flattening it into a Parcel. Gson sets the fields by the key in each
 * @SerializedName. The Parcel constructor and writeToParcel then copy all 50 fields in one fixed
 * order, so the two must stay in step for an object to survive a round trip. Eight String getters
 * swap a null field for an empty string. Every other getter and all setters pass values through
 * unchanged, and no member checks ranges or relations between fields.
 */
package com.dorvanex.ima.utsonmobile.superfastsurcharge.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A plain mutable holder with no validation. Each setter stores what it is given, including null
 * for String fields. The int and double fields stay at 0 when a JSON key is absent or the object
 * is only partly filled.
 */
public class SSBookedResponse implements Parcelable {

    @Expose
    @SerializedName("utsno")
    private String utsno;
    /**
     * Declared int, so a JSON value with a fractional part makes Gson fail the whole response
     * instead of rounding. A missing key leaves 0.
     */
    @Expose
    @SerializedName("cashReceived")
    private int cashReceived;
    @Expose
    @SerializedName("source")
    private String source;
    @Expose
    @SerializedName("destination")
    private String destination;
    @Expose
    @SerializedName("via")
    private String via;
    @Expose
    @SerializedName("adult")
    private int adult;
    @Expose
    @SerializedName("child")
    private int child;
    @Expose
    @SerializedName("classCode")
    private String classCode;
    @Expose
    @SerializedName("tktType")
    private String tktType;
    @Expose
    @SerializedName("trainType")
    private String trainType;
    @Expose
    @SerializedName("serviceTaxOld")
    private String serviceTaxOld;
    @Expose
    @SerializedName("bookingID")
    private String bookingID;
    @Expose
    @SerializedName("txnTime")
    private String txnTime;
    @Expose
    @SerializedName("routeFlag")
    private int routeFlag;
    @Expose
    @SerializedName("tktColor")
    private String tktColor;
    @Expose
    @SerializedName("suburbanFlag")
    private int suburbanFlag;
    @Expose
    @SerializedName("jrnyCommString")
    private String jrnyCommString;
    @Expose
    @SerializedName("returnJrnyValdty")
    private String returnJrnyValdty;
    @Expose
    @SerializedName("secretNo")
    private String secretNo;
    @Expose
    @SerializedName("distance")
    private int distance;
    @Expose
    @SerializedName("userMessage")
    private String userMessage;
    @Expose
    @SerializedName("bookingMode")
    private int bookingMode;
    @Expose
    @SerializedName("paymentCode")
    private String paymentCode;
    @Expose
    @SerializedName("activationStatus")
    private int activationStatus;
    @Expose
    @SerializedName("serviceTax")
    private String serviceTax;
    @Expose
    @SerializedName("psgnGstIn")
    private String psgnGstIn;
    @Expose
    @SerializedName("ocrAvailabilty")
    private int ocrAvailabilty;
    @Expose
    @SerializedName("printValidityTime")
    private String printValidityTime;
    @Expose
    @SerializedName("showTktValidity")
    private String showTktValidity;
    @Expose
    @SerializedName("covidCertNo")
    private String covidCertNo;
    @Expose
    @SerializedName("allowSfFlag")
    private int allowSfFlag;
    @Expose
    @SerializedName("validFrom")
    private String validFrom;
    @Expose
    @SerializedName("validUpto")
    private String validUpto;
    @Expose
    @SerializedName("linkedUTSNo")
    private String linkedUTSNo;
    @Expose
    @SerializedName("icardNo")
    private String icardNo;
    @Expose
    @SerializedName("ircode")
    private String ircode;
    @Expose
    @SerializedName("QRVersion")
    private String qrversion;
    @Expose
    @SerializedName("qrkey")
    private String qrkey;
    @Expose
    @SerializedName("qrshowFlag")
    private int qrshowFlag;
    @Expose
    @SerializedName("irgstIN")
    private String irgstIN;
    @Expose
    @SerializedName("gstBreak1")
    private String gstBreak1;
    @Expose
    @SerializedName("gstBreak2")
    private String gstBreak2;
    @Expose
    @SerializedName("gstPsgnNameFlag")
    private int gstPsgnNameFlag;
    @Expose
    @SerializedName("gstDestStnCode")
    private String gstDestStnCode;
    @Expose
    @SerializedName("imei")
    private String imei;
    /**
     * The same rule as for "QRVersion" holds here: the uppercase key, not the field name, is
     * matched.
     */
    @Expose
    @SerializedName("QRCode")
    private String qrcode;
    @Expose
    @SerializedName("gstSac")
    private String gstSac;
    @Expose
    @SerializedName("gstStateCode")
    private String gstStateCode;
    @Expose
    @SerializedName("validityType")
    private String validityType;
    /**
     * The only double field, and the last value in the parcel layout. The constructor reads it
     * with readDouble after validityType, matching the writeDouble at the end of writeToParcel.
     */
    @Expose
    @SerializedName("bonusCreditAmount")
    private double bonusCreditAmount;

    /**
     * Rebuilds an instance from a Parcel by reading values back strictly by position, since the
     * parcel stores no field names. The sequence must match writeToParcel call for call and type
     * for type. Swapping two String reads such as source and destination would silently swap their
     * values, and reading an int where a String was written would misalign every value after it. A
     * String written as null comes back as null, so nullable fields survive the round trip.
     */
    protected SSBookedResponse(Parcel in) {
        utsno = in.readString();
        cashReceived = in.readInt();
        source = in.readString();
        destination = in.readString();
        via = in.readString();
        adult = in.readInt();
        child = in.readInt();
        classCode = in.readString();
        tktType = in.readString();
        trainType = in.readString();
        serviceTaxOld = in.readString();
        bookingID = in.readString();
        txnTime = in.readString();
        routeFlag = in.readInt();
        tktColor = in.readString();
        suburbanFlag = in.readInt();
        jrnyCommString = in.readString();
        returnJrnyValdty = in.readString();
        secretNo = in.readString();
        distance = in.readInt();
        userMessage = in.readString();
        bookingMode = in.readInt();
        paymentCode = in.readString();
        activationStatus = in.readInt();
        serviceTax = in.readString();
        psgnGstIn = in.readString();
        ocrAvailabilty = in.readInt();
        printValidityTime = in.readString();
        showTktValidity = in.readString();
        covidCertNo = in.readString();
        allowSfFlag = in.readInt();
        validFrom = in.readString();
        validUpto = in.readString();
        linkedUTSNo = in.readString();
        icardNo = in.readString();
        ircode = in.readString();
        qrversion = in.readString();
        qrkey = in.readString();
        qrshowFlag = in.readInt();
        irgstIN = in.readString();
        gstBreak1 = in.readString();
        gstBreak2 = in.readString();
        gstPsgnNameFlag = in.readInt();
        gstDestStnCode = in.readString();
        imei = in.readString();
        qrcode = in.readString();
        gstSac = in.readString();
        gstStateCode = in.readString();
        validityType = in.readString();
        // The last read, matching the last write. Adding a field means appending a read here and a
        // write at the same position in writeToParcel.
        bonusCreditAmount = in.readDouble();
    }

    /**
     * Android looks up this public static final field named CREATOR by reflection when
     * unmarshalling, so it must keep that exact name and those modifiers.
     */
    public static final Creator<SSBookedResponse> CREATOR = new Creator<SSBookedResponse>() {
        @Override
        public SSBookedResponse createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which reads from the parcel's current
            // position onward.
            return new SSBookedResponse(in);
        }

        @Override
        public SSBookedResponse[] newArray(int size) {
            // Only allocates an array of the requested length with every slot null; the caller
            // fills it.
            return new SSBookedResponse[size];
        }
    };

    public String getUtsno() {
        return utsno;
    }

    public void setUtsno(String utsno) {
        this.utsno = utsno;
    }

    public int getCashReceived() {
        return cashReceived;
    }

    public void setCashReceived(int cashReceived) {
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
        return via;
    }

    public void setVia(String via) {
        this.via = via;
    }

    public int getAdult() {
        return adult;
    }

    public void setAdult(int adult) {
        this.adult = adult;
    }

    public int getChild() {
        return child;
    }

    public void setChild(int child) {
        this.child = child;
    }

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    /**
     * Returns an empty string instead of null, so callers can compare or concatenate without a
     * null check. The field itself stays null, and writeToParcel writes that raw value, so the
     * null is kept across parceling and is only hidden here.
     */
    public String getTktType() {
        return tktType != null ? tktType : "";
    }

    /**
     * Accepts null. The getter above masks it, but the stored value remains null.
     */
    public void setTktType(String tktType) {
        this.tktType = tktType;
    }

    public String getTrainType() {
        return trainType != null ? trainType : "";
    }

    public void setTrainType(String trainType) {
        this.trainType = trainType;
    }

    public String getServiceTaxOld() {
        return serviceTaxOld;
    }

    public void setServiceTaxOld(String serviceTaxOld) {
        this.serviceTaxOld = serviceTaxOld;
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

    public int getRouteFlag() {
        return routeFlag;
    }

    public void setRouteFlag(int routeFlag) {
        this.routeFlag = routeFlag;
    }

    public String getTktColor() {
        return tktColor;
    }

    public void setTktColor(String tktColor) {
        this.tktColor = tktColor;
    }

    public int getSuburbanFlag() {
        return suburbanFlag;
    }

    public void setSuburbanFlag(int suburbanFlag) {
        this.suburbanFlag = suburbanFlag;
    }

    public String getJrnyCommString() {
        return jrnyCommString;
    }

    public void setJrnyCommString(String jrnyCommString) {
        this.jrnyCommString = jrnyCommString;
    }

    public String getReturnJrnyValdty() {
        return returnJrnyValdty;
    }

    public void setReturnJrnyValdty(String returnJrnyValdty) {
        this.returnJrnyValdty = returnJrnyValdty;
    }

    public String getSecretNo() {
        return secretNo;
    }

    public void setSecretNo(String secretNo) {
        this.secretNo = secretNo;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }

    public int getBookingMode() {
        return bookingMode;
    }

    public void setBookingMode(int bookingMode) {
        this.bookingMode = bookingMode;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public int getActivationStatus() {
        return activationStatus;
    }

    public void setActivationStatus(int activationStatus) {
        this.activationStatus = activationStatus;
    }

    /**
     * Unlike getServiceTaxOld, which returns its field as is and so may return null, this getter
     * falls back to an empty string.
     */
    public String getServiceTax() {
        return serviceTax != null ? serviceTax : "";
    }

    public void setServiceTax(String serviceTax) {
        this.serviceTax = serviceTax;
    }

    /**
     * Null becomes an empty string here as well, so callers cannot tell an absent value from one
     * the server sent as empty.
     */
    public String getPsgnGstIn() {
        return psgnGstIn != null ?
                psgnGstIn : "";
    }

    public void setPsgnGstIn(String psgnGstIn) {
        this.psgnGstIn = psgnGstIn;
    }

    public int getOcrAvailabilty() {
        return ocrAvailabilty;
    }

    public void setOcrAvailabilty(int ocrAvailabilty) {
        this.ocrAvailabilty = ocrAvailabilty;
    }

    public String getPrintValidityTime() {
        return printValidityTime;
    }

    public void setPrintValidityTime(String printValidityTime) {
        this.printValidityTime = printValidityTime;
    }

    public String getShowTktValidity() {
        return showTktValidity;
    }

    public void setShowTktValidity(String showTktValidity) {
        this.showTktValidity = showTktValidity;
    }

    public String getCovidCertNo() {
        return covidCertNo;
    }

    public void setCovidCertNo(String covidCertNo) {
        this.covidCertNo = covidCertNo;
    }

    public int getAllowSfFlag() {
        return allowSfFlag;
    }

    public void setAllowSfFlag(int allowSfFlag) {
        this.allowSfFlag = allowSfFlag;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    public String getValidUpto() {
        return validUpto;
    }

    public void setValidUpto(String validUpto) {
        this.validUpto = validUpto;
    }

    public String getLinkedUTSNo() {
        return linkedUTSNo;
    }

    public void setLinkedUTSNo(String linkedUTSNo) {
        this.linkedUTSNo = linkedUTSNo;
    }

    public String getIcardNo() {
        return icardNo;
    }

    public void setIcardNo(String icardNo) {
        this.icardNo = icardNo;
    }

    public String getIrcode() {
        return ircode;
    }

    public void setIrcode(String ircode) {
        this.ircode = ircode;
    }

    public String getQrversion() {
        return qrversion;
    }

    public void setQrversion(String qrversion) {
        this.qrversion = qrversion;
    }

    public String getQrkey() {
        return qrkey;
    }

    public void setQrkey(String qrkey) {
        this.qrkey = qrkey;
    }

    public int getQrshowFlag() {
        return qrshowFlag;
    }

    public void setQrshowFlag(int qrshowFlag) {
        this.qrshowFlag = qrshowFlag;
    }

    public String getIrgstIN() {
        return irgstIN != null ?
                irgstIN : "";
    }

    public void setIrgstIN(String irgstIN) {
        this.irgstIN = irgstIN;
    }

    /**
     * Both GST break getters use the same null-to-empty fallback. getGstDestStnCode and
     * getGstStateCode return their fields unchanged, so code that reads all the GST fields must
     * still null-check those two.
     */
    public String getGstBreak1() {
        return gstBreak1 != null ?
                gstBreak1 : "";
    }

    public void setGstBreak1(String gstBreak1) {
        this.gstBreak1 = gstBreak1;
    }

    public String getGstBreak2() {
        return gstBreak2 != null ?
                gstBreak2 : "";
    }

    public void setGstBreak2(String gstBreak2) {
        this.gstBreak2 = gstBreak2;
    }

    public int getGstPsgnNameFlag() {
        return gstPsgnNameFlag;
    }

    public void setGstPsgnNameFlag(int gstPsgnNameFlag) {
        this.gstPsgnNameFlag = gstPsgnNameFlag;
    }

    public String getGstDestStnCode() {
        return gstDestStnCode;
    }

    public void setGstDestStnCode(String gstDestStnCode) {
        this.gstDestStnCode = gstDestStnCode;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getGstSac() {
        return gstSac != null ?
                gstSac : "";
    }

    public void setGstSac(String gstSac) {
        this.gstSac = gstSac;
    }

    public String getGstStateCode() {
        return gstStateCode;
    }

    public void setGstStateCode(String gstStateCode) {
        this.gstStateCode = gstStateCode;
    }

    public String getValidityType() {
        return validityType;
    }

    public void setValidityType(String validityType) {
        this.validityType = validityType;
    }

    public double getBonusCreditAmount() {
        return bonusCreditAmount;
    }

    public void setBonusCreditAmount(double bonusCreditAmount) {
        this.bonusCreditAmount = bonusCreditAmount;
    }

    /**
     * Returns 0 because no field holds a file descriptor; the flattened data is only ints, Strings
     * and one double.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 50 fields in the same order and with the matching Parcel methods the constructor
     * reads: 37 writeString, 12 writeInt and one writeDouble. The flags argument is not used, so
     * the output is the same whatever flags are passed.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the raw field, not the getter, so null Strings are written as null rather than as
        // the empty string some getters would give.
        dest.writeString(utsno);
        dest.writeInt(cashReceived);
        dest.writeString(source);
        dest.writeString(destination);
        dest.writeString(via);
        dest.writeInt(adult);
        dest.writeInt(child);
        dest.writeString(classCode);
        dest.writeString(tktType);
        dest.writeString(trainType);
        dest.writeString(serviceTaxOld);
        dest.writeString(bookingID);
        dest.writeString(txnTime);
        dest.writeInt(routeFlag);
        dest.writeString(tktColor);
        dest.writeInt(suburbanFlag);
        dest.writeString(jrnyCommString);
        dest.writeString(returnJrnyValdty);
        dest.writeString(secretNo);
        dest.writeInt(distance);
        dest.writeString(userMessage);
        dest.writeInt(bookingMode);
        dest.writeString(paymentCode);
        dest.writeInt(activationStatus);
        dest.writeString(serviceTax);
        dest.writeString(psgnGstIn);
        dest.writeInt(ocrAvailabilty);
        dest.writeString(printValidityTime);
        dest.writeString(showTktValidity);
        dest.writeString(covidCertNo);
        dest.writeInt(allowSfFlag);
        dest.writeString(validFrom);
        dest.writeString(validUpto);
        dest.writeString(linkedUTSNo);
        dest.writeString(icardNo);
        dest.writeString(ircode);
        dest.writeString(qrversion);
        dest.writeString(qrkey);
        dest.writeInt(qrshowFlag);
        dest.writeString(irgstIN);
        dest.writeString(gstBreak1);
        dest.writeString(gstBreak2);
        dest.writeInt(gstPsgnNameFlag);
        dest.writeString(gstDestStnCode);
        dest.writeString(imei);
        dest.writeString(qrcode);
        dest.writeString(gstSac);
        dest.writeString(gstStateCode);
        dest.writeString(validityType);
        // Must remain last unless the constructor's final readDouble moves with it.
        dest.writeDouble(bonusCreditAmount);
    }
}
