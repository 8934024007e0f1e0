/*
 * Binds the time_slot_item_view layout, whose root is itself a TextView. There are no children to
 * look up, so the binding simply exposes that one view twice: as the root and as tvTimeSlot.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvanex.ima.utsonmobile.R;

public final class TimeSlotItemViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTimeSlot;

  private TimeSlotItemViewBinding(@NonNull TextView rootView, @NonNull TextView tvTimeSlot) {
    this.rootView = rootView;
    this.tvTimeSlot = tvTimeSlot;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeSlotItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeSlotItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.time_slot_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeSlotItemViewBinding bind(@NonNull View rootView) {
    // Checked explicitly because the casts below would let a null pass through without throwing.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is done: tvTimeSlot is the root view itself, and a root that is not a TextView
    // fails here with ClassCastException.
    TextView tvTimeSlot = (TextView) rootView;

    return new TimeSlotItemViewBinding((TextView) rootView, tvTimeSlot);
  }
}
