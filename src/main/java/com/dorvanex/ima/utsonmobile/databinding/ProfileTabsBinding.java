/*
 * Gives typed access to the views of the profile_tabs layout, whose root is a GridLayout holding
 * text tabs and row layouts. Both inflate overloads build the view tree and hand it to bind. bind
 * resolves every child by ID once and stores the results in final fields, so callers never search
 * the tree again. bind either returns a fully populated instance or throws, so no field of a
 * returned binding is null.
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

/**
 * Holds one reference per named view; the root is kept private and exposed through getRoot.
 */
public final class ProfileTabsBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final AutofitTextView bookedTicket;

  @NonNull
  public final AutofitTextView cancel;

  /**
   * Refers to the same object as the root, since the layout gives the root itself this name.
   */
  @NonNull
  public final GridLayout gridlayout;

  @NonNull
  public final AutofitTextView help;

  @NonNull
  public final AutofitTextView history;

  @NonNull
  public final LinearLayout llChangeFtr;

  @NonNull
  public final LinearLayout llChangeHandset;

  @NonNull
  public final LinearLayout llChangeJourneyDetails;

  @NonNull
  public final LinearLayout llChangePassword;

  @NonNull
  public final LinearLayout llChangePersonalDetails;

  @NonNull
  public final LinearLayout llSyncTicket;

  @NonNull
  public final AutofitTextView profile;

  @NonNull
  public final AutofitTextView rWallet;

  /**
   * Private so that instances only come from bind, which has already checked every argument.
   */
  private ProfileTabsBinding(@NonNull GridLayout rootView, @NonNull AutofitTextView bookedTicket,
      @NonNull AutofitTextView cancel, @NonNull GridLayout gridlayout,
      @NonNull AutofitTextView help, @NonNull AutofitTextView history,
      @NonNull LinearLayout llChangeFtr, @NonNull LinearLayout llChangeHandset,
      @NonNull LinearLayout llChangeJourneyDetails, @NonNull LinearLayout llChangePassword,
      @NonNull LinearLayout llChangePersonalDetails, @NonNull LinearLayout llSyncTicket,
      @NonNull AutofitTextView profile, @NonNull AutofitTextView rWallet) {
    this.rootView = rootView;
    this.bookedTicket = bookedTicket;
    this.cancel = cancel;
    this.gridlayout = gridlayout;
    this.help = help;
    this.history = history;
    this.llChangeFtr = llChangeFtr;
    this.llChangeHandset = llChangeHandset;
    this.llChangeJourneyDetails = llChangeJourneyDetails;
    this.llChangePassword = llChangePassword;
    this.llChangePersonalDetails = llChangePersonalDetails;
    this.llSyncTicket = llSyncTicket;
    this.profile = profile;
    this.rWallet = rWallet;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned tree is detached until the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment so the parent only supplies layout parameters. With attachment,
    // inflate would return the parent instead of the layout root that bind needs; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.profile_tabs, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileTabsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a failed lookup it still names the view that was missing.
    int id;
    // Each lookup that finds nothing leaves this block early. Only when all twelve lookups succeed
    // is the return at its end reached.
    missingId: {
      id = R.id.booked_ticket;
      AutofitTextView bookedTicket = ViewBindings.findChildViewById(rootView, id);
      if (bookedTicket == null) {
        break missingId;
      }

      id = R.id.cancel;
      AutofitTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // Not looked up: the root is cast directly, so a root that is not a GridLayout fails here
      // with ClassCastException rather than with the missing-view error.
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

      id = R.id.ll_change_ftr;
      LinearLayout llChangeFtr = ViewBindings.findChildViewById(rootView, id);
      if (llChangeFtr == null) {
        break missingId;
      }

      id = R.id.ll_change_handset;
      LinearLayout llChangeHandset = ViewBindings.findChildViewById(rootView, id);
      if (llChangeHandset == null) {
        break missingId;
      }

      id = R.id.ll_change_journey_details;
      LinearLayout llChangeJourneyDetails = ViewBindings.findChildViewById(rootView, id);
      if (llChangeJourneyDetails == null) {
        break missingId;
      }

      id = R.id.ll_change_password;
      LinearLayout llChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (llChangePassword == null) {
        break missingId;
      }

      id = R.id.ll_change_personal_details;
      LinearLayout llChangePersonalDetails = ViewBindings.findChildViewById(rootView, id);
      if (llChangePersonalDetails == null) {
        break missingId;
      }

      id = R.id.ll_sync_ticket;
      LinearLayout llSyncTicket = ViewBindings.findChildViewById(rootView, id);
      if (llSyncTicket == null) {
        break missingId;
      }

      id = R.id.profile;
      AutofitTextView profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.r_wallet;
      AutofitTextView rWallet = ViewBindings.findChildViewById(rootView, id);
      if (rWallet == null) {
        break missingId;
      }

      return new ProfileTabsBinding((GridLayout) rootView, bookedTicket, cancel, gridlayout, help,
          history, llChangeFtr, llChangeHandset, llChangeJourneyDetails, llChangePassword,
          llChangePersonalDetails, llSyncTicket, profile, rWallet);
    }
    // Turns the numeric ID into its resource name, so a missing help tab yields a message naming
    // help instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
