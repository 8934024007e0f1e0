/*
 * Maps a JSON validation response onto plain fields through Gson: each @SerializedName gives the
 * exact JSON key, and @Expose keeps the field when Gson is built to honour exposure. Every String
 * getter turns null into a single space, so readers get a non-null value even when the key was
 * absent or JSON null. The numeric getters return the primitive as stored. Setters store values
 * unchanged, including null, and toString reads the raw fields rather than the getters.
 */
package com.dorvanex.ima.utsonmobile.remote.remote.outputmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PassValidationOutput {
    /**
     * A primitive long, so a response without this key leaves it at 0 rather than null; the two
     * float fields below behave the same way.
     */
    @SerializedName("transactionId")
    @Expose
    private long transactionId;
    @SerializedName("otp")
    @Expose
    private String otp;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("flag")
    @Expose
    private String flag;
    @SerializedName("paymentValue")
    @Expose
    private float paymentValue;
    @SerializedName("fareChargedPercentage")
    @Expose
    private float fareChargedPercentage;
    /**
     * The JSON keys use underscores while the fields are camelCase, so the field can be renamed
     * freely but changing the annotation string breaks the mapping.
     */
    @SerializedName("berth_class_I")
    @Expose
    private String berthClassI;
    @SerializedName("berth_class_II")
    @Expose
    private String berthClassII;

    @SerializedName("passType")
    @Expose
    private String passType;
    @SerializedName("employeeName")
    @Expose
    private String employeeName;
    @SerializedName("personalMobileNumber")
    @Expose
    private String personalMobileNumber;


    public long getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(long transactionId) {
        this.transactionId = transactionId;
    }

    public String getOtp() {
        // A missing otp comes back as a single space rather than null, so callers can compare or
        // display it without a null check, but a null test can never detect that the value was
        // absent.
        return otp == null ? " " : otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getMessage() {
        return message == null ? " " : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getFlag() {
        return flag == null ? " " : flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public float getPaymentValue() {
        return paymentValue;
    }

    public void setPaymentValue(float paymentValue) {
        this.paymentValue = paymentValue;
    }

    public float getFareChargedPercentage() {
        return fareChargedPercentage;
    }

    public void setFareChargedPercentage(float fareChargedPercentage) {
        this.fareChargedPercentage = fareChargedPercentage;
    }

    public String getBerthClassI() {
        return berthClassI == null ? " " : berthClassI;
    }

    public void setBerthClassI(String berthClassI) {
        this.berthClassI = berthClassI;
    }

    public String getBerthClassII() {
        return berthClassII == null ? " " : berthClassII;
    }

    public void setBerthClassII(String berthClassII) {
        this.berthClassII = berthClassII;
    }

    public String getPassType() {
        return passType == null ? " " : passType;
    }

    public void setPassType(String passType) {
        this.passType = passType;
    }

    public String getEmployeeName() {
        return employeeName == null ? " " : employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getPersonalMobileNumber() {
        return personalMobileNumber == null ? " " : personalMobileNumber;
    }

    public void setPersonalMobileNumber(String personalMobileNumber) {
        this.personalMobileNumber = personalMobileNumber;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so an absent otp appears here as null even though getOtp would
        // return a single space.
        return "PassValidationOutput{" +
                "transactionId=" + transactionId +
                ", otp='" + otp + '\'' +
                ", message='" + message + '\'' +
                ", flag='" + flag + '\'' +
                ", paymentValue=" + paymentValue +
                ", fareChargedPercentage=" + fareChargedPercentage +
                ", berthClassI='" + berthClassI + '\'' +
                ", berthClassII='" + berthClassII + '\'' +
                ", passType='" + passType + '\'' +
                ", employeeName='" + employeeName + '\'' +
                ", personalMobileNumber='" + personalMobileNumber + '\'' +
                '}';
    }
}
