/*
 * Implements the QR journey screen's binding: it maps the inflated layout's views into numbered
 * slots, hands them to the base fields, and keeps twelve input controls enabled only while the
 * view model's loading flag is not true. Changes are recorded as bits in mDirtyFlags under the
 * instance lock: 0x1 when the isLoading LiveData changes, 0x2 when the included progress layout
 * reports a change, 0x4 when a view model is set and 0x8 on a full invalidation. A requested
 * rebind leads to executeBindings. That pass takes and clears the bits and reapplies the enabled
 * state when any of 0x1, 0x4 or 0x8 is set. It also lets the included progress binding run its own
 * pass.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvanex.ima.utsonmobile.R;

public class ActivityJourneyByQrBindingImpl extends ActivityJourneyByQrBinding {

    /**
     * Describes the one include in this layout: slot 1 hosts the progress_layout include, whose
     * binding lands in slot 30 of the mapped array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 31 through 60, so views that are referenced only by id still get a
     * place in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 61 is the total number of slots and must match the size passed to mapBindings in the
        // public constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(61);
        sIncludes.setIncludes(1, 
            new String[] {"progress_layout"},
            new int[] {30},
            new int[] {R.layout.progress_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.et_source, 31);
        sViewsWithIds.put(R.id.rl_via, 32);
        sViewsWithIds.put(R.id.ti_via, 33);
        sViewsWithIds.put(R.id.linearLayoutJrnyDetails, 34);
        sViewsWithIds.put(R.id.Nb_Passenger, 35);
        sViewsWithIds.put(R.id.tv_adult_label, 36);
        sViewsWithIds.put(R.id.rl6, 37);
        sViewsWithIds.put(R.id.tv_child_label, 38);
        sViewsWithIds.put(R.id.Nb_Class_Tkttype, 39);
        sViewsWithIds.put(R.id.rl4, 40);
        sViewsWithIds.put(R.id.event_name, 41);
        sViewsWithIds.put(R.id.going, 42);
        sViewsWithIds.put(R.id.rls6, 43);
        sViewsWithIds.put(R.id.ll_escort, 44);
        sViewsWithIds.put(R.id.rls777, 45);
        sViewsWithIds.put(R.id.concession_spinner, 46);
        sViewsWithIds.put(R.id.concession_type_textView, 47);
        sViewsWithIds.put(R.id.tilBen, 48);
        sViewsWithIds.put(R.id.benIDEt, 49);
        sViewsWithIds.put(R.id.gst_layout, 50);
        sViewsWithIds.put(R.id.psn_cmp_name, 51);
        sViewsWithIds.put(R.id.gstin_value, 52);
        sViewsWithIds.put(R.id.ll_fare_n_balance, 53);
        sViewsWithIds.put(R.id.ti_fare, 54);
        sViewsWithIds.put(R.id.Bt_Fare, 55);
        sViewsWithIds.put(R.id.ll_balance, 56);
        sViewsWithIds.put(R.id.ti_walletfare, 57);
        sViewsWithIds.put(R.id.Bt_Bal, 58);
        sViewsWithIds.put(R.id.llConcession, 59);
        sViewsWithIds.put(R.id.concession, 60);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The containers are kept private because they only need their tags cleared; each
     * DropdownImageUtsBinding field pairs one FrameLayout with a nested binding that may be null.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView10;
    @NonNull
    private final com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding mboundView101;
    @NonNull
    private final android.widget.FrameLayout mboundView12;
    @NonNull
    private final com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding mboundView121;
    @NonNull
    private final android.widget.FrameLayout mboundView14;
    @NonNull
    private final com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding mboundView141;
    @NonNull
    private final android.widget.FrameLayout mboundView16;
    @NonNull
    private final com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding mboundView161;
    @NonNull
    private final android.widget.FrameLayout mboundView18;
    @NonNull
    private final com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding mboundView181;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    @NonNull
    private final com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding mboundView41;
    @NonNull
    private final android.widget.FrameLayout mboundView6;
    @NonNull
    private final com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding mboundView61;
    @NonNull
    private final android.widget.FrameLayout mboundView8;
    @NonNull
    private final com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding mboundView81;
    /**
     * Starts with every bit set, so the binding counts as dirty from the start; invalidateAll in
     * the constructor then narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills a 61-slot array from the view tags, the include
     * table and the id table; the private constructor then reads that array by slot.
     */
    public ActivityJourneyByQrBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 61, sIncludes, sViewsWithIds));
    }
    private ActivityJourneyByQrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed sources: local field 0 is the view model's isLoading
        // LiveData and local field 1 is the included progress binding.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[55]
            , (android.widget.Spinner) bindings[5]
            , (android.widget.Spinner) bindings[7]
            , (android.widget.Spinner) bindings[13]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.Spinner) bindings[19]
            , (android.widget.Spinner) bindings[17]
            , (android.widget.Button) bindings[21]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.Spinner) bindings[15]
            , (android.widget.Spinner) bindings[9]
            , (android.widget.Spinner) bindings[11]
            , (android.widget.EditText) bindings[49]
            , (android.widget.TextView) bindings[3]
            , (android.widget.CheckBox) bindings[20]
            , (android.widget.EditText) bindings[60]
            , (android.widget.Spinner) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[31]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.EditText) bindings[52]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[53]
            , (com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding) bindings[30]
            , (android.widget.EditText) bindings[51]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[57]
            , (com.google.android.material.textfield.TextInputLayout) bindings[48]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[38]
            );
        // Clearing the tags used during mapping leaves the bound views' tags free once their slots
        // have been read.
        this.NbAdult.setTag(null);
        this.NbChild.setTag(null);
        this.NbClass.setTag(null);
        this.NbDummytype.setTag(null);
        this.NbEscort.setTag(null);
        this.NbGetFare.setTag(null);
        this.NbPaytype.setTag(null);
        this.NbTicketType.setTag(null);
        this.NbTraintype.setTag(null);
        this.changeViaText.setTag(null);
        this.checkBoxSCConcession.setTag(null);
        this.etDestination.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.FrameLayout) bindings[10];
        this.mboundView10.setTag(null);
        // Slots 22 to 29 may be empty in the mapped array; an empty slot leaves the matching
        // nested dropdown binding null instead of calling bind.
        Object childView101 = bindings[25];
        this.mboundView101 = childView101 != null ? DropdownImageUtsBinding.bind((android.view.View) childView101) : null;
        this.mboundView12 = (android.widget.FrameLayout) bindings[12];
        this.mboundView12.setTag(null);
        Object childView121 = bindings[26];
        this.mboundView121 = childView121 != null ? DropdownImageUtsBinding.bind((android.view.View) childView121) : null;
        this.mboundView14 = (android.widget.FrameLayout) bindings[14];
        this.mboundView14.setTag(null);
        Object childView141 = bindings[27];
        this.mboundView141 = childView141 != null ? DropdownImageUtsBinding.bind((android.view.View) childView141) : null;
        this.mboundView16 = (android.widget.FrameLayout) bindings[16];
        this.mboundView16.setTag(null);
        Object childView161 = bindings[28];
        this.mboundView161 = childView161 != null ? DropdownImageUtsBinding.bind((android.view.View) childView161) : null;
        this.mboundView18 = (android.widget.FrameLayout) bindings[18];
        this.mboundView18.setTag(null);
        Object childView181 = bindings[29];
        this.mboundView181 = childView181 != null ? DropdownImageUtsBinding.bind((android.view.View) childView181) : null;
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        Object childView41 = bindings[22];
        this.mboundView41 = childView41 != null ? DropdownImageUtsBinding.bind((android.view.View) childView41) : null;
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        Object childView61 = bindings[23];
        this.mboundView61 = childView61 != null ? DropdownImageUtsBinding.bind((android.view.View) childView61) : null;
        this.mboundView8 = (android.widget.FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        Object childView81 = bindings[24];
        this.mboundView81 = childView81 != null ? DropdownImageUtsBinding.bind((android.view.View) childView81) : null;
        // Registers the included progress binding with this one so that its changes reach
        // onFieldChange as local field 1.
        setContainedBinding(this.progressBarLayout);
        // Tags the root with this binding so that later lookups from the root view can find it.
        setRootTag(root);
        // Runs last so that every field above is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces rather than ORs the flags; 0x8 alone still passes the 0xd test in
        // executeBindings, so the enabled states are reapplied.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The included progress binding keeps its own dirty state, so it is invalidated
        // separately.
        progressBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock as every write to mDirtyFlags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, since executeBindings runs it as part
        // of this binding's pass.
        if (progressBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id other than the view model's leaves the binding untouched and reports
        // false, so callers can tell the variable does not belong to this layout.
        boolean variableSet = true;
        // 26 is the id of the "viewModel" variable
        if (26 == variableId) {
            setViewModel((com.dorvanex.ima.utsonmobile.qrbooking.qrjourney.QRJourneyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dorvanex.ima.utsonmobile.qrbooking.qrjourney.QRJourneyViewModel ViewModel) {
        // The field is written before the flag is raised, so the next executeBindings pass reads
        // the new model; null is accepted and leads to the controls being enabled.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of the bindable viewModel property that it changed, then schedules a
        // rebind that picks up bit 0x4.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Also passed to the included binding, since LiveData in either binding is observed only
        // once a lifecycle owner is set.
        super.setLifecycleOwner(lifecycleOwner);
        progressBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the ones fixed in the constructor, 0 for the loading LiveData and 1
        // for the included progress binding; any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeProgressBarLayout((com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        // Only a field id of 0 marks the binding dirty; returning true tells the caller that a
        // rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressBarLayout(com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding ProgressBarLayout, int fieldId) {
        // Sets bit 0x2, which lies outside the 0xd mask, so a progress-layout change alone
        // reapplies no enabled states and only reaches executeBindingsOn at the end of the pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives while this pass
        // runs sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsLoadingGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxBooleanFalseViewModelIsLoadingGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoading = null;
        com.dorvanex.ima.utsonmobile.qrbooking.qrjourney.QRJourneyViewModel viewModel = mViewModel;

        // 0xd is 0x1 | 0x4 | 0x8: a loading change, a new view model or a full invalidation.
        // Example: after setViewModel the flags are 0x4, and 0x4 & 0xd is 4, so this block runs.
        if ((dirtyFlags & 0xdL) != 0) {



                // With no view model, viewModelIsLoading and its value both stay null, and
                // safeUnbox turns the null into false, so the controls end up enabled.
                if (viewModel != null) {
                    // read viewModel.isLoading()
                    viewModelIsLoading = viewModel.isLoading();
                }
                // Registers the current LiveData as local field 0 so its updates arrive in
                // onFieldChange; this call is made even when the LiveData is null.
                updateLiveDataRegistration(0, viewModelIsLoading);


                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading().getValue()
                    viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading().getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingGetValue);
            if((dirtyFlags & 0xdL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading().getValue())
                androidxDatabindingViewDataBindingSafeUnboxBooleanFalseViewModelIsLoadingGetValue = !androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValue;
        }
        // The controls are enabled exactly when loading is not true. Example: isLoading holding
        // Boolean.TRUE gives true from safeUnbox and false after negation, so the spinners, the
        // fare button, the checkbox, the via text and the destination field stay disabled until
        // the LiveData changes.
        if ((dirtyFlags & 0xdL) != 0) {

            this.NbAdult.setEnabled(androidxDatabindingViewDataBindingSafeUnboxBooleanFalseViewModelIsLoadingGetValue);
            this.NbChild.setEnabled(androidxDatabindingViewDataBindingSafeUnboxBooleanFalseViewModelIsLoadingGetValue);
            this.NbClass.setEnabled(androidxDatabindingViewDataBindingSafeUnboxBooleanFalseViewModelIsLoadingGetValue);
            this.NbDummytype.setEnabled(androidxDatabindingViewDataBindingSafeUnboxBooleanFalseViewModelIsLoadingGetValue);
            this.NbEscort.setEnabled(androidxDatabindingViewDataBindingSafeUnboxBooleanFalseViewModelIsLoadingGetValue);
            this.NbGetFare.setEnabled(androidxDatabindingViewDataBindingSafeUnboxBooleanFalseViewModelIsLoadingGetValue);
            this.NbPaytype.setEnabled(androidxDatabindingViewDataBindingSafeUnboxBooleanFalseViewModelIsLoadingGetValue);
            this.NbTicketType.setEnabled(androidxDatabindingViewDataBindingSafeUnboxBooleanFalseViewModelIsLoadingGetValue);
            this.NbTraintype.setEnabled(androidxDatabindingViewDataBindingSafeUnboxBooleanFalseViewModelIsLoadingGetValue);
            this.changeViaText.setEnabled(androidxDatabindingViewDataBindingSafeUnboxBooleanFalseViewModelIsLoadingGetValue);
            this.checkBoxSCConcession.setEnabled(androidxDatabindingViewDataBindingSafeUnboxBooleanFalseViewModelIsLoadingGetValue);
            this.etDestination.setEnabled(androidxDatabindingViewDataBindingSafeUnboxBooleanFalseViewModelIsLoadingGetValue);
        }
        // Runs on every pass, even when no bit in 0xd was set, so the included progress binding
        // always gets its own chance to bind.
        executeBindingsOn(progressBarLayout);
    }
}
