/*
 * Implements the ticket screen binding: it locates every view of the layout once, exposes them
 * through the parent's fields, and keeps the surcharge text view in step with the bound Ticket. A
 * static table maps view ids to slots in an 80-entry array that mapBindings fills from the view
 * tree. The private constructor hands those slots by position to the parent constructor. Setters
 * and the binding pass share the mDirtyFlags bits, guarded by synchronized(this). setTicket raises
 * 0x1 and invalidateAll sets 0x2, while executeBindings reads and clears the flags, updates
 * tvSupSur, then runs any inflated header or footer stub bindings.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.gettersetters.Ticket;
import com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt;

public class ActivityStInfoQrcodeBindingImpl extends ActivityStInfoQrcodeBinding  {

    /**
     * No include layouts are bound, so mapBindings gets null for the included-layout table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slot indexes in the bindings array. Slots 0 and 1 are absent because they
     * hold the root RelativeLayout and tvSupSur. Those are the two views whose tags the
     * constructor clears, and mapBindings finds them by tag rather than by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 2 feeds vsHeader and slot 3 feeds vsFooter; the constructor wraps each ViewStub in
        // a new ViewStubProxy instead of passing it directly.
        sViewsWithIds.put(R.id.vsHeader, 2);
        sViewsWithIds.put(R.id.vsFooter, 3);
        sViewsWithIds.put(R.id.ti_bc_ll_01, 4);
        sViewsWithIds.put(R.id.textViewWaterMark, 5);
        sViewsWithIds.put(R.id.ti_bc_exit, 6);
        sViewsWithIds.put(R.id.ti_bc_barcode, 7);
        sViewsWithIds.put(R.id.button_next_trains, 8);
        sViewsWithIds.put(R.id.ll1, 9);
        sViewsWithIds.put(R.id.ti_bc_duration_top, 10);
        sViewsWithIds.put(R.id.view1, 11);
        sViewsWithIds.put(R.id.ll10, 12);
        sViewsWithIds.put(R.id.ti_bc_tkttype, 13);
        sViewsWithIds.put(R.id.ti_bc_date, 14);
        sViewsWithIds.put(R.id.ll11, 15);
        sViewsWithIds.put(R.id.ti_bc_fare, 16);
        sViewsWithIds.put(R.id.ti_bc_fareData, 17);
        sViewsWithIds.put(R.id.ti_bc_mobno, 18);
        sViewsWithIds.put(R.id.ti_bc_utsno, 19);
        sViewsWithIds.put(R.id.ti_bc_utsnoData, 20);
        sViewsWithIds.put(R.id.ti_bc_duration, 21);
        sViewsWithIds.put(R.id.ti_idno, 22);
        sViewsWithIds.put(R.id.ti_idnoData, 23);
        sViewsWithIds.put(R.id.pass, 24);
        sViewsWithIds.put(R.id.ti_name, 25);
        sViewsWithIds.put(R.id.ti_age, 26);
        sViewsWithIds.put(R.id.ti_ageData, 27);
        sViewsWithIds.put(R.id.View01, 28);
        sViewsWithIds.put(R.id.linearLayout1, 29);
        sViewsWithIds.put(R.id.source_icon, 30);
        sViewsWithIds.put(R.id.ti_bc_Src_Stn, 31);
        sViewsWithIds.put(R.id.linearLayout2, 32);
        sViewsWithIds.put(R.id.destination_icon, 33);
        sViewsWithIds.put(R.id.ti_bc_Dstn_Stn, 34);
        sViewsWithIds.put(R.id.linearLayout13, 35);
        sViewsWithIds.put(R.id.ti_class, 36);
        sViewsWithIds.put(R.id.ti_classData, 37);
        sViewsWithIds.put(R.id.trainTypeLabelTv, 38);
        sViewsWithIds.put(R.id.ti_trainTypeData, 39);
        sViewsWithIds.put(R.id.view3, 40);
        sViewsWithIds.put(R.id.linearLayout4, 41);
        sViewsWithIds.put(R.id.via_icon, 42);
        sViewsWithIds.put(R.id.ti_bc_Via, 43);
        sViewsWithIds.put(R.id.linearLayout5, 44);
        sViewsWithIds.put(R.id.gst_layout_ircode, 45);
        sViewsWithIds.put(R.id.ll_gst, 46);
        sViewsWithIds.put(R.id.gst_heading_text, 47);
        sViewsWithIds.put(R.id.gst_service_code, 48);
        sViewsWithIds.put(R.id.gst_cgst, 49);
        sViewsWithIds.put(R.id.gst_tgst, 50);
        sViewsWithIds.put(R.id.gst_ir_code, 51);
        sViewsWithIds.put(R.id.gst_s_u_gst, 52);
        sViewsWithIds.put(R.id.gst_psngstin, 53);
        sViewsWithIds.put(R.id.linearLayout12, 54);
        sViewsWithIds.put(R.id.ti_validity, 55);
        sViewsWithIds.put(R.id.ll_vaccinate, 56);
        sViewsWithIds.put(R.id.tv_vaccinate, 57);
        sViewsWithIds.put(R.id.linearLayout12a, 58);
        sViewsWithIds.put(R.id.ti_from, 59);
        sViewsWithIds.put(R.id.ti_valifFrom, 60);
        sViewsWithIds.put(R.id.ti_valiupto, 61);
        sViewsWithIds.put(R.id.linearLayout14, 62);
        sViewsWithIds.put(R.id.ti_bc_sec_code, 63);
        sViewsWithIds.put(R.id.ti_bc_distanceData, 64);
        sViewsWithIds.put(R.id.ll_booking_time, 65);
        sViewsWithIds.put(R.id.ti_bookingTimeData, 66);
        sViewsWithIds.put(R.id.ll_concession_code, 67);
        sViewsWithIds.put(R.id.ti_concession_code_data, 68);
        sViewsWithIds.put(R.id.ll_concession_form_no, 69);
        sViewsWithIds.put(R.id.ti_concession_form_no_data, 70);
        sViewsWithIds.put(R.id.ll_escort, 71);
        sViewsWithIds.put(R.id.ti_escort_id_data, 72);
        sViewsWithIds.put(R.id.tv_change_handset, 73);
        sViewsWithIds.put(R.id.tv_mrts_text, 74);
        sViewsWithIds.put(R.id.tv_medical_help, 75);
        sViewsWithIds.put(R.id.view4, 76);
        sViewsWithIds.put(R.id.ti_bc_jco, 77);
        sViewsWithIds.put(R.id.ti_bc_bookid, 78);
        sViewsWithIds.put(R.id.view5, 79);
    }
    /**
     * Root of the layout, taken from slot 0 and kept private because the parent declares no field
     * for it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * 80 is the slot count, one more than the highest index (79) in sViewsWithIds, so slot 0 and
     * every mapped view has a place in the array.
     */
    public ActivityStInfoQrcodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 80, sIncludes, sViewsWithIds));
    }
    /**
     * Each argument is cast from a fixed slot, so the slot numbers here must agree with
     * sViewsWithIds; for example View01 comes from slot 28 because R.id.View01 maps to 28. The 0
     * passed as local field count means no observable fields are tracked, which matches
     * onFieldChange returning false.
     */
    private ActivityStInfoQrcodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[28]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[51]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[50]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.LinearLayout) bindings[58]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[62]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[71]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[77]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[39]
            , (me.grantland.widget.AutofitTextView) bindings[55]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[42]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[76]
            , (android.view.View) bindings[79]
            , new ViewStubProxy((android.view.ViewStub) bindings[3])
            , new ViewStubProxy((android.view.ViewStub) bindings[2])
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags on the root and tvSupSur that mapBindings used to find them, so those
        // markers do not stay on the views.
        this.mboundView0.setTag(null);
        this.tvSupSur.setTag(null);
        // Tells each stub proxy which binding contains it, so a layout inflated from the stub
        // later is tied back to this binding.
        this.vsFooter.setContainingBinding(this);
        this.vsHeader.setContainingBinding(this);
        // Associates this binding with the root view so a later bind on that view can return this
        // instance instead of mapping the tree again.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x2, yet both branches in executeBindings run: the text branch tests 0x2, and
     * the visibility branch tests 0x3, where 0x2 & 0x3 = 0x2 is non-zero. The assignment replaces
     * rather than ORs the flags, which loses nothing because 0x2 already selects every branch.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit is set. executeBindings clears the bits under the same
        // lock, so this turns false as soon as a pass has taken its snapshot.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Handles only variable id 14, the same id setTicket passes to notifyPropertyChanged. Any
     * other id returns false so the caller can tell the variable does not belong to this layout. A
     * non-Ticket object passed for id 14 fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setTicket((com.dorvanex.ima.utsonmobile.gettersetters.Ticket) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value before raising bit 0x1, so the next pass reads the new ticket. Example:
     * with flags at 0, setTicket leaves 0x1, and executeBindings then updates only tvSupSur's
     * visibility, because 0x1 & 0x2 is 0. The rebind is requested rather than run here, so several
     * setter calls in a row can share one pass.
     */
    @Override
    public void setTicket(@Nullable Ticket Ticket) {
        this.mTicket = Ticket;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * No observable fields are registered (local field count 0), so there is no field change to
     * react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes mDirtyFlags under the lock, then works only on the copy. A setTicket
     * arriving after the snapshot sets a fresh bit and schedules another pass, so the change is
     * not lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mTicket is read once into a local, so the null check below works on a single value even
        // if setTicket runs meanwhile.
        Ticket ticket = mTicket;
        int ticketJavaLangObjectNullViewVISIBLEViewGONE = 0;

        // Runs on a ticket change (0x1) or on full invalidation (0x2). A non-null ticket gives
        // VISIBLE; null gives GONE, which removes tvSupSur from the layout rather than leaving a
        // gap.
        if ((dirtyFlags & 0x3L) != 0) {
            // read ticket != null
            boolean ticketJavaLangObjectNull = false;



            ticketJavaLangObjectNull = (ticket) != (null);
            if ((dirtyFlags & 0x3L) != 0) {
                if (ticketJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        // read ticket != null ? View.VISIBLE : View.GONE
        ticketJavaLangObjectNullViewVISIBLEViewGONE = ((ticketJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
        }
        // Only full invalidation reaches this branch. The surcharge string is therefore passed to
        // setUnderLineText on the first pass and after invalidateAll, but not on a plain ticket
        // change.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdaptersKt.setUnderLineText(this.tvSupSur, this.tvSupSur.getResources().getString(R.string.superfast_surcharge_ticket));
        }
        // Uses the same mask as the block that computed the visibility, so the value applied is
        // always the one just derived from the ticket.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvSupSur.setVisibility(ticketJavaLangObjectNullViewVISIBLEViewGONE);
        }
        // A ViewStubProxy has no binding until its stub is inflated. Once it is inflated, the
        // nested binding's pending work runs in this same pass; the header is handled the same
        // way.
        if (vsFooter.getBinding() != null) {
            executeBindingsOn(vsFooter.getBinding());
        }
        if (vsHeader.getBinding() != null) {
            executeBindingsOn(vsHeader.getBinding());
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2 before
     * any binding pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ticket
        flag 1 (0x2L): android.databinding.multiFieldVm
        flag 2 (0x4L): ticket != null ? View.VISIBLE : View.GONE
        flag 3 (0x8L): ticket != null ? View.VISIBLE : View.GONE
    flag mapping end*/
}
