/*
 * Feeds a RecyclerView with pass rows, binding each PassBookingOutput to a data-bound
 * list_item_epass layout. setTimeSlotsList replaces the whole list with a copy and redraws it.
 * Each bind resolves the source and destination codes through the station database. A tap on a row
 * reports the matching item to the listener given at construction.
 */
package com.dorvanex.ima.utsonmobile.etoken.showetoken;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.databinding.ListItemEpassBinding;
import com.dorvanex.ima.utsonmobile.etoken.issueetoken.data.PassBookingOutput;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;

import java.util.ArrayList;
import java.util.List;

class ShowEpassAdapter extends RecyclerView.Adapter<ShowEpassAdapter.ShowEpassViewHolder> {
    /**
     * Null until setTimeSlotsList is first called; until then getItemCount reports 0, so no row is
     * bound against it.
     */
    private List<PassBookingOutput> mPassBookingOutputs;
    private final OnItemClickListener mOnItemClickListener;

    public ShowEpassAdapter(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ShowEpassViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View inflate = layoutInflater.inflate(R.layout.list_item_epass, parent, false);
        // DataBindingUtil.bind attaches a binding to the already inflated view; attachToRoot was
        // false because RecyclerView adds the view itself.
        ListItemEpassBinding binding = DataBindingUtil.bind(inflate);
        return new ShowEpassViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ShowEpassViewHolder holder, int position) {
        holder.bind(mPassBookingOutputs.get(position));
    }

    @Override
    public int getItemCount() {
        if (mPassBookingOutputs != null) {
            return mPassBookingOutputs.size();
        } else {
            return 0;
        }
    }

    class ShowEpassViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ListItemEpassBinding mBinding;

        public ShowEpassViewHolder(ListItemEpassBinding listItemEpassBinding) {
            super(listItemEpassBinding.getRoot());
            mBinding = listItemEpassBinding;

            // The whole row root is the click target, with one listener per holder.
            listItemEpassBinding.getRoot().setOnClickListener(this);
        }

        public void bind(PassBookingOutput passBookingOutput) {
            mBinding.setPassOutput(passBookingOutput);

            // Station codes are trimmed before the lookup, and each bind queries the database
            // twice on the main thread.
            String s = UtsApplication.getStationDbInstance(mBinding.getRoot().getContext())
                    .getStationNameAndCode(passBookingOutput.getSource().trim());
            mBinding.tvSource.setText(s);

            String s1 = UtsApplication.getStationDbInstance(mBinding.getRoot().getContext())
                    .getStationNameAndCode(passBookingOutput.getDestination().trim());
            mBinding.tvDestination.setText(s1);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns NO_POSITION while a layout change is pending, for
            // instance right after notifyDataSetChanged, so such clicks are dropped.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            mOnItemClickListener.onItemClick(mPassBookingOutputs.get(position));
        }
    }
    public interface OnItemClickListener {
        void onItemClick(PassBookingOutput passBookingOutput);
    }

    public void setTimeSlotsList(@NonNull List<PassBookingOutput> passBookingOutputs) {
        // Copies the list, so later changes to the caller's list do not alter the rows until this
        // method is called again.
        mPassBookingOutputs = new ArrayList<>(passBookingOutputs);
        notifyDataSetChanged();
    }

}
