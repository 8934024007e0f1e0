/*
 * Binds the reset-password screen's views to a ResetPasswordViewModel. It reads eight LiveData
 * slots from the view model and writes text, colours, visibility and enabled states onto the
 * views, while three text watchers copy user edits back into the view model. A change in any slot,
 * a new view model or a full invalidation sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the instance lock, recomputes only the
 * values whose inputs are dirty, and updates only the views those values feed. The password fields
 * unlock once a four-character OTP is validated, and submit also needs two eight-character
 * passwords and the view model's own password checks.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvanex.ima.utsonmobile.R;

/**
 * Dirty bits 0x1 to 0x80 match LiveData slots 0 to 7 (isLoading, mobile, otp, isLoading again,
 * password, isOTPValidated, timeFinished, rePassword). 0x100 marks a new view model and 0x200 a
 * full invalidation. Bits from 0x400 upward live only in the local copy inside one executeBindings
 * pass and are never stored back into mDirtyFlags.
 */
public class ActivityResetPasswordBindingImpl extends ActivityResetPasswordBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views carry ids but no bound expressions, so they are found by id and placed at
        // array indexes 13 to 19. Indexes 0 to 12 hold the views that have bound expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.headingLabel, 14);
        sViewsWithIds.put(R.id.ti_class, 15);
        sViewsWithIds.put(R.id.mainCv, 16);
        sViewsWithIds.put(R.id.motionLayout, 17);
        sViewsWithIds.put(R.id.guidelineStart, 18);
        sViewsWithIds.put(R.id.guideLineEnd, 19);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView10;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView3;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView8;
    // listeners
    private androidx.databinding.InverseBindingListener rePasswordTextChanged = new androidx.databinding.InverseBindingListener() {
        // This listener is attached to the re-enter password field. It reads mViewModel each time
        // it fires, so it follows a view-model swap without being re-attached. The edit is dropped
        // when the view model or its rePassword LiveData is null.
        @Override
        public void onChange() {
            // Pushes the edited text back into viewModel.getRePassword()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView10);
            // localize variables for thread safety
            // viewModel.getRePassword()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRePassword = null;
            // viewModel
            com.dorvanex.ima.utsonmobile.mainmenuitems.forgotpassword.ResetPasswordViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getRePassword() != null
            boolean viewModelRePasswordJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelRePassword = viewModel.getRePassword();

                viewModelRePasswordJavaLangObjectNull = (viewModelRePassword) != (null);
                if (viewModelRePasswordJavaLangObjectNull) {




                    // setValue notifies the slot 7 observer, which sets bit 0x80 and schedules a
                    // rebind. That rebind writes the same text back to mboundView10.
                    viewModelRePassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener otpTextChanged = new androidx.databinding.InverseBindingListener() {
        // Same write-back pattern for the OTP field into getOtp(). Each keystroke ends by setting
        // bit 0x4, so the four-character check in executeBindings runs again.
        @Override
        public void onChange() {
            // Pushes the edited text back into viewModel.getOtp()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // viewModel.getOtp()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOtp = null;
            // viewModel
            com.dorvanex.ima.utsonmobile.mainmenuitems.forgotpassword.ResetPasswordViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getOtp() != null
            boolean viewModelOtpJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelOtp = viewModel.getOtp();

                viewModelOtpJavaLangObjectNull = (viewModelOtp) != (null);
                if (viewModelOtpJavaLangObjectNull) {




                    viewModelOtp.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener passwordTextChanged = new androidx.databinding.InverseBindingListener() {
        // Same write-back pattern for the new password field into getPassword(). It sets bit 0x10,
        // which starts the length and validity chain that decides whether submit is enabled.
        @Override
        public void onChange() {
            // Pushes the edited text back into viewModel.getPassword()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView8);
            // localize variables for thread safety
            // viewModel.getPassword()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
            // viewModel
            com.dorvanex.ima.utsonmobile.mainmenuitems.forgotpassword.ResetPasswordViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getPassword() != null
            boolean viewModelPasswordJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelPassword = viewModel.getPassword();

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {




                    viewModelPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * mapBindings walks the inflated tree from root and fills a 20-element array, one slot per
     * index used below.
     */
    public ActivityResetPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityResetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable slots, matching localFieldId 0 to 7 in onFieldChange.
        // The casts must follow the superclass's parameter order, or a view lands in the wrong
        // field.
        super(bindingComponent, root, 8
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[17]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[12]
            , (android.view.View) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[13]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Each bound view has its tag cleared once it has been captured in the array.
        this.mboundView0.setTag(null);
        this.mboundView10 = (com.google.android.material.textfield.TextInputEditText) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView3 = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView8 = (com.google.android.material.textfield.TextInputEditText) bindings[8];
        this.mboundView8.setTag(null);
        this.otpHeaderTv.setTag(null);
        this.otpResponseTv.setTag(null);
        this.progressLayout.setTag(null);
        this.resendLine.setTag(null);
        this.resendOtpTv.setTag(null);
        this.submitBtn.setTag(null);
        this.tilNewPwd.setTag(null);
        this.tilOtp.setTag(null);
        this.tilReEnterPwd.setTag(null);
        // Ties this binding object to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full bind. Until it runs, the views show only what the layout itself
        // sets.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, but 0x200 appears in every mask that
                // executeBindings tests, so every block runs. The text watchers are attached only
                // on this bit.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a lone 0x100 from a view-model swap, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 26 is accepted. Any other id returns false and leaves the binding
        // untouched.
        if (26 == variableId) {
            setViewModel((com.dorvanex.ima.utsonmobile.mainmenuitems.forgotpassword.ResetPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dorvanex.ima.utsonmobile.mainmenuitems.forgotpassword.ResetPasswordViewModel ViewModel) {
        // The field is assigned before the dirty bit is set, so a rebind triggered by this call
        // already sees the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 is inside every block mask, so all values and LiveData registrations are
            // rebuilt for the new view model. The text watchers are not re-attached because 0x200
            // stays clear.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration. An unknown slot
        // returns false, and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelMobile((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelOtp((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsLoading1((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelIsOTPValidated((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelTimeFinished((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 7 :
                return onChangeViewModelRePassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, counts. Returning true lets the
        // base class schedule a rebind. The other seven handlers differ only in the bit they set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMobile(androidx.lifecycle.LiveData<java.lang.String> ViewModelMobile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOtp(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOtp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading1(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoading1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsOTPValidated(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsOTPValidated, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTimeFinished(androidx.lifecycle.LiveData<java.lang.Long> ViewModelTimeFinished, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRePassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRePassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the same lock the change handlers use. A change
        // that arrives while this pass is running sets fresh bits and causes another pass instead
        // of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorvanex.ima.utsonmobile.mainmenuitems.forgotpassword.ResetPasswordViewModel viewModel = mViewModel;
        long viewModelTimeFinishedGetValue = 0;
        int resendOtpTvTextColor = 0;
        boolean notLoading = false;
        int otpHeaderVisibility = 0;
        int resendLineColor = 0;
        int otpResponseVisibility = 0;
        java.lang.String otpHeaderText = null;
        java.lang.Boolean viewModelIsLoading1GetValue = null;
        java.lang.String viewModelOtpGetValue = null;
        boolean otpComplete = false;
        boolean otpInputEnabled = false;
        boolean passwordLongEnough = false;
        boolean otpValidated = false;
        java.lang.String viewModelPasswordGetValue = null;
        java.lang.Boolean viewModelIsOTPValidatedGetValue = null;
        boolean timeUp = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsOTPValidated = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRePassword = null;
        java.lang.String viewModelRePasswordGetValue = null;

        // 0x3ff covers every source bit, so this section is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x3ffL) != 0) {



                // 0x301 is the full invalidation, view model and slot 0 bits combined.
                if ((dirtyFlags & 0x301L) != 0) {
                        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoading = null;
                        if (viewModel != null) {
                            // read viewModel.isLoading()
                            viewModelIsLoading = viewModel.isLoading();
                        }
                    // This re-registers slot 0 with the current LiveData. Passing null, when there
                    // is no view model, removes any earlier observer.
                    updateLiveDataRegistration(0, viewModelIsLoading);

                        // the submit button reacts to clicks only while nothing is loading
                        notLoading = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoading != null
                            ? viewModelIsLoading.getValue() : null);
                }
                // The header text is rebuilt from the resend_otp_text resource and the mobile
                // value whenever slot 1 or the view model changes.
                if ((dirtyFlags & 0x302L) != 0) {
                        androidx.lifecycle.LiveData<java.lang.String> viewModelMobile = null;
                        java.lang.String viewModelMobileGetValue = null;
                        if (viewModel != null) {
                            // read viewModel.getMobile()
                            viewModelMobile = viewModel.getMobile();
                        }
                    updateLiveDataRegistration(1, viewModelMobile);


                        if (viewModelMobile != null) {
                            // read viewModel.getMobile().getValue()
                            viewModelMobileGetValue = viewModelMobile.getValue();
                        }


                        // read @string/resend_otp_text + ' ' + viewModel.getMobile().getValue()
                        otpHeaderText = otpHeaderTv.getResources().getString(R.string.resend_otp_text) + ' '
                            + viewModelMobileGetValue;
                }
                // The mask includes 0x20 (OTP validation) as well as 0x4 (otp text), so OTP
                // completeness is recomputed when either changes.
                if ((dirtyFlags & 0x324L) != 0) {
                        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOtp = null;
                        if (viewModel != null) {
                            // read viewModel.getOtp()
                            viewModelOtp = viewModel.getOtp();
                        }
                    updateLiveDataRegistration(2, viewModelOtp);


                        if (viewModelOtp != null) {
                            // read viewModel.getOtp().getValue()
                            viewModelOtpGetValue = viewModelOtp.getValue();
                        }


                        // read (viewModel.getOtp().getValue()).length() >= 4
                        otpComplete = (viewModelOtpGetValue != null ? viewModelOtpGetValue.length() : 0) >= 4;
                    // For example, otp "123" has length 3 and sets local bit 0x400, while "1234"
                    // sets 0x800, which makes the validation state be read below. A null value
                    // counts as length 0.
                    if((dirtyFlags & 0x324L) != 0) {
                        if(otpComplete) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                }
                // isLoading is observed a second time in slot 3. Slot 0 drives the submit button's
                // clickability and slot 3 drives the progress overlay, each with its own dirty
                // bit.
                if ((dirtyFlags & 0x308L) != 0) {
                        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoading1 = null;
                        if (viewModel != null) {
                            // read viewModel.isLoading()
                            viewModelIsLoading1 = viewModel.isLoading();
                        }
                    updateLiveDataRegistration(3, viewModelIsLoading1);


                        if (viewModelIsLoading1 != null) {
                            // read viewModel.isLoading().getValue()
                            viewModelIsLoading1GetValue = viewModelIsLoading1.getValue();
                        }
                }
                // 0x3b0 combines the invalidation, view model, rePassword, OTP validation and
                // password bits. These are all the inputs to the submit decision.
                if ((dirtyFlags & 0x3b0L) != 0) {
                        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
                        if (viewModel != null) {
                            // read viewModel.getPassword()
                            viewModelPassword = viewModel.getPassword();
                        }
                    updateLiveDataRegistration(4, viewModelPassword);


                        if (viewModelPassword != null) {
                            // read viewModel.getPassword().getValue()
                            viewModelPasswordGetValue = viewModelPassword.getValue();
                        }


                        // read (viewModel.getPassword().getValue()).length() >= 8
                        passwordLongEnough = (viewModelPasswordGetValue != null ? viewModelPasswordGetValue.length() : 0) >= 8;
                    // For example, "abcdefg" (7 characters) sets 0x1000 and "abcdefgh" (8
                    // characters) sets 0x2000. Only 0x2000 triggers the read of the re-entered
                    // password below.
                    if((dirtyFlags & 0x3b0L) != 0) {
                        if(passwordLongEnough) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                }
                if ((dirtyFlags & 0x320L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isOTPValidated()
                            viewModelIsOTPValidated = viewModel.isOTPValidated();
                        }
                    // Registered in slot 5, so a validation change sets 0x20 and refreshes both
                    // the OTP views and the submit chain.
                    updateLiveDataRegistration(5, viewModelIsOTPValidated);


                        if (viewModelIsOTPValidated != null) {
                            // read viewModel.isOTPValidated().getValue()
                            viewModelIsOTPValidatedGetValue = viewModelIsOTPValidated.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isOTPValidated().getValue())
                        otpValidated = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsOTPValidatedGetValue);
                    if((dirtyFlags & 0x320L) != 0) {
                        if(otpValidated) {
                                dirtyFlags = dirtyFlags | 0x8000L | 0x8000000L;
                        }
                        else {
                                dirtyFlags = dirtyFlags | 0x4000L | 0x4000000L;
                        }
                    }
                        // read otpValidated ? View.VISIBLE : View.GONE
                        otpResponseVisibility = otpValidated ? View.VISIBLE
                            : View.GONE;
                        // read otpValidated ? View.INVISIBLE : View.VISIBLE
                        otpHeaderVisibility = otpValidated ? View.INVISIBLE
                            : View.VISIBLE;
                        // the otp field stays editable until the otp has been validated
                        otpInputEnabled = !otpValidated;
                }
                // safeUnbox turns a null time into 0 for the resend text.
                if ((dirtyFlags & 0x340L) != 0) {
                        androidx.lifecycle.LiveData<java.lang.Long> viewModelTimeFinished = null;
                        java.lang.Long viewModelTimeFinishedGetValue1 = null;
                        if (viewModel != null) {
                            // read viewModel.getTimeFinished()
                            viewModelTimeFinished = viewModel.getTimeFinished();
                        }
                    updateLiveDataRegistration(6, viewModelTimeFinished);


                        if (viewModelTimeFinished != null) {
                            // read viewModel.getTimeFinished().getValue()
                            viewModelTimeFinishedGetValue1 = viewModelTimeFinished.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getTimeFinished().getValue())
                        viewModelTimeFinishedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTimeFinishedGetValue1);
                        // read (viewModel.getTimeFinished().getValue()) == 120000
                        timeUp = viewModelTimeFinishedGetValue1 != null && viewModelTimeFinishedGetValue1.equals(120000L);
                    // timeUp holds only when the value equals 120000L exactly. A null value or
                    // 119999 gives false and leaves the resend link grey and disabled.
                    if((dirtyFlags & 0x340L) != 0) {
                        if(timeUp) {
                                dirtyFlags = dirtyFlags | 0x20000L | 0x800000L | 0x20000000L;
                        }
                        else {
                                dirtyFlags = dirtyFlags | 0x10000L | 0x400000L | 0x10000000L;
                        }
                    }
                        // read timeUp ? @color/greenUTS : @color/dark_greyUTS
                        resendLineColor = timeUp ? getColorFromResource(resendLine, R.color.greenUTS)
                            : getColorFromResource(resendLine, R.color.dark_greyUTS);
                        // read timeUp ? @color/greenUTS : @color/dark_greyUTS
                        resendOtpTvTextColor = timeUp ? getColorFromResource(resendOtpTv, R.color.greenUTS)
                            : getColorFromResource(resendOtpTv, R.color.dark_greyUTS);
                }
                // Only the value is read here. Its length is checked later, and only when the new
                // password is already long enough.
                if ((dirtyFlags & 0x380L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getRePassword()
                            viewModelRePassword = viewModel.getRePassword();
                        }
                    updateLiveDataRegistration(7, viewModelRePassword);


                        if (viewModelRePassword != null) {
                            // read viewModel.getRePassword().getValue()
                            viewModelRePasswordGetValue = viewModelRePassword.getValue();
                        }
                }
        }
        // otp has at least 4 characters: the validation state is needed as well
        if ((dirtyFlags & 0x800L) != 0) {
                // Reached when the OTP is complete, even if the 0x20 block above did not run, for
                // example when only the otp text (bit 0x4) changed. Without it, otpValidated would
                // stay false in that case.
                if (viewModel != null) {
                    viewModelIsOTPValidated = viewModel.isOTPValidated();
                }
            updateLiveDataRegistration(5, viewModelIsOTPValidated);
                if (viewModelIsOTPValidated != null) {
                    viewModelIsOTPValidatedGetValue = viewModelIsOTPValidated.getValue();
                }
                otpValidated = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsOTPValidatedGetValue);
            if((dirtyFlags & 0x320L) != 0) {
                if(otpValidated) {
                        dirtyFlags = dirtyFlags | 0x8000L | 0x8000000L;
                }
                else {
                        dirtyFlags = dirtyFlags | 0x4000L | 0x4000000L;
                }
            }
        }
        // password has at least 8 characters: check the re-entered password length too
        boolean rePasswordLongEnough = false;
        // rePasswordLongEnough stays false unless the new password reached 8 characters. This
        // makes the re-entered length matter only after the first field passes.
        if ((dirtyFlags & 0x2000L) != 0) {
                if (viewModel != null) {
                    viewModelRePassword = viewModel.getRePassword();
                }
            updateLiveDataRegistration(7, viewModelRePassword);
                if (viewModelRePassword != null) {
                    viewModelRePasswordGetValue = viewModelRePassword.getValue();
                }
                rePasswordLongEnough = (viewModelRePasswordGetValue != null ? viewModelRePasswordGetValue.length() : 0) >= 8;
        }
        // the password fields unlock once a complete otp has been validated
        boolean passwordInputEnabled = (dirtyFlags & 0x324L) != 0 && otpComplete ? otpValidated : false;
        // For example, password "abcdefgh" with re-entry "abcdefg" gives true && false, so
        // bothLongEnough is false and local bit 0x1000000 is set.
        boolean bothLongEnough = false;
        if ((dirtyFlags & 0x3b0L) != 0) {
                bothLongEnough = passwordLongEnough ? rePasswordLongEnough : false;
            if((dirtyFlags & 0x3b0L) != 0) {
                if(bothLongEnough) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
        }
        if ((dirtyFlags & 0x2000000L) != 0) {
                // This falls back to the value read earlier in this pass when there is no view
                // model, so the validation read is not skipped when both lengths pass.
                androidx.lifecycle.LiveData<java.lang.Boolean> otpValidatedData = viewModel != null ? viewModel.isOTPValidated() : viewModelIsOTPValidated;
            updateLiveDataRegistration(5, otpValidatedData);
                otpValidated = androidx.databinding.ViewDataBinding.safeUnbox(otpValidatedData != null ? otpValidatedData.getValue() : viewModelIsOTPValidatedGetValue);
            if((dirtyFlags & 0x320L) != 0) {
                if(otpValidated) {
                        dirtyFlags = dirtyFlags | 0x8000L | 0x8000000L;
                }
                else {
                        dirtyFlags = dirtyFlags | 0x4000L | 0x4000000L;
                }
            }
        }
        // All three must hold: both passwords have 8 or more characters and the OTP is validated.
        // Otherwise validPassword is never consulted.
        boolean lengthsOkAndOtpValidated = false;
        if ((dirtyFlags & 0x3b0L) != 0) {
                lengthsOkAndOtpValidated = bothLongEnough ? otpValidated : false;
            if((dirtyFlags & 0x3b0L) != 0) {
                if(lengthsOkAndOtpValidated) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
        }
        // validPassword() is a plain call, not observed LiveData. It is re-evaluated only in
        // passes where a bit in 0x3b0 is set, and it is not called with a null view model.
        boolean validPassword = (dirtyFlags & 0x200000L) != 0 && viewModel != null ? viewModel.validPassword() : false;
        if ((dirtyFlags & 0x3b0L) != 0) {
                if (!lengthsOkAndOtpValidated) {
                    validPassword = false;
                }
            if((dirtyFlags & 0x3b0L) != 0) {
                dirtyFlags |= validPassword ? 0x80000L : 0x40000L;
            }
        }
        else {
                validPassword = false;
        }
        // matchedPassword() is called only after validPassword() returned true. For example,
        // "abcdefgh" twice with a validated OTP gives submitEnabled equal to matchedPassword(),
        // while any earlier failure gives false.
        boolean submitEnabled = (dirtyFlags & 0x80000L) != 0 && viewModel != null ? viewModel.matchedPassword() : false;
        // passwordDirty also gates the setEnabled call below, so submit keeps its previous state
        // in passes that touch none of these inputs.
        long passwordDirty = dirtyFlags & 0x3b0L;
        if (passwordDirty == 0 || !validPassword) {
                submitEnabled = false;
        }
        if ((dirtyFlags & 0x380L) != 0) {

            // setText leaves the field alone when the text already matches. This keeps the
            // watcher's write-back from resetting the cursor or looping.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelRePasswordGetValue);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // The watchers are attached only on a full invalidation. The listeners read mViewModel
            // when they fire, so a later setViewModel needs no new watcher.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView10, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, rePasswordTextChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, otpTextChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView8, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordTextChanged);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelOtpGetValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelPasswordGetValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.otpHeaderTv, otpHeaderText);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // The header and the OTP input share one visibility value, so they hide and show
            // together.
            this.otpHeaderTv.setVisibility(otpHeaderVisibility);
            this.otpResponseTv.setVisibility(otpResponseVisibility);
            this.tilOtp.setVisibility(otpHeaderVisibility);
            this.tilOtp.setEnabled(otpInputEnabled);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // Receives the boxed isLoading value, which may be null when there is no view model or
            // no value yet.
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setVisibility(this.progressLayout, viewModelIsLoading1GetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.resendLine, androidx.databinding.adapters.Converters.convertColorToDrawable(resendLineColor));
            // Enabled and clickable follow timeUp together, so the resend link cannot be tapped
            // before the exact time value is reached.
            this.resendLine.setEnabled(timeUp);
            this.resendOtpTv.setClickable(timeUp);
            this.resendOtpTv.setEnabled(timeUp);
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setResendText(this.resendOtpTv, viewModelTimeFinishedGetValue);
            this.resendOtpTv.setTextColor(resendOtpTvTextColor);
        }
        if (passwordDirty != 0) {

            // submitEnabled is false unless the lengths, OTP validation, validPassword() and
            // matchedPassword() checks all passed in this pass.
            this.submitBtn.setEnabled(submitEnabled);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // A null isLoading counts as not loading, so the button stays clickable until loading
            // is reported true.
            this.submitBtn.setClickable(notLoading);
        }
        if ((dirtyFlags & 0x324L) != 0) {

            // Enabled only when this pass saw the OTP inputs dirty, the OTP has 4 or more
            // characters and it is validated. Both password layouts always share this state.
            this.tilNewPwd.setEnabled(passwordInputEnabled);
            this.tilReEnterPwd.setEnabled(passwordInputEnabled);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
