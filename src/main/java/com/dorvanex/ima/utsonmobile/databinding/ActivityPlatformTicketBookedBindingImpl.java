/*
 * Completes the ticket-booked screen binding by locating its views in one tree walk and wiring the
 * two included layouts, fundamental duties and progress, as child bindings. It declares no
 * variables and sets no values on its own views, so each rebind just clears its dirty bits and
 * runs the children's pending bindings. A change reported by either child sets a bit in
 * mDirtyFlags and leads to another pass, which again only delegates to the children.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;

public class ActivityPlatformTicketBookedBindingImpl extends ActivityPlatformTicketBookedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 25 slots: the progress_layout include sits in the root view at slot 0 with its
        // binding in slot 3, and layout_fundamental_duties sits in slot 1 with its binding in slot
        // 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(0, 
            new String[] {"progress_layout"},
            new int[] {3},
            new int[] {R.layout.progress_layout});
        sIncludes.setIncludes(1, 
            new String[] {"layout_fundamental_duties"},
            new int[] {2},
            new int[] {R.layout.layout_fundamental_duties});
        // Views that have ids but no expressions take slots 4 to 24 in the order below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.ti_happyJourney, 5);
        sViewsWithIds.put(R.id.ti_fare, 6);
        sViewsWithIds.put(R.id.ti_utsno, 7);
        sViewsWithIds.put(R.id.ti_Src_Stn, 8);
        sViewsWithIds.put(R.id.ti_adult, 9);
        sViewsWithIds.put(R.id.ti_No_Of_Adult, 10);
        sViewsWithIds.put(R.id.gst_layout_ircode, 11);
        sViewsWithIds.put(R.id.gst_service_code, 12);
        sViewsWithIds.put(R.id.gst_cgst, 13);
        sViewsWithIds.put(R.id.gst_tgst, 14);
        sViewsWithIds.put(R.id.gst_ir_code, 15);
        sViewsWithIds.put(R.id.gst_s_u_gst, 16);
        sViewsWithIds.put(R.id.gst_psngstin, 17);
        sViewsWithIds.put(R.id.ti_jco, 18);
        sViewsWithIds.put(R.id.ti_tktType, 19);
        sViewsWithIds.put(R.id.ti_book_id, 20);
        sViewsWithIds.put(R.id.ti_jco_detail, 21);
        sViewsWithIds.put(R.id.tv_medical_help, 22);
        sViewsWithIds.put(R.id.tkt_info_submit, 23);
        sViewsWithIds.put(R.id.imv_ticket_type_stamp, 24);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityPlatformTicketBookedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the 25-entry array that the constructor's casts index into.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityPlatformTicketBookedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two observed fields in onFieldChange: 0 for the progress layout and 1
        // for the fundamental duties layout.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[24]
            , (com.dorvanex.ima.utsonmobile.databinding.LayoutFundamentalDutiesBinding) bindings[2]
            , (com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding) bindings[3]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[23]
            , (android.widget.TextView) bindings[22]
            );
        // Both includes are registered as child bindings so their rebind requests pass through
        // this binding.
        setContainedBinding(this.layoutFundamentalDuties);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tags that mapBindings used to locate the two container views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.progressBarLayout);
        setRootTag(root);
        // Marks the binding dirty so a first pass runs the children's bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 means full invalidation, while 0x1 and 0x2 record changes from the progress
                // and fundamental duties layouts.
                mDirtyFlags = 0x4L;
        }
        // Each child keeps its own flags, so both are invalidated too.
        layoutFundamentalDuties.invalidateAll();
        progressBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in this binding or in either child counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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
        // No variables exist, so nothing is stored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed to both includes so their LiveData observers use the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        layoutFundamentalDuties.setLifecycleOwner(lifecycleOwner);
        progressBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgressBarLayout((com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding) object, fieldId);
            case 1 :
                return onChangeLayoutFundamentalDuties((com.dorvanex.ima.utsonmobile.databinding.LayoutFundamentalDutiesBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressBarLayout(com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding ProgressBarLayout, int fieldId) {
        // fieldId 0 is a whole-object change; the bit only makes hasPendingBindings true and
        // triggers another pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutFundamentalDuties(com.dorvanex.ima.utsonmobile.databinding.LayoutFundamentalDutiesBinding LayoutFundamentalDuties, int fieldId) {
        if (fieldId == 0) {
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
            // The flags are cleared without being read, since none of this binding's own views
            // depends on them.
            mDirtyFlags = 0;
        }
        // In every pass the fundamental duties layout is rebound before the progress layout.
        executeBindingsOn(layoutFundamentalDuties);
        executeBindingsOn(progressBarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
