/*
 * Looks up nine fixed child views of the list_qb layout and keeps them as public fields, with the
 * RelativeLayout root returned by getRoot. The inflate methods build the view tree and pass its
 * root to bind. bind checks each required id in a fixed order and either builds the instance or
 * throws on the first id it cannot find. No data or listeners are attached, so callers fill the
 * text views themselves.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvanex.ima.utsonmobile.R;

/**
 * Instances are created only by bind, so all fields are non-null once construction succeeds.
 */
public final class ListQbBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView QbClass;

  @NonNull
  public final TextView QbDstnStn;

  @NonNull
  public final TextView QbJrnyType;

  @NonNull
  public final TextView QbNoOfAdult;

  @NonNull
  public final TextView QbSrcStn;

  @NonNull
  public final TextView QbTrainType;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout sd;

  private ListQbBinding(@NonNull RelativeLayout rootView, @NonNull TextView QbClass,
      @NonNull TextView QbDstnStn, @NonNull TextView QbJrnyType, @NonNull TextView QbNoOfAdult,
      @NonNull TextView QbSrcStn, @NonNull TextView QbTrainType, @NonNull ImageView imageView1,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout sd) {
    this.rootView = rootView;
    this.QbClass = QbClass;
    this.QbDstnStn = QbDstnStn;
    this.QbJrnyType = QbJrnyType;
    this.QbNoOfAdult = QbNoOfAdult;
    this.QbSrcStn = QbSrcStn;
    this.QbTrainType = QbTrainType;
    this.imageView1 = imageView1;
    this.linearLayout1 = linearLayout1;
    this.sd = sd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListQbBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListQbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, then adds the view itself when asked, so bind receives
    // the layout root rather than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_qb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListQbBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id being
    // searched, and the code after the block reports that id.
    missingId: {
      id = R.id.Qb_Class;
      TextView QbClass = ViewBindings.findChildViewById(rootView, id);
      if (QbClass == null) {
        break missingId;
      }

      id = R.id.Qb_Dstn_Stn;
      TextView QbDstnStn = ViewBindings.findChildViewById(rootView, id);
      if (QbDstnStn == null) {
        break missingId;
      }

      id = R.id.Qb_Jrny_Type;
      TextView QbJrnyType = ViewBindings.findChildViewById(rootView, id);
      if (QbJrnyType == null) {
        break missingId;
      }

      id = R.id.Qb_No_Of_Adult;
      TextView QbNoOfAdult = ViewBindings.findChildViewById(rootView, id);
      if (QbNoOfAdult == null) {
        break missingId;
      }

      id = R.id.Qb_Src_Stn;
      TextView QbSrcStn = ViewBindings.findChildViewById(rootView, id);
      if (QbSrcStn == null) {
        break missingId;
      }

      id = R.id.Qb_Train_Type;
      TextView QbTrainType = ViewBindings.findChildViewById(rootView, id);
      if (QbTrainType == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.sd;
      LinearLayout sd = ViewBindings.findChildViewById(rootView, id);
      if (sd == null) {
        break missingId;
      }

      // The order of checks decides which id is reported when several are absent, with Qb_Class
      // checked first; the cast requires the root to be a RelativeLayout.
      return new ListQbBinding((RelativeLayout) rootView, QbClass, QbDstnStn, QbJrnyType,
          QbNoOfAdult, QbSrcStn, QbTrainType, imageView1, linearLayout1, sd);
    }
    // The message carries the full resource name, for example
    // "com.dorvanex.ima.utsonmobile:id/Qb_Class".
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails here at bind time instead of at the first use of a
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
