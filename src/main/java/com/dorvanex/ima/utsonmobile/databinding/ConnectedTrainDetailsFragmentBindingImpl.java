/*
 * Connects the connected-train details layout to a ConnectedTrainDetailsViewModel through a
 * dirty-bit scheme. setViewModel, a change in the observed response LiveData, and invalidateAll
 * each set a bit in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those
 * bits under the object's lock. From the response value it pulls the source name, destination name
 * and train list, then pushes them into the text views, the RecyclerView hook and the progress-bar
 * hook. The header row is shown only when the trimmed source name is non-empty, and the
 * description text is set only on a full rebind.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvanex.ima.utsonmobile.R;

public class ConnectedTrainDetailsFragmentBindingImpl extends ConnectedTrainDetailsFragmentBinding {

    /**
     * Null because the layout pulls in no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * No view in this layout is mapped by id alone, so this table is null.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Root FrameLayout from slot 0. The base class has no public field for it, so it is kept here
     * to clear its tag.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ConnectedTrainDetailsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a seven-slot array, one slot per bound view. The private constructor
        // then casts each slot to its view type, so slot order must match the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ConnectedTrainDetailsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only the response LiveData, which
        // executeBindings registers as slot 0.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[1]
            , (ProgressBar) bindings[6]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Tags on the bound views are cleared once mapping has read them.
        this.linearLayout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        this.tvDescription.setTag(null);
        this.tvDestination.setTag(null);
        this.tvSource.setTag(null);
        // setRootTag links the root view to this binding so a later lookup on that view finds it.
        setRootTag(root);
        // Starts with a full rebind so the fixed description text and every view state are set on
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 is the full-rebind bit, and because executeBindings
                // tests 0x7, this bit alone makes every view update.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 26 is the id of the viewModel variable; any other id leaves the binding untouched and
        // returns false.
        if (26 == variableId) {
            setViewModel((com.dorvanex.ima.utsonmobile.ntes.connectedtrains.ui.ConnectedTrainDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dorvanex.ima.utsonmobile.ntes.connectedtrains.ui.ConnectedTrainDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model itself as changed. It falls inside the 0x7 mask, so its
            // LiveData is reread.
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding hear of the change under the same id 26 that setVariable uses.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData that executeBindings registers with
        // updateLiveDataRegistration(0, ...). No other slot exists because the local field count
        // is 1.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConnectedTrainsResponse((androidx.lifecycle.LiveData<com.dorvanex.ima.utsonmobile.ntes.connectedtrains.utils.NetworkResult<com.dorvanex.ima.utsonmobile.ntes.connectedtrains.model.ConnectedTrainResponse>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelConnectedTrainsResponse(androidx.lifecycle.LiveData<com.dorvanex.ima.utsonmobile.ntes.connectedtrains.utils.NetworkResult<com.dorvanex.ima.utsonmobile.ntes.connectedtrains.model.ConnectedTrainResponse>> ViewModelConnectedTrainsResponse, int fieldId) {
        // fieldId 0 means the LiveData value itself changed. Only then is 0x1 set and true
        // returned, which lets the base class schedule a rebind.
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
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step. A change arriving during the pass
        // therefore sets fresh bits and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSourceName = null;
        java.lang.String viewModelDestinationName = null;
        com.dorvanex.ima.utsonmobile.ntes.connectedtrains.model.ConnectedTrainResponse viewModelConnectedTrainsResponseData = null;
        com.dorvanex.ima.utsonmobile.ntes.connectedtrains.ui.ConnectedTrainDetailsViewModel viewModel = mViewModel;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelConnectedTrainsResponseToIntViewGoneViewVisible = 0;
        java.lang.String viewModelSourceNameTrim = null;
        com.dorvanex.ima.utsonmobile.ntes.connectedtrains.utils.NetworkResult<com.dorvanex.ima.utsonmobile.ntes.connectedtrains.model.ConnectedTrainResponse> viewModelConnectedTrainsResponseValue = null;
        java.util.ArrayList<com.dorvanex.ima.utsonmobile.ntes.connectedtrains.model.ConnectedTrainDetails> viewModelConnectedTrainsResponseDataTrainDetails = null;
        int viewModelConnectedTrainsResponseDataSourceNameTrimLength = 0;
        androidx.lifecycle.LiveData<com.dorvanex.ima.utsonmobile.ntes.connectedtrains.utils.NetworkResult<com.dorvanex.ima.utsonmobile.ntes.connectedtrains.model.ConnectedTrainResponse>> viewModelConnectedTrainsResponse = null;
        boolean viewModelConnectedTrainsResponseDataSourceNameTrimLengthGt0 = false;

        // 0x7 covers the LiveData, the view model and a full rebind, so any of the three rereads
        // the whole chain.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model the LiveData stays null, and every value below falls back
                // to null or 0.
                if (viewModel != null) {
                    // read viewModel.connectedTrainsResponse
                    viewModelConnectedTrainsResponse = viewModel.getConnectedTrainsResponse();
                }
                // Registering, even with null, ties slot 0 to the current LiveData, so its later
                // changes route to onFieldChange case 0.
                updateLiveDataRegistration(0, viewModelConnectedTrainsResponse);


                if (viewModelConnectedTrainsResponse != null) {
                    // read viewModel.connectedTrainsResponse.getValue()
                    viewModelConnectedTrainsResponseValue = viewModelConnectedTrainsResponse.getValue();
                }


                if (viewModelConnectedTrainsResponseValue != null) {
                    // read viewModel.connectedTrainsResponse.getValue().data
                    viewModelConnectedTrainsResponseData = viewModelConnectedTrainsResponseValue.getData();
                }


                if (viewModelConnectedTrainsResponseData != null) {
                    // read viewModel.connectedTrainsResponse.getValue().data.sourceName
                    viewModelSourceName = viewModelConnectedTrainsResponseData.getSourceName();
                    // read viewModel.connectedTrainsResponse.getValue().data.destinationName
                    viewModelDestinationName = viewModelConnectedTrainsResponseData.getDestinationName();
                    // read viewModel.connectedTrainsResponse.getValue().data.trainDetails
                    viewModelConnectedTrainsResponseDataTrainDetails = viewModelConnectedTrainsResponseData.getTrainDetails();
                }


            // A null source name leaves the trimmed length at 0.
            if (viewModelSourceName != null) {
                // read viewModel.connectedTrainsResponse.getValue().data.sourceName.trim()
                viewModelSourceNameTrim = viewModelSourceName.trim();
            }


            // Example: a source name of "  " trims to "" with length 0, so the header LinearLayout
            // becomes GONE. " ABC " trims to length 3 and makes it VISIBLE.
            if (viewModelSourceNameTrim != null) {
                // read viewModel.connectedTrainsResponse.getValue().data.sourceName.trim().length()
                viewModelConnectedTrainsResponseDataSourceNameTrimLength = viewModelSourceNameTrim.length();
            }


            // read (viewModel.connectedTrainsResponse.getValue().data.sourceName.trim().length()) > (0)
            viewModelConnectedTrainsResponseDataSourceNameTrimLengthGt0 = (viewModelConnectedTrainsResponseDataSourceNameTrimLength) > (0);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelConnectedTrainsResponseDataSourceNameTrimLengthGt0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.connectedTrainsResponse.getValue().data.sourceName.trim().length() > 0 ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxViewModelConnectedTrainsResponseToIntViewGoneViewVisible = ((viewModelConnectedTrainsResponseDataSourceNameTrimLengthGt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Views are written only after all values are computed. A null view model writes null
        // texts, a null list and a GONE header.
        if ((dirtyFlags & 0x7L) != 0) {

            this.linearLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelConnectedTrainsResponseToIntViewGoneViewVisible);
            // The progress-bar hook receives the whole NetworkResult, which may be null, rather
            // than the data inside it.
            com.dorvanex.ima.utsonmobile.ntes.connectedtrains.BindingAdaptersKt.setProgressbarVisibility(this.progressBar, viewModelConnectedTrainsResponseValue);
            // The train list is null when the result or its data is null; it is passed on
            // unchanged.
            com.dorvanex.ima.utsonmobile.ntes.connectedtrains.BindingAdaptersKt.submitConnectedTrainsList(this.recyclerView, viewModelConnectedTrainsResponseDataTrainDetails);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDestination, viewModelDestinationName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSource, viewModelSourceName);
        }
        // 0x4 is set only by invalidateAll or by the initial all-ones flags, so the description is
        // written on a full rebind and not on data changes.
        if ((dirtyFlags & 0x4L) != 0) {

            // The string resource is formatted with the fixed argument 4.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, tvDescription.getResources().getString(R.string.train_in_next_x_hours, 4));
        }
    }
    // 0x1: viewModel.connectedTrainsResponse, 0x2: viewModel, 0x4: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
