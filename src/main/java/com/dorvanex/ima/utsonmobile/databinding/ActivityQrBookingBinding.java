/*
 * Holds direct references to the QR booking screen's root layout, four buttons and an ad view,
 * each found once by id. inflate creates the layout and hands it to bind. bind looks up each
 * required child in a fixed order and either builds the holder or throws an exception naming the
 * first missing id. Once built, the holder only stores references and does nothing to the views.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvanex.ima.utsonmobile.R;
import com.google.android.gms.ads.admanager.AdManagerAdView;

public final class ActivityQrBookingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDownloadNow;

  @NonNull
  public final Button btnJourneyQr;

  @NonNull
  public final Button btnPlatformQr;

  @NonNull
  public final Button btnSsByQr;

  @NonNull
  public final AdManagerAdView multipleAdSizesView;

  private ActivityQrBookingBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDownloadNow, @NonNull Button btnJourneyQr, @NonNull Button btnPlatformQr,
      @NonNull Button btnSsByQr, @NonNull AdManagerAdView multipleAdSizesView) {
    this.rootView = rootView;
    this.btnDownloadNow = btnDownloadNow;
    this.btnJourneyQr = btnJourneyQr;
    this.btnPlatformQr = btnPlatformQr;
    this.btnSsByQr = btnSsByQr;
    this.multipleAdSizesView = multipleAdSizesView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout params even when the root is not attached, and adding
    // the root by hand means the inflated root is always what gets bound. If attachToParent is
    // true while parent is null, addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_qr_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrBookingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A missing view breaks out of this block with id still holding its id, so only a complete set
    // of views reaches the return.
    missingId: {
      id = R.id.btn_download_now;
      Button btnDownloadNow = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadNow == null) {
        break missingId;
      }

      id = R.id.btn_journey_qr;
      Button btnJourneyQr = ViewBindings.findChildViewById(rootView, id);
      if (btnJourneyQr == null) {
        break missingId;
      }

      id = R.id.btn_platform_qr;
      Button btnPlatformQr = ViewBindings.findChildViewById(rootView, id);
      if (btnPlatformQr == null) {
        break missingId;
      }

      id = R.id.btn_ss_by_qr;
      Button btnSsByQr = ViewBindings.findChildViewById(rootView, id);
      if (btnSsByQr == null) {
        break missingId;
      }

      id = R.id.multiple_ad_sizes_view;
      AdManagerAdView multipleAdSizesView = ViewBindings.findChildViewById(rootView, id);
      if (multipleAdSizesView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a RelativeLayout.
      return new ActivityQrBookingBinding((RelativeLayout) rootView, btnDownloadNow, btnJourneyQr,
          btnPlatformQr, btnSsByQr, multipleAdSizesView);
    }
    // The lookups run in field order, so when several views are missing only the first one is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
