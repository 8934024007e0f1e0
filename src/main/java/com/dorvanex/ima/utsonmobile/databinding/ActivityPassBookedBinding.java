/*
 * Declares the typed view holder for the pass-booked screen. Each public final field is a view
 * reference that a subclass constructor hands in once. One bindable slot holds the
 * PassBookingOutput whose values the subclass writes into the text views. Callers get an instance
 * from the static inflate overloads, which build the tree from R.layout.activity_pass_booked, or
 * from bind, which wraps a view that is already inflated. The shorter overloads delegate to the
 * component overloads, passing DataBindingUtil's default component.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.etoken.issueetoken.data.PassBookingOutput;

public abstract class ActivityPassBookedBinding extends ViewDataBinding {
  /**
   * View fields are final and marked NonNull, and the constructor stores them exactly as given
   * with no checks, so the subclass must supply a real view for each one.
   */
  @NonNull
  public final Button btnDone;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final ImageView imvCris;

  @NonNull
  public final ImageView imvIr;

  @NonNull
  public final ImageView imvQrCode;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvAlertLabel;

  @NonNull
  public final TextView tvAlertLabel2;

  @NonNull
  public final TextView tvBookingDate;

  @NonNull
  public final TextView tvBookingDateTimeLabel;

  @NonNull
  public final TextView tvBookingDateTimeValue;

  @NonNull
  public final TextView tvDestLabel;

  @NonNull
  public final TextView tvDestValue;

  @NonNull
  public final TextView tvEpass;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final TextView tvIdLabel;

  @NonNull
  public final TextView tvIdValue;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOriginValue;

  @NonNull
  public final TextView tvSourceLabel;

  @NonNull
  public final TextView tvTimeSlot;

  /**
   * The header and footer are held as ViewStubProxy rather than as views, because the stub stays
   * unexpanded until it is inflated; once inflated, the proxy also exposes that layout's own
   * binding.
   */
  @NonNull
  public final ViewStubProxy vsFooter;

  @NonNull
  public final ViewStubProxy vsHeader;

  @Bindable
  protected PassBookingOutput mPassOutput;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track; the only subclass
   * shown passes 0.
   */
  protected ActivityPassBookedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDone, FrameLayout flHeader, ImageView imvCris, ImageView imvIr, ImageView imvQrCode,
      ScrollView scrollView, TextView tvAlertLabel, TextView tvAlertLabel2, TextView tvBookingDate,
      TextView tvBookingDateTimeLabel, TextView tvBookingDateTimeValue, TextView tvDestLabel,
      TextView tvDestValue, TextView tvEpass, TextView tvHeading, TextView tvIdLabel,
      TextView tvIdValue, TextView tvName, TextView tvOriginValue, TextView tvSourceLabel,
      TextView tvTimeSlot, ViewStubProxy vsFooter, ViewStubProxy vsHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.flHeader = flHeader;
    this.imvCris = imvCris;
    this.imvIr = imvIr;
    this.imvQrCode = imvQrCode;
    this.scrollView = scrollView;
    this.tvAlertLabel = tvAlertLabel;
    this.tvAlertLabel2 = tvAlertLabel2;
    this.tvBookingDate = tvBookingDate;
    this.tvBookingDateTimeLabel = tvBookingDateTimeLabel;
    this.tvBookingDateTimeValue = tvBookingDateTimeValue;
    this.tvDestLabel = tvDestLabel;
    this.tvDestValue = tvDestValue;
    this.tvEpass = tvEpass;
    this.tvHeading = tvHeading;
    this.tvIdLabel = tvIdLabel;
    this.tvIdValue = tvIdValue;
    this.tvName = tvName;
    this.tvOriginValue = tvOriginValue;
    this.tvSourceLabel = tvSourceLabel;
    this.tvTimeSlot = tvTimeSlot;
    this.vsFooter = vsFooter;
    this.vsHeader = vsHeader;
  }

  /**
   * The concrete subclass stores the value, marks it dirty and schedules a rebind, so the text
   * views change on the next binding pass rather than at once.
   */
  public abstract void setPassOutput(@Nullable PassBookingOutput passOutput);

  @Nullable
  public PassBookingOutput getPassOutput() {
    return mPassOutput;
  }

  /**
   * Passes DataBindingUtil's default component, so any custom binding adapters come from the
   * app-wide default.
   */
  @NonNull
  public static ActivityPassBookedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the new tree is added to root; with false, root (if non-null) only
   * supplies layout parameters.
   */
  @NonNull
  @Deprecated
  public static ActivityPassBookedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPassBookedBinding>inflateInternal(inflater, R.layout.activity_pass_booked, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPassBookedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the returned tree is detached and gets
   * no parent layout parameters.
   */
  @NonNull
  @Deprecated
  public static ActivityPassBookedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPassBookedBinding>inflateInternal(inflater, R.layout.activity_pass_booked, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout instead of inflating a new one, using the
   * default component.
   */
  public static ActivityPassBookedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPassBookedBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is keyed by the layout id, and its result is cast to this type, so the view
    // passed in must come from activity_pass_booked.
    return (ActivityPassBookedBinding)bind(component, view, R.layout.activity_pass_booked);
  }
}
