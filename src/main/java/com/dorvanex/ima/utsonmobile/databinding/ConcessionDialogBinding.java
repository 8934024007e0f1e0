/*
 * Finds the views of the concession dialog, which has a LinearLayout root, and holds them as final
 * fields. inflate always inflates without attaching and adds the root to the parent only when
 * asked, then calls bind. bind looks up five children by id in order and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvanex.ima.utsonmobile.R;

/**
 * Only bind calls the private constructor, so all five views are present on any instance.
 */
public final class ConcessionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button acceptButton;

  /**
   * Holds the check box whose state the dialog code reads.
   */
  @NonNull
  public final CheckBox checkBoxSCConcession;

  @NonNull
  public final Button declineButton;

  @NonNull
  public final TextView note1;

  @NonNull
  public final TextView txtDia;

  private ConcessionDialogBinding(@NonNull LinearLayout rootView, @NonNull Button acceptButton,
      @NonNull CheckBox checkBoxSCConcession, @NonNull Button declineButton,
      @NonNull TextView note1, @NonNull TextView txtDia) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.checkBoxSCConcession = checkBoxSCConcession;
    this.declineButton = declineButton;
    this.note1 = note1;
    this.txtDia = txtDia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConcessionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a tree that is not attached; the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConcessionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent together with attachToParent true fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.concession_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConcessionDialogBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the error path reports the id that failed.
    int id;
    // A break from this block skips the remaining lookups and the constructor call.
    missingId: {
      id = R.id.accept_button;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.checkBoxSCConcession;
      CheckBox checkBoxSCConcession = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSCConcession == null) {
        break missingId;
      }

      id = R.id.decline_button;
      Button declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.note1;
      TextView note1 = ViewBindings.findChildViewById(rootView, id);
      if (note1 == null) {
        break missingId;
      }

      id = R.id.txt_dia;
      TextView txtDia = ViewBindings.findChildViewById(rootView, id);
      if (txtDia == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ConcessionDialogBinding((LinearLayout) rootView, acceptButton, checkBoxSCConcession,
          declineButton, note1, txtDia);
    }
    // getResourceName expands the id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
