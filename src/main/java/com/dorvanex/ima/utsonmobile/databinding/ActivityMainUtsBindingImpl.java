/*
 * Wires activity_main_uts views into the ActivityMainUtsBinding fields and keeps two text bindings
 * and the included progress layout up to date. At construction mapBindings walks the root once and
 * fills a 34-slot array: slots 0 to 6 hold the root, containers, text views with expressions and
 * included layouts, and slots 7 to 33 come from the id table in the static block. The constructor
 * casts slots into the superclass fields, clears tags, registers the nested binding and calls
 * invalidateAll, which sets the dirty bits and requests a rebind. executeBindings later reads and
 * clears mDirtyFlags under the object's lock, applies the string adapters when bit 0x2 is set, and
 * then forwards to the nested progress binding.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvanex.ima.utsonmobile.R;

public class ActivityMainUtsBindingImpl extends ActivityMainUtsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 34 is the total slot count and must equal the size passed to mapBindings; every index
        // used below must stay under it.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(34);
        // Declares that the view in slot 2, the FrameLayout kept as mboundView2, contains an
        // include of progress_layout whose binding goes into slot 6, which the constructor casts
        // to ProgressLayoutBinding.
        sIncludes.setIncludes(2, 
            new String[] {"progress_layout"},
            new int[] {6},
            new int[] {com.dorvanex.ima.utsonmobile.R.layout.progress_layout});
        // Maps view ids to slots for views without expressions that are still exposed as fields;
        // for example R.id.viewpager lands in slot 33, which the constructor passes as the
        // viewpager argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.oneFragment, 7);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.ticketType, 8);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.paperless, 9);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.paperPrint, 10);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.paperLessBooking, 11);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.bookPrint, 12);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tv_book_and_print_desc, 13);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.ll_depart, 14);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.event_name, 15);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tv_src_code, 16);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tv_src_name, 17);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.depart, 18);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.rl5, 19);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.iv_swap_src_dest, 20);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.ll_going_to, 21);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.going, 22);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tv_des_code, 23);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tv_des_name, 24);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.goingto, 25);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.llConcession, 26);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.concession, 27);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.btn_download_now, 28);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.btnNextTrains, 29);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.spacer, 30);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.btn_next, 31);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.multiple_ad_sizes_view, 32);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.viewpager, 33);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final com.dorvanex.ima.utsonmobile.databinding.SubTabsBinding mboundView11;
    @NonNull
    private final android.widget.FrameLayout mboundView2;

    /**
     * Called by the runtime when a tracked local field reports a change; local field 0 is
     * progressBarLayout, the only one covered by the count of 1 given to the superclass.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgressBarLayout((com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressBarLayout(com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding ProgressBarLayout, int fieldId) {
        // fieldId 0 stands for a change to the whole object; only that sets bit 0x1, and any other
        // property id returns false.
        if (fieldId == 0) {
            // Locked on this because executeBindings reads and clears mDirtyFlags under the same
            // monitor, so a bit set from another thread is not lost.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public ActivityMainUtsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs before the private constructor so the superclass constructor can
        // receive views already found and placed in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityMainUtsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass constructor's parameter order; for example
        // bindings[12] becomes bookPrint and bindings[4] becomes bookSsTv.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[28]
            , (android.widget.Button) bindings[31]
            , (android.widget.Button) bindings[29]
            , (android.widget.EditText) bindings[27]
            , (android.widget.AutoCompleteTextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[22]
            , (android.widget.AutoCompleteTextView) bindings[25]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[21]
            , (com.google.android.gms.ads.admanager.AdManagerAdView) bindings[32]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[9]
            , (com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding) bindings[6]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.Space) bindings[30]
            , (android.widget.RadioGroup) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (androidx.viewpager.widget.ViewPager) bindings[33]
            );
        // Drops the binding tag mapBindings used to find this view, leaving the tag free for other
        // use; the same is done for each tagged view below.
        this.bookSsTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slot 5 can be null, so the sub-tabs binding is created only when the view exists;
        // otherwise the field stays null.
        this.mboundView11 = bindings[5] != null ? com.dorvanex.ima.utsonmobile.databinding.SubTabsBinding.bind((android.view.View) bindings[5]) : null;
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Makes this binding the container of the included one, so the included binding's rebinds
        // run through this one.
        setContainedBinding(this.progressBarLayout);
        this.tvBookAndTravelDesc.setTag(null);
        // Tags the root with this binding so a later lookup on the same view finds this instance.
        setRootTag(root);
        // Must come last: it schedules the first executeBindings, which reads the fields assigned
        // above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x2 redoes the text bindings, and a pending 0x1 can
                // be dropped because the included binding is invalidated directly next.
                mDirtyFlags = 0x2L;
        }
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
        // Also counts pending work in the included binding, so a caller waiting on this binding
        // sees the progress layout too.
        if (progressBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included binding observes the same lifecycle.
        progressBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot then reset under the lock, so changes arriving during the rebind set fresh bits
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x2 comes from invalidateAll or the all-ones initial value, so the two string
        // adapters run on the first pass and after full invalidation, not when only bit 0x1 is
        // set.
        if ((dirtyFlags & 0x2L) != 0) {
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setUnderLineText(this.bookSsTv, this.bookSsTv.getResources().getString(R.string.book_super_fast_surcharge));
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setupPaperlessAlertMessage(this.tvBookAndTravelDesc, this.tvBookAndTravelDesc.getResources().getString(R.string.str_text_book_and_travel));
        }
        // Runs the included binding's pending work in the same pass, whatever bits were set.
        executeBindingsOn(progressBarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progressBarLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
