/*
 * Concrete binding for dates_radio_group that takes its views by index from a 13-slot array filled
 * by mapBindings. It passes them to the parent constructor in a fixed order. sViewsWithIds maps
 * nine child ids to slots 4 through 12, and slots 0 to 3 hold the two containers and two line
 * views. The layout uses no variables, so mDirtyFlags is the only state: invalidateAll sets it,
 * hasPendingBindings reads it, and executeBindings clears it without touching any view.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;

public class DatesRadioGroupBindingImpl extends DatesRadioGroupBinding {

    /**
     * No included-layout table is given, so slots 2 and 3 arrive as plain views and are wrapped
     * with LineVerticalBinding.bind in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number must match the cast order in the private constructor; for example
        // R.id.rb_first goes to slot 5, which becomes rbFirst.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_first, 4);
        sViewsWithIds.put(R.id.rb_first, 5);
        sViewsWithIds.put(R.id.tv_first, 6);
        sViewsWithIds.put(R.id.ll_second, 7);
        sViewsWithIds.put(R.id.rb_second, 8);
        sViewsWithIds.put(R.id.tv_second, 9);
        sViewsWithIds.put(R.id.ll_third, 10);
        sViewsWithIds.put(R.id.rb_third, 11);
        sViewsWithIds.put(R.id.tv_third, 12);
    }

    /**
     * Starts at -1, with all bits set, so the binding counts as pending even before the
     * constructor's invalidateAll narrows it to bit 0.
     */
    private long mDirtyFlags = -1L;
    private final LineVerticalBinding mboundView1;
    private final LineVerticalBinding mboundView11;

    public DatesRadioGroupBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array length, one slot for each indexed view from 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DatesRadioGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The index order decides which view lands in which field: bindings[1] becomes llDates and
        // bindings[0] becomes llHeadingDates, although the parameter order lists llDates first.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tags these two views carried for mapBindings now that they are held in
        // fields.
        this.llDates.setTag(null);
        this.llHeadingDates.setTag(null);
        Object view11 = bindings[2];
        // A null slot leaves the field null instead of throwing, so both line views may be absent.
        this.mboundView1 = (view11 != null) ? LineVerticalBinding.bind((android.view.View) view11) : null;
        Object view131 = bindings[3];
        this.mboundView11 = (view131 != null) ? LineVerticalBinding.bind((android.view.View) view131) : null;
        // Records this binding on root, so a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0 is used; any nonzero value keeps hasPendingBindings true until
            // executeBindings runs.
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
        // Stores nothing and reports true for any variableId and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag under the same lock that invalidateAll uses; no view is updated
            // here.
            mDirtyFlags = 0;
        }
    }
}
