/*
 * Binds a UPass to the list_item_upass views: the beneficiary id goes to bidTv, and a string built
 * from R.string.name_gender with the name and gender goes to nameTv. The setter and invalidateAll
 * record pending work as bits in mDirtyFlags under the instance lock and request a rebind.
 * executeBindings later takes and clears those bits and rewrites both text views if any relevant
 * bit is set. The constructor maps six view slots, caches the root LinearLayout and forces a first
 * full bind.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;

public class ListItemUpassBindingImpl extends ListItemUpassBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These three views carry no expressions and are looked up by id into slots 3 to 5 of the
        // six-slot array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parentLinear, 3);
        sViewsWithIds.put(R.id.tv_adult_label, 4);
        sViewsWithIds.put(R.id.ll_book_ticket, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ListItemUpassBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemUpassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the layout mapping: slot 2 is bidTv, slot 1 nameTv, slot 0 the
        // root, and slots 3 to 5 come from sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.bidTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameTv.setTag(null);
        setRootTag(root);
        // Sets the full-bind bit and schedules the first pass, so the views are filled even before
        // setUPass is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; bit 0x2 alone satisfies every 0x3 check in
                // executeBindings, so overwriting a pending 0x1 loses nothing.
                mDirtyFlags = 0x2L;
        }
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
        // Accepts only variable id 22, the same id setUPass notifies; any other id returns false,
        // so the caller knows it was not handled.
        if (22 == variableId) {
            setUPass((com.dorvanex.ima.utsonmobile.seasonbooking.travelpass.model.UPass) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUPass(@Nullable com.dorvanex.ima.utsonmobile.seasonbooking.travelpass.model.UPass UPass) {
        this.mUPass = UPass;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the bits under the lock means a setter that runs during this pass sets a
            // fresh bit that a later pass will see.
            mDirtyFlags = 0;
        }
        com.dorvanex.ima.utsonmobile.seasonbooking.travelpass.model.UPass uPass = mUPass;
        java.lang.String nameUPassGender = null;
        java.lang.String uPassName = null;
        java.lang.String uPassBeneficiaryId = null;
        java.lang.String nameStringUPassNameUPassGe = null;

        // Example: after setUPass alone, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so both
        // texts are rebuilt. A null pass leaves name, gender and id null, and those nulls still
        // reach the format call and setText.
        if ((dirtyFlags & 0x3L) != 0) {



                if (uPass != null) {
                    // read UPass.gender
                    nameUPassGender = uPass.getGender();
                    // read UPass.name
                    uPassName = uPass.getName();
                    // read UPass.beneficiaryId
                    uPassBeneficiaryId = uPass.getBeneficiaryId();
                }


                // read @string/name_gender
                nameStringUPassNameUPassGe = nameTv.getResources().getString(R.string.name_gender, uPassName, nameUPassGender);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bidTv, uPassBeneficiaryId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, nameStringUPassNameUPassGe);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): UPass
        flag 1 (0x2L): null
    flag mapping end*/
}
