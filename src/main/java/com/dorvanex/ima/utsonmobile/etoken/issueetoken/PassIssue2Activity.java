/*
 * Sends the e-token booking to the server and stores the booked e-token on the device. onCreate
 * takes the PassBookingInputs from PassIssue1Activity, shows the route and slots, pre-fills mobile
 * and name from shared data, then asks for the ID card types. Both server requests go through
 * HelpingClass.HttpAsyncTask with their own tag and return to onResponse, which routes by tag to
 * onIdCards or onBooked. onIdCards fills mIdTypeIds, and onBookClicked refuses to book until that
 * list has entries. onBooked saves the reply and the end time of the last slot in the station
 * database before opening PassBookedActivity.
 */
package com.dorvanex.ima.utsonmobile.etoken.issueetoken;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import valretro.in.org.cris.com.valretro.Utils;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.databinding.ActivityPassIssue2Binding;
import com.dorvanex.ima.utsonmobile.etoken.issueetoken.data.PassBookingInputs;
import com.dorvanex.ima.utsonmobile.etoken.issueetoken.data.PassBookingOutput;
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox;
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.helpingclasses.Util;
import com.dorvanex.ima.utsonmobile.remote.models.IdCard;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Second step of booking an e-token: the traveller's mobile number, name and ID card (types from
 * e_token_id_cards), then the booking (e_token_book_token). A booked e-token is stored and shown
 * by PassBookedActivity.
 */
public class PassIssue2Activity extends PermissionReqActivity {

    /**
     * Tags that tell onResponse which request a reply belongs to.
     */
    private static final String TAG_ID_CARDS = "1";
    private static final String TAG_BOOK = "2";

