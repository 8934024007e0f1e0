/*
 * Wraps the views of the login header layout, which has a RelativeLayout root holding two images
 * and an auto-fitting heading text. The inflate overloads build the layout and then hand it to
 * bind, which looks up each child by id and keeps the references in final fields. Any child that
 * cannot be found makes bind throw before a binding exists, so a binding that is returned always
 * holds all three views.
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

import me.grantland.widget.AutofitTextView;

public final class HeaderLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final AutofitTextView txtHeading;

  private HeaderLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull AutofitTextView txtHeading) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.txtHeading = txtHeading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it, and attaching is
    // always done by hand below. If attachToParent is true while parent is null, the addView call
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.header_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderLoginBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    // Each lookup sets id before it searches, so a break leaves id naming the first child that was
    // not found. For example, if imageView2 is absent, id ends as R.id.imageView2 and txtHeading
    // is never searched.
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.txtHeading;
      AutofitTextView txtHeading = ViewBindings.findChildViewById(rootView, id);
      if (txtHeading == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout. Any other root type throws a
      // ClassCastException here, not the missing-view error.
      return new HeaderLoginBinding((RelativeLayout) rootView, imageView1, imageView2, txtHeading);
    }
    // The numeric id is turned into its resource name so the error names the view that could not
    // be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
