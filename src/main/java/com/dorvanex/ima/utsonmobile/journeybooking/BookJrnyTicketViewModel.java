/*
 * Exposes one read-only journeyCommenceLD stream over a private MutableLiveData.
 * setJourneyCommenceString converts the given text into the selected language through
 * CustomAlertDialog and posts it.
 */
package com.dorvanex.ima.utsonmobile.journeybooking;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog;
import com.dorvanex.ima.utsonmobile.transactionhistory.utils.BaseViewModel;

public class BookJrnyTicketViewModel extends BaseViewModel {
    private MutableLiveData<String> journeyCommenceMLD = new MutableLiveData<>();
    public LiveData<String> journeyCommenceLD;

    public BookJrnyTicketViewModel(Application application) {
        super(application);
        this.journeyCommenceLD = journeyCommenceMLD;
    }


    public void setJourneyCommenceString(String journeyCommenceString) {
        // postValue may be called off the main thread. If several posts arrive before the main
        // thread runs, observers may see only the latest one.
        journeyCommenceMLD.postValue(CustomAlertDialog.getMessageInSelectedLang(getApplication(), journeyCommenceString));
    }
}
