/*
 * Gives typed access to the views of the activity_initialize layout, whose root is a
 * RelativeLayout holding a header ViewStub and a footer ViewStub. inflate builds the view tree and
 * hands it to bind. bind looks up each required child by id and returns a binding holding them, or
 * throws naming the first id it could not find.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvanex.ima.utsonmobile.R;

public final class ActivityInitializeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewStub vsFooter;

  @NonNull
  public final ViewStub vsHeader;

  private ActivityInitializeBinding(@NonNull RelativeLayout rootView, @NonNull ViewStub vsFooter,
      @NonNull ViewStub vsHeader) {
    this.rootView = rootView;
    this.vsFooter = vsFooter;
    this.vsHeader = vsHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInitializeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInitializeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached and then added by hand below, so both inflate
    // overloads share one path; passing attachToParent as true with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.activity_initialize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInitializeBinding bind(@NonNull View rootView) {
    // id keeps the id of the lookup in progress, so after a break the exception names exactly that
    // view; vsFooter is checked before vsHeader.
    int id;
    missingId: {
      id = R.id.vsFooter;
      ViewStub vsFooter = ViewBindings.findChildViewById(rootView, id);
      if (vsFooter == null) {
        break missingId;
      }

      id = R.id.vsHeader;
      ViewStub vsHeader = ViewBindings.findChildViewById(rootView, id);
      if (vsHeader == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityInitializeBinding((RelativeLayout) rootView, vsFooter, vsHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
