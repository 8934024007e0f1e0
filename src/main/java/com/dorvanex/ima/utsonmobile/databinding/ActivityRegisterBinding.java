/*
 * Wraps the views of the registration layout R.layout.activity_register in typed final fields, so
 * callers reach them without repeated findViewById calls. A caller either inflates the layout
 * through one of the two inflate overloads, both of which end in bind, or hands an
 * already-inflated root straight to bind. bind looks up every required child id in a fixed order.
 * On the first id it cannot find, it throws a NullPointerException naming that id; otherwise it
 * passes every view to the private constructor, so an instance exists only when all views are
 * present. The progress area is held as its own ProgressLayoutBinding rather than as a plain view.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvanex.ima.utsonmobile.R;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.material.textfield.TextInputLayout;

import me.grantland.widget.AutofitTextView;

/**
 * The constructor is private, so bind is the only way to get an instance; the public fields are
 * final and are set once there.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the view it is given to FrameLayout, so a layout whose
   * root is another type fails with ClassCastException at construction, not with the missing-view
   * message.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from R.id.FAQ, which is a different id from R.id.faq behind the LinearLayout field faq
   * further down; the two fields differ only in case and type, so take care not to swap them.
   */
  @NonNull
  public final RelativeLayout FAQ;

  /**
   * Bound from R.id.Getting_Started. The LinearLayout field gettingStarted below comes from the
   * separate id R.id.gettingStarted.
   */
  @NonNull
  public final RelativeLayout GettingStarted;

  @NonNull
  public final LinearLayout L;

  @NonNull
  public final LinearLayout L1;

  @NonNull
  public final LinearLayout L3;

  @NonNull
  public final CheckBox RegChkbox;

  @NonNull
  public final Button RegDone;

  @NonNull
  public final TextInputLayout RegId;

  @NonNull
  public final Spinner RegIdType;

  @NonNull
  public final TextInputLayout RegMobileNo;

  @NonNull
  public final TextInputLayout RegName;

  @NonNull
  public final AutofitTextView RegTerm1;

  @NonNull
  public final TextView RegTerm3;

  @NonNull
  public final AutoCompleteTextView acNearestStation;

  @NonNull
  public final EditText cnfpwd;

  @NonNull
  public final TextInputLayout confirmPassword;

  @NonNull
  public final RelativeLayout contactUs;

  @NonNull
  public final TextView errorConfPwd;

  @NonNull
  public final TextView errorPwd;

  @NonNull
  public final EditText etDob;

  @NonNull
  public final EditText etGender;

  @NonNull
  public final LinearLayout faq;

  @NonNull
  public final TextInputLayout genderTextview;

  @NonNull
  public final LinearLayout gettingStarted;

  @NonNull
  public final LinearLayout helpline;

  /**
   * This ad view and publisherAdView come from two different ids, R.id.multiple_ad_sizes_view and
   * R.id.publisherAdView, and are distinct views.
   */
  @NonNull
  public final AdManagerAdView multipleAdSizesView;

  @NonNull
  public final EditText name;

  @NonNull
  public final TextInputLayout newPassword;

  @NonNull
  public final EditText pass;

  /**
   * This is a nested binding, not a View: bind wraps the view found at R.id.progressBarLayout with
   * ProgressLayoutBinding.bind, so that part's own children are reached through this object.
   */
  @NonNull
  public final ProgressLayoutBinding progressBarLayout;

  @NonNull
  public final AdManagerAdView publisherAdView;

  @NonNull
  public final EditText route;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView tvErrorDob;

  @NonNull
  public final TextView tvErrorGender;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is already non-null
   * and the body just stores them.
   */
  private ActivityRegisterBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout FAQ,
      @NonNull RelativeLayout GettingStarted, @NonNull LinearLayout L,
      @NonNull LinearLayout L1, @NonNull LinearLayout L3, @NonNull CheckBox RegChkbox,
      @NonNull Button RegDone, @NonNull TextInputLayout RegId, @NonNull Spinner RegIdType,
      @NonNull TextInputLayout RegMobileNo, @NonNull TextInputLayout RegName,
      @NonNull AutofitTextView RegTerm1, @NonNull TextView RegTerm3,
      @NonNull AutoCompleteTextView acNearestStation, @NonNull EditText cnfpwd,
      @NonNull TextInputLayout confirmPassword, @NonNull RelativeLayout contactUs,
      @NonNull TextView errorConfPwd, @NonNull TextView errorPwd, @NonNull EditText etDob,
      @NonNull EditText etGender, @NonNull LinearLayout faq, @NonNull TextInputLayout genderTextview,
      @NonNull LinearLayout gettingStarted, @NonNull LinearLayout helpline,
      @NonNull AdManagerAdView multipleAdSizesView, @NonNull EditText name,
      @NonNull TextInputLayout newPassword, @NonNull EditText pass,
      @NonNull ProgressLayoutBinding progressBarLayout, @NonNull AdManagerAdView publisherAdView,
      @NonNull EditText route, @NonNull TextView textView1, @NonNull TextView tvErrorDob,
      @NonNull TextView tvErrorGender) {
    this.rootView = rootView;
    this.FAQ = FAQ;
    this.GettingStarted = GettingStarted;
    this.L = L;
    this.L1 = L1;
    this.L3 = L3;
    this.RegChkbox = RegChkbox;
    this.RegDone = RegDone;
    this.RegId = RegId;
    this.RegIdType = RegIdType;
    this.RegMobileNo = RegMobileNo;
    this.RegName = RegName;
    this.RegTerm1 = RegTerm1;
    this.RegTerm3 = RegTerm3;
    this.acNearestStation = acNearestStation;
    this.cnfpwd = cnfpwd;
    this.confirmPassword = confirmPassword;
    this.contactUs = contactUs;
    this.errorConfPwd = errorConfPwd;
    this.errorPwd = errorPwd;
    this.etDob = etDob;
    this.etGender = etGender;
    this.faq = faq;
    this.genderTextview = genderTextview;
    this.gettingStarted = gettingStarted;
    this.helpline = helpline;
    this.multipleAdSizesView = multipleAdSizesView;
    this.name = name;
    this.newPassword = newPassword;
    this.pass = pass;
    this.progressBarLayout = progressBarLayout;
    this.publisherAdView = publisherAdView;
    this.route = route;
    this.textView1 = textView1;
    this.tvErrorDob = tvErrorDob;
    this.tvErrorGender = tvErrorGender;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout itself, which narrows the View return type declared by ViewBinding.
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater has no parent from which to build layout params for
    // the root, and the root is left unattached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false because inflating with attach set would return the parent rather than the layout
    // root, and bind needs the root; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException, so a
    // non-null parent is required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    missingId: {
      // Lookups run in this fixed order, and only the first absent id is reported. For example, if
      // both R.id.L and R.id.pass are missing, the exception names L and says nothing about pass.
      id = R.id.FAQ;
      // findChildViewById returns null when no descendant carries the id. A view of the wrong
      // class under an id fails with ClassCastException on this assignment instead of reaching the
      // missing-id branch.
      RelativeLayout FAQ = ViewBindings.findChildViewById(rootView, id);
      if (FAQ == null) {
        break missingId;
      }

      id = R.id.Getting_Started;
      RelativeLayout GettingStarted = ViewBindings.findChildViewById(rootView, id);
      if (GettingStarted == null) {
        break missingId;
      }

      id = R.id.L;
      LinearLayout L = ViewBindings.findChildViewById(rootView, id);
      if (L == null) {
        break missingId;
      }

      id = R.id.L1;
      LinearLayout L1 = ViewBindings.findChildViewById(rootView, id);
      if (L1 == null) {
        break missingId;
      }

      id = R.id.L3;
      LinearLayout L3 = ViewBindings.findChildViewById(rootView, id);
      if (L3 == null) {
        break missingId;
      }

      id = R.id.Reg_chkbox;
      CheckBox RegChkbox = ViewBindings.findChildViewById(rootView, id);
      if (RegChkbox == null) {
        break missingId;
      }

      id = R.id.Reg_Done;
      Button RegDone = ViewBindings.findChildViewById(rootView, id);
      if (RegDone == null) {
        break missingId;
      }

      id = R.id.Reg_Id;
      TextInputLayout RegId = ViewBindings.findChildViewById(rootView, id);
      if (RegId == null) {
        break missingId;
      }

      id = R.id.Reg_id_type;
      Spinner RegIdType = ViewBindings.findChildViewById(rootView, id);
      if (RegIdType == null) {
        break missingId;
      }

      id = R.id.Reg_MobileNo;
      TextInputLayout RegMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (RegMobileNo == null) {
        break missingId;
      }

      id = R.id.Reg_Name;
      TextInputLayout RegName = ViewBindings.findChildViewById(rootView, id);
      if (RegName == null) {
        break missingId;
      }

      id = R.id.Reg_term1;
      AutofitTextView RegTerm1 = ViewBindings.findChildViewById(rootView, id);
      if (RegTerm1 == null) {
        break missingId;
      }

      id = R.id.Reg_term3;
      TextView RegTerm3 = ViewBindings.findChildViewById(rootView, id);
      if (RegTerm3 == null) {
        break missingId;
      }

      id = R.id.ac_nearest_station;
      // Typed as AutoCompleteTextView, not a plain EditText, so callers can attach an adapter with
      // suggestions to this field.
      AutoCompleteTextView acNearestStation = ViewBindings.findChildViewById(rootView, id);
      if (acNearestStation == null) {
        break missingId;
      }

      id = R.id.cnfpwd;
      EditText cnfpwd = ViewBindings.findChildViewById(rootView, id);
      if (cnfpwd == null) {
        break missingId;
      }

      id = R.id.confirm_password;
      TextInputLayout confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.contact_us;
      RelativeLayout contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.error_conf_pwd;
      TextView errorConfPwd = ViewBindings.findChildViewById(rootView, id);
      if (errorConfPwd == null) {
        break missingId;
      }

      id = R.id.error_pwd;
      TextView errorPwd = ViewBindings.findChildViewById(rootView, id);
      if (errorPwd == null) {
        break missingId;
      }

      id = R.id.et_dob;
      EditText etDob = ViewBindings.findChildViewById(rootView, id);
      if (etDob == null) {
        break missingId;
      }

      id = R.id.et_gender;
      EditText etGender = ViewBindings.findChildViewById(rootView, id);
      if (etGender == null) {
        break missingId;
      }

      id = R.id.faq;
      LinearLayout faq = ViewBindings.findChildViewById(rootView, id);
      if (faq == null) {
        break missingId;
      }

      id = R.id.gender_textview;
      TextInputLayout genderTextview = ViewBindings.findChildViewById(rootView, id);
      if (genderTextview == null) {
        break missingId;
      }

      id = R.id.gettingStarted;
      LinearLayout gettingStarted = ViewBindings.findChildViewById(rootView, id);
      if (gettingStarted == null) {
        break missingId;
      }

      id = R.id.helpline;
      LinearLayout helpline = ViewBindings.findChildViewById(rootView, id);
      if (helpline == null) {
        break missingId;
      }

      id = R.id.multiple_ad_sizes_view;
      AdManagerAdView multipleAdSizesView = ViewBindings.findChildViewById(rootView, id);
      if (multipleAdSizesView == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.new_password;
      TextInputLayout newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.pass;
      EditText pass = ViewBindings.findChildViewById(rootView, id);
      if (pass == null) {
        break missingId;
      }

      id = R.id.progressBarLayout;
      // Held as a plain View because only its presence is checked here; its typed children are
      // resolved by ProgressLayoutBinding.bind on the next step.
      View progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }
      // The nested binding is built right after the null check and before the remaining lookups,
      // so anything ProgressLayoutBinding.bind throws surfaces before publisherAdView and the
      // later ids are checked.
      ProgressLayoutBinding binding_progressBarLayout = ProgressLayoutBinding.bind(progressBarLayout);

      id = R.id.publisherAdView;
      AdManagerAdView publisherAdView = ViewBindings.findChildViewById(rootView, id);
      if (publisherAdView == null) {
        break missingId;
      }

      id = R.id.route;
      EditText route = ViewBindings.findChildViewById(rootView, id);
      if (route == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tv_error_dob;
      TextView tvErrorDob = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDob == null) {
        break missingId;
      }

      id = R.id.tv_error_gender;
      TextView tvErrorGender = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorGender == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The progress area is passed as the nested
      // binding, not as the raw view found for it.
      return new ActivityRegisterBinding((FrameLayout) rootView, FAQ, GettingStarted, L, L1, L3,
          RegChkbox, RegDone, RegId, RegIdType, RegMobileNo, RegName, RegTerm1, RegTerm3,
          acNearestStation, cnfpwd, confirmPassword, contactUs, errorConfPwd, errorPwd, etDob,
          etGender, faq, genderTextview, gettingStarted, helpline, multipleAdSizesView, name,
          newPassword, pass, binding_progressBarLayout, publisherAdView, route, textView1, tvErrorDob,
          tvErrorGender);
    }
    // getResourceName gives the full name, for example "com.dorvanex.ima.utsonmobile:id/FAQ" for the
    // first lookup, so the message shows which entry in the layout is missing or has the wrong id.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not a resource exception; its message is the fixed
    // prefix followed by the resolved name of the first id that was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
