/*
 * Binds the single-page journey booking screen's views to a view model and keeps them in step with
 * two LiveData values from it. Two static tables tell mapBindings where each view goes in a
 * 69-slot array. The constructor reads widgets from that array by fixed index, links the two
 * included layouts and wraps up to eight dropdown image sub-layouts. Setting the view model, a
 * LiveData change or a change in an included binding sets bits in mDirtyFlags and requests a
 * rebind. executeBindings then re-reads only the parts whose bits are set: it enables or disables
 * the booking controls from the loading flag and shows or hides the journey-commence text, then
 * runs the included bindings.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;

/**
 * The parent type declares the widget fields and mViewModel; this class fills them from the mapped
 * array and adds change tracking on top.
 */
public class ActivityBookJrnySinglePageBindingImpl extends ActivityBookJrnySinglePageBinding  {

    /**
     * Records which mapped slots hold included layouts: the view at slot 0 includes
     * progress_layout into slot 32, and the view at slot 1 includes dates_radio_group into slot
     * 31.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots 33 to 68, so views found only by id land at fixed indices that
     * the constructor casts by position; changing an index here needs the same change there.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 69 is also the slot count passed to mapBindings in the public constructor, covering
        // slots 0 to 68.
        sIncludes = new ViewDataBinding.IncludedLayouts(69);
        sIncludes.setIncludes(0, 
            new String[] {"progress_layout"},
            new int[] {32},
            new int[] {R.layout.progress_layout});
        sIncludes.setIncludes(1, 
            new String[] {"dates_radio_group"},
            new int[] {31},
            new int[] {R.layout.dates_radio_group});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.publisherAdView, 33);
        sViewsWithIds.put(R.id.tv_adult_label, 34);
        sViewsWithIds.put(R.id.rl6, 35);
        sViewsWithIds.put(R.id.tv_child_label, 36);
        sViewsWithIds.put(R.id.rl4, 37);
        sViewsWithIds.put(R.id.event_name, 38);
        sViewsWithIds.put(R.id.going, 39);
        sViewsWithIds.put(R.id.rls6, 40);
        sViewsWithIds.put(R.id.ll_escort, 41);
        sViewsWithIds.put(R.id.rls777, 42);
        sViewsWithIds.put(R.id.tilBen, 43);
        sViewsWithIds.put(R.id.benIDEt, 44);
        sViewsWithIds.put(R.id.concession_spinner, 45);
        sViewsWithIds.put(R.id.gst_layout, 46);
        sViewsWithIds.put(R.id.psn_cmp_name, 47);
        sViewsWithIds.put(R.id.gstin_value, 48);
        sViewsWithIds.put(R.id.ll_concession, 49);
        sViewsWithIds.put(R.id.tv_concession_code, 50);
        sViewsWithIds.put(R.id.ticketSummaryLabelLl, 51);
        sViewsWithIds.put(R.id.ticketSummaryLl, 52);
        sViewsWithIds.put(R.id.Bt_1_src, 53);
        sViewsWithIds.put(R.id.Bt_1_dstn, 54);
        sViewsWithIds.put(R.id.Bt_1_via, 55);
        sViewsWithIds.put(R.id.Bt_1_adult, 56);
        sViewsWithIds.put(R.id.Bt_1_child, 57);
        sViewsWithIds.put(R.id.Bt_1_escort, 58);
        sViewsWithIds.put(R.id.Bt_1_class, 59);
        sViewsWithIds.put(R.id.Bt_1_jrnytype, 60);
        sViewsWithIds.put(R.id.Bt_1_traintype, 61);
        sViewsWithIds.put(R.id.ti_fare, 62);
        sViewsWithIds.put(R.id.Bt_Fare, 63);
        sViewsWithIds.put(R.id.rl_wallet_balance, 64);
        sViewsWithIds.put(R.id.ti_walletfare, 65);
        sViewsWithIds.put(R.id.Bt_Bal, 66);
        sViewsWithIds.put(R.id.tvFactoryReset, 67);
        sViewsWithIds.put(R.id.multiple_ad_sizes_view, 68);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final FrameLayout mboundView10;
    /**
     * The DropdownImageUtsBinding fields stay null when their slot (23 to 30) was empty in the
     * mapped array, so code reading them must check for null.
     */
    @Nullable
    private final DropdownImageUtsBinding mboundView101;
    @NonNull
    private final FrameLayout mboundView12;
    @Nullable
    private final DropdownImageUtsBinding mboundView121;
    @NonNull
    private final FrameLayout mboundView14;
    @Nullable
    private final DropdownImageUtsBinding mboundView141;
    @NonNull
    private final FrameLayout mboundView16;
    @Nullable
    private final DropdownImageUtsBinding mboundView161;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @Nullable
    private final DropdownImageUtsBinding mboundView21;
    @NonNull
    private final FrameLayout mboundView4;
    @Nullable
    private final DropdownImageUtsBinding mboundView41;
    @NonNull
    private final FrameLayout mboundView6;
    @Nullable
    private final DropdownImageUtsBinding mboundView61;
    @NonNull
    private final FrameLayout mboundView8;
    @Nullable
    private final DropdownImageUtsBinding mboundView81;
    // runtime
    private long mDirtyFlags = -1L;
    // status bit map
    // 0: viewModel.isLoading()
    // 1: progressBarLayout
    // 2: viewModel.journeyCommenceLD
    // 3: datesLayout
    public ActivityBookJrnySinglePageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 69-slot array using the two tables above;
        // the private constructor then reads that array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 69, sIncludes, sViewsWithIds));
    }
    /**
     * The 4 passed to super is the number of observed fields, matching bits 0 to 3 in the status
     * bit map. Each cast takes a fixed slot, so the layout must put a view of that exact type
     * there, or a ClassCastException follows.
     */
    private ActivityBookJrnySinglePageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[22]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[63]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.Spinner) bindings[5]
            , (android.widget.Spinner) bindings[11]
            , (android.widget.Spinner) bindings[17]
            , (android.widget.Spinner) bindings[15]
            , (android.widget.Spinner) bindings[13]
            , (android.widget.Spinner) bindings[7]
            , (android.widget.Spinner) bindings[9]
            , (android.widget.EditText) bindings[44]
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.Spinner) bindings[45]
            , (com.dorvanex.ima.utsonmobile.databinding.DatesRadioGroupBinding) bindings[31]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.EditText) bindings[48]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[41]
            , (com.google.android.gms.ads.admanager.AdManagerAdView) bindings[68]
            , (com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding) bindings[32]
            , (android.widget.EditText) bindings[47]
            , (com.google.android.gms.ads.admanager.AdManagerAdView) bindings[33]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[64]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[65]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[52]
            , (com.google.android.material.textfield.TextInputLayout) bindings[43]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            );
        // Each mapped view has its tag cleared once its slot is filled.
        BTDone.setTag(null);
        NbAdult.setTag(null);
        NbChild.setTag(null);
        NbClass.setTag(null);
        NbDummytype.setTag(null);
        NbEscort.setTag(null);
        NbPaytype.setTag(null);
        NbTicketType.setTag(null);
        NbTraintype.setTag(null);
        checkBoxSCConcession.setTag(null);
        // Registers datesLayout as contained in this binding; progressBarLayout is registered the
        // same way after the dropdown fields.
        setContainedBinding(this.datesLayout);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (FrameLayout) bindings[10];
        this.mboundView10.setTag(null);
        // Slots 23 to 30 pair with the FrameLayouts at even slots: 2 to 23, 4 to 24, 6 to 25, 8 to
        // 26, 10 to 27, 12 to 28, 14 to 29, 16 to 30. A dropdown is bound only if its slot holds a
        // view.
        this.mboundView101 = (bindings[27] != null) ? DropdownImageUtsBinding.bind((android.view.View) bindings[27]) : null;
        this.mboundView12 = (FrameLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView121 = (bindings[28] != null) ? DropdownImageUtsBinding.bind((android.view.View) bindings[28]) : null;
        this.mboundView14 = (FrameLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView141 = (bindings[29] != null) ? DropdownImageUtsBinding.bind((android.view.View) bindings[29]) : null;
        this.mboundView16 = (FrameLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView161 = (bindings[30] != null) ? DropdownImageUtsBinding.bind((android.view.View) bindings[30]) : null;
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (bindings[23] != null) ? DropdownImageUtsBinding.bind((android.view.View) bindings[23]) : null;
        this.mboundView4 = (FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (bindings[24] != null) ? DropdownImageUtsBinding.bind((android.view.View) bindings[24]) : null;
        this.mboundView6 = (FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView61 = (bindings[25] != null) ? DropdownImageUtsBinding.bind((android.view.View) bindings[25]) : null;
        this.mboundView8 = (FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView81 = (bindings[26] != null) ? DropdownImageUtsBinding.bind((android.view.View) bindings[26]) : null;
        setContainedBinding(this.progressBarLayout);
        tktBookingAlertTv.setTag(null);
        tvJourneyCommence.setTag(null);
        upcomingTrainsTv.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings writes every bound value,
        // including the one-time blink effects.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        datesLayout.invalidateAll();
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
        if (datesLayout.hasPendingBindings()) {
            return true;
        }
        if (progressBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (26 == variableId) {
            setViewModel((com.dorvanex.ima.utsonmobile.journeybooking.BookJrnySinglePageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dorvanex.ima.utsonmobile.journeybooking.BookJrnySinglePageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        datesLayout.setLifecycleOwner(lifecycleOwner);
        progressBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeProgressBarLayout((com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding) object, fieldId);
            case 2 :
                return onChangeViewModelJourneyCommenceLD((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeDatesLayout((com.dorvanex.ima.utsonmobile.databinding.DatesRadioGroupBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true; other field ids are ignored. The next
        // three handlers follow the same pattern with bits 0x2, 0x4 and 0x8.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeProgressBarLayout(com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding ProgressBarLayout, int fieldId) {
        // Bits 0x2 and 0x8 are in no mask in executeBindings, so a change in an included layout
        // leads to a pass that only runs executeBindingsOn for the included bindings.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelJourneyCommenceLD(androidx.lifecycle.LiveData<java.lang.String> ViewModelJourneyCommenceLD, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDatesLayout(com.dorvanex.ima.utsonmobile.databinding.DatesRadioGroupBinding DatesLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsLoadingGetValue = null;
        boolean viewModelIsLoadingGetValueBoolean0 = false;
        int viewModelJourneyCommenceLDViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoading = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelJourneyCommenceLD = null;
        java.lang.String viewModelJourneyCommenceLDTrim = null;
        boolean viewModelIsLoadingGetValueBoolean0n1 = false;
        int viewModelJourneyCommenceLDTrimLength = 0;
        com.dorvanex.ima.utsonmobile.journeybooking.BookJrnySinglePageViewModel viewModel = mViewModel;
        java.lang.String viewModelJourneyCommenceLDGetValue = null;
        boolean viewModelJourneyCommenceLDTrimLengthInt1 = false;

        // 0x35 is 0x20, 0x10, 0x4 and 0x1 together: a full refresh, a new view model, or a change
        // in either LiveData. Without any of these, only the included bindings run.
        if ((dirtyFlags & 0x35L) != 0) {


            // 0x31 covers a full refresh, a new view model and isLoading; a change in
            // journeyCommenceLD alone (0x4) skips this block.
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLoading()
                    viewModelIsLoading = viewModel.isLoading();
                }
                // Points observation slot 0 at whatever LiveData the current view model returns,
                // including none when the view model is null.
                updateLiveDataRegistration(0, viewModelIsLoading);


                // A missing LiveData or a null value unboxes to false through safeUnbox below, so
                // the controls end up disabled only when loading is exactly true.
                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading().getValue()
                    viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
                }


                // read viewModel.isLoading().getValue()
                viewModelIsLoadingGetValueBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingGetValue);
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelIsLoadingGetValueBoolean0) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read !viewModel.isLoading().getValue()
                viewModelIsLoadingGetValueBoolean0n1 = !viewModelIsLoadingGetValueBoolean0;
            }

            // 0x34 covers a full refresh, a new view model and a change in journeyCommenceLD.
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.journeyCommenceLD
                    viewModelJourneyCommenceLD = viewModel.journeyCommenceLD;
                }
                updateLiveDataRegistration(2, viewModelJourneyCommenceLD);


                if (viewModelJourneyCommenceLD != null) {
                    // read viewModel.journeyCommenceLD.getValue()
                    viewModelJourneyCommenceLDGetValue = viewModelJourneyCommenceLD.getValue();
                }


                // Trace: a null value leaves the length at 0 and gives GONE; "  AB " trims to
                // "AB", whose length of 2 is over 1 and gives VISIBLE; " A " trims to "A", whose
                // length of 1 gives GONE, so a single visible character still hides the view.
                if (viewModelJourneyCommenceLDGetValue != null) {
                    // read viewModel.journeyCommenceLD.getValue().trim()
                    viewModelJourneyCommenceLDTrim = viewModelJourneyCommenceLDGetValue.trim();
                }


                if (viewModelJourneyCommenceLDTrim != null) {
                    // read viewModel.journeyCommenceLD.getValue().trim().length()
                    viewModelJourneyCommenceLDTrimLength = viewModelJourneyCommenceLDTrim.length();
                }


                // read viewModel.journeyCommenceLD.getValue().trim().length() > 1
                viewModelJourneyCommenceLDTrimLengthInt1 = (viewModelJourneyCommenceLDTrimLength) > (1);
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelJourneyCommenceLDTrimLengthInt1) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                // read viewModel.journeyCommenceLD.getValue().trim().length() > 1 ? View.VISIBLE : View.GONE
                viewModelJourneyCommenceLDViewVISIBLEViewGONE = ((viewModelJourneyCommenceLDTrimLengthInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Each of the twelve views gets the negated loading flag: with isLoading true all are
        // disabled, and with false or null all are enabled.
        if ((dirtyFlags & 0x31L) != 0) {

            this.BTDone.setEnabled(viewModelIsLoadingGetValueBoolean0n1);
            this.NbAdult.setEnabled(viewModelIsLoadingGetValueBoolean0n1);
            this.NbChild.setEnabled(viewModelIsLoadingGetValueBoolean0n1);
            this.NbClass.setEnabled(viewModelIsLoadingGetValueBoolean0n1);
            this.NbDummytype.setEnabled(viewModelIsLoadingGetValueBoolean0n1);
            this.NbEscort.setEnabled(viewModelIsLoadingGetValueBoolean0n1);
            this.NbPaytype.setEnabled(viewModelIsLoadingGetValueBoolean0n1);
            this.NbTicketType.setEnabled(viewModelIsLoadingGetValueBoolean0n1);
            this.NbTraintype.setEnabled(viewModelIsLoadingGetValueBoolean0n1);
            this.checkBoxSCConcession.setEnabled(viewModelIsLoadingGetValueBoolean0n1);
            this.tktBookingAlertTv.setEnabled(viewModelIsLoadingGetValueBoolean0n1);
            this.upcomingTrainsTv.setEnabled(viewModelIsLoadingGetValueBoolean0n1);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The untrimmed value is shown; trimming is used only for the visibility test.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvJourneyCommence, viewModelJourneyCommenceLDGetValue);
            this.tvJourneyCommence.setVisibility(viewModelJourneyCommenceLDViewVISIBLEViewGONE);
        }
        // Within this class, bit 0x20 comes only from invalidateAll, so the blink adapters run
        // once per full refresh and not on each LiveData change.
        if ((dirtyFlags & 0x20L) != 0) {

            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.blinkText(this.tvJourneyCommence, true);
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.blinkTextLongDuration(this.upcomingTrainsTv, true);
        }
        // The included bindings run after this binding's own views on every pass, whatever the
        // flags.
        executeBindingsOn(datesLayout);
        executeBindingsOn(progressBarLayout);
    }
}
