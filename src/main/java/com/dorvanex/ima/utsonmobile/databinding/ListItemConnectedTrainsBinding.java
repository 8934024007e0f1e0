/*
 * Gives typed access to the list_item_connected_trains layout. It holds the seven views the layout
 * exposes by id, one bindable ConnectedTrainDetails variable, and static factories that inflate
 * the layout or wrap an existing view. The subclass supplies setTrainDetails, which schedules a
 * rebind that copies the details into the text views; this class only stores the references and
 * returns the variable. Overloads without a component use DataBindingUtil.getDefaultComponent()
 * and pass it on to the deprecated overloads that take the component as an Object.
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
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.model.ConnectedTrainDetails;

import me.grantland.widget.AutofitTextView;

public abstract class ListItemConnectedTrainsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llConnectedTrains;

  @NonNull
  public final TextView tvArrivalTime;

  @NonNull
  public final TextView tvConnectedTrains;

  @NonNull
  public final TextView tvDepartureTime;

  @NonNull
  public final TextView tvPlatformNumber;

  /**
   * An AutofitTextView rather than a plain TextView; the subclass gives it the combined
   * name-and-type string.
   */
  @NonNull
  public final AutofitTextView tvTrainName;

  @NonNull
  public final TextView tvTrainNumber;

  /**
   * The whole details object is the only input. getTrainDetails returns it as last set, or null
   * before any set.
   */
  @Bindable
  protected ConnectedTrainDetails mTrainDetails;

  /**
   * The parameter order must match the order in which the subclass takes views out of its bindings
   * array.
   */
  protected ListItemConnectedTrainsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llConnectedTrains, TextView tvArrivalTime,
      TextView tvConnectedTrains, TextView tvDepartureTime, TextView tvPlatformNumber,
      AutofitTextView tvTrainName, TextView tvTrainNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llConnectedTrains = llConnectedTrains;
    this.tvArrivalTime = tvArrivalTime;
    this.tvConnectedTrains = tvConnectedTrains;
    this.tvDepartureTime = tvDepartureTime;
    this.tvPlatformNumber = tvPlatformNumber;
    this.tvTrainName = tvTrainName;
    this.tvTrainNumber = tvTrainNumber;
  }

  public abstract void setTrainDetails(@Nullable ConnectedTrainDetails TrainDetails);

  @Nullable
  public ConnectedTrainDetails getTrainDetails() {
    return mTrainDetails;
  }

  /**
   * With a non-null root and attachToRoot false, root only supplies layout params, and the
   * inflated view is not added to it.
   */
  @NonNull
  public static ListItemConnectedTrainsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as a plain Object.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static ListItemConnectedTrainsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemConnectedTrainsBinding>inflateInternal(inflater, R.layout.list_item_connected_trains, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the layout_ attributes on the layout's root view are not resolved
   * against a container.
   */
  @NonNull
  public static ListItemConnectedTrainsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as a plain Object.
   * @deprecated Use {@link #inflate(LayoutInflater)}.
   */
  @NonNull
  @Deprecated
  public static ListItemConnectedTrainsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemConnectedTrainsBinding>inflateInternal(inflater, R.layout.list_item_connected_trains, null, false, component);
  }

  /**
   * Wraps a view already inflated from list_item_connected_trains instead of inflating a new one.
   */
  public static ListItemConnectedTrainsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as a plain Object.
   * @deprecated Use {@link #bind(android.view.View)}.
   */
  @Deprecated
  public static ListItemConnectedTrainsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Cast needed because the base bind returns a general ViewDataBinding.
    return (ListItemConnectedTrainsBinding)bind(component, view, R.layout.list_item_connected_trains);
  }
}
