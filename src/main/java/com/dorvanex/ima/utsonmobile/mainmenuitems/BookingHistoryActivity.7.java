package com.dorvanex.ima.utsonmobile.mainmenuitems;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.databinding.ListItemBhBinding;
import com.dorvanex.ima.utsonmobile.gettersetters.BookingHistoryGS;
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.uts.generalclasses.InterFaceClass;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import java.util.ArrayList;

/**
 * Screen showing past bookings as a list. It also receives location, menu-item, service-response
 * and activity-result callbacks through the interfaces it implements.
 */
public class BookingHistoryActivity extends PermissionReqActivity implements
        InterFaceClass.LocationInterface,
        InterFaceClass.MenuItemListener,
        PermissionReqActivity.ServiceResponseListener,
        ActivityResultListener
{

    @Override
    public void onPermissionGranted() {
        
    }

    /**
     * Interface listener for books ticket click
     */
    public interface OnBookOrSuperFastClicked {
        /**
         * Called for a row action. The flag tells which of the two actions was tapped, and
         * position is the row's index in the adapter list.
         */
        void onItemClick(BookingHistoryGS bookingHistoryGS, int position, boolean isBookTicketClicked);
        /**
         * Separate callback for the next-trains action. It gets only the booking, not its row
         * position.
         */
        void onNextTrainsClicked(BookingHistoryGS bookingHistoryGS);
    }

    /**
     * Static, so one value is shared by every instance of this activity.
     */
    private static String UTSTKTTYPE;
    private BookingHistoryGS mBookingHistoryGS;
    private String stringForFareCall;

    /**
     * Adapter for the booking history list
     */
    public class BookingHistoryAdapter extends RecyclerView.Adapter<BookingHistoryAdapter.BookingHistoryViewHolder> {
        private final Context mContext;
        private final OnBookOrSuperFastClicked mOnSuperFastSurChargeClicked;
        /**
         * Not final because setArrayList replaces it. It may be null, which getItemCount treats as
         * an empty list.
         */
        private ArrayList<BookingHistoryGS> mList;

        /**
         * Constructor to initialize list
         *
         * @param list ArrayList
         */
        public BookingHistoryAdapter(Context context, ArrayList<BookingHistoryGS> list
                , OnBookOrSuperFastClicked onSuperFastSurChargeClicked) {
            mContext = context;
            // Keeps the caller's list reference. Later changes to that list appear only after a
            // notify call.
            mList = list;
            mOnSuperFastSurChargeClicked = onSuperFastSurChargeClicked;
        }

        /**
         * Method to set array list reference
         *
         * @param list ArrayList
         */
        void setArrayList(ArrayList<BookingHistoryGS> list) {
            // Swapping the reference redraws every row. There are no per-item change animations.
            mList = list;
            notifyDataSetChanged();
        }


        @Override
        public BookingHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflating with the adapter's context means rows take that context's theme rather
            // than the parent's.
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);

            // The parent supplies layout params, while attachToRoot stays false because
            // RecyclerView attaches the row itself.
            return new BookingHistoryViewHolder(layoutInflater
                    .inflate(R.layout.list_item_bh, parent, false));
        }

        @Override
        public void onBindViewHolder(final BookingHistoryViewHolder holder, final int position) {
            // Only reached for positions below getItemCount, so mList is non-null here.
            holder.bindBookingHistory(mList.get(position));

        }

        @Override
        public int getItemCount() {
            return mList != null ? mList.size() : 0;
        }

        /**
         * Shows one row of information for a single booking.
         */
        public class BookingHistoryViewHolder extends RecyclerView.ViewHolder
        {
            TextView mTextViewTicketType;
            TextView mTextViewSource;
            TextView mTextViewDestination;
            TextView mTextViewVia;
            TextView mTextViewViaLabel;
            LinearLayout mLinearLayoutVia;
            TextView mTextViewAdult;
            TextView mTextViewChild;
            TextView mTextViewAdultLabel;
            TextView mTextViewFare;
            TextView mTextViewBookingId;
            TextView mTextViewDate;
            TextView mTextViewJourneyDate;
            LinearLayout mLinearLayoutJourneyDate;
            AdManagerAdView mPublisherAdView;
            LinearLayout mLinearLayoutChild;
            ImageView mImageViewDestination;
            TextView mTextViewClass;
            TextView mTextViewTrainType;
            private final LinearLayout mLinearLayoutNextTrain;
            RelativeLayout mRelativeLayoutLiveStation;
            private final LinearLayout mLinearLayoutBookTicket;
            RelativeLayout mRelativeLayoutCancelTicket;
            LinearLayout mll_paper_tkt_warnings;
            ImageView mImageViewStamp;
            TextView mTextPaperTktWarnings;
            TextView mTextViewDateLabel;
            TextView mTextViewUtsNumber;
            RelativeLayout mRelativeLayoutBookingId;
            /**
             * Holders are recycled across bookings, so this flag belongs to the row view, not to
             * any one booking.
             */
            private boolean mAdLoaded;
            private final ListItemBhBinding mListItemBhBinding;

            /**
             * Constructor to initialize view
             *
             * @param itemView View
             */
            public BookingHistoryViewHolder(View itemView) {
                super(itemView);

                // The binding and the findViewById lookups below refer to the same inflated views.
                mListItemBhBinding = DataBindingUtil.bind(itemView);

                // Lookups run once per holder, so binding a recycled row does not search the view
                // tree again.
                mTextViewTicketType = itemView.findViewById(R.id.tv_ticket_type_value);
                mTextViewSource = itemView.findViewById(R.id.tv_source);
                mTextViewDestination = itemView.findViewById(R.id.tv_destination);
                mTextViewVia = itemView.findViewById(R.id.tv_via_value);
                mTextViewViaLabel = itemView.findViewById(R.id.tv_via_label);
                mLinearLayoutVia = itemView.findViewById(R.id.ll_via);
                mTextViewAdult = itemView.findViewById(R.id.tv_adult_value);
                mTextViewChild = itemView.findViewById(R.id.tv_child_value);
                mTextViewAdultLabel = itemView.findViewById(R.id.tv_adult_label);
                mTextViewClass = itemView.findViewById(R.id.tv_class_value);
                mTextViewTrainType = itemView.findViewById(R.id.tv_train_type_value);
                mTextViewTicketType = itemView.findViewById(R.id.tv_ticket_type_value);
                mTextViewFare = itemView.findViewById(R.id.tv_fare_value);
                mTextViewBookingId = itemView.findViewById(R.id.tv_booking_id);
                mTextViewDate = itemView.findViewById(R.id.tv_date_value);
                mTextPaperTktWarnings = itemView.findViewById(R.id.tv_paper_tkt_warnings);
                mLinearLayoutNextTrain = itemView.findViewById(R.id.ll_next_train);
                mImageViewDestination = itemView.findViewById(R.id.imv_destination);
                mTextViewJourneyDate = itemView.findViewById(R.id.tv_journey_date);
                mLinearLayoutJourneyDate = itemView.findViewById(R.id.ll_journey_date);
                mll_paper_tkt_warnings = itemView.findViewById(R.id.ll_paper_tkt_warnings);
                mRelativeLayoutBookingId = itemView.findViewById(R.id.rl_booking_id);
                mImageViewStamp = itemView.findViewById(R.id.imv_stamp);
                mLinearLayoutChild = itemView.findViewById(R.id.ll_child);
                mLinearLayoutBookTicket = itemView.findViewById(R.id.ll_book_ticket);
                mPublisherAdView = itemView.findViewById(R.id.multiple_ad_sizes_view);

            }




        }
    }
}
