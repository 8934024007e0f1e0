/*
 * Drives the connected-trains screen from a ConnectedTrainsViewModel. It tracks three LiveData
 * sources, the view model and a full-rebind request as separate bits in mDirtyFlags. Each LiveData
 * has its own local slot (0 next-train response, 1 train list, 2 loading flag), and onFieldChange
 * turns a change in that slot into its bit; setViewModel and invalidateAll set the other two bits.
 * executeBindings takes and clears the bits under lock, rereads only the sources whose mask
 * matches, and writes only the views that depend on them.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt;
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.utils.GlowTextView;

public class ConnectedTrainsFragmentBindingImpl extends ConnectedTrainsFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // tvDisclaimerTitle has an id but no binding expression, so this table maps it to slot 11;
        // its tag is therefore not cleared below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvDisclaimerTitle, 11);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Inner LinearLayout from slot 2, with no public field. It is kept here because its visibility
     * follows the connectedTrain flag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public ConnectedTrainsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: indices 0 to 10 come from tagged views and index 11 from the id table
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ConnectedTrainsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three observed local fields match the three LiveData slots registered in
        // executeBindings.
        super(bindingComponent, root, 3
            , (CardView) bindings[8]
            , (LinearLayout) bindings[1]
            , (ProgressBar) bindings[10]
            , (RecyclerView) bindings[7]
            , (GlowTextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            );
        this.cvDisclaimerDesc.setTag(null);
        this.linearLayout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        this.tvChangeDescription.setTag(null);
        this.tvDestination.setTag(null);
        this.tvDisclaimerDesc.setTag(null);
        this.tvSource.setTag(null);
        this.tvTimeDesc.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit; every mask tested in executeBindings includes it.
                mDirtyFlags = 0x10L;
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
        // 26 selects the viewModel variable; any other id returns false without changing anything.
        if (26 == variableId) {
            setViewModel((com.dorvanex.ima.utsonmobile.ntes.connectedtrains.ui.ConnectedTrainsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dorvanex.ima.utsonmobile.ntes.connectedtrains.ui.ConnectedTrainsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 marks the view model. Masks 0x19, 0x1a and 0x1c all contain it, so a new model
            // rereads all three LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the first argument of updateLiveDataRegistration: 0 next-train
        // response, 1 train list, 2 loading event.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNextTrainResp((androidx.lifecycle.LiveData<com.dorvanex.ima.utsonmobile.ntes.connectedtrains.model.NextTrainResponse>) object, fieldId);
            case 1 :
                return onChangeViewModelTrainsList((androidx.lifecycle.LiveData<java.util.List<com.dorvanex.ima.utsonmobile.ntes.connectedtrains.model.TrainDetails>>) object, fieldId);
            case 2 :
                return onChangeViewModelShowLoading((com.dorvanex.ima.utsonmobile.ntes.connectedtrains.utils.SingleLiveEvent<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNextTrainResp(androidx.lifecycle.LiveData<com.dorvanex.ima.utsonmobile.ntes.connectedtrains.model.NextTrainResponse> ViewModelNextTrainResp, int fieldId) {
        // Only a change to the LiveData value (fieldId 0) sets 0x1 and returns true to ask for a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTrainsList(androidx.lifecycle.LiveData<java.util.List<com.dorvanex.ima.utsonmobile.ntes.connectedtrains.model.TrainDetails>> ViewModelTrainsList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowLoading(com.dorvanex.ima.utsonmobile.ntes.connectedtrains.utils.SingleLiveEvent<java.lang.Boolean> ViewModelShowLoading, int fieldId) {
        // The SingleLiveEvent is registered like any other LiveData; a value change sets 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means changes that arrive during this pass set new
        // bits and trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorvanex.ima.utsonmobile.ntes.connectedtrains.ui.ConnectedTrainsViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.dorvanex.ima.utsonmobile.ntes.connectedtrains.model.NextTrainResponse> viewModelNextTrainResp = null;
        com.dorvanex.ima.utsonmobile.ntes.connectedtrains.model.NextTrainResponse viewModelNextTrainRespValue = null;
        java.lang.Boolean viewModelNextTrainRespValueConnectedTrain = null;
        boolean viewModelNextTrainRespValueConnectedTrainUnboxed = false;
        int viewModelNextTrainRespValueConnectedTrainViewVISIBLEViewGONE = 0;
        java.lang.String viewModelNextTrainRespSourceName = null;
        java.lang.String viewModelNextTrainRespDestinationName = null;
        java.lang.String tvChangeDescriptionAndroidStringChangeTrainAtViewModelNextTrainRespDestinationName = null;
        java.lang.String viewModelNextTrainRespSourceNameTrim = null;
        int viewModelNextTrainRespSourceNameTrimLength = 0;
        boolean viewModelNextTrainRespSourceNameTrimLengthGt0 = false;
        int viewModelNextTrainRespSourceNameTrimLengthGt0ViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.util.List<com.dorvanex.ima.utsonmobile.ntes.connectedtrains.model.TrainDetails>> viewModelTrainsList = null;
        java.util.List<com.dorvanex.ima.utsonmobile.ntes.connectedtrains.model.TrainDetails> viewModelTrainsListValue = null;
        boolean viewModelTrainsListSizeGt0 = false;
        com.dorvanex.ima.utsonmobile.ntes.connectedtrains.utils.SingleLiveEvent<java.lang.Boolean> viewModelShowLoading = null;
        java.lang.Boolean viewModelShowLoadingValue = null;
        boolean viewModelShowLoadingValueUnboxed = false;
        int viewModelShowLoadingValueUnboxedViewVISIBLEViewGONE = 0;

        // 0x1f is the union of all five bits; each block below then checks its own narrower mask.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is the next-train response (0x1), the view model (0x8) and a full rebind
            // (0x10).
            if ((dirtyFlags & 0x19L) != 0) {

                    // A null view model leaves every derived value at null, false or 0, which
                    // hides the optional rows.
                    if (viewModel != null) {
                        // read viewModel.nextTrainResp
                        viewModelNextTrainResp = viewModel.getNextTrainResp();
                    }
                    updateLiveDataRegistration(0, viewModelNextTrainResp);


                    if (viewModelNextTrainResp != null) {
                        // read viewModel.nextTrainResp.getValue()
                        viewModelNextTrainRespValue = viewModelNextTrainResp.getValue();
                    }


                    if (viewModelNextTrainRespValue != null) {
                        // read viewModel.nextTrainResp.getValue().connectedTrain
                        viewModelNextTrainRespValueConnectedTrain = viewModelNextTrainRespValue.isConnectedTrain();
                        // read viewModel.nextTrainResp.getValue().sourceName
                        viewModelNextTrainRespSourceName = viewModelNextTrainRespValue.getSourceName();
                        // read viewModel.nextTrainResp.getValue().destinationName
                        viewModelNextTrainRespDestinationName = viewModelNextTrainRespValue.getDestinationName();
                    }


                    // safeUnbox maps a null Boolean to false, so a missing response or
                    // connectedTrain value hides the connected-train row.
                    viewModelNextTrainRespValueConnectedTrainUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNextTrainRespValueConnectedTrain);

                    // read @string/change_train_at_ with viewModel.nextTrainResp.getValue().destinationName
                    tvChangeDescriptionAndroidStringChangeTrainAtViewModelNextTrainRespDestinationName = tvChangeDescription.getResources().getString(R.string.change_train_at_, viewModelNextTrainRespDestinationName);
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelNextTrainRespValueConnectedTrainUnboxed) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                // Example: a source name " XYZ " trims to "XYZ" of length 3, so the header row is
                // VISIBLE. A null or blank name gives length 0 and GONE.
                if (viewModelNextTrainRespSourceName != null) {
                    // read viewModel.nextTrainResp.getValue().sourceName.trim()
                    viewModelNextTrainRespSourceNameTrim = viewModelNextTrainRespSourceName.trim();
                }


                    // read viewModel.nextTrainResp.getValue().connectedTrain ? View.VISIBLE : View.GONE
                    viewModelNextTrainRespValueConnectedTrainViewVISIBLEViewGONE = ((viewModelNextTrainRespValueConnectedTrainUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                    if (viewModelNextTrainRespSourceNameTrim != null) {
                        // read viewModel.nextTrainResp.getValue().sourceName.trim().length()
                        viewModelNextTrainRespSourceNameTrimLength = viewModelNextTrainRespSourceNameTrim.length();
                    }


                    // read (viewModel.nextTrainResp.getValue().sourceName.trim().length()) > (0)
                    viewModelNextTrainRespSourceNameTrimLengthGt0 = (viewModelNextTrainRespSourceNameTrimLength) > (0);
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelNextTrainRespSourceNameTrimLengthGt0) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.nextTrainResp.getValue().sourceName.trim().length() > 0 ? View.VISIBLE : View.GONE
                    viewModelNextTrainRespSourceNameTrimLengthGt0ViewVISIBLEViewGONE = ((viewModelNextTrainRespSourceNameTrimLengthGt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // 0x1a is the train list (0x2), the view model (0x8) and a full rebind (0x10).
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.trainsList
                        viewModelTrainsList = viewModel.getTrainsList();
                    }
                    updateLiveDataRegistration(1, viewModelTrainsList);


                    // A null LiveData or null value counts as size 0, so the size check yields
                    // false instead of throwing.
                    if (viewModelTrainsList != null) {
                        // read viewModel.trainsList.getValue()
                        viewModelTrainsListValue = viewModelTrainsList.getValue();
                    }


                    // read viewModel.trainsList.getValue().size() > 0
                    viewModelTrainsListSizeGt0 = ((viewModelTrainsListValue != null) ? (viewModelTrainsListValue.size()) : (0)) > 0;
            }

            // 0x1c is the loading event (0x4), the view model (0x8) and a full rebind (0x10).
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showLoading
                        viewModelShowLoading = viewModel.getShowLoading();
                    }
                    updateLiveDataRegistration(2, viewModelShowLoading);


                    if (viewModelShowLoading != null) {
                        // read viewModel.showLoading.getValue()
                        viewModelShowLoadingValue = viewModelShowLoading.getValue();
                    }


                    // A null loading value unboxes to false, so the progress bar is GONE whenever
                    // no value is set.
                    viewModelShowLoadingValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowLoadingValue);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelShowLoadingValueUnboxed) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.showLoading.getValue() ? View.VISIBLE : View.GONE
                    viewModelShowLoadingValueUnboxedViewVISIBLEViewGONE = ((viewModelShowLoadingValueUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // View writes reuse the same masks as the reads above, so each view is touched only when
        // one of its sources changed.
        if ((dirtyFlags & 0x1aL) != 0) {

            // The disclaimer card's visibility follows whether the list has at least one item, and
            // the same possibly null list goes to the RecyclerView.
            BindingAdaptersKt.setVisibility(this.cvDisclaimerDesc, viewModelTrainsListSizeGt0);
            com.dorvanex.ima.utsonmobile.ntes.connectedtrains.BindingAdaptersKt.submitList(this.recyclerView, viewModelTrainsListValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.linearLayout.setVisibility(viewModelNextTrainRespSourceNameTrimLengthGt0ViewVISIBLEViewGONE);
            // mboundView2 follows connectedTrain, while linearLayout follows the non-blank source
            // name; the two are set independently.
            this.mboundView2.setVisibility(viewModelNextTrainRespValueConnectedTrainViewVISIBLEViewGONE);
            // The change-train text is the change_train_at_ string formatted with the destination
            // name, which may be null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChangeDescription, tvChangeDescriptionAndroidStringChangeTrainAtViewModelNextTrainRespDestinationName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDestination, viewModelNextTrainRespDestinationName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSource, viewModelNextTrainRespSourceName);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.progressBar.setVisibility(viewModelShowLoadingValueUnboxedViewVISIBLEViewGONE);
        }
        // Only a full rebind reaches here. The disclaimer blink is started and the time text
        // (formatted with 4) is set then, not on each data change.
        if ((dirtyFlags & 0x10L) != 0) {

            BindingAdaptersKt.blinkTextLongDuration(this.tvDisclaimerDesc, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimeDesc, tvTimeDesc.getResources().getString(R.string.train_in_next_x_hours, 4));
        }
    }
    // 0x1: viewModel.nextTrainResp, 0x2: viewModel.trainsList, 0x4: viewModel.showLoading, 0x8: viewModel, 0x10: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
