/*
 * Binds fragment_change_personal_details, a ScrollView form with date-of-birth, gender, ID-card
 * and city controls, a proceed button and error text views. bind looks up fifteen children by id
 * in a fixed order. The first missing child ends the lookups and its resource name goes into a
 * NullPointerException, so later ids are never checked in that case. inflate inflates detached,
 * adds the root to parent on request, and then binds. Every field is final, so a binding never
 * changes which views it points to.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvanex.ima.utsonmobile.R;

/**
 * Holds one reference for each required view plus the ScrollView root. No field is optional, since
 * bind builds no instance while any view is missing.
 */
public final class FragmentChangePersonalDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnClearIdCard;

  @NonNull
  public final Button btnProceed;

  @NonNull
  public final CardView changeCity;

  @NonNull
  public final Button clearDate;

  @NonNull
  public final EditText etDob;

  @NonNull
  public final EditText etIdCardValue;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout llDob;

  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final Spinner spGender;

  @NonNull
  public final Spinner spIdCardType;

  @NonNull
  public final TextView tvErrorDob;

  @NonNull
  public final TextView tvErrorIdCard;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after all fifteen lookups have succeeded.
   */
  private FragmentChangePersonalDetailsBinding(@NonNull ScrollView rootView,
      @NonNull Button btnClearIdCard, @NonNull Button btnProceed, @NonNull CardView changeCity,
      @NonNull Button clearDate, @NonNull EditText etDob, @NonNull EditText etIdCardValue,
      @NonNull TextView eventName, @NonNull LinearLayout ll1, @NonNull LinearLayout llDob,
      @NonNull LinearLayout llGender, @NonNull Spinner spGender, @NonNull Spinner spIdCardType,
      @NonNull TextView tvErrorDob, @NonNull TextView tvErrorIdCard, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClearIdCard = btnClearIdCard;
    this.btnProceed = btnProceed;
    this.changeCity = changeCity;
    this.clearDate = clearDate;
    this.etDob = etDob;
    this.etIdCardValue = etIdCardValue;
    this.eventName = eventName;
    this.ll1 = ll1;
    this.llDob = llDob;
    this.llGender = llGender;
    this.spGender = spGender;
    this.spIdCardType = spIdCardType;
    this.tvErrorDob = tvErrorDob;
    this.tvErrorIdCard = tvErrorIdCard;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePersonalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePersonalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the inflated views parent's layout params while returning
    // the layout's own ScrollView root for bind.
    View root = inflater.inflate(R.layout.fragment_change_personal_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePersonalDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still naming the view that was not
    // found.
    missingId: {
      id = R.id.btn_clear_id_card;
      Button btnClearIdCard = ViewBindings.findChildViewById(rootView, id);
      if (btnClearIdCard == null) {
        break missingId;
      }

      id = R.id.btn_proceed;
      Button btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      // The declared type sets what findChildViewById returns. A view of another class at this id
      // would throw ClassCastException at this assignment instead of reporting a missing id.
      id = R.id.changeCity;
      CardView changeCity = ViewBindings.findChildViewById(rootView, id);
      if (changeCity == null) {
        break missingId;
      }

      id = R.id.clearDate;
      Button clearDate = ViewBindings.findChildViewById(rootView, id);
      if (clearDate == null) {
        break missingId;
      }

      // Example: if et_dob is absent, id stays R.id.et_dob and the break skips the remaining ten
      // lookups. The message then ends with the resource name id/et_dob.
      id = R.id.et_dob;
      EditText etDob = ViewBindings.findChildViewById(rootView, id);
      if (etDob == null) {
        break missingId;
      }

      id = R.id.et_id_card_value;
      EditText etIdCardValue = ViewBindings.findChildViewById(rootView, id);
      if (etIdCardValue == null) {
        break missingId;
      }

      id = R.id.event_name;
      TextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_dob;
      LinearLayout llDob = ViewBindings.findChildViewById(rootView, id);
      if (llDob == null) {
        break missingId;
      }

      id = R.id.ll_gender;
      LinearLayout llGender = ViewBindings.findChildViewById(rootView, id);
      if (llGender == null) {
        break missingId;
      }

      id = R.id.sp_gender;
      Spinner spGender = ViewBindings.findChildViewById(rootView, id);
      if (spGender == null) {
        break missingId;
      }

      id = R.id.sp_id_card_type;
      Spinner spIdCardType = ViewBindings.findChildViewById(rootView, id);
      if (spIdCardType == null) {
        break missingId;
      }

      id = R.id.tv_error_dob;
      TextView tvErrorDob = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDob == null) {
        break missingId;
      }

      id = R.id.tv_error_id_card;
      TextView tvErrorIdCard = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorIdCard == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Swapping two views of the same
      // type, such as spGender and spIdCardType, would still compile but put each spinner in the
      // other's field.
      return new FragmentChangePersonalDetailsBinding((ScrollView) rootView, btnClearIdCard,
          btnProceed, changeCity, clearDate, etDob, etIdCardValue, eventName, ll1, llDob, llGender,
          spGender, spIdCardType, tvErrorDob, tvErrorIdCard, tvTitle);
    }
    // Reached only by a break from a failed lookup. getResourceName makes the int id readable in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
