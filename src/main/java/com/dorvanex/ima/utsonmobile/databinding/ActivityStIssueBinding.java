/*
 * Gives typed access to the views of the activity_st_issue layout and to the SeasonIssueViewModel
 * it is bound to. It also offers static factories that inflate that layout or wrap an already
 * inflated tree. Each factory ends in inflateInternal or bind with R.layout.activity_st_issue, and
 * the library picks the concrete subclass, which passes the views it found to the protected
 * constructor. The view model sits in a @Bindable field, and setting it is left abstract.
 * getViewModel returns that field as it is, which is null if no model has been stored.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.seasonbooking.SeasonIssueViewModel;
import com.google.android.gms.ads.admanager.AdManagerAdView;

/**
 * @noinspection ALL
 */
public abstract class ActivityStIssueBinding extends ViewDataBinding {
    @NonNull
    public final AutoCompleteTextView NbDstnStn;

    @NonNull
    public final AutoCompleteTextView NbSrcStn;

    @NonNull
    public final Button NbSubmit;

    @NonNull
    public final TextView addDes;

    @NonNull
    public final Button addDesButton;

    @NonNull
    public final Button addSrcButton;

    @NonNull
    public final TextView addsrc;

    @NonNull
    public final LinearLayout bookPrint;

    @NonNull
    public final Button deleteDesButton1;

    @NonNull
    public final Button deleteDesButton2;

    @NonNull
    public final Button deleteSrcButton1;

    @NonNull
    public final Button deleteSrcButton2;

    @NonNull
    public final AutoCompleteTextView desAuto1;

    @NonNull
    public final AutoCompleteTextView desAuto2;

    @NonNull
    public final CardView descriptionCv;

    @NonNull
    public final TextView fromStation;

    /**
     * FrameLayout containers rather than single inputs, so callers reach the widgets inside them
     * through these references.
     */
    @NonNull
    public final FrameLayout lldestination2;

    @NonNull
    public final FrameLayout lldestination3;

    @NonNull
    public final FrameLayout llsource2;

    @NonNull
    public final FrameLayout llsource3;

    /**
     * Typed as AdManagerAdView, so callers can load ad requests into it directly without casting.
     */
    @NonNull
    public final AdManagerAdView multipleAdSizesView;

    @NonNull
    public final TextView paperDesc;

    @NonNull
    public final LinearLayout paperLessBooking;

    @NonNull
    public final LinearLayout paperLessBookingCurDate;

    @NonNull
    public final RadioButton paperlessCd;

    @NonNull
    public final TextView paperlessCdDesc;

    @NonNull
    public final RadioButton paperlessNd;

    @NonNull
    public final TextView paperlessNdDesc;

    /**
     * Binding of an included progress layout rather than a view; its views are reached through it.
     */
    @NonNull
    public final ProgressLayoutBinding progressBarLayout;

    @NonNull
    public final AdManagerAdView publisherAdView;

    @NonNull
    public final AutoCompleteTextView srcAuto1;

    @NonNull
    public final AutoCompleteTextView srcAuto2;

    @NonNull
    public final RadioGroup ticketTypeRg;

    @NonNull
    public final TextView toStation;

    @Bindable
    protected SeasonIssueViewModel mViewModel;

    /**
     * The subclass passes the views in the order of the parameters and states, through
     * _localFieldCount, how many observable objects it tracks.
     */
    protected ActivityStIssueBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AutoCompleteTextView NbDstnStn, AutoCompleteTextView NbSrcStn, Button NbSubmit,
            TextView addDes, Button addDesButton, Button addSrcButton, TextView addsrc,
            LinearLayout bookPrint, Button deleteDesButton1, Button deleteDesButton2,
            Button deleteSrcButton1, Button deleteSrcButton2, AutoCompleteTextView desAuto1,
            AutoCompleteTextView desAuto2, CardView descriptionCv, TextView fromStation,
            FrameLayout lldestination2, FrameLayout lldestination3, FrameLayout llsource2,
            FrameLayout llsource3, AdManagerAdView multipleAdSizesView, TextView paperDesc,
            LinearLayout paperLessBooking, LinearLayout paperLessBookingCurDate,
            RadioButton paperlessCd, TextView paperlessCdDesc, RadioButton paperlessNd,
            TextView paperlessNdDesc, ProgressLayoutBinding progressBarLayout,
            AdManagerAdView publisherAdView, AutoCompleteTextView srcAuto1,
            AutoCompleteTextView srcAuto2, RadioGroup ticketTypeRg, TextView toStation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.NbDstnStn = NbDstnStn;
        this.NbSrcStn = NbSrcStn;
        this.NbSubmit = NbSubmit;
        this.addDes = addDes;
        this.addDesButton = addDesButton;
        this.addSrcButton = addSrcButton;
        this.addsrc = addsrc;
        this.bookPrint = bookPrint;
        this.deleteDesButton1 = deleteDesButton1;
        this.deleteDesButton2 = deleteDesButton2;
        this.deleteSrcButton1 = deleteSrcButton1;
        this.deleteSrcButton2 = deleteSrcButton2;
        this.desAuto1 = desAuto1;
        this.desAuto2 = desAuto2;
        this.descriptionCv = descriptionCv;
        this.fromStation = fromStation;
        this.lldestination2 = lldestination2;
        this.lldestination3 = lldestination3;
        this.llsource2 = llsource2;
        this.llsource3 = llsource3;
        this.multipleAdSizesView = multipleAdSizesView;
        this.paperDesc = paperDesc;
        this.paperLessBooking = paperLessBooking;
        this.paperLessBookingCurDate = paperLessBookingCurDate;
        this.paperlessCd = paperlessCd;
        this.paperlessCdDesc = paperlessCdDesc;
        this.paperlessNd = paperlessNd;
        this.paperlessNdDesc = paperlessNdDesc;
        this.progressBarLayout = progressBarLayout;
        this.publisherAdView = publisherAdView;
        this.srcAuto1 = srcAuto1;
        this.srcAuto2 = srcAuto2;
        this.ticketTypeRg = ticketTypeRg;
        this.toStation = toStation;
    }

    /**
     * Declared here so callers can set the model without knowing the concrete class; the subclass
     * the library creates supplies the body.
     */
    public abstract void setViewModel(@Nullable SeasonIssueViewModel viewModel);

    @Nullable
    public SeasonIssueViewModel getViewModel() {
        // Returns the stored model without any lookup, so it reflects only what was last written
        // to mViewModel.
        return mViewModel;
    }

    @NonNull
    public static ActivityStIssueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the library's default component, then delegates to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityStIssueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing attachToRoot true adds the tree to root; false uses root only for layout
        // parameters.
        return ViewDataBinding.<ActivityStIssueBinding>inflateInternal(inflater, R.layout.activity_st_issue, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityStIssueBinding inflate(@NonNull LayoutInflater inflater) {
        // Example: inflate(inflater) calls inflate(inflater, defaultComponent), which calls
        // inflateInternal with a null root and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityStIssueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the inflated root is returned detached and must be added by the
        // caller, for example through setContentView.
        return ViewDataBinding.<ActivityStIssueBinding>inflateInternal(inflater, R.layout.activity_st_issue, null, false, component);
    }

    @NonNull
    public static ActivityStIssueBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityStIssueBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding class to build for view, so the cast holds
        // for trees inflated from activity_st_issue.
        return (ActivityStIssueBinding)bind(component, view, R.layout.activity_st_issue);
    }
}
