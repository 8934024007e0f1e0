/*
 * Concrete binding for fragment_container. It maps the inflated view tree into a 12-slot array,
 * hands the typed views to the superclass constructor, and keeps the included e-token binding in
 * step with itself. mDirtyFlags, guarded by synchronized(this), records pending work:
 * invalidateAll and onChangeLayoutEToken set bits, hasPendingBindings reads them, and
 * executeBindings clears them. Apart from forwarding to layoutEToken, executeBindings updates no
 * views.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvanex.ima.utsonmobile.BR;

public class FragmentContainerBindingImpl extends FragmentContainerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: 0 is the root FrameLayout, 1 the CoordinatorLayout, 2 the included layout,
        // and 3 to 11 the views with IDs listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // Records that the view in slot 1 contains an include of layout_e_token, whose binding
        // goes into slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_e_token"},
            new int[] {2},
            new int[] {com.dorvanex.ima.utsonmobile.R.layout.layout_e_token});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.view_pager, 3);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.alertTv, 4);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tabs_main, 5);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.progressBar, 6);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.ll_footer, 7);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tv_version, 8);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.tv_footer, 9);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.floatingActionButton, 10);
        sViewsWithIds.put(com.dorvanex.ima.utsonmobile.R.id.popupAlert, 11);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView1;

    private long mDirtyFlags = -1L;

    public FragmentContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree once and fills the array using sIncludes and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: observed field 0 is layoutEToken, which is the case
        // handled in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (com.dorvanex.ima.utsonmobile.databinding.LayoutETokenBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.compose.ui.platform.ComposeView) bindings[11]
            , (android.widget.ProgressBar) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        // Registers the included binding as observed local field 0, so changes in it reach
        // onFieldChange.
        setContainedBinding(this.layoutEToken);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) is set alone, replacing any earlier bits, so hasPendingBindings
                // stays true until the next executeBindings; the included binding is invalidated
                // separately next.
                mDirtyFlags = 0x2L;
        }
        layoutEToken.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, for example 0x2 after invalidateAll or 0x1 after a change in the
            // included layout.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutEToken.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores the value and reports every variable id as accepted.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout uses the same lifecycle owner.
        layoutEToken.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutEToken((com.dorvanex.ima.utsonmobile.databinding.LayoutETokenBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutEToken(com.dorvanex.ima.utsonmobile.databinding.LayoutETokenBinding LayoutEToken, int fieldId) {
        // Only a whole-object change (BR._all) marks flag 0 dirty and returns true; any other
        // field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before rebinding, so a change that arrives during
            // executeBindingsOn sets them again instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutEToken);
    }
    /* flag mapping
        flag 0 (0x1L): LayoutEToken
        flag 1 (0x2L): null
    flag mapping end*/
}
