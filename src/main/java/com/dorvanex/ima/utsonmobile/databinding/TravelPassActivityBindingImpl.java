/*
 * Concrete binding for travel_pass_activity. A static table maps the layout's twelve binding slots
 * to included layouts and views with ids; the constructor resolves them through mapBindings and
 * hands them to the parent's final fields. The class has no expressions of its own, so its work is
 * bookkeeping: a dirty-flag word guarded by synchronized(this), change callbacks from the two
 * included bindings, and forwarding of invalidation, lifecycle owner and execution to those
 * children.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvanex.ima.utsonmobile.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class TravelPassActivityBindingImpl extends TravelPassActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    // Slot 0, the FrameLayout root, includes progress_layout bound at slot 3; slot 1, the inner
    // LinearLayout, includes activity_otp_registration at slot 2. These indices must match the
    // casts in the constructor.
    sIncludes.setIncludes(0, 
            new String[] {"progress_layout"},
            new int[] {3},
            new int[] {com.dorvanex.ima.utsonmobile.R.layout.progress_layout});
    sIncludes.setIncludes(1, 
            new String[] {"activity_otp_registration"},
            new int[] {2},
            new int[] {R.layout.activity_otp_registration});
    // Views with ids take slots 4 to 11; the slot count of 12 covers indices 0 through 11.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_validate_b_mobile, 4);
    sViewsWithIds.put(R.id.fget_mnum, 5);
    sViewsWithIds.put(R.id.benMobEt, 6);
    sViewsWithIds.put(R.id.btn_clear_mobile_number, 7);
    sViewsWithIds.put(R.id.uPassAlertTv, 8);
    sViewsWithIds.put(R.id.validateBtn, 9);
    sViewsWithIds.put(R.id.ll_pass_list, 10);
    sViewsWithIds.put(R.id.recyclerView, 11);
  }

  private final FrameLayout mboundView0;

  private final LinearLayout mboundView1;

  /**
   * Starts with every bit set, so the binding counts as pending until the constructor's
   * invalidateAll narrows it.
   */
  private long mDirtyFlags = -1L;

  public TravelPassActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private TravelPassActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 2 is the number of observed local fields: id 0 for layoutOtp and id 1 for progressBarLayout,
    // matching the switch in onFieldChange.
    super(bindingComponent, root, 2
        , (TextInputEditText) bindings[6]
        , (Button) bindings[7]
        , (TextInputLayout) bindings[5]
        , (ActivityOtpRegistrationBinding) bindings[2]
        , (LinearLayout) bindings[10]
        , (CardView) bindings[4]
        , (ProgressLayoutBinding) bindings[3]
        , (RecyclerView) bindings[11]
        , (TextView) bindings[8]
        , (Button) bindings[9]
        );
    setContainedBinding(this.layoutOtp);
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the tag left on this view once mapBindings has resolved it.
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    setContainedBinding(this.progressBarLayout);
    // Stores this binding on the root so the library can find it from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites rather than ORs: bit 0x4 sits above the 0x1 and 0x2 child-change bits and
        // marks a full rebind.
        mDirtyFlags = 0x4L;
    }
    layoutOtp.invalidateAll();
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
    // Children are checked outside the lock, and either one being pending makes this binding
    // pending too.
    if (layoutOtp.hasPendingBindings()) {
        return true;
    }
    if (progressBarLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    layoutOtp.setLifecycleOwner(lifecycleOwner);
    progressBarLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLayoutOtp((ActivityOtpRegistrationBinding) object, fieldId);
      case 1 :
        return onChangeProgressBarLayout((ProgressLayoutBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLayoutOtp(ActivityOtpRegistrationBinding LayoutOtp, int fieldId) {
    // 0 is the id for "all fields changed"
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeProgressBarLayout(ProgressLayoutBinding ProgressBarLayout,
      int fieldId) {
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
      // Cleared before the children execute, so a change that arrives during execution sets a bit
      // that survives to the next pass.
      mDirtyFlags = 0;
    }
    executeBindingsOn(layoutOtp);
    executeBindingsOn(progressBarLayout);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Returns true for any id and stores nothing.
      return variableSet;
  }

}
