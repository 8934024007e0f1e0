/*
 * Abstract data-binding base for the alert_fragment layout that holds the six views named in its
 * fields. Concrete behavior comes from the subclass that the data binding library creates for
 * R.layout.alert_fragment. Each inflate overload passes through to
 * ViewDataBinding.inflateInternal. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent. bind passes an already inflated view to ViewDataBinding's
 * bind under the same layout id.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvanex.ima.utsonmobile.R;

public abstract class AlertFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CardView changeTravel;

  @NonNull
  public final TextView noAlertTv;

  @NonNull
  public final ConstraintLayout noDataCl;

  @NonNull
  public final RecyclerView notificationRecyclerView;

  @NonNull
  public final ImageView notifyImv;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only by the subclass; _localFieldCount is passed on to ViewDataBinding, which sizes its
   * table of observed fields from it.
   */
  protected AlertFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView changeTravel, TextView noAlertTv, ConstraintLayout noDataCl,
      RecyclerView notificationRecyclerView, ImageView notifyImv, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeTravel = changeTravel;
    this.noAlertTv = noAlertTv;
    this.noDataCl = noDataCl;
    this.notificationRecyclerView = notificationRecyclerView;
    this.notifyImv = notifyImv;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static AlertFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component; attachToRoot decides whether the inflated view is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which binding class the library creates, and the result is cast to
    // this base type.
    return ViewDataBinding.<AlertFragmentBinding>inflateInternal(inflater, R.layout.alert_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AlertFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and attachToRoot false, so the view gets no parent layout params.
    return ViewDataBinding.<AlertFragmentBinding>inflateInternal(inflater, R.layout.alert_fragment, null, false, component);
  }

  public static AlertFragmentBinding bind(@NonNull View view) {
    // For a view that is already inflated; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create for the view, and the result is cast
    // to this type.
    return (AlertFragmentBinding)bind(component, view, R.layout.alert_fragment);
  }
}
