/*
 * Binds the QR platform booking screen's views to a QRPlatformViewModel so that the adult spinner,
 * the payment type spinner and the booking button are enabled only while the view model's
 * isLoading LiveData is not true. Setting the view model, a change in isLoading, or a change in
 * the included progress layout sets bits in mDirtyFlags and requests a rebind. executeBindings
 * later reads and clears those bits, re-registers the LiveData observer, applies the enabled state
 * and then runs the progress layout's own pending bindings. LiveData updates are observed only
 * once a lifecycle owner has been set.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityPlatformByQrBindingImpl extends ActivityPlatformByQrBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 21 is the number of binding slots; the progress_layout include sits inside the view in
        // slot 1, and its binding takes slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(1, 
            new String[] {"progress_layout"},
            new int[] {9},
            new int[] {com.dorvanex.ima.utsonmobile.R.layout.progress_layout});
        // Views that have an id but no binding expression take slots 10 to 20, which the
        // constructor casts into the base class fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.Nb_Stn, 10);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.rl4, 11);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.textView10, 12);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.rl6, 13);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.going, 14);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tilBen, 15);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.benIDEt, 16);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.fareText, 17);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.ll_balance, 18);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.available_balance, 19);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.multiple_ad_sizes_view, 20);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @Nullable
    private final com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding mboundView21;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    @Nullable
    private final com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding mboundView41;

    public ActivityPlatformByQrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns a 21-entry array indexed by the
        // slot numbers above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityPlatformByQrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of locally observed fields: 0 for the view model's isLoading
        // LiveData and 1 for the included progress layout, matching onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.AutoCompleteTextView) bindings[10]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.Spinner) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.EditText) bindings[16]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[18]
            , (com.google.android.gms.ads.admanager.AdManagerAdView) bindings[20]
            , (com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding) bindings[9]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            );
        // Clears the tags that mapBindings used to locate the bound views.
        this.RegAdult.setTag(null);
        this.RegPaymentType.setTag(null);
        this.bookPfTicket.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        // The bindings for the views in slots 7 and 8 are created only when mapBindings found
        // those views, so both fields may be null.
        this.mboundView21 = (bindings[7] != null) ? com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding.bind((android.view.View) bindings[7]) : null;
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (bindings[8] != null) ? com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding.bind((android.view.View) bindings[8]) : null;
        // Registers the progress layout as a child binding, so its rebind requests go through this
        // one.
        setContainedBinding(this.progressBarLayout);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass reads the view model, even
        // while it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 means full invalidation; it is inside the 0xd mask that executeBindings
                // checks, so the enabled state is reapplied.
                mDirtyFlags = 0x8L;
        }
        // The included binding keeps its own flags, so it is invalidated separately.
        progressBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked first, then the included layout's, so pending
            // work in either one counts.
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
        // 26 is the same id that setViewModel announces through notifyPropertyChanged; any other
        // id is not stored and yields false.
        if (26 == variableId) {
            setViewModel((com.dorvanex.ima.utsonmobile.qrbooking.qrplatform.QRPlatformViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dorvanex.ima.utsonmobile.qrbooking.qrplatform.QRPlatformViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 marks a new view model; mViewModel is written before the flag so the next
            // executeBindings reads the new instance.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included layout's LiveData observers follow the same lifecycle as this
        // binding's.
        progressBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the isLoading LiveData and 1 is the progress layout binding; returning
        // true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeProgressBarLayout((com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        // fieldId 0 means the whole value changed; bit 0x1 makes executeBindings re-read
        // isLoading.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressBarLayout(com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding ProgressBarLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is outside the 0xd mask, so a progress layout change does not
                    // reapply the enabled state; the child rebinds itself through
                    // executeBindingsOn.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes that arrive during this pass
        // set fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoading1 = null;
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading1 = false;

        // 0xd covers an isLoading change (0x1), a new view model (0x4) and full invalidation
        // (0x8).
        if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel
                    com.dorvanex.ima.utsonmobile.qrbooking.qrplatform.QRPlatformViewModel viewModel1 = mViewModel;

                    // With a null view model the LiveData stays null, which drops any earlier
                    // observer in the registration below.
                    viewModelJavaLangObjectNull = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull) {

                    // read viewModel.isLoading
                    viewModelIsLoading1 = viewModel1.isLoading();
                }

                // Moves the local field 0 observation to the current LiveData so later changes
                // call onChangeViewModelIsLoading.
                updateLiveDataRegistration(0, viewModelIsLoading1);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoading1 != null ? viewModelIsLoading1.getValue() : null);

                // safeUnbox above turns a null Boolean into false, so a missing view model,
                // LiveData or value counts as not loading.
                if((dirtyFlags & 0xdL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading1 = !androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading;
        }
        // Example: isLoading holding true gives false here and disables both spinners and the book
        // button, while false or null enables them.
        if ((dirtyFlags & 0xdL) != 0) {
            // inputs are disabled while loading
            this.RegAdult.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading1);
            this.RegPaymentType.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading1);
            this.bookPfTicket.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading1);
        }
        // Runs after this binding's own work so the progress layout's pending changes are applied
        // in the same pass.
        executeBindingsOn(progressBarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
