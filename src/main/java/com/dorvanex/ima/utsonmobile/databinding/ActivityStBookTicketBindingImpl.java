/*
 * Binds the season-ticket booking screen to its view model: while the model's isLoading LiveData
 * holds true, the book button is disabled. setViewModel and LiveData changes set bits in
 * mDirtyFlags. executeBindings then reads the model, re-registers the LiveData observer and
 * updates the button. The included progress layout is carried along in every invalidation, pending
 * check, lifecycle change and binding pass.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;

public class ActivityStBookTicketBindingImpl extends ActivityStBookTicketBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0, the root, holds one include: the progress layout, whose binding goes to index 2 of
    // the 22-slot array.
    sIncludes = new ViewDataBinding.IncludedLayouts(22);
    sIncludes.setIncludes(0, 
      new String[] {"progress_layout"},
      new int[] {2},
      new int[] {R.layout.progress_layout});
    // Ids map views to slots 3 to 21; slot 1, the book button, is found by tag instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ti_source_data, 3);
    sViewsWithIds.put(R.id.ti_destionation_data, 4);
    sViewsWithIds.put(R.id.line_via, 5);
    sViewsWithIds.put(R.id.ti_via, 6);
    sViewsWithIds.put(R.id.ti_via_data, 7);
    sViewsWithIds.put(R.id.ti_name, 8);
    sViewsWithIds.put(R.id.ti_name_data, 9);
    sViewsWithIds.put(R.id.ti_age, 10);
    sViewsWithIds.put(R.id.ti_age_data, 11);
    sViewsWithIds.put(R.id.ti_classTypeData, 12);
    sViewsWithIds.put(R.id.ti_trainTypeData, 13);
    sViewsWithIds.put(R.id.ti_durationData, 14);
    sViewsWithIds.put(R.id.ti_fare, 15);
    sViewsWithIds.put(R.id.ti_fareData, 16);
    sViewsWithIds.put(R.id.rl_wallet_balance, 17);
    sViewsWithIds.put(R.id.ti_walletfare, 18);
    sViewsWithIds.put(R.id.ti_walletfareData, 19);
    sViewsWithIds.put(R.id.ti_validitytext, 20);
    sViewsWithIds.put(R.id.tvFactoryReset, 21);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ActivityStBookTicketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private ActivityStBookTicketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields are declared: 0 for viewModel.isLoading and 1 for the included progress
    // binding, matching the cases in onFieldChange.
    super(bindingComponent, root, 2
        , (android.widget.Button) bindings[1]
        , (android.view.View) bindings[5]
        , (com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding) bindings[2]
        , (android.widget.RelativeLayout) bindings[17]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[21]
        );
    this.btnSTBookTicket.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registering the include as a contained binding routes its changes to this binding through
    // onFieldChange case 1.
    setContainedBinding(this.progressBarLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            mDirtyFlags = 0x8L;
    }
    // The included binding is invalidated too, so a full refresh reaches its views.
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
    // Pending work in the include counts as pending for this binding.
    if (progressBarLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 26 is the id setViewModel reports through notifyPropertyChanged. Other ids return false,
    // and an object of the wrong type throws ClassCastException.
    if (26 == variableId) {
      setViewModel((com.dorvanex.ima.utsonmobile.seasonbooking.BookSeasonTicketViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.dorvanex.ima.utsonmobile.seasonbooking.BookSeasonTicketViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x4 is within mask 0xd, so a new model always makes the next pass re-read isLoading
      // and re-register its observer.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(26);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // LiveData is observed only while a lifecycle owner is set, so the owner is forwarded to the
    // include as well.
    progressBarLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeProgressBarLayout((com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
    // Only fieldId 0 marks the binding dirty. Returning true asks the base class to schedule a
    // rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeProgressBarLayout(com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBinding ProgressBarLayout, int fieldId) {
    // Bit 0x2 is not in mask 0xd, so a change in the include never touches the button. The include
    // updates its own views when executeBindingsOn runs it.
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking and clearing the flags under the lock keeps bits set by a concurrent setter for the
      // next pass.
      mDirtyFlags = 0;
    }
    com.dorvanex.ima.utsonmobile.seasonbooking.BookSeasonTicketViewModel viewModel = mViewModel;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoading = null;
    boolean safeUnboxViewModelIsLoading = false;
    java.lang.Boolean viewModelIsLoadingGetValue = null;

    if ((dirtyFlags & 0xdL) != 0) {
        if (viewModel != null) {
            // read viewModel.isLoading
            viewModelIsLoading = viewModel.isLoading();
        }
        // Registration runs even when the model or its LiveData is null, so switching to a null
        // model drops the observer left from an earlier model.
        updateLiveDataRegistration(0, viewModelIsLoading);


        if (viewModelIsLoading != null) {
            // read viewModel.isLoading.getValue()
            viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
        }
        // read safeUnbox(viewModel.isLoading.getValue())
        safeUnboxViewModelIsLoading = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingGetValue);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        // the button stays disabled while loading

        this.btnSTBookTicket.setEnabled(!safeUnboxViewModelIsLoading);
    }
    // The include is re-bound on every pass, whichever bits were set.
    executeBindingsOn(progressBarLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.isLoading
      flag 1 (0x2L): progressBarLayout
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
    flag mapping end*/
}
