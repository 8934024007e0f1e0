/*
 * Fills each row of a list of cancellable tickets from a CancelTicketGS, with station codes,
 * passenger counts, class, type, fare, date and an optional concession code. getView reuses a
 * recycled row by reading its ListCancelBinding back from the view tag, so a binding is inflated
 * once per row view and not once per call. Every field and both optional rows are set again on
 * each call, because a recycled row still holds the ticket it showed before. Via codes become
 * station names through the application's station database.
 */
package com.dorvanex.ima.utsonmobile.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.dorvanex.ima.utsonmobile.databinding.ListCancelBinding;
import com.dorvanex.ima.utsonmobile.gettersetters.CancelTicketGS;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists the tickets that can be cancelled. Names, class and types arrive already formatted in
 * CancelTicketGS; the row layout is R.layout.list_cancel.
 */
public class CancelTicketADP extends ArrayAdapter<CancelTicketGS> {

    /**
     * The same list object handed to ArrayAdapter; getView reads it directly by position.
     */
    private final ArrayList<CancelTicketGS> mCancelTicketList;

    public CancelTicketADP(Context context, int resource, ArrayList<CancelTicketGS> cancelTicketList) {
        super(context, resource, cancelTicketList);
        this.mCancelTicketList = cancelTicketList;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ListCancelBinding binding;
        // A null convertView means there is no row to recycle; the new binding is stored as the
        // view's tag so later calls for this view can fetch it back instead of inflating again.
        if (convertView == null) {
            binding = ListCancelBinding.inflate(LayoutInflater.from(getContext()), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ListCancelBinding) convertView.getTag();
        }
        CancelTicketGS ticket = mCancelTicketList.get(position);
        binding.tvUtsNumberValue.setText(ticket.getUtsno());
        binding.tvSource.setText(ticket.getSrc_Stn());
        binding.tvDestination.setText(ticket.getDstn_Stn());
        // Looked up on every call. A null or empty result hides the via line, and the other branch
        // shows it again, so a recycled row that had a via never keeps it for a ticket without
        // one.
        String via = UtsApplication.getStationDbInstance(getContext()).getViaStationNameForRoute(ticket.getVia());
        if (TextUtils.isEmpty(via)) {
            binding.llVia.setVisibility(View.GONE);
        } else {
            binding.llVia.setVisibility(View.VISIBLE);
            binding.tvViaValue.setText(via);
        }
        binding.tvAdultValue.setText(ticket.getAdult());
        binding.tvChildValue.setText(ticket.getChild());
        binding.tvClassValue.setText(ticket.getTktclass());
        binding.tvTicketTypeValue.setText(ticket.getTktType());
        binding.tvTrainTypeValue.setText(ticket.getTrainType());
        // Puts a rupee sign in front and "/-" after the fare, e.g. "25" becomes "₹25/-"; Locale.US
        // keeps the formatting the same on any device locale.
        binding.tvFareValue.setText(String.format(Locale.US, "\u20B9%s/-", ticket.getFare()));
        binding.tvDateValue.setText(ticket.getDate());
        // The concession row shows only for a concession ticket; the list gives " " otherwise.
        if (ticket.getConcessionCode() == null || ticket.getConcessionCode().trim().isEmpty()) {
            // Both branches set visibility for the same recycled-row reason as the via line; the
            // shown code is trimmed, e.g. " C1 " shows as "C1".
            binding.layoutConcCode.setVisibility(View.GONE);
        } else {
            binding.layoutConcCode.setVisibility(View.VISIBLE);
            binding.tvConcessionCode.setText(ticket.getConcessionCode().trim());
        }
        return convertView;
    }
}
