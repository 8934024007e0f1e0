/*
 * Declares the data-binding type for the activity_ticket_booked layout, exposing the ticket
 * screen's views and two included layout bindings as final fields. Unlike the plain view bindings,
 * it extends ViewDataBinding and is abstract, so a concrete subclass fills the fields through the
 * protected constructor. Every inflate and bind overload ends in a static ViewDataBinding helper
 * called with the activity_ticket_booked layout id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;

public abstract class ActivityTicketBookedBinding extends ViewDataBinding {
  @NonNull
  public final TextView concessionTypeTextView;

  @NonNull
  public final TextView gstCgst;

  @NonNull
  public final TextView gstIrCode;

  @NonNull
  public final LinearLayout gstLayoutIrcode;

  @NonNull
  public final TextView gstPsngstin;

  @NonNull
  public final TextView gstSUGst;

  @NonNull
  public final TextView gstServiceCode;

  @NonNull
  public final TextView gstTgst;

  @NonNull
  public final ImageView imvTicketTypeStamp;

  /**
   * Binding of an included layout, not a view. Its own views and pending-binding state are reached
   * through it.
   */
  @NonNull
  public final LayoutFundamentalDutiesBinding layoutFundamentalDuties;

  @NonNull
  public final LinearLayout llConcCode;

  @NonNull
  public final LinearLayout llHeader;

  /**
   * Also an included layout binding, so it needs the same handling as layoutFundamentalDuties.
   */
  @NonNull
  public final ProgressLayoutBinding progressBarLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tiBookid;

  @NonNull
  public final TextView tiConcCode;

  @NonNull
  public final TextView tiConcId;

  @NonNull
  public final TextView tiDistance;

  @NonNull
  public final TextView tiDstnStn;

  @NonNull
  public final TextView tiFare;

  @NonNull
  public final TextView tiJcoDetail;

  @NonNull
  public final TextView tiJcoReturnDetail;

  @NonNull
  public final TextView tiNoOfAdult;

  @NonNull
  public final TextView tiNoOfChild;

  @NonNull
  public final TextView tiNoOfEscort;

  @NonNull
  public final TextView tiSrcStn;

  @NonNull
  public final TextView tiTkttype;

  @NonNull
  public final TextView tiTraintype;

  @NonNull
  public final TextView tiUtsno;

  @NonNull
  public final TextView tiVia;

  @NonNull
  public final TextView tktClass;

  @NonNull
  public final Button tktInfoSubmit;

  @NonNull
  public final TextView tvMedicalHelp;

  @NonNull
  public final TextView tvViaLabel;

  /**
   * _localFieldCount sizes the observable slots that ViewDataBinding tracks for this binding. The
   * parameters follow the field order, and most of them are TextView, so a subclass that passes
   * them out of order still compiles but puts views in the wrong fields.
   */
  protected ActivityTicketBookedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView concessionTypeTextView, TextView gstCgst, TextView gstIrCode,
      LinearLayout gstLayoutIrcode, TextView gstPsngstin, TextView gstSUGst,
      TextView gstServiceCode, TextView gstTgst, ImageView imvTicketTypeStamp,
      LayoutFundamentalDutiesBinding layoutFundamentalDuties, LinearLayout llConcCode,
      LinearLayout llHeader, ProgressLayoutBinding progressBarLayout, ScrollView scrollView,
      TextView tiBookid, TextView tiConcCode, TextView tiConcId, TextView tiDistance,
      TextView tiDstnStn, TextView tiFare, TextView tiJcoDetail, TextView tiJcoReturnDetail,
      TextView tiNoOfAdult, TextView tiNoOfChild, TextView tiNoOfEscort, TextView tiSrcStn,
      TextView tiTkttype, TextView tiTraintype, TextView tiUtsno, TextView tiVia,
      TextView tktClass, Button tktInfoSubmit, TextView tvMedicalHelp, TextView tvViaLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.concessionTypeTextView = concessionTypeTextView;
    this.gstCgst = gstCgst;
    this.gstIrCode = gstIrCode;
    this.gstLayoutIrcode = gstLayoutIrcode;
    this.gstPsngstin = gstPsngstin;
    this.gstSUGst = gstSUGst;
    this.gstServiceCode = gstServiceCode;
    this.gstTgst = gstTgst;
    this.imvTicketTypeStamp = imvTicketTypeStamp;
    this.layoutFundamentalDuties = layoutFundamentalDuties;
    this.llConcCode = llConcCode;
    this.llHeader = llHeader;
    this.progressBarLayout = progressBarLayout;
    this.scrollView = scrollView;
    this.tiBookid = tiBookid;
    this.tiConcCode = tiConcCode;
    this.tiConcId = tiConcId;
    this.tiDistance = tiDistance;
    this.tiDstnStn = tiDstnStn;
    this.tiFare = tiFare;
    this.tiJcoDetail = tiJcoDetail;
    this.tiJcoReturnDetail = tiJcoReturnDetail;
    this.tiNoOfAdult = tiNoOfAdult;
    this.tiNoOfChild = tiNoOfChild;
    this.tiNoOfEscort = tiNoOfEscort;
    this.tiSrcStn = tiSrcStn;
    this.tiTkttype = tiTkttype;
    this.tiTraintype = tiTraintype;
    this.tiUtsno = tiUtsno;
    this.tiVia = tiVia;
    this.tktClass = tktClass;
    this.tktInfoSubmit = tktInfoSubmit;
    this.tvMedicalHelp = tvMedicalHelp;
    this.tvViaLabel = tvViaLabel;
  }

  @NonNull
  public static ActivityTicketBookedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so no caller-supplied component is involved.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates the layout with the given root and attach flag and returns the
   * binding built for it. The component is passed through untouched.
   */
  @NonNull
  @Deprecated
  public static ActivityTicketBookedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTicketBookedBinding>inflateInternal(inflater, R.layout.activity_ticket_booked, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTicketBookedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no root and without attaching, through the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTicketBookedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach false means the view gets no layout params from a container.
    return ViewDataBinding.<ActivityTicketBookedBinding>inflateInternal(inflater, R.layout.activity_ticket_booked, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout instead of inflating a new one.
   */
  public static ActivityTicketBookedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTicketBookedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind with the layout id maps the existing view tree, and the cast relies on that layout id
    // resolving to this type.
    return (ActivityTicketBookedBinding)bind(component, view, R.layout.activity_ticket_booked);
  }
}
