/*
 * Binds the activity_rwallet_main layout, rooted in a RelativeLayout, to typed fields for a card,
 * a tab row, a progress bar and two text views. Both inflate overloads inflate without attaching
 * and then call bind, which finds each required child by id and either returns the filled holder
 * or throws, naming the first id it could not find.
 */
package com.dorvanex.ima.utsonmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvanex.ima.utsonmobile.R;

public final class ActivityRwalletMainBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView changeCity;

    @NonNull
    public final LinearLayout profileTabs;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvWalletBalance;

    private ActivityRwalletMainBinding(@NonNull RelativeLayout rootView,
            @NonNull CardView changeCity, @NonNull LinearLayout profileTabs,
            @NonNull ProgressBar progressBar, @NonNull TextView tvTitle,
            @NonNull TextView tvWalletBalance) {
        this.rootView = rootView;
        this.changeCity = changeCity;
        this.profileTabs = profileTabs;
        this.progressBar = progressBar;
        this.tvTitle = tvTitle;
        this.tvWalletBalance = tvWalletBalance;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRwalletMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent nothing is attached, so the caller must add the returned root to a
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRwalletMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while leaving attach false lets the parent size the root's layout params;
        // the attach happens once below and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_rwallet_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRwalletMainBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first miss, and because id is assigned before each lookup it still
        // holds the failing id when control leaves the block: a layout lacking both progressBar
        // and tv_title reports R.id.progressBar.
        missingId: {
            id = R.id.changeCity;
            CardView changeCity = ViewBindings.findChildViewById(rootView, id);
            if (changeCity == null) {
                break missingId;
            }

            id = R.id.profileTabs;
            LinearLayout profileTabs = ViewBindings.findChildViewById(rootView, id);
            if (profileTabs == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_wallet_balance;
            TextView tvWalletBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvWalletBalance == null) {
                break missingId;
            }

            // Casting to RelativeLayout means bind accepts only views whose root is that type.
            return new ActivityRwalletMainBinding((RelativeLayout) rootView, changeCity,
                    profileTabs, progressBar, tvTitle, tvWalletBalance);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name of the missing view rather than the raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
