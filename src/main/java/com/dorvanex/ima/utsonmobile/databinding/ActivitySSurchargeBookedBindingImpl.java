/*
 * Fills the views of the surcharge-booked screen from two LiveData values on
 * SSurchargeBookedViewModel. The constructor maps the inflated tree into 34 numbered slots, passes
 * them to the abstract base, and calls invalidateAll for the first bind. After that, setViewModel,
 * LiveData emissions routed through onFieldChange, and changes in the two nested bindings each set
 * bits in mDirtyFlags and request a rebind. executeBindings takes a snapshot of those bits and
 * runs only the branches they select: one branch sets the link number and validity text from
 * bookResponse, the other switches several untagged views on or off from extraResponse's validity
 * duration. A lifecycle owner must be set for the LiveData updates to reach the views.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvanex.ima.utsonmobile.R;

/**
 * All reads and writes of mDirtyFlags happen under synchronized(this), because flags can be set by
 * observer callbacks while executeBindings runs.
 */
public class ActivitySSurchargeBookedBindingImpl extends ActivitySSurchargeBookedBinding  {

    /**
     * Slot 0 (the root) includes progress_layout, whose binding goes to slot 10; slot 1 includes
     * layout_fundamental_duties, whose binding goes to slot 9.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(34);
        sIncludes.setIncludes(0, 
            new String[] {"progress_layout"},
            new int[] {10},
            new int[] {R.layout.progress_layout});
        sIncludes.setIncludes(1, 
            new String[] {"layout_fundamental_duties"},
            new int[] {9},
            new int[] {R.layout.layout_fundamental_duties});
        // Maps the view ids that have no binding expression to slots 11 to 33, so mapBindings can
        // place those views in the array by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 11);
        sViewsWithIds.put(R.id.ti_happyJourney, 12);
        sViewsWithIds.put(R.id.ti_fare, 13);
        sViewsWithIds.put(R.id.ti_utsno, 14);
        sViewsWithIds.put(R.id.ti_Src_Stn, 15);
        sViewsWithIds.put(R.id.ti_adult, 16);
        sViewsWithIds.put(R.id.ti_No_Of_Adult, 17);
        sViewsWithIds.put(R.id.tkt_class, 18);
        sViewsWithIds.put(R.id.labelTicketTv, 19);
        sViewsWithIds.put(R.id.ti_jco, 20);
        sViewsWithIds.put(R.id.gst_layout_ircode, 21);
        sViewsWithIds.put(R.id.gst_service_code, 22);
        sViewsWithIds.put(R.id.gst_cgst, 23);
        sViewsWithIds.put(R.id.gst_tgst, 24);
        sViewsWithIds.put(R.id.gst_ir_code, 25);
        sViewsWithIds.put(R.id.gst_s_u_gst, 26);
        sViewsWithIds.put(R.id.gst_psngstin, 27);
        sViewsWithIds.put(R.id.ti_tktType, 28);
        sViewsWithIds.put(R.id.ti_book_id, 29);
        sViewsWithIds.put(R.id.ti_jco_detail, 30);
        sViewsWithIds.put(R.id.tv_medical_help, 31);
        sViewsWithIds.put(R.id.tkt_info_submit, 32);
        sViewsWithIds.put(R.id.imv_ticket_type_stamp, 33);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The mboundView fields are views with no public field, kept at their slot numbers;
     * executeBindings sets the visibility of 2, 4, 5, 6 and 8, while 0 and 1 only have their tags
     * cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.view.View mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.view.View mboundView8;

    /**
     * mapBindings walks the view tree under root once and fills a 34-entry array using sIncludes
     * and sViewsWithIds, then the private constructor takes views from it by index.
     */
    public ActivitySSurchargeBookedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivitySSurchargeBookedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 matches the local field ids 0 to 3 handled in onFieldChange; each argument index
        // follows sViewsWithIds, for example gstCgst is bindings[23] because R.id.gst_cgst maps to
        // 23, while slots 3 and 7 are views that carry expressions.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.TextView) bindings[19]
            , (com.dorvanex.ima.utsonmobile.databinding.LayoutFundamentalDutiesBinding) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding) bindings[10]
            , (android.widget.ScrollView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.Button) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[7]
            );
        // Links the included binding to this one so its rebind requests are handled through this
        // binding.
        setContainedBinding(this.layoutFundamentalDuties);
        // Clears the tag the layout used to mark this view as bound, since the view is now held in
        // a field.
        this.linkedUTSNumberTv.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        setContainedBinding(this.progressBarLayout);
        this.validityTv.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Must run last, once every field is assigned, because the bind it schedules reads those
        // fields.
        invalidateAll();
    }

    /**
     * Sets exactly 0x20, which lies inside both branch masks (0x34 and 0x38), so the next
     * executeBindings recomputes every value; the nested bindings are invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        layoutFundamentalDuties.invalidateAll();
        progressBarLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or either nested binding still has
     * bindings to run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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

    /**
     * Only id 26 is accepted and routed to setViewModel; any other id returns false so the caller
     * knows this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (26 == variableId) {
            setViewModel((com.dorvanex.ima.utsonmobile.superfastsurcharge.SSurchargeBookedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dorvanex.ima.utsonmobile.superfastsurcharge.SSurchargeBookedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    /**
     * Passed down so the included layouts observe LiveData under the same owner; without an owner
     * the LiveData registrations made in executeBindings do not deliver updates.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutFundamentalDuties.setLifecycleOwner(lifecycleOwner);
        progressBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration or used for a nested binding;
     * returning true tells the runtime a bit was set and a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgressBarLayout((com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding) object, fieldId);
            case 1 :
                return onChangeLayoutFundamentalDuties((com.dorvanex.ima.utsonmobile.databinding.LayoutFundamentalDutiesBinding) object, fieldId);
            case 2 :
                return onChangeViewModelExtraResponse((androidx.lifecycle.LiveData<com.dorvanex.ima.utsonmobile.superfastsurcharge.model.SSBookedExtra>) object, fieldId);
            case 3 :
                return onChangeViewModelBookResponse((androidx.lifecycle.LiveData<com.dorvanex.ima.utsonmobile.superfastsurcharge.model.SSBookedResponse>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-object change id; any narrower property change is ignored and returns
     * false.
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
    private boolean onChangeLayoutFundamentalDuties(com.dorvanex.ima.utsonmobile.databinding.LayoutFundamentalDutiesBinding LayoutFundamentalDuties, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4, which lies only in mask 0x34, so an emission from extraResponse reruns only the
     * visibility branch.
     */
    private boolean onChangeViewModelExtraResponse(androidx.lifecycle.LiveData<com.dorvanex.ima.utsonmobile.superfastsurcharge.model.SSBookedExtra> ViewModelExtraResponse, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8, which lies only in mask 0x38, so an emission from bookResponse reruns only the
     * text branch.
     */
    private boolean onChangeViewModelBookResponse(androidx.lifecycle.LiveData<com.dorvanex.ima.utsonmobile.superfastsurcharge.model.SSBookedResponse> ViewModelBookResponse, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are copied and cleared in one locked step, so a change that arrives while binding sets
     * fresh bits for the next pass and is not lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelExtraResponseValidityDuration = null;
        com.dorvanex.ima.utsonmobile.superfastsurcharge.SSurchargeBookedViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.dorvanex.ima.utsonmobile.superfastsurcharge.model.SSBookedExtra> viewModelExtraResponse = null;
        com.dorvanex.ima.utsonmobile.superfastsurcharge.model.SSBookedExtra viewModelExtraResponseValue = null;
        androidx.lifecycle.LiveData<com.dorvanex.ima.utsonmobile.superfastsurcharge.model.SSBookedResponse> viewModelBookResponse = null;
        com.dorvanex.ima.utsonmobile.superfastsurcharge.model.SSBookedResponse viewModelBookResponseValue = null;
        java.lang.String viewModelBookResponseValidityTvAndroidStringLabelTicketValiditySuperfastSurchargeViewModelBookResponseValidFromViewModelBookResponseValidUpto = null;
        boolean viewModelExtraResponseValidityDurationEqualD = false;
        java.lang.String viewModelBookResponseValidFrom = null;
        int viewModelExtraResponseValidityDurationEqualDViewGONEViewVISIBLE = 0;
        java.lang.String viewModelBookResponseValidUpto = null;
        java.lang.String viewModelBookResponseLinkedUTSNo = null;
        int viewModelExtraResponseValidityDurationEqualDViewVISIBLEViewGONE = 0;

        // 0x3c is the union of the two branch masks; if no bit in it is set, only the nested
        // bindings run.
        if ((dirtyFlags & 0x3cL) != 0) {


            // 0x34 is extraResponse (0x4), viewModel (0x10) and invalidateAll (0x20).
            if ((dirtyFlags & 0x34L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.extraResponse
                            viewModelExtraResponse = viewModel.extraResponse;
                        }
                        // Points slot 2 at the current LiveData and drops any earlier one, so
                        // later emissions call onFieldChange; a null model or null LiveData just
                        // removes the registration.
                        updateLiveDataRegistration(2, viewModelExtraResponse);


                        if (viewModelExtraResponse != null) {
                            // read viewModel.extraResponse.getValue()
                            viewModelExtraResponseValue = viewModelExtraResponse.getValue();
                        }


                        if (viewModelExtraResponseValue != null) {
                            // read viewModel.extraResponse.getValue().getValidityDuration()
                            viewModelExtraResponseValidityDuration = viewModelExtraResponseValue.getValidityDuration();
                        }


                        // A null value or duration leaves the flag false, so it is handled like
                        // any non-"D" value: mboundView2, 6 and 8 visible, 4 and 5 gone.
                        if (viewModelExtraResponseValidityDuration != null) {
                            // read viewModel.extraResponse.getValue().getValidityDuration().equals("D")
                            viewModelExtraResponseValidityDurationEqualD = viewModelExtraResponseValidityDuration.equals("D");
                        }
                    // These branch bits go only into the local copy, not into mDirtyFlags.
                    if((dirtyFlags & 0x34L) != 0) {
                        if(viewModelExtraResponseValidityDurationEqualD) {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                        }
                    }


                        // read viewModel.extraResponse.getValue().getValidityDuration().equals("D") ? View.GONE : View.VISIBLE
                        viewModelExtraResponseValidityDurationEqualDViewGONEViewVISIBLE = ((viewModelExtraResponseValidityDurationEqualD) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                        // read viewModel.extraResponse.getValue().getValidityDuration().equals("D") ? View.VISIBLE : View.GONE
                        viewModelExtraResponseValidityDurationEqualDViewVISIBLEViewGONE = ((viewModelExtraResponseValidityDurationEqualD) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x38 is bookResponse (0x8), viewModel (0x10) and invalidateAll (0x20).
            if ((dirtyFlags & 0x38L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.bookResponse
                        viewModelBookResponse = viewModel.bookResponse;
                    }
                    // Slot 3 tracks bookResponse in the same way slot 2 tracks extraResponse.
                    updateLiveDataRegistration(3, viewModelBookResponse);


                    if (viewModelBookResponse != null) {
                        // read viewModel.bookResponse.getValue()
                        viewModelBookResponseValue = viewModelBookResponse.getValue();
                    }


                    // Without a value, validFrom, validUpto and the linked number stay null, and
                    // the string resource is still formatted with those null arguments.
                    if (viewModelBookResponseValue != null) {
                        // read viewModel.bookResponse.getValue().getValidFrom()
                        viewModelBookResponseValidFrom = viewModelBookResponseValue.getValidFrom();
                        // read viewModel.bookResponse.getValue().getValidUpto()
                        viewModelBookResponseValidUpto = viewModelBookResponseValue.getValidUpto();
                        // read viewModel.bookResponse.getValue().getLinkedUTSNo()
                        viewModelBookResponseLinkedUTSNo = viewModelBookResponseValue.getLinkedUTSNo();
                    }


                    // read @string/label_ticket_validity_superfast_surcharge
                    viewModelBookResponseValidityTvAndroidStringLabelTicketValiditySuperfastSurchargeViewModelBookResponseValidFromViewModelBookResponseValidUpto = validityTv.getResources().getString(R.string.label_ticket_validity_superfast_surcharge, viewModelBookResponseValidFrom, viewModelBookResponseValidUpto);
            }
        }
        // Text is written only when the bookResponse branch ran, so an extraResponse-only change
        // keeps the current text.
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.linkedUTSNumberTv, viewModelBookResponseLinkedUTSNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.validityTv, viewModelBookResponseValidityTvAndroidStringLabelTicketValiditySuperfastSurchargeViewModelBookResponseValidFromViewModelBookResponseValidUpto);
        }
        // For duration "D", mboundView2, 6 and 8 become GONE and 4 and 5 VISIBLE; for any other
        // value, or none, the two sets swap.
        if ((dirtyFlags & 0x34L) != 0) {

            this.mboundView2.setVisibility(viewModelExtraResponseValidityDurationEqualDViewGONEViewVISIBLE);
            com.dorvanex.uts.generalclasses.BindingAdapters.setValidityDuration(this.mboundView2, viewModelExtraResponseValidityDuration);
            this.mboundView4.setVisibility(viewModelExtraResponseValidityDurationEqualDViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(viewModelExtraResponseValidityDurationEqualDViewVISIBLEViewGONE);
            this.mboundView6.setVisibility(viewModelExtraResponseValidityDurationEqualDViewGONEViewVISIBLE);
            this.mboundView8.setVisibility(viewModelExtraResponseValidityDurationEqualDViewGONEViewVISIBLE);
        }
        // The nested bindings are flushed on every pass, whichever branches ran above.
        executeBindingsOn(layoutFundamentalDuties);
        executeBindingsOn(progressBarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progressBarLayout
        flag 1 (0x2L): layoutFundamentalDuties
        flag 2 (0x4L): viewModel.extraResponse
        flag 3 (0x8L): viewModel.bookResponse
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.extraResponse.getValue().getValidityDuration().equals("D") is false
        flag 7 (0x80L): viewModel.extraResponse.getValue().getValidityDuration().equals("D") is true
        flag 8 (0x100L): viewModel.extraResponse.getValue().getValidityDuration().equals("D") is false
        flag 9 (0x200L): viewModel.extraResponse.getValue().getValidityDuration().equals("D") is true
    flag mapping end*/
}
