/*
 * Declares the binding type for activity_forgot_password, holding final references to its six
 * views. Callers get an instance from one of the inflate or bind factories; each ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_forgot_password, which returns
 * the concrete subclass. The overloads without a component argument pass DataBindingUtil's default
 * component, and the ones taking a component are deprecated.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Abstract binding for activity_forgot_password: the mobile number field and the button that
 * asks for the OTP, under a progress overlay (progressBarLayout, as the screens' progress
 * helpers look it up).
 */
public abstract class ActivityForgotPasswordBinding extends ViewDataBinding {
  /**
   * The button that asks for the OTP.
   */
  @NonNull
  public final Button btnGetOtp;

  @NonNull
  public final TextInputEditText etMobileNumber;

  /**
   * The layout's root view, passed in from slot 0 of the mapped bindings.
   */
  @NonNull
  public final FrameLayout forgotPasswordLayout;

  /**
   * The progress overlay frame, found by this id.
   */
  @NonNull
  public final FrameLayout progressBarLayout;

  @NonNull
  public final TextInputLayout tilMobileNumber;

  @NonNull
  public final TextView tvForgotPasswordTitle;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the views arrive in
   * parameter order, not in slot order.
   */
  protected ActivityForgotPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnGetOtp, TextInputEditText etMobileNumber,
      FrameLayout forgotPasswordLayout, FrameLayout progressBarLayout,
      TextInputLayout tilMobileNumber, TextView tvForgotPasswordTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetOtp = btnGetOtp;
    this.etMobileNumber = etMobileNumber;
    this.forgotPasswordLayout = forgotPasswordLayout;
    this.progressBarLayout = progressBarLayout;
    this.tilMobileNumber = tilMobileNumber;
    this.tvForgotPasswordTitle = tvForgotPasswordTitle;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument deprecated overload with DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root supplies layout params, and the view is attached
    // to it only if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout and returns the binding made for it, cast to this type.
    return (ActivityForgotPasswordBinding)ViewDataBinding.<ActivityForgotPasswordBinding>inflateInternal(inflater, R.layout.activity_forgot_password, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attaching, so the inflated root has no parent when this returns.
    return (ActivityForgotPasswordBinding)ViewDataBinding.<ActivityForgotPasswordBinding>inflateInternal(inflater, R.layout.activity_forgot_password, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View view) {
    // Binds an existing view with the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view is expected to come from activity_forgot_password, because the layout id selects
    // the binding class.
    return (ActivityForgotPasswordBinding)bind(bindingComponent, view, R.layout.activity_forgot_password);
  }
}
