/*
 * Holds references to the quick booking screen's root, a card, a list and an included progress
 * layout, all found by id under the root. Both inflate overloads end in bind. bind checks each
 * child in turn and throws naming the first missing id. Before the holder is built, the included
 * layout is wrapped in its own binding object so callers reach its views through
 * progressBarLayout.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvanex.ima.utsonmobile.R;

public final class ActivityQuickBookingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView changeTravel;

  @NonNull
  public final ProgressLayoutBinding progressBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityQuickBookingBinding(@NonNull LinearLayout rootView,
      @NonNull CardView changeTravel, @NonNull ProgressLayoutBinding progressBarLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.changeTravel = changeTravel;
    this.progressBarLayout = progressBarLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment leaves the root without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and then added by hand, so the returned binding wraps
    // the inflated root itself. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_quick_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickBookingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.changeTravel;
      CardView changeTravel = ViewBindings.findChildViewById(rootView, id);
      if (changeTravel == null) {
        break missingId;
      }

      id = R.id.progressBarLayout;
      // The include is found as a plain view by its include id and only then wrapped, so a missing
      // include is reported like any other missing view.
      View progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }
      ProgressLayoutBinding binding_progressBarLayout = ProgressLayoutBinding.bind(progressBarLayout);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a LinearLayout.
      return new ActivityQuickBookingBinding((LinearLayout) rootView, changeTravel,
          binding_progressBarLayout, recyclerView);
    }
    // Only the first id missing in lookup order (card, progress include, list) is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
