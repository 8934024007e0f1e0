/*
 * Builds the working binding for activity_st_issue1 by mapping the inflated tree into a 35-slot
 * array. It hands the views that have ids to the parent constructor and keeps the unnamed
 * FrameLayouts, and the dropdown bindings tied to them, as private fields. Its only observed
 * dependency is the included progress layout: a change there sets one dirty bit and invalidateAll
 * sets another. executeBindings clears the bits and then runs the progress layout's own pending
 * bindings. Dirty flags are read and written under this object's monitor, so marking and clearing
 * cannot interleave.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dorvanex.ima.utsonmobile.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * @noinspection ALL
 */
public class ActivityStIssue1BindingImpl extends ActivityStIssue1Binding {

    /**
     * Slot 0, the root, contains one included layout, progress_layout, whose binding lands in slot
     * 15 of the 35 slots that mapBindings fills.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot, putting these views at 16 through 34; slots 0 to 15 get no
     * entry here and are located by mapBindings without an id lookup.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Example: after mapBindings, bindings[15] holds the ProgressLayoutBinding passed up as
        // progressBarLayout, and bindings[34] holds the Button passed up as btnGetFare.
        sIncludes = new IncludedLayouts(35);
        sIncludes.setIncludes(0, 
            new String[] {"progress_layout"},
            new int[] {15},
            new int[] {com.dorvanex.ima.utsonmobile.R.layout.progress_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.trainTypeSpinner, 16);
        sViewsWithIds.put(R.id.trainClassSpinner, 17);
        sViewsWithIds.put(R.id.tktDurationSpinner, 18);
        sViewsWithIds.put(R.id.editTextName, 19);
        sViewsWithIds.put(R.id.et_dob, 20);
        sViewsWithIds.put(R.id.sexSpinner, 21);
        sViewsWithIds.put(R.id.idCardTypeSpinner1, 22);
        sViewsWithIds.put(R.id.resultidCard, 23);
        sViewsWithIds.put(R.id.paytype, 24);
        sViewsWithIds.put(R.id.et_address_text, 25);
        sViewsWithIds.put(R.id.tilBen, 26);
        sViewsWithIds.put(R.id.benIDEt, 27);
        sViewsWithIds.put(R.id.checkBoxConcession, 28);
        sViewsWithIds.put(R.id.concessionSpinner, 29);
        sViewsWithIds.put(R.id.escortIdInputLayout, 30);
        sViewsWithIds.put(R.id.escortIdEditText, 31);
        sViewsWithIds.put(R.id.gst_layout, 32);
        sViewsWithIds.put(R.id.gstin_value, 33);
        sViewsWithIds.put(R.id.btn_get_fare, 34);
    }
    /**
     * Root FrameLayout from slot 0; slots 1 to 7 below are further FrameLayouts, each paired with
     * a dropdown binding taken from slots 8 to 14.
     */
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    @NonNull
    private final com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding mboundView11;
    @NonNull
    private final FrameLayout mboundView2;
    @NonNull
    private final com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding mboundView21;
    @NonNull
    private final FrameLayout mboundView3;
    @NonNull
    private final com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding mboundView31;
    @NonNull
    private final FrameLayout mboundView4;
    @NonNull
    private final com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding mboundView41;
    @NonNull
    private final FrameLayout mboundView5;
    @NonNull
    private final com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding mboundView51;
    @NonNull
    private final FrameLayout mboundView6;
    @NonNull
    private final com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding mboundView61;
    @NonNull
    private final FrameLayout mboundView7;
    @NonNull
    private final com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding mboundView71;

    /**
     * Starts with every bit set, so nothing counts as clean before the constructor's invalidateAll
     * replaces it; bit 0x1 marks a change in progressBarLayout and bit 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    /**
     * Public entry used when the library creates this binding: mapBindings walks root once and
     * returns the slot array that the private constructor unpacks.
     */
    public ActivityStIssue1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ActivityStIssue1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, matching the single case handled in onFieldChange,
        // then hands up the id-bearing views by slot number.
        super(bindingComponent, root, 1
            , (EditText) bindings[27]
            , (Button) bindings[34]
            , (CheckBox) bindings[28]
            , (Spinner) bindings[29]
            , (EditText) bindings[19]
            , (EditText) bindings[31]
            , (TextInputLayout) bindings[30]
            , (EditText) bindings[25]
            , (EditText) bindings[20]
            , (LinearLayout) bindings[32]
            , (EditText) bindings[33]
            , (Spinner) bindings[22]
            , (Spinner) bindings[24]
            , (com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding) bindings[15]
            , (EditText) bindings[23]
            , (Spinner) bindings[21]
            , (TextInputLayout) bindings[26]
            , (Spinner) bindings[18]
            , (Spinner) bindings[17]
            , (Spinner) bindings[16]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find this view, so it does
        // not stay on the live view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slots 8 to 14 may be empty, so each dropdown binding is built only when its view was
        // found and otherwise stays null.
        Object mboundView11Container = bindings[8];
        this.mboundView11 = (mboundView11Container != null) ? com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding.bind((android.view.View) mboundView11Container) : null;
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        Object mboundView21Container = bindings[9];
        this.mboundView21 = (mboundView21Container != null) ? com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding.bind((android.view.View) mboundView21Container) : null;
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        Object mboundView31Container = bindings[10];
        this.mboundView31 = (mboundView31Container != null) ? com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding.bind((android.view.View) mboundView31Container) : null;
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        Object mboundView41Container = bindings[11];
        this.mboundView41 = (mboundView41Container != null) ? com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding.bind((android.view.View) mboundView41Container) : null;
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        Object mboundView51Container = bindings[12];
        this.mboundView51 = (mboundView51Container != null) ? com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding.bind((android.view.View) mboundView51Container) : null;
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        Object mboundView61Container = bindings[13];
        this.mboundView61 = (mboundView61Container != null) ? com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding.bind((android.view.View) mboundView61Container) : null;
        this.mboundView7 = (android.widget.FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        Object mboundView71Container = bindings[14];
        this.mboundView71 = (mboundView71Container != null) ? com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding.bind((android.view.View) mboundView71Container) : null;
        // Registers the included binding as a child so that its rebind requests go through this
        // binding.
        setContainedBinding(this.progressBarLayout);
        // Stores this binding on the root view, so a later lookup of the root's binding returns
        // this object instead of building a new one.
        setRootTag(root);
        // Marks everything dirty so that a first pass of executeBindings is scheduled right after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is replaced by the full-invalidation
                // bit, which covers it.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, before the rebind request, so both catch up in the same
        // pass.
        progressBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true if either this binding or the included progress binding still has work
            // to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (progressBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so any id is accepted and ignored, and the result is
        // true for every input.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included binding observes with the same lifecycle as this
        // one.
        progressBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is progressBarLayout; any other id returns false, meaning no rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeProgressBarLayout((com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressBarLayout(com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding ProgressBarLayout, int fieldId) {
        // fieldId 0 is the library's id for a change to all properties; only then is bit 0x1 set
        // and true returned, which lets the library schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags before binding, so a change reported during the pass sets them
            // again instead of being lost.
            mDirtyFlags = 0;
        }
        // This layout binds no expressions of its own, so the only work is running the included
        // binding.
        executeBindingsOn(progressBarLayout);
    }
    /* flag mapping
        flag 0 (0x1L): progressBarLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
