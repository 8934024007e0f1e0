/*
 * Lists the saved quick-booking routes from the local station database, adds a route through a
 * separate activity, and deletes a route first on the server and then locally. The list is
 * observed from a database LiveData tied to the view's lifecycle and loaded again after a
 * successful add or delete. A delete passes through a confirm dialog, a connectivity check, an
 * encrypted request via HelpingClass.HttpAsyncTask, and then parsing of the JSON reply in the
 * callback. The two static helpers serve screens that build routes from ticket JSON or hand an
 * added route back.
 */
package com.dorvanex.ima.utsonmobile.profile.frequenttravelroutes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import valretro.in.org.cris.com.valretro.Utils;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.databinding.FragmentProfileFrequentTravelRoutesBinding;
import com.dorvanex.ima.utsonmobile.enquiry.EnqAddFtrActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog;
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox;
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.SharedData;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Profile section listing the frequent travel routes kept for quick booking. The add button opens
 * EnqAddFtrActivity (which saves the new route); the delete icon of a route removes it on the
 * server (pfl_del_route) and then from the local list.
 */
public class ProfileFrequentTravelRoutesFragment extends Fragment implements FTRAdapter.OnItemClickListener {

    /**
     * Null between onDestroyView and the next onCreateView, so code that may run after the view is
     * gone must not use it.
     */
    private FragmentProfileFrequentTravelRoutesBinding mBinding;
    private FTRAdapter mAdapter;

