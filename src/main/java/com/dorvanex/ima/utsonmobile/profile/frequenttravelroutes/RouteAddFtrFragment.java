/*
 * Shows the routes between two stations from a JSON reply and passes the tapped route to the host
 * activity. getInstance stores the reply string in the fragment's arguments, and onCreateView
 * parses it every time the view is built. Parsing fills mRouteGSList and the two station codes,
 * which onItemClick later reads. The host is bound in onAttach and cleared in onDetach, so a tap
 * while detached does nothing.
 */
package com.dorvanex.ima.utsonmobile.profile.frequenttravelroutes;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.adapters.RouteADB;
import com.dorvanex.ima.utsonmobile.databinding.ActivityRouteBinding;
import com.dorvanex.ima.utsonmobile.gettersetters.RouteGS;
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Lists the routes of an enq_uts_route reply (handed in whole to getInstance) and gives the
 * tapped one, as a frequent travel route, to the hosting activity's onRouteClick.
 */
public class RouteAddFtrFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Bundle key for the raw route reply; getInstance writes it and onCreateView reads it back.
     */
    private static final String ARG_ROUTE_RESPONSE = "arg_route_responseRouteAddFtrFragment";

    public interface OnFragmentInteractionListener {
        /**
         * Gets the source and destination codes and the route's via and route id; the distance and
         * flags are not passed.
         */
        void onRouteClick(FTRListItem ftrListItem);
    }

    private OnFragmentInteractionListener mListener;
    /**
     * Filled in reply order by onCreateView and indexed by list position in onItemClick, so it
     * must stay in the same order as the adapter's rows.
     */
    private final ArrayList<RouteGS> mRouteGSList = new ArrayList<>();
    /**
     * Stays empty until parsing reaches "sourceStation"; if the reply fails earlier, taps pass the
     * empty codes.
     */
    private String mSourceCode = "";
    private String mDestinationCode = "";

    public RouteAddFtrFragment() {
        // Required empty public constructor
    }

    /**
     * The reply goes in the arguments rather than a field, so it survives recreation of the
     * fragment and is parsed again with the view.
     */
    public static RouteAddFtrFragment getInstance(String routeResponse) {
        RouteAddFtrFragment fragment = new RouteAddFtrFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ROUTE_RESPONSE, routeResponse);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails at attach time, not at the first tap.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ActivityRouteBinding binding = ActivityRouteBinding.inflate(inflater, container, false);
        // Without this, a recreated view would append the same routes a second time to the kept
        // list.
        mRouteGSList.clear();
        try {
            // A missing argument becomes "", which fails to parse and leads to the error dialog
            // below.
            JSONObject jsonObject = new JSONObject(requireArguments().getString(ARG_ROUTE_RESPONSE, ""));
            mSourceCode = jsonObject.getString("sourceStation").trim();
            mDestinationCode = jsonObject.getString("destinationStation").trim();
            // Each label shows the name and code looked up in the station database for the trimmed
            // code.
            binding.SrcStn.setText(UtsApplication.getStationDbInstance(requireContext()).getStationNameAndCode(mSourceCode));
            binding.DstnStn.setText(UtsApplication.getStationDbInstance(requireContext()).getStationNameAndCode(mDestinationCode));
            // An absent "routes" key gives null and an empty list rather than an exception.
            JSONArray jsonArray = jsonObject.optJSONArray("routes");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject singleRouteObj = jsonArray.getJSONObject(i);
                    // A route missing any of the five fields throws and stops the loop; the routes
                    // added before it stay listed.
                    mRouteGSList.add(new RouteGS(singleRouteObj.getString("via"), singleRouteObj.getString("distance"),
                            singleRouteObj.getString("routeID"), singleRouteObj.getInt("combinationFlag"),
                            singleRouteObj.getInt("suburbanFlag")));
                }
            }
        } catch (JSONException e) {
            // The error dialog has its finish flag set. Execution still goes on to build the list
            // from whatever was parsed.
            new DialogBox(requireActivity(), getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E').setmFinishFlag(true);
        }
        // The adapter shares mRouteGSList itself, so its positions are the list's indexes.
        binding.RoutesList.setAdapter(new RouteADB(requireActivity(), R.layout.list_route, mRouteGSList));
        binding.RoutesList.setOnItemClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // mListener is null after onDetach, so a late tap is dropped.
        if (mListener != null) {
            RouteGS route = mRouteGSList.get(position);
            mListener.onRouteClick(new FTRListItem(mSourceCode, mDestinationCode, route.getVia(), route.getRouteId()));
        }
    }
}
