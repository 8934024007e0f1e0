/*
 * Binds the platform ticket booking layout to its views. A single scan of the view tree fills a
 * fixed array of slots. The constructor passes the views found only by id to the base class, keeps
 * the tagged containers itself, and attaches the included progress layout as a child binding. No
 * expressions are evaluated here. One dirty-flag word records whether the progress binding changed
 * or a full refresh was requested, and executeBindings only clears it and forwards to the child.
 * The flags are read and written under the instance lock so that a change recorded while a rebind
 * runs is not lost.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPlatformTicketBookingBindingImpl extends ActivityPlatformTicketBookingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0–3 hold the tagged root, content and frame containers and the sub-tabs view,
        // 4 holds the included progress layout, and 5–9 hold the views found only by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // The include sits inside the view at slot 2, the frame layout, and its binding is stored
        // in slot 4.
        sIncludes.setIncludes(2, 
            new String[] {"progress_layout"},
            new int[] {4},
            new int[] {com.dorvanex.ima.utsonmobile.R.layout.progress_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.appBar, 5);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.oneFragment, 6);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.btn_download_now, 7);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.multiple_ad_sizes_view, 8);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.viewpager, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @Nullable
    private final com.dorvanex.ima.utsonmobile.databinding.SubTabsBinding subTabs;
    @NonNull
    private final android.widget.FrameLayout frameLayout;

    public ActivityPlatformTicketBookingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the filled slot array, which the private
        // constructor unpacks; the count of 10 must match the size given to IncludedLayouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityPlatformTicketBookingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only the progress binding is observed, as
        // local field 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (android.widget.Button) bindings[7]
            , (com.google.android.gms.ads.admanager.AdManagerAdView) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Once the view is captured, the tag the scan used to find it is cleared.
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Slot 3 may be empty, and then subTabs stays null. It gets a plain view binding and,
        // unlike the progress layout, is not registered as a contained binding, so it takes no
        // part in invalidation or execution.
        this.subTabs = bindings[3] != null ? com.dorvanex.ima.utsonmobile.databinding.SubTabsBinding.bind((android.view.View) bindings[3]) : null;
        this.frameLayout = (android.widget.FrameLayout) bindings[2];
        this.frameLayout.setTag(null);
        // Registering the include lets its rebind requests and pending state pass through this
        // parent.
        setContainedBinding(this.progressBarLayout);
        setRootTag(root);
        // Forces the first bind, replacing the all-ones initial flags with the refresh bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh; bit 0x1 is set only by onChangeProgressBarLayout.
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
        // Pending work in the included binding counts as pending here too, even when this
        // binding's own flags are zero.
        if (progressBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout; every id is reported as set and nothing is
        // stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so any LiveData it observes follows the same lifecycle.
        progressBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgressBarLayout((com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressBarLayout(com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding ProgressBarLayout, int fieldId) {
        // Field id 0 means the whole included binding changed. Other field ids return false, so no
        // rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the work so that a change arriving during execution sets
            // them again for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(progressBarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
