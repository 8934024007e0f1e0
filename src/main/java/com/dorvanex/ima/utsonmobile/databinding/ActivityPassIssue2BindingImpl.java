/*
 * Binding for activity_pass_issue2, a layout with no variables or observed fields, so the work is
 * view lookup plus rebind bookkeeping. The static id table tells mapBindings which slot each view
 * goes to, and the private constructor casts those slots into the superclass fields. invalidateAll
 * sets the single dirty bit and schedules a rebind. executeBindings clears that bit and runs the
 * pending bindings of the header and footer stubs once they have been inflated.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;

public class ActivityPassIssue2BindingImpl extends ActivityPassIssue2Binding  {

    /**
     * Null because the layout has no include tags to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root
        // FrameLayout, so the ids take slots 1 to 21.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vsHeader, 1);
        sViewsWithIds.put(R.id.vsFooter, 2);
        sViewsWithIds.put(R.id.ti_class, 3);
        sViewsWithIds.put(R.id.lladdView, 4);
        sViewsWithIds.put(R.id.fromStation, 5);
        sViewsWithIds.put(R.id.llsrc, 6);
        sViewsWithIds.put(R.id.et_source, 7);
        sViewsWithIds.put(R.id.llsource3, 8);
        sViewsWithIds.put(R.id.et_dest, 9);
        sViewsWithIds.put(R.id.tv_timeSlot_label, 10);
        sViewsWithIds.put(R.id.et_time_slot, 11);
        sViewsWithIds.put(R.id.ll_return_slot, 12);
        sViewsWithIds.put(R.id.tv_return_timeSlot_label, 13);
        sViewsWithIds.put(R.id.et_return_time_slot, 14);
        sViewsWithIds.put(R.id.et_name, 15);
        sViewsWithIds.put(R.id.et_mobile_number, 16);
        sViewsWithIds.put(R.id.llremoveView, 17);
        sViewsWithIds.put(R.id.sp_id_types, 18);
        sViewsWithIds.put(R.id.et_id_card, 19);
        sViewsWithIds.put(R.id.btn_book_epass, 20);
        sViewsWithIds.put(R.id.progress_bar, 21);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityPassIssue2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: the root at 0 plus the 21 ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityPassIssue2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order: btnBookEpass comes first
        // and sits in slot 20, and etDest comes second and sits in slot 9. The 0 means no fields
        // are observed.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[20]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[21]
            , (android.widget.Spinner) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[2])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets each proxy attach the binding it creates, when its stub inflates, to this binding,
        // so executeBindings can reach it.
        this.vsFooter.setContainingBinding(this);
        this.vsHeader.setContainingBinding(this);
        // Stores this binding on the root view, so a later lookup of the binding from that view
        // returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used here; it replaces the all-ones starting value of the
                // field.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bit is checked here, not the pending work of the stub
            // bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The layout declares no variables; the id and value are ignored and true is returned.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because there are no local fields, so no field change causes a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the lock before forwarding, so a request that arrives during the
            // forward sets the bit again for the next pass.
            mDirtyFlags = 0;
        }
        // getBinding stays null until the stub is inflated; after that, the child's pending
        // bindings run in this same pass.
        if (vsFooter.getBinding() != null) {
            executeBindingsOn(vsFooter.getBinding());
        }
        if (vsHeader.getBinding() != null) {
            executeBindingsOn(vsHeader.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
