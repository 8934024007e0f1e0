/*
 * Binds spinner_item_layout, a LinearLayout holding a radio group of three radio buttons, a text
 * view and an OK button. inflate builds the tree and passes the root to bind. bind finds all six
 * children by ID in a fixed order and returns a binding only when every lookup succeeds; otherwise
 * it throws, naming the first ID not found. The fields then give direct access to each control,
 * including the group and its buttons separately.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvanex.ima.utsonmobile.R;

public final class SpinnerItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final RadioButton menBtn;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton transgenderBtn;

  @NonNull
  public final TextView txtDia;

  @NonNull
  public final RadioButton womenBtn;

  private SpinnerItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull RadioButton menBtn, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton transgenderBtn, @NonNull TextView txtDia,
      @NonNull RadioButton womenBtn) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.menBtn = menBtn;
    this.radioGroup = radioGroup;
    this.transgenderBtn = transgenderBtn;
    this.txtDia = txtDia;
    this.womenBtn = womenBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the LinearLayout, not the parent, is returned and can be bound.
    View root = inflater.inflate(R.layout.spinner_item_layout, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemLayoutBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup so a failure message can name it.
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.men_btn;
      // The radio buttons are searched for from the root rather than from radioGroup, so each
      // lookup covers the whole tree below the root.
      RadioButton menBtn = ViewBindings.findChildViewById(rootView, id);
      if (menBtn == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.transgender_btn;
      RadioButton transgenderBtn = ViewBindings.findChildViewById(rootView, id);
      if (transgenderBtn == null) {
        break missingId;
      }

      id = R.id.txt_dia;
      TextView txtDia = ViewBindings.findChildViewById(rootView, id);
      if (txtDia == null) {
        break missingId;
      }

      id = R.id.women_btn;
      RadioButton womenBtn = ViewBindings.findChildViewById(rootView, id);
      if (womenBtn == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast, after all
      // lookups have passed.
      return new SpinnerItemLayoutBinding((LinearLayout) rootView, btnOk, menBtn, radioGroup,
          transgenderBtn, txtDia, womenBtn);
    }
    // If women_btn is absent, id still holds R.id.women_btn and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
