/*
 * Gson fills each field from the key named in its @SerializedName. There are getters and no
 * setters. respCode is a boxed Integer, so it stays null when the reply has no such key, and
 * unboxing it then throws.
 */
package com.dorvanex.ima.utsonmobile.remote.remote.outputmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the Divyangjan (disability) card validation reply: the validated card number.
 */
public class DivyangjanValidationOutput {
    @SerializedName("respCode")
    @Expose
    private Integer respCode;
    @SerializedName("respMessage")
    @Expose
    private String respMessage;
    @SerializedName("icardNo")
    @Expose
    private String icardNo;

    public Integer getRespCode() {
        return respCode;
    }

    public String getRespMessage() {
        return respMessage;
    }

    public String getIcardNo() {
        return icardNo;
    }
}
