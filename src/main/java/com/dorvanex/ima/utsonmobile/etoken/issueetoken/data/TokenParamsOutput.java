package com.dorvanex.ima.utsonmobile.etoken.issueetoken.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one e-token parameter of the parameter sync: an item with its value and
 * description, valid between two dates. action "A" adds or replaces it, "D" deletes it.
 */
public class TokenParamsOutput {
    @SerializedName("respCode")
    @Expose
    private int respCode;
    @SerializedName("respMessage")
    @Expose
    private String respMessage;
    @SerializedName("itemName")
    @Expose
    private String itemName;
    @SerializedName("itemDesc")
    @Expose
    private String itemDesc;
    @SerializedName("value")
    @Expose
    private int value;
    @SerializedName("validFrom")
    @Expose
    private String validFrom;
    @SerializedName("validUpto")
    @Expose
    private String validUpto;
    @SerializedName("action")
    @Expose
    private String action;
    @SerializedName("version")
    @Expose
    private int version;

    public int getRespCode() {
        return respCode;
    }

    public String getRespMessage() {
        return respMessage;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public int getValue() {
        return value;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public String getValidUpto() {
        return validUpto;
    }

    public String getAction() {
        return action;
    }

    public int getVersion() {
        return version;
    }
}
