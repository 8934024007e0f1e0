/*
 * Abstract data-binding holder for the activity_booking_history layout. It exposes the layout's
 * recycler list, card, included progress bindings, ad view and text view as final fields, and
 * offers static inflate and bind factories. Every factory ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with this layout id, and those calls pick the concrete subclass. The
 * overloads that take no component pass DataBindingUtil.getDefaultComponent().
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvanex.ima.utsonmobile.R;
import com.google.android.gms.ads.admanager.AdManagerAdView;

public abstract class ActivityBookingHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView BookingHistoryRoutes;

  @NonNull
  public final CardView changeTravel;

  @NonNull
  public final HorizontalProgressBarBinding horizontalProgressLayout;

  @NonNull
  public final ProgressLayoutBinding progressBarLayout;

  @NonNull
  public final AdManagerAdView publisherAdView;

  @NonNull
  public final TextView tiClass;

  /**
   * Only a subclass calls this, passing the views it resolved from the inflated hierarchy.
   * _localFieldCount is the number of observable local fields that subclass tracks.
   */
  protected ActivityBookingHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView BookingHistoryRoutes, CardView changeTravel,
      HorizontalProgressBarBinding horizontalProgressLayout, ProgressLayoutBinding progressBarLayout,
      AdManagerAdView publisherAdView, TextView tiClass) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BookingHistoryRoutes = BookingHistoryRoutes;
    this.changeTravel = changeTravel;
    this.horizontalProgressLayout = horizontalProgressLayout;
    this.progressBarLayout = progressBarLayout;
    this.publisherAdView = publisherAdView;
    this.tiClass = tiClass;
  }

  @NonNull
  public static ActivityBookingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default component, so a component installed through
    // DataBindingUtil.setDefaultComponent is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityBookingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil, which uses the layout id to choose the
    // concrete binding class. The generic cast relies on that lookup returning this type.
    return ViewDataBinding.<ActivityBookingHistoryBinding>inflateInternal(inflater, R.layout.activity_booking_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBookingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityBookingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the root is created detached and gets no layout params from a
    // container. The caller must attach binding.getRoot() itself.
    return ViewDataBinding.<ActivityBookingHistoryBinding>inflateInternal(inflater, R.layout.activity_booking_history, null, false, component);
  }

  public static ActivityBookingHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityBookingHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the view and layout id to DataBindingUtil, which builds the concrete binding for that
    // layout. The cast relies on the id matching this class.
    return (ActivityBookingHistoryBinding)bind(component, view, R.layout.activity_booking_history);
  }
}
