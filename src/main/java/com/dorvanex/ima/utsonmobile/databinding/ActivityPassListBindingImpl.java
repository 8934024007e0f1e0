/*
 * Binds a PassListViewModel to activity_pass_list. It observes the model's passList and ticketType
 * LiveData and turns their values into the visibility of the empty-list text, the two paperless
 * panels and the ticket option group. Each source owns a dirty bit: 0x1 passList, 0x2 progress
 * layout, 0x4 ticketType, 0x8 the view model itself, and 0x10 a full invalidate. A change sets its
 * bit and the base class schedules a rebind. executeBindings then snapshots the bits under the
 * lock, recomputes only the views whose masks intersect them, and finally runs the included
 * progress layout's bindings.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.BR;
import com.dorvanex.ima.utsonmobile.R;

public class ActivityPassListBindingImpl extends ActivityPassListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 15 slots; the include sits inside the view in slot 1, is tagged progress_layout, and
        // gets slot 6 for its binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, 
            new String[] {"progress_layout"},
            new int[] {6},
            new int[] {R.layout.progress_layout});
        // Ids 7 to 14 are views referenced only by id; slots 2 to 5 hold the views that carry
        // expressions, which are found by tag rather than listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ticketTypeRg, 7);
        sViewsWithIds.put(R.id.paperlessNd, 8);
        sViewsWithIds.put(R.id.paperlessCd, 9);
        sViewsWithIds.put(R.id.descriptionCv, 10);
        sViewsWithIds.put(R.id.paperlessCdDesc, 11);
        sViewsWithIds.put(R.id.paperlessNdDesc, 12);
        sViewsWithIds.put(R.id.nestedSV, 13);
        sViewsWithIds.put(R.id.recyclerView, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPassListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: root at 0, inner ConstraintLayout at 1, expression views at 2 to 5, the
        // include at 6, and id-only views at 7 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityPassListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed fields: slot 0 is passList, 1 the progress layout, and 2 ticketType, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (android.widget.RadioGroup) bindings[7]
            );
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes the progress binding a child of this one, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.progressBarLayout);
        // The four expression views lose their lookup tags once they have been mapped.
        this.noAlertTv.setTag(null);
        this.paperLessBooking.setTag(null);
        this.paperLessBookingCurDate.setTag(null);
        this.ticketOptionsGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in every mask that executeBindings checks (0x1d, 0x19, 0x1c, 0x18), so
                // all three visibility paths rerun; for example, 0x10 & 0x18 = 0x10.
                mDirtyFlags = 0x10L;
        }
        // The child keeps its own flags, so it has to be invalidated separately.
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
        // Pending work in the child also counts as pending here.
        if (progressBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 26 is the id of the viewModel variable
        if (26 == variableId) {
            setViewModel((com.dorvanex.ima.utsonmobile.seasonbooking.passlist.PassListViewModel) variable);
        }
        else {
            // Any other id returns false, which tells the caller that this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dorvanex.ima.utsonmobile.seasonbooking.passlist.PassListViewModel ViewModel) {
        // 0x8 is part of masks 0x19, 0x1c and 0x18, so a new model, or null, recomputes every
        // bound view and re-registers both LiveData observers.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Lets code that observes this binding as an Observable see the variable change.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout needs the same owner for any LiveData it observes itself.
        progressBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // localFieldId is the slot chosen at registration, for example 0 and 2 in
            // executeBindings; returning true makes the base class schedule a rebind.
            case 0 :
                return onChangeViewModelPassList((androidx.lifecycle.LiveData<java.util.List<com.dorvanex.ima.utsonmobile.seasonbooking.model.seasonrenew.ValidateRenew>>) object, fieldId);
            case 1 :
                return onChangeProgressBarLayout((com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding) object, fieldId);
            case 2 :
                return onChangeViewModelTicketType((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPassList(androidx.lifecycle.LiveData<java.util.List<com.dorvanex.ima.utsonmobile.seasonbooking.model.seasonrenew.ValidateRenew>> ViewModelPassList, int fieldId) {
        // Only whole-object notifications (BR._all) mark passList dirty; any other field id
        // returns false, and no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressBarLayout(com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding ProgressBarLayout, int fieldId) {
        // Same rule for the child binding, setting bit 0x2. No mask in executeBindings includes
        // 0x2, so this bit alone changes no view here, though the child's bindings still run at
        // the end.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTicketType(androidx.lifecycle.LiveData<java.lang.String> ViewModelTicketType, int fieldId) {
        if (fieldId == BR._all) {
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
        // Snapshot and clear under the lock: a change that lands while the bindings run sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.dorvanex.ima.utsonmobile.seasonbooking.model.seasonrenew.ValidateRenew> viewModelPassListGetValue = null;
        int viewModelPassListGetValueBooleanTrueViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.util.List<com.dorvanex.ima.utsonmobile.seasonbooking.model.seasonrenew.ValidateRenew>> viewModelPassList = null;
        com.dorvanex.ima.utsonmobile.seasonbooking.passlist.PassListViewModel viewModel = mViewModel;
        java.lang.String viewModelTicketTypeGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTicketType = null;
        boolean viewModelTicketTypeBooleanPaperlessBookingCurDateGetResourcesGetStringPaperlessCurrent = false;
        int viewModelTicketTypeBooleanPaperlessBookingCurDateGetResourcesGetStringPaperlessCurrentViewVISIBLEViewGONE = 0;
        int viewModelTicketTypeBooleanPaperLessBookingGetResourcesGetStringPaperlessViewVISIBLEViewGONE = 0;
        boolean viewModelTicketTypeBooleanPaperLessBookingGetResourcesGetStringPaperless = false;

        // 0x1d = passList | ticketType | viewModel | invalidate, so a pass with only 0x2 set skips
        // every lookup.
        if ((dirtyFlags & 0x1dL) != 0) {


                // 0x19 = passList | viewModel | invalidate.
                if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.passList
                            viewModelPassList = viewModel.getPassList();
                        }
                        // Points observer slot 0 at the current LiveData, replacing any earlier
                        // one; a null model passes null, and nothing is observed.
                        updateLiveDataRegistration(0, viewModelPassList);


                        // A null LiveData or a null value leaves the list null, which the
                        // visibility expression below treats as not empty. So noAlertTv shows only
                        // for a non-null empty list: an empty list gives VISIBLE, and null gives
                        // GONE.
                        if (viewModelPassList != null) {
                            // read viewModel.passList.getValue()
                            viewModelPassListGetValue = viewModelPassList.getValue();
                        }


                        // read viewModel.passList.getValue().isEmpty()
                        viewModelPassListGetValueBooleanTrueViewVISIBLEViewGONE = ((((viewModelPassListGetValue) != null) ? (viewModelPassListGetValue.isEmpty()) : (false))) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                }
                // 0x1c = ticketType | viewModel | invalidate.
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.ticketType
                            viewModelTicketType = viewModel.getTicketType();
                        }
                        // Slot 2 observes ticketType; a change there comes back through
                        // onChangeViewModelTicketType as bit 0x4.
                        updateLiveDataRegistration(2, viewModelTicketType);


                        if (viewModelTicketType != null) {
                            // read viewModel.ticketType.getValue()
                            viewModelTicketTypeGetValue = viewModelTicketType.getValue();
                        }


                        // A null value leaves both matches false, which hides both panels. The
                        // matches compare against string resources, so the value must equal the
                        // text for the current configuration. The two tests are independent, so
                        // each panel shows when its own string matches.
                        if (viewModelTicketTypeGetValue != null) {
                            // read viewModel.ticketType.getValue().equals(paperLessBooking.getResources().getString(R.string.paperless))
                            viewModelTicketTypeBooleanPaperLessBookingGetResourcesGetStringPaperless = viewModelTicketTypeGetValue.equals(paperLessBooking.getResources().getString(R.string.paperless));
                            // read viewModel.ticketType.getValue().equals(paperLessBookingCurDate.getResources().getString(R.string.paperless_current))
                            viewModelTicketTypeBooleanPaperlessBookingCurDateGetResourcesGetStringPaperlessCurrent = viewModelTicketTypeGetValue.equals(paperLessBookingCurDate.getResources().getString(R.string.paperless_current));
                        }
                    // Bits 0x20 to 0x100 record which branch was taken; they go into the local
                    // copy only, never back into mDirtyFlags.
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(viewModelTicketTypeBooleanPaperLessBookingGetResourcesGetStringPaperless) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(viewModelTicketTypeBooleanPaperlessBookingCurDateGetResourcesGetStringPaperlessCurrent) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                        // read viewModel.ticketType.getValue().equals(paperLessBooking.getResources().getString(R.string.paperless)) ? View.VISIBLE : View.GONE
                        viewModelTicketTypeBooleanPaperLessBookingGetResourcesGetStringPaperlessViewVISIBLEViewGONE = ((viewModelTicketTypeBooleanPaperLessBookingGetResourcesGetStringPaperless) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read viewModel.ticketType.getValue().equals(paperLessBookingCurDate.getResources().getString(R.string.paperless_current)) ? View.VISIBLE : View.GONE
                        viewModelTicketTypeBooleanPaperlessBookingCurDateGetResourcesGetStringPaperlessCurrentViewVISIBLEViewGONE = ((viewModelTicketTypeBooleanPaperlessBookingCurDateGetResourcesGetStringPaperlessCurrent) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // Views are written only when their mask hits, so a change to ticketType alone (0x4 & 0x19
        // = 0) leaves noAlertTv untouched.
        if ((dirtyFlags & 0x19L) != 0) {
            this.noAlertTv.setVisibility(viewModelPassListGetValueBooleanTrueViewVISIBLEViewGONE);
        }
        // For example, a value equal to the paperless string makes paperLessBooking VISIBLE and
        // paperLessBookingCurDate GONE, unless that value also equals paperless_current.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.paperLessBooking.setVisibility(viewModelTicketTypeBooleanPaperLessBookingGetResourcesGetStringPaperlessViewVISIBLEViewGONE);
            this.paperLessBookingCurDate.setVisibility(viewModelTicketTypeBooleanPaperlessBookingCurDateGetResourcesGetStringPaperlessCurrentViewVISIBLEViewGONE);
        }
        // 0x18 = viewModel | invalidate: the group's visibility is recomputed only when the model
        // object is replaced or everything is invalidated, not when its LiveData changes. The
        // model, possibly null, goes to setTicketTypeGroupVisibility.
        if ((dirtyFlags & 0x18L) != 0) {
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setTicketTypeGroupVisibility(this.ticketOptionsGroup, viewModel);
        }
        // Runs the child's pending bindings in this same pass, after this layout's own views have
        // been updated.
        executeBindingsOn(progressBarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
