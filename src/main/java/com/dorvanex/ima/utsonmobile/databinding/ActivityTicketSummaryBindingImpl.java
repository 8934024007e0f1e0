/*
 * Concrete binding for the ticket summary screen: it maps the inflated views into the parent's
 * fields and then keeps three of them in step with the view model. A new view model, a change in
 * its isLoading LiveData or its journeyCommenceLD LiveData, or a change in the included progress
 * layout each set a bit in mDirtyFlags and lead to a rebind. executeBindings snapshots and clears
 * those bits under the object lock, then touches only the views whose inputs changed. isLoading
 * drives the enabled state of the done button and two text views. journeyCommenceLD drives the
 * text and visibility of tvJourneyCommence, and a full invalidation also starts the blinking
 * adapters.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt;
import com.dorvanex.ima.utsonmobile.journeybooking.BookJrnyTicketViewModel;

public class ActivityTicketSummaryBindingImpl extends ActivityTicketSummaryBinding  {

    /**
     * Slot 0, the root, includes progress_layout; that layout's binding lands at index 5 of the
     * 24-entry bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, 
            new String[] {"progress_layout"},
            new int[] {5},
            new int[] {com.dorvanex.ima.utsonmobile.R.layout.progress_layout});
        // Views found by id rather than by tag are mapped to bindings-array indexes 6 to 23.
        // Indexes 1 to 4 hold the views that carry binding expressions, and those are found by
        // their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.publisherAdView, 6);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.Bt_1_src, 7);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.Bt_1_dstn, 8);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.Bt_1_via, 9);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.Bt_1_adult, 10);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.Bt_1_child, 11);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.Bt_1_class, 12);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.Bt_1_jrnytype, 13);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.Bt_1_traintype, 14);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.ll_concession, 15);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tv_concession_code, 16);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.ti_fare, 17);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.Bt_Fare, 18);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.rl_wallet_balance, 19);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.ti_walletfare, 20);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.Bt_Bal, 21);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tvFactoryReset, 22);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.multiple_ad_sizes_view, 23);
    }
    /**
     * Root FrameLayout, taken from index 0 of the bindings array.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityTicketSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 24-slot array, so each view is looked up a
        // single time.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityTicketSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of local observable slots: 0 is isLoading, 1 is the included layout and
        // 2 is journeyCommenceLD, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[15]
            , (com.google.android.gms.ads.admanager.AdManagerAdView) bindings[23]
            , (com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding) bindings[5]
            , (com.google.android.gms.ads.admanager.AdManagerAdView) bindings[6]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate the tagged views.
        this.BTDone.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included binding so that its changes reach onFieldChange under local id 1.
        setContainedBinding(this.progressBarLayout);
        this.tktBookingAlertTv.setTag(null);
        this.tvJourneyCommence.setTag(null);
        this.upcomingTrainsTv.setTag(null);
        setRootTag(root);
        // Forces a first full bind so the views show the initial state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. 0x10 alone is enough because it is part of
                // both masks 0x19 and 0x1c, so all three binding blocks run and the one-time blink
                // adapters fire.
                mDirtyFlags = 0x10L;
        }
        // The included layout keeps its own flags, so it has to be invalidated separately.
        progressBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True when this binding or the included one still has unapplied changes.
        synchronized(this) {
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
        // Stays true only for the view-model id; any other id returns false, telling the caller
        // this layout has no such variable.
        boolean variableSet = true;
        // 26: viewModel variable id
        if (26 == variableId) {
            setViewModel((com.dorvanex.ima.utsonmobile.journeybooking.BookJrnyTicketViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dorvanex.ima.utsonmobile.journeybooking.BookJrnyTicketViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x8 is in both masks, so a new view model makes executeBindings re-read and
            // re-register both of its LiveData fields.
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that the bindable viewModel property changed.
        notifyPropertyChanged(26);
        // Schedules executeBindings instead of running it now.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same lifecycle owner to the included binding so that its LiveData is observed
        // under the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        progressBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration or setContainedBinding.
        // Returning true accepts the change and leads to a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeProgressBarLayout((com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding) object, fieldId);
            case 2 :
                return onChangeViewModelJourneyCommenceLD((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        // fieldId 0 is the whole-object change id; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressBarLayout(com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding ProgressBarLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelJourneyCommenceLD(androidx.lifecycle.LiveData<java.lang.String> ViewModelJourneyCommenceLD, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsLoadingEnableView = false;
        java.lang.String viewModelJourneyCommenceLDGetValue = null;
        boolean viewModelJourneyCommenceLDGetValueTrimInt1 = false;
        // Read once, so every expression below works from the same view model.
        BookJrnyTicketViewModel viewModel = mViewModel;

        // 0x1d covers flags 0, 2, 3 and 4, which is anything that feeds either expression below.
        if ((dirtyFlags & 0x1dL) != 0) {
            // 0x19 means isLoading changed, the view model was replaced, or a full invalidation
            // happened.
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<java.lang.Boolean> viewModelIsLoading = null;
                if (viewModel != null) {
                    viewModelIsLoading = viewModel.isLoading();
                }
                // Moves the observer from any previous LiveData to this one, or drops it when
                // null, so later value changes come back through onFieldChange with id 0.
                updateLiveDataRegistration(0, viewModelIsLoading);

                java.lang.Boolean viewModelIsLoadingGetValue = null;
                if (viewModelIsLoading != null) {
                    viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
                }
                // safeUnbox turns null into false, so with no view model or no value yet, the
                // views end up enabled.
                boolean loading = ViewDataBinding.safeUnbox(viewModelIsLoadingGetValue);
                if ((dirtyFlags & 0x19L) != 0) {
                    if (loading) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // views are only enabled while nothing is loading
                viewModelIsLoadingEnableView = !loading;
            }
            // 0x1c means journeyCommenceLD changed, the view model was replaced, or a full
            // invalidation happened.
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<java.lang.String> viewModelJourneyCommenceLD = null;
                if (viewModel != null) {
                    viewModelJourneyCommenceLD = viewModel.journeyCommenceLD;
                }
                // Same re-registration as above, under local id 2.
                updateLiveDataRegistration(2, viewModelJourneyCommenceLD);

                if (viewModelJourneyCommenceLD != null) {
                    viewModelJourneyCommenceLDGetValue = viewModelJourneyCommenceLD.getValue();
                }

                // Example: " 5 " trims to "5", which has length 1, so the view is hidden. " 10:30
                // " trims to "10:30", which has length 5, so it is shown. A null value counts as
                // length 0 and hides the view.
                java.lang.String viewModelJourneyCommenceLDTrim = null;
                if (viewModelJourneyCommenceLDGetValue != null) {
                    viewModelJourneyCommenceLDTrim = viewModelJourneyCommenceLDGetValue.trim();
                }

                // shown only when the trimmed text is longer than one character
                viewModelJourneyCommenceLDGetValueTrimInt1 = (viewModelJourneyCommenceLDTrim != null ? viewModelJourneyCommenceLDTrim.length() : 0) > 1;
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModelJourneyCommenceLDGetValueTrimInt1) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
        }

        // Skipped when only the journey text changed, so unrelated updates leave these views
        // alone.
        if ((dirtyFlags & 0x19L) != 0) {
            this.BTDone.setEnabled(viewModelIsLoadingEnableView);
            this.tktBookingAlertTv.setEnabled(viewModelIsLoadingEnableView);
            this.upcomingTrainsTv.setEnabled(viewModelIsLoadingEnableView);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Shows the untrimmed value; trimming only decides visibility.
            TextViewBindingAdapter.setText(this.tvJourneyCommence, viewModelJourneyCommenceLDGetValue);
            // GONE rather than INVISIBLE, so a hidden view takes no space.
            this.tvJourneyCommence.setVisibility(viewModelJourneyCommenceLDGetValueTrimInt1
               ? android.view.View.VISIBLE
               : android.view.View.GONE);
        }
        // Only the full-invalidation bit reaches this block. The blinking therefore starts on the
        // first bind and after invalidateAll, but not on each LiveData change.
        if ((dirtyFlags & 0x10L) != 0) {
            BindingAdaptersKt.blinkText(this.tvJourneyCommence, true);
            BindingAdaptersKt.blinkTextLongDuration(this.upcomingTrainsTv, true);
        }
        // Runs the included layout's pending bindings in the same pass.
        executeBindingsOn(progressBarLayout);
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces them with 0x10 before
     * the first bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isLoading()
        flag 1 (0x2L): progressBarLayout
        flag 2 (0x4L): viewModel.journeyCommenceLD
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
