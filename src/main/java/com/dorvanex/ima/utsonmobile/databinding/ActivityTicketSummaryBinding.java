/*
 * Holds typed references to the views of the ticket summary layout, the binding of its included
 * progress layout and a view-model slot. It also offers static factories that either inflate
 * R.layout.activity_ticket_summary or attach to a view already inflated from it. Overloads without
 * a component argument pass DataBindingUtil.getDefaultComponent() to the component-taking ones,
 * which do the actual inflate or bind. The constructor only stores references. setViewModel is
 * abstract, so storing the view model and triggering a rebind are left to the concrete subclass,
 * while getViewModel just returns the stored field.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.journeybooking.BookJrnyTicketViewModel;
import com.google.android.gms.ads.admanager.AdManagerAdView;

public abstract class ActivityTicketSummaryBinding extends ViewDataBinding {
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

  /**
   * One of two ad views in the layout; publisherAdView is the other, held at a different index.
   */
  @NonNull
  public final AdManagerAdView multipleAdSizesView;

  /**
   * This is a nested binding rather than a view; it owns the included layout's views and its own
   * pending bindings.
   */
  @NonNull
  public final ProgressLayoutBinding progressBarLayout;

  @NonNull
  public final AdManagerAdView publisherAdView;

  @NonNull
  public final RelativeLayout rlWalletBalance;

  @NonNull
  public final TextView tiFare;

  @NonNull
  public final TextView tiWalletfare;

  @NonNull
  public final TextView tktBookingAlertTv;

  @NonNull
  public final TextView tvConcessionCode;

  @NonNull
  public final TextView tvFactoryReset;

  @NonNull
  public final TextView tvJourneyCommence;

  @NonNull
  public final TextView upcomingTrainsTv;

  @Bindable
  protected BookJrnyTicketViewModel mViewModel;

  /**
   * Receives views already located in the inflated hierarchy; _localFieldCount is how many
   * observable fields the subclass may register and watch.
   */
  protected ActivityTicketSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button BTDone, TextView Bt1Adult, TextView Bt1Child, TextView Bt1Class, TextView Bt1Dstn,
      TextView Bt1Jrnytype, TextView Bt1Src, TextView Bt1Traintype, TextView Bt1Via, TextView BtBal,
      TextView BtFare, LinearLayout llConcession, AdManagerAdView multipleAdSizesView,
      ProgressLayoutBinding progressBarLayout, AdManagerAdView publisherAdView,
      RelativeLayout rlWalletBalance, TextView tiFare, TextView tiWalletfare, TextView tktBookingAlertTv,
      TextView tvConcessionCode, TextView tvFactoryReset, TextView tvJourneyCommence,
      TextView upcomingTrainsTv) {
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
    this.progressBarLayout = progressBarLayout;
    this.publisherAdView = publisherAdView;
    this.rlWalletBalance = rlWalletBalance;
    this.tiFare = tiFare;
    this.tiWalletfare = tiWalletfare;
    this.tktBookingAlertTv = tktBookingAlertTv;
    this.tvConcessionCode = tvConcessionCode;
    this.tvFactoryReset = tvFactoryReset;
    this.tvJourneyCommence = tvJourneyCommence;
    this.upcomingTrainsTv = upcomingTrainsTv;
  }

  /**
   * Abstract, so the subclass decides how a new view model is stored and rebound; null is
   * accepted, and getViewModel only reads mViewModel.
   */
  public abstract void setViewModel(@Nullable BookJrnyTicketViewModel viewModel);

  @Nullable
  public BookJrnyTicketViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTicketSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTicketSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, inflateInternal adds the inflated layout to root; otherwise root
    // only supplies layout parameters. Either way it returns the binding built for the new
    // hierarchy.
    return ViewDataBinding.<ActivityTicketSummaryBinding>inflateInternal(inflater, R.layout.activity_ticket_summary, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTicketSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTicketSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, so the inflated view comes back detached, with no
    // layout parameters from a parent.
    return ViewDataBinding.<ActivityTicketSummaryBinding>inflateInternal(inflater, R.layout.activity_ticket_summary, null, false, component);
  }

  /**
   * For a view already inflated from activity_ticket_summary; nothing is inflated here.
   */
  public static ActivityTicketSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTicketSummaryBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a general ViewDataBinding, and the layout id selects the matching
    // binding class; the cast narrows the result to this type.
    return (ActivityTicketSummaryBinding)bind(component, view, R.layout.activity_ticket_summary);
  }
}
