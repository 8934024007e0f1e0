/*
 * Implements the pass renewal row binding. Views that carry binding expressions are found through
 * tags into slots 0 to 10. Views with only an id are listed in sViewsWithIds for slots 11 to 20,
 * and the constructor casts the slots to the base class's typed fields. setTickets stores the
 * ValidateRenew, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings snapshots and clears the bits, fills the ticket texts when either bit is set,
 * and writes the two fixed labels only when 0x2 is set.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;

public class ListItemPassRenewBindingImpl extends ListItemPassRenewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids of views that have no binding expression, each paired with its slot in the bindings
        // array; slots 0 to 10 are taken by tagged, bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutCv, 11);
        sViewsWithIds.put(R.id.rl_show_ticket, 12);
        sViewsWithIds.put(R.id.parentLinear, 13);
        sViewsWithIds.put(R.id.imv_destination, 14);
        sViewsWithIds.put(R.id.ll_via, 15);
        sViewsWithIds.put(R.id.tv_via_label, 16);
        sViewsWithIds.put(R.id.ll_journey_date, 17);
        sViewsWithIds.put(R.id.tv_journey_date_label, 18);
        sViewsWithIds.put(R.id.tv_journey_date, 19);
        sViewsWithIds.put(R.id.multiple_ad_sizes_view, 20);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public ListItemPassRenewBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the eleven bound views (0 to 10) plus the ten id-only views (11 to 20)
        // registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ListItemPassRenewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order; for example
        // imvDestination comes from slot 14 and tvViaValue from slot 4.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (com.google.android.gms.ads.admanager.AdManagerAdView) bindings[20]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            );
        // Slots 0 and 7 to 10 have bindings but no public field, so they are kept privately here.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Only the bound views have their tags cleared; the id-only views are left as they are.
        this.tvClassValue.setTag(null);
        this.tvDestination.setTag(null);
        this.tvSource.setTag(null);
        this.tvTicketTypeValue.setTag(null);
        this.tvUtsNumberValue.setTag(null);
        this.tvViaValue.setTag(null);
        setRootTag(root);
        // Sets 0x2, so the first pass both fills the ticket texts and writes the labels.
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
        // Accepts only id 16, the id notified in setTickets; other ids return false so a caller
        // can tell the variable was not taken.
        if (16 == variableId) {
            setTickets((com.dorvanex.ima.utsonmobile.seasonbooking.model.seasonrenew.ValidateRenew) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTickets(@Nullable com.dorvanex.ima.utsonmobile.seasonbooking.model.seasonrenew.ValidateRenew Tickets) {
        this.mTickets = Tickets;
        synchronized(this) {
            // OR-ing 0x1 leaves a pending 0x2 in place, so the first bind still writes the labels
            // even if tickets are set before it runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ticketsOldValidUpto = null;
        java.lang.String ticketsClassCode = null;
        java.lang.String ticketsUtsNumber = null;
        java.lang.String ticketsTktType = null;
        com.dorvanex.ima.utsonmobile.seasonbooking.model.seasonrenew.ValidateRenew tickets = mTickets;
        java.lang.String ticketsOldValidFrom = null;
        java.lang.String ticketsVia = null;

        // Mask 0x3 reads the ticket fields after either a data change or a full invalidation; with
        // null tickets every string stays null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (tickets != null) {
                    // read tickets.oldValidUpto
                    ticketsOldValidUpto = tickets.getOldValidUpto();
                    // read tickets.classCode
                    ticketsClassCode = tickets.getClassCode();
                    // read tickets.utsNumber
                    ticketsUtsNumber = tickets.getUtsNumber();
                    // read tickets.tktType
                    ticketsTktType = tickets.getTktType();
                    // read tickets.oldValidFrom
                    ticketsOldValidFrom = tickets.getOldValidFrom();
                    // read tickets.via
                    ticketsVia = tickets.getVia();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, ticketsOldValidUpto);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, ticketsOldValidFrom);
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setTicketClass(this.tvClassValue, ticketsClassCode);
            // These two adapters get the whole ValidateRenew, possibly null, rather than a single
            // field.
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setDestinationStationNames(this.tvDestination, tickets);
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setSourceStationNames(this.tvSource, tickets);
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setPassDuration(this.tvTicketTypeValue, ticketsTktType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUtsNumberValue, ticketsUtsNumber);
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setVia(this.tvViaValue, ticketsVia);
        }
        // The labels depend on no variable, so they are rewritten only after invalidateAll. With
        // flags 0x1 alone, 0x1 & 0x2 is zero and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            // Each label is its string resource followed by a colon, built from the view's own
            // resources.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, this.mboundView7.getResources().getString(R.string.valid_from) + String.valueOf(':'));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, this.mboundView9.getResources().getString(R.string.valid_up_to) + String.valueOf(':'));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tickets
        flag 1 (0x2L): null
    flag mapping end*/
}
