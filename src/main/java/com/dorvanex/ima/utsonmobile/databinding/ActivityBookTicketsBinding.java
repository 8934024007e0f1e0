/*
 * Holds typed references to the views of the book-tickets layout, whose root is a ScrollView. The
 * inflate overloads create that layout and pass its root to bind. bind looks up each required
 * child by id, wraps the included progress layout in its own binding, and only then builds the
 * instance. The first id that is not found stops the lookups and is named in a
 * NullPointerException. Callers reach each view through the public final fields and the root
 * through getRoot.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dorvanex.ima.utsonmobile.R;
import com.google.android.gms.ads.admanager.AdManagerAdView;

/**
 * Every field is assigned once in the private constructor, so an instance always refers to the
 * view tree it was built from.
 */
public final class ActivityBookTicketsBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final LinearLayout bookPrint;

    @NonNull
    public final Button btnDownloadNow;

    @NonNull
    public final Button btnIssueTicket;

    @NonNull
    public final Button btnRenewTicket;

    @NonNull
    public final AdManagerAdView multipleAdSizesView;

    @NonNull
    public final RelativeLayout oneFragment;

    @NonNull
    public final LinearLayout paperLessBooking;

    @NonNull
    public final LinearLayout paperLessBookingCurDate;

    @NonNull
    public final RadioButton paperPrint;

    @NonNull
    public final RadioButton paperless;

    @NonNull
    public final RadioButton paperlessCurrentDate;

    /**
     * Holds a binding for the included layout, not a View; that binding's root is the view found
     * under R.id.progressBarLayout.
     */
    @NonNull
    public final ProgressLayoutBinding progressBarLayout;

    @NonNull
    public final RadioGroup ticketType;

    @NonNull
    public final TextView tvBookAndPrintDesc;

    @NonNull
    public final TextView tvBookAndTravelCurrDateDesc;

    @NonNull
    public final TextView tvBookAndTravelDesc;

    @NonNull
    public final ViewPager viewpager;

    /**
     * Only bind calls this constructor, and only after every lookup has succeeded, so none of its
     * arguments is null.
     */
    private ActivityBookTicketsBinding(@NonNull ScrollView rootView, @NonNull LinearLayout bookPrint,
            @NonNull Button btnDownloadNow, @NonNull Button btnIssueTicket, @NonNull Button btnRenewTicket,
            @NonNull AdManagerAdView multipleAdSizesView, @NonNull RelativeLayout oneFragment,
            @NonNull LinearLayout paperLessBooking, @NonNull LinearLayout paperLessBookingCurDate,
            @NonNull RadioButton paperPrint, @NonNull RadioButton paperless,
            @NonNull RadioButton paperlessCurrentDate, @NonNull ProgressLayoutBinding progressBarLayout,
            @NonNull RadioGroup ticketType, @NonNull TextView tvBookAndPrintDesc,
            @NonNull TextView tvBookAndTravelCurrDateDesc, @NonNull TextView tvBookAndTravelDesc,
            @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.bookPrint = bookPrint;
        this.btnDownloadNow = btnDownloadNow;
        this.btnIssueTicket = btnIssueTicket;
        this.btnRenewTicket = btnRenewTicket;
        this.multipleAdSizesView = multipleAdSizesView;
        this.oneFragment = oneFragment;
        this.paperLessBooking = paperLessBooking;
        this.paperLessBookingCurDate = paperLessBookingCurDate;
        this.paperPrint = paperPrint;
        this.paperless = paperless;
        this.paperlessCurrentDate = paperlessCurrentDate;
        this.progressBarLayout = progressBarLayout;
        this.ticketType = ticketType;
        this.tvBookAndPrintDesc = tvBookAndPrintDesc;
        this.tvBookAndTravelCurrDateDesc = tvBookAndTravelCurrDateDesc;
        this.tvBookAndTravelDesc = tvBookAndTravelDesc;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the ScrollView that was passed to bind.
        return rootView;
    }

    @NonNull
    public static ActivityBookTicketsBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form inflates with no parent and never attaches.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBookTicketsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach set to false and attaches by hand below, while the parent,
        // if given, still supplies layout params for the root. With attachToParent true the parent
        // must not be null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_book__tickets_, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBookTicketsBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name below.
        int id;
        // Each failed check breaks out of the labelled block straight to the error path, with id
        // still holding the failed lookup's id. Only the first missing view is reported; the ids
        // after it are not checked.
        missingId: {
            id = R.id.bookPrint;
            LinearLayout bookPrint = ViewBindings.findChildViewById(rootView, id);
            if (bookPrint == null) {
                break missingId;
            }

            id = R.id.btn_download_now;
            Button btnDownloadNow = ViewBindings.findChildViewById(rootView, id);
            if (btnDownloadNow == null) {
                break missingId;
            }

            id = R.id.btn_issue_ticket;
            Button btnIssueTicket = ViewBindings.findChildViewById(rootView, id);
            if (btnIssueTicket == null) {
                break missingId;
            }

            id = R.id.btn_renew_ticket;
            Button btnRenewTicket = ViewBindings.findChildViewById(rootView, id);
            if (btnRenewTicket == null) {
                break missingId;
            }

            id = R.id.multiple_ad_sizes_view;
            AdManagerAdView multipleAdSizesView = ViewBindings.findChildViewById(rootView, id);
            if (multipleAdSizesView == null) {
                break missingId;
            }

            id = R.id.oneFragment;
            RelativeLayout oneFragment = ViewBindings.findChildViewById(rootView, id);
            if (oneFragment == null) {
                break missingId;
            }

            id = R.id.paperLessBooking;
            LinearLayout paperLessBooking = ViewBindings.findChildViewById(rootView, id);
            if (paperLessBooking == null) {
                break missingId;
            }

            id = R.id.paperLessBookingCurDate;
            LinearLayout paperLessBookingCurDate = ViewBindings.findChildViewById(rootView, id);
            if (paperLessBookingCurDate == null) {
                break missingId;
            }

            id = R.id.paperPrint;
            RadioButton paperPrint = ViewBindings.findChildViewById(rootView, id);
            if (paperPrint == null) {
                break missingId;
            }

            id = R.id.paperless;
            RadioButton paperless = ViewBindings.findChildViewById(rootView, id);
            if (paperless == null) {
                break missingId;
            }

            id = R.id.paperlessCurrentDate;
            RadioButton paperlessCurrentDate = ViewBindings.findChildViewById(rootView, id);
            if (paperlessCurrentDate == null) {
                break missingId;
            }

            id = R.id.progressBarLayout;
            // Found as a plain View because it is the root of an included layout;
            // ProgressLayoutBinding.bind then wraps it.
            View progressBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressBarLayout == null) {
                break missingId;
            }
            ProgressLayoutBinding binding_progressBarLayout = ProgressLayoutBinding.bind(progressBarLayout);

            id = R.id.ticketType;
            RadioGroup ticketType = ViewBindings.findChildViewById(rootView, id);
            if (ticketType == null) {
                break missingId;
            }

            id = R.id.tv_book_and_print_desc;
            TextView tvBookAndPrintDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvBookAndPrintDesc == null) {
                break missingId;
            }

            id = R.id.tv_book_and_travel_curr_date_desc;
            TextView tvBookAndTravelCurrDateDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvBookAndTravelCurrDateDesc == null) {
                break missingId;
            }

            id = R.id.tv_book_and_travel_desc;
            TextView tvBookAndTravelDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvBookAndTravelDesc == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups found a view, in the order the constructor
            // expects its arguments.
            return new ActivityBookTicketsBinding((ScrollView) rootView, bookPrint, btnDownloadNow, btnIssueTicket, btnRenewTicket, multipleAdSizesView, oneFragment, paperLessBooking, paperLessBookingCurDate, paperPrint, paperless, paperlessCurrentDate, binding_progressBarLayout, ticketType, tvBookAndPrintDesc, tvBookAndTravelCurrDateDesc, tvBookAndTravelDesc, viewpager);
        }
        // getResourceName turns the numeric id into its full resource name, such as one ending in
        // id/viewpager, so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
