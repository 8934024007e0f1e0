/*
 * Gives typed access to the views of an enquiry screen layout with source and destination fields,
 * clear buttons, a search button, a fragment container and a progress overlay. Inflation goes
 * through bind. bind finds each view by id in order and fails on the first one missing. It also
 * wraps the included progress layout in its own binding. The returned object keeps final
 * references, with the FrameLayout root available from getRoot.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvanex.ima.utsonmobile.R;

public final class ActivityEnquiryAddftrBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoCompleteTextView acDestination;

  @NonNull
  public final AutoCompleteTextView acSource;

  @NonNull
  public final Button btnClearDestination;

  @NonNull
  public final Button btnClearSource;

  @NonNull
  public final Button btnSearchRoute;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ProgressLayoutBinding progressBarLayout;

  @NonNull
  public final TextView tvSubTitle;

  private ActivityEnquiryAddftrBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextView acDestination, @NonNull AutoCompleteTextView acSource,
      @NonNull Button btnClearDestination, @NonNull Button btnClearSource,
      @NonNull Button btnSearchRoute, @NonNull FrameLayout fragmentContainer,
      @NonNull ProgressLayoutBinding progressBarLayout, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.acDestination = acDestination;
    this.acSource = acSource;
    this.btnClearDestination = btnClearDestination;
    this.btnClearSource = btnClearSource;
    this.btnSearchRoute = btnSearchRoute;
    this.fragmentContainer = fragmentContainer;
    this.progressBarLayout = progressBarLayout;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnquiryAddftrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnquiryAddftrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached. It is added to parent separately, only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_enquiry_addftr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnquiryAddftrBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, leaving id set to the view that could not be
    // found.
    missingId: {
      id = R.id.ac_destination;
      AutoCompleteTextView acDestination = ViewBindings.findChildViewById(rootView, id);
      if (acDestination == null) {
        break missingId;
      }

      id = R.id.ac_source;
      AutoCompleteTextView acSource = ViewBindings.findChildViewById(rootView, id);
      if (acSource == null) {
        break missingId;
      }

      id = R.id.btn_clear_destination;
      Button btnClearDestination = ViewBindings.findChildViewById(rootView, id);
      if (btnClearDestination == null) {
        break missingId;
      }

      id = R.id.btn_clear_source;
      Button btnClearSource = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSource == null) {
        break missingId;
      }

      id = R.id.btn_search_route;
      Button btnSearchRoute = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchRoute == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.progressBarLayout;
      // The included layout is looked up as a plain View and then wrapped by
      // ProgressLayoutBinding.bind.
      View progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }
      ProgressLayoutBinding binding_progressBarLayout = ProgressLayoutBinding.bind(progressBarLayout);

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // This is reached only when all eight lookups succeed. The root must be a FrameLayout for
      // the cast to hold.
      return new ActivityEnquiryAddftrBinding((FrameLayout) rootView, acDestination, acSource,
          btnClearDestination, btnClearSource, btnSearchRoute, fragmentContainer,
          binding_progressBarLayout, tvSubTitle);
    }
    // The failing id is turned into its resource name, so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
