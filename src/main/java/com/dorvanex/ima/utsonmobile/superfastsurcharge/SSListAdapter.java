package com.dorvanex.ima.utsonmobile.superfastsurcharge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.databinding.ListItemSuperfastSurchargeBinding;
import com.dorvanex.ima.utsonmobile.gettersetters.BookingHistoryGS;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.mainmenuitems.BookingHistoryActivity;
import com.dorvanex.ima.utsonmobile.superfastsurcharge.model.AllowedSSTickets;

/**
 * Lists the tickets on which a superfast surcharge can be paid. The rows bind the ticket itself;
 * the book and next-train actions hand the listener the ticket as a booking history entry, the
 * form the history screen rebooks from. Book is the superfast action (isBookTicketClicked false),
 * which makes the history screen ask the surcharge fare instead of a new journey's.
 */
public class SSListAdapter extends ListAdapter<AllowedSSTickets, SSListAdapter.SSViewHolder> {

    private final BookingHistoryActivity.OnBookOrSuperFastClicked mOnBookOrSuperFastClicked;

    private static final DiffUtil.ItemCallback<AllowedSSTickets> DIFF_CALLBACK = new DiffUtil.ItemCallback<AllowedSSTickets>() {
        @Override
        public boolean areItemsTheSame(@NonNull AllowedSSTickets oldItem, @NonNull AllowedSSTickets newItem) {
            return oldItem.getUtsNumber() != null && oldItem.getUtsNumber().equals(newItem.getUtsNumber());
        }

        @Override
        public boolean areContentsTheSame(@NonNull AllowedSSTickets oldItem, @NonNull AllowedSSTickets newItem) {
            return oldItem.equals(newItem);
        }
    };

    public SSListAdapter(BookingHistoryActivity.OnBookOrSuperFastClicked onBookOrSuperFastClicked) {
        super(DIFF_CALLBACK);
        this.mOnBookOrSuperFastClicked = onBookOrSuperFastClicked;
    }

    @NonNull
    @Override
    public SSViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListItemSuperfastSurchargeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.list_item_superfast_surcharge, parent, false);
        return new SSViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SSViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    /**
     * Maps a surcharge-eligible ticket to the booking history form. Booking mode 1 (paper) gives
     * booking type "0", every other mode "1"; the passengers count as adults.
     */
    static BookingHistoryGS toBookingHistoryGS(AllowedSSTickets ticket, Context context) {
        String sourceName = UtsApplication.getStationDbInstance(context).getStationName(ticket.getSource());
        String destinationName = UtsApplication.getStationDbInstance(context).getStationName(ticket.getDestination());
        return new BookingHistoryGS(ticket.getUtsNumber(), String.valueOf(ticket.getFare()), sourceName, destinationName,
                ticket.getVia(), String.valueOf(ticket.getPassenger()), "0", ticket.getClassCode(), ticket.getTktType(),
                ticket.getTrainType(), "0", "", ticket.getTxnTime(), "", ticket.getSource(), ticket.getDestination(),
                ticket.getBookingMode() == 1 ? "0" : "1", "", "", "", ticket.getJrnyDate(), "", "", "", "", "1",
                ticket.getSfAllowMode());
    }

    public class SSViewHolder extends RecyclerView.ViewHolder {

        private final ListItemSuperfastSurchargeBinding mBinding;

        private SSViewHolder(ListItemSuperfastSurchargeBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            mBinding.multipleAdSizesView.setVisibility(View.GONE);
            mBinding.llBookTicket.setOnClickListener(view -> {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                mOnBookOrSuperFastClicked.onItemClick(
                        toBookingHistoryGS(getItem(position), view.getContext()), position, false);
            });
            mBinding.llNextTrain.setOnClickListener(view -> {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                mOnBookOrSuperFastClicked.onNextTrainsClicked(
                        toBookingHistoryGS(getItem(position), view.getContext()));
            });
        }

        private void bind(AllowedSSTickets ticket) {
            mBinding.setSsTicket(ticket);
            // The next-train link is shown only when the stored ntesFlag is 2, as in the booking
            // history rows.
            mBinding.llNextTrain.setVisibility(UtsApplication.getSharedData(itemView.getContext())
                    .getIntVar(R.string.ntesFlag) == 2 ? View.VISIBLE : View.GONE);
            mBinding.executePendingBindings();
        }
    }
}
