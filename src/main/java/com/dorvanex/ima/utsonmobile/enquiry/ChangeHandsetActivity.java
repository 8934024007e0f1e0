package com.dorvanex.ima.utsonmobile.enquiry;

import android.os.Bundle;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.databinding.ActivityChangeHandsetBinding;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;

/**
 * Information page opened from the "change handset" link under a ticket: it tells how tickets
 * move to a new phone (the request itself is made from the profile).
 */
public class ChangeHandsetActivity extends PermissionReqActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityChangeHandsetBinding binding = ActivityChangeHandsetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        HelpingClass.setHeader(getString(R.string.header_text), this);
    }

    @Override
    public void onPermissionGranted() {
        //Do nothing.
    }
}
