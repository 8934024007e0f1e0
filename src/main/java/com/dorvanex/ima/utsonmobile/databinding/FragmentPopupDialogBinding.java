/*
 * Gives typed access to the single RecyclerView in the fragment_popup_dialog layout, along with
 * factories that create the binding. Each overload without a component forwards to one that passes
 * DataBindingUtil's default component, and those call ViewDataBinding's inflateInternal or bind
 * with the layout id.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvanex.ima.utsonmobile.R;

public abstract class FragmentPopupDialogBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The caller supplies the already located RecyclerView and its own count of observed fields;
   * this class only stores the view.
   */
  protected FragmentPopupDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentPopupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflateInternal with a null root and attachToRoot false, so the view is not added to
    // any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPopupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed straight through, so a true value needs a non-null root to attach to.
    return ViewDataBinding.<FragmentPopupDialogBinding>inflateInternal(inflater, R.layout.fragment_popup_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPopupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPopupDialogBinding>inflateInternal(inflater, R.layout.fragment_popup_dialog, null, false, component);
  }

  @NonNull
  public static FragmentPopupDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopupDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Meant for a view already inflated from fragment_popup_dialog; the cast relies on that layout
    // id selecting this binding type.
    return (FragmentPopupDialogBinding)bind(component, view, R.layout.fragment_popup_dialog);
  }
}
