/*
 * Binds the ticket-info barcode layout to a Ticket. It collects the layout's views into an indexed
 * array and hands them to the parent binding's fields. On each rebind it shows the
 * superfast-surcharge label only when a ticket is set, and applies the label's underlined text on
 * a full invalidation. setTicket and invalidateAll record pending work as bits in mDirtyFlags
 * under a lock and request a rebind. executeBindings later takes and clears those bits, updates
 * the label, and then rebinds whichever header and footer stubs have been inflated.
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

public class ActivityTktInfoBarcodeBindingImpl extends ActivityTktInfoBarcodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array filled by mapBindings. Slot 0 is the
        // root and slot 1 is the tagged surcharge label, so the ids here use slots 2 through 59,
        // which is why 60 slots are requested.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vsHeader, 2);
        sViewsWithIds.put(R.id.vsFooter, 3);
        sViewsWithIds.put(R.id.ti_bc_ll_01, 4);
        sViewsWithIds.put(R.id.textViewWaterMark, 5);
        sViewsWithIds.put(R.id.tv_change_handset, 6);
        sViewsWithIds.put(R.id.tv_medical_help, 7);
        sViewsWithIds.put(R.id.ti_bc_exit, 8);
        sViewsWithIds.put(R.id.ti_bc_barcode, 9);
        sViewsWithIds.put(R.id.button_next_trains, 10);
        sViewsWithIds.put(R.id.ll1, 11);
        sViewsWithIds.put(R.id.caption_senior_text, 12);
        sViewsWithIds.put(R.id.view1, 13);
        sViewsWithIds.put(R.id.ll10, 14);
        sViewsWithIds.put(R.id.ti_bc_tkttype, 15);
        sViewsWithIds.put(R.id.ti_bc_date, 16);
        sViewsWithIds.put(R.id.ll11, 17);
        sViewsWithIds.put(R.id.ti_bc_fare, 18);
        sViewsWithIds.put(R.id.ti_bc_mobno, 19);
        sViewsWithIds.put(R.id.ti_bc_utsno, 20);
        sViewsWithIds.put(R.id.View01, 21);
        sViewsWithIds.put(R.id.linearLayout1, 22);
        sViewsWithIds.put(R.id.ti_bc_Src_Stn, 23);
        sViewsWithIds.put(R.id.linearLayout2, 24);
        sViewsWithIds.put(R.id.ti_bc_Dstn_Stn, 25);
        sViewsWithIds.put(R.id.ll_class_train_type, 26);
        sViewsWithIds.put(R.id.ti_class, 27);
        sViewsWithIds.put(R.id.ti_classData, 28);
        sViewsWithIds.put(R.id.ti_trainTypeData, 29);
        sViewsWithIds.put(R.id.linearLayout3, 30);
        sViewsWithIds.put(R.id.ti_bc_No_Of_Adult, 31);
        sViewsWithIds.put(R.id.ti_bc_No_Of_Child, 32);
        sViewsWithIds.put(R.id.ti_bc_No_Of_Escort, 33);
        sViewsWithIds.put(R.id.view3, 34);
        sViewsWithIds.put(R.id.linearLayout4, 35);
        sViewsWithIds.put(R.id.ti_bc_Via, 36);
        sViewsWithIds.put(R.id.gst_layout_ircode, 37);
        sViewsWithIds.put(R.id.ll_gst, 38);
        sViewsWithIds.put(R.id.gst_heading_text, 39);
        sViewsWithIds.put(R.id.gst_service_code, 40);
        sViewsWithIds.put(R.id.gst_cgst, 41);
        sViewsWithIds.put(R.id.gst_tgst, 42);
        sViewsWithIds.put(R.id.gst_ir_code, 43);
        sViewsWithIds.put(R.id.gst_s_u_gst, 44);
        sViewsWithIds.put(R.id.gst_psngstin, 45);
        sViewsWithIds.put(R.id.linearLayout12, 46);
        sViewsWithIds.put(R.id.ti_bc_jco_detail, 47);
        sViewsWithIds.put(R.id.linearLayout13, 48);
        sViewsWithIds.put(R.id.ti_bc_jco_return_detail, 49);
        sViewsWithIds.put(R.id.ll_vaccinate, 50);
        sViewsWithIds.put(R.id.tv_vaccinate, 51);
        sViewsWithIds.put(R.id.linearLayout14, 52);
        sViewsWithIds.put(R.id.ti_bc_sec_code, 53);
        sViewsWithIds.put(R.id.ti_bc_distanceData, 54);
        sViewsWithIds.put(R.id.view4, 55);
        sViewsWithIds.put(R.id.ti_bc_jco, 56);
        sViewsWithIds.put(R.id.tv_senior_label, 57);
        sViewsWithIds.put(R.id.tv_senior_alert, 58);
        sViewsWithIds.put(R.id.invisible_view, 59);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public ActivityTktInfoBarcodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and stores each view it finds at the slot given by
        // sViewsWithIds or by its binding tag, producing the array that the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 60, sIncludes, sViewsWithIds));
    }
    private ActivityTktInfoBarcodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the exact order of the parent constructor's parameters, so moving an
        // index assigns a view to the wrong field or fails the cast. The 0 is the count of
        // observed local fields, which matches onFieldChange tracking none.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[21]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[43]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[42]
            , (android.view.View) bindings[59]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[25]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[49]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[51]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[55]
            , new ViewStubProxy((android.view.ViewStub) bindings[3])
            , new ViewStubProxy((android.view.ViewStub) bindings[2])
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Bound views carry a tag from the layout so mapBindings can find them, and the tag is
        // cleared once the view has been captured.
        this.mboundView0.setTag(null);
        this.tvSupSur.setTag(null);
        // Lets a header or footer binding that is later inflated from its stub know which binding
        // contains it, so executeBindings can rebind it.
        this.vsFooter.setContainingBinding(this);
        this.vsHeader.setContainingBinding(this);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2 alone, so the first pass applies the
        // underlined text but leaves the label's visibility as the layout sets it until setTicket
        // is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment rather than an OR, so any pending ticket bit is
                // dropped and the next pass touches only the text.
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the id of the ticket variable, the same id notified in setTicket. Any other id
        // returns false, telling the caller that this layout declares no such variable.
        if (14 == variableId) {
            setTicket((Ticket) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTicket(@Nullable Ticket Ticket) {
        // The field is written outside the lock and only the dirty bit is guarded. executeBindings
        // reads mTicket after it has taken the bits.
        this.mTicket = Ticket;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 14 are notified before the rebind that will read the new value is
        // scheduled.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed together, so a setTicket call made during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorvanex.ima.utsonmobile.gettersetters.Ticket viewmodelTicket = mTicket;
        boolean viewmodelTicketNotNull = false;
        int viewmodelTicketNotNullInt0Int8 = 0;

        // 0x3 covers both the ticket bit and the invalidate bit, so either a new ticket or a full
        // invalidation recomputes visibility.
        if ((dirtyFlags & 0x3L) != 0) {

                // read ticket != null
                viewmodelTicketNotNull = (viewmodelTicket) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(viewmodelTicketNotNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read ticket != null ? 0 : 8
                viewmodelTicketNotNullInt0Int8 = ((viewmodelTicketNotNull) ? (0) : (8));
        }
        // Only invalidateAll sets 0x2, so the underlined string resource is applied on a full
        // invalidation and not on every ticket change.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdaptersKt.setUnderLineText(this.tvSupSur, this.tvSupSur.getResources().getString(R.string.superfast_surcharge_ticket));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvSupSur.setVisibility(viewmodelTicketNotNullInt0Int8);
        }
        // A stub's binding exists only after its ViewStub has been inflated, so until then there
        // is nothing to rebind.
        if (vsFooter.getBinding() != null) {
            executeBindingsOn(vsFooter.getBinding());
        }
        if (vsHeader.getBinding() != null) {
            executeBindingsOn(vsHeader.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ticket
        flag 1 (0x2L): null
        flag 2 (0x4L): ticket != null ? 0 : 8
        flag 3 (0x8L): ticket != null ? 0 : 8
    flag mapping end*/
}
