/*
 * Collects the route, travel day, trip type and hourly slots for an e-token and passes them on as
 * one PassBookingInputs. onCreate fills both station fields from the e-token station list of the
 * station database and builds the slot spinners through fillSlots, which runs again whenever the
 * day changes. Next runs onNextClicked, which checks the choices in a fixed order and stops at the
 * first failing one with an error dialog. It then turns station names into codes and starts
 * PassIssue2Activity with the inputs under EXTRA_PASS_BOOKING_INPUTS. mOnwardSlots and
 * mReturnSlots hold the hour behind each spinner row, so a selected position maps straight to its
 * hour.
 */
package com.dorvanex.ima.utsonmobile.etoken.issueetoken;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.databinding.ActivityPassIssue1Binding;
import com.dorvanex.ima.utsonmobile.etoken.issueetoken.data.PassBookingInputs;
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * First step of booking an e-token: from and to stations (the e-token stations), today or
 * tomorrow, one way or round trip and the hourly time slot of each journey. Next hands the
 * choices to PassIssue2Activity.
 */
public class PassIssue1Activity extends PermissionReqActivity {

    /**
     * Package-private so PassIssue2Activity can read the inputs back with the same key.
     */
    static final String EXTRA_PASS_BOOKING_INPUTS = "extra_pass_booking_inputsPassIssue1Activity";

    private ActivityPassIssue1Binding mBinding;
    /**
     * Also the list the typed station names are checked against in onNextClicked, so only text
     * equal to one of its entries passes.
     */
    private ArrayList<String> mStationList = new ArrayList<>();
    /**
     * Hour of each onward spinner row, in row order; rebuilt by fillSlots.
     */
    private final ArrayList<Integer> mOnwardSlots = new ArrayList<>();
    /**
     * Same hours as mOnwardSlots, kept as a separate list for the return spinner.
     */
    private final ArrayList<Integer> mReturnSlots = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_pass_issue1);
        HelpingClass.setHeader(getString(R.string.header_text), this);

        mStationList = UtsApplication.getStationDbInstance(this).getStationNameAndCodeForEToken();
        mBinding.auTvSource.setAdapter(new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, mStationList));
        mBinding.auTvDest.setAdapter(new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, mStationList));
        mBinding.auTvSource.setThreshold(0);
        mBinding.auTvDest.setThreshold(0);
        // A tap on a station field opens its drop-down through HelpingClass.showDropDown instead
        // of waiting for typing.
        mBinding.auTvSource.setOnClickListener(v -> HelpingClass.showDropDown(mBinding.auTvSource, this));
        mBinding.auTvDest.setOnClickListener(v -> HelpingClass.showDropDown(mBinding.auTvDest, this));

        mBinding.rbToday.setChecked(true);
        mBinding.rbOneWay.setChecked(true);
        // The screen starts on one way, so the return slot row stays hidden until round trip is
        // checked.
        mBinding.llReturnSlot.setVisibility(View.GONE);
        // Switching between today and tomorrow rebuilds both slot spinners, which also resets
        // their selections.
        mBinding.rgTodayTomorrow.setOnCheckedChangeListener((group, checkedId) -> fillSlots());
        // Only toggles visibility; the return spinner is always filled, so its selection survives
        // switching back and forth.
        mBinding.rgTripType.setOnCheckedChangeListener((group, checkedId) ->
                mBinding.llReturnSlot.setVisibility(mBinding.rbRoundTrip.isChecked() ? View.VISIBLE : View.GONE));
        fillSlots();

        mBinding.btnNext.setOnClickListener(v -> onNextClicked());
    }

    /**
     * Hourly slots of the chosen day; for today only the slots that have not ended.
     */
    private void fillSlots() {
        // Today starts at the current hour, whose slot is still running: at 14:20 the rows are 14
        // to 23, ten slots. Tomorrow gives all 24 hours, 0 to 23.
        int firstHour = mBinding.rbToday.isChecked() ? Calendar.getInstance().get(Calendar.HOUR_OF_DAY) : 0;
        mOnwardSlots.clear();
        ArrayList<String> labels = new ArrayList<>();
        // Labels and hours are added in the same loop, so spinner row positions stay aligned with
        // mOnwardSlots.
        for (int hour = firstHour; hour < 24; hour++) {
            mOnwardSlots.add(hour);
            labels.add(getSlotLabel(hour));
        }
        mReturnSlots.clear();
        mReturnSlots.addAll(mOnwardSlots);
        mBinding.spOnwardSlots.setAdapter(new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, labels));
        // The return spinner gets its own copy of the labels, so the two adapters share no list.
        mBinding.spReturnSlots.setAdapter(new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, new ArrayList<>(labels)));
    }

    static String getSlotLabel(int hour) {
        // Locale.US keeps ASCII digits whatever the device language; hour 9 gives "09:00 - 09:59".
        return String.format(Locale.US, "%02d:00 - %02d:59", hour, hour);
    }

    private void onNextClicked() {
        String source = mBinding.auTvSource.getText().toString();
        String destination = mBinding.auTvDest.getText().toString();
        if (source.isEmpty() || destination.isEmpty()) {
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.src_dest_cnt_empty), 'E');
            return;
        }
        // Exact match against the list entries, so a partly typed name is rejected.
        if (!mStationList.contains(source) || !mStationList.contains(destination)) {
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.slct_stn_frm_list_alert), 'E');
            return;
        }
        if (source.equals(destination)) {
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.src_nd_dest_cant_same_alert), 'E');
            return;
        }
        if (mOnwardSlots.isEmpty()) {
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.no_time_slot_left_today), 'E');
            return;
        }
        boolean isRoundTrip = mBinding.rbRoundTrip.isChecked();
        // The row position indexes the hour list that fillSlots built in the same order.
        int onwardSlot = mOnwardSlots.get(mBinding.spOnwardSlots.getSelectedItemPosition());
        // One way stores 0 as the return slot, with an empty return label below.
        int returnSlot = isRoundTrip ? mReturnSlots.get(mBinding.spReturnSlots.getSelectedItemPosition()) : 0;
        // The return slot must be a later hour: onward 9 with return 9 is rejected, return 10
        // passes. Today at 23:00 a round trip can never pass, as both spinners hold only hour 23.
        if (isRoundTrip && returnSlot <= onwardSlot) {
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.return_slot_after_onward), 'E');
            return;
        }

        PassBookingInputs inputs = new PassBookingInputs();
        inputs.setToday(mBinding.rbToday.isChecked());
        // The fields hold display names; the booking carries station codes looked up from those
        // names.
        inputs.setSource(UtsApplication.getStationDbInstance(this).getStationCodeFromName(source));
        inputs.setDestination(UtsApplication.getStationDbInstance(this).getStationCodeFromName(destination));
        inputs.setTimeSlot(onwardSlot);
        inputs.setTimeSlotString(getSlotLabel(onwardSlot));
        // One-way 'O', round trip 'R' (a pass type containing R is a return e-token)
        inputs.setePassType(isRoundTrip ? 'R' : 'O');
        inputs.setReturnTimeSlot(returnSlot);
        inputs.setReturnTimeSlotString(isRoundTrip ? getSlotLabel(returnSlot) : "");

        Intent intent = new Intent(this, PassIssue2Activity.class);
        intent.putExtra(EXTRA_PASS_BOOKING_INPUTS, inputs);
        startActivity(intent);
    }

    @Override
    public void onPermissionGranted() {
        //Do nothing.
    }
}
