/*
 * Gives typed access to the views of the personal-details screen layout. Callers use one of the
 * inflate methods, or call bind directly on an existing root. bind looks up each required child by
 * id in a fixed order and fails on the first one it cannot find. The included progress layout is
 * wrapped in its own binding object. Every reference is fixed at construction, and getRoot returns
 * the FrameLayout that holds them all.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvanex.ima.utsonmobile.R;

public final class ActivityEditPersonalDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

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
  public final LinearLayout llDobGender;

  @NonNull
  public final LinearLayout llGender;

  /**
   * This holds the included progress layout's own binding, not a plain view.
   */
  @NonNull
  public final ProgressLayoutBinding progressBarLayout;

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
   * The constructor is private, so instances come only from bind, after every view has been found.
   */
  private ActivityEditPersonalDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnClearIdCard, @NonNull Button btnProceed, @NonNull CardView changeCity,
      @NonNull Button clearDate, @NonNull EditText etDob, @NonNull EditText etIdCardValue,
      @NonNull TextView eventName, @NonNull LinearLayout ll1, @NonNull LinearLayout llDob,
      @NonNull LinearLayout llDobGender, @NonNull LinearLayout llGender,
      @NonNull ProgressLayoutBinding progressBarLayout, @NonNull Spinner spGender,
      @NonNull Spinner spIdCardType, @NonNull TextView tvErrorDob, @NonNull TextView tvErrorIdCard,
      @NonNull TextView tvTitle) {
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
    this.llDobGender = llDobGender;
    this.llGender = llGender;
    this.progressBarLayout = progressBarLayout;
    this.spGender = spGender;
    this.spIdCardType = spIdCardType;
    this.tvErrorDob = tvErrorDob;
    this.tvErrorIdCard = tvErrorIdCard;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the layout is inflated as a standalone tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with false, so it is not added to a parent at this point. When
    // attachToParent is true it is added just below with parent.addView.
    View root = inflater.inflate(R.layout.activity_edit_personal_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding goes through bind, so a layout missing a required view fails here.
    return bind(root);
  }

  @NonNull
  public static ActivityEditPersonalDetailsBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this labeled block with id still holding the id that failed.
    // The lookups stop at the first absent view.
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

      id = R.id.ll_dob_gender;
      LinearLayout llDobGender = ViewBindings.findChildViewById(rootView, id);
      if (llDobGender == null) {
        break missingId;
      }

      id = R.id.ll_gender;
      LinearLayout llGender = ViewBindings.findChildViewById(rootView, id);
      if (llGender == null) {
        break missingId;
      }

      id = R.id.progressBarLayout;
      // The include is found as a plain View and then handed to ProgressLayoutBinding.bind to
      // resolve its children.
      View progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }
      ProgressLayoutBinding binding_progressBarLayout = ProgressLayoutBinding.bind(progressBarLayout);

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

      // The root is cast to FrameLayout, so bind expects the root of this layout.
      return new ActivityEditPersonalDetailsBinding((FrameLayout) rootView, btnClearIdCard,
          btnProceed, changeCity, clearDate, etDob, etIdCardValue, eventName, ll1, llDob,
          llDobGender, llGender, binding_progressBarLayout, spGender, spIdCardType, tvErrorDob,
          tvErrorIdCard, tvTitle);
    }
    // Only reached by a break. The failing id is turned into its resource name, so the exception
    // names the missing view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
