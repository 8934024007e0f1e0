/*
 * Gives typed access to the views of the activity_st_info_qrcode layout and to one bindable
 * Ticket, and leaves the binding logic to a concrete subclass. Callers get an instance through
 * inflate, which inflates the layout resource through ViewDataBinding.inflateInternal. They can
 * also use bind, which attaches to a view tree already built from that same layout. In both cases
 * the subclass fills every final view field through the protected constructor. The non-deprecated
 * overloads supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones that
 * take an explicit component. Changing the ticket goes through the abstract setTicket, while
 * getTicket only reads the shared mTicket field.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.dorvanex.ima.utsonmobile.gettersetters.Ticket;

import me.grantland.widget.AutofitTextView;

/**
 * Each public final field is assigned once in the constructor from the view found for its id, so
 * the fields never change after construction. Adding a view therefore means changing both this
 * class and the subclass call that passes the views by position.
 */
public abstract class ActivityStInfoQrcodeBinding extends ViewDataBinding {
    @NonNull
    public final View View01;
    @NonNull
    public final Button buttonNextTrains;
    @NonNull
    public final TextView destinationIcon;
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
    public final LinearLayout linearLayout1;
    @NonNull
    public final LinearLayout linearLayout12;
    @NonNull
    public final LinearLayout linearLayout12a;
    /**
     * Declared as a ConstraintLayout even though its name suggests otherwise, so casting it to
     * LinearLayout or calling LinearLayout-only methods on it will not compile.
     */
    @NonNull
    public final ConstraintLayout linearLayout13;
    @NonNull
    public final LinearLayout linearLayout14;
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    public final LinearLayout linearLayout4;
    @NonNull
    public final LinearLayout linearLayout5;
    @NonNull
    public final LinearLayout ll1;
    @NonNull
    public final LinearLayout ll10;
    @NonNull
    public final LinearLayout ll11;
    @NonNull
    public final LinearLayout llBookingTime;
    @NonNull
    public final LinearLayout llConcessionCode;
    @NonNull
    public final LinearLayout llConcessionFormNo;
    @NonNull
    public final LinearLayout llEscort;
    @NonNull
    public final LinearLayout llGst;
    @NonNull
    public final LinearLayout llVaccinate;
    @NonNull
    public final TextView pass;
    @NonNull
    public final TextView sourceIcon;
    @NonNull
    public final TextView textViewWaterMark;
    @NonNull
    public final TextView tiAge;
    @NonNull
    public final TextView tiAgeData;
    @NonNull
    public final Button tiBcBarcode;
    @NonNull
    public final TextView tiBcBookid;
    @NonNull
    public final TextView tiBcDate;
    @NonNull
    public final TextView tiBcDistanceData;
    @NonNull
    public final TextView tiBcDstnStn;
    @NonNull
    public final TextView tiBcDuration;
    @NonNull
    public final TextView tiBcDurationTop;
    @NonNull
    public final Button tiBcExit;
    @NonNull
    public final TextView tiBcFare;
    @NonNull
    public final TextView tiBcFareData;
    @NonNull
    public final TextView tiBcJco;
    @NonNull
    public final LinearLayout tiBcLl01;
    @NonNull
    public final TextView tiBcMobno;
    @NonNull
    public final TextView tiBcSecCode;
    @NonNull
    public final TextView tiBcSrcStn;
    @NonNull
    public final TextView tiBcTkttype;
    @NonNull
    public final TextView tiBcUtsno;
    @NonNull
    public final TextView tiBcUtsnoData;
    @NonNull
    public final TextView tiBcVia;
    @NonNull
    public final TextView tiBookingTimeData;
    @NonNull
    public final TextView tiClass;
    @NonNull
    public final TextView tiClassData;
    @NonNull
    public final TextView tiConcessionCodeData;
    @NonNull
    public final TextView tiConcessionFormNoData;
    @NonNull
    public final TextView tiEscortIdData;
    @NonNull
    public final TextView tiFrom;
    @NonNull
    public final TextView tiIdno;
    @NonNull
    public final TextView tiIdnoData;
    @NonNull
    public final TextView tiName;
    @NonNull
    public final TextView tiTrainTypeData;
    /**
     * Typed as AutofitTextView from the me.grantland.widget library, which is a TextView subclass,
     * so callers can still treat it as a TextView.
     */
    @NonNull
    public final AutofitTextView tiValidity;
    @NonNull
    public final TextView tiValifFrom;
    @NonNull
    public final TextView tiValiupto;
    @NonNull
    public final TextView trainTypeLabelTv;
    @NonNull
    public final TextView tvChangeHandset;
    @NonNull
    public final TextView tvMedicalHelp;
    @NonNull
    public final TextView tvMrtsText;
    @NonNull
    public final TextView tvSupSur;
    @NonNull
    public final TextView tvVaccinate;
    @NonNull
    public final TextView viaIcon;
    @NonNull
    public final View view1;
    @NonNull
    public final View view3;
    @NonNull
    public final View view4;
    @NonNull
    public final View view5;
    /**
     * Wraps a ViewStub whose layout is not inflated until requested. Until then getBinding on this
     * proxy returns null, which is why the subclass checks it before running nested bindings;
     * vsHeader below works the same way.
     */
    @NonNull
    public final ViewStubProxy vsFooter;
    @NonNull
    public final ViewStubProxy vsHeader;
    /**
     * Backing store for the ticket variable. In the shown code it is written only by the
     * subclass's setTicket, so it stays null until that call.
     */
    @Bindable
    protected Ticket mTicket;

