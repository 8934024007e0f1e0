package com.dorvanex.ima.utsonmobile.superfastsurcharge;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorvanex.ima.utsonmobile.superfastsurcharge.model.SSBookedExtra;
import com.dorvanex.ima.utsonmobile.superfastsurcharge.model.SSBookedResponse;

/**
 * Holds the booked surcharge ticket and the booking extras that the booked screen binds to.
 */
public class SSurchargeBookedViewModel extends ViewModel {
    private final MutableLiveData<SSBookedResponse> bookResponseMLD = new MutableLiveData<>();
    public LiveData<SSBookedResponse> bookResponse = bookResponseMLD;

    private final MutableLiveData<SSBookedExtra> extraResponseMLD = new MutableLiveData<>();
    public LiveData<SSBookedExtra> extraResponse = extraResponseMLD;

    /**
     * Uses setValue, so it must be called on the main thread, as the booked screen does in
     * onCreate.
     */
    public void setBookResponse(SSBookedResponse ssBookedResponse) {
        bookResponseMLD.setValue(ssBookedResponse);
    }

    public void setExtraResponse(SSBookedExtra ssBookedExtra) {
        extraResponseMLD.setValue(ssBookedExtra);
    }
}
