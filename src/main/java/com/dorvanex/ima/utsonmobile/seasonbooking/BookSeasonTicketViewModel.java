package com.dorvanex.ima.utsonmobile.seasonbooking;

import android.app.Application;

import com.dorvanex.ima.utsonmobile.transactionhistory.utils.BaseViewModel;

/**
 * Adds no members: the season booking screen needs only the loading flag of BaseViewModel.
 */
public class BookSeasonTicketViewModel extends BaseViewModel {

    public BookSeasonTicketViewModel(Application application) {
        super(application);
    }
}
