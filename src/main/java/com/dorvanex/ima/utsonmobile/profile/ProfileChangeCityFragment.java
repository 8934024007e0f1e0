/*
 * Lets a signed-in user pick a new city from the station database's city list and sends the change
 * to the profile service. onCreateView fills the autocomplete field from the database and
 * pre-fills the saved city. onViewCreated wires the clear and submit buttons and registers a
 * response listener on the hosting ProfileActivity. On submit the choice is validated, built into
 * a '#'-joined request, encrypted with the stored key and sent by an HTTP task with request id
 * "1". When a reply with that id arrives, the listener saves the returned flags and city to shared
 * data on a disk executor, or shows the server's message.
 */
package com.dorvanex.ima.utsonmobile.profile;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import valretro.in.org.cris.com.valretro.Utils;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.helpingclasses.AppExecutors;
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox;
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.uts.database.DBSQLiteAssetHelper;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * User can change city without logout
 */
public class ProfileChangeCityFragment extends Fragment {

    private static final String PROPERTY_ID = "UA-00000000-0";
    private AutoCompleteTextView mAutoCompleteTextViewCity;
    private DBSQLiteAssetHelper mAssetHelper;
    /**
     * Backs both the dropdown adapter and the membership check on submit; it belongs to the
     * fragment instance, so it outlives a destroyed and recreated view.
     */
    private ArrayList<String> mListCities = new ArrayList<>();

