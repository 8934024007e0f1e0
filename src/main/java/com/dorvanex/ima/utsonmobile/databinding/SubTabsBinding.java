/*
 * Wraps the sub_tabs layout, whose root is a GridLayout, in an object whose final fields hold that
 * root and its tab views and rows. Both inflate overloads funnel into bind. bind looks up each
 * child by id once and fails fast on the first missing one; otherwise it builds the binding. After
 * that, callers read the fields directly instead of searching the view tree again.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvanex.ima.utsonmobile.R;

import me.grantland.widget.AutofitTextView;

public final class SubTabsBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final AutofitTextView bookedTicket;

  @NonNull
  public final AutofitTextView cancel;

  /**
   * Same object as rootView: bind casts the root itself instead of searching for a child. No
   * missing-id check covers it, and a root that is not a GridLayout fails with ClassCastException.
   */
  @NonNull
  public final GridLayout gridlayout;

  @NonNull
  public final AutofitTextView help;

  @NonNull
  public final AutofitTextView history;

  @NonNull
  public final AutofitTextView profile;

  /**
   * r2 through r6 and r20 are LinearLayout children, and bind requires each one to be present
   * under its id.
   */
  @NonNull
  public final LinearLayout r2;

  @NonNull
  public final LinearLayout r20;

  @NonNull
  public final LinearLayout r3;

  @NonNull
  public final LinearLayout r4;

  @NonNull
  public final LinearLayout r5;

  @NonNull
  public final LinearLayout r6;

  @NonNull
  public final AutofitTextView rWallet;

  private SubTabsBinding(@NonNull GridLayout rootView, @NonNull AutofitTextView bookedTicket,
      @NonNull AutofitTextView cancel, @NonNull GridLayout gridlayout,
      @NonNull AutofitTextView help, @NonNull AutofitTextView history,
      @NonNull AutofitTextView profile, @NonNull LinearLayout r2, @NonNull LinearLayout r20,
      @NonNull LinearLayout r3, @NonNull LinearLayout r4, @NonNull LinearLayout r5,
      @NonNull LinearLayout r6, @NonNull AutofitTextView rWallet) {
    this.rootView = rootView;
    this.bookedTicket = bookedTicket;
    this.cancel = cancel;
    this.gridlayout = gridlayout;
    this.help = help;
    this.history = history;
    this.profile = profile;
    this.r2 = r2;
    this.r20 = r20;
    this.r3 = r3;
    this.r4 = r4;
    this.r5 = r5;
    this.r6 = r6;
    this.rWallet = rWallet;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to create layout params from, and the root is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the parent only supplies layout params.
    // Attachment is done below so that bind always receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.sub_tabs, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubTabsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.booked_ticket;
      // Lookups run in this fixed order, so if both help and r5 are missing, only help is
      // reported.
      AutofitTextView bookedTicket = ViewBindings.findChildViewById(rootView, id);
      if (bookedTicket == null) {
        break missingId;
      }

      id = R.id.cancel;
      AutofitTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      GridLayout gridlayout = (GridLayout) rootView;

      id = R.id.help;
      AutofitTextView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.history;
      AutofitTextView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.profile;
      AutofitTextView profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.r2;
      LinearLayout r2 = ViewBindings.findChildViewById(rootView, id);
      if (r2 == null) {
        break missingId;
      }

      id = R.id.r20;
      LinearLayout r20 = ViewBindings.findChildViewById(rootView, id);
      if (r20 == null) {
        break missingId;
      }

      id = R.id.r3;
      LinearLayout r3 = ViewBindings.findChildViewById(rootView, id);
      if (r3 == null) {
        break missingId;
      }

      id = R.id.r4;
      LinearLayout r4 = ViewBindings.findChildViewById(rootView, id);
      if (r4 == null) {
        break missingId;
      }

      id = R.id.r5;
      LinearLayout r5 = ViewBindings.findChildViewById(rootView, id);
      if (r5 == null) {
        break missingId;
      }

      id = R.id.r6;
      LinearLayout r6 = ViewBindings.findChildViewById(rootView, id);
      if (r6 == null) {
        break missingId;
      }

      id = R.id.r_wallet;
      AutofitTextView rWallet = ViewBindings.findChildViewById(rootView, id);
      if (rWallet == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have succeeded; every break skips this line and jumps
      // to the throw below.
      return new SubTabsBinding((GridLayout) rootView, bookedTicket, cancel, gridlayout, help,
          history, profile, r2, r20, r3, r4, r5, r6, rWallet);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable name.
    // For example, a missing r20 gives a message ending in ":id/r20" after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
