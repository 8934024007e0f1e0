/*
 * Holds three observable streams for the single page booking screen: fare inputs, fare inputs on
 * success, and a journey commence message in the selected language. Each is a private
 * SingleValueLiveData exposed only as read-only LiveData, so observers cannot write and only these
 * setters change the values.
 */
package com.dorvanex.ima.utsonmobile.journeybooking;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog;
import com.dorvanex.ima.utsonmobile.helpingclasses.SingleValueLiveData;
import com.dorvanex.ima.utsonmobile.transactionhistory.utils.BaseViewModel;

import java.util.Map;

public class BookJrnySinglePageViewModel extends BaseViewModel {
    private final SingleValueLiveData<Map<Integer, Integer>> fareInputMLD = new SingleValueLiveData<>();
    public LiveData<Map<Integer, Integer>> fareInputLD = fareInputMLD;

    private final SingleValueLiveData<Map<Integer, Integer>> fareInputSuccessMLD = new SingleValueLiveData<>();
    public LiveData<Map<Integer, Integer>> fareInputSuccessLD = fareInputSuccessMLD;


    private final MutableLiveData<String> journeyCommenceMLD = new SingleValueLiveData<>();
    public LiveData<String> journeyCommenceLD = journeyCommenceMLD;

    public BookJrnySinglePageViewModel(Application application) {
        super(application);
    }

    public void setFareInputs(Map<Integer, Integer> fareInputs) {
        // LiveData.setValue must run on the main thread, so the fare setters cannot be called from
        // a background thread.
        fareInputMLD.setValue(fareInputs);
    }

    public void setFareInputsOnSuccess(Map<Integer, Integer> fareInputs) {
        fareInputSuccessMLD.setValue(fareInputs);
    }

    public void setJourneyCommenceString(String journeyCommenceString) {
        // postValue may be called from any thread. The text is first passed through
        // getMessageInSelectedLang with the application context.
        journeyCommenceMLD.postValue(CustomAlertDialog.getMessageInSelectedLang(getApplication(), journeyCommenceString));
    }
}
