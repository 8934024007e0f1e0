/*
 * Keeps the transactions screen in step with TransactionsViewModel. The filter radio group is
 * bound both ways to checkedRb, the progress overlay follows isLoading, and the empty-list label
 * shows when the list is empty and loading is over. Bits in mDirtyFlags record what changed: 0x1
 * to 0x10 for the five observed slots, 0x20 for a new view model and 0x40 for a full invalidation.
 * onFieldChange and setViewModel only set bits. executeBindings snapshots and clears them,
 * re-registers the LiveData it reads, updates only the views whose bits are set, then runs the
 * included date binding.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;

@SuppressWarnings("unchecked")
public class FragmentTransactionsBindingImpl extends FragmentTransactionsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size of 11 matches the bindings array; the include entry says the view at index 0
        // holds a layout_from_to_date include whose binding goes into slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"layout_from_to_date"},
            new int[] {4},
            new int[] {R.layout.layout_from_to_date});
        // Views with ids take slots 5 to 10; slots 1 to 3 are the tagged views that carry
        // expressions: filterRG, noTxnFoundLabelTv and progressLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headingLabel, 5);
        sViewsWithIds.put(R.id.ti_class, 6);
        sViewsWithIds.put(R.id.allRb, 7);
        sViewsWithIds.put(R.id.rechargesRb, 8);
        sViewsWithIds.put(R.id.bookingsRb, 9);
        sViewsWithIds.put(R.id.recyclerView, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Inverse side of the filter binding, called through the listener that setListeners installs
     * whenever the checked button changes. Setting checkedRb marks slot 1 dirty and pushes the
     * same id back through setCheckedButton, which does nothing when the id already matches, so
     * the round trip stops there.
     */
    private androidx.databinding.InverseBindingListener filterRGandroidCheckedButtonAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the checked button id back into viewModel.checkedRb
            int callbackArg_0 = filterRG.getCheckedRadioButtonId();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.dorvanex.ima.utsonmobile.transactionhistory.ui.transactions.TransactionsViewModel viewModel = mViewModel;
            // viewModel.checkedRb != null
            boolean viewModelCheckedRbJavaLangObjectNull = false;
            // viewModel.checkedRb
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelCheckedRb = null;



            // If the view model or its checkedRb is null, the user's choice is dropped without
            // error.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCheckedRb = viewModel.getCheckedRb();

                viewModelCheckedRbJavaLangObjectNull = (viewModelCheckedRb) != (null);
                if (viewModelCheckedRbJavaLangObjectNull) {




                    viewModelCheckedRb.setValue(((java.lang.Integer) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentTransactionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: index 0 for the root, 1 to 3 for tagged views, 4 for the include, and 5 to 10
        // for the views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentTransactionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local field slots, indexes 0 to 4, the same numbers that onFieldChange switches on.
        super(bindingComponent, root, 5
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioGroup) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (com.dorvanex.ima.utsonmobile.databinding.LayoutFromToDateBinding) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.RadioButton) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[6]
            );
        this.filterRG.setTag(null);
        // Makes this binding the container of the date binding, so a rebind the child requests is
        // routed through this one and refreshed by executeBindingsOn at the end of
        // executeBindings.
        setContainedBinding(this.layoutFromToDate);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noTxnFoundLabelTv.setTag(null);
        this.progressLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which is also when the radio group listener is installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone passes every mask executeBindings tests; the 0x100 branch is reached
                // only through the empty-list check.
                mDirtyFlags = 0x40L;
        }
        // The included binding is invalidated too, so a full refresh covers both layouts.
        layoutFromToDate.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here as well.
        if (layoutFromToDate.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 26 is the same id setViewModel passes to notifyPropertyChanged; any other id is reported
        // as not used by this binding.
        if (26 == variableId) {
            setViewModel((com.dorvanex.ima.utsonmobile.transactionhistory.ui.transactions.TransactionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dorvanex.ima.utsonmobile.transactionhistory.ui.transactions.TransactionsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in every mask, so a new view model re-reads checkedRb, isLoading and
            // transactionsList and moves the LiveData registrations to the new instances.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // LiveData registrations only receive updates while a lifecycle owner is set, so the owner
        // is passed down to the date binding as well.
        layoutFromToDate.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings, plus slot 2
        // for the included binding; returning true lets the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCheckedRb((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeLayoutFromToDate((com.dorvanex.ima.utsonmobile.databinding.LayoutFromToDateBinding) object, fieldId);
            case 3 :
                return onChangeViewModelIsLoading1((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelTransactionsList((androidx.lifecycle.MutableLiveData<java.util.List<com.dorvanex.ima.utsonmobile.transactionhistory.ui.transactions.model.TransactionStatus>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        // LiveData changes arrive with fieldId BR._all, so every update of this slot sets its bit.
        if (fieldId == com.dorvanex.ima.utsonmobile.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCheckedRb(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCheckedRb, int fieldId) {
        if (fieldId == com.dorvanex.ima.utsonmobile.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 appears in none of the masks executeBindings tests, so it only affects
     * hasPendingBindings; the child refreshes itself through executeBindingsOn.
     */
    private boolean onChangeLayoutFromToDate(com.dorvanex.ima.utsonmobile.databinding.LayoutFromToDateBinding LayoutFromToDate, int fieldId) {
        if (fieldId == com.dorvanex.ima.utsonmobile.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same isLoading LiveData as slot 0 but watched separately: slot 3 drives the progress overlay
     * and slot 0 drives the empty-list label.
     */
    private boolean onChangeViewModelIsLoading1(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == com.dorvanex.ima.utsonmobile.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTransactionsList(androidx.lifecycle.MutableLiveData<java.util.List<com.dorvanex.ima.utsonmobile.transactionhistory.ui.transactions.model.TransactionStatus>> ViewModelTransactionsList, int fieldId) {
        if (fieldId == com.dorvanex.ima.utsonmobile.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy then clear under the lock, so a change arriving during binding sets a new bit
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxViewModelCheckedRbGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoading = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelTransactionsListGetValueSize = 0;
        com.dorvanex.ima.utsonmobile.transactionhistory.ui.transactions.TransactionsViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.util.List<com.dorvanex.ima.utsonmobile.transactionhistory.ui.transactions.model.TransactionStatus>> viewModelTransactionsList = null;
        java.util.List<com.dorvanex.ima.utsonmobile.transactionhistory.ui.transactions.model.TransactionStatus> viewModelTransactionsListGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoading1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelCheckedRb = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValue1 = false;
        boolean viewModelIsLoadingGetValue1Boolean1 = false;
        java.lang.Boolean viewModelIsLoadingGetValue1 = null;
        java.lang.Boolean viewModelIsLoadingGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelTransactionsListGetValueSizeInt0 = false;
        java.lang.Integer viewModelCheckedRbGetValue = null;

        // 0x7b is every observed bit except 0x4, so a change only in the date binding skips all of
        // this.
        if ((dirtyFlags & 0x7bL) != 0) {


            // 0x62 covers checkedRb changes, a new view model and full invalidation.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.checkedRb
                        viewModelCheckedRb = viewModel.getCheckedRb();
                    }
                    // Passing the current LiveData, or null, replaces whatever slot 1 observed
                    // before.
                    updateLiveDataRegistration(1, viewModelCheckedRb);


                    if (viewModelCheckedRb != null) {
                        // read viewModel.checkedRb.getValue()
                        viewModelCheckedRbGetValue = viewModelCheckedRb.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.checkedRb.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelCheckedRbGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCheckedRbGetValue);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading();
                    }
                    // The slot 3 registration feeds only the progress overlay below.
                    updateLiveDataRegistration(3, viewModelIsLoading);


                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.getValue()
                        viewModelIsLoadingGetValue1 = viewModelIsLoading.getValue();
                    }
            }

            // 0x71 also includes 0x1 because a change in the slot 0 isLoading must re-run the
            // emptiness test that decides whether the label reads it.
            if ((dirtyFlags & 0x71L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.transactionsList
                        viewModelTransactionsList = viewModel.getTransactionsList();
                    }
                    updateLiveDataRegistration(4, viewModelTransactionsList);


                    if (viewModelTransactionsList != null) {
                        // read viewModel.transactionsList.getValue()
                        viewModelTransactionsListGetValue = viewModelTransactionsList.getValue();
                    }


                    // read viewModel.transactionsList.getValue().size()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelTransactionsListGetValueSize = (viewModelTransactionsListGetValue) != null ? viewModelTransactionsListGetValue.size(): 0;
                    // read viewModel.transactionsList.getValue().size() == 0
                    androidxDatabindingViewDataBindingSafeUnboxViewModelTransactionsListGetValueSizeInt0 = (androidxDatabindingViewDataBindingSafeUnboxViewModelTransactionsListGetValueSize) == (0);
                if((dirtyFlags & 0x71L) != 0) {
                    // 0x100 marks the empty case for the block below; otherwise 0x80 is set,
                    // isLoading is not read for the label, and slot 0 keeps its earlier
                    // registration.
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelTransactionsListGetValueSizeInt0) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
        }

        if ((dirtyFlags & 0x100L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading1 = viewModel.isLoading();
                }
                updateLiveDataRegistration(0, viewModelIsLoading1);


                if (viewModelIsLoading1 != null) {
                    // read viewModel.isLoading.getValue()
                    viewModelIsLoadingGetValue = viewModelIsLoading1.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingGetValue);
                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue())
                viewModelIsLoadingGetValue1Boolean1 = !androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValue1;
        }

        if ((dirtyFlags & 0x71L) != 0) {

                // Example: an empty or null list with isLoading false passes true; with isLoading
                // true it passes false; a list of 3 items passes false without consulting
                // isLoading.
                com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setVisibility(this.noTxnFoundLabelTv, ((androidxDatabindingViewDataBindingSafeUnboxViewModelTransactionsListGetValueSizeInt0) ? (viewModelIsLoadingGetValue1Boolean1) : false));
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The library adapter only calls check when the id differs from the current selection,
            // which ends the loop with the inverse listener.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.filterRG, androidxDatabindingViewDataBindingSafeUnboxViewModelCheckedRbGetValue);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Listeners are attached only when 0x40 is set, as after construction or a later
            // invalidateAll, and no plain OnCheckedChangeListener is installed.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.filterRG, (android.widget.RadioGroup.OnCheckedChangeListener)null, filterRGandroidCheckedButtonAttrChanged);
        }
        if ((dirtyFlags & 0x68L) != 0) {

                // The boxed isLoading value is passed straight through without unboxing.
                com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setVisibility(this.progressLayout, viewModelIsLoadingGetValue1);
        }
        // The date binding runs after this binding's views on every pass, including passes
        // triggered by its own changes.
        executeBindingsOn(layoutFromToDate);
    }
}
