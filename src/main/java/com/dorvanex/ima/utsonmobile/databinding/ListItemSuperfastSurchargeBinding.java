/*
 * Base binding for a superfast-surcharge ticket item. It holds final references to 27 views and
 * one bindable variable, mSsTicket. A subclass builds the binding from mapped views and implements
 * setSsTicket, which stores the ticket for getSsTicket to return. The static inflate and bind
 * methods all use this item's layout id. When no binding component is given, they pass the default
 * one.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.superfastsurcharge.model.AllowedSSTickets;
import com.google.android.gms.ads.admanager.AdManagerAdView;

/**
 * Data-binding class for list_item_superfast_surcharge: one superfast-surcharge ticket
 * (AllowedSSTickets) of the list.
 */
public abstract class ListItemSuperfastSurchargeBinding extends ViewDataBinding {
  @NonNull
  public final TextView distanceLabelTv;

  @NonNull
  public final TextView distanceValueTv;

  @NonNull
  public final ImageView imvDestination;

  @NonNull
  public final ImageView imvStamp;

  @NonNull
  public final RelativeLayout layoutLive;

  @NonNull
  public final LinearLayout llBookTicket;

  @NonNull
  public final LinearLayout llJourneyDate;

  @NonNull
  public final LinearLayout llNextTrain;

  @NonNull
  public final LinearLayout llVia;

  /**
   * An ad view from the Google Mobile Ads library, held in the list item with the ticket views.
   */
  @NonNull
  public final AdManagerAdView multipleAdSizesView;

  @NonNull
  public final LinearLayout parentLinear;

  @NonNull
  public final RelativeLayout rlBookingDate;

  @NonNull
  public final RelativeLayout rlBookingId;

  @NonNull
  public final TextView tvAdultLabel;

  @NonNull
  public final TextView tvAdultValue;

  @NonNull
  public final TextView tvBookingDateLabel;

  @NonNull
  public final TextView tvClassValue;

  @NonNull
  public final TextView tvDateValue;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvFareValue;

  @NonNull
  public final TextView tvJourneyDate;

  @NonNull
  public final TextView tvJourneyDateLabel;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTicketTypeValue;

  @NonNull
  public final TextView tvTrainTypeValue;

  @NonNull
  public final TextView tvViaLabel;

  @NonNull
  public final TextView tvViaValue;

  /**
   * Protected so the subclass's setSsTicket can write it. It is null until a ticket is set, and
   * getSsTicket returns that null as well.
   */
  @Bindable
  protected AllowedSSTickets mSsTicket;

  /**
   * The view parameters follow alphabetical field order. A subclass must pass its casts in exactly
   * this order, because swapping two views of the same type compiles but binds the wrong views.
   */
  protected ListItemSuperfastSurchargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView distanceLabelTv, TextView distanceValueTv, ImageView imvDestination,
      ImageView imvStamp, RelativeLayout layoutLive, LinearLayout llBookTicket,
      LinearLayout llJourneyDate, LinearLayout llNextTrain, LinearLayout llVia,
      AdManagerAdView multipleAdSizesView, LinearLayout parentLinear, RelativeLayout rlBookingDate,
      RelativeLayout rlBookingId, TextView tvAdultLabel, TextView tvAdultValue,
      TextView tvBookingDateLabel, TextView tvClassValue, TextView tvDateValue,
      TextView tvDestination, TextView tvFareValue, TextView tvJourneyDate,
      TextView tvJourneyDateLabel, TextView tvSource, TextView tvTicketTypeValue,
      TextView tvTrainTypeValue, TextView tvViaLabel, TextView tvViaValue) {
    // _localFieldCount tells the base class how many observable fields the subclass watches for
    // changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.distanceLabelTv = distanceLabelTv;
    this.distanceValueTv = distanceValueTv;
    this.imvDestination = imvDestination;
    this.imvStamp = imvStamp;
    this.layoutLive = layoutLive;
    this.llBookTicket = llBookTicket;
    this.llJourneyDate = llJourneyDate;
    this.llNextTrain = llNextTrain;
    this.llVia = llVia;
    this.multipleAdSizesView = multipleAdSizesView;
    this.parentLinear = parentLinear;
    this.rlBookingDate = rlBookingDate;
    this.rlBookingId = rlBookingId;
    this.tvAdultLabel = tvAdultLabel;
    this.tvAdultValue = tvAdultValue;
    this.tvBookingDateLabel = tvBookingDateLabel;
    this.tvClassValue = tvClassValue;
    this.tvDateValue = tvDateValue;
    this.tvDestination = tvDestination;
    this.tvFareValue = tvFareValue;
    this.tvJourneyDate = tvJourneyDate;
    this.tvJourneyDateLabel = tvJourneyDateLabel;
    this.tvSource = tvSource;
    this.tvTicketTypeValue = tvTicketTypeValue;
    this.tvTrainTypeValue = tvTrainTypeValue;
    this.tvViaLabel = tvViaLabel;
    this.tvViaValue = tvViaValue;
  }

  /**
   * Implemented by the subclass. It is expected to store the ticket in mSsTicket and schedule a
   * rebind.
   */
  public abstract void setSsTicket(@Nullable AllowedSSTickets ssTicket);

  @Nullable
  public AllowedSSTickets getSsTicket() {
    return mSsTicket;
  }

  @NonNull
  public static ListItemSuperfastSurchargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the item is added to root. With false, root only supplies layout
    // params for the inflated item.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSuperfastSurchargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding built for it.
    return ViewDataBinding.<ListItemSuperfastSurchargeBinding>inflateInternal(inflater, R.layout.list_item_superfast_surcharge, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSuperfastSurchargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSuperfastSurchargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false give a detached item with no parent layout params.
    return ViewDataBinding.<ListItemSuperfastSurchargeBinding>inflateInternal(inflater, R.layout.list_item_superfast_surcharge, null, false, component);
  }

  public static ListItemSuperfastSurchargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSuperfastSurchargeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a view inflated from list_item_superfast_surcharge.
    return (ListItemSuperfastSurchargeBinding)bind(component, view, R.layout.list_item_superfast_surcharge);
  }
}
