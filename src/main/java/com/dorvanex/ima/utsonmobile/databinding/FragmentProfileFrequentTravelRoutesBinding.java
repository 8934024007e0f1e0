/*
 * Binds the fragment_profile_frequent_travel_routes layout to typed fields: a CoordinatorLayout
 * root, a CardView, a FloatingActionButton, a RecyclerView and two TextViews. inflate always
 * inflates without attaching, optionally adds the view to the parent, and hands the root to bind.
 * bind finds each child once and returns a binding only when all five are found; otherwise it
 * throws with the missing id's name.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvanex.ima.utsonmobile.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentProfileFrequentTravelRoutesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView changeTravel;

  @NonNull
  public final FloatingActionButton fabAddRoute;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentProfileFrequentTravelRoutesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView changeTravel, @NonNull FloatingActionButton fabAddRoute,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.changeTravel = changeTravel;
    this.fabAddRoute = fabAddRoute;
    this.recyclerView = recyclerView;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileFrequentTravelRoutesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to take layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileFrequentTravelRoutesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below so that bind always gets the layout root; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_profile_frequent_travel_routes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileFrequentTravelRoutesBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // If several children are missing, the error names the first in the order changeTravel,
    // fab_add_route, recycler_view, tv_sub_title, tv_title.
    missingId: {
      id = R.id.changeTravel;
      CardView changeTravel = ViewBindings.findChildViewById(rootView, id);
      if (changeTravel == null) {
        break missingId;
      }

      id = R.id.fab_add_route;
      FloatingActionButton fabAddRoute = ViewBindings.findChildViewById(rootView, id);
      if (fabAddRoute == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout or the cast throws ClassCastException; the five
      // children are passed in field order.
      return new FragmentProfileFrequentTravelRoutesBinding((CoordinatorLayout) rootView,
          changeTravel, fabAddRoute, recyclerView, tvSubTitle, tvTitle);
    }
    // Reached only through break missingId, with id holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
