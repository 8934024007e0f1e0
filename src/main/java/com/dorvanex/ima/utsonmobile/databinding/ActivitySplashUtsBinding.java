/*
 * Holds a RelativeLayout root and its logo ImageView. inflate builds the view tree and passes its
 * root to bind, which finds the logo by id. If the logo is absent, bind throws a
 * NullPointerException that names the missing id's resource.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvanex.ima.utsonmobile.R;

 public final class ActivitySplashUtsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;
  @NonNull
  public final ImageView logo;

  private ActivitySplashUtsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.logo = logo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashUtsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashUtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false and added to the parent by hand, so root is always the
    // layout's own view, never the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_splash_uts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashUtsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a missing view jump to the shared error path below; success returns
    // from inside the block.
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The cast assumes that rootView is the layout's RelativeLayout root; any other view type
      // throws ClassCastException.
      return new ActivitySplashUtsBinding((RelativeLayout) rootView, logo);
    }
    // Looks up the name of the id that was last tried, so the exception message tells which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
