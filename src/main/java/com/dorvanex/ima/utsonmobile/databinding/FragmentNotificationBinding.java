/*
 * Declares the typed handle for the notification fragment's layout. It holds the card, title,
 * list, and an empty-state group with an image and a text. It is a data binding with no variables.
 * The static inflate and bind methods create it. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads that take one, and those call
 * the library's inflateInternal or bind for R.layout.fragment_notification.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvanex.ima.utsonmobile.R;

/**
 * Subclassed by the implementation class, which finds the views and passes them to this
 * constructor.
 */
public abstract class FragmentNotificationBinding extends ViewDataBinding {

  @NonNull
  public final CardView changeTravel;

  @NonNull
  public final TextView noAlertTv;

  @NonNull
  public final ConstraintLayout noDataCl;

  @NonNull
  public final RecyclerView notificationRecyclerView;

  @NonNull
  public final ImageView notifyImv;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass passes the views in declaration order; the fields are final and set once here.
   */
  protected FragmentNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView changeTravel, TextView noAlertTv, ConstraintLayout noDataCl,
      RecyclerView notificationRecyclerView, ImageView notifyImv, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeTravel = changeTravel;
    this.noAlertTv = noAlertTv;
    this.noDataCl = noDataCl;
    this.notificationRecyclerView = notificationRecyclerView;
    this.notifyImv = notifyImv;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; root may be null when not
    // attaching.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNotificationBinding>inflateInternal(inflater, R.layout.fragment_notification, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and never attaches.
    return ViewDataBinding.<FragmentNotificationBinding>inflateInternal(inflater, R.layout.fragment_notification, null, false, component);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout; the cast assumes the view comes from
    // R.layout.fragment_notification.
    return (FragmentNotificationBinding)bind(component, view, R.layout.fragment_notification);
  }
}
