/*
 * Binds the booking-mode dialog's views by id and fills one description TextView with text. The
 * constructor maps the tree into an 11-slot array, passes the views to the parent and calls
 * invalidateAll, which sets the single dirty bit and requests a rebind. executeBindings snapshots
 * and clears that bit under the instance lock. When the bit was set, it reads the
 * str_text_book_and_travel string from the TextView's resources and passes it to
 * setupPaperlessAlertMessage.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.View;

import com.dorvanex.ima.utsonmobile.R;

public class BookingModeDialogBindingImpl extends BookingModeDialogBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 2 through 10; slot 1 has no id entry, yet the constructor reads it as
     * tvBookAndTravelDesc, so mapBindings must fill it some other way.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.ticketType, 3);
        sViewsWithIds.put(R.id.paperless, 4);
        sViewsWithIds.put(R.id.paperPrint, 5);
        sViewsWithIds.put(R.id.paperLessBooking, 6);
        sViewsWithIds.put(R.id.bookPrint, 7);
        sViewsWithIds.put(R.id.tv_book_and_print_desc, 8);
        sViewsWithIds.put(R.id.btn_cancel, 9);
        sViewsWithIds.put(R.id.btn_ok, 10);
    }
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootLinearLayout;

    public BookingModeDialogBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 11 slots: the root in slot 0 plus slots 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private BookingModeDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's parameters; for example, slot 1 goes in as
        // tvBookAndTravelDesc and slot 2 as tvTitle.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLinearLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLinearLayout.setTag(null);
        // Clears this view's tag once it is mapped, as is done for the root.
        this.tvBookAndTravelDesc.setTag(null);
        setRootTag(root);
        // Sets the dirty bit so that the first pass fills in the description text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses the single flag 0x1, which stands for the whole binding.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that executeBindings uses to clear the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Declares no variables; any id is accepted and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the flags, then clears them inside the lock, so an invalidateAll call that lands
        // during the pass sets the flag again and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringValueBookAndTravelDesc = null;
        android.content.res.Resources tvBookAndTravelDesc1 = null;

        // Only bit 0x1 exists, so the text is set on the first pass and after each invalidateAll
        // call, and skipped otherwise.
        if ((dirtyFlags & 0x1L) != 0) {

                // read tv_book_and_travel_desc.getResources().getString(R.string.str_text_book_and_travel)
                tvBookAndTravelDesc1 = tvBookAndTravelDesc.getResources();
                // Resolves the string through the TextView's own resources, so the text follows
                // that view's configuration.
                stringValueBookAndTravelDesc = tvBookAndTravelDesc1.getString(R.string.str_text_book_and_travel);
            // Hands the view and the resolved text to setupPaperlessAlertMessage instead of
            // setting the text directly.
            com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setupPaperlessAlertMessage(this.tvBookAndTravelDesc, stringValueBookAndTravelDesc);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
