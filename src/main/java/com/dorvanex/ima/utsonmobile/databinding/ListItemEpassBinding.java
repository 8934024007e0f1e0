/*
 * Abstract data-binding holder for the e-pass list item layout. It keeps final references to ten
 * views of list_item_epass plus the bindable PassBookingOutput. Storing that variable and writing
 * it into the views is left to a subclass. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the layout id, and every bind overload ends in
 * ViewDataBinding.bind, so the data-binding library builds the concrete class. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.etoken.issueetoken.data.PassBookingOutput;

import me.grantland.widget.AutofitTextView;

@SuppressWarnings("unchecked")
public abstract class ListItemEpassBinding extends ViewDataBinding {
  @NonNull
  public final TextView ePassDate;

  @NonNull
  public final LinearLayout llJourneyDate;

  @NonNull
  public final LinearLayout llShowTicket;

  @NonNull
  public final LinearLayout sd;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvEpassNumber;

  @NonNull
  public final AutofitTextView tvJourneyDate;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTimeSlot;

  @NonNull
  public final AutofitTextView tvTxnTime;

  /**
   * Read by getPassOutput and by the subclass when it binds; only the subclass setter assigns it,
   * so it stays null until setPassOutput is called.
   */
  @Bindable
  protected PassBookingOutput mPassOutput;

  /**
   * The subclass locates the views and passes them in this parameter order; _localFieldCount goes
   * straight to ViewDataBinding as the number of observable fields the subclass watches.
   */
  protected ListItemEpassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ePassDate, LinearLayout llJourneyDate, LinearLayout llShowTicket, LinearLayout sd,
      TextView tvDestination, TextView tvEpassNumber, AutofitTextView tvJourneyDate,
      TextView tvSource, TextView tvTimeSlot, AutofitTextView tvTxnTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ePassDate = ePassDate;
    this.llJourneyDate = llJourneyDate;
    this.llShowTicket = llShowTicket;
    this.sd = sd;
    this.tvDestination = tvDestination;
    this.tvEpassNumber = tvEpassNumber;
    this.tvJourneyDate = tvJourneyDate;
    this.tvSource = tvSource;
    this.tvTimeSlot = tvTimeSlot;
    this.tvTxnTime = tvTxnTime;
  }

  /**
   * Implementations must store the value, mark the binding dirty and schedule a rebind; null is
   * accepted.
   */
  public abstract void setPassOutput(@Nullable PassBookingOutput passOutput);

  @Nullable
  public PassBookingOutput getPassOutput() {
    return mPassOutput;
  }

  @NonNull
  public static ListItemEpassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemEpassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is only the layout parent unless attachToRoot is true; the generic call is unchecked,
    // which the class-level suppression covers.
    return ViewDataBinding.<ListItemEpassBinding>inflateInternal(inflater, R.layout.list_item_epass, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemEpassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemEpassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and not attached, so the caller must add the returned root to a container itself.
    return ViewDataBinding.<ListItemEpassBinding>inflateInternal(inflater, R.layout.list_item_epass, null, false, component);
  }

  public static ListItemEpassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemEpassBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemEpassBinding)bind(component, view, R.layout.list_item_epass);
  }
}
