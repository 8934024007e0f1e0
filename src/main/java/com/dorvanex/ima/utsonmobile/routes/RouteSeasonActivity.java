/*
 * Lists the routes between a chosen source and destination station for a season ticket and passes
 * the chosen route on to SeasonIssue1Activity. onCreate splits each station extra of the form
 * name-code at its last '-', parses the JSON route list from an extra into two parallel lists, and
 * launches the next screen at once when exactly one route comes back. onItemClick sends the same
 * extras for the tapped route. The shared renew flag decides whether alternate stations and a
 * cluster ID are sent. A result of 1 carrying returnValue 1 from the next screen is passed back as
 * this screen's result, and the activity then finishes.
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
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.seasonbooking.SeasonIssue1Activity;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RouteSeasonActivity extends PermissionReqActivity implements AdapterView.OnItemClickListener, ActivityResultListener {
    /**
     * Routes in the order of the JSON array; it backs the list adapter, and its indexes match
     * routeClusterIDs and the tapped position.
     */
    ArrayList<RouteGS> fillts = new ArrayList<>();
    TextView src, dstn;
    /**
     * The name fields first hold the raw name-code extras and are then cut down to the name part;
     * the code fields get the text after the last '-'. When an alternate station extra is blank,
     * its name and code become a single space.
     */
    String srcname, desname, srccode, dstncode, Via, routeid, dis, clusterID, srcname1, desname1, srcname2, desname2, srccode1, descode1, srccode2, descode2;
    ArrayList<String> Threshold = new ArrayList<>();
    /**
     * Filled in step with fillts, one entry per route, so index i is route i's cluster ID; in
     * renew mode clusterID is never read, so the entries are whatever the field holds, null unless
     * assigned.
     */
    private final ArrayList<String> routeClusterIDs = new ArrayList<>();
    /**
     * Registered with request code 3 and this activity as listener, so results from
     * SeasonIssue1Activity arrive in onRegisteredActivityResult.
     */
    private ActivityResultLauncher<Intent> launcherRCThree;

    @Override
    protected void onRestart() {
        super.onRestart();
        // Repeats the permission check from onCreate whenever the activity comes back after being
        // stopped.
        doIfNotGranted(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doIfNotGranted(this);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_route__nb);

        // Initialize the launcher
        launcherRCThree = registerActivityForResult(3, this);
		src = findViewById(R.id.Src_Stn);
		dstn = findViewById(R.id.Dstn_Stn);
        Intent intent = getIntent();
        srcname = intent.getStringExtra("src_stn");
        srcname1 = intent.getStringExtra("srcAuto1");
        srcname2 = intent.getStringExtra("srcAuto2");
        desname = intent.getStringExtra("dstn_stn");
        desname1 = intent.getStringExtra("desAuto1");
        desname2 = intent.getStringExtra("desAuto2");

        Threshold.clear();
        final JSONObject object;
        try {
            // A missing route extra makes requireNonNull throw; that NullPointerException, like
            // one from a missing station extra, is caught below and finishes the activity.
            object = new JSONObject(Objects.requireNonNull(intent.getStringExtra(getString(R.string.route_text))));
            if (UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.global_seasonRenewFlag) == 1) {
                // Example: "Central-CST" has its last '-' at index 7, so the label shows "Central"
                // and the code becomes "CST". An extra with no '-' gives substring(0, -1), which
                // throws StringIndexOutOfBoundsException, and neither catch handles that.
                src.setText(srcname.substring(0, srcname.lastIndexOf('-')));
                dstn.setText(desname.substring(0, desname.lastIndexOf('-')));
                srccode = srcname.substring(srcname.lastIndexOf('-') + 1).trim();
                dstncode = desname.substring(desname.lastIndexOf('-') + 1).trim();
                srcname = srcname.substring(0, srcname.lastIndexOf('-')).trim();
                desname = desname.substring(0, desname.lastIndexOf('-')).trim();
            } else {

                // The labels join the main station with any alternates using "/". Example: srcname
                // "North-NTH", srcAuto1 "East-EST" and blank srcAuto2 give the label "North/East",
                // srccode1 "EST" and srccode2 " ".
                StringBuilder srcStation = new StringBuilder();
                StringBuilder destinationStation = new StringBuilder();
                srcStation.append(srcname.substring(0, srcname.lastIndexOf('-')).trim());
                destinationStation.append(desname.substring(0, desname.lastIndexOf('-')).trim());
                srccode = srcname.substring(srcname.lastIndexOf('-') + 1).trim();
                dstncode = desname.substring(desname.lastIndexOf('-') + 1).trim();
                srcname = srcname.substring(0, srcname.lastIndexOf('-')).trim();
                desname = desname.substring(0, desname.lastIndexOf('-')).trim();
                // A blank or whitespace-only alternate is stored as " ", so the extras sent onward
                // are never null for these keys.
                if (intent.getStringExtra("srcAuto1").trim().length() == 0) {
                    srccode1 = " ";
                    srcname1 = " ";
                } else {
                    srcStation.append("/");
                    srcStation.append(srcname1.substring(0, srcname1.lastIndexOf('-')).trim());
                    srccode1 = srcname1.substring(srcname1.lastIndexOf('-') + 1).trim();
                    srcname1 = srcname1.substring(0, srcname1.lastIndexOf('-')).trim();
                }

                if (intent.getStringExtra("srcAuto2").trim().length() == 0) {
                    srccode2 = " ";
                    srcname2 = " ";
                } else {
                    srcStation.append("/");
                    srcStation.append(srcname2.substring(0, srcname2.lastIndexOf('-')).trim());
                    srccode2 = srcname2.substring(srcname2.lastIndexOf('-') + 1).trim();
                    srcname2 = srcname2.substring(0, srcname2.lastIndexOf('-')).trim();
                }

                if (intent.getStringExtra("desAuto1").trim().length() == 0) {
                    descode1 = " ";
                    desname1 = " ";
                } else {
                    destinationStation.append("/");
                    destinationStation.append(desname1.substring(0, desname1.lastIndexOf('-')).trim());
                    descode1 = desname1.substring(desname1.lastIndexOf('-') + 1).trim();
                    desname1 = desname1.substring(0, desname1.lastIndexOf('-')).trim();
                }

                if (intent.getStringExtra("desAuto2").trim().length() == 0) {
                    descode2 = " ";
                    desname2 = " ";
                } else {
                    destinationStation.append("/");
                    destinationStation.append(desname2.substring(0, desname2.lastIndexOf('-')).trim());
                    descode2 = desname2.substring(desname2.lastIndexOf('-') + 1).trim();
                    desname2 = desname2.substring(0, desname2.lastIndexOf('-')).trim();
                }

                src.setText(srcStation.toString());
                dstn.setText(destinationStation.toString());
            }
			// optJSONArray gives null when "routes" is absent or not an array; only a toast
			// follows, and the list stays empty.
			JSONArray jsonarray = object.optJSONArray("routes");
			if (jsonarray != null) {

                for (int j = 0; j < jsonarray.length(); j++) {
                    JSONObject event = jsonarray.getJSONObject(j);
                    // Each getString or getInt throws JSONException for a missing key; the catch
                    // then shows the error dialog, but routes added before the bad one stay in
                    // fillts.
                    Via = event.getString("via");
                    dis = event.getString("distance");
                    routeid = event.getString("routeID");
                    // clusterID is read only when not renewing, and it is overwritten for each
                    // route. Each route's value is also kept beside fillts, so a tapped route
                    // sends its own cluster ID.
                    if (UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.global_seasonRenewFlag) != 1) {
                        clusterID = event.getString("clusterID");
                    }
                    fillts.add(new RouteGS(Via, dis, routeid, event.getInt("combinationFlag"), event.getInt("suburbanFlag")));
                    routeClusterIDs.add(clusterID);
                    // With exactly one route, the next screen is launched during that single
                    // iteration; fillts.get(0) is that route and clusterID is still its value. The
                    // list is built behind it as well.
                    if (jsonarray.length() == 1) {
                        Intent intent1 = new Intent(this, SeasonIssue1Activity.class);
                        if (UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.global_seasonRenewFlag) == 1) {
                            intent1.putExtra("srccode", srccode);
                            intent1.putExtra("dstncode", dstncode);
                            intent1.putExtra("srcname", srcname);
                            intent1.putExtra("desname", desname);
                        } else {
                            intent1.putExtra("srccode", srccode);
                            intent1.putExtra("dstncode", dstncode);
                            intent1.putExtra("srcname", srcname);
                            intent1.putExtra("desname", desname);
                            intent1.putExtra("srccode1", srccode1);
                            intent1.putExtra("descode1", descode1);
                            intent1.putExtra("srcname1", srcname1);
                            intent1.putExtra("desname1", desname1);
                            intent1.putExtra("srccode2", srccode2);
                            intent1.putExtra("descode2", descode2);
                            intent1.putExtra("srcname2", srcname2);
                            intent1.putExtra("desname2", desname2);
                            intent1.putExtra("clusterID", clusterID);
                        }

                        // The ticket type is passed through unchanged from the intent that opened
                        // this screen.
                        intent1.putExtra("UTSTKTTYPE", getIntent().getStringExtra("UTSTKTTYPE"));

                        intent1.putExtra("via", fillts.get(0).getVia());
                        intent1.putExtra("routeID", fillts.get(0).getRouteId());
                        intent1.putExtra("suburbanFlag", fillts.get(0).getSuburbanFlag());
                        // The whole route object goes as an extra, so RouteGS must be Serializable
                        // or Parcelable for this putExtra overload to compile.
                        intent1.putExtra("ROUTE_GS", fillts.get(0));
                        launcherRCThree.launch(intent1);
                    }
                }
            } else HelpingClass.makeToast(this, R.string.something_went_wrong_text, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            // Malformed route JSON shows an alert whose finish flag is set, rather than leaving a
            // partly built screen in use.
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(true);
        }catch (NullPointerException nullPointer){
            HelpingClass.finishActivity(this);
        }
        // The adapter is attached after the try block in every path, including the error paths, so
        // an empty or partial list can show.
        final RouteADB adapter = new RouteADB(this, R.layout.list_route, fillts);
        ListView listView = findViewById(R.id.Routes_List_Nb);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

    }

    public void setHeader(String text) {
        // Inflating a ViewStub removes it from the layout, so a second call finds no vsHeader and
        // fails; call this once.
        TextView mTitleTextView = ((ViewStub) findViewById(R.id.vsHeader)).inflate().findViewById(R.id.txtHeading);
        mTitleTextView.setTextSize(19);
        mTitleTextView.setText(text);
        mTitleTextView.setSelected(true);
    }

    public void setFooter(String text) {
        // Same single-use rule as setHeader, for the footer stub.
        TextView mTitleTextView = ((ViewStub) findViewById(R.id.vsFooter)).inflate().findViewById(R.id.txtFooter);
        mTitleTextView.setTextSize(15);
        mTitleTextView.setText(text);
        mTitleTextView.setSelected(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(RouteSeasonActivity.this, SeasonIssue1Activity.class);

        if (UtsApplication.getSharedData(getApplicationContext()).getIntVar(R.string.global_seasonRenewFlag) == 1) {
            intent.putExtra("srccode", srccode);
            intent.putExtra("dstncode", dstncode);
            intent.putExtra("srcname", srcname);
            intent.putExtra("desname", desname);
        } else {
            intent.putExtra("srccode", srccode);
            intent.putExtra("dstncode", dstncode);
            intent.putExtra("srcname", srcname);
            intent.putExtra("desname", desname);
            intent.putExtra("srccode1", srccode1);
            intent.putExtra("descode1", descode1);
            intent.putExtra("srcname1", srcname1);
            intent.putExtra("desname1", desname1);
            intent.putExtra("srccode2", srccode2);
            intent.putExtra("descode2", descode2);
            intent.putExtra("srcname2", srcname2);
            intent.putExtra("desname2", desname2);
            // Unlike the single-route path, the cluster ID comes from the tapped row and not from
            // the last value parsed.
            intent.putExtra("clusterID", routeClusterIDs.get(position));
        }
        intent.putExtra("UTSTKTTYPE", getIntent().getStringExtra("UTSTKTTYPE"));

        intent.putExtra("via", fillts.get(position).getVia());
        intent.putExtra("routeID", fillts.get(position).getRouteId());
        intent.putExtra("suburbanFlag", fillts.get(position).getSuburbanFlag());
        intent.putExtra("ROUTE_GS", fillts.get(position));
        launcherRCThree.launch(intent);
    }

    @Override
    public void onRegisteredActivityResult(int requestCode, int resultCode, Intent mIntent) {
        // Only resultCode 1 with returnValue 1 is passed back. A missing returnValue reads as 2,
        // and any other result leaves this screen open so another route can be picked.
        if (resultCode == 1 && mIntent != null) {
            if (mIntent.getIntExtra("returnValue", 2) == 1) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("returnValue", 1);
                setResult(1, returnIntent);
                finish();
            }
        }
    }

    @Override
    public void onPermissionGranted() {

    }
}
