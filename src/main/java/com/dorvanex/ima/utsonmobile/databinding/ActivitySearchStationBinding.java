/*
 * Gives typed access to the views of the activity_search_station layout and holds the
 * SearchStationViewModel bound to it. The views are final fields set once by the constructor; the
 * included progress layout appears as a nested binding. The static inflate and bind factories hand
 * R.layout.activity_search_station to the AndroidX data binding runtime, which creates the
 * concrete subclass; that subclass implements setViewModel and keeps the views in step with the
 * model. Callers inflate or bind first and then set the model.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.SearchStationViewModel;
import com.google.android.material.textfield.TextInputEditText;

public abstract class ActivitySearchStationBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText etStation;

  @NonNull
  public final View lineToSeparate;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final RadioButton nonSubRb;

  /**
   * progressBarLayout is the nested binding of an included layout, while progressLayout is a
   * separate ProgressBar in this layout; the two are distinct.
   */
  @NonNull
  public final ProgressLayoutBinding progressBarLayout;

  @NonNull
  public final ProgressBar progressLayout;

  @NonNull
  public final RecyclerView recentRecyclerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioGroup stationTypeRg;

  @NonNull
  public final RadioButton subRb;

  @NonNull
  public final TextView titleTv;

  /**
   * Written only by the subclass's setViewModel; getViewModel returns null until a model has been
   * set.
   */
  @Bindable
  protected SearchStationViewModel mViewModel;

  /**
   * The subclass passes the views in this order and passes how many observable slots it tracks as
   * _localFieldCount.
   */
  protected ActivitySearchStationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText etStation, View lineToSeparate,
      MotionLayout motionLayout, RadioButton nonSubRb, ProgressLayoutBinding progressBarLayout,
      ProgressBar progressLayout, RecyclerView recentRecyclerView, RecyclerView recyclerView,
      RadioGroup stationTypeRg, RadioButton subRb, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etStation = etStation;
    this.lineToSeparate = lineToSeparate;
    this.motionLayout = motionLayout;
    this.nonSubRb = nonSubRb;
    this.progressBarLayout = progressBarLayout;
    this.progressLayout = progressLayout;
    this.recentRecyclerView = recentRecyclerView;
    this.recyclerView = recyclerView;
    this.stationTypeRg = stationTypeRg;
    this.subRb = subRb;
    this.titleTv = titleTv;
  }

  /**
   * Abstract so the concrete binding can mark what must be rebound and schedule the update, not
   * only store the model.
   */
  public abstract void setViewModel(@Nullable SearchStationViewModel viewModel);

  @Nullable
  public SearchStationViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot true adds the inflated tree to root; the default component is used.
   */
  @NonNull
  public static ActivitySearchStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding the runtime created for it, cast to this type.
    return ViewDataBinding.<ActivitySearchStationBinding>inflateInternal(inflater, R.layout.activity_search_station, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchStationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller has to attach getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchStationBinding>inflateInternal(inflater, R.layout.activity_search_station, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_search_station layout, because the runtime
   * looks up the binding by that layout id.
   */
  public static ActivitySearchStationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchStationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySearchStationBinding)bind(component, view, R.layout.activity_search_station);
  }
}
