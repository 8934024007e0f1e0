/*
 * Abstract holder for a layout with a LinearLayout and two TextViews, giving callers typed final
 * references to those views plus static factories that return the concrete binding. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.layout_fundamental_duties, and
 * both bind overloads end in ViewDataBinding.bind with that same layout id. The overloads without
 * a component fill it in from DataBindingUtil.getDefaultComponent(). Finding the views is left to
 * a subclass, which hands them to the protected constructor.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;

public abstract class LayoutFundamentalDutiesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llFundamentalDuties;

  @NonNull
  public final TextView tvFundamentalDuties;

  @NonNull
  public final TextView tvFundamentalDutiesLabel;

  protected LayoutFundamentalDutiesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llFundamentalDuties, TextView tvFundamentalDuties,
      TextView tvFundamentalDutiesLabel) {
    // _localFieldCount sizes the base class's tracking of observed fields; the view references are
    // set once here and never change.
    super(_bindingComponent, _root, _localFieldCount);
    this.llFundamentalDuties = llFundamentalDuties;
    this.tvFundamentalDuties = tvFundamentalDuties;
    this.tvFundamentalDutiesLabel = tvFundamentalDutiesLabel;
  }

  @NonNull
  public static LayoutFundamentalDutiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated four-argument form, supplying the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFundamentalDutiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFundamentalDutiesBinding>inflateInternal(inflater, R.layout.layout_fundamental_duties, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFundamentalDutiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFundamentalDutiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the new view is attached nowhere; the caller must add it to a
    // parent.
    return ViewDataBinding.<LayoutFundamentalDutiesBinding>inflateInternal(inflater, R.layout.layout_fundamental_duties, null, false, component);
  }

  public static LayoutFundamentalDutiesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFundamentalDutiesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which binding to build for the already inflated view.
    return (LayoutFundamentalDutiesBinding)bind(component, view, R.layout.layout_fundamental_duties);
  }
}
