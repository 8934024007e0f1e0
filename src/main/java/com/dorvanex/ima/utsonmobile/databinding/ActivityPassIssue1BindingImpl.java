/*
 * Maps the pass-issue form's views into the parent's fields and binds no data. The constructor
 * resolves 30 slots by id, with slot 0 as the root, and passes them on in parameter order. It then
 * links both view stubs to this binding and schedules one initial pass. Each later pass, requested
 * through invalidateAll, only clears the single dirty bit and runs the bindings of any header or
 * footer stub that has been inflated.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;

public class ActivityPassIssue1BindingImpl extends ActivityPassIssue1Binding  {

    /**
     * No included sub-layouts with their own bindings, so mapBindings receives null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Every child view is found by id, in slots 1 to 29; slot 0 is left for the root.
        sViewsWithIds.put(R.id.vsHeader, 1);
        sViewsWithIds.put(R.id.vsFooter, 2);
        sViewsWithIds.put(R.id.ti_class, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.lladdView, 5);
        sViewsWithIds.put(R.id.fromStation, 6);
        sViewsWithIds.put(R.id.llsrc, 7);
        sViewsWithIds.put(R.id.au_tv_source, 8);
        sViewsWithIds.put(R.id.llsource3, 9);
        sViewsWithIds.put(R.id.llremoveView, 10);
        sViewsWithIds.put(R.id.toStation, 11);
        sViewsWithIds.put(R.id.lldstn, 12);
        sViewsWithIds.put(R.id.au_tv_dest, 13);
        sViewsWithIds.put(R.id.rg_trip_type, 14);
        sViewsWithIds.put(R.id.rb_one_way, 15);
        sViewsWithIds.put(R.id.rb_round_trip, 16);
        sViewsWithIds.put(R.id.rg_today_tomorrow, 17);
        sViewsWithIds.put(R.id.rb_today, 18);
        sViewsWithIds.put(R.id.rb_tomorrow, 19);
        sViewsWithIds.put(R.id.ll_advance_alert, 20);
        sViewsWithIds.put(R.id.tv_advance_alert_label, 21);
        sViewsWithIds.put(R.id.ll_onward_slot, 22);
        sViewsWithIds.put(R.id.sp_onward_slots, 23);
        sViewsWithIds.put(R.id.ll_return_slot, 24);
        sViewsWithIds.put(R.id.sp_return_slots, 25);
        sViewsWithIds.put(R.id.btn_next, 26);
        sViewsWithIds.put(R.id.tv_select_time_slot, 27);
        sViewsWithIds.put(R.id.recycler_view_time_slots, 28);
        sViewsWithIds.put(R.id.progress_bar, 29);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public ActivityPassIssue1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 slots: the root at 0 plus the twenty-nine id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityPassIssue1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow parameter order, not slot order: for example auTvDest is bindings[13]
        // (au_tv_dest) and auTvSource is bindings[8] (au_tv_source).
        super(bindingComponent, root, 0
            , (android.widget.AutoCompleteTextView) bindings[13]
            , (android.widget.AutoCompleteTextView) bindings[8]
            , (android.widget.Button) bindings[26]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ProgressBar) bindings[29]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioButton) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (android.widget.RadioGroup) bindings[17]
            , (android.widget.RadioGroup) bindings[14]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.Spinner) bindings[23]
            , (android.widget.Spinner) bindings[25]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[27]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[2])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Only the root carries a binding tag, so it is the only view whose tag is cleared.
        this.mboundView0.setTag(null);
        // Ties each stub proxy to this binding, so a binding created on inflation is linked to it.
        this.vsFooter.setContainingBinding(this);
        this.vsHeader.setContainingBinding(this);
        // Stores this binding on the root view so that a later bind or lookup on that view finds
        // it.
        setRootTag(root);
        // Schedules a first pass; the pass only reaches the stubs, since no values are bound here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; it marks that a pass is due.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag without reading it, because no values depend on which bits were set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // A stub has a binding only after it has been inflated; until then, these calls are
        // skipped.
        if (this.vsFooter.getBinding() != null) {
            executeBindingsOn(this.vsFooter.getBinding());
        }
        if (this.vsHeader.getBinding() != null) {
            executeBindingsOn(this.vsHeader.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
