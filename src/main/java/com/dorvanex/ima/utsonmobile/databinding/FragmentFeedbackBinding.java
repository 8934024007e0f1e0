/*
 * Abstract data binding for the fragment_feedback layout that holds non-null references to the
 * layout's views and a bindable FeedbackViewModel. Its inflate and bind overloads pass
 * R.layout.fragment_feedback to ViewDataBinding.inflateInternal or ViewDataBinding.bind. When no
 * component is given, they use DataBindingUtil's default one. How setViewModel stores the model is
 * left to a subclass, and getViewModel reads mViewModel directly.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.feedback.FeedbackViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView avgImv;

  @NonNull
  public final TextView avgTv;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextInputEditText feedbackEt;

  @NonNull
  public final ImageView goodImv;

  @NonNull
  public final TextView goodTv;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final NestedScrollView nestedSV;

  @NonNull
  public final ImageView poorImv;

  @NonNull
  public final TextView poorTv;

  @NonNull
  public final TextView previousRatingTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CoordinatorLayout rootCl;

  @NonNull
  public final TextView subLabelTv2;

  @NonNull
  public final TextView subLabelTv3;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stays null until something assigns it, so getViewModel may return null.
   */
  @Bindable
  protected FeedbackViewModel mViewModel;

  /**
   * Only copies the view references passed by a subclass, in the order of the parameter list; none
   * is checked for null here.
   */
  protected FragmentFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, ImageView avgImv, TextView avgTv, TextView errorText,
      TextInputEditText feedbackEt, ImageView goodImv, TextView goodTv, TextView labelTv,
      NestedScrollView nestedSV, ImageView poorImv, TextView poorTv, TextView previousRatingTv,
      ProgressBar progressBar, CoordinatorLayout rootCl, TextView subLabelTv2,
      TextView subLabelTv3, Button submitBtn, TextInputLayout textInputLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.avgImv = avgImv;
    this.avgTv = avgTv;
    this.errorText = errorText;
    this.feedbackEt = feedbackEt;
    this.goodImv = goodImv;
    this.goodTv = goodTv;
    this.labelTv = labelTv;
    this.nestedSV = nestedSV;
    this.poorImv = poorImv;
    this.poorTv = poorTv;
    this.previousRatingTv = previousRatingTv;
    this.progressBar = progressBar;
    this.rootCl = rootCl;
    this.subLabelTv2 = subLabelTv2;
    this.subLabelTv3 = subLabelTv3;
    this.submitBtn = submitBtn;
    this.textInputLayout = textInputLayout;
    this.toolbar = toolbar;
  }

  /**
   * Abstract here, so the concrete binding decides how the view model is stored and what rebinding
   * it triggers.
   */
  public abstract void setViewModel(@Nullable FeedbackViewModel viewModel);

  @Nullable
  public FeedbackViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through; when attachToRoot is true, the layout is added to
    // root.
    return ViewDataBinding.<FragmentFeedbackBinding>inflateInternal(inflater, R.layout.fragment_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a container.
    return ViewDataBinding.<FragmentFeedbackBinding>inflateInternal(inflater, R.layout.fragment_feedback, null, false, component);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an inflated fragment_feedback layout.
    return (FragmentFeedbackBinding)bind(component, view, R.layout.fragment_feedback);
  }
}
