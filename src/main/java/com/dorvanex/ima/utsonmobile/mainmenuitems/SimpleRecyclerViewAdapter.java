/*
 * Feeds menu tiles, each a heading and an icon from ArrayClass, to a RecyclerView and reports taps
 * by adapter position to a listener. The list is null until setArrayList copies one in, so the
 * item count is 0 before that. The booking type given to the constructor is checked on every bind.
 * For QR and season ticket types, the items at positions 1 and 2 are laid out but made invisible.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.gettersetters.ArrayClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;

import java.util.ArrayList;

public class SimpleRecyclerViewAdapter extends RecyclerView.Adapter<SimpleRecyclerViewAdapter.SimpleRecyclerViewHolder> {

    /**
     * Values for mBookingType. Only QR_TICKETS and SEASON_TICKETS change what bind shows.
     */
    public static final int BOOK_TICKETS = 1;
    public static final int QR_TICKETS = 2;
    public static final int SEASON_TICKETS = 3;

    private ArrayList<ArrayClass> mArrayList;
    private OnItemClickListener mOnItemClickListener;
    private int mBookingType;

    public void setArrayList(ArrayList<ArrayClass> arrayList) {
        // Copies the list so later changes to the caller's list do not alter the adapter.
        // notifyDataSetChanged then rebinds every visible row.
        mArrayList = new ArrayList<>(arrayList);
        notifyDataSetChanged();
    }

    public SimpleRecyclerViewAdapter(OnItemClickListener onItemClickListener, int bookingType) {
        mOnItemClickListener = onItemClickListener;
        mBookingType = bookingType;
    }

    @Override
    public SimpleRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_layout, parent, false);
        return new SimpleRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SimpleRecyclerViewHolder holder, int position) {
        holder.bind(mArrayList.get(position));
    }

    @Override
    public int getItemCount() {
        // mArrayList is null until setArrayList has been called.
        if (mArrayList != null) {
            return mArrayList.size();
        } else {
            return 0;
        }
    }

    class SimpleRecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mHeading;
        ImageView mIconView;

        SimpleRecyclerViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            mHeading = view.findViewById(R.id.title);
            mIconView = view.findViewById(R.id.thumbnail);
            // The font is applied once per holder when it is created, not on every bind.
            HelpingClass.setFontStyle(view.getContext(), mHeading, "fonts/moon_bold.otf");
        }

        public void bind(ArrayClass arrayClass) {
            mHeading.setText(arrayClass.getHead());
            mIconView.setImageResource(arrayClass.getDrawableId());
            // Holders are recycled, so visibility is reset first. Otherwise a holder hidden at
            // position 1 would stay hidden when reused for position 0.
            itemView.setVisibility(View.VISIBLE);
            if (mBookingType == QR_TICKETS || mBookingType == SEASON_TICKETS) {
                // INVISIBLE rather than GONE keeps the two slots, so the other tiles stay in
                // place.
                if (getAdapterPosition() == 1 || getAdapterPosition() == 2) {
                    itemView.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public void onClick(View view) {
            // Reports the adapter position, which getAdapterPosition returns as -1 (NO_POSITION)
            // if the item has been removed but the layout has not yet updated.
            mOnItemClickListener.onItemClick(getAdapterPosition());
        }
    }

    /**
     * Callback type given to the constructor; it receives the position of the tapped tile.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
