/*
 * Holds typed references to the views of the activity_platform_ticket_booked layout, including the
 * bindings of its included fundamental duties and progress layouts, and supplies static factories
 * that inflate that layout or attach to a view already inflated. The fields are set once in the
 * constructor by a subclass and are read directly by callers. No data variables are declared here,
 * so the class only exposes views.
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

public abstract class ActivityPlatformTicketBookedBinding extends ViewDataBinding {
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
   * This is the binding of an included layout rather than a view; its own views are reached
   * through it.
   */
  @NonNull
  public final LayoutFundamentalDutiesBinding layoutFundamentalDuties;

  @NonNull
  public final ProgressLayoutBinding progressBarLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tiAdult;

  @NonNull
  public final TextView tiBookId;

  @NonNull
  public final TextView tiFare;

  @NonNull
  public final TextView tiHappyJourney;

  @NonNull
  public final TextView tiJco;

  @NonNull
  public final TextView tiJcoDetail;

  @NonNull
  public final TextView tiNoOfAdult;

  @NonNull
  public final TextView tiSrcStn;

  @NonNull
  public final TextView tiTktType;

  @NonNull
  public final TextView tiUtsno;

  @NonNull
  public final Button tktInfoSubmit;

  @NonNull
  public final TextView tvMedicalHelp;

  /**
   * Only subclasses call this, passing views already found in the inflated tree; _localFieldCount
   * is the number of fields the subclass observes.
   */
  protected ActivityPlatformTicketBookedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView gstCgst, TextView gstIrCode, LinearLayout gstLayoutIrcode,
      TextView gstPsngstin, TextView gstSUGst, TextView gstServiceCode, TextView gstTgst,
      ImageView imvTicketTypeStamp, LayoutFundamentalDutiesBinding layoutFundamentalDuties,
      ProgressLayoutBinding progressBarLayout, ScrollView scrollView, TextView tiAdult,
      TextView tiBookId, TextView tiFare, TextView tiHappyJourney, TextView tiJco,
      TextView tiJcoDetail, TextView tiNoOfAdult, TextView tiSrcStn, TextView tiTktType,
      TextView tiUtsno, Button tktInfoSubmit, TextView tvMedicalHelp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gstCgst = gstCgst;
    this.gstIrCode = gstIrCode;
    this.gstLayoutIrcode = gstLayoutIrcode;
    this.gstPsngstin = gstPsngstin;
    this.gstSUGst = gstSUGst;
    this.gstServiceCode = gstServiceCode;
    this.gstTgst = gstTgst;
    this.imvTicketTypeStamp = imvTicketTypeStamp;
    this.layoutFundamentalDuties = layoutFundamentalDuties;
    this.progressBarLayout = progressBarLayout;
    this.scrollView = scrollView;
    this.tiAdult = tiAdult;
    this.tiBookId = tiBookId;
    this.tiFare = tiFare;
    this.tiHappyJourney = tiHappyJourney;
    this.tiJco = tiJco;
    this.tiJcoDetail = tiJcoDetail;
    this.tiNoOfAdult = tiNoOfAdult;
    this.tiSrcStn = tiSrcStn;
    this.tiTktType = tiTktType;
    this.tiUtsno = tiUtsno;
    this.tktInfoSubmit = tktInfoSubmit;
    this.tvMedicalHelp = tvMedicalHelp;
  }

  /**
   * Inflates with the app's default binding component; when attachToRoot is true the new tree is
   * added to root.
   */
  @NonNull
  public static ActivityPlatformTicketBookedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPlatformTicketBookedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and wraps the tree in the matching binding class.
    return ViewDataBinding.<ActivityPlatformTicketBookedBinding>inflateInternal(inflater, R.layout.activity_platform_ticket_booked, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlatformTicketBookedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree is inflated detached, and the caller must add getRoot() to a view
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPlatformTicketBookedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPlatformTicketBookedBinding>inflateInternal(inflater, R.layout.activity_platform_ticket_booked, null, false, component);
  }

  /**
   * Wraps a view that is already the root of this layout instead of inflating a new one.
   */
  public static ActivityPlatformTicketBookedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlatformTicketBookedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id on the given view and casts it to this type.
    return (ActivityPlatformTicketBookedBinding)bind(component, view, R.layout.activity_platform_ticket_booked);
  }
}
