/*
 * Shows a list of route items in a RecyclerView, using one of two row layouts chosen by the layout
 * resource ID given to the constructor. setArrayList copies the caller's list and rebinds every
 * row; until it is called the adapter reports no rows. Each view holder looks up only the views of
 * its layout, and bind fills those views, showing stations through the station database lookup.
 * Clicks send the item at the holder's current position to the listener.
 */
package com.dorvanex.ima.utsonmobile.profile.frequenttravelroutes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

@SuppressWarnings({"Convert2Lambda"})
public class FTRAdapter extends RecyclerView.Adapter<FTRAdapter.FTRViewHolder> {

    private ArrayList<FTRListItem> mList;
    private OnItemClickListener mOnItemClickListener;
    private int mListItemLayoutID;

    public void setArrayList(ArrayList<FTRListItem> arrayList) {

        // The copy means later changes to the caller's list stay hidden until setArrayList is
        // called again; a null argument throws a NullPointerException from the ArrayList
        // constructor.
        this.mList = new ArrayList<>(arrayList);

        // Rebinds every visible row, with no per-item change animations.
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(FTRListItem ftrListItem, int position);
    }


    // The layout ID should be list_item_ftr or list_item_quick_booking; any other ID leaves every
    // view field of the holder unset.
    public FTRAdapter(OnItemClickListener onItemClickListener, int listItemLayoutID) {

        this.mOnItemClickListener = onItemClickListener;
        this.mListItemLayoutID = listItemLayoutID;
    }

    @Override
    public FTRViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with attach set to false gives the row the parent's layout params,
        // and leaves attaching the row to RecyclerView.
        @SuppressLint("InflateParams")
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(mListItemLayoutID, parent, false);


        return new FTRViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(FTRViewHolder holder, int position) {

        // mList is non-null here, because getItemCount returns 0 while it is null, so no row is
        // bound before setArrayList.
        FTRListItem ftrListItem = mList.get(position);

        holder.bind(ftrListItem);

    }


    @Override
    public int getItemCount() {
        // mList stays null until the first setArrayList call.
        if (mList != null) {
            return mList.size();
        } else {
            return 0;
        }
    }


    // An inner, non-static class, so it reads the adapter's layout ID, list and listener directly.
    public class FTRViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView mTextViewSource, mTextViewDestination, mTextViewVia,
                mTextViewAdult, mTextViewChild, mTextViewClassCode, mTextViewTicketType, mTextViewTrainType;

        private ImageView mImageViewDelete;

        private Context mContext;

        @SuppressLint({"SetTextI18n", "StringFormatInvalid"})
        private FTRViewHolder(View itemView) {

            super(itemView);

            mContext = itemView.getContext();

            // Only the views of the chosen layout are looked up, and bind touches only the same
            // layout's views plus source and destination, which both layouts have.
            if (mListItemLayoutID == R.layout.list_item_ftr) {

                mTextViewSource = itemView.findViewById(R.id.tv_source);
                mTextViewDestination = itemView.findViewById(R.id.tv_destination);
                mTextViewVia = itemView.findViewById(R.id.tv_via);
                mImageViewDelete = itemView.findViewById(R.id.imv_delete);

                // In this layout only the delete icon reports clicks; taps elsewhere on the row do
                // nothing.
                mImageViewDelete.setOnClickListener(this);

            } else if (mListItemLayoutID == R.layout.list_item_quick_booking) {

                mTextViewTicketType = itemView.findViewById(R.id.tv_ticket_type_value);
                mTextViewSource = itemView.findViewById(R.id.tv_source);
                mTextViewDestination = itemView.findViewById(R.id.tv_destination);
                mTextViewAdult = itemView.findViewById(R.id.tv_adult_value);
                mTextViewChild = itemView.findViewById(R.id.tv_child_value);
                mTextViewClassCode = itemView.findViewById(R.id.tv_class_value);
                mTextViewTrainType = itemView.findViewById(R.id.tv_train_type_value);

                // In this layout the whole row reports clicks.
                itemView.setOnClickListener(this);
            }


        }

        @SuppressLint("StringFormatInvalid")
        private void bind(FTRListItem ftrListItem) {

            mTextViewSource.setText(UtsApplication.getStationDbInstance(mContext).getStationNameAndCode(ftrListItem.getSource()));
            mTextViewDestination.setText(UtsApplication.getStationDbInstance(mContext).getStationNameAndCode(ftrListItem.getDestination()));

            if (mListItemLayoutID == R.layout.list_item_ftr) {

                // getVia gives a single space when via is empty, so this never sets an empty
                // string.
                mTextViewVia.setText(ftrListItem.getVia());
            } else if (mListItemLayoutID == R.layout.list_item_quick_booking) {

                mTextViewAdult.setText(ftrListItem.getAdult());
                mTextViewChild.setText(ftrListItem.getChild());

                // Formats as "name (code)": a class code "AB" whose lookup returns "Name" gives
                // "Name (AB)"; Locale.US keeps the format the same on every device locale.
                String className = String.format(Locale.US, "%s (%s)", UtsApplication
                        .getStationDbInstance(mContext).getCodeToName(R.string.CODE_TO_NAME,
                                ftrListItem.getClassCode()),
                        ftrListItem.getClassCode());
                mTextViewClassCode.setText(className);

                // "J" and "R" pick localized labels; any other value leaves the view's text
                // unchanged, and a null ticket type throws here.
                if (ftrListItem.getTicketType().equals("J")) {
                    mTextViewTicketType.setText(Objects.requireNonNull(mContext).getString(R.string.journey));
                } else if (ftrListItem.getTicketType().equals("R")) {
                    mTextViewTicketType.setText(Objects.requireNonNull(mContext).getString(R.string.return_text));
                }

                // Same "name (code)" pattern as the class code, using the train-type lookup table.
                String trainName = String.format(Locale.US, "%s (%s)",UtsApplication
                        .getStationDbInstance(mContext).getCodeToName(R.string.LN_TRAIN_TYPE,
                                ftrListItem.getTrainType()),
                        ftrListItem.getTrainType());
                mTextViewTrainType.setText(trainName);
            }
        }

        @Override
        public void onClick(View view) {

            // NO_POSITION occurs when the holder has been removed or the data changed before the
            // next layout pass, so the click is dropped rather than reading a wrong index.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The item is read from the current list when the click happens, not from the one
            // bound earlier.
            mOnItemClickListener.onItemClick(mList.get(position), position);
        }
    }


}
