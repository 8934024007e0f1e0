/*
 * Binds the fragment_profile_change_password layout: a ScrollView root holding three EditTexts
 * (etCurrent, etNew, etReEnter), two Buttons and an AdManagerAdView. Both inflate overloads lead
 * to bind, the only caller of the private constructor. bind looks up each child once and either
 * returns a binding with all six views or throws, naming the first missing id. Callers then read
 * the public final fields; the binding keeps no other state.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvanex.ima.utsonmobile.R;
import com.google.android.gms.ads.admanager.AdManagerAdView;

public final class FragmentProfileChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnChangePassword;

  @NonNull
  public final Button btnClearCurrent;

  @NonNull
  public final EditText etCurrent;

  @NonNull
  public final EditText etNew;

  @NonNull
  public final EditText etReEnter;

  @NonNull
  public final AdManagerAdView multipleAdSizesView;

  private FragmentProfileChangePasswordBinding(@NonNull ScrollView rootView,
      @NonNull Button btnChangePassword, @NonNull Button btnClearCurrent,
      @NonNull EditText etCurrent, @NonNull EditText etNew, @NonNull EditText etReEnter,
      @NonNull AdManagerAdView multipleAdSizesView) {
    this.rootView = rootView;
    this.btnChangePassword = btnChangePassword;
    this.btnClearCurrent = btnClearCurrent;
    this.etCurrent = etCurrent;
    this.etNew = etNew;
    this.etReEnter = etReEnter;
    this.multipleAdSizesView = multipleAdSizesView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attachment, when asked for, happens through addView, so
    // the returned root is the inflated layout and not the parent. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileChangePasswordBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // The six ids are tried in a fixed order, and id keeps the last one tried, which is the one
    // named if the block is left early.
    missingId: {
      id = R.id.btn_change_password;
      Button btnChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePassword == null) {
        break missingId;
      }

      id = R.id.btn_clear_current;
      Button btnClearCurrent = ViewBindings.findChildViewById(rootView, id);
      if (btnClearCurrent == null) {
        break missingId;
      }

      id = R.id.et_current;
      EditText etCurrent = ViewBindings.findChildViewById(rootView, id);
      if (etCurrent == null) {
        break missingId;
      }

      id = R.id.et_new;
      EditText etNew = ViewBindings.findChildViewById(rootView, id);
      if (etNew == null) {
        break missingId;
      }

      id = R.id.et_re_enter;
      EditText etReEnter = ViewBindings.findChildViewById(rootView, id);
      if (etReEnter == null) {
        break missingId;
      }

      id = R.id.multiple_ad_sizes_view;
      // The ad view must be present like any other child; its absence fails the whole bind.
      AdManagerAdView multipleAdSizesView = ViewBindings.findChildViewById(rootView, id);
      if (multipleAdSizesView == null) {
        break missingId;
      }

      // Casting the root to ScrollView throws ClassCastException if the layout's top view is
      // another type.
      return new FragmentProfileChangePasswordBinding((ScrollView) rootView, btnChangePassword,
          btnClearCurrent, etCurrent, etNew, etReEnter, multipleAdSizesView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed text with the resource name of the missing view's id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
