/*
 * Maps a ticket record from JSON through Gson: each @Expose field takes the JSON key named in its
 * @SerializedName, and the public no-argument constructor lets Gson create an empty instance
 * before filling it. Two fields, actualTicketType and concessionDescription, carry no annotations
 * and are meant to be set through their setters. Most getters return the raw strings, but getVia,
 * getTktType and getConcessionCode substitute defaults for missing values and trim the rest.
 * equals and hashCode work on every annotated field read directly, not through the getters.
 */
package com.dorvanex.ima.utsonmobile.gettersetters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class ShowTicketGS {

    /**
     * Every mapped field is a String, so a JSON number arrives in its text form and any arithmetic
     * on it needs parsing by the caller.
     */
    @Expose
    @SerializedName("utsno")
    private String utsno;

    @Expose
    @SerializedName("cashReceived")
    private String cashReceived;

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
    private String adult;

    @Expose
    @SerializedName("child")
    private String child;

    @Expose
    @SerializedName("classCode")
    private String classCode;

    @Expose
    @SerializedName("tktType")
    private String tktType;

    private String actualTicketType;

    @Expose
    @SerializedName("trainType")
    private String trainType;

    @Expose
    @SerializedName("serviceTax")
    private String serviceTax;

    @Expose
    @SerializedName("txnTime")
    private String txnTime;

    @Expose
    @SerializedName("icardNo")
    private String icardNo;

    @Expose
    @SerializedName("routeFlag")
    private String routeFlag;

    @Expose
    @SerializedName("QRShowFlag")
    private String  qRShowFlag;

    @Expose
    @SerializedName("tktColor")
    private String  tktColor;

    /**
     * Kept as a String here, whereas RouteGS stores its field of the same name as an int, so
     * values moving between the two need parsing or formatting.
     */
    @Expose
    @SerializedName("suburbanFlag")
    private String suburbanFlag;

    @Expose
    @SerializedName("jrnyCommen")
    private String jrnyCommen;

    @Expose
    @SerializedName("retJrnyValdty")
    private String retJrnyValdty;

    @Expose
    @SerializedName("secretNo")
    private String secretNo;

    @Expose
    @SerializedName("distance")
    private String distance;

    @Expose
    @SerializedName("userMessage")
    private String   userMessage;

    @Expose
    @SerializedName("bookingID")
    private String bookingID;

    @Expose
    @SerializedName("QRCode")
    private String qRCode;

    @Expose
    @SerializedName("QRVersion")
    private String qRVersion;

    @Expose
    @SerializedName("bookingMode")
    private String bookingMode;

    @Expose
    @SerializedName("paymentCode")
    private String paymentCode;

    @Expose
    @SerializedName("activationStatus")
    private String activationStatus;

    @Expose
    @SerializedName("IRGstIN")
    private String iRGstIN;

    @Expose
    @SerializedName("psgnGstIn")
    private String psgnGstIn;

    @Expose
    @SerializedName("GstSac")
    private String gstSac;

    @Expose
    @SerializedName("GstBreak1")
    private String gstBreak1;

    @Expose
    @SerializedName("GstBreak2")
    private String gstBreak2;

    @Expose
    @SerializedName("GstStateCode")
    private String gstStateCode;

    @Expose
    @SerializedName("GstPsgnNameFlag")
    private String gstPsgnNameFlag;

    @Expose
    @SerializedName("GstDestStnCode")
    private String gstDestStnCode;

    @Expose
    @SerializedName("ocrAvailabilty")
    private String ocrAvailabilty;

    @Expose
    @SerializedName("acemuValidtyString")
    private String acemuValidtyString;

    @Expose
    @SerializedName("printValidityTime")
    private String  printValidityTime;

    @Expose
    @SerializedName("IMEI")
    private String  imei;

    @Expose
    @SerializedName("validUpto")
    private String validUpto;

    @Expose
    @SerializedName("jrnyDate")
    private String jrnyDate;

    @Expose
    @SerializedName("covidCertNo")
    private String covidCertNo;

    /**
     * Returned as is, null included, unlike Ticket.getLinkedUtsNumber, which turns null into an
     * empty string.
     */
    @Expose
    @SerializedName("linkedUTSNo")
    private String linkedUTSNo;

    @Expose
    @SerializedName("allowSfFlag")
    private String allowSfFlag;

    @Expose
    @SerializedName("concessionCode")
    private String concessionCode;

    /**
     * Like actualTicketType, it has no JSON annotations and takes no part in equals or hashCode.
     */
    private String concessionDescription;

    /**
     * Leaves every field null; the normalising getters then supply "---", " " or "" for via,
     * tktType and concessionCode until real values are set.
     */
    public ShowTicketGS() {

    }

    public String getActualTicketType() {
        return actualTicketType;
    }

    /**
     * Stores the value without touching tktType, which getTktType still reports on its own terms.
     */
    public void setActualTicketType(String actualTicketType) {
        this.actualTicketType = actualTicketType;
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

    /**
     * Treats four cases as missing: null, the exact texts "null" and "NULL", and text that is
     * blank after trimming. It returns "---" for those and the trimmed text otherwise. For
     * example, " ABC " gives "ABC", while "Null" matches neither listed spelling and comes back as
     * "Null".
     */
    public String getVia() {
        // Objects.equals is null-safe and the null test comes before trim(), so because || stops
        // at the first true test, a null field never reaches trim and cannot throw.
        if(Objects.equals(via, "null")
                || Objects.equals(via, "NULL")
                || via == null
                || via.trim().length() == 0) {
            return "---";
        } else {
            return via.trim();
        }
    }

    /**
     * Stores the raw value, since cleanup happens only on read. As a result, "ABC" and " ABC "
     * give equal getVia results but make the objects unequal under equals.
     */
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

    /**
     * Follows the same rule as getVia, but the fallback is a single space instead of "---", so a
     * missing type still yields a non-empty string; "  " and "NULL" both return " ".
     */
    public String getTktType() {
        if(Objects.equals(tktType, "null")
                || Objects.equals(tktType, "NULL")
                || tktType == null
                || tktType.trim().length() == 0) {
            return " ";
        } else {
            return tktType.trim();
        }
    }

    /**
     * Keeps the text exactly as given. A value of "NULL" stays "NULL" in the field and in equals;
     * only getTktType reports it as " ".
     */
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

    public String getTxnTime() {
        return txnTime;
    }

    public void setTxnTime(String txnTime) {
        this.txnTime = txnTime;
    }

    public String getIcardNo() {
        return icardNo;
    }

    public void setIcardNo(String icardNo) {
        this.icardNo = icardNo;
    }

    public String getRouteFlag() {
        return routeFlag;
    }

    public void setRouteFlag(String routeFlag) {
        this.routeFlag = routeFlag;
    }

    public String getQRShowFlag() {
        return qRShowFlag;
    }

    public void setQRShowFlag(String qRShowFlag) {
        this.qRShowFlag = qRShowFlag;
    }

    public String getTktColor() {
        return tktColor;
    }

    public void setTktColor(String tktColor) {
        this.tktColor = tktColor;
    }

    public String getSuburbanFlag() {
        return suburbanFlag;
    }

    public void setSuburbanFlag(String suburbanFlag) {
        this.suburbanFlag = suburbanFlag;
    }

    public String getJrnyCommen() {
        return jrnyCommen;
    }

    public void setJrnyCommen(String jrnyCommen) {
        this.jrnyCommen = jrnyCommen;
    }

    public String getRetJrnyValdty() {
        return retJrnyValdty;
    }

    public void setRetJrnyValdty(String retJrnyValdty) {
        this.retJrnyValdty = retJrnyValdty;
    }

    public String getSecretNo() {
        return secretNo;
    }

    public void setSecretNo(String secretNo) {
        this.secretNo = secretNo;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }

    public String getBookingID() {
        return bookingID;
    }

    public void setBookingID(String bookingID) {
        this.bookingID = bookingID;
    }

    public String getQRCode() {
        return qRCode;
    }

    public void setQRCode(String qRCode) {
        this.qRCode = qRCode;
    }

    public String getQRVersion() {
        return qRVersion;
    }

    public void setQRVersion(String qRVersion) {
        this.qRVersion = qRVersion;
    }

    public String getBookingMode() {
        return bookingMode;
    }

    public void setBookingMode(String bookingMode) {
        this.bookingMode = bookingMode;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public String getActivationStatus() {
        return activationStatus;
    }

    public void setActivationStatus(String activationStatus) {
        this.activationStatus = activationStatus;
    }

    public String getIRGstIN() {
        return iRGstIN;
    }

    public void setIRGstIN(String iRGstIN) {
        this.iRGstIN = iRGstIN;
    }

    public String getPsgnGstIn() {
        return psgnGstIn;
    }

    public void setPsgnGstIn(String psgnGstIn) {
        this.psgnGstIn = psgnGstIn;
    }

    public String getGstSac() {
        return gstSac;
    }

    public void setGstSac(String gstSac) {
        this.gstSac = gstSac;
    }

    public String getGstBreak1() {
        return gstBreak1;
    }

    public void setGstBreak1(String gstBreak1) {
        this.gstBreak1 = gstBreak1;
    }

    public String getGstBreak2() {
        return gstBreak2;
    }

    public void setGstBreak2(String gstBreak2) {
        this.gstBreak2 = gstBreak2;
    }

    public String getGstStateCode() {
        return gstStateCode;
    }

    public void setGstStateCode(String gstStateCode) {
        this.gstStateCode = gstStateCode;
    }

    public String getGstPsgnNameFlag() {
        return gstPsgnNameFlag;
    }

    public void setGstPsgnNameFlag(String gstPsgnNameFlag) {
        this.gstPsgnNameFlag = gstPsgnNameFlag;
    }

    public String getGstDestStnCode() {
        return gstDestStnCode;
    }

    public void setGstDestStnCode(String gstDestStnCode) {
        this.gstDestStnCode = gstDestStnCode;
    }

    public String getAcemuValidtyString() {
        return acemuValidtyString;
    }

    public void setAcemuValidtyString(String acemuValidtyString) {
        this.acemuValidtyString = acemuValidtyString;
    }

    public String getOcrAvailabilty() {
        return ocrAvailabilty;
    }

    public void setOcrAvailabilty(String ocrAvailabilty) {
        this.ocrAvailabilty = ocrAvailabilty;
    }

    public String getPrintValidityTime() {
        return printValidityTime;
    }

    public void setPrintValidityTime(String printValidityTime) {
        this.printValidityTime = printValidityTime;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getValidUpto() {
        return validUpto;
    }

    public void setValidUpto(String validUpto) {
        this.validUpto = validUpto;
    }

    public String getJrnyDate() {
        return jrnyDate;
    }

    public void setJrnyDate(String jrnyDate) {
        this.jrnyDate = jrnyDate;
    }

    public String getCovidCertNo() {
        return covidCertNo;
    }

    public void setCovidCertNo(String covidCertNo) {
        this.covidCertNo = covidCertNo;
    }

    public String getLinkedUTSNo() {
        return linkedUTSNo;
    }

    public void setLinkedUTSNo(String linkedUTSNo) {
        this.linkedUTSNo = linkedUTSNo;
    }

    public String getAllowSfFlag() {
        return allowSfFlag;
    }

    public void setAllowSfFlag(String allowSfFlag) {
        this.allowSfFlag = allowSfFlag;
    }

    /**
     * Unlike the other getters, this one rewrites the field: null becomes "" and any other value
     * is trimmed in place, then returned. Because equals and hashCode read the field directly,
     * calling it can change an object's hash. For example, " X " hashes differently before and
     * after the first call, which matters while the object is a key in a HashMap or is held in a
     * HashSet.
     */
    public String getConcessionCode() {
        if(concessionCode == null) {
            concessionCode = "";
        } else {
            concessionCode = concessionCode.trim();
        }
        return concessionCode;
    }

    /**
     * Stores the value untrimmed. The next getConcessionCode call trims it in place, so whether
     * two objects are equal can depend on whether that getter has already run on each.
     */
    public void setConcessionCode(String concessionCode) {
        this.concessionCode = concessionCode;
    }

    /**
     * Compares raw fields with null-safe Objects.equals, so the cleanup done in getVia and
     * getTktType is not applied here.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass() rather than instanceof, so an instance of a subclass never equals a
        // plain ShowTicketGS, which keeps the comparison symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        ShowTicketGS that = (ShowTicketGS) o;
        // The && chain stops at the first mismatch; the order of the checks affects only speed,
        // not the result.
        return Objects.equals(utsno, that.utsno) &&
                Objects.equals(cashReceived, that.cashReceived) &&
                Objects.equals(source, that.source) &&
                Objects.equals(destination, that.destination) &&
                Objects.equals(via, that.via) &&
                Objects.equals(adult, that.adult) &&
                Objects.equals(child, that.child) &&
                Objects.equals(classCode, that.classCode) &&
                Objects.equals(tktType, that.tktType) &&
                Objects.equals(trainType, that.trainType) &&
                Objects.equals(serviceTax, that.serviceTax) &&
                Objects.equals(txnTime, that.txnTime) &&
                Objects.equals(icardNo, that.icardNo) &&
                Objects.equals(routeFlag, that.routeFlag) &&
                Objects.equals(qRShowFlag, that.qRShowFlag) &&
                Objects.equals(tktColor, that.tktColor) &&
                Objects.equals(suburbanFlag, that.suburbanFlag) &&
                Objects.equals(jrnyCommen, that.jrnyCommen) &&
                Objects.equals(retJrnyValdty, that.retJrnyValdty) &&
                Objects.equals(secretNo, that.secretNo) &&
                Objects.equals(distance, that.distance) &&
                Objects.equals(userMessage, that.userMessage) &&
                Objects.equals(bookingID, that.bookingID) &&
                Objects.equals(qRCode, that.qRCode) &&
                Objects.equals(qRVersion, that.qRVersion) &&
                Objects.equals(bookingMode, that.bookingMode) &&
                Objects.equals(paymentCode, that.paymentCode) &&
                Objects.equals(activationStatus, that.activationStatus) &&
                Objects.equals(iRGstIN, that.iRGstIN) &&
                Objects.equals(psgnGstIn, that.psgnGstIn) &&
                Objects.equals(gstSac, that.gstSac) &&
                Objects.equals(gstBreak1, that.gstBreak1) &&
                Objects.equals(gstBreak2, that.gstBreak2) &&
                Objects.equals(gstStateCode, that.gstStateCode) &&
                Objects.equals(gstPsgnNameFlag, that.gstPsgnNameFlag) &&
                Objects.equals(gstDestStnCode, that.gstDestStnCode) &&
                Objects.equals(acemuValidtyString, that.acemuValidtyString) &&
                Objects.equals(ocrAvailabilty, that.ocrAvailabilty) &&
                Objects.equals(printValidityTime, that.printValidityTime) &&
                Objects.equals(imei, that.imei) &&
                Objects.equals(validUpto, that.validUpto) &&
                Objects.equals(jrnyDate, that.jrnyDate) &&
                Objects.equals(covidCertNo, that.covidCertNo) &&
                Objects.equals(linkedUTSNo, that.linkedUTSNo) &&
                Objects.equals(allowSfFlag, that.allowSfFlag) &&
                Objects.equals(concessionCode, that.concessionCode);
    }

    /**
     * Hashes exactly the fields that equals compares, so equal objects get equal hashes. A field
     * added to one of the two methods must be added to the other as well.
     */
    @Override
    public int hashCode() {
        // Objects.hash boxes its arguments into a new array on every call, and a null entry
        // contributes 0 to the result.
        return Objects.hash(utsno, cashReceived, source, destination, via, adult, child, classCode, tktType, trainType, serviceTax, txnTime, icardNo, routeFlag, qRShowFlag, tktColor, suburbanFlag, jrnyCommen, retJrnyValdty, secretNo, distance, userMessage, bookingID, qRCode, qRVersion, bookingMode, paymentCode, activationStatus, iRGstIN, psgnGstIn, gstSac, gstBreak1, gstBreak2, gstStateCode, gstPsgnNameFlag, gstDestStnCode, acemuValidtyString, ocrAvailabilty, printValidityTime, imei, validUpto, jrnyDate, covidCertNo, linkedUTSNo, allowSfFlag, concessionCode);
    }

    public String getConcessionDescription() {
        return concessionDescription;
    }

    public void setConcessionDescription(String concessionDescription) {
        this.concessionDescription = concessionDescription;
    }
}
