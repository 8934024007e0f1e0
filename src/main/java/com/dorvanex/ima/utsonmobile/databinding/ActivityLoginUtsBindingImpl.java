/*
 * Implements the login screen binding: it keeps the screen's views in step with the LiveData
 * values the LoginViewModel exposes for loading, password-or-OTP mode, OTP generation and
 * biometric availability. The constructor finds all 30 view slots, either by binding tag or
 * through the id map below, and then invalidates everything. After that, LiveData change callbacks
 * and setViewModel only set bits in mDirtyFlags and request a rebind. executeBindings takes and
 * clears those bits under the object lock, re-reads only the view model values that the set bits
 * cover, works out the visibility, enabled and checked states, and writes them to the views. The
 * included progress layout is a nested binding: invalidation, lifecycle owner and binding
 * execution are all forwarded to it.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;

public class ActivityLoginUtsBindingImpl extends ActivityLoginUtsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 30 binding slots (indices 0 to 29). Slot 0, the root, contains the include
        // of progress_layout, whose binding goes into slot 16.
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(0, 
            new String[] {"progress_layout"},
            new int[] {16},
            new int[] {R.layout.progress_layout});
        // Views that no expression touches are found by id and put in slots 17 to 29. Slots 1 to
        // 15 carry bindings and are found by their tags, which the constructor clears afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll, 17);
        sViewsWithIds.put(R.id.publisherAdView, 18);
        sViewsWithIds.put(R.id.ll_login, 19);
        sViewsWithIds.put(R.id.LogMobile, 20);
        sViewsWithIds.put(R.id.LMPIN, 21);
        sViewsWithIds.put(R.id.otpLoginBtn, 22);
        sViewsWithIds.put(R.id.multiple_ad_sizes_view, 23);
        sViewsWithIds.put(R.id.Getting_Started, 24);
        sViewsWithIds.put(R.id.gettingStarted, 25);
        sViewsWithIds.put(R.id.contact_us, 26);
        sViewsWithIds.put(R.id.helpline, 27);
        sViewsWithIds.put(R.id.FAQ, 28);
        sViewsWithIds.put(R.id.faq, 29);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The RadioGroup that holds rbPassword and rbOtp. It has no public field, but it receives the
     * view model's check-change listener and the click-enabled state.
     */
    @NonNull
    private final android.widget.RadioGroup mboundView1;

    /**
     * Starts with every bit set, but the constructor's invalidateAll call at once replaces this
     * with the invalidate-all flag alone.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityLoginUtsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array with 30 entries, one per slot, which the private constructor
        // casts to the view types it expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityLoginUtsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 here matches local field ids 0 to 4, which onFieldChange dispatches on.
        super(bindingComponent, root, 5
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[24]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[15]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.gms.ads.admanager.AdManagerAdView) bindings[23]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (android.widget.Button) bindings[22]
            , (android.widget.LinearLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding) bindings[16]
            , (com.google.android.gms.ads.admanager.AdManagerAdView) bindings[18]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.CheckBox) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (android.widget.ScrollView) bindings[17]
            );
        // These views were found by their binding tags; clearing the tags leaves them free for
        // other uses.
        this.Login.setTag(null);
        this.LoginRegistration.setTag(null);
        this.biometricFL.setTag(null);
        this.biometricImg.setTag(null);
        this.forgotPassword.setTag(null);
        this.loginLayout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RadioGroup) bindings[1];
        this.mboundView1.setTag(null);
        this.otpEt.setTag(null);
        this.otpLoginLayout.setTag(null);
        this.otpTil.setTag(null);
        this.password.setTag(null);
        // Attaches the included layout's binding to this one as its parent binding.
        setContainedBinding(this.progressBarLayout);
        this.rbOtp.setTag(null);
        this.rbPassword.setTag(null);
        this.remPwdCheckBox.setTag(null);
        this.route.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Forces a first full pass, so every view gets its state from the view model even before
        // any value changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is contained in every mask executeBindings tests (0x7d, 0x61, 0x60, 0x64,
                // 0x68, 0x70), so every section runs. Plain assignment rather than OR is enough,
                // because this bit already covers all the others.
                mDirtyFlags = 0x40L;
        }
        // The nested binding is invalidated as well, since its own dirty state is kept separately.
        progressBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed; failing that, pending work in the nested
            // binding also counts.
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
        // 26 is the variable id this binding accepts for the view model, the same id setViewModel
        // passes to notifyPropertyChanged. Any other id returns false and changes nothing.
        if (26 == variableId) {
            setViewModel((com.dorvanex.ima.utsonmobile.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dorvanex.ima.utsonmobile.login.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is part of every reading mask, so changing the model re-reads all four LiveData
            // values, re-registers their observers and fetches the radio listener again.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        progressBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration (0, 2, 3 or 4 here). Each
        // handler sets bit 1 << id and returns true, which asks for a rebind; unknown ids return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeProgressBarLayout((com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding) object, fieldId);
            case 2 :
                return onChangeViewModelGenerateLoginOTPCalled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelPasswordChecked((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelIsBiometricEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        // Only fieldId 0 sets the dirty bit; any other field id returns false and requests no
        // rebind.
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
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGenerateLoginOTPCalled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelGenerateLoginOTPCalled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordChecked(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPasswordChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsBiometricEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsBiometricEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a change that arrives during this
        // pass sets new bits and is handled by the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsLoadingGetValue = null;
        java.lang.Boolean viewModelIsBiometricEnabledGetValue = null;
        int viewModelOtpTilViewVISIBLEViewModelOtpTilViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoading = null;
        int viewModelLoginLayoutViewVISIBLEViewModelLoginLayoutViewGONE = 0;
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;
        boolean viewModelIsLoadingGetValueFalse = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValue = false;
        boolean notViewModelIsLoading = false;
        int viewModelOtpLoginLayoutViewVISIBLEViewModelOtpLoginLayoutViewGONE = 0;
        android.widget.RadioGroup.OnCheckedChangeListener viewModelOnLoginTypeCheckChanged = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsBiometricEnabled = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelGenerateLoginOTPCalled = null;
        boolean viewModelGenerateLoginOTPCalledGetValueTrue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPasswordChecked = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsBiometricEnabledGetValue = false;
        boolean viewModelPasswordCheckedGetValueFalse = false;
        boolean viewModelPasswordCheckedGetValueTrue = false;
        com.dorvanex.ima.utsonmobile.login.LoginViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelGenerateLoginOTPCalledGetValue1 = null;
        java.lang.Boolean viewModelPasswordCheckedGetValue = null;

        // 0x7d joins bits 0, 2, 3, 4, 5 and 6. A change to the progress layout alone (0x2) skips
        // all reading and only runs the nested binding at the end.
        if ((dirtyFlags & 0x7dL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading();
                    }
                    // Registration happens even when the value is null: a null model removes the
                    // observer from slot 0, so the old LiveData stops triggering rebinds.
                    updateLiveDataRegistration(0, viewModelIsLoading);


                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.getValue()
                        viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
                    }


                    // read viewModel.isLoading.getValue().equals(false)
                    if (viewModelIsLoadingGetValue != null) {
                        // True only for a non-null false. A null value leaves this false, even
                        // though safeUnbox below also gives false for null.
                        viewModelIsLoadingGetValueFalse = viewModelIsLoadingGetValue.equals(false);
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingGetValue);
                if((dirtyFlags & 0x61L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValue) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x8000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue()) ? false : true
                    notViewModelIsLoading = !androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValue;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue()) ? View.VISIBLE : View.GONE
                    viewModelIsLoadingViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The listener is not LiveData, so it is read again only when the model itself changes
            // or on a full invalidation (0x60).
            if ((dirtyFlags & 0x60L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onLoginTypeCheckChanged
                        viewModelOnLoginTypeCheckChanged = viewModel.onLoginTypeCheckChanged();
                    }
            }

        if ((dirtyFlags & 0x64L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getGenerateLoginOTPCalled
                        viewModelGenerateLoginOTPCalled = viewModel.getGenerateLoginOTPCalled();
                    }
                    // Slot 2 observes whether OTP generation was triggered; a null value unboxes
                    // to false, which hides otpTil.
                    updateLiveDataRegistration(2, viewModelGenerateLoginOTPCalled);


                    if (viewModelGenerateLoginOTPCalled != null) {
                        // read viewModel.getGenerateLoginOTPCalled().getValue()
                        viewModelGenerateLoginOTPCalledGetValue1 = viewModelGenerateLoginOTPCalled.getValue();
                    }


                    // read viewModel.getGenerateLoginOTPCalled().getValue().equals(true)
                    viewModelGenerateLoginOTPCalledGetValueTrue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGenerateLoginOTPCalledGetValue1);
                if((dirtyFlags & 0x64L) != 0) {
                    if(viewModelGenerateLoginOTPCalledGetValueTrue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read viewModel.getGenerateLoginOTPCalled().getValue().equals(true) ? View.VISIBLE : View.GONE
                    viewModelOtpTilViewVISIBLEViewModelOtpTilViewGONE = ((viewModelGenerateLoginOTPCalledGetValueTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

        if ((dirtyFlags & 0x68L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getPasswordChecked
                        viewModelPasswordChecked = viewModel.getPasswordChecked();
                    }
                    updateLiveDataRegistration(3, viewModelPasswordChecked);


                    if (viewModelPasswordChecked != null) {
                        // read viewModel.getPasswordChecked().getValue()
                        viewModelPasswordCheckedGetValue = viewModelPasswordChecked.getValue();
                    }


                    // read viewModel.getPasswordChecked().getValue().equals(false)
                    if (viewModelPasswordCheckedGetValue != null) {
                        // rbOtp is checked only for an explicit false. A null value leaves both
                        // radio buttons unchecked, hides loginLayout and shows otpLoginLayout.
                        viewModelPasswordCheckedGetValueFalse = viewModelPasswordCheckedGetValue.equals(false);
                    }
                    // read viewModel.getPasswordChecked().getValue().equals(true)
                    viewModelPasswordCheckedGetValueTrue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPasswordCheckedGetValue);
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelPasswordCheckedGetValueTrue) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // read viewModel.getPasswordChecked().getValue().equals(true) ? View.GONE : View.VISIBLE
                    viewModelOtpLoginLayoutViewVISIBLEViewModelOtpLoginLayoutViewGONE = ((viewModelPasswordCheckedGetValueTrue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.getPasswordChecked().getValue().equals(true) ? View.VISIBLE : View.GONE
                    viewModelLoginLayoutViewVISIBLEViewModelLoginLayoutViewGONE = ((viewModelPasswordCheckedGetValueTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

        // Slot 4 is re-read only for a biometric change, a model change or a full invalidation
        // (0x70).
        if ((dirtyFlags & 0x70L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isBiometricEnabled
                    viewModelIsBiometricEnabled = viewModel.isBiometricEnabled();
                }
                updateLiveDataRegistration(4, viewModelIsBiometricEnabled);


                if (viewModelIsBiometricEnabled != null) {
                    // read viewModel.isBiometricEnabled.getValue()
                    viewModelIsBiometricEnabledGetValue = viewModelIsBiometricEnabled.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isBiometricEnabled.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsBiometricEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsBiometricEnabledGetValue);
        }
        }
        // batch finished

        if ((dirtyFlags & 0x70L) != 0) {

            // setCustomWidth receives the unboxed value, where null becomes false, but
            // setVisibility receives the raw Boolean, which may be null.
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setCustomWidth(this.Login, androidxDatabindingViewDataBindingSafeUnboxViewModelIsBiometricEnabledGetValue);
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setVisibility(this.biometricFL, viewModelIsBiometricEnabledGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Each input is enabled exactly when the loading value unboxes to false, so a null
            // loading value leaves everything usable.
            this.Login.setEnabled(notViewModelIsLoading);
            this.LoginRegistration.setEnabled(notViewModelIsLoading);
            this.biometricImg.setEnabled(notViewModelIsLoading);
            this.forgotPassword.setEnabled(notViewModelIsLoading);
            // The RadioGroup uses the explicit equals(false) result, so with a null loading value
            // it receives false, while the other inputs receive true.
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setClickEnabled(this.mboundView1, viewModelIsLoadingGetValueFalse);
            this.otpEt.setEnabled(notViewModelIsLoading);
            this.password.setEnabled(notViewModelIsLoading);
            this.progressBarLayout.getRoot().setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
            this.remPwdCheckBox.setEnabled(notViewModelIsLoading);
            this.route.setEnabled(notViewModelIsLoading);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.loginLayout.setVisibility(viewModelLoginLayoutViewVISIBLEViewModelLoginLayoutViewGONE);
            this.otpLoginLayout.setVisibility(viewModelOtpLoginLayoutViewVISIBLEViewModelOtpLoginLayoutViewGONE);
            // At most one radio button can get true here, and with a null value neither does.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbOtp, viewModelPasswordCheckedGetValueFalse);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbPassword, viewModelPasswordCheckedGetValueTrue);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // The InverseBindingListener is null, so only the view model's listener is installed
            // and the group state is not written back into the model.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.mboundView1, viewModelOnLoginTypeCheckChanged, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // VISIBLE only once the OTP-generated value is true.
            this.otpTil.setVisibility(viewModelOtpTilViewVISIBLEViewModelOtpTilViewGONE);
        }
        // Runs after this binding's own views are updated, and on every pass, whatever bits were
        // set.
        executeBindingsOn(progressBarLayout);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.isLoading
        flag 1 (0x2L): progressBarLayout
        flag 2 (0x4L): viewModel.generateLoginOTPCalled
        flag 3 (0x8L): viewModel.passwordChecked
        flag 4 (0x10L): viewModel.isBiometricEnabled
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidate all
    */
}
