/*
 * Declares the data-binding holder for the activity_alert_notify layout, exposing its ViewPager2
 * and TabLayout. The class is abstract. Its inflate and bind factories pass the layout id to
 * ViewDataBinding, which returns the concrete binding for that layout, typed as this class. The
 * non-deprecated overloads forward DataBindingUtil's default component, while the deprecated ones
 * let the caller supply one.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvanex.ima.utsonmobile.R;
import com.google.android.material.tabs.TabLayout;

@SuppressWarnings("deprecation")
public abstract class ActivityAlertNotifyBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Subclasses pass the binding component, the root view and the count of observed local fields up
   * to ViewDataBinding, followed by the two views already found in the layout.
   */
  protected ActivityAlertNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 pager, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static ActivityAlertNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a non-null root with attachToRoot=false only applies root's layout parameters; true
    // also adds the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlertNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAlertNotifyBinding>inflateInternal(inflater, R.layout.activity_alert_notify, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAlertNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlertNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAlertNotifyBinding>inflateInternal(inflater, R.layout.activity_alert_notify, null, false, component);
  }

  @NonNull
  public static ActivityAlertNotifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlertNotifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view, and the cast relies
    // on the view coming from activity_alert_notify.
    return (ActivityAlertNotifyBinding)bind(component, view, R.layout.activity_alert_notify);
  }
}
