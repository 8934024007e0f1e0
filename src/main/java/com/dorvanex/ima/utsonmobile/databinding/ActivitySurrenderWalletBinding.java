/*
 * Binds the views of the activity_surrender_wallet layout: a root LinearLayout with a user id
 * field, a plain view named line, two ad views, an included progress layout, a submit button and a
 * text view. Callers either inflate the layout or bind an existing root. bind resolves each child
 * by id in one pass and throws before building anything if one is missing, so no instance ever has
 * a null field. The object keeps only these references and has no other state.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvanex.ima.utsonmobile.R;
import com.google.android.gms.ads.admanager.AdManagerAdView;

public final class ActivitySurrenderWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etUserId;

  /**
   * Typed only as View, so widget-specific calls on it need a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AdManagerAdView multipleAdSizesView;

  /**
   * Included layout held as a nested binding. Its inner views are reached through that binding,
   * not through this class.
   */
  @NonNull
  public final ProgressLayoutBinding progressBarLayout;

  @NonNull
  public final AdManagerAdView publisherAdView;

  @NonNull
  public final Button surSubmit;

  @NonNull
  public final TextView txtDia;

  private ActivitySurrenderWalletBinding(@NonNull LinearLayout rootView, @NonNull EditText etUserId,
      @NonNull View line, @NonNull AdManagerAdView multipleAdSizesView,
      @NonNull ProgressLayoutBinding progressBarLayout, @NonNull AdManagerAdView publisherAdView,
      @NonNull Button surSubmit, @NonNull TextView txtDia) {
    this.rootView = rootView;
    this.etUserId = etUserId;
    this.line = line;
    this.multipleAdSizesView = multipleAdSizesView;
    this.progressBarLayout = progressBarLayout;
    this.publisherAdView = publisherAdView;
    this.surSubmit = surSubmit;
    this.txtDia = txtDia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySurrenderWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySurrenderWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_surrender_wallet, parent, false);
    // attachToParent requires a non-null parent, since the view is added by hand after a detached
    // inflate.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs seven lookups in order and builds the binding only after all of them succeed. The root
   * must be a LinearLayout because of the unchecked cast. For example, if the first six views
   * exist but txt_dia does not, the block is left on that lookup with id set to txt_dia. The
   * exception then names that view, and the six views already found are dropped.
   */
  @NonNull
  public static ActivitySurrenderWalletBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_user_id;
      EditText etUserId = ViewBindings.findChildViewById(rootView, id);
      if (etUserId == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.multiple_ad_sizes_view;
      AdManagerAdView multipleAdSizesView = ViewBindings.findChildViewById(rootView, id);
      if (multipleAdSizesView == null) {
        break missingId;
      }

      id = R.id.progressBarLayout;
      View progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }
      // The view found for progressBarLayout is the included layout's root. Wrapping it here means
      // a missing inner view also fails during this bind.
      ProgressLayoutBinding binding_progressBarLayout = ProgressLayoutBinding.bind(progressBarLayout);

      id = R.id.publisherAdView;
      AdManagerAdView publisherAdView = ViewBindings.findChildViewById(rootView, id);
      if (publisherAdView == null) {
        break missingId;
      }

      id = R.id.sur_submit;
      Button surSubmit = ViewBindings.findChildViewById(rootView, id);
      if (surSubmit == null) {
        break missingId;
      }

      id = R.id.txt_dia;
      TextView txtDia = ViewBindings.findChildViewById(rootView, id);
      if (txtDia == null) {
        break missingId;
      }

      return new ActivitySurrenderWalletBinding((LinearLayout) rootView, etUserId, line,
          multipleAdSizesView, binding_progressBarLayout, publisherAdView, surSubmit, txtDia);
    }
    // id is the id of the lookup that broke out, and getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
