/*
 * Binds the header layout, a RelativeLayout root holding an app bar, a toolbar, a logo and the
 * image views loginBtn and notificationBell, and exposes them as final fields. inflate always
 * inflates without attaching, adds the root to the parent itself when asked, then hands it to
 * bind. bind looks up each required id in turn. At the first one not found, it throws a
 * NullPointerException naming that id's resource name.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvanex.ima.utsonmobile.R;
import com.google.android.material.appbar.AppBarLayout;

public final class HeaderBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, as ViewBinding requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView loginBtn;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView notificationBell;

  @NonNull
  public final Toolbar toolbar;

  private HeaderBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView loginBtn, @NonNull ImageView logo, @NonNull ImageView notificationBell,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.loginBtn = loginBtn;
    this.logo = logo;
    this.notificationBell = notificationBell;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false still lets the inflater build layout params from it, while the
    // attach step is done explicitly below.
    View root = inflater.inflate(R.layout.header, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or addView fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so the error below names the view that was not found.
    int id;
    // The labelled block gives every failed lookup one exit to the shared error path.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      ImageView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.notification_bell;
      ImageView notificationBell = ViewBindings.findChildViewById(rootView, id);
      if (notificationBell == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the view passed in is a RelativeLayout.
      return new HeaderBinding((RelativeLayout) rootView, appBar, loginBtn, logo, notificationBell,
          toolbar);
    }
    // getResourceName returns the full package:type/entry form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