    /**
     * Registered as a field initializer, so it exists before the fragment is created, as the
     * Activity Result API requires. Any result other than RESULT_OK, such as a back press, leaves
     * the list as it is.
     */
    private final ActivityResultLauncher<Intent> mAddRouteLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    loadRoutes();
                }
            });

    public ProfileFrequentTravelRoutesFragment() {
        // Required empty public constructor
    }

    /**
     * Builds a frequent travel route from a booked journey ticket's JSON (station codes, via,
     * passengers, class, ticket and train type). The caller sets the route id.
     */
    public static FTRListItem getFTRListFromJson(JSONObject json) throws JSONException {
        // getString throws JSONException when a key is missing, so an incomplete ticket fails here
        // rather than yielding a partial route. Only the three station fields are trimmed.
        return new FTRListItem(json.getString("source").trim(), json.getString("destination").trim(),
                json.getString("via").trim(), null, json.getString("adult"), json.getString("child"),
                json.getString("classCode"), json.getString("tktType"), json.getString("trainType"));
    }

    /**
     * Returns the added route to the screen that opened the route search and closes it.
     */
    public static void setResultBack(FTRListItem ftrListItem, AppCompatActivity appCompatActivity) {
        // Delegates to the add-route activity, so both paths return a route the same way.
        EnqAddFtrActivity.setResultBack(ftrListItem, appCompatActivity);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentProfileFrequentTravelRoutesBinding.inflate(inflater, container, false);
        // The adapter exists before loadRoutes runs, so the first database callback always has a
        // target.
        mAdapter = new FTRAdapter(this, R.layout.list_item_ftr);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.fabAddRoute.setOnClickListener(v ->
                mAddRouteLauncher.launch(new Intent(requireActivity(), EnqAddFtrActivity.class)));
        // Each new view starts its own observation, so the routes appear again when the fragment
        // comes back from the back stack.
        loadRoutes();
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

    /**
     * The observer is bound to the view's lifecycle, so it stops when the view is destroyed and
     * never reaches a null binding. A null result is shown as an empty list, and a non-null result
     * is copied before it is handed to the adapter.
     */
    private void loadRoutes() {
        UtsApplication.getStationDbInstance(requireContext()).getQuickBookingRoutes(true, true)
                .observe(getViewLifecycleOwner(), routes -> {
                    mAdapter.setArrayList(routes == null ? new ArrayList<>() : new ArrayList<>(routes));
                });
    }

    /**
     * The delete icon of a route was tapped.
     */
    @Override
    public void onItemClick(FTRListItem ftrListItem, int position) {
        // Nothing is removed until the user taps yes. The no button only closes the dialog.
        new CustomAlertDialog().createDialog(requireActivity(), R.drawable.ok_uts, getString(R.string.alert_title),
                getString(R.string.delete_route_confirm), getString(R.string.no_text), null, getString(R.string.yes_text),
                new CustomAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(View v, Dialog dialog) {
                        dialog.cancel();
                    }
                }, null, new CustomAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(View v, Dialog dialog) {
                        dialog.cancel();
                        deleteRoute(ftrListItem);
                    }
                }, false, false);
    }

    private void deleteRoute(FTRListItem ftrListItem) {
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        // With no network the request is not sent, and the route stays on the server and in the
        // local list.
        if (!GlobalClass.isConnected(activity)) {
            new DialogBox(activity, getString(R.string.alert_title), getString(R.string.internet_connection_alert), 'C');
            return;
        }
        // The route holds station names, so source and destination are turned back into codes
        // through the station database before sending. Via is sent as stored.
        SharedData sharedData = UtsApplication.getSharedData(activity.getApplicationContext());
        // mobile#IMEI#appCode#sessionID#routeID#source#destination#via, as for pfl_add_route
        String requestEncryptData = Encryption.urlEncrypt(sharedData.getStringVar(R.string.global_mobile_number) + "#"
                + sharedData.getIMEI(0) + "#" + sharedData.getStringVar(R.string.global_appCode) + "#"
                + sharedData.getIntVar(R.string.sessionID) + "#" + ftrListItem.getRouteId() + "#"
                + UtsApplication.getStationDbInstance(activity).getStationCodeFromName(ftrListItem.getSource()) + "#"
                + UtsApplication.getStationDbInstance(activity).getStationCodeFromName(ftrListItem.getDestination()) + "#"
                + ftrListItem.getVia(), sharedData.getStringVar(R.string.global_e_key));
        // The callback receives the raw reply, or null. Because it runs later, it gets the
        // activity captured now instead of calling requireActivity() at that point.
        HelpingClass.HttpAsyncTask httpAsyncTask = new HelpingClass.HttpAsyncTask(activity, 3,
                getString(R.string.show_progress_bar), "1", (result, wsFlag, tag) -> onRouteDeleted(result, ftrListItem, activity));
        httpAsyncTask.execute(new Utils().getValueFromKey("URLprofile", getString(R.string.appType))
                + new Utils().getValueFromKey("pfl_del_route", getString(R.string.appType)) + requestEncryptData);
    }

    /**
     * The reply may come after the user has left this section, so the activity that sent the
     * request is used, and the list is loaded again only while the view stands.
     */
    private void onRouteDeleted(String result, FTRListItem ftrListItem, AppCompatActivity activity) {
        // The progress bar shown for the request is dismissed first, on every path.
        HelpingClass.dismissProgressBar(activity);
        if (result == null) {
            new DialogBox(activity, activity.getString(R.string.alert_title), activity.getString(R.string.err_in_conn_pls_try_later_text), 'E').setmFinishFlag(false);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            String respMessage = jsonObject.getString("respMessage");
            // Success needs respCode 0 and a respMessage equal to "success", ignoring case.
            // Otherwise respMessage is shown as the error. A missing key throws JSONException and
            // leads to the general message.
            if (jsonObject.getInt("respCode") == 0 && respMessage.equalsIgnoreCase("success")) {
                // The local row is deleted only after the server confirms, so a failed request
                // leaves the route in both places.
                UtsApplication.getStationDbInstance(activity).deleteQuickBookingRoute(ftrListItem.getRouteId());
                HelpingClass.makeToast(activity, R.string.route_deleted_scfly, Toast.LENGTH_SHORT).show();
                // getView() is null once the view is destroyed. loadRoutes would then fail,
                // because getViewLifecycleOwner() throws when there is no view.
                if (getView() != null) {
                    loadRoutes();
                }
            } else {
                new DialogBox(activity, activity.getString(R.string.alert_title), respMessage, 'E').setmFinishFlag(false);
            }
        } catch (JSONException e) {
            new DialogBox(activity, activity.getString(R.string.alert_title), activity.getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(false);
        }
    }
}
