package com.dorvanex.ima.utsonmobile.etoken.showetoken;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Builds the ShowEPassViewModel of the e-token list with the activity it reads the stored
 * e-tokens for.
 */
public class ShowEPassViewModelFactory implements ViewModelProvider.Factory {

    private final Activity mActivity;

    public ShowEPassViewModelFactory(Activity activity) {
        mActivity = activity;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(ShowEPassViewModel.class)) {
            return (T) new ShowEPassViewModel(mActivity);
        }
        throw new IllegalArgumentException("Invalid view model class");
    }
}
