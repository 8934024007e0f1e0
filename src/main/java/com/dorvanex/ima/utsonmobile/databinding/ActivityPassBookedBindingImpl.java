/*
 * Copies seven text values of a PassBookingOutput into the pass-booked screen's text views.
 * Construction maps the inflated tree into a 24-slot array and hands the slots to the parent
 * constructor. It then clears the mapping tags and calls invalidateAll so that a first binding
 * pass is scheduled. setPassOutput and invalidateAll set bits in mDirtyFlags under the object lock
 * and request a rebind. executeBindings later takes and clears those bits, reads the getters once,
 * sets the texts, and then runs any inflated header or footer stub bindings.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;

public class ActivityPassBookedBindingImpl extends ActivityPassBookedBinding  {

    /**
     * No included sub-layouts carry their own bindings, so mapBindings gets null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views found only by id to slots 8 to 23; slot 0 (root) and slots 1 to 7 (the seven
     * expression-bound text views) are found through their layout tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 8);
        sViewsWithIds.put(R.id.btn_done, 9);
        sViewsWithIds.put(R.id.fl_header, 10);
        sViewsWithIds.put(R.id.tv_heading, 11);
        sViewsWithIds.put(R.id.imv_cris, 12);
        sViewsWithIds.put(R.id.imv_ir, 13);
        sViewsWithIds.put(R.id.imv_qr_code, 14);
        sViewsWithIds.put(R.id.tv_epass, 15);
        sViewsWithIds.put(R.id.tv_source_label, 16);
        sViewsWithIds.put(R.id.tv_dest_label, 17);
        sViewsWithIds.put(R.id.tv_id_label, 18);
        sViewsWithIds.put(R.id.tv_booking_date_time_label, 19);
        sViewsWithIds.put(R.id.tv_alert_label, 20);
        sViewsWithIds.put(R.id.tv_alert_label_2, 21);
        sViewsWithIds.put(R.id.vsHeader, 22);
        sViewsWithIds.put(R.id.vsFooter, 23);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * 24 slots in all: the root at 0, seven bound text views at 1 to 7, and sixteen id-only views
     * at 8 to 23.
     */
    public ActivityPassBookedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * Casts follow the parent's parameter order, not slot order: for example tvBookingDate is
     * bindings[1], tvTimeSlot bindings[2] and vsHeader bindings[22]. A local field count of 0
     * means no observable fields are tracked.
     */
    private ActivityPassBookedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ScrollView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[23])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[22])
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Tags on the root and the seven bound views served only the mapping step; they are
        // cleared now that those views are held in fields.
        this.mboundView0.setTag(null);
        this.tvBookingDate.setTag(null);
        this.tvBookingDateTimeValue.setTag(null);
        this.tvDestValue.setTag(null);
        this.tvIdValue.setTag(null);
        this.tvName.setTag(null);
        this.tvOriginValue.setTag(null);
        this.tvTimeSlot.setTag(null);
        // Links each stub proxy to this binding, so a binding created when the stub inflates is
        // tied to this one.
        this.vsFooter.setContainingBinding(this);
        this.vsHeader.setContainingBinding(this);
        // Stores this binding on the root view so that a later bind or lookup on that view can
        // find it.
        setRootTag(root);
        // Schedules the first pass even if setPassOutput is never called; with no value set, every
        // text view then receives null.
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
        if (9 == variableId) {
            setPassOutput((com.dorvanex.ima.utsonmobile.etoken.issueetoken.data.PassBookingOutput) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPassOutput(@Nullable com.dorvanex.ima.utsonmobile.etoken.issueetoken.data.PassBookingOutput PassOutput) {
        // The field is stored before the dirty bit is set, so the pass that follows reads the new
        // object; passing null still marks the binding dirty.
        this.mPassOutput = PassOutput;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock, so a setter that runs
        // during this pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String passOutputTimeSlot = null;
        java.lang.String passOutputEpassDate = null;
        java.lang.String passOutputDestination = null;
        java.lang.String passOutputPsgnName = null;
        java.lang.String passOutputIcardNo = null;
        java.lang.String passOutputSource = null;
        // mPassOutput is read once into a local, so all seven values come from the same object
        // even if setPassOutput runs meanwhile.
        com.dorvanex.ima.utsonmobile.etoken.issueetoken.data.PassBookingOutput passOutput = mPassOutput;
        java.lang.String passOutputTxnTime = null;

        // 0x3 combines bit 0x1 (set by setPassOutput) and bit 0x2 (set by invalidateAll). After
        // construction the flags equal 0x2, and 0x2 & 0x3 is non-zero, so the texts are written.
        if ((dirtyFlags & 0x3L) != 0) {



                // When no output is set, every local stays null and the text views are given null
                // values below.
                if (passOutput != null) {
                    // read passOutput.timeSlot
                    passOutputTimeSlot = passOutput.getTimeSlot();
                    // read passOutput.epassDate
                    passOutputEpassDate = passOutput.getEpassDate();
                    // read passOutput.destination
                    passOutputDestination = passOutput.getDestination();
                    // read passOutput.psgnName
                    passOutputPsgnName = passOutput.getPsgnName();
                    // read passOutput.icardNo
                    passOutputIcardNo = passOutput.getIcardNo();
                    // read passOutput.source
                    passOutputSource = passOutput.getSource();
                    // read passOutput.txnTime
                    passOutputTxnTime = passOutput.getTxnTime();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBookingDate, passOutputEpassDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBookingDateTimeValue, passOutputTxnTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDestValue, passOutputDestination);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIdValue, passOutputIcardNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, passOutputPsgnName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOriginValue, passOutputSource);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimeSlot, passOutputTimeSlot);
        }
        // Header and footer bindings exist only once their stubs have been inflated; while the
        // stubs are not inflated, these calls are skipped.
        if (this.vsFooter.getBinding() != null) {
            executeBindingsOn(this.vsFooter.getBinding());
        }
        if (this.vsHeader.getBinding() != null) {
            executeBindingsOn(this.vsHeader.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): passOutput
        flag 1 (0x2L): null
    flag mapping end*/
}
