/*
 * Binds an AlertMessage and a titleNeeded flag to popup_list_item: the flag drives the inner
 * LinearLayout through one BindingAdapters helper, and the message goes to notifyMessage through
 * another. Each setter sets its own bit in mDirtyFlags under the lock and requests a rebind.
 * executeBindings takes and clears the bits and runs only the adapters whose inputs changed.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;

public class PopupListItemBindingImpl extends PopupListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleTv, 3);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public PopupListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: slot 0 is the CardView root, 1 the inner LinearLayout, 2 notifyMessage, and
        // 3 titleTv, found by id through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PopupListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.notifyMessage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces pending bits, but 0x4 lies in both masks, 0x6 and 0x5, so
                // every adapter still runs.
                mDirtyFlags = 0x4L;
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
        if (5 == variableId) {
            setAlertMessage((com.dorvanex.uts.notification.savenotification.alert.model.AlertMessage) variable);
        }
        else if (17 == variableId) {
            // The cast unboxes, so the variable must be a non-null Boolean.
            setTitleNeeded((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAlertMessage(@Nullable com.dorvanex.uts.notification.savenotification.alert.model.AlertMessage AlertMessage) {
        this.mAlertMessage = AlertMessage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setTitleNeeded(boolean TitleNeeded) {
        this.mTitleNeeded = TitleNeeded;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a setter that runs during this pass sets a fresh bit
            // for the next pass instead of having it wiped.
            mDirtyFlags = 0;
        }
        com.dorvanex.uts.notification.savenotification.alert.model.AlertMessage alertMessage = mAlertMessage;
        boolean titleNeeded = mTitleNeeded;
        // Example: after setTitleNeeded alone, flags are 0x2. Since 0x2 & 0x6 is nonzero and 0x2 &
        // 0x5 is zero, only the visibility adapter is rerun.
        if ((dirtyFlags & 0x6L) != 0) {

            com.dorvanex.uts.generalclasses.BindingAdapters.setLayoutVisibility(this.mboundView1, titleNeeded);
        }
        // Bit 0x1 (alertMessage) or 0x4 (full invalidate) reruns the text adapter, which receives
        // the message even when it is null.
        if ((dirtyFlags & 0x5L) != 0) {

            com.dorvanex.uts.generalclasses.BindingAdapters.setAlertText(this.notifyMessage, alertMessage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): alertMessage
        flag 1 (0x2L): titleNeeded
        flag 2 (0x4L): null
    flag mapping end*/
}
