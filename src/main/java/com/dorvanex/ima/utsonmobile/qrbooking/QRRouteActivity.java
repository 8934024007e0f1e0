/*
 * Parses the route reply from the launch intent into fillts and shows it as a list. It then ends
 * through returnRoute, which sends the chosen route back with setResult and finishes. The
 * displayed station names come from the src_stn and dstn_stn extras, and the station codes come
 * from the JSON. The permission check runs in onCreate and again in onRestart.
 */
package com.dorvanex.ima.utsonmobile.qrbooking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.adapters.RouteADB;
import com.dorvanex.ima.utsonmobile.databinding.ActivityRouteBinding;
import com.dorvanex.ima.utsonmobile.gettersetters.RouteGS;
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the routes of a QR journey (the route reply passed in by the QR journey screen) and hands
 * the chosen one back with result code 2: station codes, via, distance, route id, suburban flag
 * and the route itself. With exactly one route it returns that route without waiting for a tap.
 */
public class QRRouteActivity extends PermissionReqActivity implements AdapterView.OnItemClickListener {

    /**
     * Custom result code set by returnRoute; it is not one of the Activity.RESULT_ constants.
     */
    private static final int RESULT_ROUTE_SELECTED = 2;

    /**
     * Routes in reply order; the list position and the returnRoute argument both index into it.
     */
    private final ArrayList<RouteGS> fillts = new ArrayList<>();
    /**
     * The codes are trimmed from the JSON and stay null if parsing fails before them.
     */
    private String srccode;
    private String dstncode;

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
        ActivityRouteBinding binding = ActivityRouteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        HelpingClass.setHeader(getString(R.string.header_text), this);

        binding.SrcStn.setText(getIntent().getStringExtra("src_stn"));
        binding.DstnStn.setText(getIntent().getStringExtra("dstn_stn"));
        try {
            // The extra's name is the route_text string resource. requireNonNull makes a missing
            // extra throw NullPointerException, which is caught below with the JSON errors.
            JSONObject jsonObject = new JSONObject(Objects.requireNonNull(getIntent().getStringExtra(getString(R.string.route_text))));
            srccode = jsonObject.getString("sourceStation").trim();
            dstncode = jsonObject.getString("destinationStation").trim();
            JSONArray jsonArray = jsonObject.optJSONArray("routes");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject singleRouteObj = jsonArray.getJSONObject(i);
                    fillts.add(new RouteGS(singleRouteObj.getString("via"), singleRouteObj.getString("distance"),
                            singleRouteObj.getString("routeID"), singleRouteObj.getInt("combinationFlag"),
                            singleRouteObj.getInt("suburbanFlag")));
                }
                // With exactly one route the activity returns it and finishes at once; the return
                // skips the list setup. With zero routes an empty list is shown.
                if (fillts.size() == 1) {
                    returnRoute(0);
                    return;
                }
            } else {
                // A reply without "routes" shows a toast and then an empty list.
                HelpingClass.makeToast(this, R.string.something_went_wrong_text, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException | NullPointerException e) {
            // The dialog has its finish flag set; routes parsed before the failure still reach the
            // adapter below.
            new DialogBox(this, getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(true);
        }
        binding.RoutesList.setAdapter(new RouteADB(this, R.layout.list_route, fillts));
        binding.RoutesList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        returnRoute(position);
    }

    /**
     * The QR journey screen reads these extras in place of its own launch intent, so they carry the
     * same names the normal route screen gives the booking screen.
     */
    private void returnRoute(int position) {
        // Assumes position matches fillts, which holds because the adapter is built on that same
        // list.
        RouteGS route = fillts.get(position);
        Intent data = new Intent();
        // The launch intent carried display names under src_stn and dstn_stn. The result reuses
        // those keys for the codes and moves the names to srcname and dstnname.
        data.putExtra("src_stn", srccode);
        data.putExtra("dstn_stn", dstncode);
        data.putExtra("srcname", getIntent().getStringExtra("src_stn"));
        data.putExtra("dstnname", getIntent().getStringExtra("dstn_stn"));
        data.putExtra("via", route.getVia());
        data.putExtra("distance", route.getDistance());
        data.putExtra("RouteId", route.getRouteId());
        data.putExtra("suburbanFlag", route.getSuburbanFlag());
        // The ticket type is passed through from the launch intent unchanged, and is null if it
        // was absent.
        data.putExtra("UTSTKTTYPE", getIntent().getStringExtra("UTSTKTTYPE"));
        data.putExtra("ROUTE_GS", route);
        setResult(RESULT_ROUTE_SELECTED, data);
        finish();
    }

    /**
     * Nothing is pending on a permission grant, so the callback does nothing.
     */
    @Override
    public void onPermissionGranted() {
    }
}
