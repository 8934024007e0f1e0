/*
 * Binds the footer layout, a LinearLayout root that contains txtFooter. bind uses the root itself
 * as llFooter and looks up only txtFooter, throwing with its resource name when it is absent.
 * inflate inflates detached, adds the root to parent on request, and then binds.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvanex.ima.utsonmobile.R;

public final class FooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final TextView txtFooter;

  private FooterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llFooter,
      @NonNull TextView txtFooter) {
    this.rootView = rootView;
    this.llFooter = llFooter;
    this.txtFooter = txtFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so that bind receives the layout's root; attaching is done next, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterBinding bind(@NonNull View rootView) {
    // The root is cast, not searched for, so llFooter and getRoot() return the same LinearLayout.
    LinearLayout llFooter = (LinearLayout) rootView;

    // Only one lookup can fail, so the check throws directly instead of breaking out of a labeled
    // block.
    int id = R.id.txtFooter;
    TextView txtFooter = ViewBindings.findChildViewById(rootView, id);
    if (txtFooter == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FooterBinding((LinearLayout) rootView, llFooter, txtFooter);
  }
}
