/*
 * Holds the views of the issue layout and keeps three of them shown or hidden according to the
 * ticket type LiveData of a SeasonIssueViewModel. The constructor fills a 36-slot array from the
 * view tree, passes the views to the base class and queues a first pass through invalidateAll. A
 * call to setViewModel, a ticket type change or invalidateAll sets a bit in mDirtyFlags and asks
 * for a rebind. executeBindings then takes and clears those bits under the lock, reads the current
 * ticket type and applies the three visibilities. The nested progress layout binding is
 * invalidated, given the lifecycle owner and executed along with this one.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvanex.ima.utsonmobile.R;

public class ActivityStIssueBindingImpl extends ActivityStIssueBinding {

    /**
     * Slot table for the 36-entry bindings array: the root in slot 0 includes progress_layout, and
     * that layout's binding lands in slot 4.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 5 to 35. Slots 0 to 3 have no id entry here, and the constructor
     * clears their tags once it holds them.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(36);
        sIncludes.setIncludes(0, 
            new String[] {"progress_layout"},
            new int[] {4},
            new int[] {com.dorvanex.ima.utsonmobile.R.layout.progress_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.publisherAdView, 5);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.ticketTypeRg, 6);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.paperlessNd, 7);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.paperlessCd, 8);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.descriptionCv, 9);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.paperlessCdDesc, 10);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.paperlessNdDesc, 11);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.bookPrint, 12);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.paperDesc, 13);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.fromStation, 14);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.addsrc, 15);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.addSrcButton, 16);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.Nb_Src_Stn, 17);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.llsource2, 18);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.deleteSrcButton1, 19);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.srcAuto1, 20);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.llsource3, 21);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.srcAuto2, 22);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.deleteSrcButton2, 23);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.toStation, 24);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.addDes, 25);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.addDesButton, 26);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.Nb_Dstn_Stn, 27);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.lldestination2, 28);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.desAuto1, 29);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.deleteDesButton1, 30);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.lldestination3, 31);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.deleteDesButton2, 32);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.desAuto2, 33);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.Nb_Submit, 34);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.multiple_ad_sizes_view, 35);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Group whose visibility follows the ticket type: it is hidden only when the value equals the
     * R.string.paper text.
     */
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView1;

    /**
     * Walks the root's view tree once to fill all 36 slots, then hands the array to the private
     * constructor.
     */
    public ActivityStIssueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivityStIssueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: field 0 is progressBarLayout and field 1 is
        // viewModel.ticketType, matching the switch in onFieldChange. Each cast fixes which slot
        // feeds which base-class view, so any slot change in the static tables must be mirrored
        // here.
        super(bindingComponent, root, 2
            , (android.widget.AutoCompleteTextView) bindings[27]
            , (android.widget.AutoCompleteTextView) bindings[17]
            , (android.widget.Button) bindings[34]
            , (android.widget.TextView) bindings[25]
            , (android.widget.Button) bindings[26]
            , (android.widget.Button) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.Button) bindings[30]
            , (android.widget.Button) bindings[32]
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[23]
            , (android.widget.AutoCompleteTextView) bindings[29]
            , (android.widget.AutoCompleteTextView) bindings[33]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.FrameLayout) bindings[31]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[21]
            , (com.google.android.gms.ads.admanager.AdManagerAdView) bindings[35]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding) bindings[4]
            , (com.google.android.gms.ads.admanager.AdManagerAdView) bindings[5]
            , (android.widget.AutoCompleteTextView) bindings[20]
            , (android.widget.AutoCompleteTextView) bindings[22]
            , (android.widget.RadioGroup) bindings[6]
            , (android.widget.TextView) bindings[24]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.Group) bindings[1];
        this.mboundView1.setTag(null);
        this.paperLessBooking.setTag(null);
        this.paperLessBookingCurDate.setTag(null);
        // Registers the included progress binding so that its changes reach onFieldChange as local
        // field 0 and it rebinds along with this one.
        setContainedBinding(this.progressBarLayout);
        setRootTag(root);
        // Comes last, after every field is assigned, because it schedules executeBindings, and
        // that pass reads mboundView1, paperLessBooking and paperLessBookingCurDate.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Flag 3 (0x8) lies inside the 0xe mask that
                // executeBindings tests, so the next pass recomputes all three visibilities even
                // when no view model is set.
                mDirtyFlags = 0x8L;
        }
        progressBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work means this binding has any dirty bit set or the nested progress binding
        // still has work of its own. The lock guards mDirtyFlags against writes from change
        // callbacks.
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
        boolean variableSet = true;
        // 26 is the id of the viewModel variable
        if (26 == variableId) {
            setViewModel((com.dorvanex.ima.utsonmobile.seasonbooking.SeasonIssueViewModel) variable);
        }
        else {
            // Any other id is left alone and reported as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dorvanex.ima.utsonmobile.seasonbooking.SeasonIssueViewModel ViewModel) {
        // Null is accepted. executeBindings then finds no ticket type, so the group is shown and
        // both paperless layouts are hidden.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 2 (0x4) falls inside the 0xe mask, so the next pass reads the new view model's
            // ticket type and re-registers its LiveData.
            mDirtyFlags |= 0x4L;
        }
        // Observers of this binding learn that property 26 changed before the rebind is queued.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that the nested progress binding observes its LiveData under the same
        // lifecycle.
        progressBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used at registration: 0 comes from setContainedBinding and 1
        // from updateLiveDataRegistration in executeBindings. Any other id returns false, and no
        // rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeProgressBarLayout((com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModelTicketType((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressBarLayout(com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding ProgressBarLayout, int fieldId) {
        // Returns true so that the change counts. Flag 0 (0x1) is outside the 0xe mask, so it
        // keeps hasPendingBindings true until the next pass without recomputing any visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTicketType(androidx.lifecycle.LiveData<java.lang.String> ViewModelTicketType, int fieldId) {
        // A ticket type change sets flag 1 (0x2), which is inside the 0xe mask, so the next pass
        // re-reads the LiveData value.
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
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A change that arrives during this pass then
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelTicketTypeA = 0;
        com.dorvanex.ima.utsonmobile.seasonbooking.SeasonIssueViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTicketType = null;
        java.lang.String viewModelTicketTypeGetValue = null;
        boolean viewModelTicketTypeGetValueEqualsPaperLessBookingResourcesGetStringRStringPaperless = false;
        boolean viewModelTicketTypeGetValueEqualsMboundView1ResourcesGetStringRStringPaper = false;
        boolean viewModelTicketTypeGetValueEqualsPaperLessBookingCurDateResourcesGetStringRStringPaperlessCurrent = false;
        int viewModelTicketTypeGetValueEqualsPaperLessBookingCurDateResourcesGetStringRStringPaperlessCurrent1 = 0;
        int viewModelTicketTypeGoGone = 0;

        // 0xe covers flags 1, 2 and 3 (ticket type, view model, full invalidation). A change only
        // in the progress layout (0x1) skips straight to the nested bindings.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.ticketType
                    viewModelTicketType = viewModel.getTicketType();
                }
                // Points local field 1 at the current LiveData before its value is read, so later
                // changes to it call onFieldChange. Passing null drops the earlier registration.
                updateLiveDataRegistration(1, viewModelTicketType);


                if (viewModelTicketType != null) {
                    // read viewModel.ticketType.getValue()
                    viewModelTicketTypeGetValue = viewModelTicketType.getValue();
                }


                // A null value leaves all three matches false. The value is compared with resource
                // text, so it must equal the string for the current locale exactly. For example, a
                // value equal to the R.string.paperless text sets only the first match.
                if (viewModelTicketTypeGetValue != null) {
                    // read viewModel.ticketType.getValue().equals(paperLessBooking.getResources().getString(R.string.paperless))
                    viewModelTicketTypeGetValueEqualsPaperLessBookingResourcesGetStringRStringPaperless = viewModelTicketTypeGetValue.equals(paperLessBooking.getResources().getString(R.string.paperless));
                    // read viewModel.ticketType.getValue().equals(mboundView1.getResources().getString(R.string.paper))
                    viewModelTicketTypeGetValueEqualsMboundView1ResourcesGetStringRStringPaper = viewModelTicketTypeGetValue.equals(mboundView1.getResources().getString(R.string.paper));
                    // read viewModel.ticketType.getValue().equals(paperLessBookingCurDate.getResources().getString(R.string.paperless_current))
                    viewModelTicketTypeGetValueEqualsPaperLessBookingCurDateResourcesGetStringRStringPaperlessCurrent = viewModelTicketTypeGetValue.equals(paperLessBookingCurDate.getResources().getString(R.string.paperless_current));
                }
            // The bits from 0x10 to 0x200 record the branch taken, but only in the local copy, as
            // listed in the flag mapping at the end of the class.
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelTicketTypeGetValueEqualsPaperLessBookingResourcesGetStringRStringPaperless) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelTicketTypeGetValueEqualsMboundView1ResourcesGetStringRStringPaper) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelTicketTypeGetValueEqualsPaperLessBookingCurDateResourcesGetStringRStringPaperlessCurrent) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.ticketType.getValue().equals(paperLessBooking.getResources().getString(R.string.paperless)) ? View.VISIBLE : View.GONE
                viewModelTicketTypeA = ((viewModelTicketTypeGetValueEqualsPaperLessBookingResourcesGetStringRStringPaperless) ? (View.VISIBLE) : (View.GONE));
                // read viewModel.ticketType.getValue().equals(mboundView1.getResources().getString(R.string.paper)) ? View.GONE : View.VISIBLE
                viewModelTicketTypeGoGone = ((viewModelTicketTypeGetValueEqualsMboundView1ResourcesGetStringRStringPaper) ? (View.GONE) : (View.VISIBLE));
                // read viewModel.ticketType.getValue().equals(paperLessBookingCurDate.getResources().getString(R.string.paperless_current)) ? View.VISIBLE : View.GONE
                viewModelTicketTypeGetValueEqualsPaperLessBookingCurDateResourcesGetStringRStringPaperlessCurrent1 = ((viewModelTicketTypeGetValueEqualsPaperLessBookingCurDateResourcesGetStringRStringPaperlessCurrent) ? (View.VISIBLE) : (View.GONE));
        }
        // Traced outcomes: a value matching only R.string.paper hides the group and both layouts.
        // R.string.paperless shows the group and paperLessBooking. R.string.paperless_current
        // shows the group and paperLessBookingCurDate. Any other value, or null, shows the group
        // and hides both layouts.
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView1.setVisibility(viewModelTicketTypeGoGone);
            this.paperLessBooking.setVisibility(viewModelTicketTypeA);
            this.paperLessBookingCurDate.setVisibility(viewModelTicketTypeGetValueEqualsPaperLessBookingCurDateResourcesGetStringRStringPaperlessCurrent1);
        }
        // Runs the progress layout's pending bindings on every pass, whatever the flags are.
        executeBindingsOn(progressBarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progressBarLayout
        flag 1 (0x2L): viewModel.ticketType
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): ticket type is not R.string.paperless_current
        flag 5 (0x20L): ticket type is R.string.paperless_current
        flag 6 (0x40L): ticket type is not R.string.paper
        flag 7 (0x80L): ticket type is R.string.paper
        flag 8 (0x100L): ticket type is not R.string.paperless
        flag 9 (0x200L): ticket type is R.string.paperless
    flag mapping end*/
}
