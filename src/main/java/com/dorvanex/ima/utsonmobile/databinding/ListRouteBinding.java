/*
 * Wraps the list_route layout: it finds two text views, an image view and two linear layouts under
 * a RelativeLayout root and keeps them as final fields. inflate creates the view tree and hands
 * its root to bind. bind checks the ids in a fixed order and either builds the instance or throws,
 * naming the first id it cannot find.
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

public final class ListRouteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView RouteDistance;

  @NonNull
  public final TextView RouteVia;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout sd;

  private ListRouteBinding(@NonNull RelativeLayout rootView, @NonNull TextView RouteDistance,
      @NonNull TextView RouteVia, @NonNull ImageView imageView1,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout sd) {
    this.rootView = rootView;
    this.RouteDistance = RouteDistance;
    this.RouteVia = RouteVia;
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
  public static ListRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is done separately so that bind
    // always gets the inflated root, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.list_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRouteBinding bind(@NonNull View rootView) {
    int id;
    // A successful run returns from inside this block, so the lines after it run only when a
    // lookup returned null and id holds the missing view's id.
    missingId: {
      id = R.id.Route_Distance;
      TextView RouteDistance = ViewBindings.findChildViewById(rootView, id);
      if (RouteDistance == null) {
        break missingId;
      }

      id = R.id.Route_Via;
      TextView RouteVia = ViewBindings.findChildViewById(rootView, id);
      if (RouteVia == null) {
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

      // The cast requires the layout root to be a RelativeLayout, or a ClassCastException is
      // thrown.
      return new ListRouteBinding((RelativeLayout) rootView, RouteDistance, RouteVia, imageView1,
          linearLayout1, sd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Route_Distance is checked first, so when several views are missing, that id is the one named
    // in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
