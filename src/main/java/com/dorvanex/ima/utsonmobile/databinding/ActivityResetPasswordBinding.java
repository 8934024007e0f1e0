/*
 * Declares the binding type for activity_reset_password: final references to a MotionLayout,
 * guidelines, cards, the OTP and two password input layouts, the resend text and line, a submit
 * button, a toolbar and a progress frame, plus a bindable ResetPasswordViewModel. The concrete
 * subclass supplies setViewModel; getViewModel reads the field it fills. The inflate and bind
 * factories pass R.layout.activity_reset_password to ViewDataBinding, and the overloads without a
 * component argument use DataBindingUtil's default component.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.mainmenuitems.forgotpassword.ResetPasswordViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Data-binding class for activity_reset_password: OTP, new password and its repetition, bound to a
 * ResetPasswordViewModel.
 */
public abstract class ActivityResetPasswordBinding extends ViewDataBinding {
  /**
   * Start and end guidelines frame the layout's content.
   */
  @NonNull
  public final Guideline guideLineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final CardView headingLabel;

  @NonNull
  public final CardView mainCv;

  /**
   * Held here so callers can reach the MotionLayout and its transitions directly.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final TextView otpHeaderTv;

  /**
   * Text view for the reply to an OTP request, kept apart from the header above it.
   */
  @NonNull
  public final TextView otpResponseTv;

  /**
   * A plain FrameLayout here, not an included binding as in some other screens.
   */
  @NonNull
  public final FrameLayout progressLayout;

  /**
   * A plain View used as the line next to the resend text, so it is typed View and not a widget.
   */
  @NonNull
  public final View resendLine;

  @NonNull
  public final MaterialTextView resendOtpTv;

  @NonNull
  public final MaterialButton submitBtn;

  @NonNull
  public final TextView tiClass;

  /**
   * Input layouts for the new password, the OTP and the repeated password; the EditTexts inside
   * them are reached through these layouts.
   */
  @NonNull
  public final TextInputLayout tilNewPwd;

  @NonNull
  public final TextInputLayout tilOtp;

  @NonNull
  public final TextInputLayout tilReEnterPwd;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected ResetPasswordViewModel mViewModel;

  /**
   * Each view argument is copied to the final field of the same name; _localFieldCount is how many
   * observable fields the subclass watches.
   */
  protected ActivityResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideLineEnd, Guideline guidelineStart, CardView headingLabel, CardView mainCv,
      MotionLayout motionLayout, TextView otpHeaderTv, TextView otpResponseTv,
      FrameLayout progressLayout, View resendLine, MaterialTextView resendOtpTv,
      MaterialButton submitBtn, TextView tiClass, TextInputLayout tilNewPwd,
      TextInputLayout tilOtp, TextInputLayout tilReEnterPwd, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideLineEnd = guideLineEnd;
    this.guidelineStart = guidelineStart;
    this.headingLabel = headingLabel;
    this.mainCv = mainCv;
    this.motionLayout = motionLayout;
    this.otpHeaderTv = otpHeaderTv;
    this.otpResponseTv = otpResponseTv;
    this.progressLayout = progressLayout;
    this.resendLine = resendLine;
    this.resendOtpTv = resendOtpTv;
    this.submitBtn = submitBtn;
    this.tiClass = tiClass;
    this.tilNewPwd = tilNewPwd;
    this.tilOtp = tilOtp;
    this.tilReEnterPwd = tilReEnterPwd;
    this.toolbar = toolbar;
  }

  /**
   * Implemented by the concrete binding, which stores the model in mViewModel.
   */
  public abstract void setViewModel(@Nullable ResetPasswordViewModel viewModel);

  @Nullable
  public ResetPasswordViewModel getViewModel() {
    // Null until a model has been set.
    return mViewModel;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; root gives layout params and is attached to only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_reset_password and returns the binding created for it.
    return ViewDataBinding.<ActivityResetPasswordBinding>inflateInternal(inflater, R.layout.activity_reset_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching.
    return ViewDataBinding.<ActivityResetPasswordBinding>inflateInternal(inflater, R.layout.activity_reset_password, null, false, component);
  }

  public static ActivityResetPasswordBinding bind(@NonNull View view) {
    // Binds an existing view with the default component instead of inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityResetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, so the view should come from
    // activity_reset_password.
    return (ActivityResetPasswordBinding)bind(component, view, R.layout.activity_reset_password);
  }
}
