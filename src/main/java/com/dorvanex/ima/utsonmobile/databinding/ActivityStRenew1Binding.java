/*
 * Declares typed view references for the activity_st_renew1 layout and static entry points that
 * either inflate that layout or attach to a view already inflated from it. A concrete subclass
 * finds each view and passes it to the protected constructor, which stores it in a public final
 * field. The inflate and bind overloads without a component argument forward to the ones that take
 * one, using the default component from DataBindingUtil. The progress area is held as a binding of
 * its own rather than as a plain view.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Abstract because dirty tracking and executeBindings belong to a subclass; this class adds only
 * fields and factories.
 */
public abstract class ActivityStRenew1Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addressLLayout;

  @NonNull
  public final EditText benIDEt;

  @NonNull
  public final Button btnGetFare;

  @NonNull
  public final CheckBox checkBoxConcession;

  @NonNull
  public final Spinner concessionSpinner;

  @NonNull
  public final TextView fromStation;

  @NonNull
  public final LinearLayout gstLayout;

  @NonNull
  public final EditText gstinValue;

  @NonNull
  public final RelativeLayout idTypeRLayout;

  @NonNull
  public final ImageView imvEditAddress;

  @NonNull
  public final ImageView imvEditDob;

  @NonNull
  public final ImageView imvEditIdCardType;

  /**
   * Binding of the included progress layout; its views are reached through this object, not
   * through fields here.
   */
  @NonNull
  public final ProgressLayoutBinding progressBarLayout;

  @NonNull
  public final Spinner spinnerDuration;

  @NonNull
  public final Spinner spinnerPayType;

  @NonNull
  public final TextInputLayout tilBen;

  @NonNull
  public final TextView toStation;

  @NonNull
  public final TextView tvAddressLabel;

  @NonNull
  public final TextView tvAddressValue;

  @NonNull
  public final TextView tvAgeValue;

  @NonNull
  public final TextView tvDestinationValue;

  @NonNull
  public final TextView tvDobLabel;

  @NonNull
  public final TextView tvDobValue;

  @NonNull
  public final TextView tvFromDateValue;

  @NonNull
  public final TextView tvIdCardNumberValue;

  @NonNull
  public final TextView tvIdTypeLabel;

  @NonNull
  public final TextView tvIdTypeValue;

  @NonNull
  public final TextView tvNameValue;

  @NonNull
  public final TextView tvSourceValue;

  @NonNull
  public final TextView tvToDateValue;

  @NonNull
  public final TextView tvTrainClassValue;

  @NonNull
  public final TextView tvTrainTypeValue;

  @NonNull
  public final TextView tvViaLabel;

  @NonNull
  public final TextView tvViaValue;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks;
   * ActivityStRenew1BindingImpl passes 1, for progressBarLayout. Views arrive in alphabetical
   * order of field name, and each reference is stored as given, without checks.
   */
  protected ActivityStRenew1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addressLLayout, EditText benIDEt, Button btnGetFare, CheckBox checkBoxConcession,
      Spinner concessionSpinner, TextView fromStation, LinearLayout gstLayout, EditText gstinValue,
      RelativeLayout idTypeRLayout, ImageView imvEditAddress, ImageView imvEditDob,
      ImageView imvEditIdCardType, ProgressLayoutBinding progressBarLayout, Spinner spinnerDuration,
      Spinner spinnerPayType, TextInputLayout tilBen, TextView toStation, TextView tvAddressLabel,
      TextView tvAddressValue, TextView tvAgeValue, TextView tvDestinationValue,
      TextView tvDobLabel, TextView tvDobValue, TextView tvFromDateValue,
      TextView tvIdCardNumberValue, TextView tvIdTypeLabel, TextView tvIdTypeValue,
      TextView tvNameValue, TextView tvSourceValue, TextView tvToDateValue,
      TextView tvTrainClassValue, TextView tvTrainTypeValue, TextView tvViaLabel,
      TextView tvViaValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressLLayout = addressLLayout;
    this.benIDEt = benIDEt;
    this.btnGetFare = btnGetFare;
    this.checkBoxConcession = checkBoxConcession;
    this.concessionSpinner = concessionSpinner;
    this.fromStation = fromStation;
    this.gstLayout = gstLayout;
    this.gstinValue = gstinValue;
    this.idTypeRLayout = idTypeRLayout;
    this.imvEditAddress = imvEditAddress;
    this.imvEditDob = imvEditDob;
    this.imvEditIdCardType = imvEditIdCardType;
    this.progressBarLayout = progressBarLayout;
    this.spinnerDuration = spinnerDuration;
    this.spinnerPayType = spinnerPayType;
    this.tilBen = tilBen;
    this.toStation = toStation;
    this.tvAddressLabel = tvAddressLabel;
    this.tvAddressValue = tvAddressValue;
    this.tvAgeValue = tvAgeValue;
    this.tvDestinationValue = tvDestinationValue;
    this.tvDobLabel = tvDobLabel;
    this.tvDobValue = tvDobValue;
    this.tvFromDateValue = tvFromDateValue;
    this.tvIdCardNumberValue = tvIdCardNumberValue;
    this.tvIdTypeLabel = tvIdTypeLabel;
    this.tvIdTypeValue = tvIdTypeValue;
    this.tvNameValue = tvNameValue;
    this.tvSourceValue = tvSourceValue;
    this.tvToDateValue = tvToDateValue;
    this.tvTrainClassValue = tvTrainClassValue;
    this.tvTrainTypeValue = tvTrainTypeValue;
    this.tvViaLabel = tvViaLabel;
    this.tvViaValue = tvViaValue;
  }

  @NonNull
  public static ActivityStRenew1Binding inflate(@NonNull LayoutInflater inflater) {
    // Produces a new view tree with no parent and attachToRoot false, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStRenew1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Delegates to inflateInternal with the layout id, which creates the binding that matches the
    // inflated root.
    return ViewDataBinding.<ActivityStRenew1Binding>inflateInternal(inflater, R.layout.activity_st_renew1, null, false, component);
  }

  @NonNull
  public static ActivityStRenew1Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // With a parent, layout params come from root, and attachToRoot decides whether the new view
    // is added to it at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStRenew1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStRenew1Binding>inflateInternal(inflater, R.layout.activity_st_renew1, root, attachToRoot, component);
  }

  /**
   * For a view already inflated from activity_st_renew1; the default component is used.
   */
  public static ActivityStRenew1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStRenew1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding created for this layout id is of this type.
    return (ActivityStRenew1Binding)bind(component, view, R.layout.activity_st_renew1);
  }
}
