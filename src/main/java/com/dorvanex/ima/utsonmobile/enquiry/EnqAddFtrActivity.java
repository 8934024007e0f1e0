/*
 * Lets the user pick a source and a destination station from autocomplete lists filled from the
 * cached journey station lists, then asks the server for routes between them and shows the reply
 * in a route fragment. Picking a route in that fragment sends an add-route request, and the saved
 * route goes back to the calling activity. Both requests end in one callback, told apart by the
 * tag "1" (route enquiry) or "2" (add route). mFTRListItem is set by onRouteClick before request 2
 * and read again when its reply arrives, so a route must be picked before that reply is handled.
 */
package com.dorvanex.ima.utsonmobile.enquiry;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import valretro.in.org.cris.com.valretro.Utils;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.helpingclasses.AppExecutors;
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox;
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.Util;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.profile.frequenttravelroutes.FTRListItem;
import com.dorvanex.ima.utsonmobile.profile.frequenttravelroutes.ProfileFrequentTravelRoutesFragment;
import com.dorvanex.ima.utsonmobile.profile.frequenttravelroutes.RouteAddFtrFragment;
import com.dorvanex.uts.database.DBSQLiteOpenHelper;
import com.dorvanex.uts.generalclasses.InterFaceClass;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Receives web service replies through getResponseFromService and route picks from
 * RouteAddFtrFragment through onRouteClick.
 */
public class EnqAddFtrActivity extends PermissionReqActivity implements InterFaceClass.webServiceCallBack, RouteAddFtrFragment.OnFragmentInteractionListener {

    private DBSQLiteOpenHelper mDB;
    private static final int RC_CALL_ROUTE = 101;
    private AutoCompleteTextView mAutoCompleteTextViewSource;
    private AutoCompleteTextView mAutoCompleteTextViewDestination;
    private Button mButtonSearchRoute;
    private ArrayAdapter<String> mDestinationAdapter;
    /**
     * Both lists start empty so they are never null; onCreate replaces them with the cached source
     * and destination lists that back the two adapters.
     */
    private ArrayList<String> mDestinationStationList = new ArrayList<>();
    private ArrayList<String> mSourceStationList = new ArrayList<>();
    private ArrayAdapter<String> mSourceAdapter;

