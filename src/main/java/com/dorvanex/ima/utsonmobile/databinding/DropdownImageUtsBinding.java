/*
 * Binds dropdown_image_uts, whose whole layout is one ImageView, so the binding holds only that
 * root and looks up no children. inflate inflates detached, optionally adds the view to parent,
 * and then wraps it.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvanex.ima.utsonmobile.R;

public final class DropdownImageUtsBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private DropdownImageUtsBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownImageUtsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownImageUtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dropdown_image_uts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownImageUtsBinding bind(@NonNull View rootView) {
    // With no child lookup to fail first, this explicit check is what rejects a null view, and it
    // names rootView in the exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not an ImageView throws ClassCastException here.
    return new DropdownImageUtsBinding((ImageView) rootView);
  }
}
