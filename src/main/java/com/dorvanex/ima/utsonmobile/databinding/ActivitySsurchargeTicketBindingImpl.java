/*
 * Binds three string variables onto a ticket-validity screen: each setter stores its value, sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings then copies the dirty bits under the
 * lock, clears them and updates only the views whose inputs changed. validityDuration decides
 * whether mboundView1 and tiBcJcoDetail are shown and is also handed to an adapter. validFrom and
 * validUpto are formatted into the text of tiBcJcoDetail. Once the header or footer stub has been
 * inflated, its binding is run at the end of each pass.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;

public class ActivitySsurchargeTicketBindingImpl extends ActivitySsurchargeTicketBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are used, so sViewsWithIds is the only table that maps resource ids
        // to binding slots.
        sIncludes = null;
        // Each entry maps a view id to its index in the array that mapBindings fills. Indices 0 to
        // 2 are absent because those views are found by tag instead. The highest index, 45, is why
        // the public constructor asks for 46 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vsHeader, 3);
        sViewsWithIds.put(R.id.vsFooter, 4);
        sViewsWithIds.put(R.id.ti_bc_ll_platform, 5);
        sViewsWithIds.put(R.id.textViewWaterMark, 6);
        sViewsWithIds.put(R.id.ti_bc_exit, 7);
        sViewsWithIds.put(R.id.ti_bc_barcode, 8);
        sViewsWithIds.put(R.id.button_next_trains, 9);
        sViewsWithIds.put(R.id.ll1, 10);
        sViewsWithIds.put(R.id.view1, 11);
        sViewsWithIds.put(R.id.ti_bc_tkttype, 12);
        sViewsWithIds.put(R.id.ll10, 13);
        sViewsWithIds.put(R.id.ti_bc_date, 14);
        sViewsWithIds.put(R.id.ll11, 15);
        sViewsWithIds.put(R.id.ti_bc_fare, 16);
        sViewsWithIds.put(R.id.ti_bc_mobno, 17);
        sViewsWithIds.put(R.id.ll_uts_number, 18);
        sViewsWithIds.put(R.id.ti_bc_utsno, 19);
        sViewsWithIds.put(R.id.View01, 20);
        sViewsWithIds.put(R.id.linearLayout1, 21);
        sViewsWithIds.put(R.id.ti_bc_Src_Stn, 22);
        sViewsWithIds.put(R.id.linearLayout3, 23);
        sViewsWithIds.put(R.id.ti_bc_No_Of_Adult, 24);
        sViewsWithIds.put(R.id.ti_bc_No_Of_Child, 25);
        sViewsWithIds.put(R.id.view3, 26);
        sViewsWithIds.put(R.id.gst_layout_ircode, 27);
        sViewsWithIds.put(R.id.ll_gst, 28);
        sViewsWithIds.put(R.id.gst_heading_text, 29);
        sViewsWithIds.put(R.id.gst_service_code, 30);
        sViewsWithIds.put(R.id.gst_cgst, 31);
        sViewsWithIds.put(R.id.gst_tgst, 32);
        sViewsWithIds.put(R.id.gst_ir_code, 33);
        sViewsWithIds.put(R.id.gst_s_u_gst, 34);
        sViewsWithIds.put(R.id.gst_psngstin, 35);
        sViewsWithIds.put(R.id.linearLayout13, 36);
        sViewsWithIds.put(R.id.ti_bc_jco_return_detail, 37);
        sViewsWithIds.put(R.id.ll_vaccinate, 38);
        sViewsWithIds.put(R.id.tv_vaccinate, 39);
        sViewsWithIds.put(R.id.linearLayout14, 40);
        sViewsWithIds.put(R.id.ti_bc_sec_code, 41);
        sViewsWithIds.put(R.id.ti_bc_jco, 42);
        sViewsWithIds.put(R.id.ti_bc_bookid, 43);
        sViewsWithIds.put(R.id.tv_change_handset, 44);
        sViewsWithIds.put(R.id.tv_medical_help, 45);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ActivitySsurchargeTicketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns 46 slots, which the private constructor
        // casts into typed fields. A view whose slot does not match its cast type fails here with
        // ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private ActivitySsurchargeTicketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are declared, which matches onFieldChange returning false.
        // Slots are passed in the order of the parent constructor's parameters, and slots 3 and 4
        // are stubs wrapped in ViewStubProxy.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[20]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[33]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[14]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[37]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[39]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[26]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[3])
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // setTag(null) clears the marker tags that let mapBindings locate the views at slots 0, 1
        // and 2.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tiBcJcoDetail.setTag(null);
        // Linking each stub proxy to this binding lets a layout later inflated from the stub
        // become a child binding, whose bindings executeBindings then runs.
        this.vsFooter.setContainingBinding(this);
        this.vsHeader.setContainingBinding(this);
        // setRootTag stores this binding on the root view, so a later lookup on the same view can
        // find it.
        setRootTag(root);
        // invalidateAll sets flag 0x8, which both the 0x9 and 0xe masks include, so the first pass
        // fills every bound view even if no setter was called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces any earlier bits with 0x8 alone. That is
                // enough because every mask in executeBindings contains 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits are checked; pending work in the header or footer stub
            // bindings is not reported here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 25, 23 and 24 are the ids the setters pass to notifyPropertyChanged. Any other id
        // returns false, so a caller can tell the variable belongs elsewhere. A non-String passed
        // for a known id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (25 == variableId) {
            setValidityDuration((String) variable);
        }
        else if (23 == variableId) {
            setValidFrom((String) variable);
        }
        else if (24 == variableId) {
            setValidUpto((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setValidityDuration(@Nullable String ValidityDuration) {
        // The field is written before the bit is set, so a pass that sees the bit also sees the
        // new value. requestRebind schedules executeBindings rather than running it inline.
        this.mValidityDuration = ValidityDuration;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public void setValidFrom(@Nullable String ValidFrom) {
        // Bit 0x2 falls only under mask 0xe. A new start date therefore re-renders the text of
        // tiBcJcoDetail but leaves both visibilities as they were.
        this.mValidFrom = ValidFrom;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public void setValidUpto(@Nullable String ValidUpto) {
        // Bit 0x4, like 0x2, only triggers the text-formatting path.
        this.mValidUpto = ValidUpto;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter running during this pass
        // sets fresh bits and causes another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String validityDuration = mValidityDuration;
        java.lang.String validFrom = mValidFrom;
        java.lang.String validUpto = mValidUpto;
        // These defaults are what a null validityDuration produces: not daily, and visibility 0.
        boolean dailyValidation = false;
        int dailyValidationVisibility = 0;
        java.lang.String androidxDatabindingViewDataBindingTiBcJcoDetailAndroidContentContextGetString = null;

        if ((dirtyFlags & 0x9L) != 0) {



                // A null duration skips equals and leaves dailyValidation false. The comparison is
                // case-sensitive, so only the exact string "D" counts.
                if (validityDuration != null) {
                    // read validityDuration.equals("D")
        dailyValidation = (validityDuration.equals("D"));
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(dailyValidation) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read validityDuration.equals("D") ? View.GONE : View.VISIBLE
        dailyValidationVisibility = ((dailyValidation) ? (8) : (0));
        }
        // Mask 0xe covers validFrom, validUpto and a full invalidation. With only 0x1 set, as
        // after setValidityDuration, the text is left unchanged.
        if ((dirtyFlags & 0xeL) != 0) {
                // read @string/label_ticket_validity_superfast_surcharge
        androidxDatabindingViewDataBindingTiBcJcoDetailAndroidContentContextGetString = tiBcJcoDetail.getResources().getString(R.string.label_ticket_validity_superfast_surcharge, validFrom, validUpto);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // These calls use the same mask as the calculation above, so they run only when
            // dailyValidationVisibility was actually computed in this pass. Otherwise its default
            // of 0 would force the views visible.
            this.mboundView1.setVisibility(dailyValidationVisibility);
            com.dorvanex.uts.generalclasses.BindingAdapters.setValidityDuration(this.mboundView1, validityDuration);
            this.tiBcJcoDetail.setVisibility(dailyValidationVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tiBcJcoDetail, androidxDatabindingViewDataBindingTiBcJcoDetailAndroidContentContextGetString);
        }
        // A stub that has not been inflated has no binding yet and is skipped. Once inflated, its
        // bindings run in the same pass as this one.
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
        flag 0 (0x1L): validityDuration
        flag 1 (0x2L): validFrom
        flag 2 (0x4L): validUpto
        flag 3 (0x8L): null
        flag 4 (0x10L): safeUnbox(validityDuration.equals("D")) ? false : true
        flag 5 (0x20L): safeUnbox(validityDuration.equals("D")) ? true : false
    flag mapping end*/
}
