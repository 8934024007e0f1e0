/*
 * Abstract binding type for the season-ticket-booked layout. It exposes each view with an id as a
 * public final field and offers static factories that inflate the layout or bind an existing view.
 * The fields are filled once, by the protected constructor that a concrete subclass calls with the
 * views it has located, so the layout's view types and this parameter list must stay in step. Two
 * fields are bindings of included layouts rather than views. The inflate and bind overloads
 * without a component argument delegate to the ones that take one, passing DataBindingUtil's
 * default component.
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

abstract public class ActivitySeasonTicketBookedBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSTOK;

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
   * This is the binding object of an included layout, not a view; the included views are reached
   * through its own fields.
   */
  @NonNull
  public final LayoutFundamentalDutiesBinding layoutFundamentalDuties;

  @NonNull
  public final LinearLayout llConcessionFormNo;

  @NonNull
  public final LinearLayout llConcessionName;

  @NonNull
  public final LinearLayout llEscort;

  /**
   * Also an included-layout binding; the progress view it wraps is reached through its fields, not
   * directly from here.
   */
  @NonNull
  public final ProgressLayoutBinding progressBarLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tiBookid;

  @NonNull
  public final TextView tiConcessionFormNoData;

  @NonNull
  public final TextView tiConcessionNameData;

  @NonNull
  public final TextView tiDistance;

  @NonNull
  public final TextView tiEscortData;

  @NonNull
  public final TextView tiMrtstext;

  @NonNull
  public final TextView tiValiditytext;

  @NonNull
  public final TextView tvAdultValue;

  @NonNull
  public final TextView tvChildValue;

  @NonNull
  public final TextView tvDestinationValue;

  @NonNull
  public final TextView tvDurationValue;

  @NonNull
  public final TextView tvFareValue;

  @NonNull
  public final TextView tvMedicalHelp;

  @NonNull
  public final TextView tvSourceValue;

  @NonNull
  public final TextView tvTicketTypeValue;

  @NonNull
  public final TextView tvTrainClassValue;

  @NonNull
  public final TextView tvTrainTypeValue;

  @NonNull
  public final TextView tvUtsNumberValue;

  @NonNull
  public final TextView tvViaLabel;

  @NonNull
  public final TextView tvViaValue;

  /**
   * These are typed only as View, so only the common View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View vwMrtsBottom;

  @NonNull
  public final View vwMrtsTop;

  /**
   * The parameters after _localFieldCount come in alphabetical name order, and many share the
   * TextView type. A subclass that swaps two of them still compiles but exposes the wrong view
   * under each name.
   */
  protected ActivitySeasonTicketBookedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSTOK, TextView gstCgst, TextView gstIrCode,
      LinearLayout gstLayoutIrcode, TextView gstPsngstin, TextView gstSUGst, TextView gstServiceCode,
      TextView gstTgst, ImageView imvTicketTypeStamp,
      LayoutFundamentalDutiesBinding layoutFundamentalDuties, LinearLayout llConcessionFormNo,
      LinearLayout llConcessionName, LinearLayout llEscort,
      ProgressLayoutBinding progressBarLayout, ScrollView scrollView, TextView tiBookid,
      TextView tiConcessionFormNoData, TextView tiConcessionNameData, TextView tiDistance,
      TextView tiEscortData, TextView tiMrtstext, TextView tiValiditytext, TextView tvAdultValue,
      TextView tvChildValue, TextView tvDestinationValue, TextView tvDurationValue,
      TextView tvFareValue, TextView tvMedicalHelp, TextView tvSourceValue,
      TextView tvTicketTypeValue, TextView tvTrainClassValue, TextView tvTrainTypeValue,
      TextView tvUtsNumberValue, TextView tvViaLabel, TextView tvViaValue, View vwMrtsBottom,
      View vwMrtsTop) {
    // _localFieldCount tells the base class how many observable fields the subclass may track.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSTOK = btnSTOK;
    this.gstCgst = gstCgst;
    this.gstIrCode = gstIrCode;
    this.gstLayoutIrcode = gstLayoutIrcode;
    this.gstPsngstin = gstPsngstin;
    this.gstSUGst = gstSUGst;
    this.gstServiceCode = gstServiceCode;
    this.gstTgst = gstTgst;
    this.imvTicketTypeStamp = imvTicketTypeStamp;
    this.layoutFundamentalDuties = layoutFundamentalDuties;
    this.llConcessionFormNo = llConcessionFormNo;
    this.llConcessionName = llConcessionName;
    this.llEscort = llEscort;
    this.progressBarLayout = progressBarLayout;
    this.scrollView = scrollView;
    this.tiBookid = tiBookid;
    this.tiConcessionFormNoData = tiConcessionFormNoData;
    this.tiConcessionNameData = tiConcessionNameData;
    this.tiDistance = tiDistance;
    this.tiEscortData = tiEscortData;
    this.tiMrtstext = tiMrtstext;
    this.tiValiditytext = tiValiditytext;
    this.tvAdultValue = tvAdultValue;
    this.tvChildValue = tvChildValue;
    this.tvDestinationValue = tvDestinationValue;
    this.tvDurationValue = tvDurationValue;
    this.tvFareValue = tvFareValue;
    this.tvMedicalHelp = tvMedicalHelp;
    this.tvSourceValue = tvSourceValue;
    this.tvTicketTypeValue = tvTicketTypeValue;
    this.tvTrainClassValue = tvTrainClassValue;
    this.tvTrainTypeValue = tvTrainTypeValue;
    this.tvUtsNumberValue = tvUtsNumberValue;
    this.tvViaLabel = tvViaLabel;
    this.tvViaValue = tvViaValue;
    this.vwMrtsBottom = vwMrtsBottom;
    this.vwMrtsTop = vwMrtsTop;
  }

  @NonNull
  public static ActivitySeasonTicketBookedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which is null if none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySeasonTicketBookedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return (ActivitySeasonTicketBookedBinding)ViewDataBinding.<ActivitySeasonTicketBookedBinding>inflateInternal(inflater, R.layout.activity_season_ticket_booked, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySeasonTicketBookedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySeasonTicketBookedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout parameters are applied.
    return (ActivitySeasonTicketBookedBinding)ViewDataBinding.<ActivitySeasonTicketBookedBinding>inflateInternal(inflater, R.layout.activity_season_ticket_booked, null, false, component);
  }

  public static ActivitySeasonTicketBookedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySeasonTicketBookedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, and the result is cast
    // to this type.
    return (ActivitySeasonTicketBookedBinding)bind(component, view, R.layout.activity_season_ticket_booked);
  }
}
