/*
 * Wraps a LinearLayout root from R.layout.list_cancel and holds typed references to 18 views
 * inside it. inflate builds the view tree and passes it to bind, which finds each view by id under
 * the root in a fixed order. bind stops at the first id it cannot find and throws a
 * NullPointerException naming that id's resource, so a binding is only built when all 18 views are
 * present. Once built, every reference is final and points into the same view tree as getRoot.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvanex.ima.utsonmobile.R;

public final class ListCancelBinding implements ViewBinding {
  /**
   * Kept private so callers reach the root only through getRoot, which returns it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvDestination;

  @NonNull
  public final RelativeLayout layoutConcCode;

  /**
   * llVia and tvViaLabel are ordinary required views like the rest; bind treats none of the 18 as
   * optional.
   */
  @NonNull
  public final LinearLayout llVia;

  @NonNull
  public final LinearLayout parentLinear;

  @NonNull
  public final RelativeLayout rlCancelTicket;

  @NonNull
  public final TextView tvAdultValue;

  @NonNull
  public final TextView tvChildValue;

  @NonNull
  public final TextView tvClassValue;

  @NonNull
  public final TextView tvConcessionCode;

  @NonNull
  public final TextView tvDateValue;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvFareValue;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTicketTypeValue;

  @NonNull
  public final TextView tvTrainTypeValue;

  @NonNull
  public final TextView tvUtsNumberValue;

  @NonNull
  public final TextView tvViaLabel;

  @NonNull
  public final TextView tvViaValue;

  /**
   * Private so that bind, which has already checked every view for null, is the only way to build
   * an instance.
   */
  private ListCancelBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvDestination,
      @NonNull RelativeLayout layoutConcCode, @NonNull LinearLayout llVia,
      @NonNull LinearLayout parentLinear, @NonNull RelativeLayout rlCancelTicket,
      @NonNull TextView tvAdultValue, @NonNull TextView tvChildValue,
      @NonNull TextView tvClassValue, @NonNull TextView tvConcessionCode,
      @NonNull TextView tvDateValue, @NonNull TextView tvDestination, @NonNull TextView tvFareValue,
      @NonNull TextView tvSource, @NonNull TextView tvTicketTypeValue,
      @NonNull TextView tvTrainTypeValue, @NonNull TextView tvUtsNumberValue,
      @NonNull TextView tvViaLabel, @NonNull TextView tvViaValue) {
    this.rootView = rootView;
    this.imvDestination = imvDestination;
    this.layoutConcCode = layoutConcCode;
    this.llVia = llVia;
    this.parentLinear = parentLinear;
    this.rlCancelTicket = rlCancelTicket;
    this.tvAdultValue = tvAdultValue;
    this.tvChildValue = tvChildValue;
    this.tvClassValue = tvClassValue;
    this.tvConcessionCode = tvConcessionCode;
    this.tvDateValue = tvDateValue;
    this.tvDestination = tvDestination;
    this.tvFareValue = tvFareValue;
    this.tvSource = tvSource;
    this.tvTicketTypeValue = tvTicketTypeValue;
    this.tvTrainTypeValue = tvTrainTypeValue;
    this.tvUtsNumberValue = tvUtsNumberValue;
    this.tvViaLabel = tvViaLabel;
    this.tvViaValue = tvViaValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params in the XML are not applied to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind runs on the new root itself; attaching to parent is done just
    // after.
    View root = inflater.inflate(R.layout.list_cancel, parent, false);
    // If attachToParent is true with a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCancelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it, skipping
    // the return.
    missingId: {
      id = R.id.imv_destination;
      // findChildViewById looks through the children of rootView, not rootView itself, so the
      // root's own id never matches here.
      ImageView imvDestination = ViewBindings.findChildViewById(rootView, id);
      if (imvDestination == null) {
        break missingId;
      }

      id = R.id.layout_conc_code;
      RelativeLayout layoutConcCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutConcCode == null) {
        break missingId;
      }

      id = R.id.ll_via;
      LinearLayout llVia = ViewBindings.findChildViewById(rootView, id);
      if (llVia == null) {
        break missingId;
      }

      // parentLinear is looked up as a child, so it is a separate view from the LinearLayout root.
      id = R.id.parentLinear;
      LinearLayout parentLinear = ViewBindings.findChildViewById(rootView, id);
      if (parentLinear == null) {
        break missingId;
      }

      id = R.id.rl_cancel_ticket;
      RelativeLayout rlCancelTicket = ViewBindings.findChildViewById(rootView, id);
      if (rlCancelTicket == null) {
        break missingId;
      }

      id = R.id.tv_adult_value;
      TextView tvAdultValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAdultValue == null) {
        break missingId;
      }

      id = R.id.tv_child_value;
      TextView tvChildValue = ViewBindings.findChildViewById(rootView, id);
      if (tvChildValue == null) {
        break missingId;
      }

      id = R.id.tv_class_value;
      TextView tvClassValue = ViewBindings.findChildViewById(rootView, id);
      if (tvClassValue == null) {
        break missingId;
      }

      id = R.id.tv_concession_code;
      TextView tvConcessionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvConcessionCode == null) {
        break missingId;
      }

      id = R.id.tv_date_value;
      TextView tvDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDateValue == null) {
        break missingId;
      }

      id = R.id.tv_destination;
      TextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tv_fare_value;
      TextView tvFareValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFareValue == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_ticket_type_value;
      TextView tvTicketTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketTypeValue == null) {
        break missingId;
      }

      id = R.id.tv_train_type_value;
      TextView tvTrainTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainTypeValue == null) {
        break missingId;
      }

      id = R.id.tv_uts_number_value;
      TextView tvUtsNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUtsNumberValue == null) {
        break missingId;
      }

      id = R.id.tv_via_label;
      TextView tvViaLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvViaLabel == null) {
        break missingId;
      }

      id = R.id.tv_via_value;
      TextView tvViaValue = ViewBindings.findChildViewById(rootView, id);
      if (tvViaValue == null) {
        break missingId;
      }

      // Reached only after all 18 lookups returned non-null; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ListCancelBinding((LinearLayout) rootView, imvDestination, layoutConcCode, llVia,
          parentLinear, rlCancelTicket, tvAdultValue, tvChildValue, tvClassValue, tvConcessionCode,
          tvDateValue, tvDestination, tvFareValue, tvSource, tvTicketTypeValue, tvTrainTypeValue,
          tvUtsNumberValue, tvViaLabel, tvViaValue);
    }
    // id still holds the id of the lookup that failed; for example, if tv_source is absent, the
    // loop of checks stops there and id is R.id.tv_source, so its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown for the first missing view only, so any other missing views appear
    // only after it is fixed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
