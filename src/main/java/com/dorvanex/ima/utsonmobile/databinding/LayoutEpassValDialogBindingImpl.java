/*
 * Implements the pass validation dialog binding. It records which array slot each view id fills,
 * lets mapBindings walk the view tree once to fill a 9-slot array, and hands the slots to the
 * parent constructor in its parameter order. Because the layout binds no variables or expressions,
 * executeBindings only resets the dirty flag that invalidateAll sets.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvanex.ima.utsonmobile.R;

public class LayoutEpassValDialogBindingImpl extends LayoutEpassValDialogBinding {

    /**
     * Null because this dialog layout includes no other layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the CardView root, so the eight ids fill slots 1 to 8 and the array
        // needs 9 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_circular, 1);
        sViewsWithIds.put(R.id.titlePassVal, 2);
        sViewsWithIds.put(R.id.inputLayoutPassNumber, 3);
        sViewsWithIds.put(R.id.editTextPassNumber, 4);
        sViewsWithIds.put(R.id.inputLayoutOTP, 5);
        sViewsWithIds.put(R.id.editTextOTP, 6);
        sViewsWithIds.put(R.id.decline_button, 7);
        sViewsWithIds.put(R.id.accept_button, 8);
    }
    @NonNull
    private final androidx.cardview.widget.CardView boundView0;

    public LayoutEpassValDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutEpassValDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parameters. For example, accept_button sits in slot 8
        // and goes first as acceptButton, and decline_button in slot 7 goes second.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.boundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the matching tag on the card root, and setRootTag then links this binding to the
        // root view.
        this.boundView0.setTag(null);
        setRootTag(root);
        // Schedules the first rebind, so hasPendingBindings returns true until executeBindings has
        // run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used here, and setting it replaces the all-ones value
                // from the field initializer.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and returns true without storing anything, since the layout has
        // no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
