/*
 * Declares the typed view fields and the bound TransferTicketViewModel for the transfer-ticket
 * layout, leaving the variable setter and rebinding to a concrete subclass. Instances come from
 * the static inflate and bind methods, which all go through ViewDataBinding with layout
 * activity_transfer_ticket. They use the app's default binding component unless one is passed to
 * the deprecated overloads. A subclass constructor supplies each view in the parameter order of
 * the protected constructor. getViewModel returns whatever mViewModel holds, which is null until
 * something assigns it.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.transferticket.TransferTicketViewModel;
import com.google.android.material.textfield.TextInputEditText;

public abstract class ActivityTransferTicketBinding extends ViewDataBinding {

  @NonNull
  public final ImageView clearOtp;

  @NonNull
  public final CheckBox consentCheckBox;

  @NonNull
  public final Button declineBtnBeforeOTP;

  @NonNull
  public final TextView downTimeTextView;

  @NonNull
  public final TextInputEditText etOtp;

  @NonNull
  public final Button generateOTPBtn;

  @NonNull
  public final TextView messageDownTimeTextView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout progressBarInnerLayout;

  @NonNull
  public final FrameLayout progressBarLayout;

  @NonNull
  public final Button resendOtpBtn;

  @NonNull
  public final LinearLayout rootLL;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button transferToRailOneBtn;

  @NonNull
  public final TextView tvMessage;

  @Bindable
  protected TransferTicketViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks and is passed straight
   * to ViewDataBinding. The view arguments are assigned by position, so a subclass must pass them
   * in exactly this sequence.
   */
  protected ActivityTransferTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView clearOtp, CheckBox consentCheckBox, Button declineBtnBeforeOTP,
      TextView downTimeTextView, TextInputEditText etOtp, Button generateOTPBtn,
      TextView messageDownTimeTextView, TextView messageTextView, ProgressBar progressBar,
      ConstraintLayout progressBarInnerLayout, FrameLayout progressBarLayout, Button resendOtpBtn,
      LinearLayout rootLL, TextView title, Button transferToRailOneBtn, TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearOtp = clearOtp;
    this.consentCheckBox = consentCheckBox;
    this.declineBtnBeforeOTP = declineBtnBeforeOTP;
    this.downTimeTextView = downTimeTextView;
    this.etOtp = etOtp;
    this.generateOTPBtn = generateOTPBtn;
    this.messageDownTimeTextView = messageDownTimeTextView;
    this.messageTextView = messageTextView;
    this.progressBar = progressBar;
    this.progressBarInnerLayout = progressBarInnerLayout;
    this.progressBarLayout = progressBarLayout;
    this.resendOtpBtn = resendOtpBtn;
    this.rootLL = rootLL;
    this.title = title;
    this.transferToRailOneBtn = transferToRailOneBtn;
    this.tvMessage = tvMessage;
  }

  /**
   * Implemented by the concrete subclass; this class only declares the variable and its getter.
   */
  public abstract void setViewModel(@Nullable TransferTicketViewModel viewModel);

  @Nullable
  public TransferTicketViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTransferTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTransferTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_transfer_ticket and returns its binding. When attachToRoot
    // is false the view is not added to root, but root can still supply layout parameters.
    return ViewDataBinding.<ActivityTransferTicketBinding>inflateInternal(inflater, R.layout.activity_transfer_ticket, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTransferTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTransferTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with no attaching, so the returned root gets no layout parameters from
    // a parent.
    return ViewDataBinding.<ActivityTransferTicketBinding>inflateInternal(inflater, R.layout.activity_transfer_ticket, null, false, component);
  }

  public static ActivityTransferTicketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTransferTicketBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view as this layout; the view must have been inflated from
    // activity_transfer_ticket for the cast to hold.
    return (ActivityTransferTicketBinding)bind(component, view, R.layout.activity_transfer_ticket);
  }
}
