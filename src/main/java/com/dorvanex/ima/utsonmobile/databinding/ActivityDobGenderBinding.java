/*
 * View binding for activity_dob_gender, a form with an etDob edit text, a clearDate button, an
 * spGender spinner, a tvErrorDob text view and a btnProceed button inside nested LinearLayouts,
 * plus an included progress layout. inflate creates the FrameLayout-rooted layout. bind then
 * resolves twelve required children by id in a fixed order and wraps the included progress view in
 * ProgressLayoutBinding. The first lookup that returns null leaves the labeled block, and its id
 * becomes the text of a NullPointerException, so a partly built binding is never returned.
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

public final class ActivityDobGenderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnProceed;

  @NonNull
  public final CardView changeCity;

  @NonNull
  public final Button clearDate;

  @NonNull
  public final EditText etDob;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout llDob;

  @NonNull
  public final LinearLayout llDobGender;

  @NonNull
  public final LinearLayout llGender;

  /**
   * Holds a binding over the included progress layout rather than the raw view; that binding's own
   * fields reach the layout's children.
   */
  @NonNull
  public final ProgressLayoutBinding progressBarLayout;

  @NonNull
  public final Spinner spGender;

  @NonNull
  public final TextView tvErrorDob;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and reached only from bind, after every one of the twelve lookups has returned a
   * non-null view.
   */
  private ActivityDobGenderBinding(@NonNull FrameLayout rootView, @NonNull Button btnProceed,
      @NonNull CardView changeCity, @NonNull Button clearDate, @NonNull EditText etDob,
      @NonNull LinearLayout ll1, @NonNull LinearLayout llDob, @NonNull LinearLayout llDobGender,
      @NonNull LinearLayout llGender, @NonNull ProgressLayoutBinding progressBarLayout,
      @NonNull Spinner spGender, @NonNull TextView tvErrorDob, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.changeCity = changeCity;
    this.clearDate = clearDate;
    this.etDob = etDob;
    this.ll1 = ll1;
    this.llDob = llDob;
    this.llDobGender = llDobGender;
    this.llGender = llGender;
    this.progressBarLayout = progressBarLayout;
    this.spGender = spGender;
    this.tvErrorDob = tvErrorDob;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDobGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDobGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only when attachToParent is true.
    // In that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_dob_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDobGenderBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported when several are missing: btn_proceed is
    // checked first and tv_title last.
    missingId: {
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
      // Found by the id on the include tag, which Android applies to the included layout's root
      // view.
      View progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }
      // The wrapper is built as soon as the include is found, before the remaining lookups for
      // sp_gender, tv_error_dob and tv_title.
      ProgressLayoutBinding binding_progressBarLayout = ProgressLayoutBinding.bind(progressBarLayout);

      id = R.id.sp_gender;
      Spinner spGender = ViewBindings.findChildViewById(rootView, id);
      if (spGender == null) {
        break missingId;
      }

      id = R.id.tv_error_dob;
      TextView tvErrorDob = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDob == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout. Every argument here has already passed
      // its null check.
      return new ActivityDobGenderBinding((FrameLayout) rootView, btnProceed, changeCity, clearDate,
          etDob, ll1, llDob, llDobGender, llGender, binding_progressBarLayout, spGender,
          tvErrorDob, tvTitle);
    }
    // Reached only through a break. id still holds the failed lookup, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
