/*
 * Lists the routes between two stations from a JSON route response and acts on the chosen one: it
 * can return the route's via to its caller, open season ticket issue, or open journey booking.
 * onCreate fills fillts from the "routes" array. It also stores the response time and advance
 * distance in the shared Util.AdvanceBooking singleton, which the booking check later reads. When
 * the array holds exactly one route, the choice is made at once without waiting for a tap, and the
 * activity finishes. startBooking adds the station codes, names and route details to the chosen
 * intent and launches it through the launcher registered in onCreate. onRegisteredActivityResult
 * passes a completion result from that screen back to this activity's caller.
 */
package com.dorvanex.ima.utsonmobile.routes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.adapters.RouteADB;
import com.dorvanex.ima.utsonmobile.gettersetters.RouteGS;
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener;
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.Util;
import com.dorvanex.ima.utsonmobile.journeybooking.BookJrnySinglePageActivity;
import com.dorvanex.ima.utsonmobile.seasonbooking.SeasonIssue1Activity;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RouteJrnyActivity extends PermissionReqActivity implements AdapterView.OnItemClickListener, ActivityResultListener {
    /**
     * Used in two ways: as a boolean input extra that asks for via selection, and as the String
     * result extra that carries the chosen via back.
     */
    public static final String CALLEDFORVIAEXTRA = "CALLED_FOR_VIA";

    /**
     * Routes in the order they appear in the response; both the ListView position and
     * startBooking's position argument index into this list.
     */
    ArrayList<RouteGS> fillts = new ArrayList<>();

    TextView dstn;

    TextView src;

    /**
     * Every season or journey launch goes through this launcher, so onRegisteredActivityResult
     * receives their results.
     */
    private ActivityResultLauncher<Intent> launcherRCThree;

    ArrayList<String> Threshold = new ArrayList<>();
    String gps_message;
    String srccode;
    String dstncode;

    @Override
    protected void onRestart() {
        super.onRestart();
        doIfNotGranted(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doIfNotGranted(this);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_route__nb);
        // Registered before the route parsing below, because the single-route path can call
        // startBooking from within this method.
        launcherRCThree = registerActivityForResult(3, this);

        src = findViewById(R.id.Src_Stn);
        dstn = findViewById(R.id.Dstn_Stn);

        // These extras are display names shown on screen; the station codes sent onward come from
        // the JSON below.
        src.setText(getIntent().getStringExtra("src_stn"));
        dstn.setText(getIntent().getStringExtra("dstn_stn"));
        Threshold.clear();
        try {
            JSONObject jsonObject = new JSONObject(Objects.requireNonNull(getIntent().getStringExtra(getString(R.string.route_text))));
            // These values live in a shared singleton, so they also feed the advance-distance
            // check in onItemClick and any other reader of Util.AdvanceBooking.
            Util.AdvanceBooking.getInstance().setCurrentDateTime(jsonObject.getString("currentTime"));
            Util.AdvanceBooking.getInstance().setAdvanceDistance(jsonObject.getString("advTktDistance"), this);
            // Trimmed so that surrounding whitespace in the response does not reach the next
            // screen's src_stn and dstn_stn extras.
            srccode = jsonObject.getString("sourceStation").trim();
            dstncode = jsonObject.getString("destinationStation").trim();
            JSONArray jsonArray = jsonObject.optJSONArray("routes");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject singleRouteObj = jsonArray.getJSONObject(i);
                    String via = singleRouteObj.getString("via");
                    String distance = singleRouteObj.getString("distance");
                    String routeID = singleRouteObj.getString("routeID");
                    Threshold.add(singleRouteObj.getString("gpsDistanceThreshold"));
                    if (!singleRouteObj.getString("gpsDistanceThreshold").equals("0")) {
                        gps_message = singleRouteObj.getString("gpsMessage");
                    }
                    fillts.add(new RouteGS(via, distance, routeID, singleRouteObj.getInt("combinationFlag"), singleRouteObj.getInt("suburbanFlag")));

                    // Only one route available: proceed directly without showing the list
                    if (jsonArray.length() == 1) {
                        // This branch runs inside the loop when i is 0, after the single route was
                        // added, so fillts.get(0) is that route. An STFlag of 1 goes to season
                        // issue without any advance-distance check.
                        if (getIntent().getIntExtra("STFlag", 0) == 1) {
                            Intent intent = new Intent(this, SeasonIssue1Activity.class);
                            intent.putExtra("suburbanFlag", fillts.get(0).getSuburbanFlag());
                            startBooking(intent, 0);
                        } else {
                            // In via-selection mode, the single route's via is returned at once
                            // with RESULT_OK and onCreate stops here, skipping the list setup.
                            if (getIntent().getBooleanExtra(CALLEDFORVIAEXTRA, false)) {
                                Intent intent8 = new Intent();
                                intent8.putExtra(CALLEDFORVIAEXTRA, via);
                                setResult(RESULT_OK, intent8);
                                finish();
                                return;
                            }
                            Intent intent = new Intent(this, BookJrnySinglePageActivity.class);
                            intent.putExtra("suburbanFlag", fillts.get(0).getSuburbanFlag());
                            // When advance booking is opted for, the route distance must reach the
                            // advance distance. For example, with an advance distance of 250, a
                            // route of 300 launches booking while a route of 180 only shows the
                            // alert. A non-numeric advance distance falls back to 200.
                            if (Util.AdvanceBooking.getInstance().isOptedForAdvance()) {
                                int advanceDistance;
                                try {
                                    advanceDistance = Integer.parseInt(Util.AdvanceBooking.getInstance().getAdvanceDistance());
                                } catch (NumberFormatException e) {
                                    advanceDistance = 200;
                                }
                                if (Integer.parseInt(fillts.get(0).getDistance()) >= advanceDistance) {
                                    startBooking(intent, 0);
                                } else {
                                    HelpingClass.makeToast(this, getString(R.string.advance_booking_alert, advanceDistance), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                startBooking(intent, 0);
                            }
                        }
                        // Reached on every non-via single-route path, including when the advance
                        // check only showed a toast, so the activity closes in either case.
                        finish();
                    }
                }
            } else {
                HelpingClass.makeToast(this, R.string.something_went_wrong_text, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Flags the dialog to finish the activity; the adapter below is still attached,
            // holding whatever routes were parsed before the error.
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(true);
        }
        RouteADB adapter = new RouteADB(this, R.layout.list_route, fillts);
        ListView list = findViewById(R.id.Routes_List_Nb);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
    }

    private void startBooking(Intent intent, int position) {
        // Codes go out under src_stn and dstn_stn, while the names this activity received under
        // those same keys are re-sent as srcname and dstnname. The same keys therefore carry codes
        // on the outgoing intent but names on the incoming one.
        intent.putExtra("src_stn", srccode);
        intent.putExtra("dstn_stn", dstncode);
        intent.putExtra("srcname", getIntent().getStringExtra("src_stn"));
        intent.putExtra("dstnname", getIntent().getStringExtra("dstn_stn"));
        intent.putExtra("via", fillts.get(position).getVia());

        intent.putExtra("distance", fillts.get(position).getDistance());
        intent.putExtra("RouteId", fillts.get(position).getRouteId());
        intent.putExtra("UTSTKTTYPE", getIntent().getStringExtra("UTSTKTTYPE"));
        // The whole RouteGS is sent alongside its separate via, distance and RouteId extras, so
        // the receiver can read either form.
        intent.putExtra("ROUTE_GS", fillts.get(position));

        launcherRCThree.launch(intent);
    }


    public void setHeader(String header) {
        // A ViewStub can be inflated only once. After the first call it is replaced by its layout
        // and findViewById for vsHeader finds nothing, so setHeader must be called at most once
        // per activity; the same holds for setFooter.
        ViewStub vs = findViewById(R.id.vsHeader);
        TextView txtHeading = vs.inflate().findViewById(R.id.txtHeading);
        txtHeading.setTextSize(19);
        txtHeading.setText(header);
        txtHeading.setSelected(true);
    }

    public void setFooter(String footer) {
        ViewStub vs = findViewById(R.id.vsFooter);
        TextView txtFooter = vs.inflate().findViewById(R.id.txtFooter);
        txtFooter.setTextSize(15);
        txtFooter.setText(footer);
        txtFooter.setSelected(true);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Mirrors the single-route path in onCreate for the tapped position: season issue when
        // STFlag is 1, via return when CALLEDFORVIAEXTRA is true, otherwise journey booking
        // subject to the advance-distance rule.
        if (getIntent().getIntExtra("STFlag", 0) == 1) {
            Intent intent = new Intent(this, SeasonIssue1Activity.class);
            intent.putExtra("suburbanFlag", fillts.get(position).getSuburbanFlag());
            startBooking(intent, position);
        } else {
            if (getIntent().getBooleanExtra(CALLEDFORVIAEXTRA, false)) {
                Intent intent8 = new Intent();
                intent8.putExtra(CALLEDFORVIAEXTRA, fillts.get(position).getVia());
                setResult(RESULT_OK, intent8);
                finish();
                return;
            }
            Intent intent = new Intent(this, BookJrnySinglePageActivity.class);
            intent.putExtra("suburbanFlag", fillts.get(position).getSuburbanFlag());
            if (Util.AdvanceBooking.getInstance().isOptedForAdvance()) {
                int advanceDistance;
                try {
                    advanceDistance = Integer.parseInt(Util.AdvanceBooking.getInstance().getAdvanceDistance());
                } catch (NumberFormatException e) {
                    advanceDistance = 200;
                }
                if (Integer.parseInt(fillts.get(position).getDistance()) >= advanceDistance) {
                    startBooking(intent, position);
                } else {
                    HelpingClass.makeToast(this, getString(R.string.advance_booking_alert, advanceDistance), Toast.LENGTH_LONG).show();
                }
            } else {
                startBooking(intent, position);
            }
        }
        // Runs after a season or journey launch and after the advance-distance toast alike.
        finish();
    }

    @Override
    public void onRegisteredActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only when the launched screen ends with result code 1 and its returnValue extra is
        // 1. returnValue defaults to 2, so a missing extra does not count. The same result is then
        // set for this activity's caller, so a chain of screens can close together.
        if (resultCode == 1) {
            if (data != null && data.getIntExtra("returnValue", 2) == 1) {
                Intent intent = new Intent();
                intent.putExtra("returnValue", 1);
                setResult(1, intent);
                finish();
            }
        }
    }

    /**
     * Creates an intent with CALLEDFORVIAEXTRA set to {@code isCalledForVia} for {@link RouteJrnyActivity}.
     *
     * @param intent         Intent passed by the caller activity.
     * @param isCalledForVia true if activity is being called for fetching via stations.
     * @return Updated version of {@code intent}.
     */
    public static Intent newIntent(Intent intent, boolean isCalledForVia) {
        intent.putExtra(CALLEDFORVIAEXTRA, isCalledForVia);
        return intent;
    }

    @Override
    public void onPermissionGranted() {
    }
}
