/*
 * Declares the data-binding holder for the show-ticket row layout: public final fields reference
 * the layout's views, and one bindable Boolean is the only variable. The class is abstract. A
 * subclass supplies setShowTransferTicket and the binding work, while the static inflate and bind
 * methods create that subclass through ViewDataBinding for layout list_item_show_ticket. The
 * overloads without a component fetch the default component from DataBindingUtil and delegate to
 * the deprecated overloads that take one.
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
import com.google.android.gms.ads.admanager.AdManagerAdView;

/**
 * Abstract because the setter and the binding logic live in a subclass; callers hold this type and
 * reach the views through its fields.
 */
public abstract class ListItemShowTicketBinding extends ViewDataBinding {
  /**
   * Views are assigned once in the constructor and never replaced.
   */
  @NonNull
  public final ImageView imvDestination;

  @NonNull
  public final ImageView imvStamp;

  @NonNull
  public final RelativeLayout layoutLive;

  @NonNull
  public final LinearLayout llChild;

  @NonNull
  public final LinearLayout llJourneyDate;

  @NonNull
  public final LinearLayout llNextTrain;

  @NonNull
  public final LinearLayout llTransferTicket;

  @NonNull
  public final LinearLayout llVia;

  @NonNull
  public final LinearLayout llViewTicket;

  @NonNull
  public final AdManagerAdView multipleAdSizesView;

  @NonNull
  public final LinearLayout parentLinear;

  @NonNull
  public final RelativeLayout rlBookingDate;

  @NonNull
  public final RelativeLayout rlShowTicket;

  @NonNull
  public final RelativeLayout rlUtsNumber;

  @NonNull
  public final TextView tvAdultLabel;

  @NonNull
  public final TextView tvAdultValue;

  @NonNull
  public final TextView tvBookingDateLabel;

  @NonNull
  public final TextView tvChildValue;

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
  public final TextView tvUtsNumberValue;

  @NonNull
  public final TextView tvViaLabel;

  @NonNull
  public final TextView tvViaValue;

  @Bindable
  protected Boolean mShowTransferTicket;

  /**
   * Protected because only a subclass built during inflate or bind calls it. _bindingComponent,
   * _root and _localFieldCount go to the base class unchanged, and the remaining arguments fill
   * the view fields in declaration order.
   */
  protected ListItemShowTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imvDestination, ImageView imvStamp, RelativeLayout layoutLive, LinearLayout llChild,
      LinearLayout llJourneyDate, LinearLayout llNextTrain, LinearLayout llTransferTicket,
      LinearLayout llVia, LinearLayout llViewTicket, AdManagerAdView multipleAdSizesView,
      LinearLayout parentLinear, RelativeLayout rlBookingDate, RelativeLayout rlShowTicket,
      RelativeLayout rlUtsNumber, TextView tvAdultLabel, TextView tvAdultValue,
      TextView tvBookingDateLabel, TextView tvChildValue, TextView tvClassValue,
      TextView tvDateValue, TextView tvDestination, TextView tvFareValue, TextView tvJourneyDate,
      TextView tvJourneyDateLabel, TextView tvSource, TextView tvTicketTypeValue,
      TextView tvTrainTypeValue, TextView tvUtsNumberValue, TextView tvViaLabel,
      TextView tvViaValue) {
    // The base constructor runs first, as Java requires, before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.imvDestination = imvDestination;
    this.imvStamp = imvStamp;
    this.layoutLive = layoutLive;
    this.llChild = llChild;
    this.llJourneyDate = llJourneyDate;
    this.llNextTrain = llNextTrain;
    this.llTransferTicket = llTransferTicket;
    this.llVia = llVia;
    this.llViewTicket = llViewTicket;
    this.multipleAdSizesView = multipleAdSizesView;
    this.parentLinear = parentLinear;
    this.rlBookingDate = rlBookingDate;
    this.rlShowTicket = rlShowTicket;
    this.rlUtsNumber = rlUtsNumber;
    this.tvAdultLabel = tvAdultLabel;
    this.tvAdultValue = tvAdultValue;
    this.tvBookingDateLabel = tvBookingDateLabel;
    this.tvChildValue = tvChildValue;
    this.tvClassValue = tvClassValue;
    this.tvDateValue = tvDateValue;
    this.tvDestination = tvDestination;
    this.tvFareValue = tvFareValue;
    this.tvJourneyDate = tvJourneyDate;
    this.tvJourneyDateLabel = tvJourneyDateLabel;
    this.tvSource = tvSource;
    this.tvTicketTypeValue = tvTicketTypeValue;
    this.tvTrainTypeValue = tvTrainTypeValue;
    this.tvUtsNumberValue = tvUtsNumberValue;
    this.tvViaLabel = tvViaLabel;
    this.tvViaValue = tvViaValue;
  }

  /**
   * Implemented by the subclass. Null is accepted, so code reading the value must not assume it is
   * set.
   */
  public abstract void setShowTransferTicket(@Nullable Boolean showTransferTicket);

  @Nullable
  public Boolean getShowTransferTicket() {
    return mShowTransferTicket;
  }

  @NonNull
  public static ListItemShowTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which may be null if none was registered. Attaching to
    // root is left to inflateInternal rather than done here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemShowTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates list_item_show_ticket with the given parent and returns the binding
    // typed as this class.
    return ViewDataBinding.<ListItemShowTicketBinding>inflateInternal(inflater, R.layout.list_item_show_ticket, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemShowTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with the default component, delegating to the two-argument overload
    // below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemShowTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is never attached and gets no parent layout
    // params.
    return ViewDataBinding.<ListItemShowTicketBinding>inflateInternal(inflater, R.layout.list_item_show_ticket, null, false, component);
  }

  public static ListItemShowTicketBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemShowTicketBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind creates the binding for this layout id on the given view; the cast assumes the
    // view was inflated from list_item_show_ticket.
    return (ListItemShowTicketBinding)bind(component, view, R.layout.list_item_show_ticket);
  }
}
