/*
 * Concrete next-trains item binding: it maps the eight views of list_item_next_trains and, on each
 * rebind, turns one TrainDetails into six view updates. setTrainDetails stores the object, sets
 * dirty bit 0x1, notifies property 19 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears the bits under the lock and reads the getters when trainDetails
 * is non-null. It then derives the number, platform and name strings and passes them, with the
 * connected flag, to the text and custom binding adapters.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;

public class ListItemNextTrainsBindingImpl extends ListItemNextTrainsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only slot 7 is found by id alone; slots 0 to 6, the root and the six views that receive
        // values, are found through their layout tags.
        sViewsWithIds.put(R.id.tv_connected_trains, 7);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ListItemNextTrainsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListItemNextTrainsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot to field mapping: 1 train number, 2 train name, 3 arrival, 4 departure, 5 platform,
        // 6 connected-trains card, 7 connected-trains label.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (me.grantland.widget.AutofitTextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the layout tags used to find the bound slots; tvConnectedTrains, found by id,
        // keeps its tag.
        this.llConnectedTrains.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvArrivalTime.setTag(null);
        this.tvDepartureTime.setTag(null);
        this.tvPlatformNumber.setTag(null);
        this.tvTrainName.setTag(null);
        this.tvTrainNumber.setTag(null);
        // Stores this binding on the root so a later bind of the same view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with flag 1, which the 0x3 mask treats like a new
                // trainDetails, so all six views are written again.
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
        // variable id of trainDetails
        if (19 == variableId) {
            setTrainDetails((com.dorvanex.ima.utsonmobile.ntes.connectedtrains.model.TrainDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTrainDetails(@Nullable com.dorvanex.ima.utsonmobile.ntes.connectedtrains.model.TrainDetails TrainDetails) {
        this.mTrainDetails = TrainDetails;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding learn property 19 changed; requestRebind defers the view
        // writes to executeBindings.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under one lock, so a setter running during this pass sets a fresh bit
        // for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringValueOfTrainDetailsTrainNo = null;
        boolean trainDetailsIsConnected = false;
        java.lang.String trainDetailsEtaHHMM = null;
        java.lang.String stringValueOfTrainDetailsPlatformNo = null;
        com.dorvanex.ima.utsonmobile.ntes.connectedtrains.model.TrainDetails trainDetails = mTrainDetails;
        java.lang.String trainDetailsTrainName = null;
        java.lang.String trainDetailsEtdHHMM = null;
        java.lang.String trainDetailsTrainNo = null;
        java.lang.String trainDetailsPlatformNo = null;
        java.lang.String trainDetailsTrainTypeName = null;
        java.lang.String trainDetailsTrainName2 = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With trainDetails null every string stays null and the connected flag stays
                // false, yet the derived strings below are still built.
                if (trainDetails != null) {
                    // read trainDetails.trainNo
                    trainDetailsTrainNo = trainDetails.getTrainNo();
                    // read trainDetails.platformNo
                    trainDetailsPlatformNo = trainDetails.getPlatformNo();
                    // read trainDetails.trainTypeName
                    trainDetailsTrainTypeName = trainDetails.getTrainTypeName();
                    // read trainDetails.etaHHMM
                    trainDetailsEtaHHMM = trainDetails.getEtaHHMM();
                    // read trainDetails.etdHHMM
                    trainDetailsEtdHHMM = trainDetails.getEtdHHMM();
                    // read trainDetails.isConnected
                    trainDetailsIsConnected = trainDetails.isConnected();
                    // read trainDetails.trainName
                    trainDetailsTrainName2 = trainDetails.getTrainName();
                }


                // read String.valueOf(trainDetails.trainNo)
                stringValueOfTrainDetailsTrainNo = java.lang.String.valueOf(trainDetailsTrainNo);
                // read String.valueOf(trainDetails.platformNo)
                stringValueOfTrainDetailsPlatformNo = java.lang.String.valueOf(trainDetailsPlatformNo);
                // read trainDetails.getTrainName() + " " + "(" + trainDetails.getTrainTypeName() + ")"
                trainDetailsTrainName = trainDetailsTrainName2 + " " + "(" + trainDetailsTrainTypeName + ")";
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passes the isConnected flag, false when trainDetails is null, to the app's
            // visibility adapter for the connected-trains card.
            com.dorvanex.uts.generalclasses.BindingAdapters.setLayoutVisibility(this.llConnectedTrains, trainDetailsIsConnected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArrivalTime, trainDetailsEtaHHMM);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDepartureTime, trainDetailsEtdHHMM);
            // The platform text comes from String.valueOf of a String, so a null platform number
            // shows as the four letters null rather than an empty text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPlatformNumber, stringValueOfTrainDetailsPlatformNo);
            // Receives the name plus the type in parentheses: name ABC and type XYZ give "ABC
            // (XYZ)", and a null part prints as null. How the text is shown is decided inside
            // setTrainTypeStyle.
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setTrainTypeStyle(this.tvTrainName, trainDetailsTrainName);
            // Built the same way as the platform text, so a null train number also shows as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTrainNumber, stringValueOfTrainDetailsTrainNo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): trainDetails
        flag 1 (0x2L): null
    flag mapping end*/
}