    private ActivityPassIssue2Binding mBinding;
    private PassBookingInputs mInputs;
    /**
     * ID card type IDs in spinner row order, filled by onIdCards; empty until the list has
     * arrived.
     */
    private final ArrayList<Integer> mIdTypeIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_pass_issue2);
        HelpingClass.setHeader(getString(R.string.header_text), this);
        mInputs = (PassBookingInputs) getIntent().getSerializableExtra(PassIssue1Activity.EXTRA_PASS_BOOKING_INPUTS);
        // Without inputs there is nothing to book, so the screen closes before any field is used.
        if (mInputs == null) {
            finish();
            return;
        }

        mBinding.etSource.setText(UtsApplication.getStationDbInstance(this).getStationNameAndCode(mInputs.getSource()));
        mBinding.etDest.setText(UtsApplication.getStationDbInstance(this).getStationNameAndCode(mInputs.getDestination()));
        mBinding.etTimeSlot.setText(mInputs.getTimeSlotString());
        // PassIssue1Activity sets 'R' for a round trip; any other type hides the return slot.
        boolean isRoundTrip = mInputs.getePassType() == 'R';
        mBinding.llReturnSlot.setVisibility(isRoundTrip ? View.VISIBLE : View.GONE);
        mBinding.etReturnTimeSlot.setText(mInputs.getReturnTimeSlotString());
        // Prefers the mobile number saved from the last e-token booking and falls back to the
        // general mobile number.
        String mobile = UtsApplication.getSharedData(this).getStringVar(R.string.global_mobile_number_e_token,
                UtsApplication.getSharedData(this).getStringVar(R.string.global_mobile_number));
        mBinding.etMobileNumber.setText(mobile);
        mBinding.etName.setText(UtsApplication.getSharedData(this).getStringVar(R.string.userName));

        mBinding.btnBookEpass.setOnClickListener(v -> onBookClicked());
        callIdCards();
    }

    private void callIdCards() {
        if (!GlobalClass.isConnected(this)) {
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.internet_connection_alert), 'C');
            return;
        }
        mBinding.progressBar.setVisibility(View.VISIBLE);
        // The request carries the stored e-token mobile, "0" if none was saved, rather than the
        // number in the field. It is encrypted with the key from Util.getEncKey and appended to
        // the URL.
        String data = Encryption.urlEncrypt(UtsApplication.getSharedData(this).getStringVar(R.string.global_mobile_number_e_token, "0"),
                Util.getEncKey(this));
        // The reply arrives in onResponse tagged TAG_ID_CARDS.
        new HelpingClass.HttpAsyncTask(this, 3, "", TAG_ID_CARDS, this::onResponse)
                .execute(new Utils().getValueFromKey("URL_E_PASS", getString(R.string.appType))
                        + new Utils().getValueFromKey("e_token_id_cards", getString(R.string.appType)) + data);
    }

    private void onBookClicked() {
        String mobile = mBinding.etMobileNumber.getText().toString().trim();
        String name = mBinding.etName.getText().toString().trim();
        String idNumber = mBinding.etIdCard.getText().toString().trim();
        // The number must be exactly ten digits after trimming; "98765 43210" fails because of the
        // inner space.
        if (mobile.length() != 10 || !android.text.TextUtils.isDigitsOnly(mobile)) {
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.enter_correct_mobile_number), 'E');
            return;
        }
        // An empty mIdTypeIds means the ID card list failed or never came, so no type can be
        // chosen yet.
        if (name.isEmpty() || idNumber.isEmpty() || mIdTypeIds.isEmpty()) {
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.please_provide_req_inputs), 'E');
            return;
        }
        if (!GlobalClass.isConnected(this)) {
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.internet_connection_alert), 'C');
            return;
        }
        // Parsing cannot fail after the check above, and ten digits always fit a long.
        mInputs.setMobileNumber(Long.parseLong(mobile));
        mInputs.setPsgnName(name);
        // The spinner row indexes mIdTypeIds, which onIdCards built in the same order as the
        // names.
        mInputs.setIdCardTypeID(mIdTypeIds.get(mBinding.spIdTypes.getSelectedItemPosition()));
        mInputs.setiCardNo(idNumber);
        // Disabled so a second tap cannot send another booking while this one runs; onResponse
        // enables it again.
        mBinding.btnBookEpass.setEnabled(false);
        mBinding.progressBar.setVisibility(View.VISIBLE);
        // The whole booking, built by getInputs, is encrypted and sent as one part of the URL.
        String data = Encryption.urlEncrypt(mInputs.getInputs(this), Util.getEncKey(this));
        new HelpingClass.HttpAsyncTask(this, 3, "", TAG_BOOK, this::onResponse)
                .execute(new Utils().getValueFromKey("URL_E_PASS", getString(R.string.appType))
                        + new Utils().getValueFromKey("e_token_book_token", getString(R.string.appType)) + data);
    }

    /**
     * Shared by both requests, so it hides progress and re-enables the book button for either
     * reply.
     */
    private void onResponse(String result, int wsFlag, String tag) {
        mBinding.progressBar.setVisibility(View.GONE);
        mBinding.btnBookEpass.setEnabled(true);
        // A null or empty reply is treated as a connection failure, with the finish flag left
        // false.
        if (result == null || result.isEmpty()) {
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.err_in_conn_pls_try_later_text), 'E').setmFinishFlag(false);
            return;
        }
        try {
            if (TAG_ID_CARDS.equals(tag)) {
                onIdCards(result);
            } else if (TAG_BOOK.equals(tag)) {
                onBooked(result);
            }
        } catch (Exception e) {
            // Any parsing failure of either reply ends in the same generic error dialog.
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(false);
        }
    }

    private void onIdCards(String result) throws Exception {
        // The ID card reply is a JSON array of objects, and Gson reads each one on its own.
        JSONArray jsonArray = new JSONArray(result);
        ArrayList<String> names = new ArrayList<>();
        mIdTypeIds.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            IdCard idCard = new Gson().fromJson(jsonArray.getString(i), IdCard.class);
            // Every entry must report respCode 0 and "success" in any case, with a type ID. The
            // first failing entry shows its message with the finish flag set and stops before the
            // spinner is filled.
            if (idCard.getRespCode() != null && idCard.getRespCode() == 0 && "success".equalsIgnoreCase(idCard.getRespMessage())
                    && idCard.getIcardTypeID() != null) {
                mIdTypeIds.add(idCard.getIcardTypeID());
                names.add(idCard.getIcard());
            } else {
                new DialogBox(this, getString(R.string.alert_title), idCard.getRespMessage(), 'E').setmFinishFlag(true);
                return;
            }
        }
        // An empty array leaves an empty spinner and an empty mIdTypeIds, which blocks booking in
        // onBookClicked.
        mBinding.spIdTypes.setAdapter(new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, names));
    }

    private void onBooked(String result) throws Exception {
        // The reply is parsed twice: the JSONObject keeps the whole reply to store as text, and
        // Gson reads the fields.
        JSONObject jsonObject = new JSONObject(result);
        PassBookingOutput output = new Gson().fromJson(result, PassBookingOutput.class);
        if (output.getRespCode() == 0 && "success".equalsIgnoreCase(output.getRespMessage())) {
            // The mobile returned by the server becomes the e-token mobile that the next ID card
            // request and pre-fill use.
            UtsApplication.getSharedData(this).saveVariable(R.string.global_mobile_number_e_token, String.valueOf(output.getMob()));
            // The slot ends at the end of its hour; older e-tokens are expired by that time.
            int lastSlot = mInputs.getePassType() == 'R' ? mInputs.getReturnTimeSlot() : mInputs.getTimeSlot();
            // A round trip takes its return slot and a one-way e-token its onward slot. The
            // e-token date is reformatted with the patterns dd/MM/yyyy and yyyy-MM-dd and the hour
            // is appended, so slot 18 adds " 18:59:59".
            String endSlotTime = Util.DateUtil.getFormattedDate(output.getEpassDate(), 0, "dd/MM/yyyy", "yyyy-MM-dd")
                    + String.format(java.util.Locale.US, " %02d:59:59", lastSlot);
            UtsApplication.getStationDbInstance(this).savePassDetails(output.getEpassNo(), jsonObject.toString(),
                    output.getTxnTime(), endSlotTime);
            // Finishing after the start keeps the booking form off the back stack once the e-token
            // is stored.
            startActivity(PassBookedActivity.getInstance(this, output));
            finish();
        } else {
            // The server's own message is shown, with the finish flag left false as for the other
            // non-fatal errors here.
            new DialogBox(this, getString(R.string.alert_title), output.getRespMessage(), 'E').setmFinishFlag(false);
        }
    }

    @Override
    public void onPermissionGranted() {
        //Do nothing.
    }
}
