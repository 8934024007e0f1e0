/*
 * Declares the data-binding holder for the activity_s_surcharge_book layout: public final
 * references to its buttons, text views, spinners, ad views and the included progress layout, plus
 * a bindable SSurchargeBookViewModel slot. The class is abstract, and setViewModel is left to a
 * subclass that does the actual binding work. Every inflate and bind overload passes this layout's
 * resource id to ViewDataBinding, using DataBindingUtil's default component when none is given,
 * and casts the binding it gets back to this type.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.superfastsurcharge.SSurchargeBookViewModel;
import com.google.android.gms.ads.admanager.AdManagerAdView;

public abstract class ActivitySSurchargeBookBinding extends ViewDataBinding {
  @NonNull
  public final Button BTDone;

  @NonNull
  public final TextView Bt1Adult;

  @NonNull
  public final TextView Bt1Child;

  @NonNull
  public final TextView Bt1Class;

  @NonNull
  public final TextView Bt1Dstn;

  @NonNull
  public final TextView Bt1Jrnytype;

  @NonNull
  public final TextView Bt1Src;

  @NonNull
  public final TextView Bt1Traintype;

  @NonNull
  public final TextView Bt1Via;

  @NonNull
  public final TextView BtBal;

  @NonNull
  public final TextView BtFare;

  @NonNull
  public final LinearLayout llConcession;

  @NonNull
  public final AdManagerAdView multipleAdSizesView;

  @NonNull
  public final Spinner paymentTypeSpinner;

  /**
   * Unlike the other fields this is a binding for the included layout, with its own views and its
   * own pending-binding state.
   */
  @NonNull
  public final ProgressLayoutBinding progressBarLayout;

  @NonNull
  public final AdManagerAdView publisherAdView;

  @NonNull
  public final RelativeLayout rlWalletBalance;

  @NonNull
  public final ImageView swapImv;

  @NonNull
  public final TextView tiFare;

  @NonNull
  public final TextView tiWalletfare;

  @NonNull
  public final TextView tktBookingAlertTv;

  @NonNull
  public final TextView tvConcessionCode;

  @NonNull
  public final TextView upcomingTrainsTv;

  @NonNull
  public final Spinner validityTypeSpinner;

  /**
   * Null until the subclass's setViewModel stores a model here.
   */
  @Bindable
  protected SSurchargeBookViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks; the view
   * references are assigned once here and never reassigned.
   */
  protected ActivitySSurchargeBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button BTDone, TextView Bt1Adult, TextView Bt1Child, TextView Bt1Class, TextView Bt1Dstn,
      TextView Bt1Jrnytype, TextView Bt1Src, TextView Bt1Traintype, TextView Bt1Via, TextView BtBal,
      TextView BtFare, LinearLayout llConcession, AdManagerAdView multipleAdSizesView,
      Spinner paymentTypeSpinner, ProgressLayoutBinding progressBarLayout,
      AdManagerAdView publisherAdView, RelativeLayout rlWalletBalance, ImageView swapImv,
      TextView tiFare, TextView tiWalletfare, TextView tktBookingAlertTv,
      TextView tvConcessionCode, TextView upcomingTrainsTv, Spinner validityTypeSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BTDone = BTDone;
    this.Bt1Adult = Bt1Adult;
    this.Bt1Child = Bt1Child;
    this.Bt1Class = Bt1Class;
    this.Bt1Dstn = Bt1Dstn;
    this.Bt1Jrnytype = Bt1Jrnytype;
    this.Bt1Src = Bt1Src;
    this.Bt1Traintype = Bt1Traintype;
    this.Bt1Via = Bt1Via;
    this.BtBal = BtBal;
    this.BtFare = BtFare;
    this.llConcession = llConcession;
    this.multipleAdSizesView = multipleAdSizesView;
    this.paymentTypeSpinner = paymentTypeSpinner;
    this.progressBarLayout = progressBarLayout;
    this.publisherAdView = publisherAdView;
    this.rlWalletBalance = rlWalletBalance;
    this.swapImv = swapImv;
    this.tiFare = tiFare;
    this.tiWalletfare = tiWalletfare;
    this.tktBookingAlertTv = tktBookingAlertTv;
    this.tvConcessionCode = tvConcessionCode;
    this.upcomingTrainsTv = upcomingTrainsTv;
    this.validityTypeSpinner = validityTypeSpinner;
  }

  /**
   * The subclass stores the model and requests a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable SSurchargeBookViewModel viewModel);

  @Nullable
  public SSurchargeBookViewModel getViewModel() {
    // Returns null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static ActivitySSurchargeBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySSurchargeBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySSurchargeBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id and returns the binding created for
    // it, with root and attachToRoot passed through unchanged.
    return ViewDataBinding.<ActivitySSurchargeBookBinding>inflateInternal(inflater, R.layout.activity_s_surcharge_book, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySSurchargeBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false.
    return ViewDataBinding.<ActivitySSurchargeBookBinding>inflateInternal(inflater, R.layout.activity_s_surcharge_book, null, false, component);
  }

  public static ActivitySSurchargeBookBinding bind(@NonNull View view) {
    // The view is expected to have been inflated from this layout already.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySSurchargeBookBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout's id on the given view and casts it to this class.
    return (ActivitySSurchargeBookBinding)bind(component, view, R.layout.activity_s_surcharge_book);
  }
}
