/*
 * Lets the user pick a station from autocomplete suggestions and returns that station's zone code
 * to the caller. Suggestions come from a cached list of journey destinations. Choosing one takes
 * the text after the last '-' as the station code and looks up its zone in the station database.
 * The zone is then returned under EXTRA_ZONE_CODE with result code RESULT_CODE_GET_STATION before
 * the activity finishes. The dropdown opens as soon as the field gains focus.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.Util;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class SearchCTBasedOnSRCActivity extends PermissionReqActivity {

    /**
     * Passed to setResult in place of RESULT_OK, so callers must compare the result code against
     * 12.
     */
    public static final int RESULT_CODE_GET_STATION = 12;
    public static final String EXTRA_ZONE_CODE = "extra_zone_code";

    private AutoCompleteTextView mAutoCompleteTextView;

    @Override
    public void onPermissionGranted() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doIfNotGranted(this);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_search_ctbased_on_src);
        HelpingClass.setupActionBar(R.string.search_station, this);
        // Suggestion strings come from the DbCache singleton and feed the adapter as they are.
        ArrayList<String> stationsSuggestionArrayList = Util.DbCache.getInstance().getAllJourneyDestination(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<>
                (this, R.layout.simple_spinner_dropdown_item, stationsSuggestionArrayList);
        TextInputLayout til = findViewById(R.id.til_src_station);
        mAutoCompleteTextView = til.findViewById(R.id.ac_src_station);
        mAutoCompleteTextView.setAdapter(adapter);
        mAutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // After an item click the field holds the chosen suggestion, so its text is read
                // directly instead of the adapter item. Example: "CITY JN-CJN" gives "CJN". With
                // no '-', lastIndexOf returns -1, +1 makes 0, and the whole text is used.
                String source = mAutoCompleteTextView.getText().toString();
                // Station code follows the last '-' in the selected suggestion
                source = source.substring(source.lastIndexOf('-') + 1);
                String sourceZone = UtsApplication.getStationDbInstance(getApplicationContext()).getZone(source, null);
                Intent intent = new Intent();
                intent.putExtra(EXTRA_ZONE_CODE, sourceZone);
                setResult(RESULT_CODE_GET_STATION, intent);
                finish();
            }
        });
        // Suggestions start appearing after a single typed character.
        mAutoCompleteTextView.setThreshold(1);
        mAutoCompleteTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The dropdown opens only when focus is gained, not when it is lost.
                if (b) {
                    HelpingClass.showDropDown(mAutoCompleteTextView, SearchCTBasedOnSRCActivity.this);
                }
            }
        });
    }
}
