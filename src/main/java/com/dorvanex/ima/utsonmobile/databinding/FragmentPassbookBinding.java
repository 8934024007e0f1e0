/*
 * Holds typed references to the passbook screen's views and a bindable PassbookViewModel, and
 * offers static factories that build the binding from the fragment_passbook layout. Each inflate
 * or bind overload without a component argument forwards to the deprecated one that takes
 * DataBindingUtil's default component. That overload then calls ViewDataBinding's inflateInternal
 * or bind with the layout id. Storing the view model and refreshing the views is left to the
 * subclass's setViewModel; this class only keeps the view references its constructor receives.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.transactionhistory.ui.passbook.PassbookViewModel;

public abstract class FragmentPassbookBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton allRb;

  @NonNull
  public final RadioButton creditRb;

  @NonNull
  public final RadioButton debitRb;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final RadioGroup filterRG;

  @NonNull
  public final CardView headingLabel;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tiClass;

  /**
   * Written by the subclass's setViewModel and returned by getViewModel; it stays null until a
   * view model is set.
   */
  @Bindable
  protected PassbookViewModel mViewModel;

  /**
   * The views arrive already located by the caller and are only stored here; _localFieldCount is
   * the number of observed LiveData slots, which the subclass passes as four.
   */
  protected FragmentPassbookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton allRb, RadioButton creditRb, RadioButton debitRb, TextView durationTv,
      RadioGroup filterRG, CardView headingLabel, FrameLayout progressLayout,
      RecyclerView recyclerView, TextView tiClass) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allRb = allRb;
    this.creditRb = creditRb;
    this.debitRb = debitRb;
    this.durationTv = durationTv;
    this.filterRG = filterRG;
    this.headingLabel = headingLabel;
    this.progressLayout = progressLayout;
    this.recyclerView = recyclerView;
    this.tiClass = tiClass;
  }

  /**
   * The subclass stores the value, marks it dirty and requests a rebind; null is accepted, and the
   * next rebind then feeds the views null, false or zero values.
   */
  public abstract void setViewModel(@Nullable PassbookViewModel viewModel);

  @Nullable
  public PassbookViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPassbookBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload below, which inflates with a null root and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPassbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPassbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding for its root, typed as this
    // class.
    return ViewDataBinding.<FragmentPassbookBinding>inflateInternal(inflater, R.layout.fragment_passbook, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPassbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPassbookBinding>inflateInternal(inflater, R.layout.fragment_passbook, null, false, component);
  }

  @NonNull
  public static FragmentPassbookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPassbookBinding bind(@NonNull View view, @Nullable Object component) {
    // Meant for a view already inflated from fragment_passbook; the cast relies on that layout id
    // selecting this binding type.
    return (FragmentPassbookBinding)bind(component, view, R.layout.fragment_passbook);
  }
}
