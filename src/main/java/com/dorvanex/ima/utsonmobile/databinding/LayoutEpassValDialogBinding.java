/*
 * Declares the data-binding type for a pass validation dialog: a pass-number field and an OTP
 * field, each inside a TextInputLayout, plus accept and decline buttons, a circular progress bar
 * and a title. A concrete subclass fills the public final fields through the constructor, taking
 * the views in a fixed order. Every static inflate and bind overload ends in ViewDataBinding with
 * R.layout.layout_epass_val_dialog, and those without a component use DataBindingUtil's default.
 * The library chooses the concrete class from the layout id, so these factories are the way to get
 * an instance.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

@SuppressWarnings("unchecked")
public abstract class LayoutEpassValDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button acceptButton;

  @NonNull
  public final Button declineButton;

  @NonNull
  public final TextInputEditText editTextOTP;

  @NonNull
  public final TextInputEditText editTextPassNumber;

  @NonNull
  public final TextInputLayout inputLayoutOTP;

  @NonNull
  public final TextInputLayout inputLayoutPassNumber;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final TextView titlePassVal;

  /**
   * _localFieldCount sets how many observable local fields the base class tracks. The eight views
   * follow, and subclasses pass them by position, so the order of the arguments matters.
   */
  protected LayoutEpassValDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button acceptButton, Button declineButton, TextInputEditText editTextOTP,
      TextInputEditText editTextPassNumber, TextInputLayout inputLayoutOTP,
      TextInputLayout inputLayoutPassNumber, ProgressBar progressCircular, TextView titlePassVal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptButton = acceptButton;
    this.declineButton = declineButton;
    this.editTextOTP = editTextOTP;
    this.editTextPassNumber = editTextPassNumber;
    this.inputLayoutOTP = inputLayoutOTP;
    this.inputLayoutPassNumber = inputLayoutPassNumber;
    this.progressCircular = progressCircular;
    this.titlePassVal = titlePassVal;
  }

  @NonNull
  public static LayoutEpassValDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form using the default component. A null root with
    // attachToRoot false leaves the dialog view detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEpassValDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the dialog layout and binds it in one step. The layout id decides which concrete
    // binding the library builds.
    return ViewDataBinding.<LayoutEpassValDialogBinding>inflateInternal(inflater, R.layout.layout_epass_val_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutEpassValDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached dialog view with no parent layout params and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEpassValDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the result is never attached to a parent.
    return ViewDataBinding.<LayoutEpassValDialogBinding>inflateInternal(inflater, R.layout.layout_epass_val_dialog, null, false, component);
  }

  public static LayoutEpassValDialogBinding bind(@NonNull View view) {
    // Binds an already inflated dialog view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEpassValDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library match the view to the right binding class. The cast relies on
    // that class extending this type.
    return (LayoutEpassValDialogBinding)bind(component, view, R.layout.layout_epass_val_dialog);
  }
}
