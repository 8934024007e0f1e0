/*
 * Declares the data-binding class for the progress_layout overlay, exposing its outer frame, inner
 * container, spinner and message text as fields. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's resource. bind goes through ViewDataBinding's
 * static bind with the same resource, so the concrete subclass is supplied by the data-binding
 * library rather than chosen here. Callers hold this abstract type and never name the subclass.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;

public abstract class ProgressLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout progressBarInnerLayout;

  @NonNull
  public final FrameLayout progressBarLayout;

  /**
   * Receives views already located by the subclass; _localFieldCount tells the base class how many
   * observable fields it must track.
   */
  protected ProgressLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageTextView, ProgressBar progressBar, ConstraintLayout progressBarInnerLayout,
      FrameLayout progressBarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageTextView = messageTextView;
    this.progressBar = progressBar;
    this.progressBarInnerLayout = progressBarInnerLayout;
    this.progressBarLayout = progressBarLayout;
  }

  @NonNull
  public static ProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the application-wide default component, so callers without a custom component can
    // ignore it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object; cast it to the component type in use.
   */
  @NonNull
  @Deprecated
  public static ProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // Passes parent and attachToParent straight through, so attaching is left to the data-binding
    // library.
    return ViewDataBinding.<ProgressLayoutBinding>inflateInternal(inflater, R.layout.progress_layout, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static ProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object; cast it to the component type in use.
   */
  @NonNull
  @Deprecated
  public static ProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as the parent-taking overload with no parent and no attachment.
    return ViewDataBinding.<ProgressLayoutBinding>inflateInternal(inflater, R.layout.progress_layout, null, false, bindingComponent);
  }

  public static ProgressLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object; cast it to the component type in use.
   */
  @Deprecated
  public static ProgressLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout ID lets the library pick the binding class for the view; the cast assumes that
    // class is a ProgressLayoutBinding.
    return (ProgressLayoutBinding)bind(bindingComponent, view, R.layout.progress_layout);
  }
}
