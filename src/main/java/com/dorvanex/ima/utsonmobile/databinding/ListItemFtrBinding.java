/*
 * View-binding holder for list_item_ftr, whose root is a CardView. inflate creates the views and
 * hands the root to bind, which looks up six children by id and throws on the first one absent. No
 * data variable is bound, so callers write the texts themselves through the public fields.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvanex.ima.utsonmobile.R;

public final class ListItemFtrBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imvDelete;

  /**
   * Same object as rootView, since bind stores the cast root in both fields.
   */
  @NonNull
  public final CardView listItemFtr;

  @NonNull
  public final LinearLayout parentLinear;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvVia;

  @NonNull
  public final TextView tvViaLabel;

  /**
   * Private, so only bind creates instances, and only after every lookup succeeded, which keeps
   * every field non-null.
   */
  private ListItemFtrBinding(@NonNull CardView rootView, @NonNull ImageView imvDelete,
      @NonNull CardView listItemFtr, @NonNull LinearLayout parentLinear,
      @NonNull TextView tvDestination, @NonNull TextView tvSource, @NonNull TextView tvVia,
      @NonNull TextView tvViaLabel) {
    this.rootView = rootView;
    this.imvDelete = imvDelete;
    this.listItemFtr = listItemFtr;
    this.parentLinear = parentLinear;
    this.tvDestination = tvDestination;
    this.tvSource = tvSource;
    this.tvVia = tvVia;
    this.tvViaLabel = tvViaLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFtrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFtrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the new root, not the parent, is returned, then adds it by
    // hand; attachToParent true requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.list_item_ftr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFtrBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before its lookup, so after a break id names the first view not found in
    // this order.
    missingId: {
      id = R.id.imv_delete;
      ImageView imvDelete = ViewBindings.findChildViewById(rootView, id);
      if (imvDelete == null) {
        break missingId;
      }

      // The root itself must be a CardView or this cast throws ClassCastException.
      CardView listItemFtr = (CardView) rootView;

      id = R.id.parentLinear;
      LinearLayout parentLinear = ViewBindings.findChildViewById(rootView, id);
      if (parentLinear == null) {
        break missingId;
      }

      id = R.id.tv_destination;
      TextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_via;
      TextView tvVia = ViewBindings.findChildViewById(rootView, id);
      if (tvVia == null) {
        break missingId;
      }

      id = R.id.tv_via_label;
      TextView tvViaLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvViaLabel == null) {
        break missingId;
      }

      return new ListItemFtrBinding((CardView) rootView, imvDelete, listItemFtr, parentLinear,
          tvDestination, tvSource, tvVia, tvViaLabel);
    }
    // getResourceName gives a package:type/entry name, so a missing tv_via yields a message ending
    // in ":id/tv_via", thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
