/*
 * Fills each row of a list of saved quick-booking routes from a QuickBookingGS. A recycled row
 * keeps its ListQbBinding in the view tag, so only a null convertView inflates a new one. Class
 * and train type are shown as a name looked up in the station database followed by the raw code,
 * and the journey type is mapped to a string resource for two known codes. Every text view is set
 * on each call, so nothing from the row's previous route survives recycling.
 */
package com.dorvanex.ima.utsonmobile.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.databinding.ListQbBinding;
import com.dorvanex.ima.utsonmobile.gettersetters.QuickBookingGS;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.uts.database.DBSQLiteAssetHelper;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists saved quick booking routes: stations, passengers, class, ticket type and train type. The
 * row layout is R.layout.list_qb.
 */
public class QuickBookingADP extends ArrayAdapter<QuickBookingGS> {

    private final ArrayList<QuickBookingGS> mQuickBookingList;

    public QuickBookingADP(Context context, int resource, ArrayList<QuickBookingGS> quickBookingList) {
        super(context, resource, quickBookingList);
        this.mQuickBookingList = quickBookingList;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ListQbBinding binding;
        // No recycled view, so inflate one and tag it with its binding for reuse.
        if (convertView == null) {
            binding = ListQbBinding.inflate(LayoutInflater.from(getContext()), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ListQbBinding) convertView.getTag();
        }
        QuickBookingGS route = mQuickBookingList.get(position);
        // Fetched once per row and used for both code-to-name lookups below.
        DBSQLiteAssetHelper stationDb = UtsApplication.getStationDbInstance(getContext());
        // Station name first, then its code, e.g. name "Alpha" with code "ALP" shows "Alpha -
        // ALP"; the destination line follows the same pattern.
        binding.QbSrcStn.setText(String.format(Locale.US, "%s - %s", route.getSrcname(), route.getSrc_Stn()));
        binding.QbDstnStn.setText(String.format(Locale.US, "%s - %s", route.getDstnname(), route.getDstn_Stn()));
        // Adults and children share one view as "adults / children", e.g. "2 / 1".
        binding.QbNoOfAdult.setText(String.format(Locale.US, "%s / %s", route.getAdult(), route.getChild()));
        // The name comes from the lookup selected by R.string.CODE_TO_NAME, and the code follows
        // in brackets, e.g. "Name (CODE)"; the train type line does the same with
        // R.string.LN_TRAIN_TYPE.
        binding.QbClass.setText(String.format(Locale.US, "%s (%s)",
                stationDb.getCodeToName(R.string.CODE_TO_NAME, route.getJrnyClass()), route.getJrnyClass()));
        binding.QbTrainType.setText(String.format(Locale.US, "%s (%s)",
                stationDb.getCodeToName(R.string.LN_TRAIN_TYPE, route.getTrainType()), route.getTrainType()));
        // Only "J" and "R" have names; any other type shows its code.
        if ("J".equals(route.getJrnyType())) {
            binding.QbJrnyType.setText(R.string.nw_journey);
        } else if ("R".equals(route.getJrnyType())) {
            binding.QbJrnyType.setText(R.string.nw_return);
        } else {
            binding.QbJrnyType.setText(route.getJrnyType());
        }
        return convertView;
    }
}
