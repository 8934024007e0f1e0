/*
 * Binds a TransferTicketViewModel's LiveData fields to the transfer-ticket screen: the consent
 * checkbox, two sections whose visibility follows otpGeneratedSuccess, a progress overlay, the
 * resend-OTP button's look and enabled state, and a message holding the mobile number. Each
 * LiveData change sets one bit in mDirtyFlags and requests a rebind. executeBindings then takes
 * the bits under the lock, clears them, and refreshes only the views whose source bits are set.
 * Checking the box flows back into consentGiven through consentCheckBoxCheckedListener, which is
 * attached only on a full pass (bit 0x40). setViewModel sets bit 0x20, so every LiveData is looked
 * up and observed again.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt;
import com.dorvanex.ima.utsonmobile.transferticket.TransferTicketInput;
import com.dorvanex.ima.utsonmobile.transferticket.TransferTicketViewModel;
import com.google.android.material.textfield.TextInputEditText;

public class ActivityTransferTicketBindingImpl extends ActivityTransferTicketBinding  {

    /**
     * Null because this layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that have no binding expressions to their slots 7 to 18 in the
        // bindings array; the constructor reads those slots, for example bindings[13] for
        // clear_otp.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootLL, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.tv_message, 9);
        sViewsWithIds.put(R.id.generateOTPBtn, 10);
        sViewsWithIds.put(R.id.declineBtnBeforeOTP, 11);
        sViewsWithIds.put(R.id.et_otp, 12);
        sViewsWithIds.put(R.id.clear_otp, 13);
        sViewsWithIds.put(R.id.down_time_text_view, 14);
        sViewsWithIds.put(R.id.transferToRailOneBtn, 15);
        sViewsWithIds.put(R.id.progressBarInnerLayout, 16);
        sViewsWithIds.put(R.id.progressBar, 17);
        sViewsWithIds.put(R.id.messageTextView, 18);
    }
    /**
     * The views in slots 0, 2 and 3 have no ids; they are reached only through the bindings array
     * and kept here so executeBindings can drive them.
     */
    @NonNull
    private final FrameLayout boundFrame0;
    /**
     * Shown while the OTP has not been generated (otpNotGenerated in executeBindings).
     */
    @NonNull
    private final LinearLayout boundLinear2;
    /**
     * Its visibility follows the raw otpGeneratedSuccess value, the opposite of boundLinear2.
     */
    @NonNull
    private final FrameLayout boundFrame3;

    // Writes the checkbox state back into viewModel.consentGiven
    private InverseBindingListener consentCheckBoxCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.consentGiven.getValue()
            boolean viewModelConsentGivenGetValue = consentCheckBox.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.consentGiven
            MutableLiveData<Boolean> viewModelConsentGiven = null;
            // viewModel
            TransferTicketViewModel viewModel = mViewModel;
            // viewModel.consentGiven != null
            boolean viewModelConsentGivenJavaLangObjectNull = false;

            // If the view model or its consentGiven is null, the checkbox change is dropped and
            // nothing is written back.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelConsentGiven = viewModel.getConsentGiven();

                viewModelConsentGivenJavaLangObjectNull = (viewModelConsentGiven) != (null);
                if (viewModelConsentGivenJavaLangObjectNull) {

                    // setValue fires onChangeViewModelConsentGiven, which sets bit 0x2 and rebinds
                    // the checkbox to the value it already shows;
                    // CompoundButtonBindingAdapter.setChecked only calls setChecked when the state
                    // differs, so this does not loop.
                    viewModelConsentGiven.setValue(((boolean) (viewModelConsentGivenGetValue)));
                }
            }
        }
    };

    public ActivityTransferTicketBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: seven views found by their binding tags (0 to 6) plus the twelve id-only views
        // in sViewsWithIds (7 to 18).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityTransferTicketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed LiveData fields, matching localFieldId 0 to 4 in
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 5
            , (ImageView) bindings[13]
            , (CheckBox) bindings[1]
            , (Button) bindings[11]
            , (TextView) bindings[14]
            , (TextInputEditText) bindings[12]
            , (Button) bindings[10]
            , (TextView) bindings[4]
            , (TextView) bindings[18]
            , (ProgressBar) bindings[17]
            , (ConstraintLayout) bindings[16]
            , (FrameLayout) bindings[6]
            , (Button) bindings[5]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[8]
            , (Button) bindings[15]
            , (TextView) bindings[9]
            );
        // Clears the tags that mapBindings used to find these views, so the tags do not stay on
        // the views.
        this.consentCheckBox.setTag(null);
        this.boundFrame0 = (FrameLayout) bindings[0];
        this.boundFrame0.setTag(null);
        this.boundLinear2 = (LinearLayout) bindings[2];
        this.boundLinear2.setTag(null);
        this.boundFrame3 = (FrameLayout) bindings[3];
        this.boundFrame3.setTag(null);
        this.messageDownTimeTextView.setTag(null);
        this.progressBarLayout.setTag(null);
        this.resendOtpBtn.setTag(null);
        setRootTag(root);
        // Schedules a first pass that binds every view and attaches the checkbox listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because bit 0x40 is part of every mask in
                // executeBindings (0x61, 0x62, 0x64, 0x68, 0x70), so it already covers any pending
                // bits.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is, while a scheduled pass has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 26 belongs to this layout; any other id returns false so the caller
        // knows the variable was not set.
        if (26 == variableId) {
            setViewModel((TransferTicketViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TransferTicketViewModel ViewModel) {
        mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in each LiveData mask, so all five fields are looked up on the new view
            // model. Bit 0x40 is not set, so the listener is not attached again.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index that executeBindings passed to updateLiveDataRegistration; an
        // unknown index returns false and sets no bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowProgressBar((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelConsentGiven((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelOtpGeneratedSuccess((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelEnableResendOTP((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelTransferTicketInput((MutableLiveData<TransferTicketInput>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowProgressBar(MutableLiveData<Boolean> ViewModelShowProgressBar, int fieldId) {
        // LiveData changes are reported with fieldId 0; any other fieldId returns false and leaves
        // mDirtyFlags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConsentGiven(MutableLiveData<Boolean> ViewModelConsentGiven, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOtpGeneratedSuccess(MutableLiveData<Boolean> ViewModelOtpGeneratedSuccess, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnableResendOTP(MutableLiveData<Boolean> ViewModelEnableResendOTP, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTransferTicketInput(MutableLiveData<TransferTicketInput> ViewModelTransferTicketInput, int fieldId) {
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
        // Reading and clearing the flags under the same lock means a change that arrives while
        // views are updated sets a new bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean viewModelShowProgressBarGetValue = null;
        boolean viewModelConsentGivenGetValue = false;
        Boolean viewModelOtpGeneratedSuccessGetValue = null;
        boolean otpNotGenerated = false;
        boolean safeUnboxOtpNotGenerated = false;
        boolean viewModelEnableResendOTPGetValue = false;
        Drawable resendOtpBtnBackground = null;
        String messageText = null;
        TransferTicketViewModel viewModel = mViewModel;

        // 0x7f covers bits 0 to 6. When none is set, no LiveData is read.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x61 is showProgressBar (0x1), viewModel (0x20) and full pass (0x40). For example,
            // after setViewModel only 0x20 is set, and 0x20 & 0x61 = 0x20 is nonzero.
            if ((dirtyFlags & 0x61L) != 0) {
                MutableLiveData<Boolean> viewModelShowProgressBar = null;
                if (viewModel != null) {
                    viewModelShowProgressBar = viewModel.getShowProgressBar();
                }
                // Moves observation to the current LiveData, or stops observing when it is null,
                // so fields of a replaced view model no longer trigger rebinds.
                updateLiveDataRegistration(0, viewModelShowProgressBar);
                if (viewModelShowProgressBar != null) {
                    viewModelShowProgressBarGetValue = viewModelShowProgressBar.getValue();
                }
            }

            if ((dirtyFlags & 0x62L) != 0) {
                MutableLiveData<Boolean> viewModelConsentGiven = null;
                if (viewModel != null) {
                    viewModelConsentGiven = viewModel.getConsentGiven();
                }
                updateLiveDataRegistration(1, viewModelConsentGiven);
                // safeUnbox turns a null value, or a missing view model, into false, so the box
                // then shows unchecked.
                viewModelConsentGivenGetValue = ViewDataBinding.safeUnbox(viewModelConsentGiven != null ? viewModelConsentGiven.getValue() : null);
            }

            if ((dirtyFlags & 0x64L) != 0) {
                MutableLiveData<Boolean> viewModelOtpGeneratedSuccess = null;
                if (viewModel != null) {
                    viewModelOtpGeneratedSuccess = viewModel.getOtpGeneratedSuccess();
                }
                updateLiveDataRegistration(2, viewModelOtpGeneratedSuccess);
                if (viewModelOtpGeneratedSuccess != null) {
                    viewModelOtpGeneratedSuccessGetValue = viewModelOtpGeneratedSuccess.getValue();
                }
                // A null otpGeneratedSuccess counts as not generated: otpNotGenerated becomes true
                // and the checkbox stays enabled.
                otpNotGenerated = !ViewDataBinding.safeUnbox(viewModelOtpGeneratedSuccessGetValue);
                safeUnboxOtpNotGenerated = ViewDataBinding.safeUnbox(Boolean.valueOf(otpNotGenerated));
            }

            if ((dirtyFlags & 0x68L) != 0) {
                MutableLiveData<Boolean> viewModelEnableResendOTP = null;
                if (viewModel != null) {
                    viewModelEnableResendOTP = viewModel.getEnableResendOTP();
                }
                updateLiveDataRegistration(3, viewModelEnableResendOTP);
                viewModelEnableResendOTPGetValue = ViewDataBinding.safeUnbox(viewModelEnableResendOTP != null ? viewModelEnableResendOTP.getValue() : null);

                if ((dirtyFlags & 0x68L) != 0) {
                    if (viewModelEnableResendOTPGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // An enabled resend gets button_background_uts; false or null gets
                // button_background_disabled_gray.
                resendOtpBtnBackground = AppCompatResources.getDrawable(this.resendOtpBtn.getContext(), viewModelEnableResendOTPGetValue ? R.drawable.button_background_uts : R.drawable.button_background_disabled_gray);
            }
            if ((dirtyFlags & 0x70L) != 0) {
                MutableLiveData<TransferTicketInput> viewModelTransferTicketInput = null;
                if (viewModel != null) {
                    viewModelTransferTicketInput = viewModel.getTransferTicketInput();
                }
                updateLiveDataRegistration(4, viewModelTransferTicketInput);
                TransferTicketInput viewModelTransferTicketInputGetValue = null;
                if (viewModelTransferTicketInput != null) {
                    viewModelTransferTicketInputGetValue = viewModelTransferTicketInput.getValue();
                }
                // If transferTicketInput or its value is null, the argument is null and
                // String.format writes the text "null" in place of the number.
                messageText = String.format("We have sent One time Password to your Mobile No. %s.\nSubmit OTP to Transfer ticket to RailOne.",
                        viewModelTransferTicketInputGetValue != null ? viewModelTransferTicketInputGetValue.getMobileNo() : null);
            }
        }

        // Each view update uses the same mask as the read that produced its value, so a view
        // changes only when its source may have changed.
        if ((dirtyFlags & 0x62L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.consentCheckBox, viewModelConsentGivenGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // The checkbox is locked once the OTP has been generated.
            this.consentCheckBox.setEnabled(safeUnboxOtpNotGenerated);
            BindingAdaptersKt.setVisibility(this.boundLinear2, otpNotGenerated);
            BindingAdaptersKt.setVisibility(this.boundFrame3, viewModelOtpGeneratedSuccessGetValue);
        }
        // Runs only on a pass that includes bit 0x40, so the inverse listener is attached on the
        // first bind and after invalidateAll, not on each view-model change.
        if ((dirtyFlags & 0x40L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.consentCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, consentCheckBoxCheckedListener);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.messageDownTimeTextView, messageText);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            BindingAdaptersKt.setVisibility(this.progressBarLayout, viewModelShowProgressBarGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            ViewBindingAdapter.setBackground(this.resendOtpBtn, resendOtpBtnBackground);
            this.resendOtpBtn.setEnabled(viewModelEnableResendOTPGetValue);
        }
    }
    /**
     * Starts with all bits set. The constructor's invalidateAll replaces this with 0x40 before any
     * pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showProgressBar
        flag 1 (0x2L): viewModel.consentGiven
        flag 2 (0x4L): viewModel.otpGeneratedSuccess
        flag 3 (0x8L): viewModel.enableResendOTP
        flag 4 (0x10L): viewModel.transferTicketInput
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
