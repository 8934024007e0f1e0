/*
 * Binds the station search screen's views to a view model and keeps a progress view's visibility
 * in step with the model's loading LiveData. The constructor maps the inflated hierarchy into a
 * 13-slot array, hands typed views to the superclass, then calls invalidateAll so the first pass
 * runs. Setters and change callbacks only OR bits into mDirtyFlags under the object lock and
 * request a rebind. executeBindings later takes and clears those bits and re-applies only the
 * affected expression. The included progress_layout binding follows this binding through
 * invalidation, pending checks, lifecycle owner and execution.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivitySearchStationBindingImpl extends ActivitySearchStationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    static {
        // The slot count 13 equals the length of the bindings array. Slot 1, the inner
        // FrameLayout, holds the progress_layout include, whose binding is stored in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"progress_layout"},
            new int[] {3},
            new int[] {com.dorvanex.ima.utsonmobile.R.layout.progress_layout});
        // Views looked up by id fill slots 4 through 12. Slots 0 to 2 are the root, the include
        // holder and the progress view, and slot 3 is the include binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.stationTypeRg, 4);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.subRb, 5);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.nonSubRb, 6);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.et_station, 7);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.motionLayout, 8);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.titleTv, 9);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.recentRecyclerView, 10);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.lineToSeparate, 11);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.recycler_view, 12);
    }

    public ActivitySearchStationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivitySearchStationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable fields, matching localFieldId 0 and 1 in
        // onFieldChange. The casts must follow the superclass parameter order, so bindings[2], the
        // ProgressBar, lands in progressLayout.
        super(bindingComponent, root, 2
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (android.view.View) bindings[11]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[8]
            , (android.widget.RadioButton) bindings[6]
            , (com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.RadioGroup) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tags used while mapping are no longer needed once the views are stored, so they are
        // cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Marks this binding as the container of the included progress_layout binding.
        setContainedBinding(this.progressBarLayout);
        this.progressLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last, after every field is set, because it touches progressBarLayout and schedules
        // the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with only the invalidate-all bit 0x8. That
                // bit is part of mask 0xd, so the next pass recomputes the progress visibility.
                mDirtyFlags = 0x8L;
        }
        // The include is invalidated too, so its views refresh in the same rebind.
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
        // Pending work in the include also counts as pending here.
        if (progressBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 26 is accepted, and it goes to setViewModel. Any other id leaves all
        // state unchanged and returns false.
        if (26 == variableId) {
            setViewModel((com.dorvanex.ima.utsonmobile.mainmenuitemsnew.SearchStationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dorvanex.ima.utsonmobile.mainmenuitemsnew.SearchStationViewModel ViewModel) {
        // Assigned outside the lock. Bit 0x4 then makes the next pass re-read isLoading from this
        // model; a null model gives a null LiveData and a null visibility value.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners of this binding's property id 26, then schedules the rebind.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Propagates the owner to the include so both bindings observe under the same lifecycle.
        progressBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Handles localFieldId 0, the isLoading LiveData registered in executeBindings. fieldId 0 sets
     * bit 0x1 and returns true; any other fieldId returns false.
     */
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles localFieldId 1, the included binding, by setting bit 0x2. That bit is not in mask
     * 0xd, so on its own it does not recompute the visibility.
     */
    private boolean onChangeProgressBarLayout(com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding ProgressBarLayout, int fieldId) {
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
        // Unknown local ids fall through and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeProgressBarLayout((com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared in one locked step. A change arriving during this pass
        // then sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsLoadingGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoading = null;
        // Read once into a local so the whole pass uses one view model even if setViewModel runs
        // meanwhile.
        com.dorvanex.ima.utsonmobile.mainmenuitemsnew.SearchStationViewModel viewModel = mViewModel;

        // 0xd is 0x1 | 0x4 | 0x8: the LiveData changed, the view model was replaced or everything
        // was invalidated. For example, flags of 0x2 alone give 0x2 & 0xd = 0, so this block is
        // skipped.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.isLoading()
                    viewModelIsLoading = viewModel.isLoading();
                }
                // Re-registers slot 0 with the current LiveData on every matching pass. With a
                // null view model, the value passed is null.
                updateLiveDataRegistration(0, viewModelIsLoading);


                // The value stays null when there is no LiveData or when it holds no value yet,
                // and that null is what the adapter receives.
                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading().getValue()
                    viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Applies the adapter to the ProgressBar from slot 2, using the Boolean read above.
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setVisibility(this.progressLayout, viewModelIsLoadingGetValue);
        }
        // Flushes the included binding after this binding's own work.
        executeBindingsOn(progressBarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isLoading
        flag 1 (0x2L): progressBarLayout
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
