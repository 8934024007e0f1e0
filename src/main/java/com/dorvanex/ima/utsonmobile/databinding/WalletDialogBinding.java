/*
 * Binds the wallet_dialog layout, a LinearLayout root with two buttons and three text views, into
 * final fields looked up once. Inflation always goes through bind. bind resolves the five children
 * in a fixed order and either returns a fully populated binding or throws, naming the first id it
 * could not find.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvanex.ima.utsonmobile.R;

public final class WalletDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOtherPayments;

  @NonNull
  public final Button btnRechRwallet;

  @NonNull
  public final TextView textViewLowbal;

  @NonNull
  public final TextView textViewLowbalDesc;

  @NonNull
  public final TextView textViewLowbalFare;

  private WalletDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnOtherPayments,
      @NonNull Button btnRechRwallet, @NonNull TextView textViewLowbal,
      @NonNull TextView textViewLowbalDesc, @NonNull TextView textViewLowbalFare) {
    this.rootView = rootView;
    this.btnOtherPayments = btnOtherPayments;
    this.btnRechRwallet = btnRechRwallet;
    this.textViewLowbal = textViewLowbal;
    this.textViewLowbalDesc = textViewLowbalDesc;
    this.textViewLowbalFare = textViewLowbalFare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below so that bind always gets the dialog's own root; a
    // true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.wallet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block has one normal exit, the return at its end; any break lands on the throw
    // after it.
    missingId: {
      id = R.id.btn_other_payments;
      Button btnOtherPayments = ViewBindings.findChildViewById(rootView, id);
      if (btnOtherPayments == null) {
        break missingId;
      }

      id = R.id.btn_rech_rwallet;
      Button btnRechRwallet = ViewBindings.findChildViewById(rootView, id);
      if (btnRechRwallet == null) {
        break missingId;
      }

      id = R.id.textView_lowbal;
      TextView textViewLowbal = ViewBindings.findChildViewById(rootView, id);
      if (textViewLowbal == null) {
        break missingId;
      }

      id = R.id.textView_lowbal_desc;
      TextView textViewLowbalDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewLowbalDesc == null) {
        break missingId;
      }

      // Last of the five lookups: if only textView_lowbal_fare is missing, all four earlier finds
      // succeed and the error names this id.
      id = R.id.textView_lowbal_fare;
      TextView textViewLowbalFare = ViewBindings.findChildViewById(rootView, id);
      if (textViewLowbalFare == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new WalletDialogBinding((LinearLayout) rootView, btnOtherPayments, btnRechRwallet,
          textViewLowbal, textViewLowbalDesc, textViewLowbalFare);
    }
    // id holds the lookup that failed, so the printed resource name matches whichever check broke
    // out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
