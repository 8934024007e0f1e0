/*
 * Holds the root ConstraintLayout of the content_transaction_history layout. It creates that root
 * either by inflating the layout or by wrapping an existing view, and exposes no child views.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvanex.ima.utsonmobile.R;

public final class ContentTransactionHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentTransactionHistoryBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, so the parent still supplies
    // layout params. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.content_transaction_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTransactionHistoryBinding bind(@NonNull View rootView) {
    // Explicit check so a null view fails at once with an exception naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast assumes the view is the layout's root ConstraintLayout; any other type throws
    // ClassCastException.
    return new ContentTransactionHistoryBinding((ConstraintLayout) rootView);
  }
}
