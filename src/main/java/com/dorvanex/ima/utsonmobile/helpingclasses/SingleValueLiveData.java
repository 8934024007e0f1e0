package com.dorvanex.ima.utsonmobile.helpingclasses;

import androidx.lifecycle.MutableLiveData;

import java.util.Objects;

/**
 * LiveData that notifies only when the value changes: setting the value it already holds is
 * ignored.
 */
public class SingleValueLiveData<T> extends MutableLiveData<T> {

    @Override
    public void setValue(T value) {
        if (!Objects.equals(getValue(), value)) {
            super.setValue(value);
        }
    }
}
