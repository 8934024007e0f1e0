/*
 * Binds the fragment_profile_change_city layout: its FrameLayout root and five child views (an
 * AutoCompleteTextView, two Buttons, a CardView and a LinearLayout) are looked up once and kept as
 * final fields. Both inflate overloads end in bind, the only caller of the private constructor.
 * bind throws if any child is absent, so a binding that is returned has every field set.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvanex.ima.utsonmobile.R;

public final class FragmentProfileChangeCityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button EnqEditCity;

  @NonNull
  public final AutoCompleteTextView acChangeCity;

  @NonNull
  public final Button btnClearCity;

  @NonNull
  public final CardView changeCity;

  @NonNull
  public final LinearLayout ll1;

  private FragmentProfileChangeCityBinding(@NonNull FrameLayout rootView,
      @NonNull Button EnqEditCity, @NonNull AutoCompleteTextView acChangeCity,
      @NonNull Button btnClearCity, @NonNull CardView changeCity, @NonNull LinearLayout ll1) {
    this.rootView = rootView;
    this.EnqEditCity = EnqEditCity;
    this.acChangeCity = acChangeCity;
    this.btnClearCity = btnClearCity;
    this.changeCity = changeCity;
    this.ll1 = ll1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileChangeCityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileChangeCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and then adds the view itself, so bind always receives the
    // layout's own root; attachToParent true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_profile_change_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileChangeCityBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Lookups run in field order, so when several children are missing the message names the first
    // in that order.
    missingId: {
      id = R.id.Enq_Edit_City;
      Button EnqEditCity = ViewBindings.findChildViewById(rootView, id);
      if (EnqEditCity == null) {
        break missingId;
      }

      id = R.id.ac_changeCity;
      AutoCompleteTextView acChangeCity = ViewBindings.findChildViewById(rootView, id);
      if (acChangeCity == null) {
        break missingId;
      }

      id = R.id.btn_clear_city;
      Button btnClearCity = ViewBindings.findChildViewById(rootView, id);
      if (btnClearCity == null) {
        break missingId;
      }

      id = R.id.changeCity;
      CardView changeCity = ViewBindings.findChildViewById(rootView, id);
      if (changeCity == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other view type throws
      // ClassCastException.
      return new FragmentProfileChangeCityBinding((FrameLayout) rootView, EnqEditCity,
          acChangeCity, btnClearCity, changeCity, ll1);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