    /**
     * Runs the same permission check as onCreate each time the activity comes back from the
     * stopped state.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        doIfNotGranted(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doIfNotGranted(EnqAddFtrActivity.this);
        // Android needs window features requested before setContentView adds content, so this call
        // must stay above the next line.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_enquiry_addftr);
        HelpingClass.setupActionBar(R.string.add_route_title_text, EnqAddFtrActivity.this);
        mAutoCompleteTextViewSource = findViewById(R.id.ac_source);
        mAutoCompleteTextViewDestination = findViewById(R.id.ac_destination);
        mButtonSearchRoute = findViewById(R.id.btn_search_route);
       // Focus listeners open the suggestions as soon as a field gains focus; the click listeners
       // below cover a tap on a field that already has focus, where no focus change fires.
       mAutoCompleteTextViewSource.setOnFocusChangeListener(new View.OnFocusChangeListener() {
           @Override
           public void onFocusChange(View v, boolean hasFocus) {
               if (hasFocus) {
                   HelpingClass.showDropDown(mAutoCompleteTextViewSource,EnqAddFtrActivity.this);
               }      }  });
       mAutoCompleteTextViewDestination.setOnFocusChangeListener(new View.OnFocusChangeListener() {
           @Override
           public void onFocusChange(View v, boolean hasFocus) {
               if (hasFocus) {
                   HelpingClass.showDropDown(mAutoCompleteTextViewDestination,EnqAddFtrActivity.this);
               }       }  });
       mAutoCompleteTextViewDestination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    HelpingClass.showDropDown(mAutoCompleteTextViewDestination, EnqAddFtrActivity.this);

            }
        });

        mAutoCompleteTextViewSource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HelpingClass.showDropDown(mAutoCompleteTextViewSource,EnqAddFtrActivity.this);
            }
        });

        // Clearing a field leaves empty text, which the search button's first check then rejects.
        findViewById(R.id.btn_clear_source).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAutoCompleteTextViewSource.setText("");
            }
        });
        findViewById(R.id.btn_clear_destination).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               mAutoCompleteTextViewDestination.setText("");
            }
        });
        // Any failure while loading the station lists or wiring the adapters shows a generic error
        // dialog with its finish flag set, instead of leaving fields that have no suggestions.
        try {

            mDB = UtsApplication.getTicketDbInstance(EnqAddFtrActivity.this);
            mSourceStationList = Util.DbCache.getInstance().getAllJourneySource(EnqAddFtrActivity.this);
            mDestinationStationList = Util.DbCache.getInstance().getAllJourneyDestination(EnqAddFtrActivity.this);
            mDestinationAdapter = new ArrayAdapter<>(EnqAddFtrActivity.this, R.layout.simple_spinner_dropdown_item, mDestinationStationList);
            mSourceAdapter = new ArrayAdapter<String>(EnqAddFtrActivity.this, R.layout.simple_spinner_dropdown_item, mSourceStationList);

            mAutoCompleteTextViewSource.setAdapter(mSourceAdapter);
            mAutoCompleteTextViewDestination.setAdapter(mDestinationAdapter);
            // With a threshold of 0, AutoCompleteTextView still filters from the first typed
            // character, so the full list only appears through showDropDown.
            mAutoCompleteTextViewSource.setThreshold(0);
            mAutoCompleteTextViewDestination.setThreshold(0);
        } catch (Exception e) {

            new DialogBox(EnqAddFtrActivity.this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').
                    setmFinishFlag(true);
        }


        mButtonSearchRoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in this order: both fields filled, both texts contain '-', and the
                // two texts differ. Each failure shows its own dialog without the finish flag, so
                // the user can correct the input.
                if (!mAutoCompleteTextViewSource.getText().toString().isEmpty() && !mAutoCompleteTextViewDestination.getText().toString().isEmpty()) {
                    if (mAutoCompleteTextViewSource.getText().toString().contains("-") && mAutoCompleteTextViewDestination.getText().toString().contains("-")) {
                        // Compares the full entry text, including the part after '-', of the two
                        // fields.
                        if (!mAutoCompleteTextViewSource.getText().toString().equals(mAutoCompleteTextViewDestination.getText().toString())) {

                            if (GlobalClass.isConnected(EnqAddFtrActivity.this)) {
                                HelpingClass.hideKeyboard(EnqAddFtrActivity.this);

                                // Station codes are the text after the last '-' of each selected entry
                                UtsApplication.getSharedData(EnqAddFtrActivity.this).saveVariable(R.string.station_zone,UtsApplication.getStationDbInstance(EnqAddFtrActivity.this).getZone(mAutoCompleteTextViewSource.getText().toString().substring(mAutoCompleteTextViewSource.getText().toString().lastIndexOf('-') + 1), null));
                                // The plain request is
                                // mobile#IMEI#appCode#sessionID#source#0#destination#zone#J. Each
                                // code is taken after the last '-' and trimmed, so "NORTH JN - NJ"
                                // gives "NJ". The string goes through Encryption.urlEncrypt with
                                // the stored key.
                                String message = Encryption.urlEncrypt(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number) + "#" + UtsApplication.getSharedData(EnqAddFtrActivity.this).getIMEI(0) + "#" + UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode) + "#" + UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID) + "#" + mAutoCompleteTextViewSource.getText().toString().substring(mAutoCompleteTextViewSource.getText().toString().lastIndexOf('-') + 1,mAutoCompleteTextViewSource.length()).trim() +
                                        "#0#" +  mAutoCompleteTextViewDestination.getText().toString().substring(mAutoCompleteTextViewDestination.getText().toString().lastIndexOf('-') + 1,mAutoCompleteTextViewDestination.length()).trim()+ "#"+  UtsApplication.getSharedData(EnqAddFtrActivity.this).getStringVar(R.string.station_zone,UtsApplication.getSharedData(EnqAddFtrActivity.this).getStringVar(R.string.defZone)) + "#J",
                                        UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));

                                // Tag "1" sends the reply to the route-list branch of
                                // getResponseFromService.
                                HelpingClass.HttpAsyncTask httpAsyncTask = new HelpingClass.HttpAsyncTask(EnqAddFtrActivity.this, 3, getString(R.string.show_progress_bar), "1");
                                // The base URL and the endpoint path are both looked up by
                                // appType, and the encrypted message is appended directly after
                                // them.
                                String url= new Utils().getValueFromKey("URL",getString(R.string.appType))+ new Utils().getValueFromKey("enq_uts_route",getString(R.string.appType))+message ;

                                httpAsyncTask.execute(url);

                            } else {

                                new DialogBox(EnqAddFtrActivity.this, getString(R.string.alert_title), getString(R.string.internet_connection_alert), 'E').setmFinishFlag(false);
                            }
                        } else {

                            new DialogBox(EnqAddFtrActivity.this, getString(R.string.alert_title), getString(R.string.src_nd_dest_cant_same_alert), 'E');
                        }
                    } else {

                        new DialogBox(EnqAddFtrActivity.this, getString(R.string.alert_title), getString(R.string.slct_stn_frm_list_alert), 'E');
                    }
                } else {

                    new DialogBox(EnqAddFtrActivity.this, getString(R.string.alert_title), getString(R.string.src_dest_cnt_empty), 'E');
                }
            }
        });
    }

    @Override
    public void getResponseFromService(String out, int respo, String tag) {
        // The tag chosen when the request was made selects the branch; the two if blocks are
        // independent, and each compares against one tag value.
        int requestId = Integer.parseInt(tag);
        int code = -1;
        String message = "";
        JSONObject responseJson = null;
        try {
            if (requestId == 1) {

                responseJson = new JSONObject(out);
                code = responseJson.getInt("respCode");
                message = responseJson.getString("respMessage");

                // Success needs respCode 0 and respMessage "success" in any letter case. Any other
                // reply shows the server's message and sets the finish flag.
                if (code == 0 && message.equalsIgnoreCase("success")) {
                    // The raw reply JSON is passed to the fragment, which is added into the
                    // container. Its route picks come back through onRouteClick.
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.fragment_container, RouteAddFtrFragment.getInstance(out)).commit();
                } else {

                    new DialogBox(EnqAddFtrActivity.this, getString(R.string.alert_title), message, 'E').
                            setmFinishFlag(true);

                }

            }
            if (requestId == 2) {
                responseJson = new JSONObject(out);
                message = responseJson.getString("respMessage");
                code = responseJson.getInt("respCode");
                // Same success rule as request 1. Here success means the route was stored on the
                // server.
                if (code == 0 && message.equalsIgnoreCase("success")) {

                    // The route as the server keeps it, with the journey preferences quick booking shows.
                    String routeId = mFTRListItem.getRouteId();
                    mFTRListItem = ProfileFrequentTravelRoutesFragment.getFTRListFromJson(responseJson);
                    mFTRListItem.setRouteId(routeId);
                    // The quick-booking save runs on the disk executor, off the main thread. The
                    // toast and the result below do not wait for it.
                    AppExecutors.getInstance().getDiskIO().execute(() -> {
                        ArrayList<FTRListItem> list = new ArrayList<>();
                        list.add(mFTRListItem);
                        UtsApplication.getStationDbInstance(EnqAddFtrActivity.this).saveQuickBookingRoutes(list);
                    });
                    HelpingClass.makeToast(this, R.string.route_added_scfly, Toast.LENGTH_LONG).show();
                    // Returns the route through the fragment's setResultBack and finishes, not
                    // through this class's own setResultBack with its different extra key.
                    ProfileFrequentTravelRoutesFragment.setResultBack(mFTRListItem, EnqAddFtrActivity.this);


                }  else {

                    new DialogBox(EnqAddFtrActivity.this, getString(R.string.alert_title), message, 'E').
                            setmFinishFlag(true);
                }
            }

        } catch (Exception e) {

            new DialogBox(EnqAddFtrActivity.this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').
                    setmFinishFlag(true);
        }
    }

    @Override
    public void onPermissionGranted() {

    }

    /**
     * Sends mobile#IMEI#appCode#sessionID#routeId#sourceCode#destinationCode#via, encrypted with
     * the stored key. The codes are looked up from the item's station names, and the tag "2" marks
     * the reply. When offline, it only shows a dialog and no request is made.
     */
    private void callAddRoute(FTRListItem ftrListItem) {
        if (GlobalClass.isConnected(getApplicationContext())) {

            String requestEncryptData = Encryption.urlEncrypt(UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_mobile_number) + "#" + UtsApplication.getSharedData(getApplicationContext()).getIMEI(0) + "#" + UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_appCode) + "#" + UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.sessionID) + "#" + ftrListItem.getRouteId() + "#" + UtsApplication.getStationDbInstance(EnqAddFtrActivity.this).getStationCodeFromName(ftrListItem.getSource()) + "#" + UtsApplication.getStationDbInstance(EnqAddFtrActivity.this).getStationCodeFromName(ftrListItem.getDestination()) + "#" + ftrListItem.getVia(), UtsApplication.getSharedData(getApplicationContext()).getStringVar(R.string.global_e_key));
            HelpingClass.HttpAsyncTask httpAsyncTask = new HelpingClass.HttpAsyncTask(this, 3, getString(R.string.show_progress_bar), "2");
            String url= new Utils().getValueFromKey("URLprofile",getString(R.string.appType))+ new Utils().getValueFromKey("pfl_add_route",getString(R.string.appType))+requestEncryptData ;

            httpAsyncTask.execute( url);
        } else {
            new DialogBox(EnqAddFtrActivity.this, getString(R.string.alert_title), getString(R.string.internet_connection_alert), 'C');
        }
    }


        /**
         * Intent extra key under which setResultBack puts the chosen route.
         */
        private static final String EXTRA_RESULT_SELECTED_ROUTE = "extra_result_selected_routeEnqAddFtrActivity";
        private FTRListItem mFTRListItem;

        /**
         * Puts the route in a new Intent, sets RESULT_OK on the given activity and finishes it, so
         * callers must call it last.
         */
        public static void setResultBack(FTRListItem ftrListItem, AppCompatActivity appCompatActivity) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_RESULT_SELECTED_ROUTE, ftrListItem);
            appCompatActivity.setResult(Activity.RESULT_OK, intent);
            appCompatActivity.finish();

        }

        @Override
        public void onRouteClick(FTRListItem listItem) {
            // Stored before the request because the success branch for tag "2" reads this item's
            // route id.
            this.mFTRListItem = listItem;
            this.callAddRoute(listItem);
        }

    }
