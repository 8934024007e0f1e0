/*
 * Declares the typed view holder for the passbook transaction row from list_item_passbook. It
 * exposes fifteen TextViews: label and value pairs for amount, balance, bonus, credit time, debit
 * time, remark and transaction time, plus debitCreditTv on its own. A PassBook value lives in the
 * protected mPassBook field, written by the subclass that implements setPassBook and read back by
 * getPassBook. The inflate and bind overloads all reach ViewDataBinding.inflateInternal or bind
 * with the layout id, using the caller's component or the default one.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.transactionhistory.ui.passbook.model.PassBook;

public abstract class ListItemPassbookBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountLabelTv;

  @NonNull
  public final TextView amountValueTv;

  @NonNull
  public final TextView balanceLabelTv;

  @NonNull
  public final TextView balanceValueTv;

  @NonNull
  public final TextView bonusLabelTv;

  @NonNull
  public final TextView bonusValueTv;

  @NonNull
  public final TextView creditTimeLabelTv;

  @NonNull
  public final TextView creditTimeValueTv;

  /**
   * The only view here without a matching label or value partner.
   */
  @NonNull
  public final TextView debitCreditTv;

  @NonNull
  public final TextView debitTimeLabelTv;

  @NonNull
  public final TextView debitTimeValueTv;

  @NonNull
  public final TextView remarkLabelTv;

  @NonNull
  public final TextView remarkValueTv;

  @NonNull
  public final TextView txnTimeLabelTv;

  @NonNull
  public final TextView txnTimeValueTv;

  @Bindable
  protected PassBook mPassBook;

  protected ListItemPassbookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amountLabelTv, TextView amountValueTv, TextView balanceLabelTv,
      TextView balanceValueTv, TextView bonusLabelTv, TextView bonusValueTv,
      TextView creditTimeLabelTv, TextView creditTimeValueTv, TextView debitCreditTv,
      TextView debitTimeLabelTv, TextView debitTimeValueTv, TextView remarkLabelTv,
      TextView remarkValueTv, TextView txnTimeLabelTv, TextView txnTimeValueTv) {
    // Views are stored in the order passed, so a subclass must supply them in the same order as
    // this parameter list.
    super(_bindingComponent, _root, _localFieldCount);
    this.amountLabelTv = amountLabelTv;
    this.amountValueTv = amountValueTv;
    this.balanceLabelTv = balanceLabelTv;
    this.balanceValueTv = balanceValueTv;
    this.bonusLabelTv = bonusLabelTv;
    this.bonusValueTv = bonusValueTv;
    this.creditTimeLabelTv = creditTimeLabelTv;
    this.creditTimeValueTv = creditTimeValueTv;
    this.debitCreditTv = debitCreditTv;
    this.debitTimeLabelTv = debitTimeLabelTv;
    this.debitTimeValueTv = debitTimeValueTv;
    this.remarkLabelTv = remarkLabelTv;
    this.remarkValueTv = remarkValueTv;
    this.txnTimeLabelTv = txnTimeLabelTv;
    this.txnTimeValueTv = txnTimeValueTv;
  }

  public abstract void setPassBook(@Nullable PassBook passBook);

  @Nullable
  public PassBook getPassBook() {
    return mPassBook;
  }

  @NonNull
  public static ListItemPassbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root supplies layout parameters and attachToRoot decides whether
    // the row is added to it at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPassbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemPassbookBinding>inflateInternal(inflater, R.layout.list_item_passbook, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemPassbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPassbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent; the caller places the returned root itself.
    return ViewDataBinding.<ListItemPassbookBinding>inflateInternal(inflater, R.layout.list_item_passbook, null, false, component);
  }

  public static ListItemPassbookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemPassbookBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from list_item_passbook instead of inflating it again; the
    // cast assumes bind returns this binding type.
    return (ListItemPassbookBinding)bind(component, view, R.layout.list_item_passbook);
  }
}
