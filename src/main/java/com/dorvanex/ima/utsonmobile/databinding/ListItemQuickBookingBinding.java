/*
 * Holds direct references to the views of the quick-booking row layout so callers can fill them
 * without repeated lookups. inflate creates the layout and passes its root to bind. bind finds
 * each child by id and either builds the holder or throws, naming the first id it could not find.
 * The holder keeps the root as a LinearLayout and returns it from getRoot.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvanex.ima.utsonmobile.R;

/**
 * Every reference is final and is set once through bind, so the holder never changes after
 * construction.
 */
public final class ListItemQuickBookingBinding implements ViewBinding {
    /**
     * The same view that bind received, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llBookTicket;

    @NonNull
    public final LinearLayout parentLinear;

    @NonNull
    public final TextView tvAdultLabel;

    @NonNull
    public final TextView tvAdultValue;

    @NonNull
    public final TextView tvChildLabel;

    @NonNull
    public final TextView tvChildValue;

    @NonNull
    public final TextView tvClassValue;

    @NonNull
    public final TextView tvDestination;

    @NonNull
    public final TextView tvSource;

    @NonNull
    public final TextView tvTicketTypeValue;

    @NonNull
    public final TextView tvTrainTypeValue;

    /**
     * Private so that bind is the only caller, which means no argument reaches it as null.
     */
    private ListItemQuickBookingBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llBookTicket, @NonNull LinearLayout parentLinear,
            @NonNull TextView tvAdultLabel, @NonNull TextView tvAdultValue,
            @NonNull TextView tvChildLabel, @NonNull TextView tvChildValue,
            @NonNull TextView tvClassValue, @NonNull TextView tvDestination,
            @NonNull TextView tvSource, @NonNull TextView tvTicketTypeValue,
            @NonNull TextView tvTrainTypeValue) {
        this.rootView = rootView;
        this.llBookTicket = llBookTicket;
        this.parentLinear = parentLinear;
        this.tvAdultLabel = tvAdultLabel;
        this.tvAdultValue = tvAdultValue;
        this.tvChildLabel = tvChildLabel;
        this.tvChildValue = tvChildValue;
        this.tvClassValue = tvClassValue;
        this.tvDestination = tvDestination;
        this.tvSource = tvSource;
        this.tvTicketTypeValue = tvTicketTypeValue;
        this.tvTrainTypeValue = tvTrainTypeValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemQuickBookingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the view is left detached and gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemQuickBookingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and adds the view itself, so bind receives the
        // layout's own root rather than the parent. When attachToParent is true, parent must be
        // non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.list_item_quick_booking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemQuickBookingBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        // Leaving this block early skips the constructor call and falls through to the error path
        // with id set to the failed lookup.
        missingId: {
            id = R.id.ll_book_ticket;
            // findChildViewById searches below rootView for the id and returns null when it is
            // absent.
            LinearLayout llBookTicket = ViewBindings.findChildViewById(rootView, id);
            if (llBookTicket == null) {
                break missingId;
            }

            id = R.id.parentLinear;
            LinearLayout parentLinear = ViewBindings.findChildViewById(rootView, id);
            if (parentLinear == null) {
                break missingId;
            }

            id = R.id.tv_adult_label;
            TextView tvAdultLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvAdultLabel == null) {
                break missingId;
            }

            id = R.id.tv_adult_value;
            TextView tvAdultValue = ViewBindings.findChildViewById(rootView, id);
            if (tvAdultValue == null) {
                break missingId;
            }

            id = R.id.tv_child_label;
            TextView tvChildLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvChildLabel == null) {
                break missingId;
            }

            id = R.id.tv_child_value;
            TextView tvChildValue = ViewBindings.findChildViewById(rootView, id);
            if (tvChildValue == null) {
                break missingId;
            }

            id = R.id.tv_class_value;
            TextView tvClassValue = ViewBindings.findChildViewById(rootView, id);
            if (tvClassValue == null) {
                break missingId;
            }

            id = R.id.tv_destination;
            TextView tvDestination = ViewBindings.findChildViewById(rootView, id);
            if (tvDestination == null) {
                break missingId;
            }

            id = R.id.tv_source;
            TextView tvSource = ViewBindings.findChildViewById(rootView, id);
            if (tvSource == null) {
                break missingId;
            }

            id = R.id.tv_ticket_type_value;
            TextView tvTicketTypeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTicketTypeValue == null) {
                break missingId;
            }

            id = R.id.tv_train_type_value;
            TextView tvTrainTypeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTrainTypeValue == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded. rootView must be a LinearLayout, or
            // the cast throws ClassCastException.
            return new ListItemQuickBookingBinding((LinearLayout) rootView, llBookTicket,
                    parentLinear, tvAdultLabel, tvAdultValue, tvChildLabel, tvChildValue,
                    tvClassValue, tvDestination, tvSource, tvTicketTypeValue, tvTrainTypeValue);
        }
        // Turns the numeric id left by the failed lookup into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException, so a layout that lacks any of these
        // ids fails at bind time rather than later, when the field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
