/*
 * Holds typed references to the views of the barcode ticket-information layout, including two view
 * stubs, and a bindable Ticket. It also provides static factories that inflate
 * R.layout.activity_tkt__info_barcode or attach to an existing view inflated from it. Factory
 * overloads without a component fetch DataBindingUtil.getDefaultComponent() and forward to the
 * component-taking ones, which call inflateInternal or the inherited bind. The constructor only
 * stores the views it is given. setTicket is abstract, so applying a ticket to the views is left
 * to the concrete subclass, and getTicket returns the stored field.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.gettersetters.Ticket;

/**
 * Abstract, so instances come only from the inflate and bind factories, which return a concrete
 * subclass.
 */
public abstract class ActivityTktInfoBarcodeBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods apply here without a cast; the same holds for
   * invisibleView, view1, view3 and view4.
   */
  @NonNull
  public final View View01;

  @NonNull
  public final Button buttonNextTrains;

  @NonNull
  public final TextView captionSeniorText;

  @NonNull
  public final TextView gstCgst;

  @NonNull
  public final TextView gstHeadingText;

  @NonNull
  public final TextView gstIrCode;

  @NonNull
  public final RelativeLayout gstLayoutIrcode;

  @NonNull
  public final TextView gstPsngstin;

  @NonNull
  public final TextView gstSUGst;

  @NonNull
  public final TextView gstServiceCode;

  @NonNull
  public final TextView gstTgst;

  @NonNull
  public final View invisibleView;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout12;

  @NonNull
  public final LinearLayout linearLayout13;

  @NonNull
  public final LinearLayout linearLayout14;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll10;

  @NonNull
  public final LinearLayout ll11;

  /**
   * Typed as ConstraintLayout, unlike the LinearLayout fields around it.
   */
  @NonNull
  public final ConstraintLayout llClassTrainType;

  @NonNull
  public final LinearLayout llGst;

  @NonNull
  public final LinearLayout llVaccinate;

  @NonNull
  public final TextView textViewWaterMark;

  /**
   * Typed as Button, as are tiBcExit and buttonNextTrains.
   */
  @NonNull
  public final Button tiBcBarcode;

  @NonNull
  public final TextView tiBcDate;

  @NonNull
  public final TextView tiBcDistanceData;

  @NonNull
  public final TextView tiBcDstnStn;

  @NonNull
  public final Button tiBcExit;

  @NonNull
  public final TextView tiBcFare;

  @NonNull
  public final TextView tiBcJco;

  @NonNull
  public final TextView tiBcJcoDetail;

  @NonNull
  public final TextView tiBcJcoReturnDetail;

  @NonNull
  public final LinearLayout tiBcLl01;

  @NonNull
  public final TextView tiBcMobno;

  @NonNull
  public final TextView tiBcNoOfAdult;

  @NonNull
  public final TextView tiBcNoOfChild;

  @NonNull
  public final TextView tiBcNoOfEscort;

  @NonNull
  public final TextView tiBcSecCode;

  @NonNull
  public final TextView tiBcSrcStn;

  @NonNull
  public final TextView tiBcTkttype;

  @NonNull
  public final TextView tiBcUtsno;

  @NonNull
  public final TextView tiBcVia;

  @NonNull
  public final TextView tiClass;

  @NonNull
  public final TextView tiClassData;

  @NonNull
  public final TextView tiTrainTypeData;

  @NonNull
  public final TextView tvChangeHandset;

  @NonNull
  public final TextView tvMedicalHelp;

  @NonNull
  public final TextView tvSeniorAlert;

  @NonNull
  public final TextView tvSeniorLabel;

  @NonNull
  public final TextView tvSupSur;

  @NonNull
  public final TextView tvVaccinate;

  @NonNull
  public final View view1;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * A ViewStubProxy rather than a view. The stub's layout is inflated only on demand, and until
   * then getRoot() and getBinding() return null.
   */
  @NonNull
  public final ViewStubProxy vsFooter;

  /**
   * Follows the same on-demand rule as vsFooter; check isInflated() before using its root or
   * binding.
   */
  @NonNull
  public final ViewStubProxy vsHeader;

  @Bindable
  protected Ticket mTicket;

  /**
   * Views arrive already resolved from the inflated hierarchy; _localFieldCount is how many
   * observable fields the subclass tracks.
   */
  protected ActivityTktInfoBarcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View View01, Button buttonNextTrains, TextView captionSeniorText, TextView gstCgst,
      TextView gstHeadingText, TextView gstIrCode, RelativeLayout gstLayoutIrcode,
      TextView gstPsngstin, TextView gstSUGst, TextView gstServiceCode, TextView gstTgst,
      View invisibleView, LinearLayout linearLayout1, LinearLayout linearLayout12,
      LinearLayout linearLayout13, LinearLayout linearLayout14, LinearLayout linearLayout2,
      LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout ll1, LinearLayout ll10,
      LinearLayout ll11, ConstraintLayout llClassTrainType, LinearLayout llGst,
      LinearLayout llVaccinate, TextView textViewWaterMark, Button tiBcBarcode, TextView tiBcDate,
      TextView tiBcDistanceData, TextView tiBcDstnStn, Button tiBcExit, TextView tiBcFare,
      TextView tiBcJco, TextView tiBcJcoDetail, TextView tiBcJcoReturnDetail,
      LinearLayout tiBcLl01, TextView tiBcMobno, TextView tiBcNoOfAdult, TextView tiBcNoOfChild,
      TextView tiBcNoOfEscort, TextView tiBcSecCode, TextView tiBcSrcStn, TextView tiBcTkttype,
      TextView tiBcUtsno, TextView tiBcVia, TextView tiClass, TextView tiClassData,
      TextView tiTrainTypeData, TextView tvChangeHandset, TextView tvMedicalHelp,
      TextView tvSeniorAlert, TextView tvSeniorLabel, TextView tvSupSur, TextView tvVaccinate,
      View view1, View view3, View view4, ViewStubProxy vsFooter, ViewStubProxy vsHeader) {
    // The superclass keeps the root and component. The fields below are final, so each is assigned
    // exactly once, here.
    super(_bindingComponent, _root, _localFieldCount);
    this.View01 = View01;
    this.buttonNextTrains = buttonNextTrains;
    this.captionSeniorText = captionSeniorText;
    this.gstCgst = gstCgst;
    this.gstHeadingText = gstHeadingText;
    this.gstIrCode = gstIrCode;
    this.gstLayoutIrcode = gstLayoutIrcode;
    this.gstPsngstin = gstPsngstin;
    this.gstSUGst = gstSUGst;
    this.gstServiceCode = gstServiceCode;
    this.gstTgst = gstTgst;
    this.invisibleView = invisibleView;
    this.linearLayout1 = linearLayout1;
    this.linearLayout12 = linearLayout12;
    this.linearLayout13 = linearLayout13;
    this.linearLayout14 = linearLayout14;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.ll1 = ll1;
    this.ll10 = ll10;
    this.ll11 = ll11;
    this.llClassTrainType = llClassTrainType;
    this.llGst = llGst;
    this.llVaccinate = llVaccinate;
    this.textViewWaterMark = textViewWaterMark;
    this.tiBcBarcode = tiBcBarcode;
    this.tiBcDate = tiBcDate;
    this.tiBcDistanceData = tiBcDistanceData;
    this.tiBcDstnStn = tiBcDstnStn;
    this.tiBcExit = tiBcExit;
    this.tiBcFare = tiBcFare;
    this.tiBcJco = tiBcJco;
    this.tiBcJcoDetail = tiBcJcoDetail;
    this.tiBcJcoReturnDetail = tiBcJcoReturnDetail;
    this.tiBcLl01 = tiBcLl01;
    this.tiBcMobno = tiBcMobno;
    this.tiBcNoOfAdult = tiBcNoOfAdult;
    this.tiBcNoOfChild = tiBcNoOfChild;
    this.tiBcNoOfEscort = tiBcNoOfEscort;
    this.tiBcSecCode = tiBcSecCode;
    this.tiBcSrcStn = tiBcSrcStn;
    this.tiBcTkttype = tiBcTkttype;
    this.tiBcUtsno = tiBcUtsno;
    this.tiBcVia = tiBcVia;
    this.tiClass = tiClass;
    this.tiClassData = tiClassData;
    this.tiTrainTypeData = tiTrainTypeData;
    this.tvChangeHandset = tvChangeHandset;
    this.tvMedicalHelp = tvMedicalHelp;
    this.tvSeniorAlert = tvSeniorAlert;
    this.tvSeniorLabel = tvSeniorLabel;
    this.tvSupSur = tvSupSur;
    this.tvVaccinate = tvVaccinate;
    this.view1 = view1;
    this.view3 = view3;
    this.view4 = view4;
    this.vsFooter = vsFooter;
    this.vsHeader = vsHeader;
  }

  /**
   * The subclass decides how a ticket is stored and pushed to the views; null is allowed.
   */
  public abstract void setTicket(@Nullable Ticket ticket);

  /**
   * Returns whatever setTicket last stored, or null if it was never called.
   */
  @Nullable
  public Ticket getTicket() {
    return mTicket;
  }

  @NonNull
  public static ActivityTktInfoBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTktInfoBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityTktInfoBarcodeBinding>inflateInternal(inflater, R.layout.activity_tkt__info_barcode, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTktInfoBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTktInfoBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and no attachment, so the hierarchy comes back detached with no parent layout
    // parameters.
    return ViewDataBinding.<ActivityTktInfoBarcodeBinding>inflateInternal(inflater, R.layout.activity_tkt__info_barcode, null, false, component);
  }

  /**
   * For a view already inflated from activity_tkt__info_barcode; nothing is inflated here.
   */
  public static ActivityTktInfoBarcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTktInfoBarcodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a general ViewDataBinding, and the layout id selects the matching
    // binding class; the cast narrows the result to this type.
    return (ActivityTktInfoBarcodeBinding)bind(component, view, R.layout.activity_tkt__info_barcode);
  }
}
