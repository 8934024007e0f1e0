/*
 * Implements the connected-trains binding. It finds eight views, stores one ConnectedTrainDetails,
 * and on each rebind copies the details' times, platform, number and combined name and type into
 * the row. setTrainDetails sets dirty bit 0x1 and invalidateAll sets 0x2; executeBindings treats
 * either bit as a reason to refresh all five bound views. The bits are read and cleared together
 * under synchronized(this), so a value set during a rebind is kept for the next pass.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;

public class ListItemConnectedTrainsBindingImpl extends ListItemConnectedTrainsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the two views with no bound expression are mapped by id. Slots 1 to 5 hold bound
        // views found by their binding tags, which the constructor clears afterwards.
        sViewsWithIds.put(R.id.ll_connected_trains, 6);
        sViewsWithIds.put(R.id.tv_connected_trains, 7);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ListItemConnectedTrainsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: 0 for the root, 1 to 5 for the bound text views, 6 and 7 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListItemConnectedTrainsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, so changes made inside the details object are not seen. After
        // changing it, call setTrainDetails or invalidateAll again to refresh the row.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (me.grantland.widget.AutofitTextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvArrivalTime.setTag(null);
        this.tvDepartureTime.setTag(null);
        this.tvPlatformNumber.setTag(null);
        this.tvTrainName.setTag(null);
        this.tvTrainNumber.setTag(null);
        setRootTag(root);
        // Forces a first binding pass, so the text views are filled even if no details are ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any other variable id returns false; the setter sends this same id to
        // notifyPropertyChanged.
        if (19 == variableId) {
            setTrainDetails((com.dorvanex.ima.utsonmobile.ntes.connectedtrains.model.ConnectedTrainDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTrainDetails(@Nullable com.dorvanex.ima.utsonmobile.ntes.connectedtrains.model.ConnectedTrainDetails TrainDetails) {
        this.mTrainDetails = TrainDetails;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners, then requests a rebind that runs later rather than in this
        // call.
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
        // Taking and clearing the bits in one locked step keeps a concurrent setTrainDetails from
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String platformNo = null;
        java.lang.String trainName = null;
        java.lang.String etdhhmm = null;
        java.lang.String etahhmm = null;
        java.lang.String similarTrains = null;
        java.lang.String trainTypeName = null;
        com.dorvanex.ima.utsonmobile.ntes.connectedtrains.model.ConnectedTrainDetails trainDetails = mTrainDetails;
        java.lang.String trainNameStringBuilderAppendTri = null;
        java.lang.String trainNo = null;

        // 0x3 covers both the setter bit and the invalidate bit; either one refreshes all five
        // views together.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null details every field stays null, and the string-building steps below
                // still run.
                if (trainDetails != null) {
                    // read trainDetails.getPlatformNo()
                    platformNo = trainDetails.getPlatformNo();
                    // read trainDetails.getTrainName()
                    trainName = trainDetails.getTrainName();
                    // read trainDetails.getEtdHHMM()
                    etdhhmm = trainDetails.getEtdHHMM();
                    // read trainDetails.getEtaHHMM()
                    etahhmm = trainDetails.getEtaHHMM();
                    // read trainDetails.getTrainNo()
                    trainNo = trainDetails.getTrainNo();
                    // read trainDetails.getTrainTypeName()
                    trainTypeName = trainDetails.getTrainTypeName();
                }


                // read trainName + " "
                trainNameStringBuilderAppendTri = trainName + " ";
            // read String.valueOf(platformNo)
            platformNo = java.lang.String.valueOf(platformNo);
            // read (((trainNameStringBuilderAppendTri + "(") + trainTypeName) + ")")
            similarTrains = (((trainNameStringBuilderAppendTri + "(") + trainTypeName) + ")");
            // read String.valueOf(trainNo)
            trainNo = java.lang.String.valueOf(trainNo);
        }
        // Null inputs become text here: with null details the platform and number views get "null"
        // and the name string is "null (null)". For example, name "ABC Exp" with type "SF" gives
        // "ABC Exp (SF)".
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArrivalTime, etahhmm);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDepartureTime, etdhhmm);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPlatformNumber, platformNo);
            // The combined string goes through setTrainTypeStyle instead of
            // TextViewBindingAdapter.setText, so that adapter decides what the name view shows.
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setTrainTypeStyle(this.tvTrainName, similarTrains);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTrainNumber, trainNo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
