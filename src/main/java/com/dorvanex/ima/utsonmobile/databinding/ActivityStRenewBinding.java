/*
 * Binds the views of the activity_st_renew layout: a root FrameLayout holding a proceed button, a
 * text field, two ad views and an included progress layout. Callers either inflate the layout
 * through an inflate overload or pass an existing root to bind. bind finds every child by id and
 * throws if any one is absent, so a returned object always holds all of them.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvanex.ima.utsonmobile.R;
import com.google.android.gms.ads.admanager.AdManagerAdView;

public final class ActivityStRenewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnProceed;

  @NonNull
  public final EditText etUtsNumber;

  @NonNull
  public final AdManagerAdView multipleAdSizesView;

  /**
   * Holds the included progress layout as its own binding rather than as a raw view.
   */
  @NonNull
  public final ProgressLayoutBinding progressBarLayout;

  @NonNull
  public final AdManagerAdView publisherAdView;

  private ActivityStRenewBinding(@NonNull FrameLayout rootView, @NonNull Button btnProceed,
      @NonNull EditText etUtsNumber, @NonNull AdManagerAdView multipleAdSizesView,
      @NonNull ProgressLayoutBinding progressBarLayout, @NonNull AdManagerAdView publisherAdView) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.etUtsNumber = etUtsNumber;
    this.multipleAdSizesView = multipleAdSizesView;
    this.progressBarLayout = progressBarLayout;
    this.publisherAdView = publisherAdView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStRenewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached and then added by hand when attachToParent is set, so
   * that case needs a non-null parent or parent.addView throws.
   */
  @NonNull
  public static ActivityStRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_st_renew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds the children in a fixed order and stops at the first missing one. The root must be a
   * FrameLayout, because it is cast without a check. For example, if btn_proceed is found but
   * et_uts_number is not, id still holds the et_uts_number id when the block is left, so the
   * exception names that view.
   */
  @NonNull
  public static ActivityStRenewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_proceed;
      Button btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.et_uts_number;
      EditText etUtsNumber = ViewBindings.findChildViewById(rootView, id);
      if (etUtsNumber == null) {
        break missingId;
      }

      id = R.id.multiple_ad_sizes_view;
      AdManagerAdView multipleAdSizesView = ViewBindings.findChildViewById(rootView, id);
      if (multipleAdSizesView == null) {
        break missingId;
      }

      id = R.id.progressBarLayout;
      View progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }
      // The child found by this id is the root of the included layout, and
      // ProgressLayoutBinding.bind resolves its inner views.
      ProgressLayoutBinding binding_progressBarLayout = ProgressLayoutBinding.bind(progressBarLayout);

      id = R.id.publisherAdView;
      AdManagerAdView publisherAdView = ViewBindings.findChildViewById(rootView, id);
      if (publisherAdView == null) {
        break missingId;
      }

      return new ActivityStRenewBinding((FrameLayout) rootView, btnProceed, etUtsNumber,
          multipleAdSizesView, binding_progressBarLayout, publisherAdView);
    }
    // Reached only through a break, so id is the last id tried, which is the one that came back
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
