/*
 * Wraps the custom tab layout: its root LinearLayout, which doubles as the tab, plus the icon
 * ImageView and the auto-fitting name text. bind looks up each required child in turn and either
 * returns a complete binding or throws, naming the first id it could not find. The inflate methods
 * inflate custom_tab_layout_uts and delegate to bind.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvanex.ima.utsonmobile.R;

import me.grantland.widget.AutofitTextView;

public final class CustomTabLayoutUtsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvTabIcon;

  @NonNull
  public final LinearLayout tab;

  @NonNull
  public final AutofitTextView tvTabName;

  private CustomTabLayoutUtsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvTabIcon,
      @NonNull LinearLayout tab, @NonNull AutofitTextView tvTabName) {
    this.rootView = rootView;
    this.imvTabIcon = imvTabIcon;
    this.tab = tab;
    this.tvTabName = tvTabName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabLayoutUtsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabLayoutUtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params. The view is added
    // afterwards when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_tab_layout_uts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabLayoutUtsBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // A missing child breaks out of this block with id still holding that child's id, so the code
    // after the block reports the right view.
    missingId: {
      id = R.id.imv_tab_icon;
      ImageView imvTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvTabIcon == null) {
        break missingId;
      }

      // The tab field is the root view itself rather than a child, so it needs no lookup or null
      // check.
      LinearLayout tab = (LinearLayout) rootView;

      id = R.id.tv_tab_name;
      AutofitTextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      return new CustomTabLayoutUtsBinding((LinearLayout) rootView, imvTabIcon, tab, tvTabName);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
