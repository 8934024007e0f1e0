/*
 * Declares the typed view holder for the notification list row: the two TextViews from
 * list_item_notification and the NotificationData that fills them. Every static inflate and bind
 * method ends in ViewDataBinding.inflateInternal or bind with that layout id, so the object
 * returned is a concrete subclass that implements setNotificationData. The abstract setter and the
 * getter share the protected mNotificationData field.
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
import com.dorvanex.uts.notification.savenotification.NotificationData;

public abstract class ListItemNotificationBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateTime;

  @NonNull
  public final TextView notifyMessage;

  @Bindable
  protected NotificationData mNotificationData;

  protected ListItemNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateTime, TextView notifyMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateTime = dateTime;
    this.notifyMessage = notifyMessage;
  }

  public abstract void setNotificationData(@Nullable NotificationData notificationData);

  @Nullable
  public NotificationData getNotificationData() {
    return mNotificationData;
  }

  @NonNull
  public static ListItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; root supplies layout parameters and attachToRoot decides
    // whether the inflated row is added to it right away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemNotificationBinding>inflateInternal(inflater, R.layout.list_item_notification, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<ListItemNotificationBinding>inflateInternal(inflater, R.layout.list_item_notification, null, false, component);
  }

  public static ListItemNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from list_item_notification instead of inflating a new one.
    return (ListItemNotificationBinding)bind(component, view, R.layout.list_item_notification);
  }
}
