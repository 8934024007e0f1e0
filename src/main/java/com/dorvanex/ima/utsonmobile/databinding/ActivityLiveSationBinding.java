/*
 * Declares typed handles for the six views of the live station layout: a progress bar, a
 * RecyclerView and four text views. It also provides the ways to create them. It declares no
 * binding variables, so callers work with the views directly through the public fields. The
 * inflate and bind overloads mirror each other: the shorter forms supply DataBindingUtil's default
 * component, and every form ends in the base class with R.layout.activity_live_sation.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvanex.ima.utsonmobile.R;

public abstract class ActivityLiveSationBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBarCyclic;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvSource;

  /**
   * The fields are assigned straight from the arguments after the base constructor records the
   * root and the count of observed sources.
   */
  protected ActivityLiveSationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBarCyclic, RecyclerView recyclerView, TextView tvDescription,
      TextView tvDestination, TextView tvErrorMessage, TextView tvSource) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBarCyclic = progressBarCyclic;
    this.recyclerView = recyclerView;
    this.tvDescription = tvDescription;
    this.tvDestination = tvDestination;
    this.tvErrorMessage = tvErrorMessage;
    this.tvSource = tvSource;
  }

  /**
   * Inflates with no parent, so the result is not attached to any view group.
   */
  @NonNull
  public static ActivityLiveSationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated layout is not
   * added to it.
   */
  @NonNull
  public static ActivityLiveSationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveSationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveSationBinding>inflateInternal(inflater, R.layout.activity_live_sation, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLiveSationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveSationBinding>inflateInternal(inflater, R.layout.activity_live_sation, null, false, component);
  }

  /**
   * Binds a view that already exists, which must be the root of the live station layout, instead
   * of inflating a new one.
   */
  public static ActivityLiveSationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLiveSationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning the binding registered for this layout id.
    return (ActivityLiveSationBinding)bind(component, view, R.layout.activity_live_sation);
  }
}
