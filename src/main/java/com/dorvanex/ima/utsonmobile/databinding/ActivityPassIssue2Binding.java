/*
 * Gives typed, non-null access to the views of the activity_pass_issue2 layout, plus the factory
 * methods that create a binding for it or attach one to it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's id. Both bind overloads end in the base bind.
 * Each fills in DataBindingUtil's default component when none is passed. A concrete subclass looks
 * the views up and hands them to the protected constructor, which stores each one once in a final
 * field; no bindable variable is declared here.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.dorvanex.ima.utsonmobile.R;

public abstract class ActivityPassIssue2Binding extends ViewDataBinding {
  @NonNull
  public final Button btnBookEpass;

  @NonNull
  public final EditText etDest;

  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final EditText etMobileNumber;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etReturnTimeSlot;

  @NonNull
  public final EditText etSource;

  @NonNull
  public final EditText etTimeSlot;

  @NonNull
  public final TextView fromStation;

  @NonNull
  public final LinearLayout llReturnSlot;

  @NonNull
  public final LinearLayout lladdView;

  @NonNull
  public final LinearLayout llremoveView;

  @NonNull
  public final LinearLayout llsource3;

  @NonNull
  public final LinearLayout llsrc;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Spinner spIdTypes;

  @NonNull
  public final TextView tiClass;

  @NonNull
  public final TextView tvReturnTimeSlotLabel;

  @NonNull
  public final TextView tvTimeSlotLabel;

  /**
   * A ViewStubProxy rather than a view: the footer layout is not in the tree until its stub is
   * inflated, and the proxy's binding stays null until then.
   */
  @NonNull
  public final ViewStubProxy vsFooter;

  @NonNull
  public final ViewStubProxy vsHeader;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the shown subclass passes 0
   * because nothing here is observed. Views arrive already cast, so the subclass must pass them in
   * exactly this parameter order.
   */
  protected ActivityPassIssue2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBookEpass, EditText etDest, EditText etIdCard, EditText etMobileNumber,
      EditText etName, EditText etReturnTimeSlot, EditText etSource, EditText etTimeSlot,
      TextView fromStation, LinearLayout llReturnSlot, LinearLayout lladdView,
      LinearLayout llremoveView, LinearLayout llsource3, LinearLayout llsrc, ProgressBar progressBar,
      Spinner spIdTypes, TextView tiClass, TextView tvReturnTimeSlotLabel, TextView tvTimeSlotLabel,
      ViewStubProxy vsFooter, ViewStubProxy vsHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBookEpass = btnBookEpass;
    this.etDest = etDest;
    this.etIdCard = etIdCard;
    this.etMobileNumber = etMobileNumber;
    this.etName = etName;
    this.etReturnTimeSlot = etReturnTimeSlot;
    this.etSource = etSource;
    this.etTimeSlot = etTimeSlot;
    this.fromStation = fromStation;
    this.llReturnSlot = llReturnSlot;
    this.lladdView = lladdView;
    this.llremoveView = llremoveView;
    this.llsource3 = llsource3;
    this.llsrc = llsrc;
    this.progressBar = progressBar;
    this.spIdTypes = spIdTypes;
    this.tiClass = tiClass;
    this.tvReturnTimeSlotLabel = tvReturnTimeSlotLabel;
    this.tvTimeSlotLabel = tvTimeSlotLabel;
    this.vsFooter = vsFooter;
    this.vsHeader = vsHeader;
  }

  @NonNull
  public static ActivityPassIssue2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // No component is given, so DataBindingUtil's default is used; root supplies layout params and
    // becomes the parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPassIssue2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_pass_issue2 and returns the binding the library
    // maps to that layout, typed here as this class.
    return ViewDataBinding.<ActivityPassIssue2Binding>inflateInternal(inflater, R.layout.activity_pass_issue2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPassIssue2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPassIssue2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned root is detached, and layout params in its XML
    // are not resolved against any parent.
    return ViewDataBinding.<ActivityPassIssue2Binding>inflateInternal(inflater, R.layout.activity_pass_issue2, null, false, component);
  }

  public static ActivityPassIssue2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPassIssue2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_pass_issue2.
    return (ActivityPassIssue2Binding)bind(component, view, R.layout.activity_pass_issue2);
  }
}
