/*
 * Finds the views of the cancel-ticket dialog, which has a CardView root, and holds them as typed
 * final fields. inflate always inflates without attaching, then adds the root to the parent itself
 * when asked, and hands the tree to bind. bind looks up each required child by id in a fixed
 * order. On the first id that is not found, it stops and throws a NullPointerException that names
 * that id's resource. A binding is built only when all thirteen children are present.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvanex.ima.utsonmobile.R;

/**
 * Final and created only by bind, so every field is non-null once an instance exists.
 */
public final class CancelTicketDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to this type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView gstBreakup3;

  @NonNull
  public final TextView gstBreakup4;

  @NonNull
  public final TextView gstCgst;

  @NonNull
  public final TextView gstIrCode;

  /**
   * Groups the IR-code views as a LinearLayout, unlike the plain TextViews around it.
   */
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

  /**
   * Typed as a bare View, so any widget class with this id passes the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView textViewRespMessage;

  @NonNull
  public final TextView tvRefundAmount;

  /**
   * Private, so inflate and bind are the only ways to get an instance.
   */
  private CancelTicketDialogBinding(@NonNull CardView rootView, @NonNull Button btnOk,
      @NonNull TextView gstBreakup3, @NonNull TextView gstBreakup4, @NonNull TextView gstCgst,
      @NonNull TextView gstIrCode, @NonNull LinearLayout gstLayoutIrcode,
      @NonNull TextView gstPsngstin, @NonNull TextView gstSUGst, @NonNull TextView gstServiceCode,
      @NonNull TextView gstTgst, @NonNull View line, @NonNull TextView textViewRespMessage,
      @NonNull TextView tvRefundAmount) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.gstBreakup3 = gstBreakup3;
    this.gstBreakup4 = gstBreakup4;
    this.gstCgst = gstCgst;
    this.gstIrCode = gstIrCode;
    this.gstLayoutIrcode = gstLayoutIrcode;
    this.gstPsngstin = gstPsngstin;
    this.gstSUGst = gstSUGst;
    this.gstServiceCode = gstServiceCode;
    this.gstTgst = gstTgst;
    this.line = line;
    this.textViewRespMessage = textViewRespMessage;
    this.tvRefundAmount = tvRefundAmount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelTicketDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller must add getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelTicketDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that parent only supplies layout params; with attachToParent true and
    // a null parent, the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.cancel_ticket_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required child missing from the inflated layout makes bind throw here.
    return bind(root);
  }

  @NonNull
  public static CancelTicketDialogBinding bind(@NonNull View rootView) {
    // Keeps the id tried last, so after a break it names the view that is missing.
    int id;
    // Labeled block: the first null lookup jumps past the constructor call to the error path, and
    // the later lookups are skipped.
    missingId: {
      id = R.id.btn_ok;
      // Searches the children of rootView for the id and returns null if none matches.
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.gst_breakup3;
      TextView gstBreakup3 = ViewBindings.findChildViewById(rootView, id);
      if (gstBreakup3 == null) {
        break missingId;
      }

      id = R.id.gst_breakup4;
      TextView gstBreakup4 = ViewBindings.findChildViewById(rootView, id);
      if (gstBreakup4 == null) {
        break missingId;
      }

      id = R.id.gst_cgst;
      TextView gstCgst = ViewBindings.findChildViewById(rootView, id);
      if (gstCgst == null) {
        break missingId;
      }

      id = R.id.gst_ir_code;
      TextView gstIrCode = ViewBindings.findChildViewById(rootView, id);
      if (gstIrCode == null) {
        break missingId;
      }

      id = R.id.gst_layout_ircode;
      LinearLayout gstLayoutIrcode = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.textView_respMessage;
      TextView textViewRespMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewRespMessage == null) {
        break missingId;
      }

      id = R.id.tv_refund_amount;
      TextView tvRefundAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundAmount == null) {
        break missingId;
      }

      // Casts the root to CardView; a root of another type fails here with ClassCastException
      // rather than the missing-id error.
      return new CancelTicketDialogBinding((CardView) rootView, btnOk, gstBreakup3, gstBreakup4,
          gstCgst, gstIrCode, gstLayoutIrcode, gstPsngstin, gstSUGst, gstServiceCode, gstTgst, line,
          textViewRespMessage, tvRefundAmount);
    }
    // getResourceName returns the full resource name, so the message reads as the prefix followed
    // by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
