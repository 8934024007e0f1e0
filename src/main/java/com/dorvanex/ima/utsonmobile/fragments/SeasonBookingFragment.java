/*
 * Wires the season tab's radio group and its two buttons to the chosen mode. onViewCreated clears
 * all three radio buttons and hides their descriptions, and only then attaches the listener, which
 * keeps one description shown per checked button. Either button opens the close dialog. Its first
 * callback reads the mode, writes the booking mode into SharedData, and starts the issue or renew
 * screen with the mode text as the UTSTKTTYPE extra. The host activity must be a MainMenuActivity,
 * because the store-link callbacks cast it to one.
 */
package com.dorvanex.ima.utsonmobile.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.databinding.ActivityBookTicketsBinding;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity;
import com.dorvanex.ima.utsonmobile.seasonbooking.SeasonIssueActivity;
import com.dorvanex.ima.utsonmobile.seasonbooking.SeasonRenewActivity;
import com.dorvanex.uts.generalclasses.UtilFileKt;

/**
 * Main-menu tab for season tickets: the user picks paper, paperless or paperless from the current
 * date, then issues a new season ticket or renews one. Renewal needs a logged-in user.
 */
public class SeasonBookingFragment extends Fragment {

    private static final String TAG = SeasonBookingFragment.class.getSimpleName();
    /**
     * The key ends with this class's simple name, so it reads
     * "arg_section_numberSeasonBookingFragment".
     */
    private static final String ARG_SECTION_NUMBER = "arg_section_number" + TAG;

    /**
     * Set in onCreateView and read by every listener, so the listeners work only after the view
     * exists.
     */
    private ActivityBookTicketsBinding mBinding;

    public static Fragment newInstance(int index) {
        SeasonBookingFragment fragment = new SeasonBookingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = ActivityBookTicketsBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.progressBarLayout.progressBarLayout.setVisibility(View.GONE);
        // These are unchecked before the listener is attached, so clearing them fires no callback.
        // The explicit showModeDescription call then hides all three descriptions.
        mBinding.paperPrint.setChecked(false);
        mBinding.paperless.setChecked(false);
        mBinding.paperlessCurrentDate.setChecked(false);
        showModeDescription();
        mBinding.ticketType.setOnCheckedChangeListener((group, checkedId) -> showModeDescription());
        mBinding.btnDownloadNow.setOnClickListener(v ->
                ((MainMenuActivity) requireActivity()).launchMarket("org.cris.aikyam"));
        mBinding.btnIssueTicket.setOnClickListener(v -> onSeasonButtonClicked(false));
        mBinding.btnRenewTicket.setOnClickListener(v -> onSeasonButtonClicked(true));
        // Ads are set up last, after every control is wired.
        HelpingClass.initializeAds(requireActivity(), R.id.publisherAdView, R.id.multiple_ad_sizes_view);
    }

    /**
     * Shows the description of the chosen mode and hides the others.
     */
    private void showModeDescription() {
        // Each description follows its own button, so when none is checked all three are hidden.
        mBinding.bookPrint.setVisibility(mBinding.paperPrint.isChecked() ? View.VISIBLE : View.GONE);
        mBinding.paperLessBooking.setVisibility(mBinding.paperless.isChecked() ? View.VISIBLE : View.GONE);
        mBinding.paperLessBookingCurDate.setVisibility(mBinding.paperlessCurrentDate.isChecked() ? View.VISIBLE : View.GONE);
    }

    /**
     * The chosen mode as the season screens read it (UTSTKTTYPE), or null when none is chosen.
     * Paper is booking mode 1; both paperless modes are 2.
     */
    @Nullable
    private String getSelectedTicketType() {
        // The booking mode is written here, when the dialog is confirmed, not when a radio button
        // changes. For example, paperless from the current date stores mode 2 and returns the
        // paperless_current text.
        if (mBinding.paperPrint.isChecked()) {
            UtsApplication.getSharedData(requireActivity()).setBookingMode(1);
            return getString(R.string.paper);
        } else if (mBinding.paperless.isChecked()) {
            UtsApplication.getSharedData(requireActivity()).setBookingMode(2);
            return getString(R.string.paperless);
        } else if (mBinding.paperlessCurrentDate.isChecked()) {
            UtsApplication.getSharedData(requireActivity()).setBookingMode(2);
            return getString(R.string.paperless_current);
        }
        return null;
    }

    /**
     * Both buttons act only from the close dialog's first callback, as on the other tabs.
     */
    private void onSeasonButtonClicked(boolean isRenew) {
        UtilFileKt.showUTSCloseDialog(requireActivity(), () -> {
            // Read inside the callback, so the mode used is the one checked when the dialog is
            // confirmed.
            String ticketType = getSelectedTicketType();
            if (ticketType == null) {
                // With no mode chosen, nothing opens and SharedData is left unchanged.
                HelpingClass.makeToast((AppCompatActivity) requireActivity(), R.string.select_booking_mode, 0).show();
            } else if (isRenew) {
                // Only renewal checks login; issuing opens its screen for any user.
                if (HelpingClass.isLoggedIn(requireActivity())) {
                    Intent intent = new Intent(requireActivity(), SeasonRenewActivity.class);
                    intent.putExtra("UTSTKTTYPE", ticketType);
                    startActivity(intent);
                } else {
                    HelpingClass.loginToProceedFurther(requireActivity());
                }
            } else {
                Intent intent = new Intent(requireActivity(), SeasonIssueActivity.class);
                intent.putExtra("UTSTKTTYPE", ticketType);
                startActivity(intent);
            }
            // showUTSCloseDialog takes Kotlin functions, so each Java lambda returns null for
            // Unit.
            return null;
        }, () -> {
            ((MainMenuActivity) requireActivity()).launchMarket("org.cris.aikyam");
            return null;
        });
    }
}
