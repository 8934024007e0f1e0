/*
 * Declares the typed view holder for the season pass renewal row from list_item_pass_renew,
 * exposing its sixteen views as final fields and a ValidateRenew value kept in mTickets. The
 * constructor only stores the views it is given. The abstract setTickets is left to a subclass,
 * while getTickets reads the shared field. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with that layout id, passing either the caller's
 * component or DataBindingUtil.getDefaultComponent().
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.seasonbooking.model.seasonrenew.ValidateRenew;
import com.google.android.gms.ads.admanager.AdManagerAdView;

public abstract class ListItemPassRenewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imvDestination;

  @NonNull
  public final CardView layoutCv;

  @NonNull
  public final LinearLayout llJourneyDate;

  @NonNull
  public final LinearLayout llVia;

  /**
   * This class holds only a reference to the ad view and makes no ad request on it.
   */
  @NonNull
  public final AdManagerAdView multipleAdSizesView;

  @NonNull
  public final LinearLayout parentLinear;

  @NonNull
  public final RelativeLayout rlShowTicket;

  @NonNull
  public final TextView tvClassValue;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvJourneyDate;

  @NonNull
  public final TextView tvJourneyDateLabel;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTicketTypeValue;

  @NonNull
  public final TextView tvUtsNumberValue;

  @NonNull
  public final TextView tvViaLabel;

  @NonNull
  public final TextView tvViaValue;

  @Bindable
  protected ValidateRenew mTickets;

  protected ListItemPassRenewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imvDestination, CardView layoutCv, LinearLayout llJourneyDate, LinearLayout llVia,
      AdManagerAdView multipleAdSizesView, LinearLayout parentLinear,
      RelativeLayout rlShowTicket, TextView tvClassValue, TextView tvDestination,
      TextView tvJourneyDate, TextView tvJourneyDateLabel, TextView tvSource,
      TextView tvTicketTypeValue, TextView tvUtsNumberValue, TextView tvViaLabel,
      TextView tvViaValue) {
    // _localFieldCount is the number of observable fields the subclass tracks. The views are
    // stored as given, so a subclass must pass them in this parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.imvDestination = imvDestination;
    this.layoutCv = layoutCv;
    this.llJourneyDate = llJourneyDate;
    this.llVia = llVia;
    this.multipleAdSizesView = multipleAdSizesView;
    this.parentLinear = parentLinear;
    this.rlShowTicket = rlShowTicket;
    this.tvClassValue = tvClassValue;
    this.tvDestination = tvDestination;
    this.tvJourneyDate = tvJourneyDate;
    this.tvJourneyDateLabel = tvJourneyDateLabel;
    this.tvSource = tvSource;
    this.tvTicketTypeValue = tvTicketTypeValue;
    this.tvUtsNumberValue = tvUtsNumberValue;
    this.tvViaLabel = tvViaLabel;
    this.tvViaValue = tvViaValue;
  }

  public abstract void setTickets(@Nullable ValidateRenew tickets);

  @Nullable
  public ValidateRenew getTickets() {
    return mTickets;
  }

  @NonNull
  public static ListItemPassRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given it supplies layout parameters; attachToRoot decides whether the inflated
    // row is added to it right away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPassRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemPassRenewBinding>inflateInternal(inflater, R.layout.list_item_pass_renew, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemPassRenewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPassRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller adds the returned root view to a container.
    return ViewDataBinding.<ListItemPassRenewBinding>inflateInternal(inflater, R.layout.list_item_pass_renew, null, false, component);
  }

  public static ListItemPassRenewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemPassRenewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from list_item_pass_renew rather than inflating a new one.
    return (ListItemPassRenewBinding)bind(component, view, R.layout.list_item_pass_renew);
  }
}