    /**
     * Stores each view handed in by the subclass into the field of the same name. The order is
     * positional, so swapping two arguments of the same type, such as two TextViews, would compile
     * but bind the wrong view. _localFieldCount goes to ViewDataBinding as the number of
     * observable fields this binding tracks.
     */
    protected ActivityStInfoQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          View View01, Button buttonNextTrains, TextView destinationIcon, TextView gstCgst,
                                          TextView gstHeadingText, TextView gstIrCode, RelativeLayout gstLayoutIrcode,
                                          TextView gstPsngstin, TextView gstSUGst, TextView gstServiceCode, TextView gstTgst,
                                          LinearLayout linearLayout1, LinearLayout linearLayout12, LinearLayout linearLayout12a,
                                          ConstraintLayout linearLayout13, LinearLayout linearLayout14, LinearLayout linearLayout2,
                                          LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout ll1, LinearLayout ll10,
                                          LinearLayout ll11, LinearLayout llBookingTime, LinearLayout llConcessionCode,
                                          LinearLayout llConcessionFormNo, LinearLayout llEscort, LinearLayout llGst,
                                          LinearLayout llVaccinate, TextView pass, TextView sourceIcon, TextView textViewWaterMark,
                                          TextView tiAge, TextView tiAgeData, Button tiBcBarcode, TextView tiBcBookid,
                                          TextView tiBcDate, TextView tiBcDistanceData, TextView tiBcDstnStn,
                                          TextView tiBcDuration, TextView tiBcDurationTop, Button tiBcExit, TextView tiBcFare,
                                          TextView tiBcFareData, TextView tiBcJco, LinearLayout tiBcLl01, TextView tiBcMobno,
                                          TextView tiBcSecCode, TextView tiBcSrcStn, TextView tiBcTkttype, TextView tiBcUtsno,
                                          TextView tiBcUtsnoData, TextView tiBcVia, TextView tiBookingTimeData, TextView tiClass,
                                          TextView tiClassData, TextView tiConcessionCodeData, TextView tiConcessionFormNoData,
                                          TextView tiEscortIdData, TextView tiFrom, TextView tiIdno, TextView tiIdnoData,
                                          TextView tiName, TextView tiTrainTypeData, AutofitTextView tiValidity, TextView tiValifFrom,
                                          TextView tiValiupto, TextView trainTypeLabelTv, TextView tvChangeHandset,
                                          TextView tvMedicalHelp, TextView tvMrtsText, TextView tvSupSur, TextView tvVaccinate,
                                          TextView viaIcon, View view1, View view3, View view4, View view5, ViewStubProxy vsFooter,
                                          ViewStubProxy vsHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.View01 = View01;
        this.buttonNextTrains = buttonNextTrains;
        this.destinationIcon = destinationIcon;
        this.gstCgst = gstCgst;
        this.gstHeadingText = gstHeadingText;
        this.gstIrCode = gstIrCode;
        this.gstLayoutIrcode = gstLayoutIrcode;
        this.gstPsngstin = gstPsngstin;
        this.gstSUGst = gstSUGst;
        this.gstServiceCode = gstServiceCode;
        this.gstTgst = gstTgst;
        this.linearLayout1 = linearLayout1;
        this.linearLayout12 = linearLayout12;
        this.linearLayout12a = linearLayout12a;
        this.linearLayout13 = linearLayout13;
        this.linearLayout14 = linearLayout14;
        this.linearLayout2 = linearLayout2;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.ll1 = ll1;
        this.ll10 = ll10;
        this.ll11 = ll11;
        this.llBookingTime = llBookingTime;
        this.llConcessionCode = llConcessionCode;
        this.llConcessionFormNo = llConcessionFormNo;
        this.llEscort = llEscort;
        this.llGst = llGst;
        this.llVaccinate = llVaccinate;
        this.pass = pass;
        this.sourceIcon = sourceIcon;
        this.textViewWaterMark = textViewWaterMark;
        this.tiAge = tiAge;
        this.tiAgeData = tiAgeData;
        this.tiBcBarcode = tiBcBarcode;
        this.tiBcBookid = tiBcBookid;
        this.tiBcDate = tiBcDate;
        this.tiBcDistanceData = tiBcDistanceData;
        this.tiBcDstnStn = tiBcDstnStn;
        this.tiBcDuration = tiBcDuration;
        this.tiBcDurationTop = tiBcDurationTop;
        this.tiBcExit = tiBcExit;
        this.tiBcFare = tiBcFare;
        this.tiBcFareData = tiBcFareData;
        this.tiBcJco = tiBcJco;
        this.tiBcLl01 = tiBcLl01;
        this.tiBcMobno = tiBcMobno;
        this.tiBcSecCode = tiBcSecCode;
        this.tiBcSrcStn = tiBcSrcStn;
        this.tiBcTkttype = tiBcTkttype;
        this.tiBcUtsno = tiBcUtsno;
        this.tiBcUtsnoData = tiBcUtsnoData;
        this.tiBcVia = tiBcVia;
        this.tiBookingTimeData = tiBookingTimeData;
        this.tiClass = tiClass;
        this.tiClassData = tiClassData;
        this.tiConcessionCodeData = tiConcessionCodeData;
        this.tiConcessionFormNoData = tiConcessionFormNoData;
        this.tiEscortIdData = tiEscortIdData;
        this.tiFrom = tiFrom;
        this.tiIdno = tiIdno;
        this.tiIdnoData = tiIdnoData;
        this.tiName = tiName;
        this.tiTrainTypeData = tiTrainTypeData;
        this.tiValidity = tiValidity;
        this.tiValifFrom = tiValifFrom;
        this.tiValiupto = tiValiupto;
        this.trainTypeLabelTv = trainTypeLabelTv;
        this.tvChangeHandset = tvChangeHandset;
        this.tvMedicalHelp = tvMedicalHelp;
        this.tvMrtsText = tvMrtsText;
        this.tvSupSur = tvSupSur;
        this.tvVaccinate = tvVaccinate;
        this.viaIcon = viaIcon;
        this.view1 = view1;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.vsFooter = vsFooter;
        this.vsHeader = vsHeader;
    }

    /**
     * The implementation stores the ticket, marks it dirty and requests a rebind, so view changes
     * appear on the next binding pass rather than at once. Null is accepted and hides the
     * surcharge text view.
     */
    public abstract void setTicket(@Nullable Ticket ticket);

    /**
     * Reads mTicket directly, without locking and without triggering a rebind. Returns null before
     * any setTicket call or after setTicket(null).
     */
    @Nullable
    public Ticket getTicket() {
        return mTicket;
    }

    /**
     * Inflates with no parent and the default component, so the returned root is detached and no
     * parent layout parameters are applied.
     */
    @NonNull
    public static ActivityStInfoQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes root null and attachToRoot false to inflateInternal together with the layout id. The
     * returned binding's root view is therefore not in any hierarchy until the caller places it
     * there, for example with setContentView.
     */
    @NonNull
    @Deprecated
    public static ActivityStInfoQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityStInfoQrcodeBinding>inflateInternal(inflater, com.dorvanex.ima.utsonmobile.R.layout.activity_st_info_qrcode, null, false, component);
    }

    /**
     * Use when a parent is available: root supplies layout parameters, and when attachToRoot is
     * true the inflated view is also added to it.
     */
    @NonNull
    public static ActivityStInfoQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStInfoQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here or in the parentless overload, and both name
        // R.layout.activity_st_info_qrcode, which is what selects the concrete binding returned.
        return ViewDataBinding.<ActivityStInfoQrcodeBinding>inflateInternal(inflater, com.dorvanex.ima.utsonmobile.R.layout.activity_st_info_qrcode, root, attachToRoot, component);
    }

    /**
     * Builds a binding over an existing view instead of inflating one. The view must be the root
     * of a tree inflated from activity_st_info_qrcode, because the lookup uses that layout id.
     */
    public static ActivityStInfoQrcodeBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStInfoQrcodeBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind returns a general ViewDataBinding, hence the cast to this type,
        // which relies on the layout id resolving to this binding class.
        return (ActivityStInfoQrcodeBinding)bind(component, view, com.dorvanex.ima.utsonmobile.R.layout.activity_st_info_qrcode);
    }
}
