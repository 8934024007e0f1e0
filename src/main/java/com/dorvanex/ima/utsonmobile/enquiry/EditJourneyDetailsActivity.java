/*
 * Lets the user edit stored journey preferences: adult and child counts, train type, ticket type,
 * class and payment mode. onCreate fills six spinners, pre-selects them from the JourneyDetails
 * passed in the launch intent, and wires the OK button. On OK, the passenger total is checked,
 * mJourneyDetails is updated, and the bracketed codes are joined, encrypted and sent through
 * HelpingClass.HttpAsyncTask with request code "1". getResponseFromService handles the reply. On
 * success it clears the quick-booking routes, saves the payment code and returns the updated
 * details to the caller with RESULT_OK.
 */
package com.dorvanex.ima.utsonmobile.enquiry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import valretro.in.org.cris.com.valretro.Utils;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.helpingclasses.AppExecutors;
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox;
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.profile.model.JourneyDetails;
import com.dorvanex.uts.generalclasses.InterFaceClass;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class EditJourneyDetailsActivity extends PermissionReqActivity implements InterFaceClass.webServiceCallBack {

    /**
     * The same key carries the details both into this activity and back out in the result intent,
     * so callers read the result with this constant too.
     */
    public static final String EXTRA_JOURNEY_DETAILS = "extra_journey_details" + EditJourneyDetailsActivity.class.getSimpleName();

    private Spinner mSpinnerAdult, mSpinnerChild, mSpinnerTrainType, mSpinnerTicketType, mSpinnerClassType, mSpinnerPaymentMode;
    /**
     * Starts as the object from the launch intent. The OK handler overwrites its fields before the
     * request is sent, and it is handed back only when the server reports success.
     */
    private JourneyDetails mJourneyDetails;


    /**
     * Callers should build the launch intent here. onCreate reads this extra and calls getAdult()
     * on it without a null check, so the extra must be present.
     */
    public static Intent newIntent(Context context, JourneyDetails journeyDetails) {

        Intent intent = new Intent(context, EditJourneyDetailsActivity.class);
        intent.putExtra(EXTRA_JOURNEY_DETAILS, journeyDetails);

        return intent;

    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Repeats the base class's permission check whenever the activity comes back from being
        // stopped, not only on first creation.
        doIfNotGranted(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        doIfNotGranted(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_enquiry_change_jrny);
        HelpingClass.setupActionBar(R.string.edit_journey, this);

        mSpinnerAdult = findViewById(R.id.sp_adult);
        mSpinnerChild = findViewById(R.id.sp_child);
        mSpinnerTrainType = findViewById(R.id.sp_train_type);
        mSpinnerTicketType = findViewById(R.id.sp_ticket_type);
        mSpinnerClassType = findViewById(R.id.sp_train_class);
        mSpinnerPaymentMode = findViewById(R.id.sp_payment_mode);
        Button ok = findViewById(R.id.btn_done);

        mJourneyDetails = getIntent().getParcelableExtra(EXTRA_JOURNEY_DETAILS);

        ArrayAdapter psngrAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item,
                Arrays.asList(getResources().getStringArray(R.array.no_0f_passengers)));

        mSpinnerAdult.setAdapter(psngrAdapter);
        // The stored adult count is used directly as the list position. On OK, the number inside
        // the brackets of the item at that position is parsed back out.
        mSpinnerAdult.setSelection(mJourneyDetails.getAdult());

        ArrayAdapter childAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item,
                Arrays.asList(getResources().getStringArray(R.array.no_0f_passengers)));

        mSpinnerChild.setAdapter(childAdapter);
        mSpinnerChild.setSelection(mJourneyDetails.getChild());

        ArrayAdapter<String> adapterTrainType = new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, GlobalClass.AllowedTrains);
        mSpinnerTrainType.setAdapter(adapterTrainType);

        ArrayAdapter<String> adapterTicketType = new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, GlobalClass.AllowedTickets);
        mSpinnerTicketType.setAdapter(adapterTicketType);

        ArrayAdapter<String> adapterClassType = new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, GlobalClass.AllowedClass);
        mSpinnerClassType.setAdapter(adapterClassType);
        // The class spinner is matched by code rather than by position. The first item whose text
        // contains the saved code is selected.
        setSelectionForCode(mSpinnerClassType, mJourneyDetails.getTrainClass());

        mSpinnerPaymentMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Only the shown view of the second option is relabelled. The adapter list keeps
                // the longer description, which is what the dropdown still displays.
                if (i == 1) {
                    TextView textView = (TextView) view;
                    textView.setText(R.string.payment_type);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The order here matters. setSelection picks position 0 for the wallet payment type and
        // position 1 for anything else.
        List<String> payment_modes = new ArrayList<>();
        payment_modes.add(0, getString(R.string.rwallet_payment_type));
        payment_modes.add(1, getString(R.string.other_payment_type_desc));
        ArrayAdapter paymentModeAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_dropdown_item, payment_modes);
        mSpinnerPaymentMode.setAdapter(paymentModeAdapter);

        mSpinnerTrainType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                String cast = adapterView.getSelectedItem().toString();

                // Train types marked "(U)" limit the class list to the first AllowedClass entry
                // containing "(FC)". If no entry has it, the list is empty.
                if (cast.contains("(U)")) {

                    ArrayList<String> temp = new ArrayList<String>();
                    for (int j = 0; j < GlobalClass.AllowedClass.size(); j++) {

                        if (GlobalClass.AllowedClass.get(j).contains("(FC)")) {
                            temp.add(0, GlobalClass.AllowedClass.get(j));
                            break;
                        }

                    }
                    ArrayAdapter adapterClassType = new ArrayAdapter<>(EditJourneyDetailsActivity.this, R.layout.simple_spinner_dropdown_item, temp);
                    mSpinnerClassType.setAdapter(adapterClassType);

                } else {

                    ArrayAdapter adapterClassType = new ArrayAdapter<>(EditJourneyDetailsActivity.this, R.layout.simple_spinner_dropdown_item, GlobalClass.AllowedClass);
                    mSpinnerClassType.setAdapter(adapterClassType);

                }
                // Swapping the adapter loses the class the user picked, so the saved class code is
                // reapplied. Under the "(U)" list, a non-FC code finds no match and the single
                // entry stays selected.
                setSelectionForCode(mSpinnerClassType, mJourneyDetails.getTrainClass());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        setSelection(mSpinnerTrainType, mJourneyDetails.getTrainType());
        setSelection(mSpinnerTicketType, mJourneyDetails.getTicketType());
        setSelection(mSpinnerPaymentMode, mJourneyDetails.getPaymentMode());


        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (GlobalClass.isConnected(EditJourneyDetailsActivity.this)) {

                    int addchld = 0;
                    // Reads the digits between "(" and the final character. For example, an item
                    // ending in "(3)" gives 3, so the text must end with ")".
                    int adult = Integer.parseInt(mSpinnerAdult.getSelectedItem().toString().substring(mSpinnerAdult.getSelectedItem().toString().indexOf("(") + 1, mSpinnerAdult.getSelectedItem().toString().length() - 1));
                    int child = Integer.parseInt(mSpinnerChild.getSelectedItem().toString().substring(mSpinnerChild.getSelectedItem().toString().indexOf("(") + 1, mSpinnerChild.getSelectedItem().toString().length() - 1));
                    addchld = adult + child;


                    // A combined total of 1 to 4 is sent. A total of 0 and a total above 4 each
                    // get their own alert, and no request is made.
                    if (addchld > 0 && addchld <= 4) {

                        String mobileNo = UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number);
                        String imei = UtsApplication.getSharedData(EditJourneyDetailsActivity.this).getIMEI(0);
                        String appCode = UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode);
                        int sessionID = UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID);
                        // The request carries the bracketed codes. For train and ticket type,
                        // mJourneyDetails stores the name part instead, while class, adult and
                        // child keep the code.
                        String trainType = getFullNameToCode(mSpinnerTrainType);
                        mJourneyDetails.setTrainType(getFullNameToName(mSpinnerTrainType));
                        String trainClass = getFullNameToCode(mSpinnerClassType);
                        mJourneyDetails.setTrainClass(getFullNameToCode(mSpinnerClassType));
                        String ticketType = getFullNameToCode(mSpinnerTicketType);
                        mJourneyDetails.setTicketType(getFullNameToName(mSpinnerTicketType));
                        String noofPassgAdult = getFullNameToCode(mSpinnerAdult);
                        mJourneyDetails.setAdult(Integer.valueOf(getFullNameToCode(mSpinnerAdult)));
                        String noOfChildren = getFullNameToCode(mSpinnerChild);
                        mJourneyDetails.setChild(Integer.valueOf(getFullNameToCode(mSpinnerChild)));
                        String paymentType = HelpingClass.getPaymentSpinnerItem(mSpinnerPaymentMode, EditJourneyDetailsActivity.this);
                        mJourneyDetails.setPaymentMode(HelpingClass.getPaymentSpinnerItem(mSpinnerPaymentMode, EditJourneyDetailsActivity.this));
                        String registrationID = UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.registrationID);
                        // Eleven fields are joined with "#" in a fixed order. The string is then
                        // encrypted with the stored key and appended to the URL.
                        String dataString = mobileNo + "#" + imei + "#" + appCode + "#" + sessionID + "#" + trainType + "#" +
                                trainClass + "#" + ticketType + "#" + noofPassgAdult + "#" + noOfChildren + "#" + paymentType + "#" +
                                registrationID;

                        String encryptedData = Encryption.urlEncrypt(dataString, UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));

                        // The "1" is the request code that getResponseFromService switches on to
                        // reach its only handled case.
                        HelpingClass.HttpAsyncTask httpAsyncTask = new HelpingClass.HttpAsyncTask(EditJourneyDetailsActivity.this, 3, getString(R.string.show_progress_bar), "1");
                        // The base profile URL and the update-journey path are both looked up for
                        // this app type, and the encrypted payload is appended to them.
                        httpAsyncTask.execute(new Utils().getValueFromKey("URLprofile", getString(R.string.appType)) + new Utils().getValueFromKey("pfl_upd_jrny_atr", getString(R.string.appType)) + encryptedData);

                    } else if (addchld == 0) {

                        DialogBox dialogBox2 = new DialogBox(EditJourneyDetailsActivity.this, getString(R.string.alert_title), getString(R.string.no_of_pasngr_cant_zero_alert), 'E');
                        // Validation dialogs pass false here, whereas the dialog for a malformed
                        // response passes true.
                        dialogBox2.setmFinishFlag(false);

                    } else {

                        DialogBox dialogBox2 = new DialogBox(EditJourneyDetailsActivity.this, getString(R.string.alert_title), getString(R.string.no_of_psngr_cant_more_thn_four), 'E');
                        dialogBox2.setmFinishFlag(false);

                    }

                } else {

                    DialogBox dialogBox = new DialogBox(EditJourneyDetailsActivity.this, getString(R.string.alert_title), getString(R.string.internet_connection_alert), 'E');
                    dialogBox.setmFinishFlag(false);

                }
            }
        });
    }


    /**
     * Selects the first item containing the trimmed code and stops. If nothing matches, the
     * current selection stays. An empty code matches position 0, since every string contains "".
     */
    private void setSelectionForCode(Spinner spinner, String code) {

        List<String> items = HelpingClass.retrieveSpinnerItems(spinner);

        for (int i = 0; i < items.size(); i++) {

            if (items.get(i).contains(code.trim())) {
                spinner.setSelection(i);
                break;
            }
        }

    }


    /**
     * Matches by the text before "(" instead of by code. Items without a bracket are treated as
     * payment-mode entries: the wallet type chooses position 0 and any other name chooses 1.
     */
    private void setSelection(Spinner spinner, String name) {

        List<String> items = HelpingClass.retrieveSpinnerItems(spinner);

        for (int i = 0; i < items.size(); i++) {

            int bracketBegins = items.get(i).indexOf("(");

            if (bracketBegins == -1) {

                if (name.equals(getString(R.string.rwallet_payment_type))) {
                    spinner.setSelection(0);
                } else {
                    spinner.setSelection(1);
                }

            } else {

                // A saved name containing "/" is replaced by "EXPRESS" before matching. The
                // replacement persists for the rest of the loop.
                if (name.contains("/")) {
                    name = "EXPRESS";
                }

                // The first item whose bracket-free part contains the name wins. For example, a
                // saved name "EXPRESS" matches any item whose name part includes that word.
                if (items.get(i).substring(0, bracketBegins).trim().contains(name)) {
                    spinner.setSelection(i);
                    break;
                }
            }

        }

    }

    private Boolean comparetraintype(String source, ArrayList<String> target) {

        for (String str : target) {
            str = str.substring(0, str.indexOf("("));
            System.out.println(str);
            if (str.trim().contains(source)) {
                return true;

            }
        }
        return false;

    }


    @Override
    public void getResponseFromService(String response, int serviceId, String reqCode) {

        // The request code arrives as a string and is parsed. Any value other than 1 falls through
        // and does nothing.
        switch (Integer.parseInt(reqCode)) {

            case 1:

                try {

                    JSONObject obj = new JSONObject(response);
                    String message = obj.getString("respMessage");
                    // Success requires both respCode 0 and a respMessage of "success", ignoring
                    // case. A missing key throws and reaches the generic error dialog.
                    if (obj.getInt("respCode") == 0 && message.equalsIgnoreCase("success")) {

                        /*Delete recent quick booking journeys*/

                        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the disk-IO executor, so the database delete happens off
                                // the UI thread and may complete after the activity has finished.
                                UtsApplication.getStationDbInstance(EditJourneyDetailsActivity.this).deleteQuickBookingRoutes();
                            }
                        });
                        // Reads the payment spinner again and stores the same value that was sent
                        // in the request.
                        UtsApplication.getSharedData(getApplicationContext()).saveVariable(R.string.paymentCode, HelpingClass.getPaymentSpinnerItem(mSpinnerPaymentMode, EditJourneyDetailsActivity.this));

                        HelpingClass.makeToast(EditJourneyDetailsActivity.this, R.string.det_updtd_succ, Toast.LENGTH_LONG).show();

                        Intent intent = new Intent();
                        // Returns the object changed in the OK handler. The caller receives the
                        // name parts for train and ticket type and the codes for class and
                        // passenger counts.
                        intent.putExtra(EXTRA_JOURNEY_DETAILS, mJourneyDetails);
                        setResult(RESULT_OK, intent);
                        finish();

                    } else {

                        // The server's own message is shown, and the activity stays open so the
                        // user can try again.
                        DialogBox dialogBox2 = new DialogBox(EditJourneyDetailsActivity.this, getString(R.string.alert_title), message, 'E');

                    }
                } catch (Exception ex) {
                    DialogBox dialogBox2 = new DialogBox(EditJourneyDetailsActivity.this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E');
                    dialogBox2.setmFinishFlag(true);
                }

                break;

        }

    }

    @Override
    public void onPermissionGranted() {

    }

    /**
     * Returns the trimmed text between the first "(" and the first ")". For example, "Name (X)"
     * gives "X".
     */
    private String getFullNameToCode(Spinner spinner) {

        return spinner.getSelectedItem().toString().substring(spinner.getSelectedItem().toString().indexOf("(") + 1,
                spinner.getSelectedItem().toString().indexOf(")")).trim();

    }

    private String getFullNameToName(Spinner spinner) {

        // Cuts one character before "(", assuming a separating space, then trims. For example,
        // "Name (X)" gives "Name".
        return spinner.getSelectedItem().toString().substring(0, spinner.getSelectedItem().toString().indexOf("(") - 1).trim();
    }
}
