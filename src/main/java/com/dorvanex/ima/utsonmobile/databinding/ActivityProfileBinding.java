/*
 * Declares the binding type for activity_profile: final references to its buttons, biometric
 * switch and card, tab container and an included progress layout binding, plus a bindable
 * ProfileViewModel. setViewModel is left to the concrete subclass, and getViewModel returns
 * whatever that subclass stored. The inflate and bind factories resolve R.layout.activity_profile
 * through ViewDataBinding, so the instance they return is that subclass; the non-deprecated
 * overloads pass DataBindingUtil's default component.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.profile.ProfileViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Data-binding class for activity_profile: the profile menu with the biometric switch, whose card
 * and text follow a ProfileViewModel.
 */
public abstract class ActivityProfileBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDownloadNow;

  @NonNull
  public final TextView enableDisableTv;

  @NonNull
  public final FloatingActionButton fActionSyncButton;

  @NonNull
  public final LinearLayout layoutRailOne;

  @NonNull
  public final LinearLayout profileTabs;

  /**
   * An included layout's binding, not a View; its own views are reached through it.
   */
  @NonNull
  public final ProgressLayoutBinding progressBarLayout;

  @NonNull
  public final SwitchCompat switchBiometric;

  /**
   * The card that holds the biometric switch.
   */
  @NonNull
  public final CardView switchBiometricCV;

  @Bindable
  protected ProfileViewModel mViewModel;

  /**
   * The views arrive in parameter order; _localFieldCount is how many observable fields the
   * subclass watches.
   */
  protected ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDownloadNow, TextView enableDisableTv, FloatingActionButton fActionSyncButton,
      LinearLayout layoutRailOne, LinearLayout profileTabs,
      ProgressLayoutBinding progressBarLayout, SwitchCompat switchBiometric,
      CardView switchBiometricCV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDownloadNow = btnDownloadNow;
    this.enableDisableTv = enableDisableTv;
    this.fActionSyncButton = fActionSyncButton;
    this.layoutRailOne = layoutRailOne;
    this.profileTabs = profileTabs;
    this.progressBarLayout = progressBarLayout;
    this.switchBiometric = switchBiometric;
    this.switchBiometricCV = switchBiometricCV;
  }

  /**
   * Implemented by the concrete binding; getViewModel returns what it stores in mViewModel.
   */
  public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

  @Nullable
  public ProfileViewModel getViewModel() {
    // Null until a model has been set.
    return mViewModel;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component; root supplies layout params
    // and is attached to only if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_profile and returns the binding the mapper creates for it.
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching.
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, null, false, component);
  }

  public static ActivityProfileBinding bind(@NonNull View view) {
    // Binds an already inflated activity_profile view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, so the view should come from activity_profile.
    return (ActivityProfileBinding)bind(component, view, R.layout.activity_profile);
  }
}
