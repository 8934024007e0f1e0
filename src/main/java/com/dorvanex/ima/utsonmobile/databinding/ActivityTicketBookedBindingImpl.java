/*
 * Concrete data binding for the ticket screen. Static tables define 36 slots: slot 0 is the root
 * FrameLayout, slot 1 a LinearLayout, slots 2 and 3 the two included layouts, and slots 4 to 35
 * views found by id. The public constructor lets mapBindings walk the view tree once to fill a
 * 36-entry array, then hands its entries to the parent constructor. The layout has no variables,
 * so the only bindings run are those of the two included layouts. A dirty-flag word records what
 * changed, and every access to it is made under this object's lock.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.BR;
import com.dorvanex.ima.utsonmobile.R;

public class ActivityTicketBookedBindingImpl extends ActivityTicketBookedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to all 36 slots. setIncludes(0, ...) says the view in slot 0 contains the
        // progress_layout include, whose binding is placed in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(36);
        sIncludes.setIncludes(0, 
            new String[] {"progress_layout"},
            new int[] {3},
            new int[] {com.dorvanex.ima.utsonmobile.R.layout.progress_layout});
        // Likewise, the LinearLayout in slot 1 contains layout_fundamental_duties, and its binding
        // is placed in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_fundamental_duties"},
            new int[] {2},
            new int[] {com.dorvanex.ima.utsonmobile.R.layout.layout_fundamental_duties});
        // Maps each view id to its slot. For example, R.id.scrollView goes to 4, so bindings[4]
        // becomes the scrollView argument below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.ll_header, 5);
        sViewsWithIds.put(R.id.ti_tkttype, 6);
        sViewsWithIds.put(R.id.ti_fare, 7);
        sViewsWithIds.put(R.id.ti_utsno, 8);
        sViewsWithIds.put(R.id.ti_Src_Stn, 9);
        sViewsWithIds.put(R.id.ti_Dstn_Stn, 10);
        sViewsWithIds.put(R.id.tv_via_label, 11);
        sViewsWithIds.put(R.id.ti_Via, 12);
        sViewsWithIds.put(R.id.ti_No_Of_Adult, 13);
        sViewsWithIds.put(R.id.ti_No_Of_Child, 14);
        sViewsWithIds.put(R.id.ti_No_Of_Escort, 15);
        sViewsWithIds.put(R.id.ll_conc_code, 16);
        sViewsWithIds.put(R.id.ti_Conc_Code, 17);
        sViewsWithIds.put(R.id.ti_Conc_Id, 18);
        sViewsWithIds.put(R.id.tkt_class, 19);
        sViewsWithIds.put(R.id.ti_traintype, 20);
        sViewsWithIds.put(R.id.gst_layout_ircode, 21);
        sViewsWithIds.put(R.id.gst_service_code, 22);
        sViewsWithIds.put(R.id.gst_cgst, 23);
        sViewsWithIds.put(R.id.gst_tgst, 24);
        sViewsWithIds.put(R.id.gst_ir_code, 25);
        sViewsWithIds.put(R.id.gst_s_u_gst, 26);
        sViewsWithIds.put(R.id.gst_psngstin, 27);
        sViewsWithIds.put(R.id.ti_bookid, 28);
        sViewsWithIds.put(R.id.ti_distance, 29);
        sViewsWithIds.put(R.id.ti_jco_detail, 30);
        sViewsWithIds.put(R.id.ti_jco_return_detail, 31);
        sViewsWithIds.put(R.id.concession_type_textView, 32);
        sViewsWithIds.put(R.id.tv_medical_help, 33);
        sViewsWithIds.put(R.id.tkt_info_submit, 34);
        sViewsWithIds.put(R.id.imv_ticket_type_stamp, 35);
    }
    /**
     * Slot-0 root, kept only so its tag can be cleared.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityTicketBookedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 36 must match the slot indexes used in both tables, which run from 0 to 35.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivityTicketBookedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 local fields are field 0 for progressBarLayout and field 1 for
        // layoutFundamentalDuties, matching onFieldChange. Each argument picks its slot from the
        // tables: the first is bindings[32], which sViewsWithIds assigns to
        // concession_type_textView.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[35]
            , (com.dorvanex.ima.utsonmobile.databinding.LayoutFundamentalDutiesBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[5]
            , (com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding) bindings[3]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.Button) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[11]
            );
        // Makes this binding the container of the included one, so rebinds the included one
        // requests go through this binding.
        setContainedBinding(this.layoutFundamentalDuties);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.progressBarLayout);
        // Stores this binding on the root so it can later be looked up from the view.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit, replacing whatever was there, including the
                // all-ones starting value.
                mDirtyFlags = 0x4L;
        }
        // The included bindings are invalidated too, so they rebind along with this one.
        layoutFundamentalDuties.invalidateAll();
        progressBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with no local flag set, a pending bind in either included layout counts as pending
        // here.
        if (layoutFundamentalDuties.hasPendingBindings()) {
            return true;
        }
        if (progressBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both included bindings, so all three observe under one
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutFundamentalDuties.setLifecycleOwner(lifecycleOwner);
        progressBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 and 1 are the two included bindings. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeProgressBarLayout((com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding) object, fieldId);
            case 1 :
                return onChangeLayoutFundamentalDuties((com.dorvanex.ima.utsonmobile.databinding.LayoutFundamentalDutiesBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressBarLayout(com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding ProgressBarLayout, int fieldId) {
        // Only a BR._all change sets bit 0. Any other field id returns false and leaves the flags
        // untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutFundamentalDuties(com.dorvanex.ima.utsonmobile.databinding.LayoutFundamentalDutiesBinding LayoutFundamentalDuties, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared first and then not read, because the only work is to run both
            // included bindings regardless of which bit was set.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutFundamentalDuties);
        executeBindingsOn(progressBarLayout);
    }
    /**
     * Starts as all ones. The constructor's invalidateAll call replaces this with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progressBarLayout
        flag 1 (0x2L): layoutFundamentalDuties
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
