/*
 * Keeps five text fields of an Address model and five editable views in step in both directions.
 * The Address object is held in mAddress and observed in slot 0. Property changes and setAddress
 * set bits in mDirtyFlags and ask for a rebind. executeBindings then copies only the affected
 * getters into the views. Listeners built here copy view text back into the model through its
 * setters. Each bit's meaning is listed in the flag mapping at the end of the class.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvanex.ima.utsonmobile.R;

public class ActivityEditAddressBindingImpl extends ActivityEditAddressBinding  {

    /**
     * Null tells mapBindings that this layout has no included layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps plain view ids to slots 6 to 17 of the bindings array. Slots 0 to 5 hold the root
        // and the views that carry binding expressions, which mapBindings finds by their layout
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txt_dia, 6);
        sViewsWithIds.put(R.id.line, 7);
        sViewsWithIds.put(R.id.til_address_1, 8);
        sViewsWithIds.put(R.id.btn_clear_ad_1, 9);
        sViewsWithIds.put(R.id.btn_clear_ad_2, 10);
        sViewsWithIds.put(R.id.til_town_city, 11);
        sViewsWithIds.put(R.id.btn_clear_town_city, 12);
        sViewsWithIds.put(R.id.til_state, 13);
        sViewsWithIds.put(R.id.btn_clear_state, 14);
        sViewsWithIds.put(R.id.til_pin_code, 15);
        sViewsWithIds.put(R.id.btn_clear_pin_code, 16);
        sViewsWithIds.put(R.id.btnadDone, 17);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener adPincodeDataandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called by the text watcher attached in executeBindings. It reads the pin-code view's
        // current text and stores it in the model. The other four listeners below work the same
        // way for their own view and setter.
        @Override
        public void onChange() {
            // write back to address.pinCode
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(adPincodeData);
            com.dorvanex.ima.utsonmobile.seasonbooking.model.Address address = mAddress;
            // With no Address set, the typed text stays only in the view and is dropped.
            if (address != null) {
                address.setPinCode(text);
            }
        }
    };
    private androidx.databinding.InverseBindingListener adStateDataandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // write back to address.state
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(adStateData);
            com.dorvanex.ima.utsonmobile.seasonbooking.model.Address address = mAddress;
            if (address != null) {
                address.setState(text);
            }
        }
    };
    private androidx.databinding.InverseBindingListener adTownCityDataandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // write back to address.townCity
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(adTownCityData);
            com.dorvanex.ima.utsonmobile.seasonbooking.model.Address address = mAddress;
            if (address != null) {
                address.setTownCity(text);
            }
        }
    };
    private androidx.databinding.InverseBindingListener adline1DataandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // write back to address.addressLine1
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(adline1Data);
            com.dorvanex.ima.utsonmobile.seasonbooking.model.Address address = mAddress;
            if (address != null) {
                address.setAddressLine1(text);
            }
        }
    };
    private androidx.databinding.InverseBindingListener adline2DataandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // write back to address.addressLine2
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(adline2Data);
            com.dorvanex.ima.utsonmobile.seasonbooking.model.Address address = mAddress;
            if (address != null) {
                address.setAddressLine2(text);
            }
        }
    };

    public ActivityEditAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array: root, five bound views and twelve id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityEditAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. The only one is the Address in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[5]
            , (android.widget.AutoCompleteTextView) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[17]
            , (android.view.View) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the binding tags that mapBindings used to find these views, so the views carry no
        // stale tag afterwards.
        this.adPincodeData.setTag(null);
        this.adStateData.setTag(null);
        this.adTownCityData.setTag(null);
        this.adline1Data.setTag(null);
        this.adline2Data.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // The first pass therefore runs as a full bind, which also attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones starting value becomes just bit 6. Bit
                // 6 is in every read mask, so all five fields are still refreshed.
                mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this layout declares. Any other id returns false so the caller
        // knows it was not handled.
        if (1 == variableId) {
            setAddress((com.dorvanex.ima.utsonmobile.seasonbooking.model.Address) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAddress(@Nullable com.dorvanex.ima.utsonmobile.seasonbooking.model.Address Address) {
        // Moves observation slot 0 to the new object. Its later property changes arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Address);
        this.mAddress = Address;
        synchronized(this) {
            // Bit 0 is part of all five read masks, so replacing the Address rereads every field.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that variable 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot, so other ids fall through and return false.
                return onChangeAddress((com.dorvanex.ima.utsonmobile.seasonbooking.model.Address) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddress(com.dorvanex.ima.utsonmobile.seasonbooking.model.Address Address, int fieldId) {
        // Field id 0 is the data-binding code for "all properties changed" and is treated like
        // replacing the whole object.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change made during this pass then
            // sets fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String addressAddressLine2 = null;
        java.lang.String addressAddressLine1 = null;
        java.lang.String addressState = null;
        java.lang.String addressTownCity = null;
        java.lang.String addressPinCode = null;
        // mAddress is read once so the whole pass uses one object even if setAddress runs at the
        // same moment.
        com.dorvanex.ima.utsonmobile.seasonbooking.model.Address address = mAddress;

        // 0x7f covers all seven flag bits.
        if ((dirtyFlags & 0x7fL) != 0) {


                // When the Address is null the strings stay null, and the setText calls below
                // clear the views.
                if (address != null) {
                    if ((dirtyFlags & 0x45L) != 0) {
                        // read address.addressLine2
                        addressAddressLine2 = address.getAddressLine2();
                    }
                    if ((dirtyFlags & 0x43L) != 0) {
                        // read address.addressLine1
                        addressAddressLine1 = address.getAddressLine1();
                    }
                    if ((dirtyFlags & 0x51L) != 0) {
                        // read address.state
                        addressState = address.getState();
                    }
                    if ((dirtyFlags & 0x49L) != 0) {
                        // read address.townCity
                        addressTownCity = address.getTownCity();
                    }
                    // 0x61 is 0x40 | 0x20 | 0x01. For example, a pin-code change alone sets 0x20,
                    // and 0x20 & 0x61 is non-zero, so only the pin code is read and set.
                    if ((dirtyFlags & 0x61L) != 0) {
                        // read address.pinCode
                        addressPinCode = address.getPinCode();
                    }
                }
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.adPincodeData, addressPinCode);
        }
        // The watchers are attached only on a full invalidation (bit 6), so they are not added
        // again on ordinary field updates.
        if ((dirtyFlags & 0x40L) != 0) {

            // The last argument is the inverse listener that writes the text back to the model.
            // The three null callbacks mean nothing else runs on text edits.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.adPincodeData, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, adPincodeDataandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.adStateData, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, adStateDataandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.adTownCityData, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, adTownCityDataandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.adline1Data, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, adline1DataandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.adline2Data, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, adline2DataandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.adStateData, addressState);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.adTownCityData, addressTownCity);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.adline1Data, addressAddressLine1);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.adline2Data, addressAddressLine2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): address
        flag 1 (0x2L): address.addressLine1
        flag 2 (0x4L): address.addressLine2
        flag 3 (0x8L): address.townCity
        flag 4 (0x10L): address.state
        flag 5 (0x20L): address.pinCode
        flag 6 (0x40L): null
    flag mapping end*/
}
