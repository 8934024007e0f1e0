/*
 * Binds the custom toast layout, where a CardView is the root and holds one TextView for the
 * message. bind casts the root and finds that single child, and it throws with the child's
 * resource name if the child is absent.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvanex.ima.utsonmobile.R;

public final class LayoutCustomToastBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView toastLayoutRoot;

  @NonNull
  public final TextView tvToast;

  private LayoutCustomToastBinding(@NonNull CardView rootView,
      @NonNull CardView toastLayoutRoot, @NonNull TextView tvToast) {
    this.rootView = rootView;
    this.toastLayoutRoot = toastLayoutRoot;
    this.tvToast = tvToast;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached card with no parent layout params. Attaching is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout params first. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_custom_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomToastBinding bind(@NonNull View rootView) {
    // The root is also exposed as toastLayoutRoot, so that field and getRoot() refer to one
    // CardView. A root that is not a CardView throws a ClassCastException here, before the child
    // lookup runs.
    CardView toastLayoutRoot = (CardView) rootView;
    int id = R.id.tv_toast;
    // Only one child is required, so a plain if replaces the labelled block that the multi-view
    // bindings use.
    TextView tvToast = ViewBindings.findChildViewById(rootView, id);
    if (tvToast == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutCustomToastBinding((CardView) rootView, toastLayoutRoot, tvToast);
  }
}
