/*
 * Builds an Address from four intent extras, splitting the third at its last comma into town and
 * state, and binds it to the layout. onDoneClicked reads the model back, checks the fields in a
 * fixed order and returns them under the same four extra keys with RESULT_OK. The clear buttons
 * reset the model's fields, not the views.
 */
package com.dorvanex.ima.utsonmobile.seasonbooking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.databinding.ActivityEditAddressBinding;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.ima.utsonmobile.seasonbooking.model.Address;

/**
 * Edits the postal address printed on a season ticket. The fields are bound two ways to an
 * Address; Done checks them and returns the address as the season screens send it: line 1, line
 * 2, "town/city, state" and the pin code.
 */
public class EditAddressActivity extends PermissionReqActivity {

    /**
     * These four keys carry the address both into this screen (newIntent) and back out of it (the
     * result of onDoneClicked).
     */
    public static final String EXTRA_ADDRESS_1 = "address1";
    public static final String EXTRA_ADDRESS_2 = "address2";
    public static final String EXTRA_ADDRESS_3 = "address3";
    public static final String EXTRA_PIN_CODE = "pincode";

    private ActivityEditAddressBinding mBinding;
    private Address mAddress;

    /**
     * The current address fills the form; any part may be null.
     */
    public static Intent newIntent(Context context, String address1, String address2, String address3, String pinCode) {
        Intent intent = new Intent(context, EditAddressActivity.class);
        intent.putExtra(EXTRA_ADDRESS_1, address1);
        intent.putExtra(EXTRA_ADDRESS_2, address2);
        intent.putExtra(EXTRA_ADDRESS_3, address3);
        intent.putExtra(EXTRA_PIN_CODE, pinCode);
        return intent;
    }

    @Override
    public void onPermissionGranted() {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        doIfNotGranted(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // doIfNotGranted runs both here and in onRestart.
        doIfNotGranted(this);
        // requestWindowFeature must come before the content view is set, which the next line does.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit_address);
        HelpingClass.setHeader(getString(R.string.header_text), this);

        mAddress = new Address();
        mAddress.setAddressLine1(trimmed(getIntent().getStringExtra(EXTRA_ADDRESS_1)));
        mAddress.setAddressLine2(trimmed(getIntent().getStringExtra(EXTRA_ADDRESS_2)));
        // The third line holds "town/city, state"; text without a comma is taken as the town.
        String address3 = trimmed(getIntent().getStringExtra(EXTRA_ADDRESS_3));
        // The split uses the last comma, so "Area A, City B, State C" gives town "Area A, City B"
        // and state "State C". Text with no comma becomes the town, with an empty state.
        if (address3.contains(",")) {
            mAddress.setTownCity(address3.substring(0, address3.lastIndexOf(',')).trim());
            mAddress.setState(address3.substring(address3.lastIndexOf(',') + 1).trim());
        } else {
            mAddress.setTownCity(address3);
            mAddress.setState("");
        }
        mAddress.setPinCode(trimmed(getIntent().getStringExtra(EXTRA_PIN_CODE)));
        // The binding reads and writes the fields of mAddress. With the lifecycle owner set, it
        // can follow observable values for as long as this activity lives.
        mBinding.setAddress(mAddress);
        mBinding.setLifecycleOwner(this);

        mBinding.btnClearAd1.setOnClickListener(v -> mAddress.setAddressLine1(""));
        mBinding.btnClearAd2.setOnClickListener(v -> mAddress.setAddressLine2(""));
        mBinding.btnClearTownCity.setOnClickListener(v -> mAddress.setTownCity(""));
        mBinding.btnClearState.setOnClickListener(v -> mAddress.setState(""));
        mBinding.btnClearPinCode.setOnClickListener(v -> mAddress.setPinCode(""));
        mBinding.btnadDone.setOnClickListener(this::onDoneClicked);
    }

    /**
     * Null and text that trims to "null" both become "", and anything else is trimmed: "  null "
     * gives "", and " 12 A " gives "12 A".
     */
    private static String trimmed(String text) {
        return text == null || text.trim().equals("null") ? "" : text.trim();
    }

    /**
     * Line 1, town/city and state are required, and the pin code must be six digits. The first
     * failing field shows its error and nothing is returned.
     */
    private void onDoneClicked(View view) {
        // All errors are cleared first, so only the first failing field of this press shows an
        // error.
        mBinding.tilAddress1.setError(null);
        mBinding.tilTownCity.setError(null);
        mBinding.tilState.setError(null);
        mBinding.tilPinCode.setError(null);
        // The values are re-trimmed from the model, because the bound fields hold whatever was
        // typed.
        String line1 = trimmed(mAddress.getAddressLine1());
        String townCity = trimmed(mAddress.getTownCity());
        String state = trimmed(mAddress.getState());
        String pinCode = trimmed(mAddress.getPinCode());
        if (TextUtils.isEmpty(line1)) {
            mBinding.tilAddress1.setError(getString(R.string.enter_address_line));
        } else if (TextUtils.isEmpty(townCity)) {
            mBinding.tilTownCity.setError(getString(R.string.enter_town_city));
        } else if (TextUtils.isEmpty(state)) {
            mBinding.tilState.setError(getString(R.string.enter_state));
        } else if (!pinCode.matches("[1-9][0-9]{5}")) {
            mBinding.tilPinCode.setError(getString(R.string.enter_valid_pin_code));
        } else {
            Intent data = new Intent();
            data.putExtra(EXTRA_ADDRESS_1, line1);
            // An empty second line is sent as a single space rather than "", matching how the
            // caller keeps blank address parts.
            data.putExtra(EXTRA_ADDRESS_2, TextUtils.isEmpty(trimmed(mAddress.getAddressLine2())) ? " " : trimmed(mAddress.getAddressLine2()));
            // Rejoined as "town, state", which the last-comma split in onCreate reverses when the
            // screen is opened again.
            data.putExtra(EXTRA_ADDRESS_3, townCity + ", " + state);
            data.putExtra(EXTRA_PIN_CODE, pinCode);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }
}
