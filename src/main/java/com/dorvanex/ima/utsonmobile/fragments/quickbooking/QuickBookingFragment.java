/*
 * Keeps the shared booking mode in step with the quick booking tab's two radio buttons.
 * doSomethingOnPaperOrPaperless is the single place that shows a description and writes mode 1 or
 * 2, and the radio listener, onResume and the routes button all go through it. When neither button
 * is checked it changes nothing, so a mode stored by another tab stays as it was. The routes
 * button passes whether paperless is checked to QuickBookingActivity.newIntent.
 */
package com.dorvanex.ima.utsonmobile.fragments.quickbooking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.databinding.FragmentQuickBookingBinding;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.mainmenuitems.QuickBookingActivity;
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity;
import com.dorvanex.uts.generalclasses.UtilFileKt;

/**
 * Main-menu tab for quick booking: the user chooses paper or paperless and opens the saved routes
 * enabled for that mode in QuickBookingActivity.
 */
public class QuickBookingFragment extends Fragment {

    private static final String TAG = QuickBookingFragment.class.getSimpleName();
    private static final String ARG_SECTION_NUMBER = "arg_section_number" + TAG;

    private FragmentQuickBookingBinding mBinding;

    public static Fragment newInstance(int index) {
        QuickBookingFragment fragment = new QuickBookingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_quick_booking, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.progressBarLayout.setVisibility(View.GONE);
        // Clearing runs before the listener is attached, so it writes no booking mode.
        resetRadioButtons();
        mBinding.ticketType.setOnCheckedChangeListener((group, checkedId) -> doSomethingOnPaperOrPaperless());
        mBinding.btnDownloadNow.setOnClickListener(v ->
                ((MainMenuActivity) requireActivity()).launchMarket("org.cris.aikyam"));
        // The routes open only from the close dialog's first callback, as on the other tabs.
        mBinding.btnAvailableRoutes.setOnClickListener(v ->
                UtilFileKt.showUTSCloseDialog(requireActivity(), () -> {
                    openAvailableRoutes();
                    return null;
                }, () -> {
                    ((MainMenuActivity) requireActivity()).launchMarket("org.cris.aikyam");
                    // The second callback calls the activity's launchMarket with the same id as
                    // the download button.
                    return null;
                }));
        HelpingClass.initializeAds(requireActivity(), R.id.publisherAdView, R.id.multiple_ad_sizes_view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The booking mode is shared by every tab, so it is set again when this tab comes back.
        doSomethingOnPaperOrPaperless();
    }

    /**
     * Hides both descriptions directly, because doSomethingOnPaperOrPaperless does nothing when
     * neither button is checked.
     */
    private void resetRadioButtons() {
        mBinding.paperPrint.setChecked(false);
        mBinding.paperless.setChecked(false);
        mBinding.bookPrint.setVisibility(View.GONE);
        mBinding.paperLessBooking.setVisibility(View.GONE);
    }

    /**
     * Shows the description of the chosen mode and stores the mode: 1 for paper, 2 for paperless.
     */
    private void doSomethingOnPaperOrPaperless() {
        // With neither button checked, both branches are skipped: the descriptions keep their
        // state and no mode is written.
        if (mBinding.paperPrint.isChecked()) {
            mBinding.bookPrint.setVisibility(View.VISIBLE);
            mBinding.paperLessBooking.setVisibility(View.GONE);
            UtsApplication.getSharedData(requireActivity()).setBookingMode(1);
        } else if (mBinding.paperless.isChecked()) {
            mBinding.bookPrint.setVisibility(View.GONE);
            mBinding.paperLessBooking.setVisibility(View.VISIBLE);
            UtsApplication.getSharedData(requireActivity()).setBookingMode(2);
        }
    }

    private void openAvailableRoutes() {
        // At least one button must be checked; otherwise only a toast asking for a mode appears.
        if (mBinding.paperPrint.isChecked() || mBinding.paperless.isChecked()) {
            // Writes the mode again just before opening, so the shared value matches the button
            // checked at confirmation time.
            doSomethingOnPaperOrPaperless();
            // For example, paper checked gives mode 1 and newIntent(..., false); paperless gives
            // mode 2 and true.
            startActivity(QuickBookingActivity.newIntent((AppCompatActivity) requireActivity(), mBinding.paperless.isChecked()));
        } else {
            HelpingClass.makeToast((AppCompatActivity) requireActivity(), R.string.select_booking_mode, 0).show();
        }
    }
}
