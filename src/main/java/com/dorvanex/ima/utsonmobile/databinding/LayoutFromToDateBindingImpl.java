/*
 * Connects a layout of two text input fields and their input layouts to one string variable,
 * Alert, shown in a TextView that has no id. The public constructor lets mapBindings fill a
 * six-slot array of views, and the private one casts those slots into the parent class's fields.
 * setAlert, invalidateAll and executeBindings share mDirtyFlags under the object lock: the first
 * two set bits and request a rebind, and executeBindings takes and clears the bits, then writes
 * the text when either bit is set.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;

public class LayoutFromToDateBindingImpl extends LayoutFromToDateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots for views found by id; slot 0 is the root and slot 1 the id-less TextView, so the
        // id slots start at 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fromDateTIL, 2);
        sViewsWithIds.put(R.id.etFromDate, 3);
        sViewsWithIds.put(R.id.toDateTIL, 4);
        sViewsWithIds.put(R.id.etToDate, 5);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;

    public LayoutFromToDateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count: the root, the Alert TextView and the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutFromToDateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            );
        this.clFromToDate.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass writes Alert even if setAlert is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of ORing, which also overwrites the all-ones value
                // from the field initializer; bit 0x2 means a full refresh.
                mDirtyFlags = 0x2L;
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
        // Only variable id 4 is handled, and its value must be a String or the cast throws
        // ClassCastException; any other id returns false so the caller knows it was not taken.
        if (4 == variableId) {
            setAlert((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAlert(@Nullable java.lang.String Alert) {
        // The value is stored before bit 0x1 is set, and notifyPropertyChanged(4) tells listeners
        // registered for that variable id.
        this.mAlert = Alert;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a field count of 0, so there are no observed fields and no change
        // is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setter that runs during this
        // pass sets its bit again and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Alert = mAlert;
        // Mask 0x3 covers the Alert bit and the full-refresh bit; for example, after setAlert only
        // 0x1 is set, 0x1 & 0x3 = 1, so the text is rewritten, and a null Alert is passed through
        // as is.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, Alert);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Alert
        flag 1 (0x2L): null
    flag mapping end*/
}
