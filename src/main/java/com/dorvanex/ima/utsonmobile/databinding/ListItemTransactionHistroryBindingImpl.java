/*
 * Shows a TransactionStatus in a transaction-history list item. It fills in amounts, a debit or
 * credit marker, payment mode, remark and time, and a four-step progress track of circles and
 * connecting lines. setTransaction stores the transaction, sets dirty bit 0x1 and requests a
 * rebind. invalidateAll sets 0x2, which also refreshes the two static labels. executeBindings
 * takes and clears the flags under the lock, then derives every value. It uses bits 0x20 and 0x10
 * to record whether the bonus amount is positive, and reads the bonus debit amount, recording its
 * sign in 0x8 or 0x4, only when the bonus is not positive. All reads and writes of mDirtyFlags
 * after construction are inside synchronized(this).
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;

public class ListItemTransactionHistroryBindingImpl extends ListItemTransactionHistroryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 24 to 29 are for views with ids that receive no values here. The constructor reads
        // these views from the same slot numbers.
        sViewsWithIds.put(R.id.groupFailOrSuccess, 24);
        sViewsWithIds.put(R.id.firstTv, 25);
        sViewsWithIds.put(R.id.secondTv, 26);
        sViewsWithIds.put(R.id.amountLabelTv, 27);
        sViewsWithIds.put(R.id.txnTimeLabelTv, 28);
        sViewsWithIds.put(R.id.remarkLabelTv, 29);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ListItemTransactionHistroryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the size of the bindings array, slots 0 to 29; it must cover the highest slot
        // used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * The argument order must match the superclass constructor's parameters; the slot numbers
     * follow layout order and differ from it.
     */
    private ListItemTransactionHistroryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[19]
            );
        // Only views written in executeBindings, plus the root, have their tags cleared. The label
        // views in slots 24 to 29 keep theirs.
        this.amountValueTv.setTag(null);
        this.bonusLabelTv.setTag(null);
        this.bonusValueTv.setTag(null);
        this.debitCreditTv.setTag(null);
        this.firstCircleImv.setTag(null);
        this.firstLineBottom.setTag(null);
        this.firstLineTop.setTag(null);
        this.firstLineView.setTag(null);
        this.fourthCircleImv.setTag(null);
        this.fourthTv.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.payModeLabelTv.setTag(null);
        this.payModeValueTv.setTag(null);
        this.remarkValueTv.setTag(null);
        this.secondCircleImv.setTag(null);
        this.secondLineBottom.setTag(null);
        this.secondLineTop.setTag(null);
        this.secondLineView.setTag(null);
        this.thirdCircleImv.setTag(null);
        this.thirdLineBottom.setTag(null);
        this.thirdLineTop.setTag(null);
        this.thirdLineView.setTag(null);
        this.thirdTv.setTag(null);
        this.txnTimeValueTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x2. This runs both the data block (mask 0x3) and the label block
     * (mask 0x2) on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is still unconsumed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 21 is accepted; any other id returns false and changes nothing.
        if (21 == variableId) {
            setTransaction((com.dorvanex.ima.utsonmobile.transactionhistory.ui.transactions.model.TransactionStatus) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The transaction may be null. The order is: store the field, set the flag, notify observers
     * of property 21, then request a rebind.
     */
    @Override
    public void setTransaction(@Nullable com.dorvanex.ima.utsonmobile.transactionhistory.ui.transactions.model.TransactionStatus Transaction) {
        this.mTransaction = Transaction;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, so this never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the flags under the lock. A setTransaction call made during this pass
     * leaves its bit for the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorvanex.ima.utsonmobile.transactionhistory.ui.transactions.model.TransactionStatus transaction = mTransaction;
        java.lang.Float transactionBonusDebitAmt = null;
        int txnTypeAbbrevIndexOfDash = 0;
        boolean transactionProgressGe1 = false;
        boolean transactionProgressGe2 = false;
        boolean transactionProgressGe3 = false;
        boolean transactionProgressGe4 = false;
        boolean bonusAmountGt0 = false;
        boolean bonusDebitAmtGt0 = false;
        int transactionProgress = 0;
        float transactionBonusAmount = 0f;
        float transactionAmount = 0f;
        java.lang.Integer transactionProgressInteger = null;
        java.lang.Float transactionBonusAmountFloat = null;
        java.lang.Float transactionAmountFloat = null;
        java.lang.String transactionTxnTypeAbbrev = null;
        java.lang.String transactionTxnType = null;
        java.lang.String transactionTxnTimeProcess = null;
        java.lang.String transactionPaymentModeProcess = null;
        java.lang.String txnTypeAbbrevPrefix = null;
        java.lang.String debitCreditText = null;
        java.lang.String amountValueText = null;
        java.lang.String bonusAmountText = null;
        java.lang.String bonusDebitAmtText = null;
        java.lang.String bonusValueText = null;

        if ((dirtyFlags & 0x3L) != 0L) {



                if (transaction != null) {
                    // read transaction.txnTime
                    transactionTxnTimeProcess = transaction.getTxnTime();
                    // read transaction.progress
                    transactionProgressInteger = transaction.getProgress();
                    // read transaction.txnTypeAbbrev
                    transactionTxnTypeAbbrev = transaction.getTxnTypeAbbrev();
                    // read transaction.txnType
                    transactionTxnType = transaction.getTxnType();
                    // read transaction.paymentMode
                    transactionPaymentModeProcess = transaction.getPaymentMode();
                    // read transaction.bonusAmount
                    transactionBonusAmountFloat = transaction.getBonusAmount();
                    // read transaction.amount
                    transactionAmountFloat = transaction.getAmount();
                }


                // read safeUnbox(transaction.progress)
                transactionProgress = androidx.databinding.ViewDataBinding.safeUnbox(transactionProgressInteger);
                // read safeUnbox(transaction.bonusAmount)
                transactionBonusAmount = androidx.databinding.ViewDataBinding.safeUnbox(transactionBonusAmountFloat);
                // read safeUnbox(transaction.amount)
                transactionAmount = androidx.databinding.ViewDataBinding.safeUnbox(transactionAmountFloat);
                // indexOf runs only for a non-null abbreviation and gives -1 when it has no dash.
                if (transactionTxnTypeAbbrev != null) {
                    // read txnTypeAbbrev.indexOf('-')
                    txnTypeAbbrevIndexOfDash = transactionTxnTypeAbbrev.indexOf('-');
                }
                // read progress >= 3
                transactionProgressGe3 = (transactionProgress) >= (3);
                // read progress >= 2
                transactionProgressGe2 = (transactionProgress) >= (2);

                    // read progress >= 1
                    transactionProgressGe1 = (transactionProgress) >= (1);
                // read progress >= 4
                transactionProgressGe4 = (transactionProgress) >= (4);
                // read safeUnbox(transaction.bonusAmount) > 0f
                bonusAmountGt0 = (transactionBonusAmount) > (0f);

            // Chooses 0x20 for a positive bonus amount and 0x10 otherwise. Later blocks use these
            // bits to decide which bonus text to build.
            if((dirtyFlags & 0x3L) != 0) {
                if(bonusAmountGt0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // Keeps the text before the first dash, or the whole abbreviation when there is
                // none. For example, "DR - Wallet" gives "DR " and "CR" stays "CR".
                if (transactionTxnTypeAbbrev != null) {
                    // read txnTypeAbbrev.substring(0, txnTypeAbbrev.indexOf('-'))
                    txnTypeAbbrevPrefix = (txnTypeAbbrevIndexOfDash >= 0) ? (transactionTxnTypeAbbrev).substring(0, (txnTypeAbbrevIndexOfDash)) : transactionTxnTypeAbbrev;
                }


                // read '\u20b9' + String.valueOf(safeUnbox(transaction.amount))
                amountValueText = java.lang.String.valueOf('\u20b9') + java.lang.String.valueOf(transactionAmount);


                // Trimming removes the space left before the dash, so "DR " becomes "DR". A null
                // abbreviation leaves the text null.
                if (txnTypeAbbrevPrefix != null) {
                    // read txnTypeAbbrev.substring(0, txnTypeAbbrev.indexOf('-')).trim()
                    debitCreditText = (txnTypeAbbrevPrefix).trim();
                }
        }

        // Runs only when the bonus is positive, so the boxed Float is non-null here. A bonus of 10
        // gives "10.0".
        if ((dirtyFlags & 0x20L) != 0) {

                // read "" + transaction.bonusAmount
                bonusAmountText = "" + transactionBonusAmountFloat;
        }
        // The bonus debit amount is read only when the bonus amount is not positive. Its sign is
        // then recorded as 0x8 (positive) or 0x4.
        if ((dirtyFlags & 0x10L) != 0) {

                if (transaction != null) {
                    // read transaction.bonusDebitAmt
                    transactionBonusDebitAmt = transaction.getBonusDebitAmt();
                }


                // read safeUnbox(transaction.bonusDebitAmt) > 0f
                bonusDebitAmtGt0 = (androidx.databinding.ViewDataBinding.safeUnbox(transactionBonusDebitAmt)) > (0f);
            if((dirtyFlags & 0x10L) != 0) {
                if(bonusDebitAmtGt0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        if ((dirtyFlags & 0x10L) != 0) {

            // A debit of 5.0 gives "-5.0". A null, zero or negative debit gives "0".
            if (bonusDebitAmtGt0) {
                bonusDebitAmtText = "-" + transactionBonusDebitAmt;
            } else {
                bonusDebitAmtText = "0";
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            bonusValueText = "\u20b9" + (bonusAmountGt0 ? bonusAmountText : bonusDebitAmtText);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountValueTv, amountValueText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bonusValueTv, bonusValueText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.debitCreditTv, debitCreditText);
            // Circle n is marked when progress is at least n. The lines after circle n are marked
            // only at n+1, so with progress 2 the first circle, the first lines and the second
            // circle are marked, but the second lines are not.
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setDrawableOnProgress(this.firstCircleImv, transactionProgressGe1);
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setBackgroundOnProgress(this.firstLineBottom, transactionProgressGe2);
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setBackgroundOnProgress(this.firstLineTop, transactionProgressGe2);
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setBackgroundOnProgress(this.firstLineView, transactionProgressGe2);
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setDrawableOnProgress(this.fourthCircleImv, transactionProgressGe4);
            // setFinalStatus and setPaymentStatus receive the whole transaction, which may be
            // null, and decide the status texts from it.
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setFinalStatus(this.fourthTv, transaction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.payModeValueTv, transactionPaymentModeProcess);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkValueTv, transactionTxnType);
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setDrawableOnProgress(this.secondCircleImv, transactionProgressGe2);
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setBackgroundOnProgress(this.secondLineBottom, transactionProgressGe3);
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setBackgroundOnProgress(this.secondLineTop, transactionProgressGe3);
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setBackgroundOnProgress(this.secondLineView, transactionProgressGe3);
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setDrawableOnProgress(this.thirdCircleImv, transactionProgressGe3);
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setBackgroundOnProgress(this.thirdLineBottom, transactionProgressGe4);
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setBackgroundOnProgress(this.thirdLineTop, transactionProgressGe4);
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setBackgroundOnProgress(this.thirdLineView, transactionProgressGe4);
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setPaymentStatus(this.thirdTv, transaction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txnTimeValueTv, transactionTxnTimeProcess);
        }
        // The labels are written only on invalidateAll, not when a transaction changes. Each is
        // its string resource followed by " : ".
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bonusLabelTv, bonusLabelTv.getResources().getString(R.string.bonus) + java.lang.String.valueOf(' ') + java.lang.String.valueOf(':') + java.lang.String.valueOf(' '));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.payModeLabelTv, payModeLabelTv.getResources().getString(R.string.payment_mode) + java.lang.String.valueOf(' ') + java.lang.String.valueOf(':') + java.lang.String.valueOf(' '));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): transaction
        flag 1 (0x2L): null
        flag 2 (0x4L): safeUnbox(transaction.bonusDebitAmt) > 0f == false
        flag 3 (0x8L): safeUnbox(transaction.bonusDebitAmt) > 0f == true
        flag 4 (0x10L): safeUnbox(transaction.bonusAmount) > 0f == false
        flag 5 (0x20L): safeUnbox(transaction.bonusAmount) > 0f == true
    flag mapping end*/
}
