/*
 * Gives typed access to the views of the activity_s_surcharge_booked layout and holds the
 * SSurchargeBookedViewModel it is bound to. Every view the code works with is a final field filled
 * once by the constructor; the two included layouts appear as nested bindings rather than plain
 * views. Callers get an instance from one of the static inflate or bind factories, which hand the
 * layout id to the AndroidX data binding runtime so it can build the concrete subclass, and then
 * call setViewModel. The subclass stores the model in mViewModel and updates the views from it.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.superfastsurcharge.SSurchargeBookedViewModel;

public abstract class ActivitySSurchargeBookedBinding extends ViewDataBinding {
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

  @NonNull
  public final TextView labelTicketTv;

  /**
   * Nested binding for an included layout, not a View; reach the included views through its own
   * fields.
   */
  @NonNull
  public final LayoutFundamentalDutiesBinding layoutFundamentalDuties;

  @NonNull
  public final TextView linkedUTSNumberTv;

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
  public final TextView tktClass;

  @NonNull
  public final Button tktInfoSubmit;

  @NonNull
  public final TextView tvMedicalHelp;

  @NonNull
  public final TextView validityTv;

  /**
   * Written only by the subclass's setViewModel, so getViewModel returns null until a model has
   * been set, or after null has been passed in.
   */
  @Bindable
  protected SSurchargeBookedViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks (the shown subclass
   * passes 4); the view arguments must arrive in this exact order, because the subclass passes
   * them by position.
   */
  protected ActivitySSurchargeBookedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView gstCgst, TextView gstIrCode, LinearLayout gstLayoutIrcode,
      TextView gstPsngstin, TextView gstSUGst, TextView gstServiceCode, TextView gstTgst,
      ImageView imvTicketTypeStamp, TextView labelTicketTv,
      LayoutFundamentalDutiesBinding layoutFundamentalDuties, TextView linkedUTSNumberTv,
      ProgressLayoutBinding progressBarLayout, ScrollView scrollView, TextView tiAdult,
      TextView tiBookId, TextView tiFare, TextView tiHappyJourney, TextView tiJco,
      TextView tiJcoDetail, TextView tiNoOfAdult, TextView tiSrcStn, TextView tiTktType,
      TextView tiUtsno, TextView tktClass, Button tktInfoSubmit, TextView tvMedicalHelp,
      TextView validityTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gstCgst = gstCgst;
    this.gstIrCode = gstIrCode;
    this.gstLayoutIrcode = gstLayoutIrcode;
    this.gstPsngstin = gstPsngstin;
    this.gstSUGst = gstSUGst;
    this.gstServiceCode = gstServiceCode;
    this.gstTgst = gstTgst;
    this.imvTicketTypeStamp = imvTicketTypeStamp;
    this.labelTicketTv = labelTicketTv;
    this.layoutFundamentalDuties = layoutFundamentalDuties;
    this.linkedUTSNumberTv = linkedUTSNumberTv;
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
    this.tktClass = tktClass;
    this.tktInfoSubmit = tktInfoSubmit;
    this.tvMedicalHelp = tvMedicalHelp;
    this.validityTv = validityTv;
  }

  /**
   * Abstract so the concrete binding can record which parts need a rebind and schedule it, not
   * only store the model.
   */
  public abstract void setViewModel(@Nullable SSurchargeBookedViewModel viewModel);

  @Nullable
  public SSurchargeBookedViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with root null the parent's layout
   * params cannot be applied.
   */
  @NonNull
  public static ActivitySSurchargeBookedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySSurchargeBookedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_s_surcharge_booked and returns the binding
    // created for that layout, cast to this type.
    return ViewDataBinding.<ActivitySSurchargeBookedBinding>inflateInternal(inflater, R.layout.activity_s_surcharge_booked, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static ActivitySSurchargeBookedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySSurchargeBookedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySSurchargeBookedBinding>inflateInternal(inflater, R.layout.activity_s_surcharge_booked, null, false, component);
  }

  /**
   * The view must be the root of an already inflated activity_s_surcharge_booked layout, because
   * the runtime looks up the binding by that layout id.
   */
  public static ActivitySSurchargeBookedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySSurchargeBookedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding.
    return (ActivitySSurchargeBookedBinding)bind(component, view, R.layout.activity_s_surcharge_booked);
  }
}
