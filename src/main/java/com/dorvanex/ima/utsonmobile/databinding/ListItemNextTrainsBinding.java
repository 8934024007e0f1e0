/*
 * Abstract data-binding holder for the next-trains list item. It keeps final references to seven
 * views of list_item_next_trains and the bindable TrainDetails. Storing that variable and filling
 * the views is left to a subclass. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, so the library
 * builds the concrete class. Overloads lacking a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.model.TrainDetails;

import me.grantland.widget.AutofitTextView;

@SuppressWarnings("unchecked")
public abstract class ListItemNextTrainsBinding extends ViewDataBinding {
  @NonNull
  public final CardView llConnectedTrains;

  @NonNull
  public final TextView tvArrivalTime;

  @NonNull
  public final TextView tvConnectedTrains;

  @NonNull
  public final TextView tvDepartureTime;

  @NonNull
  public final TextView tvPlatformNumber;

  @NonNull
  public final AutofitTextView tvTrainName;

  @NonNull
  public final TextView tvTrainNumber;

  /**
   * Null until setTrainDetails runs; the getter and the subclass's binding pass read it.
   */
  @Bindable
  protected TrainDetails mTrainDetails;

  /**
   * The subclass locates the views and passes them in this order; _localFieldCount goes straight
   * to ViewDataBinding as the number of observed fields.
   */
  protected ListItemNextTrainsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView llConnectedTrains, TextView tvArrivalTime, TextView tvConnectedTrains,
      TextView tvDepartureTime, TextView tvPlatformNumber, AutofitTextView tvTrainName,
      TextView tvTrainNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llConnectedTrains = llConnectedTrains;
    this.tvArrivalTime = tvArrivalTime;
    this.tvConnectedTrains = tvConnectedTrains;
    this.tvDepartureTime = tvDepartureTime;
    this.tvPlatformNumber = tvPlatformNumber;
    this.tvTrainName = tvTrainName;
    this.tvTrainNumber = tvTrainNumber;
  }

  /**
   * Implementations store the value, mark the binding dirty and schedule a rebind; null is
   * accepted.
   */
  public abstract void setTrainDetails(@Nullable TrainDetails trainDetails);

  @Nullable
  public TrainDetails getTrainDetails() {
    return mTrainDetails;
  }

  @NonNull
  public static ListItemNextTrainsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemNextTrainsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is only the layout parent unless attachToRoot is true; the generic call is unchecked,
    // which the class-level suppression covers.
    return ViewDataBinding.<ListItemNextTrainsBinding>inflateInternal(inflater, R.layout.list_item_next_trains, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemNextTrainsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemNextTrainsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and not attached: the caller adds the returned root to a container itself.
    return ViewDataBinding.<ListItemNextTrainsBinding>inflateInternal(inflater, R.layout.list_item_next_trains, null, false, component);
  }

  public static ListItemNextTrainsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemNextTrainsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the class generated for list_item_next_trains for
    // this view.
    return (ListItemNextTrainsBinding)bind(component, view, R.layout.list_item_next_trains);
  }
}
