/*
 * Binds one passbook entry (a PassBook model) to a scrolling row of text views. setPassBook stores
 * the model and marks it dirty. requestRebind schedules work, and executeBindings later reads the
 * model, formats the amounts as rupee strings and writes them into the views. The long bit mask
 * mDirtyFlags is shared between the setters and executeBindings under the object's lock. Bit 0x1
 * means the model changed, 0x2 means a full rebind, and 0x4 or 0x8 are set only inside
 * executeBindings to choose between the credit and debit amount text. The constructor must end
 * with invalidateAll so the first bind also writes the label text that only a full rebind sets.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;

public class ListItemPassbookBindingImpl extends ListItemPassbookBinding  {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the resource ids of views that have an id but no binding expression to their slots
        // in the bindings array; these four land in slots 12 to 15, after the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.amountLabelTv, 12);
        sViewsWithIds.put(R.id.txnTimeLabelTv, 13);
        sViewsWithIds.put(R.id.creditTimeLabelTv, 14);
        sViewsWithIds.put(R.id.remarkLabelTv, 15);
    }
    /**
     * Root of the row, taken from slot 0 and held here because the base class receives only the
     * TextView children.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ListItemPassbookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills a 16-slot array (indices 0 to 15) with the
        // views, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ListItemPassbookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes local field count 0, so no observable fields are tracked. Each slot is cast to
        // TextView in the order the base class constructor takes them.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags that mapBindings used to locate the bound views.
        this.amountValueTv.setTag(null);
        this.balanceLabelTv.setTag(null);
        this.balanceValueTv.setTag(null);
        this.bonusLabelTv.setTag(null);
        this.bonusValueTv.setTag(null);
        this.creditTimeValueTv.setTag(null);
        this.debitCreditTv.setTag(null);
        this.debitTimeLabelTv.setTag(null);
        this.debitTimeValueTv.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.remarkValueTv.setTag(null);
        this.txnTimeValueTv.setTag(null);
        // Links the root view back to this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Queues the first bind; without it the views stay empty until setPassBook is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
        if (8 == variableId) {
            setPassBook((com.dorvanex.ima.utsonmobile.transactionhistory.ui.passbook.model.PassBook) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPassBook(@Nullable com.dorvanex.ima.utsonmobile.transactionhistory.ui.passbook.model.PassBook PassBook) {
        this.mPassBook = PassBook;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 8 changed before the rebind is scheduled.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock and the copy is used from here on, so a
        // setter called during binding marks a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String passBookDebitAmount = null;
        java.lang.String stringValueOfPassBookDebitTxnTypeIntCharC68 = null;
        java.lang.String stringValueOfPassBookBalanceFloat = null;
        java.lang.String passBookTxnAbbrev1 = null;
        com.dorvanex.ima.utsonmobile.transactionhistory.ui.passbook.model.PassBook passBook = mPassBook;
        java.lang.String passBookTxnType = null;
        java.lang.String stringValueOfPassBookCreditAmount = null;
        java.lang.String stringValueOfPassBookCreditTxnTypeIntCharC43 = null;
        java.lang.String passBookCreditTime = null;
        java.lang.String passBookDebitTime = null;
        boolean passBookTxnAbbrevStringValueOfPassBookTxnAbbrevCharacterD = false;
        java.lang.Float passBookBonusAmount = null;
        float passBookBonusAmountUnboxedpassBookBonusAmount = 0;
        java.lang.String stringValueOfPassBookBonusAmountUnboxedpassBookBonusAmountF = null;
        java.lang.Float passBookBalance = null;
        float passBookBalanceUnboxedpassBookBalance = 0;
        java.lang.String passBookTxnTime = null;
        java.lang.String rupeeDebitString = null;
        java.lang.String rupeeCreditString = null;
        java.lang.String rupeeDebitStringDebitAmountString = null;

        // Bit 0x1 or 0x2 is set, so every model field is read again; with a null passBook the
        // locals stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                // Null bonus and balance values are turned into 0f by safeUnbox further down, so
                // they display as "₹0.0".
                if (passBook != null) {
                    // read passBook.txnType
                    passBookTxnType = passBook.getTxnType();
                    // read passBook.creditTime
                    passBookCreditTime = passBook.getCreditTime();
                    // read passBook.bonusAmount
                    passBookBonusAmount = passBook.getBonusAmount();
                    // read passBook.txnAbbrev
                    passBookTxnAbbrev1 = passBook.getTxnAbbrev();
                    // read passBook.balance
                    passBookBalance = passBook.getBalance();
                    // read passBook.debitTime
                    passBookDebitTime = passBook.getDebitTime();
                    // read passBook.txnTime
                    passBookTxnTime = passBook.getTxnTime();
                }


                // read safeUnbox(passBook.bonusAmount)
                passBookBonusAmountUnboxedpassBookBonusAmount = androidx.databinding.ViewDataBinding.safeUnbox(passBookBonusAmount);
                // read safeUnbox(passBook.balance)
                passBookBalanceUnboxedpassBookBalance = androidx.databinding.ViewDataBinding.safeUnbox(passBookBalance);


                // read passBook.txnAbbrev.equals(String.valueOf('D'))
                if (passBookTxnAbbrev1 != null) {
                    // Only an exact "D" selects the debit text; null, "C" or a lowercase "d" all
                    // fall through to credit.
                    passBookTxnAbbrevStringValueOfPassBookTxnAbbrevCharacterD = passBookTxnAbbrev1.equals(java.lang.String.valueOf('D'));
                }
            // Records the choice in the local copy of the mask, 0x8 for debit and 0x4 for credit,
            // so only one of the two blocks below builds its string.
            if((dirtyFlags & 0x3L) != 0) {
                if(passBookTxnAbbrevStringValueOfPassBookTxnAbbrevCharacterD) {
                        dirtyFlags |= 0x8L;

                }
                else {
                        dirtyFlags |= 0x4L;

                }
            }


                // read String.valueOf(passBook.bonusAmount)
                stringValueOfPassBookBonusAmountUnboxedpassBookBonusAmountF = java.lang.String.valueOf(passBookBonusAmountUnboxedpassBookBonusAmount);
                // read String.valueOf(passBook.balance)
                stringValueOfPassBookBalanceFloat = java.lang.String.valueOf(passBookBalanceUnboxedpassBookBalance);

                // read "₹"+(passBook.bonusAmount)
                stringValueOfPassBookBonusAmountUnboxedpassBookBonusAmountF = ("₹") + (stringValueOfPassBookBonusAmountUnboxedpassBookBonusAmountF);
                // read "₹"+(passBook.balance)
                stringValueOfPassBookBalanceFloat = ("₹") + (stringValueOfPassBookBalanceFloat);
        }
        // Debit text is "-" + "₹" + the unboxed debit amount. For example, a debitAmount of 50f
        // gives "-₹50.0", and a null amount gives "-₹0.0".
        if ((dirtyFlags & 0x8L) != 0) {


                // read String.valueOf(ViewDataBinding.safeUnbox(passBook.debitAmount))
                passBookDebitAmount = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(passBook != null ? passBook.getDebitAmount(): null));
                // read String.valueOf('-')
                stringValueOfPassBookDebitTxnTypeIntCharC68 = java.lang.String.valueOf('-');

                // read (String.valueOf('-')) + (String.valueOf('₹'))
                rupeeDebitString = (stringValueOfPassBookDebitTxnTypeIntCharC68) + (java.lang.String.valueOf('₹'));
                // read ((String.valueOf('-')) + (String.valueOf('₹'))) + (String.valueOf(ViewDataBinding.safeUnbox(passBook.debitAmount)))
                rupeeDebitStringDebitAmountString = (rupeeDebitString) + (passBookDebitAmount);
        }
        // Credit text is built the same way with "+", so a creditAmount of 120.5f gives "+₹120.5".
        // The result goes into passBookTxnAbbrev1, whose abbreviation is no longer read once the
        // boolean is set.
        if ((dirtyFlags & 0x4L) != 0) {


                // read String.valueOf(ViewDataBinding.safeUnbox(passBook.creditAmount))
                stringValueOfPassBookCreditAmount = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(passBook != null ? passBook.getCreditAmount(): null));
                // read String.valueOf('+')
                stringValueOfPassBookCreditTxnTypeIntCharC43 = java.lang.String.valueOf('+');

                // read (String.valueOf('+')) + (String.valueOf('₹'))
                rupeeCreditString = (stringValueOfPassBookCreditTxnTypeIntCharC43) + (java.lang.String.valueOf('₹'));
                // read ((String.valueOf('+')) + (String.valueOf('₹'))) + (String.valueOf(ViewDataBinding.safeUnbox(passBook.creditAmount)))
                passBookTxnAbbrev1 = (rupeeCreditString) + (stringValueOfPassBookCreditAmount);
        }
        // Picks between the two strings using the boolean that chose 0x8 or 0x4. The string for
        // the branch not taken is still null but is never selected.
        if ((dirtyFlags & 0x3L) != 0) {

                // read ((passBook.txnAbbrev.equals(String.valueOf('D'))) ? ("-"+"₹"+String.valueOf(ViewDataBinding.safeUnbox(passBook.debitAmount))) : ("+"+"₹"+String.valueOf(ViewDataBinding.safeUnbox(passBook.creditAmount))))
                passBookDebitAmount = ((passBookTxnAbbrevStringValueOfPassBookTxnAbbrevCharacterD) ? (rupeeDebitStringDebitAmountString) : (passBookTxnAbbrev1));
        }
        // Writes the model-derived text. The adapter's setText leaves a view alone when its text
        // is unchanged.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountValueTv, passBookDebitAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balanceValueTv, stringValueOfPassBookBalanceFloat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bonusValueTv, stringValueOfPassBookBonusAmountUnboxedpassBookBonusAmountF);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.creditTimeValueTv, passBookCreditTime);
            // Receives the whole model, which may be null, rather than a prepared string.
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setupCreditDebit(this.debitCreditTv, passBook);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.debitTimeValueTv, passBookDebitTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkValueTv, passBookTxnType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txnTimeValueTv, passBookTxnTime);
        }
        // Bit 0x2 comes only from invalidateAll, so the labels are written on the first bind and
        // on full rebinds, not on every model change.
        if ((dirtyFlags & 0x2L) != 0) {

            // Each label becomes its resource string followed by " : ", so a string "X" is shown
            // as "X : ".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balanceLabelTv, (balanceLabelTv.getResources().getString(R.string.balance_label)) + (java.lang.String.valueOf(' ')) + (java.lang.String.valueOf(':')) + (java.lang.String.valueOf(' ')));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bonusLabelTv, (bonusLabelTv.getResources().getString(R.string.bonus)) + (java.lang.String.valueOf(' ')) + (java.lang.String.valueOf(':')) + (java.lang.String.valueOf(' ')));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.debitTimeLabelTv, (debitTimeLabelTv.getResources().getString(R.string.debit_time)) + (java.lang.String.valueOf(' ')) + (java.lang.String.valueOf(':')) + (java.lang.String.valueOf(' ')));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
