package com.dorvanex.ima.utsonmobile.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.dorvanex.ima.utsonmobile.databinding.ListRouteBinding;
import com.dorvanex.ima.utsonmobile.gettersetters.RouteGS;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;

import java.util.ArrayList;

/**
 * Lists the routes between two stations, one row a route with its via stations and distance. The
 * row layout is R.layout.list_route.
 */
public class RouteADB extends ArrayAdapter<RouteGS> {

    private final ArrayList<RouteGS> mRouteList;

    public RouteADB(Context context, int resource, ArrayList<RouteGS> routeList) {
        super(context, resource, routeList);
        this.mRouteList = routeList;
    }

    @SuppressLint("SetTextI18n")
    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ListRouteBinding binding;
        if (convertView == null) {
            binding = ListRouteBinding.inflate(LayoutInflater.from(getContext()), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ListRouteBinding) convertView.getTag();
        }
        RouteGS route = mRouteList.get(position);
        // The via codes are shown as station names, e.g. "A-B" as "NameA-NameB". A route with no
        // via shows an empty line.
        binding.RouteVia.setText(UtsApplication.getStationDbInstance(getContext()).getViaStationNameForRoute(route.getVia()));
        binding.RouteDistance.setText(route.getDistance() + " km");
        return convertView;
    }
}
