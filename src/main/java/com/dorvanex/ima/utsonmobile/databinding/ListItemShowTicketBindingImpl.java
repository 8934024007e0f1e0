/*
 * Binds one booked-ticket list item whose root is a NestedScrollView with 31 view slots. Its one
 * data-driven view is the transfer-ticket layout. Two dirty flags track changes: 0x1 for the
 * showTransferTicket variable and 0x2 for a full invalidation. Setting the variable through
 * setVariable or setShowTransferTicket marks 0x1 and requests a rebind. executeBindings snapshots
 * and clears the flags under the lock, then updates that layout's visibility when either flag was
 * set.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;

/**
 * One stored ticket of the booked-ticket list. The only expression shows the transfer option
 * when showTransferTicket is true; the adapter fills the other views itself.
 */
public class ListItemShowTicketBindingImpl extends ListItemShowTicketBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 and 1 are not listed. Slot 0 is the root. Slot 1 is the transfer-ticket layout,
        // which the constructor casts to LinearLayout and whose tag it clears; because it has an
        // expression, it is found by its binding tag rather than its id.
        sViewsWithIds.put(R.id.parentLinear, 2);
        sViewsWithIds.put(R.id.rl_show_ticket, 3);
        sViewsWithIds.put(R.id.imv_stamp, 4);
        sViewsWithIds.put(R.id.tv_ticket_type_value, 5);
        sViewsWithIds.put(R.id.tv_fare_value, 6);
        sViewsWithIds.put(R.id.tv_source, 7);
        sViewsWithIds.put(R.id.imv_destination, 8);
        sViewsWithIds.put(R.id.tv_destination, 9);
        sViewsWithIds.put(R.id.ll_via, 10);
        sViewsWithIds.put(R.id.tv_via_label, 11);
        sViewsWithIds.put(R.id.tv_via_value, 12);
        sViewsWithIds.put(R.id.tv_adult_label, 13);
        sViewsWithIds.put(R.id.tv_adult_value, 14);
        sViewsWithIds.put(R.id.ll_child, 15);
        sViewsWithIds.put(R.id.tv_child_value, 16);
        sViewsWithIds.put(R.id.tv_class_value, 17);
        sViewsWithIds.put(R.id.tv_train_type_value, 18);
        sViewsWithIds.put(R.id.rl_booking_date, 19);
        sViewsWithIds.put(R.id.tv_booking_date_label, 20);
        sViewsWithIds.put(R.id.tv_date_value, 21);
        sViewsWithIds.put(R.id.rl_uts_number, 22);
        sViewsWithIds.put(R.id.tv_uts_number_value, 23);
        sViewsWithIds.put(R.id.ll_journey_date, 24);
        sViewsWithIds.put(R.id.tv_journey_date_label, 25);
        sViewsWithIds.put(R.id.tv_journey_date, 26);
        sViewsWithIds.put(R.id.ll_view_ticket, 27);
        sViewsWithIds.put(R.id.ll_next_train, 28);
        sViewsWithIds.put(R.id.layout_live, 29);
        sViewsWithIds.put(R.id.multiple_ad_sizes_view, 30);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ListItemShowTicketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirty-one slots: the root, the tagged transfer layout and the 29 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ListItemShowTicketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not the slot order.
        // Swapping two arguments of the same type would still compile but would attach fields to
        // the wrong views.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[27]
            , (com.google.android.gms.ads.admanager.AdManagerAdView) bindings[30]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the binding markers on the two views the binding itself handles: the transfer
        // layout and the root.
        this.llTransferTicket.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all flag. executeBindings tests the mask 0x3, so this flag
                // alone still causes the visibility to be rebound.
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
        // 11 is the id of the showTransferTicket variable. Any other id is reported as not set.
        if (11 == variableId) {
            // A cast to Boolean; a value of any other type throws ClassCastException here.
            setShowTransferTicket((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShowTransferTicket(@Nullable java.lang.Boolean ShowTransferTicket) {
        // The field is written before the flag is set, so a rebind that sees flag 0x1 also sees
        // the new value.
        this.mShowTransferTicket = ShowTransferTicket;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 11 and then schedules a rebind. The view changes only
        // when executeBindings runs, not here.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared in one locked step, so a set that arrives during the
            // rebind marks a new flag and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showTransferTicket = mShowTransferTicket;

        // Example: setShowTransferTicket(true) sets 0x1, and 0x1 & 0x3 is non-zero, so the
        // layout's visibility is updated. After the flags are cleared, a rebind with no new set
        // skips this call.
        if ((dirtyFlags & 0x3L) != 0) {
            // android:viewVisibility="@{showTransferTicket}": null hides the option like false.
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setVisibility(this.llTransferTicket, showTransferTicket);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showTransferTicket
        flag 1 (0x2L): null
    flag mapping end*/
}
