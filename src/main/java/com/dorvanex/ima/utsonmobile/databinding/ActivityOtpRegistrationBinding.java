/*
 * Declares the typed handle for the activity_otp_registration layout. The OTP input field, the
 * clear, submit and resend buttons, two down-time text views, the root scroll view and a nested
 * progress-layout binding are each a final public field set once by the protected constructor. The
 * static inflate and bind overloads pass the layout id to ViewDataBinding, which creates the
 * concrete subclass; the overloads without a component use DataBindingUtil's default.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;
import com.google.android.material.textfield.TextInputEditText;

public abstract class ActivityOtpRegistrationBinding extends ViewDataBinding {
  @NonNull
  public final Button OtpResend;

  @NonNull
  public final Button OtpSubmit;

  @NonNull
  public final Button clearOtp;

  @NonNull
  public final TextView downTimeTextView;

  @NonNull
  public final TextInputEditText etOtp;

  @NonNull
  public final ScrollView layoutOtpValidation;

  @NonNull
  public final TextView messageDownTimeTextView;

  /**
   * Nested binding for the included progress layout rather than a view.
   */
  @NonNull
  public final ProgressLayoutBinding progressBarLayout;

  /**
   * _localFieldCount tells the base how many observable slots to track; the implementation passes
   * 1, for the progress layout.
   */
  protected ActivityOtpRegistrationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button OtpResend, Button OtpSubmit, Button clearOtp,
      TextView downTimeTextView, TextInputEditText etOtp, ScrollView layoutOtpValidation,
      TextView messageDownTimeTextView, ProgressLayoutBinding progressBarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.OtpResend = OtpResend;
    this.OtpSubmit = OtpSubmit;
    this.clearOtp = clearOtp;
    this.downTimeTextView = downTimeTextView;
    this.etOtp = etOtp;
    this.layoutOtpValidation = layoutOtpValidation;
    this.messageDownTimeTextView = messageDownTimeTextView;
    this.progressBarLayout = progressBarLayout;
  }

  @NonNull
  public static ActivityOtpRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached, because the chained overload inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOtpRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOtpRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true the new hierarchy is added to root; the library picks the concrete
    // class from the layout id.
    return (ActivityOtpRegistrationBinding)ViewDataBinding.<ActivityOtpRegistrationBinding>inflateInternal(inflater, R.layout.activity_otp_registration, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityOtpRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityOtpRegistrationBinding)ViewDataBinding.<ActivityOtpRegistrationBinding>inflateInternal(inflater, R.layout.activity_otp_registration, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityOtpRegistrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOtpRegistrationBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // view must be the root of an inflated activity_otp_registration hierarchy.
    return (ActivityOtpRegistrationBinding)bind(bindingComponent, view, R.layout.activity_otp_registration);
  }
}
