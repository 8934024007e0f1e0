/*
 * View-binding holder for list_item_live_stn, whose root is a NestedScrollView holding eleven text
 * views, one of them an AutofitTextView. inflate creates the views without attaching them, adds
 * the root to the parent if asked, and passes it to bind. bind looks up each child by id in a
 * fixed order and returns a holder only when all eleven are present. There is no data variable, so
 * callers set every text directly through the public fields.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvanex.ima.utsonmobile.R;

import me.grantland.widget.AutofitTextView;

public final class ListItemLiveStnBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvDelayDuration;

  @NonNull
  public final TextView tvDestinationValue;

  @NonNull
  public final TextView tvEtaValue;

  @NonNull
  public final TextView tvEtdValue;

  @NonNull
  public final TextView tvPlatformNumber;

  @NonNull
  public final TextView tvSourceValue;

  @NonNull
  public final TextView tvStaValue;

  @NonNull
  public final TextView tvStdValue;

  @NonNull
  public final AutofitTextView tvTrainName;

  @NonNull
  public final TextView tvTrainNumber;

  @NonNull
  public final TextView tvTrainStatus;

  /**
   * Private, so only bind creates instances, after all eleven lookups succeeded, which keeps every
   * field non-null.
   */
  private ListItemLiveStnBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView tvDelayDuration, @NonNull TextView tvDestinationValue,
      @NonNull TextView tvEtaValue, @NonNull TextView tvEtdValue,
      @NonNull TextView tvPlatformNumber, @NonNull TextView tvSourceValue,
      @NonNull TextView tvStaValue, @NonNull TextView tvStdValue,
      @NonNull AutofitTextView tvTrainName, @NonNull TextView tvTrainNumber,
      @NonNull TextView tvTrainStatus) {
    this.rootView = rootView;
    this.tvDelayDuration = tvDelayDuration;
    this.tvDestinationValue = tvDestinationValue;
    this.tvEtaValue = tvEtaValue;
    this.tvEtdValue = tvEtdValue;
    this.tvPlatformNumber = tvPlatformNumber;
    this.tvSourceValue = tvSourceValue;
    this.tvStaValue = tvStaValue;
    this.tvStdValue = tvStdValue;
    this.tvTrainName = tvTrainName;
    this.tvTrainNumber = tvTrainNumber;
    this.tvTrainStatus = tvTrainStatus;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLiveStnBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attach; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLiveStnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false so the inflater returns the new root rather than the parent;
    // the manual addView then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_live_stn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLiveStnBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first and breaks out on null, so the error names the first absent view
    // in this order: if both tv_eta_value and tv_std_value are missing, only tv_eta_value is
    // reported.
    missingId: {
      id = R.id.tv_delay_duration;
      TextView tvDelayDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDelayDuration == null) {
        break missingId;
      }

      id = R.id.tv_destination_value;
      TextView tvDestinationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDestinationValue == null) {
        break missingId;
      }

      id = R.id.tv_eta_value;
      TextView tvEtaValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEtaValue == null) {
        break missingId;
      }

      id = R.id.tv_etd_value;
      TextView tvEtdValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEtdValue == null) {
        break missingId;
      }

      id = R.id.tv_platform_number;
      TextView tvPlatformNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatformNumber == null) {
        break missingId;
      }

      id = R.id.tv_source_value;
      TextView tvSourceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceValue == null) {
        break missingId;
      }

      id = R.id.tv_sta_value;
      TextView tvStaValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStaValue == null) {
        break missingId;
      }

      id = R.id.tv_std_value;
      TextView tvStdValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStdValue == null) {
        break missingId;
      }

      id = R.id.tv_train_name;
      // findChildViewById is generic, so the view with this id must really be an AutofitTextView;
      // any other widget type fails with ClassCastException at this assignment.
      AutofitTextView tvTrainName = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainName == null) {
        break missingId;
      }

      id = R.id.tv_train_number;
      TextView tvTrainNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainNumber == null) {
        break missingId;
      }

      id = R.id.tv_train_status;
      TextView tvTrainStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainStatus == null) {
        break missingId;
      }

      // The root itself must be a NestedScrollView or this cast throws.
      return new ListItemLiveStnBinding((NestedScrollView) rootView, tvDelayDuration,
          tvDestinationValue, tvEtaValue, tvEtdValue, tvPlatformNumber, tvSourceValue, tvStaValue,
          tvStdValue, tvTrainName, tvTrainNumber, tvTrainStatus);
    }
    // Reached only through a break; the id becomes its package:type/entry resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
