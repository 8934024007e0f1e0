/*
 * Dialog fragment hosted by ProfileActivity that lets the user pick an identity-card type, enter
 * its number and, unless those rows are hidden, choose gender and date of birth, then sends these
 * to the server in two encrypted requests. ID types come from a JSON array cached in shared data
 * or, when none is cached, from a request whose reply arrives through the listener handed to
 * ProfileActivity.passVal, which branches on the tag string given to each request. Pressing
 * proceed first sends the ID update. Its success reply, with mFlag at 0, sends the gender and
 * date-of-birth request and sets mFlag to 1. The next success reply saves every value to shared
 * data, sets result code 1 on the activity and resets mFlag. The activity's RFlag extra and the
 * hide-layout flag switch to an identity-only form, and with an RFlag other than 0 proceed returns
 * the entered values as the activity result without any request.
 */
package com.dorvanex.ima.utsonmobile.profile;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import valretro.in.org.cris.com.valretro.Utils;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.enquiry.DatePickerDialogWithMaxMinRange;
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox;
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.walletrecharge.WebViewCallsActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Holds the form and wires all its behaviour in onViewCreated; the hosting activity must be a
 * ProfileActivity because the setup casts to it.
 */
public class ChangePersonalDetailsFragment extends DialogFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Used as keys both in this fragment's arguments and as extras read from the hosting
     * activity's intent in onViewCreated and in the response handler.
     */
    private static final String IS_CALL_FOR_HIDE_DOB_GENDER_LAYOUT = "isCallFromHideDOBGenderLayoutcom.cris.uts.mobile";
    private static final String IS_CALL_FROM_SURRENDER_WALLET = "iscallFromSurrenderWalletcom.cris.uts.mobile";

    /**
     * Argument keys for the stored ID type and number captured by newInstance;
     * doAfterGettingIdDetails reads them to preselect the spinner and fill the number field.
     */
    public static final String ID_TYPE_NUMBER = "icardTypeID" ;
    public static final String ID_NUMBER = "idCardNumber" ;

    private String mParam1;
    private String mParam2;

    private Spinner mSpinnerIDCardType;
    private Spinner mSpinnerGender;
    private EditText mEditTextIDCardNumber;
    private EditText mEditTextDOB;
    private Calendar myCalendar;
    /**
     * Date of birth as dd/MM/yyyy text, loaded from shared data in onViewCreated or set by the
     * date picker; myDateFormat reorders it before it is sent.
     */
    private String dateOfBirth;
    private TextView mTextViewErrorIDNumber;
    private TextView mTextViewErrorDOB;
    private Button mButtonClearIDCard;
    private Button mButtonProceed;
    /**
     * Parallel lists filled by doAfterGettingIdDetails: the spinner shows mIDTypeList, and
     * mIDNumbersList at the same index holds that entry's icardTypeID, which is the value the
     * requests and the activity result carry.
     */
    private final ArrayList<String> mIDTypeList = new ArrayList<>();
    private final ArrayList<Integer> mIDNumbersList = new ArrayList<>();
    /**
     * Step of the two-request save: 0 means the next success reply tagged "2" answers the ID
     * update, and 1 means it answers the gender and date-of-birth update.
     */
    private int mFlag;

    private OnFragmentInteractionListener mListener;

    public ChangePersonalDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param context the context of Activity
     * @param isCallForHideDOBGenderLayout check is same activity call as calling for Hide DOB and Gender layout
     * @param isCallFromSurrenderWallet check is call from surrender wallet or change passenger details
     * @return A new instance of fragment ChangePersonalDetailsFragment.
     */
    public static ChangePersonalDetailsFragment newInstance(final Context context,
                                                            final boolean isCallForHideDOBGenderLayout,
                                                            final boolean isCallFromSurrenderWallet) {
        // The stored ID type and number are read once here and put into the arguments, so later
        // changes in shared data do not reach an existing instance.
        final ChangePersonalDetailsFragment fragment = new ChangePersonalDetailsFragment();
        final Bundle bundle = new Bundle();
        bundle.putBoolean(IS_CALL_FOR_HIDE_DOB_GENDER_LAYOUT, isCallForHideDOBGenderLayout);
        bundle.putBoolean(IS_CALL_FROM_SURRENDER_WALLET, isCallFromSurrenderWallet);
        bundle.putInt(ID_TYPE_NUMBER,
                UtsApplication.getSharedData(context)
                        .getIntVar(R.string.icardTypeID));
        bundle.putString(ID_NUMBER,
                UtsApplication.getSharedData(context)
                        .getStringVar(R.string.icardNumber));
        fragment.setArguments(bundle);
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
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View v = inflater.inflate(R.layout.fragment_change_personal_details, container, false);

        mSpinnerIDCardType = v.findViewById(R.id.sp_id_card_type);
        mSpinnerGender = v.findViewById(R.id.sp_gender);
        mEditTextIDCardNumber = v.findViewById(R.id.et_id_card_value);
        mEditTextDOB = v.findViewById(R.id.et_dob);
        mTextViewErrorIDNumber = v.findViewById(R.id.tv_error_id_card);
        mTextViewErrorDOB = v.findViewById(R.id.tv_error_dob);
        mButtonClearIDCard = v.findViewById(R.id.btn_clear_id_card);
        mButtonProceed = v.findViewById(R.id.btn_proceed);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        /// -----------------------------* Filling gender spinner *---------------------------------///
        final List<String> mGenderList = new ArrayList<>(Arrays.asList(getResources()
                .getStringArray(R.array.Gender)));
        final ArrayAdapter<String> mGenderAdapter = new ArrayAdapter<>(
                requireActivity(), R.layout.simple_spinner_dropdown_item, mGenderList);
        mSpinnerGender.setAdapter(mGenderAdapter);
        // Maps the stored gender by its first letter: "M" selects index 0, "F" index 1, and
        // anything else, including an empty value, index 2, so the order of R.array.Gender must
        // follow that.
        if (UtsApplication.getSharedData(getActivity()).getStringVar(R.string.genderParam)
                .startsWith("M")) {
            mSpinnerGender.setSelection(0, true);
        } else if (UtsApplication.getSharedData(getActivity()).getStringVar(R.string.genderParam)
                .startsWith("F")) {
            mSpinnerGender.setSelection(1, true);
        } else {
            mSpinnerGender.setSelection(2, true);
        }
        dateOfBirth = UtsApplication.getSharedData(getActivity()).getStringVar(R.string.dob);
        if (!TextUtils.isEmpty(dateOfBirth))
            mEditTextDOB.setText(dateOfBirth);
        mEditTextDOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDate(); // set date.
            }
        });

        ((ProfileActivity) getActivity()).passVal(new ProfileActivity.FragmentListener() {
            @Override
            public void getResponseFromService(String result, int wsFlag, String frg_flg) {
                // frg_flg is compared against the tag strings passed to the HttpAsyncTask calls in
                // this method: "1" for the ID-type list, "2" for both update requests.
                final int f = Integer.valueOf(frg_flg);
                try {
                    if (f == 1) {
                        doAfterGettingIdDetails(result);
                        // Caches the raw list only after it parsed without throwing, so the next
                        // opening skips the network request at the end of this method.
                        UtsApplication.getSharedData(getActivity())
                                .saveVariable(R.string.idDetails, result);
                    }
                    if (f == 2) {
                        final JSONObject mTrainDetailsParser = new JSONObject(result);
                        final String respMessage = mTrainDetailsParser.getString("respMessage");
                        final int respCode = mTrainDetailsParser.getInt("respCode");
                        if (respCode == 0 && respMessage.equalsIgnoreCase("success")) {
                            // Second success reply: both the ID update and the gender and
                            // date-of-birth update have gone through, so the values are saved
                            // locally.
                            if(mFlag == 1){
                                HelpingClass.makeToast((AppCompatActivity) requireActivity(), R.string.det_updtd_succ, Toast.LENGTH_SHORT).show();
                                UtsApplication.getSharedData(requireActivity())
                                        .saveVariable(R.string.dob, dateOfBirth.trim());
                                UtsApplication.getSharedData(getActivity())
                                        .saveVariable(R.string.genderParam,
                                                mSpinnerGender.getSelectedItem().toString());
                                // Stores position plus one, the inverse of the minus one in
                                // doAfterGettingIdDetails; position 2 is stored as "3", which
                                // later selects position 2 again.
                                UtsApplication.getSharedData(getActivity())
                                        .saveVariable(R.string.icardTypeID,
                                                String.valueOf(mSpinnerIDCardType.getSelectedItemPosition() + 1));
                                UtsApplication.getSharedData(getActivity())
                                        .saveVariable(R.string.icardNumber,
                                                mEditTextIDCardNumber.getText().toString().trim());

                                Intent intent = new Intent();
                                intent.putExtra("IDCardNo", mEditTextIDCardNumber.getText().toString());
                                // IDTypePosition carries the icardTypeID of the selected entry,
                                // not the spinner position.
                                intent.putExtra("IDTypePosition", String.valueOf(mIDNumbersList.get(mSpinnerIDCardType.getSelectedItemPosition())));
                                intent.putExtra("IDTypeName", mSpinnerIDCardType.getSelectedItem().toString());
                                requireActivity().setResult(1, intent);
                                // Back at 0, a further press of proceed runs the two-request
                                // sequence from its start.
                                mFlag = 0;

                                // Only the hidden-layout flow that is not for wallet surrender
                                // moves on to WebViewCallsActivity with flag 4, and the activity
                                // is finished right after starting it.
                                if(requireActivity().getIntent().getBooleanExtra(IS_CALL_FOR_HIDE_DOB_GENDER_LAYOUT,false)&& !requireActivity().getIntent().getBooleanExtra(IS_CALL_FROM_SURRENDER_WALLET,false)) {
                                    final Intent proceedToOtpIntent = new Intent(requireActivity(), WebViewCallsActivity.class);
                                    proceedToOtpIntent.putExtra("flag", 4);
                                    startActivityForResult(proceedToOtpIntent,1);
                                    requireActivity().finish();
                                }

                            } else {

                                // First success reply, to the ID update: build the gender and
                                // date-of-birth payload, set mFlag to 1 and send it under tag "2"
                                // so this same branch handles its reply.
                                final String mobNo = UtsApplication.getSharedData(requireActivity())
                                        .getStringVar(R.string.global_mobile_number);
                                final String mDeviceId = UtsApplication
                                        .getSharedData(getActivity()).getIMEI(0);
                                final String mAppCode = UtsApplication
                                        .getSharedData(getActivity())
                                        .getStringVar(R.string.global_appCode);
                                final int mSessionId = UtsApplication
                                        .getSharedData(getActivity()).getIntVar(R.string.sessionID);

                                final String mGender = String.valueOf(mSpinnerGender.getSelectedItem());

                                // Seven fields joined by #: mobile number, device ID, app code,
                                // session ID, gender label, date of birth as MM/dd/yyyy and
                                // registration ID.
                                String mDobValue = mobNo + "#" + mDeviceId + "#" + mAppCode + "#" + mSessionId +
                                        "#" + mGender + "#" + myDateFormat(dateOfBirth) +
                                        "#" + UtsApplication.getSharedData(getActivity()).getStringVar(R.string.registrationID);

                                // Encrypted with the key stored under global_e_key, and the result
                                // is appended to the URL built from the appType lookups.
                                mDobValue = Encryption.urlEncrypt(mDobValue, UtsApplication.getSharedData(getActivity()).getStringVar(R.string.global_e_key));
                                mFlag = 1;
                                new HelpingClass.HttpAsyncTask((AppCompatActivity) requireActivity(),
                                        3, getString(R.string.show_progress_bar), "2").execute
                                        (new Utils().getValueFromKey("URL", getString(R.string.appType))
                                                + new Utils().getValueFromKey("tkt_insert_gender", getString(R.string.appType)) + mDobValue);
                            }
                        } else {
                            // A non-success reply shows the server's message in an error dialog
                            // and leaves mFlag unchanged.
                            new DialogBox(requireActivity(), getString(R.string.alert_title), respMessage, 'E').setmFinishFlag(false);
                        }
                    }
                } catch (Exception e) {
                    // Missing JSON keys or any other exception thrown in either branch ends here
                    // with the generic error dialog.
                    new DialogBox(requireActivity(), getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(true);
                }
            }
        });

        // Uses the cached ID-type JSON when present; otherwise requests it under tag "1", and that
        // reply fills the spinner and writes the cache through the listener above.
        final String stringVar = UtsApplication.getSharedData(getActivity()).getStringVar(R.string.idDetails, "");
        if (TextUtils.isEmpty(stringVar))
            new HelpingClass.HttpAsyncTask((AppCompatActivity) requireActivity(), 3, getString(R.string.show_progress_bar), "1")
                    .execute(new Utils().getValueFromKey("URL", getString(R.string.appType))
                            + new Utils().getValueFromKey("tkt_id", getString(R.string.appType)));
        else {
            try {
                doAfterGettingIdDetails(stringVar);
            } catch (JSONException e) {
                // A cached list that no longer parses closes the activity instead of leaving the
                // spinner empty.
                requireActivity().finish();
            }
        }

        mButtonProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GlobalClass.isConnected(requireActivity())) {
                    // The ID number is required in every mode, while the date of birth is checked
                    // only when RFlag is 0.
                    if (!mEditTextIDCardNumber.getText().toString().isEmpty()) {
                        mTextViewErrorIDNumber.setVisibility(View.GONE);
                        // ID update payload joined by #: mobile number, device ID, app code,
                        // session ID, the selected entry's icardTypeID, the typed number and
                        // registration ID.
                        String dobValue = UtsApplication
                                .getSharedData(getActivity()).getStringVar(R.string.global_mobile_number) + "#" +
                                UtsApplication.getSharedData(getActivity()).getIMEI(0) + "#" +
                                UtsApplication.getSharedData(getActivity()).getStringVar(R.string.global_appCode) +
                                "#" + UtsApplication.getSharedData(getActivity()).getIntVar(R.string.sessionID)
                                + "#" + mIDNumbersList.get(mSpinnerIDCardType.getSelectedItemPosition())
                                + "#" + mEditTextIDCardNumber.getText().toString() +
                                "#" + UtsApplication.getSharedData(getActivity()).getStringVar(R.string.registrationID);

                        dobValue = Encryption.urlEncrypt(dobValue, UtsApplication.getSharedData(getActivity()).getStringVar(R.string.global_e_key));

                        // RFlag 0 is the full profile edit; any other value is the identity-only
                        // form, which hands the values back without a request.
                        if (requireActivity().getIntent().getIntExtra("RFlag", 0) == 0) {
                            if (!TextUtils.isEmpty(mEditTextDOB.getText().toString().trim())) {
                                mTextViewErrorDOB.setVisibility(View.GONE);
                                // Starting at 0 makes the first success reply send the gender and
                                // date-of-birth request rather than run the final save.
                                mFlag = 0;

                                new HelpingClass.HttpAsyncTask((AppCompatActivity) requireActivity(), 3, getString(R.string.show_progress_bar), "2").execute
                                        (new Utils().getValueFromKey("URLprofile", getString(R.string.appType))
                                                + new Utils().getValueFromKey("pfl_upd_id", getString(R.string.appType)) + dobValue);

                            } else {
                                mTextViewErrorDOB.setVisibility(View.VISIBLE);
                                mTextViewErrorDOB.setText(getString(R.string.enter_dob));
                            }
                        } else {
                            // Result code 1 with the same extras as the final save path, so the
                            // caller reads both outcomes the same way.
                            Intent intent = new Intent();
                            intent.putExtra("IDCardNo", mEditTextIDCardNumber.getText().toString());
                            intent.putExtra("IDTypePosition", String.valueOf(mIDNumbersList.get(mSpinnerIDCardType.getSelectedItemPosition())));
                            intent.putExtra("IDTypeName", mSpinnerIDCardType.getSelectedItem().toString());
                            requireActivity().setResult(1, intent);
                            requireActivity().finish();
                        }
                    } else {
                        mTextViewErrorIDNumber.setVisibility(View.VISIBLE);
                        mTextViewErrorIDNumber.setText(R.string.pls_ent_ur_id_car_num);
                        mTextViewErrorIDNumber.requestFocus();
                    }
                } else
                    new DialogBox(requireActivity(), getString(R.string.alert_title), getString(R.string.internet_connection_alert), 'E').setmFinishFlag(false);
            }
        });

        mButtonClearIDCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher below, which then shows and focuses the
                // empty-number error.
                mEditTextIDCardNumber.setText("");
            }
        });

        mEditTextIDCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the error label in step with the field: hidden once any character is
                // present, shown and focused when the field becomes empty.
                if (s.length() > 0)
                    mTextViewErrorIDNumber.setVisibility(View.GONE);
                else {
                    mTextViewErrorIDNumber.setVisibility(View.VISIBLE);
                    mTextViewErrorIDNumber.setText(R.string.pls_ent_ur_id_car_num);
                    mTextViewErrorIDNumber.requestFocus();
                }
            }
        });

        // RFlag 1 prefills the number from the intent and hides gender and date of birth; when the
        // list was cached, doAfterGettingIdDetails has already run above, so this intent value
        // replaces the stored number.
        if (requireActivity().getIntent().getIntExtra("RFlag", 0) == 1) {
            mEditTextIDCardNumber.setText(requireActivity().getIntent().getStringExtra("idCardNumber"));
            view.findViewById(R.id.ll_gender).setVisibility(View.GONE);
            view.findViewById(R.id.ll_dob).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.chng_iden_details);
        }

        // This flag only hides the two rows; proceed still follows the RFlag checks, so with RFlag
        // 0 the date field must still hold a value, such as one loaded from shared data.
        if(requireActivity().getIntent().getBooleanExtra(IS_CALL_FOR_HIDE_DOB_GENDER_LAYOUT,false)){
            view.findViewById(R.id.ll_gender).setVisibility(View.GONE);
            view.findViewById(R.id.ll_dob).setVisibility(View.GONE);
        }
    }

    /**
     * Each element must report respCode 0 and "success" for its icard label and icardTypeID to be
     * appended to the parallel lists; a failing element shows an error dialog and adds nothing.
     * Entries are appended, so a second call adds to what is already there.
     */
    private void doAfterGettingIdDetails(String result) throws JSONException {
        final JSONArray idDetailsParser = new JSONArray(result);
        for (int i = 0; i < idDetailsParser.length(); i++) {
            final JSONObject mTrainDetailsParser = idDetailsParser.getJSONObject(i);
            final String respMessage = mTrainDetailsParser.getString("respMessage");
            final int respCode = mTrainDetailsParser.getInt("respCode");
            if (respCode == 0 && respMessage.equalsIgnoreCase("success")) {
                mIDTypeList.add(mTrainDetailsParser.getString("icard"));
                mIDNumbersList.add(mTrainDetailsParser.getInt("icardTypeID"));
            } else
                new DialogBox(requireActivity(), getString(R.string.id_card_title_text), respMessage, 'E').setmFinishFlag(true);
        }
        final ArrayAdapter<String> mIDCardTypeAdapter = new ArrayAdapter<>(
                requireActivity(), R.layout.simple_spinner_dropdown_item, mIDTypeList);
        mSpinnerIDCardType.setAdapter(mIDCardTypeAdapter);
        // Stored type IDs are read as one-based positions: a stored 3 with five types selects
        // position 2, while a value beyond the list leaves the spinner's default selection.
        if (requireArguments().getInt(ID_TYPE_NUMBER, 0) - 1 < mIDTypeList.size())
            mSpinnerIDCardType.setSelection(requireArguments().getInt(ID_TYPE_NUMBER, 0) - 1);
        // Whitespace is stripped, so "1234 5678" becomes "12345678"; requireNonNull throws if the
        // arguments hold no number.
        mEditTextIDCardNumber.setText(Objects.requireNonNull(
                requireArguments().getString(ID_NUMBER)).replaceAll("\\s", ""));
    }

    /**
     * Passes two dates to DatePickerDialogWithMaxMinRange, each with today's month and day: one in
     * the current year minus GlobalClass.getMaxAge, the other in the current year minus getMinAge.
     * With a minimum age of 5, for example, the second year is five below the current one. The
     * picked date is written to dateOfBirth and the field by the listener, and the dialog is shown
     * only while the activity is not finishing.
     */
    private void setDate() {
        // Create an OnDateSetListener
        final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(final DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
                final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                final Calendar c = Calendar.getInstance();
                // monthOfYear is zero-based like Calendar's months, so it passes through
                // unchanged; formatting then gives dd/MM/yyyy, so day 7 of month 0 reads 07/01
                // followed by the year.
                c.set(year, monthOfYear, dayOfMonth);
                dateOfBirth = sdf.format(c.getTime());
                mEditTextDOB.setText(dateOfBirth);
            }
        };
        myCalendar = Calendar.getInstance();
        final int year = myCalendar.get(Calendar.YEAR);
        final int month = myCalendar.get(Calendar.MONTH);
        final int day = myCalendar.get(Calendar.DAY_OF_MONTH);
        final int maxYear = year - GlobalClass.getMinAge(requireActivity());
        final int maxMonth = myCalendar.get(Calendar.MONTH);
        final int maxDate = myCalendar.get(Calendar.DATE);
        final int minYear = year - GlobalClass.getMaxAge(requireActivity());
        final DatePickerDialogWithMaxMinRange dialog = new DatePickerDialogWithMaxMinRange(requireActivity(),
                dateSetListener,
                minYear,
                month,
                day,
                maxYear,
                maxMonth,
                maxDate);

        // Show the DatePickerDialog
        if (!(requireActivity()).isFinishing())
            dialog.show();
    }

    /**
     * Function to parse the date and change the format.
     *
     * @param date which is to be formatted
     * @return the formatted date
     */
    private String myDateFormat(String date) {
        // Reorders dd/MM/yyyy into MM/dd/yyyy for the server, so "25/03/yyyy" becomes
        // "03/25/yyyy"; text that does not parse is logged and null is returned.
        final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        final SimpleDateFormat dobDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Date dobDate;
        String serverDOB = null;
        //formatting the dateString to convert it into a Date
        try {
            dobDate = sdf.parse(date);
            //changing the format of date and storing it in String
            serverDOB = dobDateFormat.format(dobDate);
        } catch (ParseException e) {
            Timber.d("ChangePersonalDetailsFragment : " + e.getMessage());
        }
        return serverDOB;
    }

    /**
     * Forwards the Uri only while a listener is set; onDetach clears it.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the Uri forwarded by onButtonPressed.
         */
        void onFragmentInteraction(Uri uri);
    }
}
