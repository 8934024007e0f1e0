/*
 * Wraps the ads_footer_layout layout, whose root view is itself an AdManagerAdView, in a binding.
 * Because the ad view is the root, bind makes no child lookups. It only rejects a null view and
 * casts it, so getRoot and multipleAdSizesView return the same object.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvanex.ima.utsonmobile.R;
import com.google.android.gms.ads.admanager.AdManagerAdView;

public final class AdsFooterLayoutBinding implements ViewBinding {
  @NonNull
  private final AdManagerAdView rootView;

  @NonNull
  public final AdManagerAdView multipleAdSizesView;

  private AdsFooterLayoutBinding(@NonNull AdManagerAdView rootView,
      @NonNull AdManagerAdView multipleAdSizesView) {
    this.rootView = rootView;
    this.multipleAdSizesView = multipleAdSizesView;
  }

  @Override
  @NonNull
  public AdManagerAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ads_footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsFooterLayoutBinding bind(@NonNull View rootView) {
    // This check is the only failure for a null view, because casting null would pass silently and
    // store null in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AdManagerAdView throws ClassCastException here.
    AdManagerAdView multipleAdSizesView = (AdManagerAdView) rootView;

    return new AdsFooterLayoutBinding((AdManagerAdView) rootView, multipleAdSizesView);
  }
}
