/*
 * Declares the view references and the view-model variable of a layout, so that a subclass can
 * fill them from the mapped view tree. Instances come from inflate or bind, which delegate to
 * ViewDataBinding with the default DataBindingComponent and cast the result to this type. The
 * inflate overloads differ only in whether a parent and an attach flag are passed. Each view field
 * is final and set once in the constructor. Only mViewModel changes, and only through the
 * subclass's setViewModel.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

 public abstract class ActivityShowTicketBinding extends ViewDataBinding {
  @NonNull
  public final androidx.cardview.widget.CardView changeTravel;
  @NonNull
  public final android.widget.FrameLayout emptyFL;
  /**
   * This is the only view field marked nullable. It is null when the horizontal progress view is
   * absent from the inflated view tree.
   */
  @Nullable
  public final com.dorvanex.ima.utsonmobile.databinding.HorizontalProgressBarBinding horizontalProgressLayout;
  @NonNull
  public final com.dorvanex.ima.utsonmobile.databinding.LayoutShowTicketEmptyBinding layoutShowTicketEmpty;
  @NonNull
  public final com.dorvanex.ima.utsonmobile.databinding.LayoutSyncTicketFabBinding layoutSyncTicketFab;
  @NonNull
  public final com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding progressBarLayout;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull
  public final android.widget.TextView tiClass;
  @NonNull
  public final android.widget.FrameLayout ticketsFL;
  // variables
  @Bindable
  protected com.dorvanex.ima.utsonmobile.mainmenuitems.showticket.ShowTicketViewModel mViewModel;

  /**
   * _localFieldCount sizes the table of observed fields that the parent keeps. A subclass passes
   * one slot for each LiveData or included binding it watches.
   */
  protected ActivityShowTicketBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.cardview.widget.CardView changeTravel
        , android.widget.FrameLayout emptyFL
        , com.dorvanex.ima.utsonmobile.databinding.HorizontalProgressBarBinding horizontalProgressLayout
        , com.dorvanex.ima.utsonmobile.databinding.LayoutShowTicketEmptyBinding layoutShowTicketEmpty
        , com.dorvanex.ima.utsonmobile.databinding.LayoutSyncTicketFabBinding layoutSyncTicketFab
        , com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding progressBarLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView tiClass
        , android.widget.FrameLayout ticketsFL
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.changeTravel = changeTravel;
        this.emptyFL = emptyFL;
        this.horizontalProgressLayout = horizontalProgressLayout;
        this.layoutShowTicketEmpty = layoutShowTicketEmpty;
        this.layoutSyncTicketFab = layoutSyncTicketFab;
        this.progressBarLayout = progressBarLayout;
        this.recyclerView = recyclerView;
        this.tiClass = tiClass;
        this.ticketsFL = ticketsFL;
  }
  /**
   * Implemented by the subclass, which stores the model, marks the binding dirty and schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable com.dorvanex.ima.utsonmobile.mainmenuitems.showticket.ShowTicketViewModel viewModel);
  /**
   * Returns whatever was last passed to setViewModel, or null if it has not been called.
   */
  @Nullable
  public com.dorvanex.ima.utsonmobile.mainmenuitems.showticket.ShowTicketViewModel getViewModel() {
    return mViewModel;
  }
  @NonNull
  public static ActivityShowTicketBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which is null if none was set.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityShowTicketBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_show_ticket and returns the binding built for it. The cast
    // assumes that the layout resource maps to this binding type.
    return (ActivityShowTicketBinding)ViewDataBinding.<ActivityShowTicketBinding>inflateInternal(inflater, com.dorvanex.ima.utsonmobile.R.layout.activity_show_ticket, root, attachToRoot, component);
  }
  @NonNull
  public static ActivityShowTicketBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // Delegates with no parent, so the root comes back unattached.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityShowTicketBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attach false, the root view is returned detached and no parent layout
    // params are applied.
    return (ActivityShowTicketBinding)ViewDataBinding.<ActivityShowTicketBinding>inflateInternal(inflater, com.dorvanex.ima.utsonmobile.R.layout.activity_show_ticket, null, false, component);
  }
  @NonNull
  public static ActivityShowTicketBinding bind(@NonNull android.view.View view) {
    // Same default-component path as the inflate overloads, but for a view that is already
    // inflated.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityShowTicketBinding bind(@NonNull android.view.View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for the given view; the caller
    // must pass a root inflated from this layout.
    return (ActivityShowTicketBinding)bind(component, view, com.dorvanex.ima.utsonmobile.R.layout.activity_show_ticket);
  }
}
