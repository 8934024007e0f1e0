/*
 * Shows a user's saved journey preferences (ticket type, class, train type, adult and child
 * counts, payment mode) and lets the user edit them. When the view is created, it sends an
 * encrypted request built from stored session values. The reply comes through the listener
 * registered with ProfileActivity; it fills the text views and keeps a JourneyDetails copy.
 * Tapping the edit icon, once details exist, fetches the allowed zones, tickets, trains and
 * classes for the nearest city. It stores them in GlobalClass static lists and launches
 * EditJourneyDetailsActivity, whose result replaces both the shown values and the stored details.
 */
package com.dorvanex.ima.utsonmobile.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import valretro.in.org.cris.com.valretro.Utils;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.enquiry.EditJourneyDetailsActivity;
import com.dorvanex.ima.utsonmobile.fragments.BaseFragment;
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener;
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox;
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.profile.model.JourneyDetails;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class EditJourneyDetailsFragment extends BaseFragment implements ActivityResultListener {

    /**
     * Bundle key under which newInstance stores the first argument and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    private static final String ARG_PARAM2 = "param2";
    /**
     * Request code passed when registering the launcher, and checked again in
     * onRegisteredActivityResult before a result is applied.
     */
    private static final int RC_EDIT_JOURNEY = 10;

    private ActivityResultLauncher<Intent> launcherRcEditJourney;


    private String mParam1;
    private String mParam2;

    private TextView mTextViewTicketType, mTextViewClass, mTextViewTrainType, mTextViewAdult, mTextViewChild, mTextViewPayMode;

    private ImageView mImageViewEdit;

    /**
     * Stays null until the first request (task 1) succeeds; the edit click only sends its request
     * when this is set.
     */
    private JourneyDetails mJourneyDetails;




    public EditJourneyDetailsFragment() {
        // Required empty public constructor
    }


    /**
     * Packs both strings into the arguments Bundle, so onCreate can restore them after the
     * framework recreates the fragment.
     */
    public static EditJourneyDetailsFragment newInstance(String param1, String param2) {
        EditJourneyDetailsFragment fragment = new EditJourneyDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_edit_journey_details, container, false);
        // Registered every time the view is inflated, with this fragment as the result callback,
        // so results reach onRegisteredActivityResult.
        launcherRcEditJourney = registerActivityForResult(RC_EDIT_JOURNEY, this);
        mTextViewTicketType = v.findViewById(R.id.tv_ticket_type_value);
        mTextViewClass = v.findViewById(R.id.tv_class_value);
        mTextViewTrainType = v.findViewById(R.id.tv_train_type_value);
        mTextViewAdult = v.findViewById(R.id.tv_adult_value);
        mTextViewChild = v.findViewById(R.id.tv_child_value);
        mTextViewPayMode = v.findViewById(R.id.tv_payment_mode_value);
        mImageViewEdit = v.findViewById(R.id.imv_edit);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String response;
        String postedValues;


        // With no connection, an error dialog is shown with its finish flag set, and no request is
        // made.
        if (GlobalClass.isConnected(requireActivity())) {
            // Joins five stored values with "#" in a fixed order: mobile number, IMEI of slot 0,
            // app code, session ID, registration ID. For example, session ID 7 becomes the fourth
            // field, as in "m#i#a#7#r".
            postedValues =
                    UtsApplication.getSharedData(getActivity()).getStringVar(R.string.global_mobile_number) +
                            "#" + UtsApplication.getSharedData(getActivity()).getIMEI(0) +
                            "#" + UtsApplication.getSharedData(getActivity()).getStringVar(R.string.global_appCode) +
                            "#" + UtsApplication.getSharedData(getActivity()).getIntVar(R.string.sessionID) +
                            "#" + UtsApplication.getSharedData(getActivity()).getStringVar(R.string.registrationID);
            // The joined string is encrypted with the stored key, and the result is appended to
            // the request URL, not sent as a body.
            response = Encryption.urlEncrypt(postedValues, UtsApplication.getSharedData(getActivity()).getStringVar(R.string.global_e_key));
            // The last argument "1" tags this request, so its reply is handled by the task == 1
            // branch of the listener below.
            HelpingClass.HttpAsyncTask httpTask = new HelpingClass.HttpAsyncTask((AppCompatActivity) requireActivity(), 3, getString(R.string.show_progress_bar), "1");
            // The URL is the looked-up base for the current app type, plus the looked-up path for
            // this call, plus the encrypted payload.
            httpTask.execute(new Utils().getValueFromKey("URLprofile", getString(R.string.appType)) + new Utils().getValueFromKey("pfl_change_jrny_atr", getString(R.string.appType)) + response);
        } else {
            new DialogBox(requireActivity(), getString(R.string.alert_title), getString(R.string.internet_connection_alert), 'E').setmFinishFlag(true);
        }

        mImageViewEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String response;
                String postedValues;

                if (GlobalClass.isConnected(requireActivity())) {
                    // Only the nearest city is sent here, encrypted with the same stored key as
                    // the first request.
                    postedValues =
                            (UtsApplication.getSharedData(requireActivity()).getStringVar(R.string.nearest_city));
                    response = Encryption.urlEncrypt(postedValues, UtsApplication.getSharedData(getActivity()).getStringVar(R.string.global_e_key));

                    // If the first reply has not yet filled mJourneyDetails, the tap does nothing
                    // further and shows no dialog.
                    if (mJourneyDetails != null) {
                        // Tag "2" routes the reply to the task == 2 branch, which opens the
                        // editor.
                        HelpingClass.HttpAsyncTask httpTask = new HelpingClass.HttpAsyncTask((AppCompatActivity) requireActivity(), 3, getString(R.string.show_progress_bar), "2");
                        httpTask.execute(new Utils().getValueFromKey("URL", getString(R.string.appType)) + new Utils().getValueFromKey("tkt_city_param", getString(R.string.appType)) + response);
                    }

                } else {
                    new DialogBox(requireActivity(), getString(R.string.alert_title), getString(R.string.internet_connection_alert), 'E').setmFinishFlag(true);
                }

            }
        });


        ((ProfileActivity) getActivity()).passVal(new ProfileActivity.FragmentListener() {

            // Receives every service reply for this fragment through the host, which is cast to
            // ProfileActivity; it chooses the work from the numeric tag passed to HttpAsyncTask.
            @Override
            public void getResponseFromService(String result, int wsFlag, String flag) {
                // The tag is parsed before the try block, so a non-numeric tag throws here and is
                // not caught by the handler below.
                int task = Integer.parseInt(flag);
                try {
                    if (task == 1) {
                        JSONObject jsonResp = new JSONObject(result);
                        String respMessage = jsonResp.getString("respMessage");
                        // A reply counts as a success only when respCode is 0 and respMessage
                        // equals "success", ignoring case; anything else shows the server's
                        // message.
                        if (jsonResp.getInt("respCode") == 0 && respMessage.equalsIgnoreCase("success")) {
                            mTextViewTicketType.setText(jsonResp.getString("tktType"));
                            mTextViewTrainType.setText(jsonResp.getString("trainType"));
                            mTextViewClass.setText(jsonResp.getString("classCode"));
                            // Adult and child arrive as integer codes and are shown as names
                            // through getNameFromCode, while the model keeps the raw integers.
                            mTextViewAdult.setText(new HelpingClass(getActivity()).getNameFromCode(jsonResp.getInt("adult")));
                            mTextViewChild.setText(new HelpingClass(getActivity()).getNameFromCode(jsonResp.getInt("child")));
                            mTextViewPayMode.setText(jsonResp.getString("paymentCode"));
                            // Constructor order is train type, ticket type, class, payment, adult,
                            // child, which differs from the order of the text views above.
                            mJourneyDetails = new JourneyDetails(jsonResp.getString("trainType"),
                                    jsonResp.getString("tktType"),
                                    jsonResp.getString("classCode"),
                                    jsonResp.getString("paymentCode"),
                                    jsonResp.getInt("adult"),
                                    jsonResp.getInt("child"));
                        } else {
                            // This failure dialog has no finish flag, so the screen stays open
                            // with empty values.
                            new DialogBox(requireActivity(), getString(R.string.alert_title), respMessage, 'E');
                        }
                    }
                    // A separate if rather than else; a tag other than 1 or 2 falls through both
                    // branches and does nothing.
                    if (task == 2) {
                        JSONObject jsonResp = new JSONObject(result);
                        int respCode = jsonResp.getInt("respCode");
                        String respMessage = jsonResp.getString("respMessage");
                        if (respCode == 0 && respMessage.equalsIgnoreCase("success")) {
                            ArrayList<String> allowedZones = new ArrayList<>();
                            // Each list arrives as a string holding a JSON array, so it is parsed
                            // a second time, and every element is stored via toString.
                            JSONArray array1 = new JSONArray(jsonResp.getString("allowedZones"));
                            for (int i = 0; i < array1.length(); i++) {
                                allowedZones.add(array1.get(i).toString());
                            }
                            // Replaces the shared static list outright on each successful tap,
                            // rather than adding to the previous contents.
                            GlobalClass.AllowedZones = allowedZones;
                            ArrayList<String> allowedTickets = new ArrayList<>();
                            array1 = new JSONArray(jsonResp.getString("allowedTkts"));
                            for (int i = 0; i < array1.length(); i++) {
                                allowedTickets.add(array1.get(i).toString());
                            }
                            GlobalClass.AllowedTickets = allowedTickets;
                            ArrayList<String> allowedTrains = new ArrayList<>();
                            array1 = new JSONArray(jsonResp.getString("allowedTrains"));
                            for (int i = 0; i < array1.length(); i++) {
                                allowedTrains.add(array1.get(i).toString());
                            }
                            GlobalClass.AllowedTrains = allowedTrains;
                            ArrayList<String> allowedClasses = new ArrayList<>();
                            array1 = new JSONArray(jsonResp.getString("allowedClass"));
                            for (int i = 0; i < array1.length(); i++) {
                                allowedClasses.add(array1.get(i).toString());
                            }
                            GlobalClass.AllowedClass = allowedClasses;
                            // Opens the editor with the currently held details; its result comes
                            // back via the launcher registered in onCreateView.
                            launcherRcEditJourney.launch(EditJourneyDetailsActivity.newIntent(requireActivity(), mJourneyDetails));
                        } else {
                            // Unlike the task 1 failure, this dialog is given the finish flag.
                            new DialogBox(requireActivity(), getString(R.string.alert_title), respMessage, 'E').setmFinishFlag(true);
                        }

                    }
                } catch (Exception e) {
                    // Any JSON error, such as a missing key or a malformed array, ends here with a
                    // generic message and the finish flag set.
                    new DialogBox(requireActivity(), getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(true);
                }
            }
        });

    }

    @Override
    public void onRegisteredActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a RESULT_OK result that carries data is applied; a cancel leaves the screen and
        // mJourneyDetails unchanged.
        if (requestCode == RC_EDIT_JOURNEY && resultCode == Activity.RESULT_OK && data != null) {
            // The edited details come back as a Parcelable under the editor activity's extra key.
            JourneyDetails mJourneyDetailsReturned = data.getParcelableExtra(EditJourneyDetailsActivity.EXTRA_JOURNEY_DETAILS);

            mTextViewTicketType.setText(mJourneyDetailsReturned.getTicketType());
            mTextViewTrainType.setText(mJourneyDetailsReturned.getTrainType());
            mTextViewClass.setText(mJourneyDetailsReturned.getTrainClass());
            mTextViewAdult.setText(new HelpingClass(getActivity()).getNameFromCode(mJourneyDetailsReturned.getAdult()));
            mTextViewChild.setText(new HelpingClass(getActivity()).getNameFromCode(mJourneyDetailsReturned.getChild()));
            mTextViewPayMode.setText(mJourneyDetailsReturned.getPaymentMode());

            // Keeping the returned object means the next tap on edit starts from these edited
            // values, not from the server's first reply.
            mJourneyDetails = mJourneyDetailsReturned;
        }
    }

    @Override
    public void onPermissionGranted() {

    }
}
