/*
 * Holds five address text fields as an observable model: each getter is marked @Bindable so data
 * binding generates a BR id for it, and each setter stores the value and then calls
 * notifyPropertyChanged with that id so bound views refresh.
 */
package com.dorvanex.ima.utsonmobile.seasonbooking.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.dorvanex.ima.utsonmobile.BR;

/**
 * The pass holder's address, edited in place through two-way binding (activity_edit_address).
 */
public class Address extends BaseObservable {
    private String addressLine1;
    private String addressLine2;
    private String townCity;
    private String state;
    private String pinCode;

    @Bindable
    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
        // The notification comes after the assignment, so a view that re-reads the getter sees the
        // new text. No setter compares old and new values, so every call notifies, even with an
        // equal string.
        notifyPropertyChanged(BR.addressLine1);
    }

    @Bindable
    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
        notifyPropertyChanged(BR.addressLine2);
    }

    @Bindable
    public String getTownCity() {
        return townCity;
    }

    public void setTownCity(String townCity) {
        this.townCity = townCity;
        notifyPropertyChanged(BR.townCity);
    }

    @Bindable
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
        notifyPropertyChanged(BR.state);
    }

    @Bindable
    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
        notifyPropertyChanged(BR.pinCode);
    }
}
