/*
 * Concrete e-pass item binding: it maps the eleven views of list_item_epass and, on each rebind,
 * copies four strings from PassBookingOutput into four text views. setPassOutput stores the
 * object, sets dirty bit 0x1, notifies property 9 and requests a rebind, while invalidateAll sets
 * bit 0x2 instead. executeBindings later takes and clears the bits under the object lock and
 * writes the texts if either bit is set. All access to mDirtyFlags is synchronized on this.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;

public class ListItemEpassBindingImpl extends ListItemEpassBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 10 are views found by id alone; slots 0 to 4, the root and the four text
        // views that receive values, are found by mapBindings through their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_show_ticket, 5);
        sViewsWithIds.put(R.id.sd, 6);
        sViewsWithIds.put(R.id.tv_source, 7);
        sViewsWithIds.put(R.id.tv_destination, 8);
        sViewsWithIds.put(R.id.ll_journey_date, 9);
        sViewsWithIds.put(R.id.tv_journey_date, 10);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ListItemEpassBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the slot array mapBindings fills, one more than the highest slot index
        // 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ListItemEpassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot to field mapping: 1 time slot, 2 e-pass number, 3 transaction time, 4 e-pass date,
        // 5 to 10 the id-only views.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (me.grantland.widget.AutofitTextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (me.grantland.widget.AutofitTextView) bindings[3]
            );
        // Clears the layout tags mapBindings used to find the bound slots, so these views' tags
        // are free again.
        this.ePassDate.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvEpassNumber.setTag(null);
        this.tvTimeSlot.setTag(null);
        this.tvTxnTime.setTag(null);
        // Stores this binding on the root so a later bind of the same view returns it instead of
        // mapping again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with flag 1; the 0x3 mask in executeBindings then
                // rewrites all four texts even if passOutput never changed.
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
        // variable id of passOutput
        if (9 == variableId) {
            setPassOutput((com.dorvanex.ima.utsonmobile.etoken.issueetoken.data.PassBookingOutput) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPassOutput(@Nullable com.dorvanex.ima.utsonmobile.etoken.issueetoken.data.PassBookingOutput PassOutput) {
        this.mPassOutput = PassOutput;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners registered on this binding learn property 9 changed, and requestRebind defers
        // the view writes to executeBindings instead of running them here.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under one lock, so a setter that runs during this pass sets a
        // fresh bit and causes another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String passOutputEpassDate = null;
        java.lang.String passOutputEpassNo = null;
        java.lang.String passOutputTimeSlot = null;
        java.lang.String passOutputTxnTime = null;
        com.dorvanex.ima.utsonmobile.etoken.issueetoken.data.PassBookingOutput passOutput = mPassOutput;

        if ((dirtyFlags & 0x3L) != 0) {



                // When passOutput is null all four strings stay null and each view is given null
                // text.
                if (passOutput != null) {
                    // read passOutput.epassDate
                    passOutputEpassDate = passOutput.getEpassDate();
                    // read passOutput.epassNo
                    passOutputEpassNo = passOutput.getEpassNo();
                    // read passOutput.timeSlot
                    passOutputTimeSlot = passOutput.getTimeSlot();
                    // read passOutput.txnTime
                    passOutputTxnTime = passOutput.getTxnTime();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ePassDate, passOutputEpassDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEpassNumber, passOutputEpassNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimeSlot, passOutputTimeSlot);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTxnTime, passOutputTxnTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): passOutput
        flag 1 (0x2L): null
    flag mapping end*/
}
