/*
 * Abstract binding type for the e-pass list layout. It exposes the progress include's binding, a
 * RecyclerView, a TextView and a proxy for a ViewStub, all set once by the protected constructor.
 * The static inflate and bind overloads without a component argument delegate to the ones that
 * take one, using DataBindingUtil's default component.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvanex.ima.utsonmobile.R;

abstract public class ActivityShowEpassListBinding extends ViewDataBinding {
  @NonNull
  public final ProgressLayoutBinding progressBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tiClass;

  /**
   * ViewStubProxy wraps a ViewStub whose layout is inflated on demand; until then, no inflated
   * view or binding is available through it.
   */
  @NonNull
  public final ViewStubProxy vsHeader;

  /**
   * A concrete subclass must pass the located views in exactly this parameter order.
   */
  protected ActivityShowEpassListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressLayoutBinding progressBarLayout, RecyclerView recyclerView,
      TextView tiClass, ViewStubProxy vsHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBarLayout = progressBarLayout;
    this.recyclerView = recyclerView;
    this.tiClass = tiClass;
    this.vsHeader = vsHeader;
  }

  @NonNull
  public static ActivityShowEpassListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShowEpassListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_show_epass_list, adding it to root only when attachToRoot is true.
    return (ActivityShowEpassListBinding)ViewDataBinding.<ActivityShowEpassListBinding>inflateInternal(inflater, R.layout.activity_show_epass_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShowEpassListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShowEpassListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return (ActivityShowEpassListBinding)ViewDataBinding.<ActivityShowEpassListBinding>inflateInternal(inflater, R.layout.activity_show_epass_list, null, false, component);
  }

  public static ActivityShowEpassListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShowEpassListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout and casts the result to this type.
    return (ActivityShowEpassListBinding)bind(component, view, R.layout.activity_show_epass_list);
  }
}
