/*
 * Concrete binding for the season-ticket-booked layout, which has no data variables or expressions
 * of its own. The constructor maps the hierarchy into a 39-slot array, passes the typed views to
 * the superclass in its parameter order, registers the two included bindings as contained, and
 * starts with invalidateAll. The other methods mostly forward to the two includes (invalidation,
 * pending checks, lifecycle owner and execution), always handling layoutFundamentalDuties before
 * progressBarLayout. Change callbacks from the includes set dirty bits, but executeBindings
 * evaluates nothing from them; it only flushes the includes.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivitySeasonTicketBookedBindingImpl extends ActivitySeasonTicketBookedBinding {

    /**
     * Describes which slots of the bindings array hold included layouts and where their bindings
     * go.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    static {
        // 39 matches the length of the bindings array built in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(39);
        // progress_layout is included directly in the root, slot 0, and its binding is stored in
        // slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"progress_layout"},
            new int[] {3},
            new int[] {com.dorvanex.ima.utsonmobile.R.layout.progress_layout});
        // layout_fundamental_duties sits inside the LinearLayout in slot 1, and its binding goes
        // to slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_fundamental_duties"},
            new int[] {2},
            new int[] {com.dorvanex.ima.utsonmobile.R.layout.layout_fundamental_duties});
        // Views looked up by id fill slots 4 through 38. Slots 0 to 3 are the root, the inner
        // LinearLayout and the two include bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.scrollView, 4);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tv_ticket_type_value, 5);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tv_fare_value, 6);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tv_uts_number_value, 7);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tv_source_value, 8);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tv_destination_value, 9);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tv_via_label, 10);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tv_via_value, 11);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tv_adult_value, 12);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tv_child_value, 13);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tv_train_class_value, 14);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tv_train_type_value, 15);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tv_duration_value, 16);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.gst_layout_ircode, 17);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.gst_service_code, 18);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.gst_cgst, 19);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.gst_tgst, 20);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.gst_ir_code, 21);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.gst_s_u_gst, 22);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.gst_psngstin, 23);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.ti_bookid, 24);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.ti_distance, 25);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.ti_validitytext, 26);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.ll_concession_name, 27);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.ti_concession_name_data, 28);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.ll_concession_form_no, 29);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.ti_concession_form_no_data, 30);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.ll_escort, 31);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.ti_escort_data, 32);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.vw_mrts_top, 33);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.ti_mrtstext, 34);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.vw_mrts_bottom, 35);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tv_medical_help, 36);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.btnSTOK, 37);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.imv_ticket_type_stamp, 38);
    }

    public ActivitySeasonTicketBookedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private ActivitySeasonTicketBookedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 local fields match localFieldId 0 and 1 in onFieldChange. The casts follow the
        // superclass parameter order, not slot order: btnSTOK comes from slot 37 and gstCgst from
        // slot 19. A slot added or moved in the id table must therefore be changed here too.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[37]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[38]
            , (com.dorvanex.ima.utsonmobile.databinding.LayoutFundamentalDutiesBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[31]
            , (com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding) bindings[3]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[33]
            );
        // Marks this binding as the container of the duties include.
        setContainedBinding(this.layoutFundamentalDuties);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tags used while mapping are no longer needed on the root and inner layout, so they
        // are cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The progress include is registered as contained as well.
        setContainedBinding(this.progressBarLayout);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs after every field is set, because it touches both includes and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. No expression reads it, but a non-zero value
                // keeps hasPendingBindings true until the next pass clears it.
                mDirtyFlags = 0x4L;
        }
        // Both includes are invalidated too, so their views refresh in the same pass.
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
        // Pending work in either include counts as pending here, checked after this binding's own
        // flags.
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
        // No variables are declared for this layout, so nothing is stored and every id returns
        // true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to both includes so they observe under the same lifecycle as this
        // binding.
        layoutFundamentalDuties.setLifecycleOwner(lifecycleOwner);
        progressBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Here localFieldId 0 is the progress include, which sets bit 0x1. fieldId 0 sets the bit and
     * returns true; other fieldIds return false.
     */
    private boolean onChangeProgressBarLayout(com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding ProgressBarLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * localFieldId 1 is the duties include, which sets bit 0x2 under the same fieldId rule.
     */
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any other localFieldId returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeProgressBarLayout((com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding) object, fieldId);
            case 1 :
                return onChangeLayoutFundamentalDuties((com.dorvanex.ima.utsonmobile.databinding.LayoutFundamentalDutiesBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock even though no expression depends on
        // them. After this pass, hasPendingBindings therefore reports only the includes' state
        // until something sets a bit again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The pass consists only of running the two includes' pending bindings, duties first.
        executeBindingsOn(layoutFundamentalDuties);
        executeBindingsOn(progressBarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progressBarLayout
        flag 1 (0x2L): layoutFundamentalDuties
        flag 2 (0x4L): null
    flag mapping end*/
}
