/*
 * Exposes the views of the transactions fragment layout, the nested binding of its included
 * from/to date layout, and a bindable TransactionsViewModel slot. The protected constructor
 * assigns each view field once. setViewModel is left to a subclass, which stores the model into
 * mViewModel; getViewModel reads it back. Each inflate and bind overload ends in ViewDataBinding
 * with R.layout.fragment_transactions, using DataBindingUtil's default component when none is
 * given.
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
import com.dorvanex.ima.utsonmobile.transactionhistory.ui.transactions.TransactionsViewModel;

public abstract class FragmentTransactionsBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton allRb;

  @NonNull
  public final RadioButton bookingsRb;

  @NonNull
  public final RadioGroup filterRG;

  @NonNull
  public final CardView headingLabel;

  /**
   * A binding object rather than a View; its own root sits inside this layout.
   */
  @NonNull
  public final LayoutFromToDateBinding layoutFromToDate;

  @NonNull
  public final TextView noTxnFoundLabelTv;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final RadioButton rechargesRb;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tiClass;

  @Bindable
  protected TransactionsViewModel mViewModel;

  /**
   * Arguments are assigned to the fields in this exact order, so a subclass must pass its views to
   * match.
   */
  protected FragmentTransactionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton allRb, RadioButton bookingsRb, RadioGroup filterRG, CardView headingLabel,
      LayoutFromToDateBinding layoutFromToDate, TextView noTxnFoundLabelTv,
      FrameLayout progressLayout, RadioButton rechargesRb, RecyclerView recyclerView,
      TextView tiClass) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allRb = allRb;
    this.bookingsRb = bookingsRb;
    this.filterRG = filterRG;
    this.headingLabel = headingLabel;
    this.layoutFromToDate = layoutFromToDate;
    this.noTxnFoundLabelTv = noTxnFoundLabelTv;
    this.progressLayout = progressLayout;
    this.rechargesRb = rechargesRb;
    this.recyclerView = recyclerView;
    this.tiClass = tiClass;
  }

  /**
   * The subclass stores the model in mViewModel, marks its bindings dirty and schedules a rebind
   * so the views reflect it.
   */
  public abstract void setViewModel(@Nullable TransactionsViewModel viewModel);

  @Nullable
  public TransactionsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching; the caller places the returned root.
    return ViewDataBinding.<FragmentTransactionsBinding>inflateInternal(inflater, R.layout.fragment_transactions, null, false, component);
  }

  @NonNull
  public static FragmentTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The new view is added to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentTransactionsBinding>inflateInternal(inflater, R.layout.fragment_transactions, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTransactionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTransactionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library maps this layout id to a subclass of this type.
    return (FragmentTransactionsBinding)bind(component, view, R.layout.fragment_transactions);
  }
}
