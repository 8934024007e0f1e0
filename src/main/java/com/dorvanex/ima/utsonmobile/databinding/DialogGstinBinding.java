/*
 * Wraps the dialog_gstin layout: a RelativeLayout root holding skip and submit buttons and two
 * text inputs. inflate always inflates without attaching, adds the root to parent itself when
 * asked, and then hands the tree to bind. bind looks up each child by id in a fixed order. When a
 * child is absent, bind stops at the first missing one and throws with that id's resource name, so
 * a returned binding always has all four views.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvanex.ima.utsonmobile.R;

public final class DialogGstinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText gstinValue;

  @NonNull
  public final EditText psnCmpName;

  private DialogGstinBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSkip,
      @NonNull Button btnSubmit, @NonNull EditText gstinValue, @NonNull EditText psnCmpName) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.btnSubmit = btnSubmit;
    this.gstinValue = gstinValue;
    this.psnCmpName = psnCmpName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGstinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGstinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root, not parent, which is what bind needs.
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_gstin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGstinBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out while id still holds the missing view's
    // id.
    missingId: {
      id = R.id.btn_skip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.gstin_value;
      EditText gstinValue = ViewBindings.findChildViewById(rootView, id);
      if (gstinValue == null) {
        break missingId;
      }

      id = R.id.psn_cmp_name;
      EditText psnCmpName = ViewBindings.findChildViewById(rootView, id);
      if (psnCmpName == null) {
        break missingId;
      }

      // The cast assumes the bound view's root is a RelativeLayout; a view from another layout
      // fails here with ClassCastException.
      return new DialogGstinBinding((RelativeLayout) rootView, btnSkip, btnSubmit, gstinValue,
          psnCmpName);
    }
    // Reached only by a break. getResourceName turns the int id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
