/*
 * Implements the list_item_bh binding. It finds the layout's views once, keeps two string
 * variables and turns them into the visibility of two views that have no id. The setters store a
 * value, set a dirty bit (0x1 for ticket type, 0x2 for the flag) and request a rebind;
 * invalidateAll sets 0x4, which both update paths treat as dirty. executeBindings takes the bits
 * and clears them in one step, works out the two visibilities and updates only the views whose
 * inputs changed. Every read and write of mDirtyFlags in these methods is inside
 * synchronized(this).
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;

public class ListItemBhBindingImpl extends ListItemBhBinding {

    /**
     * Null because this layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 to 2 are not listed,
        // because those views have no id and are found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imv_stamp, 3);
        sViewsWithIds.put(R.id.parentLinear, 4);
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
        sViewsWithIds.put(R.id.rl_booking_id, 22);
        sViewsWithIds.put(R.id.tv_booking_id, 23);
        sViewsWithIds.put(R.id.ll_journey_date, 24);
        sViewsWithIds.put(R.id.tv_journey_date_label, 25);
        sViewsWithIds.put(R.id.tv_journey_date, 26);
        sViewsWithIds.put(R.id.ll_paper_tkt_warnings, 27);
        sViewsWithIds.put(R.id.tv_paper_tkt_warnings, 28);
        sViewsWithIds.put(R.id.ll_book_ticket, 29);
        sViewsWithIds.put(R.id.layout_live, 30);
        sViewsWithIds.put(R.id.ll_next_train, 31);
        sViewsWithIds.put(R.id.llBookSupSurTicket, 32);
        sViewsWithIds.put(R.id.multiple_ad_sizes_view, 33);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Its visibility follows the ticket type: GONE for "S", "SM" and "SQ", VISIBLE for any other
     * value or null.
     */
    @NonNull
    private final android.view.View mboundView1;
    /**
     * Shown only when the flag is exactly "1".
     */
    @NonNull
    private final android.view.View mboundView2;

    public ListItemBhBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the slot count: slots 0 to 2 for the tag-found views plus slots 3 to 33 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ListItemBhBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange returns false.
        // Each cast takes the slot that sViewsWithIds gave that id; for example imvDestination
        // comes from slot 8, which is R.id.imv_destination.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[10]
            , (com.google.android.gms.ads.admanager.AdManagerAdView) bindings[33]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the binding tags that were used to find these views during mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Leaves the 0x4 bit set so that the first binding pass applies both visibilities, even if
        // no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x4 alone meets both masks 0x5 and 0x6, so no
                // earlier bit needs to be kept.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from a setter or invalidateAll until the next executeBindings resets the bits to 0.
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
        // The setters pass the same ids to notifyPropertyChanged. Any other id returns false. A
        // non-String value for a matching id throws ClassCastException at the cast.
        if (15 == variableId) {
            setTicketType((String) variable);
        }
        else if (6 == variableId) {
            setAllowSfFlag((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTicketType(@Nullable String TicketType) {
        // The value is stored outside the lock; only the dirty-bit update is synchronized.
        this.mTicketType = TicketType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners first, then requests a rebind. The rebind runs later, not
        // inside this call.
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setAllowSfFlag(@Nullable String AllowSfFlag) {
        this.mAllowSfFlag = AllowSfFlag;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Same order as setTicketType, but with bit 0x2 and its own property id.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Because the bits are taken and cleared under the lock, a setter that runs during this
        // pass leaves its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ticketType = mTicketType;
        java.lang.String allowSfFlag = mAllowSfFlag;
        boolean isTketTypeS = false;
        int viewVisibility2 = 0;
        boolean isTketTypeSQ = false;
        int viewVisibility3 = 0;
        boolean isAllowSfFlagEqualsStringValueOf1 = false;
        boolean isTketTypeSM = false;

        // 0x5 combines the ticket-type bit 0x1 with the invalidate bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {



                if (ticketType != null) {
                    // read ticket_type.equals("S")
                    isTketTypeS = ticketType.equals("S");
                }
            if((dirtyFlags & 0x5L) != 0) {
                // Bits 0x8 to 0x400 exist only in this local copy. They record which branch each
                // test took, so later steps know whether to run the next comparison.
                if(isTketTypeS) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // 0x6 combines the flag bit 0x2 with the invalidate bit 0x4.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null flag stays false and leads to GONE. Only the exact string "1" gives
                // VISIBLE, so "01" or " 1" hide the view.
                if (allowSfFlag != null) {
                    // read allow_sf_flag.equals(String.valueOf('1'))
                    isAllowSfFlagEqualsStringValueOf1 = allowSfFlag.equals(String.valueOf('1'));
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(isAllowSfFlagEqualsStringValueOf1) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // read allow_sf_flag.equals(String.valueOf('1')) ? View.VISIBLE : View.GONE
                viewVisibility3 = (isAllowSfFlagEqualsStringValueOf1) ? View.VISIBLE : View.GONE;
        }
            // read ticket_type.equals("SM")
            isTketTypeSM = ((dirtyFlags & 0x80L) != 0) && (ticketType != null ? ticketType.equals("SM") : false);
        // The SM comparison just above runs only when bit 0x80 (not "S") is set. This step then
        // forces the result true for "S", so isTketTypeSM means "S" or "SM".
        if ((dirtyFlags & 0x5L) != 0) {



                if (isTketTypeS) {
                    isTketTypeSM = true;
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(isTketTypeSM) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
            // read ticket_type.equals("SQ")
            isTketTypeSQ = ((dirtyFlags & 0x20L) != 0) && (ticketType != null ? ticketType.equals("SQ") : false);
        // In the same way, isTketTypeSQ comes to mean "S", "SM" or "SQ". Trace for "SQ": it is not
        // "S", so 0x80 is set; it is not "SM", so 0x20 is set; the SQ test then passes, giving
        // GONE. For "M" or null every test fails and the view stays VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {



                if (isTketTypeSM) {
                    isTketTypeSQ = true;
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(isTketTypeSQ) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read isTketTypeSQ ? View.GONE : View.VISIBLE
                viewVisibility2 = (isTketTypeSQ) ? View.GONE : View.VISIBLE;
        }


        // Each view is updated only when its own inputs changed, so setting only the flag leaves
        // mboundView1 untouched.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView1.setVisibility(viewVisibility2);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView2.setVisibility(viewVisibility3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
