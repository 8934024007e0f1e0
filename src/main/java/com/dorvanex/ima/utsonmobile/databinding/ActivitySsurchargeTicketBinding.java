/*
 * Declares the view references of a layout, including buttons, text views, nested linear layouts
 * and two ViewStubProxy wrappers, along with three bindable string variables. A subclass fills the
 * views from the mapped view tree and binds the strings. The constructor only assigns the views
 * passed to it, and every view field is final and marked non-null. Callers get instances through
 * inflate or bind, which resolve activity_ssurcharge_ticket through ViewDataBinding with the
 * default DataBindingComponent and cast the result. Each string is written through an abstract
 * setter and read back through a plain getter.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

 public abstract class ActivitySsurchargeTicketBinding extends ViewDataBinding {
  /**
   * This field, like view1 and view3, is typed only as View, so a caller that needs a subtype must
   * cast it.
   */
  @NonNull
  public final View View01;
  @NonNull
  public final android.widget.Button buttonNextTrains;
  @NonNull
  public final android.widget.TextView gstCgst;
  @NonNull
  public final android.widget.TextView gstHeadingText;
  @NonNull
  public final android.widget.TextView gstIrCode;
  @NonNull
  public final android.widget.RelativeLayout gstLayoutIrcode;
  @NonNull
  public final android.widget.TextView gstPsngstin;
  @NonNull
  public final android.widget.TextView gstSUGst;
  @NonNull
  public final android.widget.TextView gstServiceCode;
  @NonNull
  public final android.widget.TextView gstTgst;
  @NonNull
  public final android.widget.LinearLayout linearLayout1;
  @NonNull
  public final android.widget.LinearLayout linearLayout13;
  @NonNull
  public final android.widget.LinearLayout linearLayout14;
  @NonNull
  public final android.widget.LinearLayout linearLayout3;
  @NonNull
  public final android.widget.LinearLayout ll1;
  @NonNull
  public final android.widget.LinearLayout ll10;
  @NonNull
  public final android.widget.LinearLayout ll11;
  @NonNull
  public final android.widget.LinearLayout llGst;
  @NonNull
  public final android.widget.LinearLayout llUtsNumber;
  @NonNull
  public final android.widget.LinearLayout llVaccinate;
  /**
   * Like the other text views, it is assigned once and never replaced; only its contents change.
   */
  @NonNull
  public final android.widget.TextView textViewWaterMark;
  @NonNull
  public final android.widget.Button tiBcBarcode;
  @NonNull
  public final android.widget.TextView tiBcBookid;
  @NonNull
  public final android.widget.TextView tiBcDate;
  @NonNull
  public final android.widget.Button tiBcExit;
  @NonNull
  public final android.widget.TextView tiBcFare;
  @NonNull
  public final android.widget.TextView tiBcJco;
  @NonNull
  public final android.widget.TextView tiBcJcoDetail;
  @NonNull
  public final android.widget.TextView tiBcJcoReturnDetail;
  @NonNull
  public final android.widget.LinearLayout tiBcLlPlatform;
  @NonNull
  public final android.widget.TextView tiBcMobno;
  @NonNull
  public final android.widget.TextView tiBcNoOfAdult;
  @NonNull
  public final android.widget.TextView tiBcNoOfChild;
  @NonNull
  public final android.widget.TextView tiBcSecCode;
  @NonNull
  public final android.widget.TextView tiBcSrcStn;
  @NonNull
  public final android.widget.TextView tiBcTkttype;
  @NonNull
  public final android.widget.TextView tiBcUtsno;
  @NonNull
  public final android.widget.TextView tvChangeHandset;
  @NonNull
  public final android.widget.TextView tvMedicalHelp;
  @NonNull
  public final android.widget.TextView tvVaccinate;
  @NonNull
  public final View view1;
  @NonNull
  public final View view3;
  /**
   * Wraps a ViewStub. The real view and its binding exist only after the stub is inflated, and
   * until then getBinding returns null.
   */
  @NonNull
  public final ViewStubProxy vsFooter;
  /**
   * Same lifecycle as vsFooter: check getBinding before using the header's binding.
   */
  @NonNull
  public final ViewStubProxy vsHeader;
  // variables
  @Bindable
  protected String mValidFrom;
  /**
   * Changed only through setValidUpto, and null until that is called.
   */
  @Bindable
  protected String mValidUpto;
  /**
   * Changed only through setValidityDuration, and null until that is called.
   */
  @Bindable
  protected String mValidityDuration;

  /**
   * Arguments come in the same order as the field declarations. Many share a type, so a call with
   * two of them swapped still compiles but stores the wrong view.
   */
  protected ActivitySsurchargeTicketBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.view.View View01
        , android.widget.Button buttonNextTrains
        , android.widget.TextView gstCgst
        , android.widget.TextView gstHeadingText
        , android.widget.TextView gstIrCode
        , android.widget.RelativeLayout gstLayoutIrcode
        , android.widget.TextView gstPsngstin
        , android.widget.TextView gstSUGst
        , android.widget.TextView gstServiceCode
        , android.widget.TextView gstTgst
        , android.widget.LinearLayout linearLayout1
        , android.widget.LinearLayout linearLayout13
        , android.widget.LinearLayout linearLayout14
        , android.widget.LinearLayout linearLayout3
        , android.widget.LinearLayout ll1
        , android.widget.LinearLayout ll10
        , android.widget.LinearLayout ll11
        , android.widget.LinearLayout llGst
        , android.widget.LinearLayout llUtsNumber
        , android.widget.LinearLayout llVaccinate
        , android.widget.TextView textViewWaterMark
        , android.widget.Button tiBcBarcode
        , android.widget.TextView tiBcBookid
        , android.widget.TextView tiBcDate
        , android.widget.Button tiBcExit
        , android.widget.TextView tiBcFare
        , android.widget.TextView tiBcJco
        , android.widget.TextView tiBcJcoDetail
        , android.widget.TextView tiBcJcoReturnDetail
        , android.widget.LinearLayout tiBcLlPlatform
        , android.widget.TextView tiBcMobno
        , android.widget.TextView tiBcNoOfAdult
        , android.widget.TextView tiBcNoOfChild
        , android.widget.TextView tiBcSecCode
        , android.widget.TextView tiBcSrcStn
        , android.widget.TextView tiBcTkttype
        , android.widget.TextView tiBcUtsno
        , android.widget.TextView tvChangeHandset
        , android.widget.TextView tvMedicalHelp
        , android.widget.TextView tvVaccinate
        , android.view.View view1
        , android.view.View view3
        , androidx.databinding.ViewStubProxy vsFooter
        , androidx.databinding.ViewStubProxy vsHeader
        ) {
        // _localFieldCount sizes the parent's table of observed fields; the value comes from the
        // subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.View01 = View01;
        this.buttonNextTrains = buttonNextTrains;
        this.gstCgst = gstCgst;
        this.gstHeadingText = gstHeadingText;
        this.gstIrCode = gstIrCode;
        this.gstLayoutIrcode = gstLayoutIrcode;
        this.gstPsngstin = gstPsngstin;
        this.gstSUGst = gstSUGst;
        this.gstServiceCode = gstServiceCode;
        this.gstTgst = gstTgst;
        this.linearLayout1 = linearLayout1;
        this.linearLayout13 = linearLayout13;
        this.linearLayout14 = linearLayout14;
        this.linearLayout3 = linearLayout3;
        this.ll1 = ll1;
        this.ll10 = ll10;
        this.ll11 = ll11;
        this.llGst = llGst;
        this.llUtsNumber = llUtsNumber;
        this.llVaccinate = llVaccinate;
        this.textViewWaterMark = textViewWaterMark;
        this.tiBcBarcode = tiBcBarcode;
        this.tiBcBookid = tiBcBookid;
        this.tiBcDate = tiBcDate;
        this.tiBcExit = tiBcExit;
        this.tiBcFare = tiBcFare;
        this.tiBcJco = tiBcJco;
        this.tiBcJcoDetail = tiBcJcoDetail;
        this.tiBcJcoReturnDetail = tiBcJcoReturnDetail;
        this.tiBcLlPlatform = tiBcLlPlatform;
        this.tiBcMobno = tiBcMobno;
        this.tiBcNoOfAdult = tiBcNoOfAdult;
        this.tiBcNoOfChild = tiBcNoOfChild;
        this.tiBcSecCode = tiBcSecCode;
        this.tiBcSrcStn = tiBcSrcStn;
        this.tiBcTkttype = tiBcTkttype;
        this.tiBcUtsno = tiBcUtsno;
        this.tvChangeHandset = tvChangeHandset;
        this.tvMedicalHelp = tvMedicalHelp;
        this.tvVaccinate = tvVaccinate;
        this.view1 = view1;
        this.view3 = view3;
        this.vsFooter = vsFooter;
        this.vsHeader = vsHeader;
  }
  /**
   * Abstract so that the subclass can raise its own dirty bit and request a rebind. The getter
   * below only returns the stored field and triggers nothing.
   */
  public abstract void setValidFrom(@Nullable String ValidFrom);
  @Nullable
  public String getValidFrom() {
    return mValidFrom;
  }
  /**
   * Follows the same contract as setValidFrom: the value is stored in the subclass and read back
   * through the getter below.
   */
  public abstract void setValidUpto(@Nullable String ValidUpto);
  @Nullable
  public String getValidUpto() {
    return mValidUpto;
  }
  /**
   * Follows the same contract as the other two setters; a null value is allowed and is what the
   * getter returns.
   */
  public abstract void setValidityDuration(@Nullable String ValidityDuration);
  @Nullable
  public String getValidityDuration() {
    return mValidityDuration;
  }
  @NonNull
  public static ActivitySsurchargeTicketBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivitySsurchargeTicketBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; the cast assumes that this
    // layout maps to this binding type.
    return (ActivitySsurchargeTicketBinding)ViewDataBinding.<ActivitySsurchargeTicketBinding>inflateInternal(inflater, com.dorvanex.ima.utsonmobile.R.layout.activity_ssurcharge_ticket, root, attachToRoot, component);
  }
  @NonNull
  public static ActivitySsurchargeTicketBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is not attached to any view group.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivitySsurchargeTicketBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attach false, no parent layout params are applied to the root.
    return (ActivitySsurchargeTicketBinding)ViewDataBinding.<ActivitySsurchargeTicketBinding>inflateInternal(inflater, com.dorvanex.ima.utsonmobile.R.layout.activity_ssurcharge_ticket, null, false, component);
  }
  @NonNull
  public static ActivitySsurchargeTicketBinding bind(@NonNull android.view.View view) {
    // For a view that is already inflated; it uses the same default component as inflate.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivitySsurchargeTicketBinding bind(@NonNull android.view.View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build. The view must be a root inflated
    // from this layout for the cast to hold.
    return (ActivitySsurchargeTicketBinding)bind(component, view, com.dorvanex.ima.utsonmobile.R.layout.activity_ssurcharge_ticket);
  }
}
