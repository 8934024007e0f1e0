/*
 * Declares the data-binding type for the travel_pass_activity layout: typed final fields for its
 * views, plus two nested bindings, layoutOtp and progressBarLayout, for layouts included inside
 * it. Every inflate and bind overload delegates to the ViewDataBinding machinery, using either the
 * default binding component or one the caller passes, and returns the result cast to this type. A
 * concrete subclass fills the fields through the protected constructor.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvanex.ima.utsonmobile.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TravelPassActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText benMobEt;

  @NonNull
  public final Button btnClearMobileNumber;

  @NonNull
  public final TextInputLayout fgetMnum;

  /**
   * This is a binding of its own rather than a view: its root and fields come from the included
   * layout, and its bindings are executed along with this one.
   */
  @NonNull
  public final ActivityOtpRegistrationBinding layoutOtp;

  @NonNull
  public final LinearLayout llPassList;

  @NonNull
  public final CardView llValidateBMobile;

  @NonNull
  public final ProgressLayoutBinding progressBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView uPassAlertTv;

  @NonNull
  public final Button validateBtn;

  /**
   * _localFieldCount tells ViewDataBinding how many observed local fields the subclass tracks.
   * Each view or nested binding passed in must already be resolved, since the fields are final.
   */
  protected TravelPassActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText benMobEt, Button btnClearMobileNumber, TextInputLayout fgetMnum,
      ActivityOtpRegistrationBinding layoutOtp, LinearLayout llPassList,
      CardView llValidateBMobile, ProgressLayoutBinding progressBarLayout, RecyclerView recyclerView,
      TextView uPassAlertTv, Button validateBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.benMobEt = benMobEt;
    this.btnClearMobileNumber = btnClearMobileNumber;
    this.fgetMnum = fgetMnum;
    this.layoutOtp = layoutOtp;
    this.llPassList = llPassList;
    this.llValidateBMobile = llValidateBMobile;
    this.progressBarLayout = progressBarLayout;
    this.recyclerView = recyclerView;
    this.uPassAlertTv = uPassAlertTv;
    this.validateBtn = validateBtn;
  }

  @NonNull
  public static TravelPassActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is whatever DataBindingUtil currently has set, so the non-deprecated
    // overloads pick up a globally configured component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TravelPassActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TravelPassActivityBinding>inflateInternal(inflater, R.layout.travel_pass_activity, root, attachToRoot, component);
  }

  @NonNull
  public static TravelPassActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TravelPassActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TravelPassActivityBinding>inflateInternal(inflater, R.layout.travel_pass_activity, null, false, component);
  }

  public static TravelPassActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TravelPassActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's bind with this layout id and casts the result to this type.
    return (TravelPassActivityBinding)bind(component, view, R.layout.travel_pass_activity);
  }
}
