/*
 * Gives typed access to the list_item_bh layout. It holds one final field for each view the layout
 * exposes by id, plus two bindable string variables. Static factories either inflate the layout or
 * wrap a view that was already inflated from it. The concrete subclass supplies the two setters
 * and decides how the variables change the views; this class only stores the references it is
 * given and reads the variables back. Every factory passes the layout id R.layout.list_item_bh to
 * the base class, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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
 * Abstract because setTicketType and setAllowSfFlag must set dirty bits and request a rebind,
 * which only the subclass can do.
 */
public abstract class ListItemBhBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imvDestination;

  @NonNull
  public final ImageView imvStamp;

  @NonNull
  public final RelativeLayout layoutLive;

  @NonNull
  public final LinearLayout llBookSupSurTicket;

  @NonNull
  public final LinearLayout llBookTicket;

  @NonNull
  public final LinearLayout llChild;

  @NonNull
  public final LinearLayout llJourneyDate;

  @NonNull
  public final LinearLayout llNextTrain;

  @NonNull
  public final LinearLayout llPaperTktWarnings;

  @NonNull
  public final LinearLayout llVia;

  /**
   * The ad view is exposed like the other views; nothing in this class loads or configures it.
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
  public final TextView tvBookingId;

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
  public final TextView tvPaperTktWarnings;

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
   * Last value given to setTicketType. The subclass reads it on each rebind to pick a visibility.
   * It is null until a value is set, and that is what getTicketType returns then.
   */
  @Bindable
  protected String mTicketType;

  /**
   * Last value given to setAllowSfFlag; read on rebind in the same way as mTicketType, and null
   * until set.
   */
  @Bindable
  protected String mAllowSfFlag;

  /**
   * Only stores the views it receives. The subclass takes them from its bindings array and passes
   * them in exactly this parameter order, so any reordering here must be matched there.
   * _localFieldCount is the number of observable fields the base class tracks.
   */
  protected ListItemBhBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imvDestination, ImageView imvStamp, RelativeLayout layoutLive,
      LinearLayout llBookSupSurTicket, LinearLayout llBookTicket, LinearLayout llChild,
      LinearLayout llJourneyDate, LinearLayout llNextTrain, LinearLayout llPaperTktWarnings,
      LinearLayout llVia, AdManagerAdView multipleAdSizesView, LinearLayout parentLinear,
      RelativeLayout rlBookingDate, RelativeLayout rlBookingId, TextView tvAdultLabel,
      TextView tvAdultValue, TextView tvBookingDateLabel, TextView tvBookingId,
      TextView tvChildValue, TextView tvClassValue, TextView tvDateValue, TextView tvDestination,
      TextView tvFareValue, TextView tvJourneyDate, TextView tvJourneyDateLabel,
      TextView tvPaperTktWarnings, TextView tvSource, TextView tvTicketTypeValue,
      TextView tvTrainTypeValue, TextView tvViaLabel, TextView tvViaValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imvDestination = imvDestination;
    this.imvStamp = imvStamp;
    this.layoutLive = layoutLive;
    this.llBookSupSurTicket = llBookSupSurTicket;
    this.llBookTicket = llBookTicket;
    this.llChild = llChild;
    this.llJourneyDate = llJourneyDate;
    this.llNextTrain = llNextTrain;
    this.llPaperTktWarnings = llPaperTktWarnings;
    this.llVia = llVia;
    this.multipleAdSizesView = multipleAdSizesView;
    this.parentLinear = parentLinear;
    this.rlBookingDate = rlBookingDate;
    this.rlBookingId = rlBookingId;
    this.tvAdultLabel = tvAdultLabel;
    this.tvAdultValue = tvAdultValue;
    this.tvBookingDateLabel = tvBookingDateLabel;
    this.tvBookingId = tvBookingId;
    this.tvChildValue = tvChildValue;
    this.tvClassValue = tvClassValue;
    this.tvDateValue = tvDateValue;
    this.tvDestination = tvDestination;
    this.tvFareValue = tvFareValue;
    this.tvJourneyDate = tvJourneyDate;
    this.tvJourneyDateLabel = tvJourneyDateLabel;
    this.tvPaperTktWarnings = tvPaperTktWarnings;
    this.tvSource = tvSource;
    this.tvTicketTypeValue = tvTicketTypeValue;
    this.tvTrainTypeValue = tvTrainTypeValue;
    this.tvViaLabel = tvViaLabel;
    this.tvViaValue = tvViaValue;
  }

  /**
   * The implementation stores the value, marks it dirty and schedules a rebind, so views change on
   * the next binding pass rather than inside this call.
   */
  public abstract void setTicketType(@Nullable String TicketType);

  @Nullable
  public String getTicketType() {
    return mTicketType;
  }

  public abstract void setAllowSfFlag(@Nullable String AllowSfFlag);

  @Nullable
  public String getAllowSfFlag() {
    return mAllowSfFlag;
  }

  /**
   * With a non-null root and attachToRoot false, root only supplies layout params for the inflated
   * root view, which is not added to it.
   */
  @NonNull
  public static ListItemBhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as a plain Object.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static ListItemBhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both non-deprecated inflate paths end here or in the overload below, so all of them resolve
    // to the same layout id.
    return ViewDataBinding.<ListItemBhBinding>inflateInternal(inflater, R.layout.list_item_bh, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the layout's root view are not resolved
   * against any container.
   */
  @NonNull
  public static ListItemBhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as a plain Object.
   * @deprecated Use {@link #inflate(LayoutInflater)}.
   */
  @NonNull
  @Deprecated
  public static ListItemBhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemBhBinding>inflateInternal(inflater, R.layout.list_item_bh, null, false, component);
  }

  /**
   * Wraps a view that already exists instead of inflating a new one; the layout id passed on below
   * selects this binding type.
   */
  public static ListItemBhBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as a plain Object.
   * @deprecated Use {@link #bind(android.view.View)}.
   */
  @Deprecated
  public static ListItemBhBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so it is cast to this type for the caller.
    return (ListItemBhBinding)bind(component, view, R.layout.list_item_bh);
  }
}
