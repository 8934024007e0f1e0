/*
 * Binds the profile screen to a ProfileViewModel. Two LiveData flags from the view model drive the
 * biometric label text and the visibility of the biometric switch card, and an included progress
 * layout is attached as a child binding. Each input has a dirty bit: 0x1 for the progress binding,
 * 0x2 for the OTP login LiveData, 0x4 for the biometric LiveData, 0x8 for the view model and 0x10
 * for a full refresh. setViewModel, the change callbacks and invalidateAll set these bits, and
 * executeBindings recomputes only the outputs whose bits are set. The LiveData values are observed
 * under local field ids 1 and 2 once a lifecycle owner is set.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvanex.ima.utsonmobile.R;

public class ActivityProfileBindingImpl extends ActivityProfileBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: 0 is the root, 1–5 are the tagged switch card, label, frame, profile tabs
        // container and tabs include root, 6 is the progress include, and 7–10 are views found
        // only by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // The progress include is nested in the frame layout at slot 3 and is stored in slot 6.
        sIncludes.setIncludes(3, 
            new String[] {"progress_layout"},
            new int[] {6},
            new int[] {com.dorvanex.ima.utsonmobile.R.layout.progress_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.switchBiometric, 7);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.layoutRailOne, 8);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.btn_download_now, 9);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.f_action_sync_button, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @Nullable
    private final com.dorvanex.ima.utsonmobile.databinding.ProfileTabsBinding profileTabsBinding;
    @NonNull
    private final android.widget.FrameLayout frameLayout;

    public ActivityProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are observed: 0 is the progress binding, 1 is isLoggedInWithOTP and 2
        // is isBiometricEnabled.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[1]
            );
        // enableDisableTv, profileTabs and switchBiometricCV are base-class fields filled from the
        // cast slots above; their scan tags are cleared here.
        this.enableDisableTv.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[3];
        this.frameLayout.setTag(null);
        // Slot 5 may be empty, which leaves profileTabsBinding null. It is a plain view binding
        // and is never invalidated or executed from this class.
        this.profileTabsBinding = bindings[5] != null ? com.dorvanex.ima.utsonmobile.databinding.ProfileTabsBinding.bind((android.view.View) bindings[5]) : null;
        this.profileTabs.setTag(null);
        setContainedBinding(this.progressBarLayout);
        this.switchBiometricCV.setTag(null);
        setRootTag(root);
        // Sets the refresh bit 0x10, which falls under both output masks, so the first pass
        // computes the label and the switch visibility even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 replaces every other bit; it is enough on its own because every mask in
                // executeBindings includes it.
                mDirtyFlags = 0x10L;
        }
        progressBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        boolean variableSet = true;
        // 26 is the variable id of the view model; any other id is rejected with false.
        if (26 == variableId) {
            setViewModel((com.dorvanex.ima.utsonmobile.profile.ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dorvanex.ima.utsonmobile.profile.ProfileViewModel ViewModel) {
        // Stored in the inherited mViewModel field. Null is accepted, and then both LiveData reads
        // in executeBindings yield null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Property id 26 matches the id that setVariable accepts, so listeners on this binding
        // learn that the view model changed.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the include observe its LiveData on the same lifecycle.
        progressBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids come from the contained progress binding (0) and the
        // updateLiveDataRegistration calls (1 and 2). Each handler sets its own bit and returns
        // true to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeProgressBarLayout((com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModelIsLoggedInWithOTP((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsBiometricEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressBarLayout(com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding ProgressBarLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoggedInWithOTP(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoggedInWithOTP, int fieldId) {
        // For a LiveData source, field id 0 is the value-changed signal; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsBiometricEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsBiometricEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and zeroing the flags under the lock means that changes arriving
            // mid-pass set fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsBiometricEnabledJavaLangObjectNull = null;
        java.lang.String enableDisableTvAndroidStringEnableBiometricEnableDisableTvAndroidStringDisableBiometric = null;
        com.dorvanex.ima.utsonmobile.profile.ProfileViewModel viewModel = mViewModel;
        boolean notViewModelIsLoggedInWithOTP = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoggedInWithOTP1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsBiometricEnabled = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoggedInWithOTP = false;
        boolean viewModelIsBiometricEnabledJavaLangObjectFalse = false;

        // 0x1e is the union of 0x2, 0x4, 0x8 and 0x10, so a change to the progress binding alone
        // (0x1) skips all expression work.
        if ((dirtyFlags & 0x1eL) != 0) {

                // 0x1a covers the OTP LiveData, view model and refresh bits. For example, when
                // only the biometric LiveData fires, the flags are 0x4 and 0x4 & 0x1a is 0, so the
                // switch card's visibility is left as it is.
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isLoggedInWithOTP
                        viewModelIsLoggedInWithOTP1 = viewModel.isLoggedInWithOTP();
                    }
                    // Registering again on every pass moves the observer to the current LiveData;
                    // passing null when there is no view model drops the previous observation.
                    updateLiveDataRegistration(1, viewModelIsLoggedInWithOTP1);

                    // read viewModel.isLoggedInWithOTP.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoggedInWithOTP = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoggedInWithOTP1 != null ? viewModelIsLoggedInWithOTP1.getValue() : null);
                    // safeUnbox turns a missing view model, LiveData or value into false, so in
                    // each of those cases the negated flag is true.
                    notViewModelIsLoggedInWithOTP = !androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoggedInWithOTP;
                }

                // 0x1c covers the biometric LiveData, view model and refresh bits.
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isBiometricEnabled
                        viewModelIsBiometricEnabled = viewModel.isBiometricEnabled();
                    }
                    updateLiveDataRegistration(2, viewModelIsBiometricEnabled);

                    if (viewModelIsBiometricEnabled != null) {
                        // read viewModel.isBiometricEnabled.getValue()
                        viewModelIsBiometricEnabledJavaLangObjectNull = viewModelIsBiometricEnabled.getValue();
                    }

                    // A null value leaves the flag false, so an unset biometric state selects the
                    // enable text; equals(true) also gives false for a false value.
                    if (viewModelIsBiometricEnabledJavaLangObjectNull != null) {
                        // read viewModel.isBiometricEnabled.getValue() == true
                        viewModelIsBiometricEnabledJavaLangObjectFalse = viewModelIsBiometricEnabledJavaLangObjectNull.equals(true);
                    }
                    if ((dirtyFlags & 0x1cL) != 0) {
                        if (viewModelIsBiometricEnabledJavaLangObjectFalse) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }

                    // read viewModel.isBiometricEnabled.getValue() == true ? @string/disable_biometric : @string/enable_biometric
                    enableDisableTvAndroidStringEnableBiometricEnableDisableTvAndroidStringDisableBiometric = ((viewModelIsBiometricEnabledJavaLangObjectFalse) ? (enableDisableTv.getResources().getString(R.string.disable_biometric)) : (enableDisableTv.getResources().getString(R.string.enable_biometric)));
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Runs only when a 0x1c bit is set; otherwise the label keeps its last text, because
            // the local string would still be null here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.enableDisableTv, enableDisableTvAndroidStringEnableBiometricEnableDisableTvAndroidStringDisableBiometric);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The negated OTP flag is passed, so the card's visibility follows "not logged in with
            // OTP"; how the boolean maps to a visibility is decided by that adapter.
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setVisibility(this.switchBiometricCV, notViewModelIsLoggedInWithOTP);
        }
        // The include is executed last on every pass, whether or not its bit 0x1 was set.
        executeBindingsOn(progressBarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
