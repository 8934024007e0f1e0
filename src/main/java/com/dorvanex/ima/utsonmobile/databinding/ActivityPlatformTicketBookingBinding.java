/*
 * Holds typed references to the views of the activity_platform_ticket_booking layout, among them
 * an app bar, a download button, an ad view, a view pager and the included progress layout's
 * binding. It also offers static factories that inflate the layout or bind an existing view. The
 * constructor is called only by a subclass that has already found these views, and each of the six
 * fields is final and set once.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dorvanex.ima.utsonmobile.R;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityPlatformTicketBookingBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button btnDownloadNow;

  @NonNull
  public final AdManagerAdView multipleAdSizesView;

  @NonNull
  public final RelativeLayout oneFragment;

  /**
   * This is the binding of the included progress layout, not a plain view.
   */
  @NonNull
  public final ProgressLayoutBinding progressBarLayout;

  @NonNull
  public final ViewPager viewpager;

  protected ActivityPlatformTicketBookingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, Button btnDownloadNow,
      AdManagerAdView multipleAdSizesView, RelativeLayout oneFragment,
      ProgressLayoutBinding progressBarLayout, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnDownloadNow = btnDownloadNow;
    this.multipleAdSizesView = multipleAdSizesView;
    this.oneFragment = oneFragment;
    this.progressBarLayout = progressBarLayout;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityPlatformTicketBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot decides whether the tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPlatformTicketBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and wraps it in the matching binding subclass.
    return ViewDataBinding.<ActivityPlatformTicketBookingBinding>inflateInternal(inflater, R.layout.activity_platform_ticket_booking, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlatformTicketBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPlatformTicketBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPlatformTicketBookingBinding>inflateInternal(inflater, R.layout.activity_platform_ticket_booking, null, false, component);
  }

  public static ActivityPlatformTicketBookingBinding bind(@NonNull View view) {
    // Binds a view that is already the root of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlatformTicketBookingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityPlatformTicketBookingBinding)bind(component, view, R.layout.activity_platform_ticket_booking);
  }
}
