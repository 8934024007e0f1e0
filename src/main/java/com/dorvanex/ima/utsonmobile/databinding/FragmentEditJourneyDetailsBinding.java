/*
 * Gives typed access to the views of the fragment_edit_journey_details layout, whose root is a
 * ScrollView, through plain view binding. inflate always inflates detached, attaches by hand when
 * asked, and then hands the root to bind. bind looks up each required child by ID in a fixed
 * order. It either builds the binding from all ten references or throws on the first one it cannot
 * find. getRoot returns the same ScrollView that bind received.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvanex.ima.utsonmobile.R;

public final class FragmentEditJourneyDetailsBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; the public fields are its descendants.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView changeTravel;

  @NonNull
  public final ImageView imvEdit;

  @NonNull
  public final LinearLayout parentLinear;

  @NonNull
  public final TextView tvAdultValue;

  @NonNull
  public final TextView tvChildValue;

  @NonNull
  public final TextView tvClassValue;

  @NonNull
  public final TextView tvPaymentModeValue;

  @NonNull
  public final TextView tvTicketTypeValue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTrainTypeValue;

  private FragmentEditJourneyDetailsBinding(@NonNull ScrollView rootView,
      @NonNull CardView changeTravel, @NonNull ImageView imvEdit,
      @NonNull LinearLayout parentLinear, @NonNull TextView tvAdultValue,
      @NonNull TextView tvChildValue, @NonNull TextView tvClassValue,
      @NonNull TextView tvPaymentModeValue, @NonNull TextView tvTicketTypeValue,
      @NonNull TextView tvTitle, @NonNull TextView tvTrainTypeValue) {
    this.rootView = rootView;
    this.changeTravel = changeTravel;
    this.imvEdit = imvEdit;
    this.parentLinear = parentLinear;
    this.tvAdultValue = tvAdultValue;
    this.tvChildValue = tvChildValue;
    this.tvClassValue = tvClassValue;
    this.tvPaymentModeValue = tvPaymentModeValue;
    this.tvTicketTypeValue = tvTicketTypeValue;
    this.tvTitle = tvTitle;
    this.tvTrainTypeValue = tvTrainTypeValue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditJourneyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditJourneyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root itself rather than
    // the parent, which is what bind needs. With attachToParent true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_edit_journey_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditJourneyDetailsBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so that after a break it names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.changeTravel;
      // findChildViewById searches the descendants of rootView and yields null when no view has
      // this ID.
      CardView changeTravel = ViewBindings.findChildViewById(rootView, id);
      if (changeTravel == null) {
        break missingId;
      }

      id = R.id.imv_edit;
      ImageView imvEdit = ViewBindings.findChildViewById(rootView, id);
      if (imvEdit == null) {
        break missingId;
      }

      id = R.id.parentLinear;
      LinearLayout parentLinear = ViewBindings.findChildViewById(rootView, id);
      if (parentLinear == null) {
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

      id = R.id.tv_payment_mode_value;
      TextView tvPaymentModeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentModeValue == null) {
        break missingId;
      }

      id = R.id.tv_ticket_type_value;
      TextView tvTicketTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketTypeValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_train_type_value;
      TextView tvTrainTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainTypeValue == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if rootView
      // is not a ScrollView.
      return new FragmentEditJourneyDetailsBinding((ScrollView) rootView, changeTravel, imvEdit,
          parentLinear, tvAdultValue, tvChildValue, tvClassValue, tvPaymentModeValue,
          tvTicketTypeValue, tvTitle, tvTrainTypeValue);
    }
    // Reached only through a break. For example, a layout without tv_title stops at that lookup,
    // and the message carries the full resource name of R.id.tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
