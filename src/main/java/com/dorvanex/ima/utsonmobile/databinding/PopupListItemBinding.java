/*
 * Declares the data-binding contract for popup_list_item: a message text view, a title text view
 * and two bindable variables, an AlertMessage and a titleNeeded flag. Subclasses implement the
 * setters to store the value and schedule a rebind. Static inflate and bind overloads create
 * instances from the layout or from an existing view, using DataBindingUtil's default component
 * unless one is given.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.uts.notification.savenotification.alert.model.AlertMessage;

public abstract class PopupListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView notifyMessage;

  @NonNull
  public final TextView titleTv;

  /**
   * Null until setAlertMessage is called; the subclass passes it unchanged to the alert-text
   * adapter, null included.
   */
  @Bindable
  protected AlertMessage mAlertMessage;

  /**
   * A primitive boolean, so it reads false until setTitleNeeded is called.
   */
  @Bindable
  protected boolean mTitleNeeded;

  /**
   * Both views are supplied by the subclass from its mapped slots; titleTv is exposed for direct
   * access, and no expression in the subclass writes to it.
   */
  protected PopupListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView notifyMessage, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notifyMessage = notifyMessage;
    this.titleTv = titleTv;
  }

  public abstract void setAlertMessage(@Nullable AlertMessage alertMessage);

  @Nullable
  public AlertMessage getAlertMessage() {
    return mAlertMessage;
  }

  public abstract void setTitleNeeded(boolean titleNeeded);

  public boolean getTitleNeeded() {
    return mTitleNeeded;
  }

  @NonNull
  public static PopupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, root must be non-null to receive the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupListItemBinding>inflateInternal(inflater, R.layout.popup_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static PopupListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupListItemBinding>inflateInternal(inflater, R.layout.popup_list_item, null, false, component);
  }

  /**
   * Valid only for a view inflated from popup_list_item; the result is cast to this type.
   */
  public static PopupListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupListItemBinding)bind(component, view, R.layout.popup_list_item);
  }
}
