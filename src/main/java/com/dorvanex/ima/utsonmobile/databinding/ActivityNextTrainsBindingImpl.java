/*
 * Binds activity_next_trains to a trains list whose size decides the visibility of the disclaimer
 * card and the RecyclerView. mapBindings fills 23 slots: 0 to 3 are views with expressions found
 * by tag, and 4 to 22 come from the id table. setTrains, or setVariable with id 20, sets dirty bit
 * 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings consumes the bits
 * and calls the BindingAdaptersKt helpers, and the blinkTextLongDuration call on the disclaimer
 * text runs only on full invalidation.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityNextTrainsBindingImpl extends ActivityNextTrainsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts here, so mapBindings receives null for includes.
        sIncludes = null;
        // Ids map to slots 4 to 22; slots 0 to 3, the root, RecyclerView, disclaimer card and
        // disclaimer text, are found by tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.llTop, 4);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.ll_depart, 5);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.event_name, 6);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tv_source_code, 7);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tv_source, 8);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.depart, 9);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.rl5, 10);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.ll_going_to, 11);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.going, 12);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tv_dest_code, 13);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tv_destination, 14);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.goingto, 15);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tv_description, 16);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.twoHRb, 17);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.fourHRb, 18);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.nextTrainsBtn, 19);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tvDisclaimerTitle, 20);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.progressBar_cyclic, 21);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tv_error_message, 22);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 20 is the id this binding uses for the trains variable, the same id setTrains passes to
        // notifyPropertyChanged; any other id returns false so the caller knows it was not
        // consumed.
        if (20 == variableId) {
            // The cast throws ClassCastException if a value that is not an ArrayList is passed for
            // id 20.
            setTrains((java.util.ArrayList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTrains(@Nullable java.util.ArrayList Trains) {
        // Stored before marking dirty so the scheduled rebind reads the new list.
        this.mTrains = Trains;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 20 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable local fields are tracked, so no change is ever handled here.
        return false;
    }

    public ActivityNextTrainsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the slot count and must exceed the highest index used, 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityNextTrainsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] is the RecyclerView and bindings[2] the disclaimer card, the two views whose
        // visibility executeBindings sets.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.AutoCompleteTextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.AutoCompleteTextView) bindings[15]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ProgressBar) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RadioButton) bindings[17]
            );
        this.cvDisclaimerDesc.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.tvDisclaimerDesc.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone redoes every binding, since the visibility block tests mask 0x3
                // and the blink tests mask 0x2.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.ArrayList mTrains = this.mTrains;
        boolean mTrainsSizeInt0 = false;
        boolean mTrainsSizeInt0JavaLangBooleanFalse = false;
        java.lang.Integer mTrainsSize = null;

        // Mask 0x3 recomputes visibility when the list changed or everything was invalidated.
        // Example: a list of 3 gives size 3, 3 > 0 is true, and true goes to both adapters; null
        // leaves the size null and gives false, and an empty list gives 0 > 0, false.
        if ((dirtyFlags & 0x3L) != 0) {
                if (mTrains != null) {
                    mTrainsSize = mTrains.size();
                }
                // the disclaimer and list are shown only when there is at least one train
                mTrainsSizeInt0 = (mTrainsSize != null) ? ((mTrainsSize).intValue() > (0)) : false;
                mTrainsSizeInt0JavaLangBooleanFalse = (mTrainsSizeInt0) == (true);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views get the same flag, so the card and the list change visibility together.
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setVisibility(this.cvDisclaimerDesc, mTrainsSizeInt0JavaLangBooleanFalse);
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setVisibility(this.recyclerView, mTrainsSizeInt0JavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Guarded by bit 0x2 only, so setting a new list does not call it again; it runs after
            // construction and after each invalidateAll.
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.blinkTextLongDuration(this.tvDisclaimerDesc, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): trains
        flag 1 (0x2L): null
    flag mapping end*/
}
