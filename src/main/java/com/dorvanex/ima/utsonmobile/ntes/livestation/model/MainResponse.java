package com.dorvanex.ima.utsonmobile.ntes.livestation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MainResponse {
    @SerializedName("ServiceMessage")
    @Expose
    private String ServiceMessage;

    @Expose
    @SerializedName("TrainsAtStation")
    private List<LiveStatusResponseClass> response;
    public MainResponse(List<LiveStatusResponseClass> response, String serviceMessage) {
        this.response = response;
        ServiceMessage = serviceMessage;
    }

    public List<LiveStatusResponseClass> getResponse() {
        // Returns a copy, so callers cannot change the stored list. If TrainsAtStation was absent,
        // response is null and an empty list is returned.
        return response == null ? new ArrayList<>() : new ArrayList<>(response);
    }


}
