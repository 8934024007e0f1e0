/*
 * Maps an eleven-slot view tree, with three included layouts and an optional horizontal progress
 * view, into the parent binding. It keeps the progress overlay's visibility in step with the view
 * model's loading LiveData. setViewModel stores the model and raises bit 0x10. executeBindings
 * then re-reads isLoading(), registers that LiveData as observed field 0, and passes its current
 * value to setVisibility on the progress layout root. Changes from the LiveData or from any
 * included binding come in through onFieldChange, which sets one bit per source. Each pass of
 * executeBindings also flushes the three included bindings.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.BR;
import com.dorvanex.ima.utsonmobile.R;

 public class ActivityShowTicketBindingImpl extends ActivityShowTicketBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the CoordinatorLayout root, which holds the sync FAB include (slot 5) and the
        // progress include (slot 6). Slot 2 is the FrameLayout that holds the empty-state include
        // (slot 4).
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"layout_sync_ticket_fab", "progress_layout"},new int[] {5, 6},new int[] {com.dorvanex.ima.utsonmobile.R.layout.layout_sync_ticket_fab, com.dorvanex.ima.utsonmobile.R.layout.progress_layout});
        sIncludes.setIncludes(2, 
            new String[] {"layout_show_ticket_empty"},new int[] {4},new int[] {com.dorvanex.ima.utsonmobile.R.layout.layout_show_ticket_empty});
        sViewsWithIds = new android.util.SparseIntArray();
        // The horizontal progress view is found only by id and bound directly in the constructor;
        // it is not tracked as an observed include.
        sViewsWithIds.put(R.id.horizontal_progress_layout, 3);
        sViewsWithIds.put(R.id.changeTravel, 7);
        sViewsWithIds.put(R.id.ti_class, 8);
        sViewsWithIds.put(R.id.ticketsFL, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityShowTicketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityShowTicketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed slots, matching onFieldChange: 0 the isLoading LiveData, 1 the progress
        // include, 2 the sync FAB include, 3 the empty-state include.
        super(bindingComponent, root, 4
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.FrameLayout) bindings[2]
            , bindings[3] != null ? com.dorvanex.ima.utsonmobile.databinding.HorizontalProgressBarBinding.bind((android.view.View) bindings[3]) : null
            , (com.dorvanex.ima.utsonmobile.databinding.LayoutShowTicketEmptyBinding) bindings[4]
            , (com.dorvanex.ima.utsonmobile.databinding.LayoutSyncTicketFabBinding) bindings[5]
            , (com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            );
        // emptyFL hosts an include, so it carries a binding tag and is cleared like the other
        // bound containers.
        this.emptyFL.setTag(null);
        setContainedBinding(this.layoutShowTicketEmpty);
        setContainedBinding(this.layoutSyncTicketFab);
        // The root and the inner LinearLayout get no public field, but their tags still need
        // clearing.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.progressBarLayout);
        setRootTag(root);
        // Sets bit 0x20, which lies inside the 0x31 mask, so the first pass reads isLoading even
        // before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces any earlier bits with the full-invalidate bit
                // alone.
                mDirtyFlags = 0x20L;
        }
        layoutShowTicketEmpty.invalidateAll();
        layoutSyncTicketFab.invalidateAll();
        progressBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's flags first, then each included binding in turn; any one that is
        // pending makes the result true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutShowTicketEmpty.hasPendingBindings()) {
            return true;
        }
        if (layoutSyncTicketFab.hasPendingBindings()) {
            return true;
        }
        if (progressBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 26 returns false, which tells the caller that this layout has no such
        // variable.
        boolean variableSet = true;
        // 26 is the binding id of the viewModel variable
        if (26 == variableId) {
            setViewModel((com.dorvanex.ima.utsonmobile.mainmenuitems.showticket.ShowTicketViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dorvanex.ima.utsonmobile.mainmenuitems.showticket.ShowTicketViewModel ViewModel) {
        // Stored before the flag is raised. The next executeBindings reads mViewModel once into a
        // local, so it sees the newest model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies property listeners with id 26, the same id that setVariable accepts for this
        // variable.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Included bindings get the same owner, so any LiveData they observe follows one
        // lifecycle.
        layoutShowTicketEmpty.setLifecycleOwner(lifecycleOwner);
        layoutSyncTicketFab.setLifecycleOwner(lifecycleOwner);
        progressBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is only ever registered through updateLiveDataRegistration in
                // executeBindings, so the object here is always that LiveData.
                return onChangeViewModelIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeProgressBarLayout((com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding) object, fieldId);
            case 2 :
                return onChangeLayoutSyncTicketFab((com.dorvanex.ima.utsonmobile.databinding.LayoutSyncTicketFabBinding) object, fieldId);
            case 3 :
                return onChangeLayoutShowTicketEmpty((com.dorvanex.ima.utsonmobile.databinding.LayoutShowTicketEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        // Only the whole-object change id sets bit 0x1; any other id returns false and causes no
        // rebind.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeProgressBarLayout(com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding ProgressBarLayout, int fieldId) {
        // Any change in the progress include sets bit 0x2. This bit lies outside the 0x31 mask, so
        // on its own it only re-flushes the includes.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLayoutSyncTicketFab(com.dorvanex.ima.utsonmobile.databinding.LayoutSyncTicketFabBinding LayoutSyncTicketFab, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLayoutShowTicketEmpty(com.dorvanex.ima.utsonmobile.databinding.LayoutShowTicketEmptyBinding LayoutShowTicketEmpty, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsLoading = null;
        com.dorvanex.ima.utsonmobile.mainmenuitems.showticket.ShowTicketViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoading1 = null;

        // The 0x31 mask covers a new LiveData value (0x1), a new view model (0x10) and a full
        // invalidate (0x20). For example, after setViewModel the flags are 0x10, and 0x10 & 0x31 =
        // 0x10, so isLoading is read again. Flags of only 0x4 give 0x4 & 0x31 = 0, so the read is
        // skipped.
        if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading1 = viewModel.isLoading();
                }
                // Runs even when the LiveData is null, so a cleared or replaced model drops the
                // old registration. Updates to slot 0 then reach onChangeViewModelIsLoading.
                updateLiveDataRegistration(0, viewModelIsLoading1);

                // With no model or no LiveData, viewModelIsLoading stays null, and null is what
                // setVisibility receives.
                if (viewModelIsLoading1 != null) {
                    // read viewModel.isLoading.getValue()
                    viewModelIsLoading = viewModelIsLoading1.getValue();
                }
        }
        // The same mask as above, so visibility is set only in a pass where the value was re-read.
        if ((dirtyFlags & 0x31L) != 0) {
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setVisibility(this.progressBarLayout.getRoot(), viewModelIsLoading);
        }
        // Included bindings are flushed on every pass, whatever the flags held.
        executeBindingsOn(layoutShowTicketEmpty);
        executeBindingsOn(layoutSyncTicketFab);
        executeBindingsOn(progressBarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isLoading
        flag 1 (0x2L): progressBarLayout
        flag 2 (0x4L): layoutSyncTicketFab
        flag 3 (0x8L): layoutShowTicketEmpty
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
