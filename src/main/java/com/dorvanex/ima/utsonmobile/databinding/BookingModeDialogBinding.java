/*
 * Declares the typed handle for the booking-mode dialog layout, with one final field for each view
 * the dialog code reaches. Callers get an instance through the static inflate or bind methods,
 * which go through ViewDataBinding against R.layout.booking_mode_dialog. A subclass builds the
 * instance and passes every view into the protected constructor. The overloads without a component
 * fall back to DataBindingUtil's default component.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;

/**
 * Abstract so that a concrete subclass can supply the views and run the rebind logic; the fields
 * are set once in the constructor and never reassigned.
 */
public abstract class BookingModeDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bookPrint;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final LinearLayout paperLessBooking;

  @NonNull
  public final RadioButton paperPrint;

  @NonNull
  public final RadioButton paperless;

  /**
   * Holds the two ticket-type choices, paperless and paperPrint.
   */
  @NonNull
  public final RadioGroup ticketType;

  @NonNull
  public final TextView tvBookAndPrintDesc;

  @NonNull
  public final TextView tvBookAndTravelDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields; the views are
   * assigned as given, with no null checks.
   */
  protected BookingModeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bookPrint, Button btnCancel, Button btnOk, LinearLayout paperLessBooking,
      RadioButton paperPrint, RadioButton paperless, RadioGroup ticketType,
      TextView tvBookAndPrintDesc, TextView tvBookAndTravelDesc, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookPrint = bookPrint;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.paperLessBooking = paperLessBooking;
    this.paperPrint = paperPrint;
    this.paperless = paperless;
    this.ticketType = ticketType;
    this.tvBookAndPrintDesc = tvBookAndPrintDesc;
    this.tvBookAndTravelDesc = tvBookAndTravelDesc;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static BookingModeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so it behaves like the deprecated overload called with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookingModeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the dialog layout into root and returns the binding, typed through
    // the explicit type argument; attachToRoot decides whether the new view is added to root.
    return ViewDataBinding.<BookingModeDialogBinding>inflateInternal(inflater, R.layout.booking_mode_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static BookingModeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookingModeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the result is a detached view tree.
    return ViewDataBinding.<BookingModeDialogBinding>inflateInternal(inflater, R.layout.booking_mode_dialog, null, false, component);
  }

  public static BookingModeDialogBinding bind(@NonNull View view) {
    // Wraps a view tree that has already been inflated from booking_mode_dialog.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookingModeDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for the view against this layout id, then casts it to this
    // type.
    return (BookingModeDialogBinding)bind(component, view, R.layout.booking_mode_dialog);
  }
}
