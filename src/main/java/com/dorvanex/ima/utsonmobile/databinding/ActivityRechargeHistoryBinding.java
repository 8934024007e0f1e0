/*
 * Holds references to the recharge history screen's root and seven children: a card, two progress
 * bars, an ad view, a list and two text views. inflate builds the layout and passes it to bind.
 * bind looks up each child by id in a fixed order and either returns the holder or throws naming
 * the first id not found. Every child is required, so a layout variant without one of them cannot
 * be bound by this class. The holder only keeps references; showing, hiding or filling the views
 * is left to the caller.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvanex.ima.utsonmobile.R;
import com.google.android.gms.ads.admanager.AdManagerAdView;

public final class ActivityRechargeHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView changeTravel;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Both progress bars are required as separate views; bind fails if either one is missing.
   */
  @NonNull
  public final ProgressBar progressBarLarge;

  @NonNull
  public final AdManagerAdView publisherAdView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvTitle;

  private ActivityRechargeHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull CardView changeTravel, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBarLarge, @NonNull AdManagerAdView publisherAdView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvBalance, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.changeTravel = changeTravel;
    this.progressBar = progressBar;
    this.progressBarLarge = progressBarLarge;
    this.publisherAdView = publisherAdView;
    this.recyclerView = recyclerView;
    this.tvBalance = tvBalance;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment means the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding by hand keeps the parent's layout params while making sure
    // the binding wraps the inflated root. attachToParent set to true with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_recharge_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // On the first lookup that returns null, control leaves this block with id still holding that
    // view's id. The exception after the block can then name exactly which view is absent from the
    // layout.
    missingId: {
      id = R.id.changeTravel;
      CardView changeTravel = ViewBindings.findChildViewById(rootView, id);
      if (changeTravel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarLarge;
      ProgressBar progressBarLarge = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLarge == null) {
        break missingId;
      }

      id = R.id.publisherAdView;
      AdManagerAdView publisherAdView = ViewBindings.findChildViewById(rootView, id);
      if (publisherAdView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a LinearLayout.
      return new ActivityRechargeHistoryBinding((LinearLayout) rootView, changeTravel, progressBar,
          progressBarLarge, publisherAdView, recyclerView, tvBalance, tvTitle);
    }
    // getResourceName turns the numeric id into its resource name. Because the lookups stop at the
    // first failure, only the earliest missing view in the order card, progress bars, ad view,
    // list, balance and title is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
