/*
 * Holds typed references to the views of the recharge-history row layout, including an ad view and
 * several auto-fitting text views. inflate creates the layout and passes its root to bind. bind
 * looks up each child by id and builds the holder, or throws an exception that names the first id
 * it could not find. getRoot returns the root as a LinearLayout.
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
import com.google.android.gms.ads.admanager.AdManagerAdView;

import me.grantland.widget.AutofitTextView;

/**
 * All fields are final and are filled once through bind, so each reference stays fixed for the
 * life of the holder.
 */
public final class ListItemRechargeHistoryBinding implements ViewBinding {
    /**
     * Same view bind received; getRoot returns it for adding to a list or parent.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Ad view in the row, looked up first in bind; a layout without it fails before any text view
     * is checked.
     */
    @NonNull
    public final AdManagerAdView multipleAdSizesView;

    @NonNull
    public final AutofitTextView tvAmount;

    @NonNull
    public final AutofitTextView tvBankCode;

    @NonNull
    public final AutofitTextView tvBankRefId;

    @NonNull
    public final TextView tvCreditTime;

    @NonNull
    public final AutofitTextView tvPreviousBalance;

    @NonNull
    public final TextView tvRemark;

    @NonNull
    public final TextView tvRemarkLabel;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTxnReference;

    @NonNull
    public final TextView tvTxnTime;

    /**
     * Reached only from bind after every lookup succeeded, so none of the arguments is null.
     */
    private ListItemRechargeHistoryBinding(@NonNull LinearLayout rootView,
            @NonNull AdManagerAdView multipleAdSizesView, @NonNull AutofitTextView tvAmount,
            @NonNull AutofitTextView tvBankCode, @NonNull AutofitTextView tvBankRefId,
            @NonNull TextView tvCreditTime, @NonNull AutofitTextView tvPreviousBalance,
            @NonNull TextView tvRemark, @NonNull TextView tvRemarkLabel,
            @NonNull TextView tvStatus, @NonNull TextView tvTxnReference,
            @NonNull TextView tvTxnTime) {
        this.rootView = rootView;
        this.multipleAdSizesView = multipleAdSizesView;
        this.tvAmount = tvAmount;
        this.tvBankCode = tvBankCode;
        this.tvBankRefId = tvBankRefId;
        this.tvCreditTime = tvCreditTime;
        this.tvPreviousBalance = tvPreviousBalance;
        this.tvRemark = tvRemark;
        this.tvRemarkLabel = tvRemarkLabel;
        this.tvStatus = tvStatus;
        this.tvTxnReference = tvTxnReference;
        this.tvTxnTime = tvTxnTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemRechargeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and leaves the view detached, so no parent layout params are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemRechargeHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches manually afterwards, so bind always receives the layout
        // root. When attachToParent is true, a null parent makes addView throw
        // NullPointerException.
        View root = inflater.inflate(R.layout.list_item_recharge_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemRechargeHistoryBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        // The labelled block lets any failed lookup jump straight to the error path while id still
        // holds the id being searched.
        missingId: {
            id = R.id.multiple_ad_sizes_view;
            AdManagerAdView multipleAdSizesView = ViewBindings.findChildViewById(rootView, id);
            if (multipleAdSizesView == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            // The field types must match the view classes in the layout; findChildViewById returns
            // the view as the declared type, so a mismatch would surface as ClassCastException
            // here.
            AutofitTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_bank_code;
            AutofitTextView tvBankCode = ViewBindings.findChildViewById(rootView, id);
            if (tvBankCode == null) {
                break missingId;
            }

            id = R.id.tv_bank_ref_id;
            AutofitTextView tvBankRefId = ViewBindings.findChildViewById(rootView, id);
            if (tvBankRefId == null) {
                break missingId;
            }

            id = R.id.tv_credit_time;
            TextView tvCreditTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCreditTime == null) {
                break missingId;
            }

            id = R.id.tv_previous_balance;
            AutofitTextView tvPreviousBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvPreviousBalance == null) {
                break missingId;
            }

            id = R.id.tv_remark;
            TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvRemark == null) {
                break missingId;
            }

            id = R.id.tv_remark_label;
            TextView tvRemarkLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvRemarkLabel == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_txn_reference;
            TextView tvTxnReference = ViewBindings.findChildViewById(rootView, id);
            if (tvTxnReference == null) {
                break missingId;
            }

            id = R.id.tv_txn_time;
            TextView tvTxnTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTxnTime == null) {
                break missingId;
            }

            // All eleven views were found. rootView must itself be a LinearLayout, or the cast
            // throws ClassCastException.
            return new ListItemRechargeHistoryBinding((LinearLayout) rootView, multipleAdSizesView,
                    tvAmount, tvBankCode, tvBankRefId, tvCreditTime, tvPreviousBalance, tvRemark,
                    tvRemarkLabel, tvStatus, tvTxnReference, tvTxnTime);
        }
        // Resolves the failed numeric id to its resource name, so the message names the view
        // instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException with that name appended, for example
        // "Missing required view with ID: " followed by the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
