/*
 * Exposes the views of the quick-booking fragment layout as typed fields and provides static
 * factories that create or attach a binding for that layout through the data binding library. The
 * protected constructor assigns every public field once, from views a concrete subclass has
 * already looked up, so the fields are final and have no setters. Each inflate and bind overload
 * ends in ViewDataBinding's inflateInternal or bind with R.layout.fragment_quick_booking. When the
 * caller supplies no component, DataBindingUtil's default component is used.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;
import com.google.android.gms.ads.admanager.AdManagerAdView;

/**
 * Abstract because view lookup and binding logic live in a subclass; the casts in the factories
 * rely on the library producing a subclass of this type for this layout.
 */
public abstract class FragmentQuickBookingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bookPrint;

  @NonNull
  public final Button btnAvailableRoutes;

  @NonNull
  public final Button btnDownloadNow;

  /**
   * Ad view from the Google Mobile Ads Ad Manager API, held like any other view of the layout.
   */
  @NonNull
  public final AdManagerAdView multipleAdSizesView;

  @NonNull
  public final LinearLayout paperLessBooking;

  @NonNull
  public final RadioButton paperPrint;

  @NonNull
  public final RadioButton paperless;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout progressBarLayout;

  @NonNull
  public final RadioGroup ticketType;

  @NonNull
  public final TextView tvBookAndPrintDesc;

  @NonNull
  public final TextView tvBookAndTravelDesc;

  /**
   * The view arguments are stored into the fields one to one, so a subclass must pass them in
   * exactly this order; _localFieldCount tells the base class how many observed fields it tracks.
   */
  protected FragmentQuickBookingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bookPrint, Button btnAvailableRoutes, Button btnDownloadNow,
      AdManagerAdView multipleAdSizesView, LinearLayout paperLessBooking, RadioButton paperPrint,
      RadioButton paperless, ProgressBar progressBar, FrameLayout progressBarLayout,
      RadioGroup ticketType, TextView tvBookAndPrintDesc, TextView tvBookAndTravelDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookPrint = bookPrint;
    this.btnAvailableRoutes = btnAvailableRoutes;
    this.btnDownloadNow = btnDownloadNow;
    this.multipleAdSizesView = multipleAdSizesView;
    this.paperLessBooking = paperLessBooking;
    this.paperPrint = paperPrint;
    this.paperless = paperless;
    this.progressBar = progressBar;
    this.progressBarLayout = progressBarLayout;
    this.ticketType = ticketType;
    this.tvBookAndPrintDesc = tvBookAndPrintDesc;
    this.tvBookAndTravelDesc = tvBookAndTravelDesc;
  }

  @NonNull
  public static FragmentQuickBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQuickBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view comes back unattached and the
    // caller must add it to a container itself.
    return ViewDataBinding.<FragmentQuickBookingBinding>inflateInternal(inflater, R.layout.fragment_quick_booking, null, false, component);
  }

  @NonNull
  public static FragmentQuickBookingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQuickBookingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given, the library adds the new view to it only if attachToRoot is true.
    return ViewDataBinding.<FragmentQuickBookingBinding>inflateInternal(inflater, R.layout.fragment_quick_booking, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQuickBookingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQuickBookingBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the layout id selects which binding class to build,
    // and the cast assumes it is a subclass of this type.
    return (FragmentQuickBookingBinding)bind(component, view, R.layout.fragment_quick_booking);
  }
}
