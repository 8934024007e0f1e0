/*
 * View binding for activity_change_handset, holding the RelativeLayout root and its heading and
 * description text views. inflate builds the layout, and bind finds both views by id, throwing a
 * NullPointerException that names the first one not found.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvanex.ima.utsonmobile.R;

public final class ActivityChangeHandsetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvChangeHandsetDescription;

  @NonNull
  public final TextView tvChangeHandsetHeading;

  private ActivityChangeHandsetBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvChangeHandsetDescription, @NonNull TextView tvChangeHandsetHeading) {
    this.rootView = rootView;
    this.tvChangeHandsetDescription = tvChangeHandsetDescription;
    this.tvChangeHandsetHeading = tvChangeHandsetHeading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeHandsetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeHandsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the inflated view itself. That view is added to
    // parent only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_change_handset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeHandsetBinding bind(@NonNull View rootView) {
    int id;
    // The description is looked up before the heading, so if both are missing the message names
    // the description id.
    missingId: {
      id = R.id.tv_change_handset_description;
      TextView tvChangeHandsetDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeHandsetDescription == null) {
        break missingId;
      }

      id = R.id.tv_change_handset_heading;
      TextView tvChangeHandsetHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeHandsetHeading == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityChangeHandsetBinding((RelativeLayout) rootView,
          tvChangeHandsetDescription, tvChangeHandsetHeading);
    }
    // Reached only after a failed lookup; id still holds the resource that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
