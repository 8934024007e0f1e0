package com.dorvanex.ima.utsonmobile.superfastsurcharge;

import android.app.Application;

import com.dorvanex.ima.utsonmobile.transactionhistory.utils.BaseViewModel;

/**
 * Adds no members: the surcharge booking screen needs only the loading flag of BaseViewModel.
 */
public class SSurchargeBookViewModel extends BaseViewModel {

    public SSurchargeBookViewModel(Application application) {
        super(application);
    }
}
