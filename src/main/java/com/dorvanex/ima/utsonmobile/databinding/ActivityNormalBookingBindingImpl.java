/*
 * Builds the concrete binding for the booking layout. One pass of mapBindings fills a 43-slot
 * array from the view tree, and the private constructor casts chosen slots into the inherited
 * public fields, keeps the container views and any nested tab or dropdown bindings, then registers
 * the two included layouts as contained bindings. Change tracking uses a dirty-flag word with one
 * bit per nested binding plus 0x4 set by invalidateAll: onFieldChange sets bits,
 * hasPendingBindings reads them, and executeBindings clears them before pushing pending work into
 * the nested bindings. No expressions of its own are evaluated.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;

public class ActivityNormalBookingBindingImpl extends ActivityNormalBookingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Capacity 43 matches the slot count given to mapBindings. Slot 0, the root FrameLayout,
        // holds the progress_layout include in slot 17, and slot 2 holds the dates_radio_group
        // include in slot 16.
        sIncludes = new ViewDataBinding.IncludedLayouts(43);
        sIncludes.setIncludes(0, 
            new String[] {"progress_layout"},
            new int[] {17},
            new int[] {R.layout.progress_layout});
        sIncludes.setIncludes(2, 
            new String[] {"dates_radio_group"},
            new int[] {16},
            new int[] {R.layout.dates_radio_group});
        // Every other identified view gets a fixed slot from 18 to 42; the constructor reads these
        // same indices, so an entry here and its cast below must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootLayoutNb, 18);
        sViewsWithIds.put(R.id.oneFragment, 19);
        sViewsWithIds.put(R.id.tv_adult_label, 20);
        sViewsWithIds.put(R.id.Nb_Adult, 21);
        sViewsWithIds.put(R.id.rl6, 22);
        sViewsWithIds.put(R.id.tv_child_label, 23);
        sViewsWithIds.put(R.id.Nb_Child, 24);
        sViewsWithIds.put(R.id.rl4, 25);
        sViewsWithIds.put(R.id.event_name, 26);
        sViewsWithIds.put(R.id.Nb_Ticket_Type, 27);
        sViewsWithIds.put(R.id.going, 28);
        sViewsWithIds.put(R.id.Nb_traintype, 29);
        sViewsWithIds.put(R.id.Nb_Class, 30);
        sViewsWithIds.put(R.id.rls6, 31);
        sViewsWithIds.put(R.id.Nb_paytype, 32);
        sViewsWithIds.put(R.id.tilBen, 33);
        sViewsWithIds.put(R.id.benIDEt, 34);
        sViewsWithIds.put(R.id.checkBoxSCConcession, 35);
        sViewsWithIds.put(R.id.concession_spinner, 36);
        sViewsWithIds.put(R.id.gst_layout, 37);
        sViewsWithIds.put(R.id.psn_cmp_name, 38);
        sViewsWithIds.put(R.id.gstin_value, 39);
        sViewsWithIds.put(R.id.Nb_Get_Fare, 40);
        sViewsWithIds.put(R.id.multiple_ad_sizes_view, 41);
        sViewsWithIds.put(R.id.viewpager, 42);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Container views in slots 0 to 8 are held by slot rather than by a public field, so their
     * tags can be cleared in the constructor.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Nested bindings read from slots 9 to 15; each stays null when its slot was empty after
     * mapping.
     */
    @Nullable
    private final com.dorvanex.ima.utsonmobile.databinding.SubTabsBinding mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @Nullable
    private final com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding mboundView31;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    @Nullable
    private final com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding mboundView41;
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    @Nullable
    private final com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding mboundView51;
    @NonNull
    private final android.widget.FrameLayout mboundView6;
    @Nullable
    private final com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding mboundView61;
    @NonNull
    private final android.widget.FrameLayout mboundView7;
    @Nullable
    private final com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding mboundView71;
    @NonNull
    private final android.widget.FrameLayout mboundView8;
    @Nullable
    private final com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding mboundView81;

    public ActivityNormalBookingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the slot array that the private constructor
        // consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private ActivityNormalBookingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: field 0 is progressBarLayout and field 1 is datesLayout, matching
        // onFieldChange. Each cast index must match its slot; for example, Nb_Adult is mapped to
        // 21, so bindings[21] becomes NbAdult.
        super(bindingComponent, root, 2
            , (android.widget.Spinner) bindings[21]
            , (android.widget.Spinner) bindings[24]
            , (android.widget.Spinner) bindings[30]
            , (android.widget.Button) bindings[40]
            , (android.widget.Spinner) bindings[32]
            , (android.widget.Spinner) bindings[27]
            , (android.widget.Spinner) bindings[29]
            , (android.widget.EditText) bindings[34]
            , (android.widget.CheckBox) bindings[35]
            , (android.widget.Spinner) bindings[36]
            , (com.dorvanex.ima.utsonmobile.databinding.DatesRadioGroupBinding) bindings[16]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.EditText) bindings[39]
            , (com.google.android.gms.ads.admanager.AdManagerAdView) bindings[41]
            , (android.widget.RelativeLayout) bindings[19]
            , (com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding) bindings[17]
            , (android.widget.EditText) bindings[38]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.ScrollView) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[33]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (androidx.viewpager.widget.ViewPager) bindings[42]
            );
        // All bits stay set until invalidateAll below narrows the word to 0x4.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag used to locate this view during mapping, once the view is held in its
        // slot.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slot 9 may be empty, so a SubTabsBinding is bound onto the view only when present; slots
        // 10 to 15 below follow the same pattern.
        Object temp_mboundView11 = bindings[9];
        this.mboundView11 = (temp_mboundView11 != null) ? com.dorvanex.ima.utsonmobile.databinding.SubTabsBinding.bind((android.view.View) temp_mboundView11) : null;
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        Object temp_mboundView31 = bindings[10];
        this.mboundView31 = (temp_mboundView31 != null) ? com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding.bind((android.view.View) temp_mboundView31) : null;
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        Object temp_mboundView41 = bindings[11];
        this.mboundView41 = (temp_mboundView41 != null) ? com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding.bind((android.view.View) temp_mboundView41) : null;
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        Object temp_mboundView51 = bindings[12];
        this.mboundView51 = (temp_mboundView51 != null) ? com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding.bind((android.view.View) temp_mboundView51) : null;
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        Object temp_mboundView61 = bindings[13];
        this.mboundView61 = (temp_mboundView61 != null) ? com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding.bind((android.view.View) temp_mboundView61) : null;
        this.mboundView7 = (android.widget.FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        Object temp_mboundView71 = bindings[14];
        this.mboundView71 = (temp_mboundView71 != null) ? com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding.bind((android.view.View) temp_mboundView71) : null;
        this.mboundView8 = (android.widget.FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        Object temp_mboundView81 = bindings[15];
        this.mboundView81 = (temp_mboundView81 != null) ? com.dorvanex.ima.utsonmobile.databinding.DropdownImageUtsBinding.bind((android.view.View) temp_mboundView81) : null;
        // Registering the nested bindings ties them to this one, so their rebind requests are
        // routed through this binding.
        setContainedBinding(this.datesLayout);
        setContainedBinding(this.progressBarLayout);
        // Tags the root with this binding, so later lookups on the same root return this instance.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is a bit above both mapped flags, so hasPendingBindings reports true until
                // executeBindings runs, even when neither child changed.
                mDirtyFlags = 0x4L;
        }
        datesLayout.invalidateAll();
        progressBarLayout.invalidateAll();
        // Schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag word is read under the same lock the change handlers write it under; the
            // children are then asked outside the lock, each reporting its own pending work.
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
        // Nothing is stored; every call reports true, whatever the id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner is handed to both nested bindings, so they observe under the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        datesLayout.setLifecycleOwner(lifecycleOwner);
        progressBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observable slot, 0 for the progress layout and 1 for the dates
        // layout; any other id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeProgressBarLayout((com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding) object, fieldId);
            case 1 :
                return onChangeDatesLayout((com.dorvanex.ima.utsonmobile.databinding.DatesRadioGroupBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressBarLayout(com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding ProgressBarLayout, int fieldId) {
        // Only field id 0 dirties the binding: it sets bit 0x1 and returns true, so the base
        // schedules a rebind; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDatesLayout(com.dorvanex.ima.utsonmobile.databinding.DatesRadioGroupBinding DatesLayout, int fieldId) {
        // Same rule as the progress layout, but on bit 0x2.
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
        synchronized(this) {
            // Flags are cleared before the nested bindings run, so a change arriving meanwhile
            // sets a fresh bit and leaves the binding pending again.
            mDirtyFlags = 0;
        }
        // Dates layout first, then progress layout.
        executeBindingsOn(datesLayout);
        executeBindingsOn(progressBarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progressBarLayout
        flag 1 (0x2L): datesLayout
    flag mapping end*/
}
