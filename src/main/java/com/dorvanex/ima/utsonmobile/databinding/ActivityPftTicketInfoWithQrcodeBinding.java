/*
 * Gives typed, non-null references to the views of the ticket-info-with-QR layout so callers avoid
 * repeated id lookups. Both inflate overloads build the layout's view tree, optionally add it to a
 * parent, and pass its root to bind. bind looks up each required id under that root in a fixed
 * order and stops at the first that is absent, throwing a NullPointerException that names it. Only
 * bind calls the private constructor, so no instance exists unless every lookup succeeded. All
 * fields are final and are set once.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvanex.ima.utsonmobile.R;

/**
 * Holding an instance means every public field below was found in the view tree, so callers need
 * no null checks. Each field keeps pointing at the same view for as long as the binding lives.
 */
public final class ActivityPftTicketInfoWithQrcodeBinding implements ViewBinding {
  /**
   * This is the layout's top-level view. bind casts the view it receives to RelativeLayout, so
   * binding a root of any other class throws ClassCastException before an instance is built.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View View01;

  @NonNull
  public final Button buttonNextTrains;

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
  public final LinearLayout linearLayout13;

  @NonNull
  public final LinearLayout linearLayout14;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll10;

  @NonNull
  public final LinearLayout ll11;

  @NonNull
  public final LinearLayout llGst;

  @NonNull
  public final LinearLayout llVaccinate;

  @NonNull
  public final TextView textViewWaterMark;

  @NonNull
  public final Button tiBcBarcode;

  @NonNull
  public final TextView tiBcBookid;

  @NonNull
  public final TextView tiBcDate;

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
  public final LinearLayout tiBcLlPlatform;

  @NonNull
  public final TextView tiBcMobno;

  @NonNull
  public final TextView tiBcNoOfAdult;

  @NonNull
  public final TextView tiBcNoOfChild;

  @NonNull
  public final TextView tiBcSecCode;

  @NonNull
  public final TextView tiBcSrcStn;

  @NonNull
  public final TextView tiBcTkttype;

  @NonNull
  public final TextView tiBcUtsno;

  @NonNull
  public final TextView tvChangeHandset;

  @NonNull
  public final TextView tvMedicalHelp;

  @NonNull
  public final TextView tvVaccinate;

  @NonNull
  public final View view1;

  @NonNull
  public final View view3;

  /**
   * This refers to the stub itself. Inflating a ViewStub removes it from the hierarchy, so
   * afterwards the field points at a detached view. The inflated content must be taken from the
   * value that ViewStub.inflate returns.
   */
  @NonNull
  public final ViewStub vsFooter;

  @NonNull
  public final ViewStub vsHeader;

  private ActivityPftTicketInfoWithQrcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull View View01, @NonNull Button buttonNextTrains, @NonNull TextView gstCgst,
      @NonNull TextView gstHeadingText, @NonNull TextView gstIrCode,
      @NonNull RelativeLayout gstLayoutIrcode, @NonNull TextView gstPsngstin,
      @NonNull TextView gstSUGst, @NonNull TextView gstServiceCode, @NonNull TextView gstTgst,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout13,
      @NonNull LinearLayout linearLayout14, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout ll1, @NonNull LinearLayout ll10, @NonNull LinearLayout ll11,
      @NonNull LinearLayout llGst, @NonNull LinearLayout llVaccinate,
      @NonNull TextView textViewWaterMark, @NonNull Button tiBcBarcode, @NonNull TextView tiBcBookid,
      @NonNull TextView tiBcDate, @NonNull Button tiBcExit, @NonNull TextView tiBcFare,
      @NonNull TextView tiBcJco, @NonNull TextView tiBcJcoDetail,
      @NonNull TextView tiBcJcoReturnDetail, @NonNull LinearLayout tiBcLlPlatform,
      @NonNull TextView tiBcMobno, @NonNull TextView tiBcNoOfAdult,
      @NonNull TextView tiBcNoOfChild, @NonNull TextView tiBcSecCode, @NonNull TextView tiBcSrcStn,
      @NonNull TextView tiBcTkttype, @NonNull TextView tiBcUtsno, @NonNull TextView tvChangeHandset,
      @NonNull TextView tvMedicalHelp, @NonNull TextView tvVaccinate, @NonNull View view1,
      @NonNull View view3, @NonNull ViewStub vsFooter, @NonNull ViewStub vsHeader) {
    this.rootView = rootView;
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The binding implements ViewBinding by returning the stored root. For the inflate overloads
    // this is the freshly inflated layout root, never the parent it may have been added to.
    return rootView;
  }

  @NonNull
  public static ActivityPftTicketInfoWithQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build LayoutParams from the root element's
    // layout attributes. The returned tree is unattached, for example ready to hand to
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPftTicketInfoWithQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The call always passes false for attach. With true, LayoutInflater.inflate would return the
    // parent rather than the layout root, and bind would then search and cast the wrong view.
    // Attaching is done by hand below instead.
    View root = inflater.inflate(R.layout.activity_pft__ticket_info_with__qrcode, parent, false);
    // When attachToParent is true, parent must be non-null, because the root is added to it
    // directly. The root is added before bind runs, so a failed lookup still leaves the view in
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the ids after inflation, so an inflated layout that lacks a required id fails
    // here instead of returning a partial binding.
    return bind(root);
  }

  @NonNull
  public static ActivityPftTicketInfoWithQrcodeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself. A
      // null result means no view under rootView carries that id.
      id = R.id.View01;
      View View01 = ViewBindings.findChildViewById(rootView, id);
      if (View01 == null) {
        break missingId;
      }

      id = R.id.button_next_trains;
      // The lookup is generic, so the expected class comes from the local variable's type. A view
      // that has the id but is of another class makes this assignment throw ClassCastException
      // rather than taking the missing-view path.
      Button buttonNextTrains = ViewBindings.findChildViewById(rootView, id);
      if (buttonNextTrains == null) {
        break missingId;
      }

      // The lookups run in this fixed order, so the error names the first absent id in this
      // sequence. For example, if both gst_cgst and ti_bc_fare are absent, the message names
      // gst_cgst, because the block is left at this check and ti_bc_fare is never looked up.
      id = R.id.gst_cgst;
      TextView gstCgst = ViewBindings.findChildViewById(rootView, id);
      if (gstCgst == null) {
        break missingId;
      }

      id = R.id.gst_heading_text;
      TextView gstHeadingText = ViewBindings.findChildViewById(rootView, id);
      if (gstHeadingText == null) {
        break missingId;
      }

      id = R.id.gst_ir_code;
      TextView gstIrCode = ViewBindings.findChildViewById(rootView, id);
      if (gstIrCode == null) {
        break missingId;
      }

      id = R.id.gst_layout_ircode;
      RelativeLayout gstLayoutIrcode = ViewBindings.findChildViewById(rootView, id);
      if (gstLayoutIrcode == null) {
        break missingId;
      }

      id = R.id.gst_psngstin;
      TextView gstPsngstin = ViewBindings.findChildViewById(rootView, id);
      if (gstPsngstin == null) {
        break missingId;
      }

      id = R.id.gst_s_u_gst;
      TextView gstSUGst = ViewBindings.findChildViewById(rootView, id);
      if (gstSUGst == null) {
        break missingId;
      }

      id = R.id.gst_service_code;
      TextView gstServiceCode = ViewBindings.findChildViewById(rootView, id);
      if (gstServiceCode == null) {
        break missingId;
      }

      id = R.id.gst_tgst;
      TextView gstTgst = ViewBindings.findChildViewById(rootView, id);
      if (gstTgst == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout13;
      LinearLayout linearLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout13 == null) {
        break missingId;
      }

      id = R.id.linearLayout14;
      LinearLayout linearLayout14 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout14 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll10;
      LinearLayout ll10 = ViewBindings.findChildViewById(rootView, id);
      if (ll10 == null) {
        break missingId;
      }

      id = R.id.ll11;
      LinearLayout ll11 = ViewBindings.findChildViewById(rootView, id);
      if (ll11 == null) {
        break missingId;
      }

      id = R.id.ll_gst;
      LinearLayout llGst = ViewBindings.findChildViewById(rootView, id);
      if (llGst == null) {
        break missingId;
      }

      id = R.id.ll_vaccinate;
      LinearLayout llVaccinate = ViewBindings.findChildViewById(rootView, id);
      if (llVaccinate == null) {
        break missingId;
      }

      id = R.id.textViewWaterMark;
      TextView textViewWaterMark = ViewBindings.findChildViewById(rootView, id);
      if (textViewWaterMark == null) {
        break missingId;
      }

      id = R.id.ti_bc_barcode;
      Button tiBcBarcode = ViewBindings.findChildViewById(rootView, id);
      if (tiBcBarcode == null) {
        break missingId;
      }

      id = R.id.ti_bc_bookid;
      TextView tiBcBookid = ViewBindings.findChildViewById(rootView, id);
      if (tiBcBookid == null) {
        break missingId;
      }

      id = R.id.ti_bc_date;
      TextView tiBcDate = ViewBindings.findChildViewById(rootView, id);
      if (tiBcDate == null) {
        break missingId;
      }

      id = R.id.ti_bc_exit;
      Button tiBcExit = ViewBindings.findChildViewById(rootView, id);
      if (tiBcExit == null) {
        break missingId;
      }

      id = R.id.ti_bc_fare;
      TextView tiBcFare = ViewBindings.findChildViewById(rootView, id);
      if (tiBcFare == null) {
        break missingId;
      }

      id = R.id.ti_bc_jco;
      TextView tiBcJco = ViewBindings.findChildViewById(rootView, id);
      if (tiBcJco == null) {
        break missingId;
      }

      id = R.id.ti_bc_jco_detail;
      TextView tiBcJcoDetail = ViewBindings.findChildViewById(rootView, id);
      if (tiBcJcoDetail == null) {
        break missingId;
      }

      id = R.id.ti_bc_jco_return_detail;
      TextView tiBcJcoReturnDetail = ViewBindings.findChildViewById(rootView, id);
      if (tiBcJcoReturnDetail == null) {
        break missingId;
      }

      id = R.id.ti_bc_ll_platform;
      LinearLayout tiBcLlPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tiBcLlPlatform == null) {
        break missingId;
      }

      id = R.id.ti_bc_mobno;
      TextView tiBcMobno = ViewBindings.findChildViewById(rootView, id);
      if (tiBcMobno == null) {
        break missingId;
      }

      id = R.id.ti_bc_No_Of_Adult;
      TextView tiBcNoOfAdult = ViewBindings.findChildViewById(rootView, id);
      if (tiBcNoOfAdult == null) {
        break missingId;
      }

      id = R.id.ti_bc_No_Of_Child;
      TextView tiBcNoOfChild = ViewBindings.findChildViewById(rootView, id);
      if (tiBcNoOfChild == null) {
        break missingId;
      }

      id = R.id.ti_bc_sec_code;
      TextView tiBcSecCode = ViewBindings.findChildViewById(rootView, id);
      if (tiBcSecCode == null) {
        break missingId;
      }

      id = R.id.ti_bc_Src_Stn;
      TextView tiBcSrcStn = ViewBindings.findChildViewById(rootView, id);
      if (tiBcSrcStn == null) {
        break missingId;
      }

      id = R.id.ti_bc_tkttype;
      TextView tiBcTkttype = ViewBindings.findChildViewById(rootView, id);
      if (tiBcTkttype == null) {
        break missingId;
      }

      id = R.id.ti_bc_utsno;
      TextView tiBcUtsno = ViewBindings.findChildViewById(rootView, id);
      if (tiBcUtsno == null) {
        break missingId;
      }

      id = R.id.tv_change_handset;
      TextView tvChangeHandset = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeHandset == null) {
        break missingId;
      }

      id = R.id.tv_medical_help;
      TextView tvMedicalHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicalHelp == null) {
        break missingId;
      }

      id = R.id.tv_vaccinate;
      TextView tvVaccinate = ViewBindings.findChildViewById(rootView, id);
      if (tvVaccinate == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Both stub lookups require the stubs to still be in the tree. Once a stub has been inflated
      // it is removed, and its id normally no longer resolves. Calling bind on a root whose stubs
      // were already inflated therefore ends in the missing-view exception.
      id = R.id.vsFooter;
      ViewStub vsFooter = ViewBindings.findChildViewById(rootView, id);
      if (vsFooter == null) {
        break missingId;
      }

      id = R.id.vsHeader;
      ViewStub vsHeader = ViewBindings.findChildViewById(rootView, id);
      if (vsHeader == null) {
        break missingId;
      }

      // This point is reached only when none of the checks above left the block. The root cast is
      // the last check that can fail.
      return new ActivityPftTicketInfoWithQrcodeBinding((RelativeLayout) rootView, View01,
          buttonNextTrains, gstCgst, gstHeadingText, gstIrCode, gstLayoutIrcode, gstPsngstin,
          gstSUGst, gstServiceCode, gstTgst, linearLayout1, linearLayout13, linearLayout14,
          linearLayout3, ll1, ll10, ll11, llGst, llVaccinate, textViewWaterMark, tiBcBarcode,
          tiBcBookid, tiBcDate, tiBcExit, tiBcFare, tiBcJco, tiBcJcoDetail, tiBcJcoReturnDetail,
          tiBcLlPlatform, tiBcMobno, tiBcNoOfAdult, tiBcNoOfChild, tiBcSecCode, tiBcSrcStn,
          tiBcTkttype, tiBcUtsno, tvChangeHandset, tvMedicalHelp, tvVaccinate, view1, view3,
          vsFooter, vsHeader);
    }
    // The code reaches this only through a break, so id holds the one lookup that returned null.
    // getResourceName turns the numeric id into its package:type/entry form, so the message reads
    // like "Missing required view with ID: <package>:id/gst_cgst".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
