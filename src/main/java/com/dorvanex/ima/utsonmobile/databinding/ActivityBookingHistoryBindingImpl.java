/*
 * Concrete binding for activity_booking_history. A static table maps the included progress layout
 * and the id-bearing views to slots in an 8-entry array. mapBindings fills that array by walking
 * the root, and the private constructor hands the slots to the base fields. The layout has no
 * variables; only the included progressBarLayout is observed. Dirty bits record whether that child
 * changed or a full refresh is pending, and executeBindings clears them and runs the child's
 * pending bindings.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityBookingHistoryBindingImpl extends ActivityBookingHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 8 is the size of the slot array. Entry 0 describes includes inside slot 0, the root
        // view, here the progress_layout placed at slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"progress_layout"},
            new int[] {3},
            new int[] {com.dorvanex.ima.utsonmobile.R.layout.progress_layout});
        // Views found by plain id get fixed slots: 2 for the horizontal progress layout, then 4 to
        // 7 for the ad view, card, text view and list. Slots 0 and 1 are the root FrameLayout and
        // the LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.horizontal_progress_layout, 2);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.publisherAdView, 4);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.changeTravel, 5);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.ti_class, 6);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.Booking_History_Routes, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityBookingHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the 8-element array from the include and id
        // tables. The private constructor then casts each slot to its field type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityBookingHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields; it matches local field 0, the included
        // progressBarLayout, handled in onFieldChange. Slot 2 is wrapped with
        // HorizontalProgressBarBinding.bind only when a view was found; otherwise the field gets
        // null. Slot 3 already holds the include's binding object.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (bindings[2] != null) ? HorizontalProgressBarBinding.bind((android.view.View) bindings[2]) : null
            , (com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding) bindings[3]
            , (com.google.android.gms.ads.admanager.AdManagerAdView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // mapBindings located the root and LinearLayout through their binding tags. Once they are
        // mapped, those tags are reset to null.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the included binding as a child of this one, so rebind requests for it go
        // through this binding.
        setContainedBinding(this.progressBarLayout);
        // Stores this binding as the root's tag, so DataBindingUtil.getBinding(root) can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. Assigning it rather than OR-ing it also drops a
                // pending 0x1, because the refresh covers that case.
                mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own dirty state, so it has to be invalidated separately.
        progressBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in this binding or in the included layout both count. The flags are
            // read under the same lock that writes them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (progressBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored here; the method returns true for every variableId and object.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout uses the same lifecycle owner as this binding.
        progressBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included progressBarLayout, the only field this binding observes.
        switch (localFieldId) {
            case 0 :
                return onChangeProgressBarLayout((com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressBarLayout(com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding ProgressBarLayout, int fieldId) {
        // A fieldId of 0 (BR._all) means the whole child changed. That case sets bit 0x1 and
        // returns true so a rebind is scheduled; any other id is ignored.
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
            // The flags are cleared before the work runs. A change that arrives during binding
            // therefore sets new bits and triggers another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(progressBarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progressBarLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
