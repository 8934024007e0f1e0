/*
 * Binds the rwallet_tabs grid: four text tabs and four row layouts under a GridLayout root.
 * inflate creates the tree and calls bind. bind resolves every named child by ID, treats the root
 * itself as the gridlayout field, and returns a binding only when all eight lookups succeed. The
 * first failed lookup ends the search and produces a NullPointerException naming that ID.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvanex.ima.utsonmobile.R;

public final class RwalletTabsBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout currentBalance;

  /**
   * Same object as the private root, exposed under the layout's name for it.
   */
  @NonNull
  public final GridLayout gridlayout;

  @NonNull
  public final TextView help;

  @NonNull
  public final TextView history;

  @NonNull
  public final TextView profile;

  @NonNull
  public final LinearLayout rechargeHistory;

  @NonNull
  public final LinearLayout rechargeWallet;

  @NonNull
  public final LinearLayout surrenderWallet;

  /**
   * Private so every instance passes through the checks in bind.
   */
  private RwalletTabsBinding(@NonNull GridLayout rootView, @NonNull TextView cancel,
      @NonNull LinearLayout currentBalance, @NonNull GridLayout gridlayout,
      @NonNull TextView help, @NonNull TextView history, @NonNull TextView profile,
      @NonNull LinearLayout rechargeHistory, @NonNull LinearLayout rechargeWallet,
      @NonNull LinearLayout surrenderWallet) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.currentBalance = currentBalance;
    this.gridlayout = gridlayout;
    this.help = help;
    this.history = history;
    this.profile = profile;
    this.rechargeHistory = rechargeHistory;
    this.rechargeWallet = rechargeWallet;
    this.surrenderWallet = surrenderWallet;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RwalletTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RwalletTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the grid itself; the parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.rwallet_tabs, parent, false);
    // Requires a non-null parent; addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RwalletTabsBinding bind(@NonNull View rootView) {
    int id;
    // Each missing child breaks out of this block, skipping the constructor call and landing on
    // the error path.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.currentBalance;
      LinearLayout currentBalance = ViewBindings.findChildViewById(rootView, id);
      if (currentBalance == null) {
        break missingId;
      }

      // The root is taken as the grid without a lookup, so only a root of another type fails here,
      // with ClassCastException.
      GridLayout gridlayout = (GridLayout) rootView;

      id = R.id.help;
      TextView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.history;
      TextView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.profile;
      TextView profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.rechargeHistory;
      LinearLayout rechargeHistory = ViewBindings.findChildViewById(rootView, id);
      if (rechargeHistory == null) {
        break missingId;
      }

      id = R.id.rechargeWallet;
      LinearLayout rechargeWallet = ViewBindings.findChildViewById(rootView, id);
      if (rechargeWallet == null) {
        break missingId;
      }

      id = R.id.surrenderWallet;
      LinearLayout surrenderWallet = ViewBindings.findChildViewById(rootView, id);
      if (surrenderWallet == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as gridlayout.
      return new RwalletTabsBinding((GridLayout) rootView, cancel, currentBalance, gridlayout, help,
          history, profile, rechargeHistory, rechargeWallet, surrenderWallet);
    }
    // id still holds the ID of the failed lookup, so for a layout without surrenderWallet the
    // message names surrenderWallet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
