/*
 * Wraps the root view of R.layout.line_vertical without looking up any children, so getRoot is its
 * only view. Both inflate overloads build the view and pass it to bind, which checks for null and
 * constructs the binding.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvanex.ima.utsonmobile.R;

public final class LineVerticalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LineVerticalBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LineVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params; attaching is
    // done below by addView instead.
    View root = inflater.inflate(R.layout.line_vertical, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineVerticalBinding bind(@NonNull View rootView) {
    // The argument is marked @NonNull, but a null is still rejected here with a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LineVerticalBinding(rootView);
  }
}
