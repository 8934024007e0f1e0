/*
 * Lets a user change the account password by entering the current password and the new one twice.
 * The button handler checks the inputs in a fixed order (all filled, lengths, pattern, match,
 * differs from current) and shows only the first failing rule's message. When every rule passes
 * and a network is available, it sends a '#'-joined, encrypted request through an HTTP task with
 * request id "1". onViewCreated registers a listener on the hosting ProfileActivity that handles
 * the reply. On success the listener resets the stored user PIN and turns off biometric sign-in;
 * on refusal it shows the server message and clears the fields.
 */
package com.dorvanex.ima.utsonmobile.profile;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import valretro.in.org.cris.com.valretro.Utils;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox;
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.login.BiometricManagerKt;
import com.dorvanex.uts.generalclasses.UtilFileKt;

import kotlin.Pair;

import org.json.JSONObject;

/**
 * Fragment gives way to user to change his/her password
 */
public class ProfileChangePasswordFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    EditText mEditTextCurrentPwd, mEditTextNewPwd, mEditTextReEnterPwd;
    private Button mButtonChangePwd;
    private String mParam1;
    private String mParam2;
    /**
     * Checked for null before use in onButtonPressed and cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;

    public ProfileChangePasswordFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ProfileChangePasswordFragment.
     */
    public static ProfileChangePasswordFragment newInstance(String param1, String param2) {
        // The arguments go into a Bundle rather than fields so the framework can restore them when
        // it recreates the fragment; onCreate reads them back.
        ProfileChangePasswordFragment fragment = new ProfileChangePasswordFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the fragment was built with the no-argument constructor, in which case both
        // params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_change_password,
                container, false);
        mEditTextCurrentPwd = view.findViewById(R.id.et_current);
        mEditTextNewPwd = view.findViewById(R.id.et_new);
        mEditTextReEnterPwd = view.findViewById(R.id.et_re_enter);
        mButtonChangePwd = view.findViewById(R.id.btn_change_password);
        mButtonChangePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both pattern checks run on every click, even before the emptiness test, but
                // their results matter only in the third rule; only the first item of each Pair,
                // the verdict, is used here.
                Pair<Boolean, String> isValidPassword = UtilFileKt.isValidPassword(requireContext(), mEditTextNewPwd.getText().toString());
                Pair<Boolean, String> isValidPassword1 = UtilFileKt.isValidPassword(requireContext(), mEditTextReEnterPwd.getText().toString());
                String message = null;
                String title = getString(R.string.alert_title);
                // Only the first failing rule is reported, e.g. a 3-character current password
                // with a mismatched confirmation reports the length rule, not the mismatch.
                if (mEditTextCurrentPwd.getText().toString().isEmpty()
                        || mEditTextNewPwd.getText().toString().isEmpty()
                        || mEditTextReEnterPwd.getText().toString().isEmpty()) {
                    message = getString(R.string.please_provide_req_inputs);
                    new DialogBox(requireActivity(),
                            title, message, 'E');
                } else if (mEditTextCurrentPwd.getText().toString().length() < 4
                        || mEditTextNewPwd.getText().toString().length() < 8
                        || mEditTextReEnterPwd.getText().toString().length() < 8) {
                    // Reached when the current password is under 4 characters or either new entry
                    // is under 8, e.g. a 7-character new password fails here.
                    message = getString(R.string.pwd_length_alert);
                    new DialogBox(requireActivity(),
                            title, message, 'E');
                } else if (!(isValidPassword.getFirst() && isValidPassword1.getFirst())) {
                    message = getString(R.string.password_pattern_alert);
                    new DialogBox(requireActivity(),
                            title, message, 'E');
                } else if (!mEditTextNewPwd.getText().toString().equals(
                        mEditTextReEnterPwd.getText().toString())) {
                    // Each entry passed the pattern check on its own; this rule also requires the
                    // two to be identical, letter case included.
                    message = getString(R.string.enq_new_re_ent_pwd_shd_same);
                    new DialogBox(requireActivity(),
                            title, message, 'E');
                } else if (mEditTextNewPwd.getText().toString().equals(
                        mEditTextCurrentPwd.getText().toString())) {
                    // A new password equal to the current one is refused.
                    message = getString(R.string.enq_pwd_alert_old_new_differet);
                    new DialogBox(requireActivity(),
                            title, message, 'E');
                } else {

                    if (GlobalClass.isConnected(getActivity())) {
                        String requestString = null;
                        // Field order: mobile number, IMEI, app code, session id, current
                        // password, new password, the literal "C", then registration id; the whole
                        // string, both passwords included, is encrypted with the stored key before
                        // it goes into the URL.
                        requestString = UtsApplication.getSharedData(getActivity()).getStringVar(
                                R.string.global_mobile_number) + "#" + UtsApplication.getSharedData(
                                getActivity()).getIMEI(0) + "#" + UtsApplication.getSharedData(
                                getActivity()).getStringVar(R.string.global_appCode) + "#" +
                                UtsApplication.getSharedData(getActivity()).getIntVar(
                                        R.string.sessionID) + "#" +
                                mEditTextCurrentPwd.getText().toString() + "#" +
                                mEditTextNewPwd.getText().toString() + "#" + "C" + "#"
                                + UtsApplication.getSharedData(getActivity()).getStringVar(
                                R.string.registrationID);
                        String requestStringEncrypted = Encryption.urlEncrypt(requestString,
                                UtsApplication.getSharedData(getActivity()).getStringVar(
                                        R.string.global_e_key));
                        // The final "1" is the request id that the listener registered in
                        // onViewCreated tests for.
                        HelpingClass.HttpAsyncTask httpAsyncTask = new HelpingClass.HttpAsyncTask(
                                (AppCompatActivity) requireActivity(), 3,
                                getString(R.string.show_progress_bar), "1");
                        Utils utils = new Utils();
                        // Endpoint is the profile base URL plus the change-password path for this
                        // app type; the encrypted request is appended with no separator.
                        String changePassword = utils.getValueFromKey("URLprofile",
                                getString(R.string.appType))
                                + utils.getValueFromKey("pfl_change_pwd",
                                getString(R.string.appType));
                        changePassword = changePassword + requestStringEncrypted;


                        httpAsyncTask.execute(changePassword);
                    } else {
                        // Offline, the request is not attempted and only the connection alert is
                        // shown.
                        message = getString(R.string.internet_connection_alert);
                        new DialogBox(requireActivity(),
                                title, message, 'E');
                    }
                }
            }
        });

        // Banner ads
        HelpingClass.initializeAds(requireActivity(), R.id.publisherAdView,
                R.id.multiple_ad_sizes_view);

        return view;
    }

    /**
     * Forwards the uri only when a listener has been set; with none it does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((ProfileActivity) getActivity()).passVal(new ProfileActivity.FragmentListener() {
            @Override
            public void getResponseFromService(String respCode, int i, String requestID) {

                String responseDecrypted = null;
                String dialog_MESSAGE = null;
                String dialog_TITLE = getString(R.string.alert_title);
                JSONObject jsonObject = null;
                // Despite its name, respCode holds the whole response body as JSON text; the id is
                // parsed outside the try, so a non-numeric requestID throws out of this callback
                // instead of reaching the catch below.
                if (Integer.valueOf(requestID) == 1) {
                    try
                    {
                        jsonObject = new JSONObject(respCode);
                        responseDecrypted = jsonObject.getString("respMessage");
                        // Success needs respCode 0 and respMessage equal to "success" ignoring
                        // case; any other reply shows respMessage as the error.
                        if (jsonObject.getInt("respCode") == 0 && responseDecrypted.equalsIgnoreCase("success")) {
                            // On success the stored user PIN is reset and biometric sign-in is
                            // turned off before the untitled confirmation dialog is shown with the
                            // finish flag set to true.
                            HelpingClass.resetUserPin(getActivity());
                            BiometricManagerKt.saveIsBiometricEnabledForApp(false, requireActivity());
                            dialog_MESSAGE = getString(R.string.pwd_changed_successfully);
                            new DialogBox(requireActivity(),
                                    null, dialog_MESSAGE, 'E').setmFinishFlag(true);
                        } else {
                            dialog_MESSAGE = responseDecrypted;
                            new DialogBox(requireActivity(),
                                    dialog_TITLE, dialog_MESSAGE, 'E').setmFinishFlag(false);
                            // On refusal all three fields are emptied, so every value must be
                            // typed again.
                            mEditTextCurrentPwd.setText("");
                            mEditTextNewPwd.setText("");
                            mEditTextReEnterPwd.setText("");
                            mEditTextCurrentPwd.setFocusable(true);

                        }
                    }
                    catch (Exception e)
                    {
                        // Malformed JSON or a missing respCode or respMessage lands here; this
                        // dialog sets the finish flag to true, as the success path does.
                        dialog_MESSAGE = getString(R.string.something_went_wrong_alert_text);
                        new DialogBox(requireActivity(),
                                dialog_TITLE, dialog_MESSAGE, 'E').setmFinishFlag(true);
                    }
                }
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference after detach keeps onButtonPressed from reaching a listener once
        // the fragment has left its activity.
        mListener = null;
    }

    /**
     * Callback for interactions from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
