/*
 * Gson target for one station record of an e-token station sync reply, with @SerializedName naming
 * each JSON key. It only carries data: getters and setters pass fields through unchanged, and
 * toString prints them.
 */
package com.dorvanex.ima.utsonmobile.etoken.issueetoken.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Unlike PassBookingOutput, this class is not Serializable, so an instance cannot be put into an
 * Intent or Bundle as a Serializable extra.
 */
public class SyncETokenStationOutput {
    @SerializedName("respCode")
    @Expose
    private int respCode;

    @SerializedName("respMessage")
    @Expose
    private String respMessage;

    @SerializedName("stationCode")
    @Expose
    private String stationCode;
    /**
     * validFrom and validUpto are kept as raw strings; no parsing or range check happens in this
     * class.
     */
    @SerializedName("validFrom")
    @Expose
    private String validFrom;
    /**
     * version, epassFlag and respCode default to 0 when their keys are missing from the JSON,
     * which cannot be told apart from a 0 that was actually sent.
     */
    @SerializedName("version")
    @Expose
    private int version;

    /**
     * Any action string is accepted here without checking.
     */
    @SerializedName("action")
    @Expose
    private String action;
    @SerializedName("epassFlag")
    @Expose
    private int epassFlag;
    @SerializedName("validUpto")
    @Expose
    private String validUpto;

    @SerializedName("stationName")
    @Expose
    private String stationName;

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

    public String getStationCode() {
        return stationCode;
    }

    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getEpassFlag() {
        return epassFlag;
    }

    public void setEpassFlag(int epassFlag) {
        this.epassFlag = epassFlag;
    }

    public String getValidUpto() {
        return validUpto;
    }

    public void setValidUpto(String validUpto) {
        this.validUpto = validUpto;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    @Override
    public String toString() {
        // The printed label is SysStationOutput, not the class name, so log searches must use that
        // label.
        return "SysStationOutput{" +
                "respCode=" + respCode +
                ", respMessage='" + respMessage + '\'' +
                ", stationCode='" + stationCode + '\'' +
                ", validFrom='" + validFrom + '\'' +
                ", version=" + version +
                ", action='" + action + '\'' +
                ", epassFlag=" + epassFlag +
                ", validUpto='" + validUpto + '\'' +
                ", stationName='" + stationName + '\'' +
                '}';
    }
}
