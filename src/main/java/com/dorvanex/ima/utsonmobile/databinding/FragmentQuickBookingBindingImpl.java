/*
 * Fills the quick-booking binding from an inflated layout and runs its single binding expression,
 * which sets the book-and-travel description text. mapBindings places each view in a 15-slot
 * array: sViewsWithIds gives slots 4 to 14, and the tagged views take slots 0 to 3. The private
 * constructor passes those slots to the parent and ends with invalidateAll, which sets the one
 * dirty bit and requests a rebind. executeBindings then hands the string resource to
 * setupPaperlessAlertMessage. Nothing is observed, so only another invalidateAll marks it dirty
 * again.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;

@SuppressWarnings("unchecked")
public class FragmentQuickBookingBindingImpl extends FragmentQuickBookingBinding  {

    /**
     * Null, so mapBindings creates no included bindings; the view in slot 3 is bound to
     * SubTabsBinding by hand in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their index in the bindings array; the constructor's casts depend on these
     * exact indexes.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ticketType, 4);
        sViewsWithIds.put(R.id.paperless, 5);
        sViewsWithIds.put(R.id.paperPrint, 6);
        sViewsWithIds.put(R.id.btn_download_now, 7);
        sViewsWithIds.put(R.id.paperLessBooking, 8);
        sViewsWithIds.put(R.id.bookPrint, 9);
        sViewsWithIds.put(R.id.tv_book_and_print_desc, 10);
        sViewsWithIds.put(R.id.btn_available_routes, 11);
        sViewsWithIds.put(R.id.progressBarLayout, 12);
        sViewsWithIds.put(R.id.progressBar, 13);
        sViewsWithIds.put(R.id.multiple_ad_sizes_view, 14);
    }
    /**
     * The root and inner layout are held only so their binding tags can be cleared.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final com.dorvanex.ima.utsonmobile.databinding.SubTabsBinding mboundView11;

    public FragmentQuickBookingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is one more than the highest slot index used, 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentQuickBookingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing here is observed; tvBookAndTravelDesc comes from
        // tagged slot 2 rather than from the id map.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[7]
            , (com.google.android.gms.ads.admanager.AdManagerAdView) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.RadioGroup) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clearing the tag removes the marker the layout used for lookup, freeing the view's tag
        // for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // If the included view is absent, the child binding stays null, which is why the field is
        // nullable.
        this.mboundView11 = (bindings[3] != null) ? com.dorvanex.ima.utsonmobile.databinding.SubTabsBinding.bind((android.view.View) bindings[3]) : null;
        this.tvBookAndTravelDesc.setTag(null);
        // Stores this binding on the root view so the library can find it for this view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones value so that only the bit executeBindings tests
                // is set.
                mDirtyFlags = 0x1L;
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means an invalidation arriving during binding
            // sets a fresh bit for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

                // The string is looked up through the view's own resources, so it follows that
                // view's configuration.
                com.dorvanex.ima.utsonmobile.helpingclasses.BindingAdaptersKt.setupPaperlessAlertMessage(this.tvBookAndTravelDesc, this.tvBookAndTravelDesc.getResources().getString(R.string.str_text_book_and_travel));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
