/*
 * Declares the data-binding contract for the list_item_upass layout. It holds the five views the
 * layout exposes and the UPass variable whose values fill them. Static inflate and bind methods
 * turn the layout, or an already inflated view, into an instance. A concrete subclass supplies
 * setUPass, which stores mUPass and schedules the rebind.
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
import com.dorvanex.ima.utsonmobile.seasonbooking.travelpass.model.UPass;

public abstract class ListItemUpassBinding extends ViewDataBinding {
  @NonNull
  public final TextView bidTv;

  @NonNull
  public final LinearLayout llBookTicket;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final LinearLayout parentLinear;

  @NonNull
  public final TextView tvAdultLabel;

  /**
   * Written only through the subclass's setUPass, and getUPass returns it unchanged, so it stays
   * null until a pass is set.
   */
  @Bindable
  protected UPass mUPass;

  protected ListItemUpassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bidTv, LinearLayout llBookTicket, TextView nameTv, LinearLayout parentLinear,
      TextView tvAdultLabel) {
    // The local field count is passed on unchanged; the implementation passes zero, so no
    // observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.bidTv = bidTv;
    this.llBookTicket = llBookTicket;
    this.nameTv = nameTv;
    this.parentLinear = parentLinear;
    this.tvAdultLabel = tvAdultLabel;
  }

  public abstract void setUPass(@Nullable UPass uPass);

  @Nullable
  public UPass getUPass() {
    return mUPass;
  }

  /**
   * Uses the default binding component; when attachToRoot is true, root must be a non-null
   * ViewGroup that receives the inflated view.
   */
  @NonNull
  public static ListItemUpassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemUpassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemUpassBinding>inflateInternal(inflater, R.layout.list_item_upass, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemUpassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemUpassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemUpassBinding>inflateInternal(inflater, R.layout.list_item_upass, null, false, component);
  }

  /**
   * Wraps a view already inflated from list_item_upass using the default component; the result is
   * cast to this type.
   */
  public static ListItemUpassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemUpassBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemUpassBinding)bind(component, view, R.layout.list_item_upass);
  }
}
