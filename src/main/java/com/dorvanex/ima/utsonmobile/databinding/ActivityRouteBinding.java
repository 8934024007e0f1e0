/*
 * Gives typed access to the views of the activity_route layout, whose root is a RelativeLayout. It
 * binds three TextViews, a ListView, the sd LinearLayout and the header and footer ViewStubs.
 * inflate builds the tree unattached, adds it to the parent only when asked, and passes it to
 * bind. bind resolves the seven children in a fixed order and stops at the first one that is
 * absent.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvanex.ima.utsonmobile.R;

public final class ActivityRouteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names drop the underscores of their ids, so DstnStn is bound from Dstn_Stn, RoutesList
   * from Routes_List, SrcStn from Src_Stn and tiClass from ti_class.
   */
  @NonNull
  public final TextView DstnStn;

  @NonNull
  public final ListView RoutesList;

  @NonNull
  public final TextView SrcStn;

  @NonNull
  public final LinearLayout sd;

  @NonNull
  public final TextView tiClass;

  @NonNull
  public final ViewStub vsFooter;

  @NonNull
  public final ViewStub vsHeader;

  private ActivityRouteBinding(@NonNull RelativeLayout rootView, @NonNull TextView DstnStn,
      @NonNull ListView RoutesList, @NonNull TextView SrcStn, @NonNull LinearLayout sd,
      @NonNull TextView tiClass, @NonNull ViewStub vsFooter, @NonNull ViewStub vsHeader) {
    this.rootView = rootView;
    this.DstnStn = DstnStn;
    this.RoutesList = RoutesList;
    this.SrcStn = SrcStn;
    this.sd = sd;
    this.tiClass = tiClass;
    this.vsFooter = vsFooter;
    this.vsHeader = vsHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the explicit addView below rather than by the inflater; parent
    // must be non-null when it is true.
    View root = inflater.inflate(R.layout.activity_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRouteBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so when one returns null the break leaves id pointing
    // at the missing view. For example, if Src_Stn is absent, id stays R.id.Src_Stn and the
    // remaining lookups never run.
    int id;
    missingId: {
      id = R.id.Dstn_Stn;
      TextView DstnStn = ViewBindings.findChildViewById(rootView, id);
      if (DstnStn == null) {
        break missingId;
      }

      id = R.id.Routes_List;
      ListView RoutesList = ViewBindings.findChildViewById(rootView, id);
      if (RoutesList == null) {
        break missingId;
      }

      id = R.id.Src_Stn;
      TextView SrcStn = ViewBindings.findChildViewById(rootView, id);
      if (SrcStn == null) {
        break missingId;
      }

      id = R.id.sd;
      LinearLayout sd = ViewBindings.findChildViewById(rootView, id);
      if (sd == null) {
        break missingId;
      }

      id = R.id.ti_class;
      TextView tiClass = ViewBindings.findChildViewById(rootView, id);
      if (tiClass == null) {
        break missingId;
      }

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

      // Reached only when all seven lookups succeeded; the root is cast to RelativeLayout, which
      // throws ClassCastException for any other root type.
      return new ActivityRouteBinding((RelativeLayout) rootView, DstnStn, RoutesList, SrcStn, sd,
          tiClass, vsFooter, vsHeader);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