    public ProfileChangeCityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_change_city, container, false);
        mAssetHelper = UtsApplication.getStationDbInstance(getActivity());
        mAutoCompleteTextViewCity = view.findViewById(R.id.ac_changeCity);

        // Both branches end with the full city list; clearing first stops a second onCreateView on
        // the same instance from appending the cities again and duplicating every entry.
        if (!mListCities.isEmpty()) {
            mListCities.clear();
            mListCities.addAll(mAssetHelper.getAllCity());
        } else {
            mListCities.addAll(mAssetHelper.getAllCity());
        }
        ArrayAdapter<String> adapterCity = new ArrayAdapter<String>(requireActivity(),
                R.layout.simple_spinner_dropdown_item, mListCities);
        // Pre-fills the saved city, which is also the value the submit handler compares against to
        // reject an unchanged choice.
        mAutoCompleteTextViewCity.setText(UtsApplication.getSharedData(getActivity()).getStringVar(R.string.city));
        mAutoCompleteTextViewCity
                .setAdapter(adapterCity);
        // AutoCompleteTextView treats a threshold at or below zero as 1, so suggestions start
        // after one typed character; tapping the field hands it to HelpingClass.showDropDown
        // instead.
        mAutoCompleteTextViewCity.setThreshold(0);
        mAutoCompleteTextViewCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelpingClass.showDropDown(mAutoCompleteTextViewCity, getActivity());
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.btn_clear_city).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAutoCompleteTextViewCity.setText("");
            }
        });
        final Button button_changeCity = view.findViewById(R.id.Enq_Edit_City);
        button_changeCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String dialog_MESSAGE;
                String dialog_TITLE = getString(R.string.alert_title);
                // Rejects a choice equal to the saved city; the comparison is exact and
                // case-sensitive, so a value differing only in letter case passes here and falls
                // through to the list check.
                if (mAutoCompleteTextViewCity.getText().toString().equals(
                        UtsApplication.getSharedData(getActivity()).getStringVar(R.string.city))) {
                    dialog_MESSAGE = getString(R.string.sel_city_same_as_ext_city);
                    new DialogBox(requireActivity(),
                            dialog_TITLE, dialog_MESSAGE, 'E').setmFinishFlag(false);
                } else if (!mListCities.contains(mAutoCompleteTextViewCity.getText().toString())) {
                    dialog_MESSAGE = getString(R.string.slct_cty_frm_lst);
                    new DialogBox(requireActivity(),
                            dialog_TITLE, dialog_MESSAGE, 'E').setmFinishFlag(false);
                } else {
                    if (GlobalClass.isConnected(getActivity())) {
                        // SDK level as a decimal string, e.g. API level 33 becomes "33".
                        String android = String.valueOf(Build.VERSION.SDK_INT);
                        // Fields in this fixed order: mobile number, IMEI, app code, session id,
                        // chosen city and registration id, then OS type and SDK level appended
                        // below, eight fields joined by seven '#' separators.
                        String requestString = UtsApplication.getSharedData(getActivity()).getStringVar(
                                R.string.global_mobile_number) + "#" + UtsApplication.getSharedData(
                                getActivity()).getIMEI(0) + "#" + UtsApplication.getSharedData(
                                getActivity()).getStringVar(R.string.global_appCode) + "#" +
                                UtsApplication.getSharedData(getActivity()).getIntVar(
                                        R.string.sessionID) + "#" + mAutoCompleteTextViewCity.getText().toString() +
                                "#" + UtsApplication.getSharedData(getActivity()).getStringVar(
                                R.string.registrationID);
                        requestString = requestString +
                                "#" + getString(
                                R.string.osType) + "#" + android;
                        // The whole '#'-joined string is encrypted with the key held in shared
                        // data; only the encrypted form goes into the URL.
                        String requestStringencrypted = Encryption.urlEncrypt(requestString,
                                UtsApplication.getSharedData(getActivity()).getStringVar(
                                        R.string.global_e_key));
                        // The final "1" is the request id; the listener registered below acts only
                        // when requestID parses to 1.
                        HelpingClass.HttpAsyncTask httpAsyncTask = new HelpingClass.HttpAsyncTask(
                                ((AppCompatActivity) requireActivity()),
                                3, getString(
                                R.string.show_progress_bar), "1");
                        Utils utils = new Utils();
                        // Endpoint is the profile base URL plus the change-city path, both looked
                        // up for this app type; the encrypted request is appended directly with no
                        // separator.
                        String changeCity = utils.getValueFromKey("URLprofile",
                                getString(R.string.appType)) + utils.getValueFromKey("pfl_change_city",
                                getString(R.string.appType));
                        changeCity = changeCity + requestStringencrypted;
                        httpAsyncTask.execute(changeCity);
                    } else {
                        new DialogBox(requireActivity(),
                                getString(R.string.alert_title),
                                getString(R.string.internet_connection_alert), 'C');
                    }
                }

            }
        });
        ((ProfileActivity) Objects.requireNonNull(getActivity())).passVal(new ProfileActivity.FragmentListener() {
            @Override
            public void getResponseFromService(String respMessage, int i, String requestID) {
                try {

                    String dialog_TITLE;
                    // Replies with any other request id are ignored; a non-numeric id throws
                    // NumberFormatException, which the outer catch turns into the generic alert.
                    if (Integer.parseInt(requestID) == 1) {
                        JSONObject jsonObject;
                        String responseDecrypted;
                        jsonObject = new JSONObject(respMessage);
                        responseDecrypted = jsonObject.getString("respMessage");
                        // Success needs respCode 0 and respMessage equal to "success" ignoring
                        // case; otherwise respMessage itself becomes the error text.
                        if (jsonObject.getInt("respCode") == 0 && responseDecrypted.equalsIgnoreCase("success")) {
                            // Saving runs on the disk IO executor, so the toast below appears
                            // without waiting for it, and shared data may still hold the old city
                            // for a moment.
                            AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
                                @Override
                                public void run() {
                                    // A missing required key or a malformed allowedZones array
                                    // throws JSONException, which is only logged; values saved
                                    // before the failing key stay saved and later ones are
                                    // skipped.
                                    try {
                                        UtsApplication.getSharedData(
                                                Objects.requireNonNull(getActivity()))
                                                .saveFlag(jsonObject.getInt("showTktFlag"));
                                        UtsApplication.getSharedData(getActivity()).
                                                saveVariable(R.string.global_seasonRenewFlag,
                                                        jsonObject.getString("seasonRenewFlag"));
                                        UtsApplication.getSharedData(getActivity()).
                                                saveVariable(R.string.seasonNonSubFlag,
                                                        jsonObject.getString("seasonNonSubFlag").trim());
                                        UtsApplication.getSharedData(getActivity()).
                                                saveVariable(R.string.global_sourceDisplayFlag,
                                                        jsonObject.getString("sourceDisplayFlag"));
                                        // The stored city is the server's transitCity, not the
                                        // field text.
                                        UtsApplication.getSharedData(getActivity()).
                                                saveVariable(R.string.city,
                                                        jsonObject.getString("transitCity"));
                                        // The optional limits are overwritten only when present;
                                        // an absent key leaves the previously stored value in
                                        // place.
                                        if (jsonObject.has("maxQRBookDistance")) {
                                            UtsApplication.getSharedData(getActivity()).saveVariable(
                                                    R.string.maxQRBookDistance,
                                                    jsonObject.getString("maxQRBookDistance").trim());
                                        }
                                        if (jsonObject.has("maxQRSpeed")) {
                                            UtsApplication.getSharedData(getActivity()).saveVariable(
                                                    R.string.maxQRSpeed,
                                                    jsonObject.getString("maxQRSpeed").trim());
                                        }
                                        if (jsonObject.has("allowedZones")) {
                                            ArrayList<String> allowedZones = new ArrayList<String>();
                                            // allowedZones is read as a string and re-parsed as a
                                            // JSON array; each element is stored in its string
                                            // form, e.g. [1,"W"] gives "1" and "W", and the new
                                            // list replaces GlobalClass.AllowedZones wholesale.
                                            JSONArray jsonArray = new JSONArray(jsonObject.getString("allowedZones"));
                                            for (int k = 0; k < jsonArray.length(); k++) {
                                                allowedZones.add(jsonArray.get(k).toString());
                                            }
                                            GlobalClass.AllowedZones = allowedZones;
                                        }
                                    } catch (JSONException e) {
                                        Timber.d("ProfileChangeCityFragment : " + e.getMessage());
                                    }
                                }
                            });
                            HelpingClass.makeToast((AppCompatActivity) requireActivity(), R.string.cty_updtd_scfly,
                                    Toast.LENGTH_LONG).show();
                        } else {
                            dialog_TITLE = getString(R.string.alert_title);
                            new DialogBox(requireActivity(),
                                    dialog_TITLE, responseDecrypted, 'E').setmFinishFlag(false);
                        }
                    }
                } catch (Exception e) {
                    // Malformed response JSON, a missing respCode or respMessage, or a non-numeric
                    // request id all end here with a generic alert.
                    new DialogBox(requireActivity(), getString(R.string.alert_title),
                            getString(R.string.something_went_wrong_alert_text), 'E');
                }
            }
        });
    }

}
