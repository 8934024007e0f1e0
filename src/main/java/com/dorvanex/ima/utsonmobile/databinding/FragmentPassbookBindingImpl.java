/*
 * Keeps the passbook views in step with a PassbookViewModel by means of a dirty-flag bit set.
 * Setting the view model, or a change in one of its four observed LiveData values, sets a bit
 * under the object's lock and asks for a rebind. executeBindings then takes and clears the bits,
 * re-reads only the values whose bits are set, re-points the LiveData observers, and pushes the
 * results to the views through binding adapters. Choices the user makes flow back through an
 * InverseBindingListener, which copies the radio group's checked button id into the view model's
 * checkedRb.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;

public class FragmentPassbookBindingImpl extends FragmentPassbookBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are found by id into slots 5 to 9 of the bindings
        // array; slots 0 to 4 hold the root and the four views that carry expressions, which is
        // why mapBindings is asked for ten slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ti_class, 5);
        sViewsWithIds.put(R.id.allRb, 6);
        sViewsWithIds.put(R.id.creditRb, 7);
        sViewsWithIds.put(R.id.debitRb, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
    }
    @NonNull
    private final FrameLayout rootLayout;
    // Inverse Binding Event Handlers
    private InverseBindingListener filterRGandroidCheckedButtonAttrChanged = new InverseBindingListener() {
        // Runs when the radio group's checked button changes and writes the new id into
        // viewModel.checkedRb; with no view model or no checkedRb LiveData the change is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.checkedRb.getValue()
            int checkedButton = filterRG.getCheckedRadioButtonId();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.dorvanex.ima.utsonmobile.transactionhistory.ui.passbook.PassbookViewModel viewModel = mViewModel;
            // viewModel.checkedRb != null
            boolean viewModelCheckedRbJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCheckedRbJavaLangObjectNull = (viewModel.getCheckedRb()) != (null);
                if (viewModelCheckedRbJavaLangObjectNull) {




                    // Writing through setValue lets observers of checkedRb see the user's choice.
                    viewModel.getCheckedRb().setValue(((int) (checkedButton)));
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    public FragmentPassbookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the root and child views into the ten-slot array before the private
        // constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentPassbookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData slots, 0 to 3, that onFieldChange and
        // updateLiveDataRegistration use; each cast matches an array slot to the view type the
        // parent constructor expects.
        super(bindingComponent, root, 4
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RadioGroup) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        this.durationTv.setTag(null);
        this.filterRG.setTag(null);
        this.headingLabel.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressLayout.setTag(null);
        // Ties this binding to its root view so it can be found again from that view.
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-refresh bit, so the first
        // executeBindings reads every value and installs the radio group listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of combining: 0x20 is part of every mask in executeBindings, so
                // this one bit re-reads all four values and re-installs the listener, which no
                // other bit triggers.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed; there are no child bindings to consult as
            // well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 26 is the id setViewModel passes to notifyPropertyChanged; any other id is refused with
        // false, so the caller knows the variable was not applied.
        if (26 == variableId) {
            setViewModel((com.dorvanex.ima.utsonmobile.transactionhistory.ui.passbook.PassbookViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dorvanex.ima.utsonmobile.transactionhistory.ui.passbook.PassbookViewModel ViewModel) {
        // The field is written before the bit is set, so a rebind that sees 0x10 reads the new
        // view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 sits in the masks 0x31, 0x32, 0x34 and 0x38, so swapping the view model
            // re-reads all four LiveData values and re-registers their observers.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 dataValidFrom, 1
        // passbookList, 2 checkedRb, 3 isLoading; an unknown slot returns false, meaning nothing
        // changed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDataValidFrom((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPassbookList((androidx.lifecycle.MutableLiveData<java.util.List<com.dorvanex.ima.utsonmobile.transactionhistory.ui.passbook.model.PassBook>>) object, fieldId);
            case 2 :
                return onChangeViewModelCheckedRb((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDataValidFrom(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDataValidFrom, int fieldId) {
        // fieldId 0 signals a new value of the whole LiveData; the bit is set under the lock and
        // true reports that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassbookList(androidx.lifecycle.MutableLiveData<java.util.List<com.dorvanex.ima.utsonmobile.transactionhistory.ui.passbook.model.PassBook>> ViewModelPassbookList, int fieldId) {
        // Same pattern, with bit 0x2 for the passbook list.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCheckedRb(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCheckedRb, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        // Bit 0x8 feeds only the progress layout's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving while views are updated sets
            // fresh bits and earns another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDataValidFromGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDataValidFrom = null;
        java.lang.Boolean viewModelIsLoadingGetValue = null;
        java.lang.Integer viewModelCheckedRbGetValue = null;
        boolean viewModelPassbookListSizeInt0ViewModelPassbookListGetValueSizeGreaterThan = false;
        int viewModelPassbookListSizeInt0 = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoading = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelCheckedRb = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.dorvanex.ima.utsonmobile.transactionhistory.ui.passbook.model.PassBook>> viewModelPassbookList = null;
        java.util.List<com.dorvanex.ima.utsonmobile.transactionhistory.ui.passbook.model.PassBook> viewModelPassbookListGetValue = null;
        // Read once; with a null view model every local stays null, false or zero, and the
        // adapters below receive those values.
        com.dorvanex.ima.utsonmobile.transactionhistory.ui.passbook.PassbookViewModel viewModel = mViewModel;

        // 0x3f covers all six bits; with none set there is nothing to read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Each inner block pairs one value's own bit with 0x10 and 0x20; for example 0x31 =
            // 0x1 | 0x10 | 0x20 re-reads dataValidFrom when it changed, when the view model
            // changed, or on a full refresh.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dataValidFrom
                        viewModelDataValidFrom = viewModel.getDataValidFrom();
                    }
                    // Re-points slot 0's observer at the current LiveData, or drops it when that
                    // is null, so later changes arrive through onFieldChange.
                    updateLiveDataRegistration(0, viewModelDataValidFrom);


                    if (viewModelDataValidFrom != null) {
                        // read viewModel.dataValidFrom.getValue()
                        viewModelDataValidFromGetValue = viewModelDataValidFrom.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passbookList
                        viewModelPassbookList = viewModel.getPassbookList();
                    }
                    updateLiveDataRegistration(1, viewModelPassbookList);


                    if (viewModelPassbookList != null) {
                        // read viewModel.passbookList.getValue()
                        viewModelPassbookListGetValue = viewModelPassbookList.getValue();
                    }


                    // A null list counts as size 0; a list of 3 entries gives true, while a null
                    // or empty list gives false and hides the duration text, filter group and
                    // heading card below.
                    viewModelPassbookListSizeInt0 = viewModelPassbookListGetValue != null ? viewModelPassbookListGetValue.size() : 0;


                    viewModelPassbookListSizeInt0ViewModelPassbookListGetValueSizeGreaterThan = (viewModelPassbookListSizeInt0) > (0);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.checkedRb
                        viewModelCheckedRb = viewModel.getCheckedRb();
                    }
                    updateLiveDataRegistration(2, viewModelCheckedRb);


                    if (viewModelCheckedRb != null) {
                        // read viewModel.checkedRb.getValue()
                        viewModelCheckedRbGetValue = viewModelCheckedRb.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading()
                        viewModelIsLoading = viewModel.isLoading();
                    }
                    updateLiveDataRegistration(3, viewModelIsLoading);


                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading().getValue()
                        viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {

            // Views are written only after every needed value has been read, using the same masks
            // as the reads above.
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setPassValidFrom(this.durationTv, viewModelDataValidFromGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setVisibility(this.durationTv, viewModelPassbookListSizeInt0ViewModelPassbookListGetValueSizeGreaterThan);
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setVisibility(this.filterRG, viewModelPassbookListSizeInt0ViewModelPassbookListGetValueSizeGreaterThan);
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setVisibility(this.headingLabel, viewModelPassbookListSizeInt0ViewModelPassbookListGetValueSizeGreaterThan);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // safeUnbox turns a null checkedRb value into 0.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.filterRG, ViewDataBinding.safeUnbox(viewModelCheckedRbGetValue));
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The listener object never changes, so it is installed only on a full refresh and
            // never on a plain value change; no separate OnCheckedChangeListener is set.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.filterRG, (android.widget.RadioGroup.OnCheckedChangeListener)null, filterRGandroidCheckedButtonAttrChanged);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Passes the Boolean as read, which is null when there is no view model or no value
            // yet.
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setVisibility(this.progressLayout, viewModelIsLoadingGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.dataValidFrom
        flag 1 (0x2L): viewModel.passbookList
        flag 2 (0x4L): viewModel.checkedRb
        flag 3 (0x8L): viewModel.isLoading
        flag 4 (0x10L): viewModel
    flag mapping end*/
}
