/*
 * Holds the fields a user enters to book a pass and flattens them into one '#'-separated request
 * string. Setters fill the object field by field. getInputs then reads those fields, but takes the
 * device IMEI from shared data and works out the date from the current clock and the isToday flag.
 * Being Serializable, an instance can be carried whole between components.
 */
package com.dorvanex.ima.utsonmobile.etoken.issueetoken.data;

import com.dorvanex.ima.utsonmobile.etoken.issueetoken.PassIssue2Activity;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PassBookingInputs implements Serializable {
    private long mobileNumber;

    public boolean isToday() {
        return isToday;
    }

    public void setToday(boolean today) {
        isToday = today;
    }

    /**
     * Chooses the pass date in getInputs: true gives the current date, false gives the next
     * calendar day.
     */
    private boolean isToday;
    private char ePassType;
    private String imeiNumber;
    private String ePassDate;
    private int timeSlot;
    private String timeSlotString;
    private String source;
    private String destination;
    private String psgnName;
    private int idCardTypeID;
    private String iCardNo;
    private int returnTimeSlot;

    public String getReturnTimeSlotString() {
        return returnTimeSlotString;
    }

    public void setReturnTimeSlotString(String returnTimeSlotString) {
        this.returnTimeSlotString = returnTimeSlotString;
    }

    private String returnTimeSlotString;

    public int getReturnTimeSlot() {
        return returnTimeSlot;
    }

    public void setReturnTimeSlot(int returnTimeSlot) {
        this.returnTimeSlot = returnTimeSlot;
    }

    public String getTimeSlotString() {
        return timeSlotString;
    }

    public void setTimeSlotString(String timeSlotString) {
        this.timeSlotString = timeSlotString;
    }

    public PassBookingInputs() {  }

    public char getePassType() {
        return ePassType;
    }

    public void setePassType(char ePassType) {
        this.ePassType = ePassType;
    }

    public long getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(long mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getImeiNumber() {
        return imeiNumber;
    }

    public void setImeiNumber(String imeiNumber) {
        this.imeiNumber = imeiNumber;
    }

    public String getePassDate() {
        return ePassDate;
    }

    public void setePassDate(String ePassDate) {
        this.ePassDate = ePassDate;
    }

    public int getTimeSlot() {
        return timeSlot;
    }

    public void setTimeSlot(int timeSlot) {
        this.timeSlot = timeSlot;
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

    public String getPsgnName() {
        return psgnName;
    }

    public void setPsgnName(String psgnName) {
        this.psgnName = psgnName;
    }

    public int getIdCardTypeID() {
        return idCardTypeID;
    }

    public void setIdCardTypeID(int idCardTypeID) {
        this.idCardTypeID = idCardTypeID;
    }

    public String getiCardNo() {
        return iCardNo;
    }

    public void setiCardNo(String iCardNo) {
        this.iCardNo = iCardNo;
    }

    /**
     * Joins eleven values with '#' in this fixed order: mobile, IMEI, date, time slot, source,
     * destination, passenger name, card type id, card number, pass type and return time slot. The
     * imeiNumber and ePassDate fields are not read here. The IMEI comes from shared data for the
     * given activity, and the date is recomputed on every call, so two calls either side of
     * midnight give different dates.
     */
    public String getInputs(PassIssue2Activity passIssue2Activity) {
        Date date1 = new Date();
        // Month-day-year with the US locale, so digits and separators do not change with the
        // device language.
        String newEpassDate = new SimpleDateFormat("MM-dd-yyyy", Locale.US).format(date1);
        if(!isToday){
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(date1);
            // Calendar.add rolls over month and year, so on the last day of a month the next-day
            // pass date is the first of the following month.
            cal1.add(Calendar.DATE, 1);
            Date tomArr = cal1.getTime(); // Tomorrow's date

            newEpassDate = new SimpleDateFormat("MM-dd-yyyy", Locale.US).format(tomArr);
        }
        // String concatenation writes a null field as the text null, and writes the char pass type
        // as its character, not its numeric code.
        return mobileNumber + "#" +
                UtsApplication.getSharedData(passIssue2Activity)
                .getIMEI(0) + "#"
                + newEpassDate + "#"
                + timeSlot + "#"
                + source + "#"
                + destination + "#"
                + psgnName + "#"
                + idCardTypeID + "#"
                + iCardNo + "#"
                + ePassType + "#"
                + returnTimeSlot;
    }
}
