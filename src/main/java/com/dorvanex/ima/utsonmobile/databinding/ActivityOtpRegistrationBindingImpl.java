/*
 * Builds the concrete binding for the OTP registration layout. mapBindings fills a 9-slot array,
 * and the private constructor casts the slots into the inherited fields, clears the tags on the
 * root scroll view and the frame in slot 1, and registers the included progress layout as a
 * contained binding. A dirty-flag word holds one bit for the progress layout plus 0x2 from
 * invalidateAll. executeBindings clears the word and only forwards pending work to the progress
 * layout.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;

public class ActivityOtpRegistrationBindingImpl extends ActivityOtpRegistrationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1, a FrameLayout, holds the progress_layout include in slot 2; slot 0 is the root
        // scroll view.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"progress_layout"},
            new int[] {2},
            new int[] {R.layout.progress_layout});
        // The six identified views take slots 3 to 8, the same indices cast in the constructor;
        // for example, Otp_Submit at 7 becomes OtpSubmit.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_otp, 3);
        sViewsWithIds.put(R.id.clear_otp, 4);
        sViewsWithIds.put(R.id.message_down_time_text_view, 5);
        sViewsWithIds.put(R.id.down_time_text_view, 6);
        sViewsWithIds.put(R.id.Otp_Submit, 7);
        sViewsWithIds.put(R.id.Otp_Resend, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public ActivityOtpRegistrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityOtpRegistrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot, with field 0 being progressBarLayout. The root is slot 0, so
        // layoutOtpValidation is also the root view.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding) bindings[2]
            );
        this.mDirtyFlags = -1L;
        // Clears the tags used to locate these views once they are held.
        this.layoutOtpValidation.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Contained so that the progress layout's rebind requests go through this binding.
        setContainedBinding(this.progressBarLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 sits above the only mapped flag, so the binding stays pending until
                // executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        progressBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag word is checked under the lock; the nested binding is asked afterwards.
            if (mDirtyFlags != 0) {
                return true;
            }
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
        super.setLifecycleOwner(lifecycleOwner);
        progressBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; other ids return false and request no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeProgressBarLayout((com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressBarLayout(com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding ProgressBarLayout, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true, prompting a rebind.
        if (fieldId == 0) {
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
            // Cleared before the nested pass, so a change arriving during it leaves the binding
            // pending again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(progressBarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progressBarLayout
    flag mapping end*/
}
