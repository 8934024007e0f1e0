/*
 * Binds the views of the activity_search_ctbased_on_src layout, rooted in a ScrollView, with no
 * model attached. inflate inflates the layout and passes it to bind, which looks up each required
 * child by id, builds the nested progress-layout binding, and stops with an exception naming the
 * first id it cannot find.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvanex.ima.utsonmobile.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds fixed references only; there is no model and nothing to observe, so views change only when
 * code calls them directly.
 */
public final class ActivitySearchCtbasedOnSrcBinding implements ViewBinding {

  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatAutoCompleteTextView acSrcStation;

  @NonNull
  public final CardView changeTravel;

  @NonNull
  public final ProgressLayoutBinding progressBarLayout;

  @NonNull
  public final TextInputLayout tilSrcStation;

  private ActivitySearchCtbasedOnSrcBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatAutoCompleteTextView acSrcStation, @NonNull CardView changeTravel,
      @NonNull ProgressLayoutBinding progressBarLayout,
      @NonNull TextInputLayout tilSrcStation) {
    this.rootView = rootView;
    this.acSrcStation = acSrcStation;
    this.changeTravel = changeTravel;
    this.progressBarLayout = progressBarLayout;
    this.tilSrcStation = tilSrcStation;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchCtbasedOnSrcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchCtbasedOnSrcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent's layout params are applied, then adds the view by
    // hand if asked; attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_search_ctbased_on_src, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchCtbasedOnSrcBinding bind(@NonNull View rootView) {
    // Any required view that is missing ends the block and reports its id.
    int id;
    missingId: {
      id = R.id.ac_src_station;
      AppCompatAutoCompleteTextView acSrcStation = ViewBindings.findChildViewById(rootView, id);
      if (acSrcStation == null) {
        break missingId;
      }

      id = R.id.changeTravel;
      CardView changeTravel = ViewBindings.findChildViewById(rootView, id);
      if (changeTravel == null) {
        break missingId;
      }

      id = R.id.progressBarLayout;
      View progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }
      // The include's root view is found by the include's id and then wrapped in its own binding.
      ProgressLayoutBinding binding_progressBarLayout = ProgressLayoutBinding.bind(progressBarLayout);

      id = R.id.til_src_station;
      TextInputLayout tilSrcStation = ViewBindings.findChildViewById(rootView, id);
      if (tilSrcStation == null) {
        break missingId;
      }

      // Cast to ScrollView, so the layout's root must be a ScrollView or this throws
      // ClassCastException.
      return new ActivitySearchCtbasedOnSrcBinding((ScrollView) rootView, acSrcStation, changeTravel,
          binding_progressBarLayout, tilSrcStation);
    }
    // id still holds the last id looked up, which is the missing one, and getResourceName turns it
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
