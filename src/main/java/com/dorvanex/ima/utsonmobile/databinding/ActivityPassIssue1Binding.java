/*
 * Declares the typed view holder for the pass-issue form layout. It holds the station fields,
 * trip-type and today/tomorrow radio groups, onward and return slot spinners, a time-slot list, a
 * progress bar and header/footer stubs. A subclass constructor supplies each view once as a final
 * reference. There is no bindable variable, so the type only gives direct access to views.
 * Instances come from the static inflate overloads for R.layout.activity_pass_issue1 or from bind
 * on an existing view. The shorter overloads delegate to the component versions, passing
 * DataBindingUtil's default component.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvanex.ima.utsonmobile.R;

public abstract class ActivityPassIssue1Binding extends ViewDataBinding {
  /**
   * Like every view field here, this is stored by the constructor without checks; NonNull holds
   * only if the subclass passes a real view.
   */
  @NonNull
  public final AutoCompleteTextView auTvDest;

  @NonNull
  public final AutoCompleteTextView auTvSource;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView fromStation;

  @NonNull
  public final LinearLayout llAdvanceAlert;

  @NonNull
  public final LinearLayout llOnwardSlot;

  @NonNull
  public final LinearLayout llReturnSlot;

  @NonNull
  public final LinearLayout lladdView;

  @NonNull
  public final LinearLayout lldstn;

  @NonNull
  public final LinearLayout llremoveView;

  @NonNull
  public final LinearLayout llsource3;

  @NonNull
  public final LinearLayout llsrc;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioButton rbOneWay;

  @NonNull
  public final RadioButton rbRoundTrip;

  @NonNull
  public final RadioButton rbToday;

  @NonNull
  public final RadioButton rbTomorrow;

  /**
   * The time-slot list is an androidx RecyclerView, so items appear only once code elsewhere gives
   * it an adapter and layout manager.
   */
  @NonNull
  public final RecyclerView recyclerViewTimeSlots;

  @NonNull
  public final RadioGroup rgTodayTomorrow;

  @NonNull
  public final RadioGroup rgTripType;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Spinner spOnwardSlots;

  @NonNull
  public final Spinner spReturnSlots;

  @NonNull
  public final TextView tiClass;

  @NonNull
  public final TextView toStation;

  @NonNull
  public final TextView tvAdvanceAlertLabel;

  @NonNull
  public final TextView tvSelectTimeSlot;

  /**
   * Header and footer are ViewStubProxy wrappers; the stub stays unexpanded until it is inflated,
   * after which the proxy exposes that layout's binding.
   */
  @NonNull
  public final ViewStubProxy vsFooter;

  @NonNull
  public final ViewStubProxy vsHeader;

  /**
   * Arguments must arrive in declaration order; two adjacent parameters of the same type, such as
   * auTvDest and auTvSource, can be swapped without a compile error.
   */
  protected ActivityPassIssue1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoCompleteTextView auTvDest, AutoCompleteTextView auTvSource, Button btnNext,
      TextView fromStation, LinearLayout llAdvanceAlert, LinearLayout llOnwardSlot,
      LinearLayout llReturnSlot, LinearLayout lladdView, LinearLayout lldstn,
      LinearLayout llremoveView, LinearLayout llsource3, LinearLayout llsrc, ProgressBar progressBar,
      RadioButton rbOneWay, RadioButton rbRoundTrip, RadioButton rbToday, RadioButton rbTomorrow,
      RecyclerView recyclerViewTimeSlots, RadioGroup rgTodayTomorrow, RadioGroup rgTripType,
      ScrollView scrollView, Spinner spOnwardSlots, Spinner spReturnSlots, TextView tiClass,
      TextView toStation, TextView tvAdvanceAlertLabel, TextView tvSelectTimeSlot,
      ViewStubProxy vsFooter, ViewStubProxy vsHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.auTvDest = auTvDest;
    this.auTvSource = auTvSource;
    this.btnNext = btnNext;
    this.fromStation = fromStation;
    this.llAdvanceAlert = llAdvanceAlert;
    this.llOnwardSlot = llOnwardSlot;
    this.llReturnSlot = llReturnSlot;
    this.lladdView = lladdView;
    this.lldstn = lldstn;
    this.llremoveView = llremoveView;
    this.llsource3 = llsource3;
    this.llsrc = llsrc;
    this.progressBar = progressBar;
    this.rbOneWay = rbOneWay;
    this.rbRoundTrip = rbRoundTrip;
    this.rbToday = rbToday;
    this.rbTomorrow = rbTomorrow;
    this.recyclerViewTimeSlots = recyclerViewTimeSlots;
    this.rgTodayTomorrow = rgTodayTomorrow;
    this.rgTripType = rgTripType;
    this.scrollView = scrollView;
    this.spOnwardSlots = spOnwardSlots;
    this.spReturnSlots = spReturnSlots;
    this.tiClass = tiClass;
    this.toStation = toStation;
    this.tvAdvanceAlertLabel = tvAdvanceAlertLabel;
    this.tvSelectTimeSlot = tvSelectTimeSlot;
    this.vsFooter = vsFooter;
    this.vsHeader = vsHeader;
  }

  /**
   * Uses DataBindingUtil's default component, so any custom adapters come from the app-wide
   * default.
   */
  @NonNull
  public static ActivityPassIssue1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root (if non-null) only
   * supplies layout parameters.
   */
  @NonNull
  @Deprecated
  public static ActivityPassIssue1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPassIssue1Binding>inflateInternal(inflater, R.layout.activity_pass_issue1, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, using the default component.
   */
  @NonNull
  public static ActivityPassIssue1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Null parent and attachToRoot false give a detached tree without parent layout parameters.
   */
  @NonNull
  @Deprecated
  public static ActivityPassIssue1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPassIssue1Binding>inflateInternal(inflater, R.layout.activity_pass_issue1, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout rather than inflating a new one.
   */
  public static ActivityPassIssue1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPassIssue1Binding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is keyed by the layout id, and its result is cast to this type, so the view
    // must come from activity_pass_issue1.
    return (ActivityPassIssue1Binding)bind(component, view, R.layout.activity_pass_issue1);
  }
}
