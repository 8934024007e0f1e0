/*
 * Concrete binding for the surcharge booking layout. The constructor maps the view tree into a
 * 29-slot array, casts the typed views out of it, binds two nested dropdown layouts when present,
 * links the included progress layout, and calls invalidateAll so the first pass runs. Changes set
 * bits in mDirtyFlags under this object's lock; executeBindings takes and clears those bits, reads
 * viewModel.isLoading, and enables or disables the done button and two text views from it. The
 * isLoading LiveData and the included progress binding report back through onFieldChange, which
 * marks the matching bit dirty.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.BR;
import com.dorvanex.ima.utsonmobile.R;

public class ActivitySSurchargeBookBindingImpl extends ActivitySSurchargeBookBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 29 is the size of the bindings array: slot 0 holds the root, slot 8 the progress_layout
        // include, and slots 9 to 28 the views found by id below, while slots 1 to 7 hold views
        // that have no entry in sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        // The view in slot 0 contains one include, progress_layout, whose binding goes to slot 8.
        sIncludes.setIncludes(0, 
            new String[] {"progress_layout"},
            new int[] {8},
            new int[] {R.layout.progress_layout});
        // Maps each view id to its slot; the constructor reads from those slots, so R.id.Bt_Fare
        // lands in slot 24 and becomes BtFare.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.publisherAdView, 9);
        sViewsWithIds.put(R.id.Bt_1_src, 10);
        sViewsWithIds.put(R.id.swapImv, 11);
        sViewsWithIds.put(R.id.Bt_1_dstn, 12);
        sViewsWithIds.put(R.id.Bt_1_via, 13);
        sViewsWithIds.put(R.id.Bt_1_adult, 14);
        sViewsWithIds.put(R.id.Bt_1_child, 15);
        sViewsWithIds.put(R.id.Bt_1_class, 16);
        sViewsWithIds.put(R.id.Bt_1_jrnytype, 17);
        sViewsWithIds.put(R.id.Bt_1_traintype, 18);
        sViewsWithIds.put(R.id.ll_concession, 19);
        sViewsWithIds.put(R.id.tv_concession_code, 20);
        sViewsWithIds.put(R.id.validityTypeSpinner, 21);
        sViewsWithIds.put(R.id.paymentTypeSpinner, 22);
        sViewsWithIds.put(R.id.ti_fare, 23);
        sViewsWithIds.put(R.id.Bt_Fare, 24);
        sViewsWithIds.put(R.id.rl_wallet_balance, 25);
        sViewsWithIds.put(R.id.ti_walletfare, 26);
        sViewsWithIds.put(R.id.Bt_Bal, 27);
        sViewsWithIds.put(R.id.multiple_ad_sizes_view, 28);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Null when slot 6 of the bindings array is empty, so it must be checked before use.
     */
    @Nullable
    private final com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding mboundView11;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    /**
     * Null when slot 7 is empty.
     */
    @Nullable
    private final com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding mboundView21;
    @NonNull
    private final android.widget.FrameLayout mboundView2;

    public ActivitySSurchargeBookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills the 29 slots using sIncludes and sViewsWithIds
        // before the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivitySSurchargeBookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed fields: index 0 is the isLoading LiveData and index 1 the
        // included progress binding, matching onFieldChange. The casts depend on the slot numbers
        // above, so changing a map entry without changing the index here would put the wrong view
        // into a field.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[19]
            , (com.google.android.gms.ads.admanager.AdManagerAdView) bindings[28]
            , (android.widget.Spinner) bindings[22]
            , (com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding) bindings[8]
            , (com.google.android.gms.ads.admanager.AdManagerAdView) bindings[9]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Spinner) bindings[21]
            );
        // Views now held in fields have their tags cleared.
        this.BTDone.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = bindings[6] != null ? com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding.bind((android.view.View) bindings[6]) : null;
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = bindings[7] != null ? com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding.bind((android.view.View) bindings[7]) : null;
        // Makes this binding the container of the progress binding, so that binding's rebind
        // requests go through this one.
        setContainedBinding(this.progressBarLayout);
        this.tktBookingAlertTv.setTag(null);
        this.upcomingTrainsTv.setTag(null);
        // Stores this binding on the root view so a later lookup on the same view can find it.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x8 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set, but executeBindings tests the mask 0xd (0x1 | 0x4 | 0x8 =
                // 13), so a full invalidation also recomputes the enabled state and reruns the
                // blink adapter.
                mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated too, so a full refresh also covers its views.
        progressBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding has any dirty bit or the included progress binding
            // still has its own.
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
        boolean variableSet = true;
        // 26 is the one variable id this binding accepts and it routes to setViewModel; any other
        // id returns false so the caller can tell the value was not applied.
        if (26 == variableId) {
            setViewModel((com.dorvanex.ima.utsonmobile.superfastsurcharge.SSurchargeBookViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dorvanex.ima.utsonmobile.superfastsurcharge.SSurchargeBookViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is inside the 0xd mask, so the next executeBindings rereads isLoading from
            // the new model and moves the LiveData observer over to it.
            mDirtyFlags |= 0x4L;
        }
        // Listeners of id 26 are notified before the rebind is requested; the rebind is scheduled
        // rather than run here.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner keeps LiveData in the included layout observed under the same
        // lifecycle as this binding.
        progressBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observed-field index, 0 for isLoading and 1 for progressBarLayout;
        // any other index is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeProgressBarLayout((com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        // Only a change reported as BR._all marks bit 0x1; any other field id returns false and
        // leaves the flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressBarLayout(com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding ProgressBarLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 is outside both masks tested in executeBindings, so this mark makes
                    // hasPendingBindings true but changes none of this layout's own views
                    // directly.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsLoading = null;
        com.dorvanex.ima.utsonmobile.superfastsurcharge.SSurchargeBookViewModel viewModel = mViewModel;
        boolean viewModelIsLoadingNotViewModel = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoading1 = null;
        java.lang.Boolean viewModelIsLoadingViewModel = null;

        // Runs when isLoading changed (0x1), the model changed (0x4), or everything was
        // invalidated (0x8).
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading1 = viewModel.isLoading();
                }
                // Re-registers observed field 0 on each pass through this branch; a null LiveData,
                // as when viewModel is null, drops the previous observer.
                updateLiveDataRegistration(0, viewModelIsLoading1);


                if (viewModelIsLoading1 != null) {
                    // read viewModel.isLoading.getValue()
                    viewModelIsLoadingViewModel = viewModelIsLoading1.getValue();
                }
                viewModelIsLoading = viewModelIsLoadingViewModel;


                // read !ViewModel.isLoading.getValue()
                viewModelIsLoadingNotViewModel = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoading);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.BTDone.setEnabled(viewModelIsLoadingNotViewModel);
            this.tktBookingAlertTv.setEnabled(viewModelIsLoadingNotViewModel);
            this.upcomingTrainsTv.setEnabled(viewModelIsLoadingNotViewModel);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only when bit 0x8 is set, meaning after invalidateAll (including the
            // constructor's call) and not on loading or model changes.
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.blinkTextLongDuration(this.upcomingTrainsTv, true);
        }
        // The included progress binding applies its own pending changes after this layout's.
        executeBindingsOn(progressBarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isLoading
        flag 1 (0x2L): progressBarLayout
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
