/*
 * Abstract holder for a layout with three floating action buttons, three TextViews and two
 * constraint Groups, exposing each as a final field. Static inflate overloads create the view
 * through ViewDataBinding.inflateInternal with R.layout.layout_sync_ticket_fab, and bind overloads
 * wrap an existing view through ViewDataBinding.bind with that id. Overloads without a component
 * supply DataBindingUtil.getDefaultComponent(). The views are found by a subclass and handed to
 * the protected constructor in its parameter order.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class LayoutSyncTicketFabBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fabCurrLocSync;

  @NonNull
  public final FloatingActionButton fabSrcStnSync;

  @NonNull
  public final FloatingActionButton fabSync;

  /**
   * group and group2 are ConstraintLayout Group helpers, so changing their visibility changes
   * every view they reference.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final Group group2;

  @NonNull
  public final TextView tvCurrLocSync;

  @NonNull
  public final TextView tvSrcStnSync;

  @NonNull
  public final TextView tvSync;

  /**
   * Parameters follow the field names in alphabetical order, which differs from the slot order a
   * subclass reads them in, so each argument must be matched by position here.
   */
  protected LayoutSyncTicketFabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fabCurrLocSync, FloatingActionButton fabSrcStnSync,
      FloatingActionButton fabSync, Group group, Group group2, TextView tvCurrLocSync,
      TextView tvSrcStnSync, TextView tvSync) {
    // The base class gets the field count before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.fabCurrLocSync = fabCurrLocSync;
    this.fabSrcStnSync = fabSrcStnSync;
    this.fabSync = fabSync;
    this.group = group;
    this.group2 = group2;
    this.tvCurrLocSync = tvCurrLocSync;
    this.tvSrcStnSync = tvSrcStnSync;
    this.tvSync = tvSync;
  }

  @NonNull
  public static LayoutSyncTicketFabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSyncTicketFabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSyncTicketFabBinding>inflateInternal(inflater, R.layout.layout_sync_ticket_fab, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSyncTicketFabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSyncTicketFabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching; the returned root must be added by the caller.
    return ViewDataBinding.<LayoutSyncTicketFabBinding>inflateInternal(inflater, R.layout.layout_sync_ticket_fab, null, false, component);
  }

  public static LayoutSyncTicketFabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSyncTicketFabBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding built for a view that was already inflated from this
    // layout.
    return (LayoutSyncTicketFabBinding)bind(component, view, R.layout.layout_sync_ticket_fab);
  }
}
