/*
 * Declares the typed handle for the connected-train details layout: six view fields plus a
 * bindable view-model slot. Callers obtain it through the static inflate or bind methods against
 * R.layout.connected_train_details_fragment, and the overloads without a component use
 * DataBindingUtil's default component. A subclass supplies the views through the protected
 * constructor and implements setViewModel, which stores mViewModel and drives the layout's
 * expressions. getViewModel only returns what was last stored.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.ui.ConnectedTrainDetailsViewModel;

/**
 * Abstract because the subclass holds the binding logic that setViewModel feeds.
 */
public abstract class ConnectedTrainDetailsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Holds the progress bar the layout shows while the list loads.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvSource;

  @Bindable
  protected ConnectedTrainDetailsViewModel mViewModel;

  /**
   * Assigns each view exactly as given; _localFieldCount goes to ViewDataBinding.
   */
  protected ConnectedTrainDetailsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linearLayout, ProgressBar progressBar,
      RecyclerView recyclerView, TextView tvDescription, TextView tvDestination, TextView tvSource) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvDescription = tvDescription;
    this.tvDestination = tvDestination;
    this.tvSource = tvSource;
  }

  /**
   * Implemented by the subclass, which stores the model and schedules a rebind; null is allowed.
   */
  public abstract void setViewModel(@Nullable ConnectedTrainDetailsViewModel viewModel);

  @Nullable
  public ConnectedTrainDetailsViewModel getViewModel() {
    // Returns null when no model has been set.
    return mViewModel;
  }

  @NonNull
  public static ConnectedTrainDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and the given parent; attachToRoot decides whether the view is
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConnectedTrainDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding, typed through the explicit
    // type argument.
    return ViewDataBinding.<ConnectedTrainDetailsFragmentBinding>inflateInternal(inflater, R.layout.connected_train_details_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ConnectedTrainDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConnectedTrainDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the caller attaches getRoot() itself.
    return ViewDataBinding.<ConnectedTrainDetailsFragmentBinding>inflateInternal(inflater, R.layout.connected_train_details_fragment, null, false, component);
  }

  public static ConnectedTrainDetailsFragmentBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConnectedTrainDetailsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for the view against this layout id and casts it to this type.
    return (ConnectedTrainDetailsFragmentBinding)bind(component, view, R.layout.connected_train_details_fragment);
  }
}
