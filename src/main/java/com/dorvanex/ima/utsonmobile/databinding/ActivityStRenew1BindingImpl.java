/*
 * Wires the views of the activity_st_renew1 layout into the fields declared by
 * ActivityStRenew1Binding and binds no data variables. The constructor fills a 41-slot array from
 * the view tree, attaches three dropdown bindings and the nested progress binding, and queues a
 * first pass with invalidateAll. Dirty bits here only record that a pass is due. executeBindings
 * clears them and runs the progress layout's bindings without setting anything on this layout's
 * own views. The lifecycle owner and invalidation are forwarded to the progress binding.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityStRenew1BindingImpl extends ActivityStRenew1Binding {

    /**
     * 41 slots; the root in slot 0 includes progress_layout, and that layout's binding lands in
     * slot 7.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * View ids map to slots 8 to 40; slots 0 to 6 are filled without an id entry.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(41);
        sIncludes.setIncludes(0, 
            new String[] {"progress_layout"},
            new int[] {7},
            new int[] {com.dorvanex.ima.utsonmobile.R.layout.progress_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tv_name_value, 8);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tv_age_value, 9);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tv_dob_label, 10);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.imv_edit_dob, 11);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tv_dob_value, 12);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.fromStation, 13);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tv_source_value, 14);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.toStation, 15);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tv_destination_value, 16);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tv_via_label, 17);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tv_via_value, 18);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tv_train_type_value, 19);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tv_train_class_value, 20);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.spinner_duration, 21);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.spinner_pay_type, 22);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tv_from_date_value, 23);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tv_to_date_value, 24);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tv_id_card_number_value, 25);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.idTypeRLayout, 26);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tv_id_type_label, 27);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.imv_edit_id_card_type, 28);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tv_id_type_value, 29);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.addressLLayout, 30);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tv_address_label, 31);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.imv_edit_address, 32);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tv_address_value, 33);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tilBen, 34);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.benIDEt, 35);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.checkBoxConcession, 36);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.concessionSpinner, 37);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.gst_layout, 38);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.gstin_value, 39);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.btn_get_fare, 40);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    /**
     * Nullable because it is built only when slot 4 holds a view; slots 5 and 6 feed the other two
     * in the same way.
     */
    @Nullable
    private final com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding mboundView11;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @Nullable
    private final com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding mboundView21;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @Nullable
    private final com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding mboundView31;

    /**
     * Walks the root's tree once to fill the 41 slots, then hands the array to the private
     * constructor.
     */
    public ActivityStRenew1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private ActivityStRenew1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1: only progressBarLayout, as field 0, is observed. The slot
        // indexes in these casts must agree with the tables in the static block.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.EditText) bindings[35]
            , (android.widget.Button) bindings[40]
            , (android.widget.CheckBox) bindings[36]
            , (android.widget.Spinner) bindings[37]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.EditText) bindings[39]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[28]
            , (com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding) bindings[7]
            , (android.widget.Spinner) bindings[21]
            , (android.widget.Spinner) bindings[22]
            , (com.google.android.material.textfield.TextInputLayout) bindings[34]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Attaches a dropdown binding to the existing view in slot 4. None of the three is passed
        // to setContainedBinding or executeBindingsOn, so passes of this binding do not run them.
        this.mboundView11 = (bindings[4] != null) ? com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding.bind((View) bindings[4]) : null;
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (bindings[5] != null) ? com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding.bind((View) bindings[5]) : null;
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (bindings[6] != null) ? com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding.bind((View) bindings[6]) : null;
        // Registers the progress binding as local field 0, so its changes come back through
        // onFieldChange.
        setContainedBinding(this.progressBarLayout);
        setRootTag(root);
        // Called last, after every field is set, because it schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 (0x2), which the mapping lists as null, so hasPendingBindings
                // reports work until the next pass clears it.
                mDirtyFlags = 0x2L;
        }
        progressBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while this binding has any bit set or the progress binding has pending work of its
        // own.
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored for any id, and the method returns true whatever it receives.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the progress binding shares the same lifecycle for its LiveData.
        progressBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeProgressBarLayout((com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressBarLayout(com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding ProgressBarLayout, int fieldId) {
        // fieldId 0 sets flag 0 (0x1) and returns true so that a rebind follows; any other field
        // id is ignored.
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
        // All bits are cleared without being read, since no view of this layout takes a value from
        // data; the pass only runs the progress binding.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(progressBarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progressBarLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
