/*
 * Shows one AllowedSSTickets entry in a ticket list item whose root is a NestedScrollView. The
 * constructor collects 28 view slots from the root and hands them to the superclass. It clears the
 * tags on the views that take values, then calls invalidateAll so the first pass fills everything.
 * setSsTicket stores the ticket, sets dirty bit 0x1 and asks for a rebind. executeBindings later
 * takes and clears the dirty bits, builds the display strings and the stamp drawable, and writes
 * them into the views. Every read and write of mDirtyFlags after construction happens inside
 * synchronized(this).
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;

public class ListItemSuperfastSurchargeBindingImpl extends ListItemSuperfastSurchargeBinding {

    /**
     * Stays null: the constructor passes no included layouts to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id here gets a fixed slot from 12 to 27 in the array that mapBindings fills. The
        // private constructor reads those slots by the same numbers, so the two must stay in step.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.parentLinear, 12);
        sViewsWithIds.put(R.id.imv_destination, 13);
        sViewsWithIds.put(R.id.ll_via, 14);
        sViewsWithIds.put(R.id.tv_via_label, 15);
        sViewsWithIds.put(R.id.tv_adult_label, 16);
        sViewsWithIds.put(R.id.rl_booking_date, 17);
        sViewsWithIds.put(R.id.tv_booking_date_label, 18);
        sViewsWithIds.put(R.id.rl_booking_id, 19);
        sViewsWithIds.put(R.id.distanceLabelTv, 20);
        sViewsWithIds.put(R.id.ll_journey_date, 21);
        sViewsWithIds.put(R.id.tv_journey_date_label, 22);
        sViewsWithIds.put(R.id.tv_journey_date, 23);
        sViewsWithIds.put(R.id.ll_book_ticket, 24);
        sViewsWithIds.put(R.id.layout_live, 25);
        sViewsWithIds.put(R.id.ll_next_train, 26);
        sViewsWithIds.put(R.id.multiple_ad_sizes_view, 27);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ListItemSuperfastSurchargeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the size of the bindings array, slots 0 to 27; it must cover the highest slot used
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the view type the superclass expects. The order of the arguments must
     * match the superclass constructor's parameter order, not the slot numbers.
     */
    private ListItemSuperfastSurchargeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[14]
            , (com.google.android.gms.ads.admanager.AdManagerAdView) bindings[27]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            );
        // Only the views that get values in executeBindings, plus the root, have their tags
        // cleared here.
        this.distanceValueTv.setTag(null);
        this.imvStamp.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAdultValue.setTag(null);
        this.tvClassValue.setTag(null);
        this.tvDateValue.setTag(null);
        this.tvDestination.setTag(null);
        this.tvFareValue.setTag(null);
        this.tvSource.setTag(null);
        this.tvTicketTypeValue.setTag(null);
        this.tvTrainTypeValue.setTag(null);
        this.tvViaValue.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, which falls inside the 0x3 mask, so the first pass writes every view even
        // before a ticket is set.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2 instead of ORing it in. Since every view write checks 0x3,
     * this still forces a full rewrite.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit, from a setter or from invalidateAll, is still unconsumed.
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

    /**
     * Only variable id 12 is accepted, and it goes through setSsTicket. Any other id returns false
     * and leaves the state unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setSsTicket((com.dorvanex.ima.utsonmobile.superfastsurcharge.model.AllowedSSTickets) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The ticket may be null; executeBindings then shows default values.
     */
    @Override
    public void setSsTicket(@Nullable com.dorvanex.ima.utsonmobile.superfastsurcharge.model.AllowedSSTickets Ssticket) {
        this.mSsTicket = Ssticket;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked (the local field count passed up is 0), so field changes
     * never trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the flags under the lock. A setter that runs during this pass therefore
     * leaves its bit for the next pass instead of losing it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorvanex.ima.utsonmobile.superfastsurcharge.model.AllowedSSTickets ssTicket = mSsTicket;
        java.lang.String tvAdultValueTextViewProcess = null;
        java.lang.String trainTypeProcess = null;
        java.lang.String destinationProcess = null;
        java.lang.String viaProcess = null;
        java.lang.String classCodeProcess = null;
        java.lang.String fareTextProcess = null;
        java.lang.String txnTimeProcess = null;
        java.lang.String distanceTextProcess = null;
        java.lang.String sourceProcess = null;
        int bookingModeProcess = 0;
        int passenger = 0;
        int distance = 0;
        double fare = 0.0;
        boolean isPaperTicket = false;
        android.graphics.drawable.Drawable stampDrawable = null;

        if ((dirtyFlags & 0x3L) != 0L) {



                // With a null ticket the defaults remain: passenger 0 gives "0", distance 0 gives
                // "0 km", fare 0.0 gives "0.0/-", and booking mode 0 picks the paperless stamp.
                if (ssTicket != null) {
                    trainTypeProcess = ssTicket.getTrainType();
                    destinationProcess = ssTicket.getDestination();
                    viaProcess = ssTicket.getVia();
                    fare = ssTicket.getFare();
                    classCodeProcess = ssTicket.getClassCode();
                    passenger = ssTicket.getPassenger();
                    bookingModeProcess = ssTicket.getBookingMode();
                    txnTimeProcess = ssTicket.getTxnTime();
                    distance = ssTicket.getDistance();
                    sourceProcess = ssTicket.getSource();
                }


                // booking mode 1 is a paper ticket
                isPaperTicket = bookingModeProcess == 1;
                // String concatenation of the int, for example 3 passengers gives "3".
                tvAdultValueTextViewProcess = "" + passenger;
                // For example, a distance of 120 gives "120 km".
                distanceTextProcess = (distance) + (" km");
                // The double is concatenated as is, so a fare of 45.0 gives "45.0/-", with no
                // rounding or currency format.
                fareTextProcess = (fare) + ("/-");

            // Records the chosen stamp branch as 0x8 (paper) or 0x4 (paperless). Nothing later in
            // this method reads these bits.
            if((dirtyFlags & 0x3L) != 0) {
                if(isPaperTicket) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // The drawable is resolved through AppCompatResources with imvStamp's own context.
                stampDrawable = isPaperTicket ? androidx.appcompat.content.res.AppCompatResources.getDrawable(imvStamp.getContext(), R.drawable.paper_stamp_uts) : androidx.appcompat.content.res.AppCompatResources.getDrawable(imvStamp.getContext(), R.drawable.paperless_stamp_uts);
        }
        // All view writes share the 0x3 mask, so either a new ticket or invalidateAll rewrites
        // every bound view together.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distanceValueTv, distanceTextProcess);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imvStamp, stampDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAdultValue, tvAdultValueTextViewProcess);
            // Class code, station names and train type are passed as raw values to the
            // BindingAdaptersKt helpers, which set the text. setTicketType receives the whole
            // ticket, which may be null.
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setCodeToNameClassCode(this.tvClassValue, classCodeProcess);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDateValue, txnTimeProcess);
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setStationName(this.tvDestination, destinationProcess);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFareValue, fareTextProcess);
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setStationName(this.tvSource, sourceProcess);
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setTicketType(this.tvTicketTypeValue, ssTicket);
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setCodeToNameTrainType(this.tvTrainTypeValue, trainTypeProcess);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvViaValue, viaProcess);

        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ssTicket
        flag 1 (0x2L): null
        flag 2 (0x4L): ssTicket.bookingMode == 1 ? paper_stamp_uts : paperless_stamp_uts == false
        flag 3 (0x8L): ssTicket.bookingMode == 1 ? paper_stamp_uts : paperless_stamp_uts == true
    flag mapping end*/
}
