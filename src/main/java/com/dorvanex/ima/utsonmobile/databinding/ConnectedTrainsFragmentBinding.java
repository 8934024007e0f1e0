/*
 * Declares the public shape of the connected-trains screen binding: final references to the
 * layout's views, the bound ConnectedTrainsViewModel, and static factories that inflate or bind
 * the connected_trains_fragment layout. A concrete subclass supplies setViewModel and the logic
 * that copies view-model values into the views. The factories obtain that instance through
 * ViewDataBinding.inflateInternal or bind, using the default binding component unless one is
 * passed.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.ui.ConnectedTrainsViewModel;
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.utils.GlowTextView;

public abstract class ConnectedTrainsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvDisclaimerDesc;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final GlowTextView tvChangeDescription;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvDisclaimerDesc;

  @NonNull
  public final TextView tvDisclaimerTitle;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTimeDesc;

  @Bindable
  protected ConnectedTrainsViewModel mViewModel;

  /**
   * The subclass passes in views it has already cast. _localFieldCount tells the base class how
   * many observable fields it must track.
   */
  protected ConnectedTrainsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvDisclaimerDesc, LinearLayout linearLayout, ProgressBar progressBar,
      RecyclerView recyclerView, GlowTextView tvChangeDescription, TextView tvDestination,
      TextView tvDisclaimerDesc, TextView tvDisclaimerTitle, TextView tvSource,
      TextView tvTimeDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvDisclaimerDesc = cvDisclaimerDesc;
    this.linearLayout = linearLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvChangeDescription = tvChangeDescription;
    this.tvDestination = tvDestination;
    this.tvDisclaimerDesc = tvDisclaimerDesc;
    this.tvDisclaimerTitle = tvDisclaimerTitle;
    this.tvSource = tvSource;
    this.tvTimeDesc = tvTimeDesc;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable ConnectedTrainsViewModel viewModel);

  @Nullable
  public ConnectedTrainsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ConnectedTrainsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConnectedTrainsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates connected_trains_fragment and builds the binding registered for it.
    // attachToRoot has the usual LayoutInflater meaning.
    return ViewDataBinding.<ConnectedTrainsFragmentBinding>inflateInternal(inflater, R.layout.connected_trains_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ConnectedTrainsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConnectedTrainsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the root is not attached and its layout params are not resolved
    // against a container.
    return ViewDataBinding.<ConnectedTrainsFragmentBinding>inflateInternal(inflater, R.layout.connected_trains_fragment, null, false, component);
  }

  public static ConnectedTrainsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConnectedTrainsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view. The cast assumes the view came from
    // connected_trains_fragment.
    return (ConnectedTrainsFragmentBinding)bind(component, view, R.layout.connected_trains_fragment);
  }
}
