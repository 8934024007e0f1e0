/*
 * Base binding for one station row, exposing its single TextView. Every static factory ends in one
 * of two paths. inflateInternal inflates the layout and builds the binding; bind attaches a
 * binding to a view that is already inflated. Both use this row's layout id and, unless one is
 * given, the default binding component. The no-parent inflate variants pass a null parent and
 * never attach.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;

/**
 * Binding for R.layout.list_item_station_name_code: one row of the station search lists, showing
 * "NAME - CODE".
 */
public abstract class ListItemStationNameCodeBinding extends ViewDataBinding {

  @NonNull
  public final TextView stationNameCodeTv;

  /**
   * Subclasses pass the already-mapped TextView; _localFieldCount is the number of observable
   * fields the subclass tracks.
   */
  protected ListItemStationNameCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView stationNameCodeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stationNameCodeTv = stationNameCodeTv;
  }

  @NonNull
  public static ListItemStationNameCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root. With false, root only supplies the layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemStationNameCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemStationNameCodeBinding>inflateInternal(inflater, R.layout.list_item_station_name_code, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemStationNameCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row's root layout params are not resolved until it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemStationNameCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false: the returned root is detached.
    return ViewDataBinding.<ListItemStationNameCodeBinding>inflateInternal(inflater, R.layout.list_item_station_name_code, null, false, component);
  }

  @NonNull
  public static ListItemStationNameCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemStationNameCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from list_item_station_name_code. A view from another
    // layout does not yield this binding.
    return (ListItemStationNameCodeBinding)bind(component, view, R.layout.list_item_station_name_code);
  }
}
