/*
 * Holds typed, non-null references to the views of the fragment_container layout, plus a nested
 * binding for its included e-token layout, on top of the data binding base class. Every inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_container. Overloads that take no component use DataBindingUtil's default one.
 * The fields are set once by the constructor, which FragmentContainerBindingImpl calls with views
 * it has already looked up.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvanex.ima.utsonmobile.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentContainerBinding extends ViewDataBinding {
  @NonNull
  public final TextView alertTv;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  /**
   * This is a binding object for the included layout rather than a View, and the included views
   * are reached through it.
   */
  @NonNull
  public final LayoutETokenBinding layoutEToken;

  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final ComposeView popupAlert;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabsMain;

  @NonNull
  public final TextView tvFooter;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * _localFieldCount tells the base class how many observed fields to track;
   * FragmentContainerBindingImpl passes 1, for the included binding.
   */
  protected FragmentContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alertTv, FloatingActionButton floatingActionButton, LayoutETokenBinding layoutEToken,
      LinearLayout llFooter, ComposeView popupAlert, ProgressBar progressBar, TabLayout tabsMain,
      TextView tvFooter, TextView tvVersion, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertTv = alertTv;
    this.floatingActionButton = floatingActionButton;
    this.layoutEToken = layoutEToken;
    this.llFooter = llFooter;
    this.popupAlert = popupAlert;
    this.progressBar = progressBar;
    this.tabsMain = tabsMain;
    this.tvFooter = tvFooter;
    this.tvVersion = tvVersion;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContainerBinding>inflateInternal(inflater, R.layout.fragment_container, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root is detached and the caller
    // must add it to a container itself.
    return ViewDataBinding.<FragmentContainerBinding>inflateInternal(inflater, R.layout.fragment_container, null, false, component);
  }

  @NonNull
  public static FragmentContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in has to be the root of an inflated fragment_container layout, and the
    // result is cast to this type.
    return (FragmentContainerBinding)bind(component, view, R.layout.fragment_container);
  }
}
