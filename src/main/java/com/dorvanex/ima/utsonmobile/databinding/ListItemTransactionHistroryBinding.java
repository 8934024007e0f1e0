/*
 * Declares the view fields and factory methods for the transaction-history list item. The
 * constructor sets each view reference once, from arguments a subclass supplies in a fixed order.
 * The bindable TransactionStatus is stored in mTransaction by the subclass's setTransaction and
 * read back through getTransaction. The static inflate overloads create the binding from
 * R.layout.list_item_transaction_histrory, and bind wraps a view already inflated from that
 * layout. Overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.transactionhistory.ui.transactions.model.TransactionStatus;

/**
 * The subclass supplies setTransaction and the code that moves transaction values into these
 * views.
 */
public abstract class ListItemTransactionHistroryBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountLabelTv;

  @NonNull
  public final TextView amountValueTv;

  @NonNull
  public final TextView bonusLabelTv;

  @NonNull
  public final TextView bonusValueTv;

  @NonNull
  public final TextView debitCreditTv;

  @NonNull
  public final ImageView firstCircleImv;

  @NonNull
  public final View firstLineBottom;

  @NonNull
  public final View firstLineTop;

  @NonNull
  public final View firstLineView;

  @NonNull
  public final TextView firstTv;

  @NonNull
  public final ImageView fourthCircleImv;

  @NonNull
  public final TextView fourthTv;

  @NonNull
  public final Group groupFailOrSuccess;

  @NonNull
  public final TextView payModeLabelTv;

  @NonNull
  public final TextView payModeValueTv;

  @NonNull
  public final TextView remarkLabelTv;

  @NonNull
  public final TextView remarkValueTv;

  @NonNull
  public final ImageView secondCircleImv;

  @NonNull
  public final View secondLineBottom;

  @NonNull
  public final View secondLineTop;

  @NonNull
  public final View secondLineView;

  @NonNull
  public final TextView secondTv;

  @NonNull
  public final ImageView thirdCircleImv;

  @NonNull
  public final View thirdLineBottom;

  @NonNull
  public final View thirdLineTop;

  @NonNull
  public final View thirdLineView;

  @NonNull
  public final TextView thirdTv;

  @NonNull
  public final TextView txnTimeLabelTv;

  @NonNull
  public final TextView txnTimeValueTv;

  /**
   * Written only by the subclass setter; stays null until a transaction is set.
   */
  @Bindable
  protected TransactionStatus mTransaction;

  /**
   * The argument order here is the contract with the subclass's super call. Reordering parameters
   * without changing that call would silently swap views of the same type.
   */
  protected ListItemTransactionHistroryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView amountLabelTv, TextView amountValueTv, TextView bonusLabelTv,
      TextView bonusValueTv, TextView debitCreditTv, ImageView firstCircleImv, View firstLineBottom,
      View firstLineTop, View firstLineView, TextView firstTv, ImageView fourthCircleImv,
      TextView fourthTv, Group groupFailOrSuccess, TextView payModeLabelTv,
      TextView payModeValueTv, TextView remarkLabelTv, TextView remarkValueTv,
      ImageView secondCircleImv, View secondLineBottom, View secondLineTop, View secondLineView,
      TextView secondTv, ImageView thirdCircleImv, View thirdLineBottom, View thirdLineTop,
      View thirdLineView, TextView thirdTv, TextView txnTimeLabelTv, TextView txnTimeValueTv) {
    // _localFieldCount is the number of observable fields the binding tracks; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.amountLabelTv = amountLabelTv;
    this.amountValueTv = amountValueTv;
    this.bonusLabelTv = bonusLabelTv;
    this.bonusValueTv = bonusValueTv;
    this.debitCreditTv = debitCreditTv;
    this.firstCircleImv = firstCircleImv;
    this.firstLineBottom = firstLineBottom;
    this.firstLineTop = firstLineTop;
    this.firstLineView = firstLineView;
    this.firstTv = firstTv;
    this.fourthCircleImv = fourthCircleImv;
    this.fourthTv = fourthTv;
    this.groupFailOrSuccess = groupFailOrSuccess;
    this.payModeLabelTv = payModeLabelTv;
    this.payModeValueTv = payModeValueTv;
    this.remarkLabelTv = remarkLabelTv;
    this.remarkValueTv = remarkValueTv;
    this.secondCircleImv = secondCircleImv;
    this.secondLineBottom = secondLineBottom;
    this.secondLineTop = secondLineTop;
    this.secondLineView = secondLineView;
    this.secondTv = secondTv;
    this.thirdCircleImv = thirdCircleImv;
    this.thirdLineBottom = thirdLineBottom;
    this.thirdLineTop = thirdLineTop;
    this.thirdLineView = thirdLineView;
    this.thirdTv = thirdTv;
    this.txnTimeLabelTv = txnTimeLabelTv;
    this.txnTimeValueTv = txnTimeValueTv;
  }

  /**
   * Implementations store the value in mTransaction and schedule a rebind; null is allowed.
   */
  public abstract void setTransaction(@Nullable TransactionStatus transaction);

  @Nullable
  public TransactionStatus getTransaction() {
    return mTransaction;
  }

  /**
   * Uses the default component. root and attachToRoot have the same meaning as in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static ListItemTransactionHistroryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemTransactionHistroryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the list-item layout and returns its binding through the data binding library.
    return ViewDataBinding.<ListItemTransactionHistroryBinding>inflateInternal(inflater, R.layout.list_item_transaction_histrory, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemTransactionHistroryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemTransactionHistroryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attach mean the caller adds the returned root view to a parent
    // itself.
    return ViewDataBinding.<ListItemTransactionHistroryBinding>inflateInternal(inflater, R.layout.list_item_transaction_histrory, null, false, component);
  }

  /**
   * For a view already inflated from this layout, for example an existing item view.
   */
  public static ListItemTransactionHistroryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemTransactionHistroryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id given here, so the view must come from
    // list_item_transaction_histrory.
    return (ListItemTransactionHistroryBinding)bind(component, view, R.layout.list_item_transaction_histrory);
  }
}
