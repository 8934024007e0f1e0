/*
 * Shows the routes from a JSON route response and, when one is tapped, hands it back as a
 * frequent-travel-route entry. onCreate parses the string extra keyed by R.string.route_text and
 * keeps only entries whose respCode is 0 and whose respMessage is "success". It appends each kept
 * route's source station, destination station and RouteGS to three lists at the same index.
 * onItemClick reads those lists at the tapped position, turns the two stations into display text
 * through the station database, and passes the resulting FTRListItem to
 * EnqAddFtrActivity.setResultBack.
 */
package com.dorvanex.ima.utsonmobile.routes;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.adapters.RouteADB;
import com.dorvanex.ima.utsonmobile.enquiry.EnqAddFtrActivity;
import com.dorvanex.ima.utsonmobile.gettersetters.RouteGS;
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.profile.frequenttravelroutes.FTRListItem;
import com.dorvanex.ima.utsonmobile.profile.frequenttravelroutes.RouteAddFtrFragment;
import com.dorvanex.uts.database.DBSQLiteAssetHelper;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RouteAddFtrActivity extends PermissionReqActivity implements AdapterView.OnItemClickListener, RouteAddFtrFragment.OnFragmentInteractionListener {
    /**
     * mSourceList, mDestinationList and mRouteGSList are parallel: index i in each belongs to the
     * same route, and the ListView position indexes all three, so they must be appended together.
     */
    private ArrayList<String> mSourceList = new ArrayList<>();

    private ArrayList<String> mDestinationList = new ArrayList<>();

    private ArrayList<RouteGS> mRouteGSList = new ArrayList<>();

    @Override
    protected void onRestart() {
        super.onRestart();
        // Repeats the check from onCreate each time the activity comes back after being stopped.
        doIfNotGranted(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doIfNotGranted(this);

        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_route__nb);
        try {
            JSONObject jsonObject = new JSONObject(Objects.requireNonNull(getIntent().getStringExtra(getString(R.string.route_text))));
            JSONArray jsonArray = jsonObject.optJSONArray("routes");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject singleRouteObj = jsonArray.getJSONObject(i);
                    int responseCode = singleRouteObj.getInt("respCode");
                    String responseMsg = singleRouteObj.getString("respMessage");
                    // The message match ignores case, so "SUCCESS" is accepted too. Both
                    // conditions must hold, so a route with respCode 0 but any other message is
                    // reported in a dialog instead of being listed.
                    if (responseCode == 0 && responseMsg.equalsIgnoreCase("success")) {
                        String via = singleRouteObj.getString("via");
                        String distance = singleRouteObj.getString("distance");
                        String routeID = singleRouteObj.getString("routeID");
                        String srcStation = singleRouteObj.getString("sourceStation");
                        String dstnStation = singleRouteObj.getString("destinationStation");
                        mSourceList.add(srcStation);
                        mDestinationList.add(dstnStation);
                        mRouteGSList.add(new RouteGS(via, distance, routeID, singleRouteObj.getInt("combinationFlag"), singleRouteObj.getInt("suburbanFlag")));
                    } else {
                        // A dialog is created for each rejected route, so three failed entries
                        // open three dialogs while the valid entries are still listed.
                        new DialogBox(this, getString(R.string.alert_title), responseMsg, 'E');
                    }
                }
            } else {
                HelpingClass.makeToast(this, R.string.something_went_wrong_text, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException | NullPointerException e) {
            // Reached for a missing extra (requireNonNull) as well as for malformed JSON; the
            // dialog is flagged to finish the activity.
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(true);
        }
        // Runs even after an error, so the list shows whatever routes were added before parsing
        // stopped.
        RouteADB adapter = new RouteADB(this, R.layout.list_route, mRouteGSList);
        ListView routeListView = findViewById(R.id.Routes_List_Nb);
        routeListView.setAdapter(adapter);
        routeListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        DBSQLiteAssetHelper stationDBHelper = UtsApplication.getStationDbInstance(this);
        String src = stationDBHelper.getStationNameAndCode(mSourceList.get(position));
        String dstn = stationDBHelper.getStationNameAndCode(mDestinationList.get(position));

        // The position selects the same route in all three lists: the station text comes from the
        // first two, and the via and route id come from the RouteGS.
        FTRListItem item = new FTRListItem(src, dstn, mRouteGSList.get(position).getVia(), mRouteGSList.get(position).getRouteId());
        EnqAddFtrActivity.setResultBack(item, this);
    }

    @Override
    public void onPermissionGranted() {
    }

    @Override
    public void onRouteClick(FTRListItem ftrListItem) {
    }
}
