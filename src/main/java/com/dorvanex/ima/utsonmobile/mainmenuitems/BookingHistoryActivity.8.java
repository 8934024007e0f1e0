package com.dorvanex.ima.utsonmobile.mainmenuitems;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.databinding.ListItemBhBinding;
import com.dorvanex.ima.utsonmobile.gettersetters.BookingHistoryGS;
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.ConnectedTrainsActivity;
import com.dorvanex.ima.utsonmobile.ntes.livestation.activity.LiveStationActivity;
import com.dorvanex.ima.utsonmobile.superfastsurcharge.SFAllowedMode;
import com.dorvanex.uts.generalclasses.InterFaceClass;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class BookingHistoryActivity extends PermissionReqActivity implements InterFaceClass.LocationInterface, InterFaceClass.MenuItemListener, PermissionReqActivity.ServiceResponseListener, ActivityResultListener {


    /**
     * These are the rows the click handlers read by adapter position. Click targets come from
     * here, not from the item passed to bindBookingHistory.
     */
    ArrayList<BookingHistoryGS> fillts = new ArrayList<>();
    /**
     * This is the list adapter for booking history rows. As an inner class it reaches the
     * activity's resources, shared data and startActivity.
     */
    public class BookingHistoryAdapter extends RecyclerView.Adapter<BookingHistoryAdapter.BookingHistoryViewHolder> {


        /**
         * This holds the views for one history row plus its data binding. Instances are reused
         * across items, so every bind must set each view it relies on.
         */
        public class BookingHistoryViewHolder extends RecyclerView.ViewHolder{
            /**
             * This is true once this holder has passed through the ad setup. It is never cleared
             * here.
             */
            private boolean mAdLoaded;

            TextView mTextViewTicketType,
                    mTextViewSource,
                    mTextViewDestination,
                    mTextViewVia,
                    mTextViewAdult,
                    mTextViewChild,
                    mTextViewAdultLabel,
                    mTextViewClass,
                    mTextViewTrainType,
                    mTextViewFare,
                    mTextViewBookingId,
                    mTextViewDate,
                    mTextPaperTktWarnings;

            private final LinearLayout mLinearLayoutNextTrain;
            ImageView mImageViewDestination,
                    mImageViewStamp;
            TextView mTextViewJourneyDate;
            LinearLayout mLinearLayoutJourneyDate,mll_paper_tkt_warnings,mLinearLayoutChild,mLinearLayoutVia;
            AdManagerAdView mPublisherAdView;

            RelativeLayout mRelativeLayoutBookingId;
            private final ListItemBhBinding mListItemBhBinding;
            private final LinearLayout mLinearLayoutBookTicket;


            /**
             * Fills one row from rowItem. Concession and class labels are set first, then the
             * ticket-type branch, then the next-train and book-ticket listeners, the ad slot, and
             * finally the data-binding flags. Listeners are replaced on each bind so they act on
             * the current position.
             */
            public void bindBookingHistory(final BookingHistoryGS rowItem)
            {
                this.mTextViewSource.setText(rowItem.getSource());
                this.mTextViewDestination.setText(rowItem.getDestination());
                this.mTextViewVia.setText(rowItem.getVia());
                // The label is reset on every bind because holders are reused, so a row never
                // keeps the senior or persons label from an earlier item. The P and S-type
                // branches below overwrite it again, so this default has to come first.
                this.mTextViewAdultLabel.setText(getString(R.string.adult));
                // The three senior concession codes swap the label to the senior text and set only
                // the adult count. The child text is not written in this case.
                if (rowItem.getConcessionCode().equals("SRCTZN") || rowItem.getConcessionCode().equals("SRCTZW") || rowItem.getConcessionCode().equals("SRCTZT")) {
                    mTextViewAdultLabel.setText(String.format(Locale.US, "%s: ", getString(R.string.senior_text)));
                    this.mTextViewAdult.setText(rowItem.getAdult());
                } else {
                    this.mTextViewAdult.setText(rowItem.getAdult());
                    this.mTextViewChild.setText(rowItem.getChild());
                }
                // A blank or whitespace-only class code clears the text instead of looking it up.
                // The lookup gets the raw code, but the brackets show the trimmed one. For
                // example, code "X " with name "N" displays "N (X)".
                if(!rowItem.getClassCode().trim().equals(""))
                    this.mTextViewClass.setText(String.format(Locale.US, "%s (%s)", UtsApplication.getStationDbInstance(mContext).getCodeToName(R.string.CODE_TO_NAME, rowItem.getClassCode()), rowItem.getClassCode().trim()));
                else
                    mTextViewClass.setText("");
                // This uses the same blank check and "name (code)" format as the class, with names
                // taken from the train-type table.
                if(!rowItem.getTrainType().trim().equals(""))
                    this.mTextViewTrainType.setText(String.format(Locale.US, "%s (%s)", UtsApplication.getStationDbInstance(mContext).getCodeToName(R.string.LN_TRAIN_TYPE, rowItem.getTrainType()), rowItem.getTrainType().trim()));
                else
                    mTextViewTrainType.setText("");
                this.mTextViewJourneyDate.setText(rowItem.getJrnyDate());
                // Any trimmed type starting with "A" counts as booked, and only those rows show
                // the journey date row. All other types hide it.
                boolean isBooked = rowItem.getTktType().trim().startsWith("A");
                if (!isBooked) {
                    this.mLinearLayoutJourneyDate.setVisibility(View.GONE);
                } else {
                    this.mLinearLayoutJourneyDate.setVisibility(View.VISIBLE);
                }
                mTextViewBookingId.setText(rowItem.getBookingID());
                // This is an exact match on the trimmed type. These six types hide the book-ticket
                // row, while S, SM, SQ and all others show it.
                if (Arrays.asList("M", "Q", "H", "Y", "F", "W").contains(rowItem.getTktType().trim())) {
                    mListItemBhBinding.llBookTicket.setVisibility(View.GONE);
                } else {
                    mListItemBhBinding.llBookTicket.setVisibility(View.VISIBLE);
                }
                // Each branch is keyed on trimmed ticket type plus booking type. Booking type "1"
                // hides the booking id and print warning and uses the paperless stamp. Booking
                // type "0" shows the booking id and print warning and uses the paper stamp. When
                // the pair matches no branch, none of these views are touched by this method.
                if (rowItem.getTktType().trim().equals("J") && rowItem.getBookingType().trim().equals("1")) {
                    // PT_J MT Start
                    this.mTextViewTicketType.setText(R.string.jrny_mticket_label);
                    this.mTextViewFare.setText(rowItem.getCashReceived());
                    this.mRelativeLayoutBookingId.setVisibility(View.GONE);
                    this.mTextViewDate.setText(rowItem.getTxnTime());
                    this.mll_paper_tkt_warnings.setVisibility(View.GONE);
                    this.mImageViewDestination.setVisibility(View.VISIBLE);
                    // TextUtils.isEmpty treats null and "" alike, so the via row is hidden for
                    // both.
                    if (TextUtils.isEmpty(rowItem.getVia()))
                        this.mLinearLayoutVia.setVisibility(View.GONE);
                    else
                        this.mLinearLayoutVia.setVisibility(View.VISIBLE);
                    this.mImageViewStamp.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.paperless_stamp_uts, null));
                    this.mLinearLayoutChild.setVisibility(View.VISIBLE);
                    // PT_J MT End
                } else if (rowItem.getTktType().trim().equals("J") && rowItem.getBookingType().trim().equals("0")) {
                    // PT_J PT Start
                    this.mTextViewTicketType.setText(R.string.jrny_paper_tkt_label);
                    this.mTextViewFare.setText(rowItem.getCashReceived());
                    this.mRelativeLayoutBookingId.setVisibility(View.VISIBLE);
                    this.mTextViewDate.setText(rowItem.getTxnTime());
                    this.mTextPaperTktWarnings.setText(R.string.str_print_paper_warnings);
                    this.mll_paper_tkt_warnings.setVisibility(View.VISIBLE);
                    this.mImageViewDestination.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(rowItem.getVia()))
                        this.mLinearLayoutVia.setVisibility(View.GONE);
                    else
                        this.mLinearLayoutVia.setVisibility(View.VISIBLE);
                    this.mImageViewStamp.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.paper_stamp_uts, null));
                    this.mLinearLayoutChild.setVisibility(View.VISIBLE);
                    // PT_J PT End
                } else if (rowItem.getTktType().trim().equals("A") && rowItem.getBookingType().trim().equals("1")) {
                    // AT_M Start
                    this.mTextViewTicketType.setText(R.string.advance_mticket_label);
                    this.mTextViewFare.setText(rowItem.getCashReceived());
                    this.mRelativeLayoutBookingId.setVisibility(View.GONE);
                    this.mTextViewDate.setText(rowItem.getTxnTime());
                    this.mll_paper_tkt_warnings.setVisibility(View.GONE);
                    this.mImageViewDestination.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(rowItem.getVia()))
                        this.mLinearLayoutVia.setVisibility(View.GONE);
                    else
                        this.mLinearLayoutVia.setVisibility(View.VISIBLE);
                    this.mImageViewStamp.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.paperless_stamp_uts, null));
                    this.mLinearLayoutChild.setVisibility(View.VISIBLE);
                    // AT_M End
                } else if (rowItem.getTktType().trim().equals("A") && rowItem.getBookingType().trim().equals("0")) {
                    // AT_P Start
                    this.mTextViewTicketType.setText(R.string.advance_paper_tkt_label);
                    this.mTextViewFare.setText(rowItem.getCashReceived());
                    this.mRelativeLayoutBookingId.setVisibility(View.VISIBLE);
                    this.mTextViewDate.setText(rowItem.getTxnTime());
                    this.mTextPaperTktWarnings.setText(R.string.str_print_paper_warnings);
                    this.mll_paper_tkt_warnings.setVisibility(View.VISIBLE);
                    this.mImageViewDestination.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(rowItem.getVia()))
                        this.mLinearLayoutVia.setVisibility(View.GONE);
                    else
                        this.mLinearLayoutVia.setVisibility(View.VISIBLE);
                    this.mImageViewStamp.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.paper_stamp_uts, null));
                    this.mLinearLayoutChild.setVisibility(View.VISIBLE);
                    // AT_P End
                } else if (rowItem.getTktType().trim().equals("R") && rowItem.getBookingType().trim().equals("1")) {
                    // RT_M Start
                    this.mTextViewTicketType.setText(R.string.return_mticket_label);
                    this.mTextViewFare.setText(rowItem.getCashReceived());
                    this.mRelativeLayoutBookingId.setVisibility(View.GONE);
                    this.mTextViewDate.setText(rowItem.getTxnTime());
                    this.mll_paper_tkt_warnings.setVisibility(View.GONE);
                    this.mImageViewDestination.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(rowItem.getVia()))
                        this.mLinearLayoutVia.setVisibility(View.GONE);
                    else
                        this.mLinearLayoutVia.setVisibility(View.VISIBLE);
                    this.mImageViewStamp.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.paperless_stamp_uts, null));
                    this.mLinearLayoutChild.setVisibility(View.VISIBLE);
                    // RT_M End
                } else if (rowItem.getTktType().trim().equals("R") && rowItem.getBookingType().trim().equals("0")) {
                    // RT_P Start
                    this.mTextViewTicketType.setText(R.string.return_paper_tkt_label);
                    this.mTextViewFare.setText(rowItem.getCashReceived());
                    this.mRelativeLayoutBookingId.setVisibility(View.VISIBLE);
                    this.mTextViewDate.setText(rowItem.getTxnTime());
                    this.mTextPaperTktWarnings.setText(R.string.str_print_paper_warnings);
                    this.mll_paper_tkt_warnings.setVisibility(View.VISIBLE);
                    this.mImageViewDestination.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(rowItem.getVia()))
                        this.mLinearLayoutVia.setVisibility(View.GONE);
                    else
                        this.mLinearLayoutVia.setVisibility(View.VISIBLE);
                    this.mImageViewStamp.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.paper_stamp_uts, null));
                    this.mLinearLayoutChild.setVisibility(View.VISIBLE);
                    // RT_P End
                }
                else if(rowItem.getTktType().trim().equals("P") && rowItem.getBookingType().trim().equals("1")) {
                    // PT_M Start
                    this.mTextViewTicketType.setText(R.string.pft_mticket_label);
                    // P rows relabel the count as persons. They also hide the destination icon,
                    // via row and child row regardless of their data.
                    this.mTextViewAdultLabel.setText(mContext.getString(R.string.persons_col_text));
                    this.mTextViewAdult.setText(rowItem.getAdult());
                    this.mRelativeLayoutBookingId.setVisibility(View.GONE);
                    this.mTextViewFare.setText(rowItem.getCashReceived());
                    this.mTextViewDate.setText(rowItem.getTxnTime());
                    this.mll_paper_tkt_warnings.setVisibility(View.GONE);
                    this.mImageViewDestination.setVisibility(View.GONE);
                    this.mLinearLayoutVia.setVisibility(View.GONE);
                    this.mImageViewStamp.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.paperless_stamp_uts, null));
                    this.mLinearLayoutChild.setVisibility(View.GONE);
                    // PT_M End
                } else if(rowItem.getTktType().trim().equals("P") && rowItem.getBookingType().trim().equals("0")) {
                    // PT_P Start
                    this.mTextViewTicketType.setText(R.string.pft_paper_tkt_label);
                    this.mTextViewAdultLabel.setText(mContext.getString(R.string.persons_col_text));
                    this.mTextViewAdult.setText(rowItem.getAdult());
                    this.mRelativeLayoutBookingId.setVisibility(View.VISIBLE);
                    this.mTextViewFare.setText(rowItem.getCashReceived());
                    this.mTextViewDate.setText(rowItem.getTxnTime());
                    this.mTextPaperTktWarnings.setText(R.string.str_print_paper_warnings);
                    this.mll_paper_tkt_warnings.setVisibility(View.VISIBLE);
                    this.mImageViewDestination.setVisibility(View.GONE);
                    this.mLinearLayoutVia.setVisibility(View.GONE);
                    this.mImageViewStamp.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.paper_stamp_uts, null));
                    this.mLinearLayoutChild.setVisibility(View.GONE);
                    // PT_P End
                }
                else if(Arrays.asList("S","SM","SQ").contains(rowItem.getTktType().trim()) && rowItem.getBookingType().trim().equals("0")) {
                    // SFT_P Start

                    this.mTextViewTicketType.setText(R.string.superfast_paper_tkt_label);
                    this.mTextViewAdultLabel.setText(mContext.getString(R.string.persons_col_text));
                    this.mTextViewAdult.setText(rowItem.getAdult());
                    this.mRelativeLayoutBookingId.setVisibility(View.VISIBLE);
                    this.mTextViewFare.setText(rowItem.getCashReceived());
                    this.mTextViewDate.setText(rowItem.getTxnTime());
                    this.mTextPaperTktWarnings.setText(R.string.str_print_paper_warnings);
                    this.mll_paper_tkt_warnings.setVisibility(View.VISIBLE);
                    this.mImageViewDestination.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(rowItem.getVia()))
                        this.mLinearLayoutVia.setVisibility(View.GONE);
                    else
                        this.mLinearLayoutVia.setVisibility(View.VISIBLE);
                    this.mImageViewStamp.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.paper_stamp_uts, null));
                    this.mLinearLayoutChild.setVisibility(View.GONE);
                    // SFT_P End
                }
                else if(Arrays.asList("S","SM","SQ").contains(rowItem.getTktType().trim()) && rowItem.getBookingType().trim().equals("1")) {
                    // SFT_M Start
                    this.mTextViewTicketType.setText(R.string.superfast_mticket_label);
                    this.mTextViewAdultLabel.setText(mContext.getString(R.string.persons_col_text));
                    this.mTextViewAdult.setText(rowItem.getAdult());
                    this.mRelativeLayoutBookingId.setVisibility(View.GONE);
                    this.mTextViewFare.setText(rowItem.getCashReceived());
                    this.mTextViewDate.setText(rowItem.getTxnTime());
                    this.mll_paper_tkt_warnings.setVisibility(View.GONE);
                    this.mImageViewDestination.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(rowItem.getVia()))
                        this.mLinearLayoutVia.setVisibility(View.GONE);
                    else
                        this.mLinearLayoutVia.setVisibility(View.VISIBLE);
                    this.mImageViewStamp.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.paperless_stamp_uts, null));
                    this.mLinearLayoutChild.setVisibility(View.GONE);
                    //SFT_M End

                } else if((rowItem.getTktType().trim().equals("M") || rowItem.getTktType().trim().equals("Q") || rowItem.getTktType().trim().equals("H") || rowItem.getTktType().trim().equals("Y")) && rowItem.getBookingType().trim().equals("1")) {
                    // ST_M Start
                    this.mTextViewTicketType.setText(R.string.season_mticket_label);
                    this.mTextViewFare.setText(rowItem.getCashReceived());
                    this.mRelativeLayoutBookingId.setVisibility(View.GONE);
                    this.mTextViewDate.setText(rowItem.getTxnTime());
                    this.mll_paper_tkt_warnings.setVisibility(View.GONE);
                    this.mImageViewDestination.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(rowItem.getVia()))
                        this.mLinearLayoutVia.setVisibility(View.GONE);
                    else
                        this.mLinearLayoutVia.setVisibility(View.VISIBLE);
                    this.mImageViewStamp.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.paperless_stamp_uts, null));
                    this.mLinearLayoutChild.setVisibility(View.VISIBLE);
                    // ST_M End
                } else if((rowItem.getTktType().trim().equals("M") || rowItem.getTktType().trim().equals("Q") || rowItem.getTktType().trim().equals("H") || rowItem.getTktType().trim().equals("Y")) && rowItem.getBookingType().trim().equals("0")) {
                    this.mTextViewTicketType.setText(R.string.st_paper_tkt_label);
                    this.mTextViewFare.setText(rowItem.getCashReceived());
                    this.mRelativeLayoutBookingId.setVisibility(View.VISIBLE);
                    this.mTextViewDate.setText(rowItem.getTxnTime());
                    this.mTextPaperTktWarnings.setText(R.string.str_print_paper_warnings);
                    this.mll_paper_tkt_warnings.setVisibility(View.VISIBLE);
                    this.mImageViewDestination.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(rowItem.getVia()))
                        this.mLinearLayoutVia.setVisibility(View.GONE);
                    else
                        this.mLinearLayoutVia.setVisibility(View.VISIBLE);
                    this.mImageViewStamp.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.paper_stamp_uts, null));
                    this.mLinearLayoutChild.setVisibility(View.VISIBLE);
                }
                // The next-train link is shown only when the stored ntesFlag is exactly 2. Any
                // other value, including an unset one, hides it.
                if (UtsApplication.getSharedData(BookingHistoryActivity.this).getIntVar(R.string.ntesFlag) == 2) {
                    mLinearLayoutNextTrain.setVisibility(View.VISIBLE);
                } else {
                    mLinearLayoutNextTrain.setVisibility(View.GONE);
                }
                mLinearLayoutNextTrain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The type check uses the item captured at bind time. The station codes
                        // are read from fillts at the holder's position when the click happens. P
                        // rows open the live station screen with source and destination. All other
                        // types open connected trains and also pass via.
                        if (rowItem.getTktType().trim().equals("P")) {
                            // This uses the source and destination codes, not the display names
                            // shown in the row.
                            startActivity(LiveStationActivity.newIntent(BookingHistoryActivity.this, fillts.get(getAdapterPosition()).getSrcCode(), fillts.get(getAdapterPosition()).getDesCode()));
                        } else {
                            startActivity(ConnectedTrainsActivity.newIntent(BookingHistoryActivity.this, fillts.get(getAdapterPosition()).getSrcCode(), fillts.get(getAdapterPosition()).getDesCode(), fillts.get(getAdapterPosition()).getVia()));
                        }
                    }
                });
                mLinearLayoutBookTicket.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // This hands the listener the item at the holder's current position, that
                        // position, and true.
                        mOnSuperFastSurChargeClicked.onItemClick(fillts.get(getAdapterPosition()), getAdapterPosition(), true);
                    }
                });

                // Only one row per list shows the ad slot. With more than two items it is position
                // 1; otherwise it is the last position. For example, 5 items show it at index 1, 2
                // items at index 1, and 1 item at index 0. Every other row hides the slot
                // explicitly, since a holder that once held the ad can be reused elsewhere.
                if(mList.size()>2)
                {
                    if(getAdapterPosition()==1)
                    {
                        mPublisherAdView.setVisibility(View.VISIBLE);
                        AdManagerAdRequest adRequestMain = new AdManagerAdRequest.Builder()
                                .build();

                        // mAdLoaded belongs to this holder, not the list. The block runs at most
                        // once per holder, however often it is rebound into the ad slot.
                        if (!mAdLoaded) {
                            if (mPublisherAdView.getAdSize() == null) {
                                mPublisherAdView.getAdUnitId();
                            }
                            mAdLoaded = true;
                        }


                    }
                    else
                    {
                        mPublisherAdView.setVisibility(View.GONE);
                    }


                }
                else if (getAdapterPosition()==mList.size()-1)
                {
                    mPublisherAdView.setVisibility(View.VISIBLE);
                    AdManagerAdRequest adRequestMain = new AdManagerAdRequest.Builder()
                            .build();

                    if (!mAdLoaded) {
                        if (mPublisherAdView.getAdSize() == null) {
                            mPublisherAdView.getAdUnitId();
                        }
                        mAdLoaded = true;
                    }
                }
                else
                {
                    mPublisherAdView.setVisibility(View.GONE);
                }

                // When the row's mode equals SFAllowedMode.FOUR, the binding gets "0" whatever the
                // row's own flag says. In every other mode the row's flag is passed through
                // unchanged.
                if (rowItem.getSfAllowMode().equals(String.valueOf(SFAllowedMode.FOUR))) {
                    mListItemBhBinding.setAllowSfFlag("0");
                } else {
                    mListItemBhBinding.setAllowSfFlag(rowItem.getAllowSfFlag());
                }
                mListItemBhBinding.setTicketType(rowItem.getTktType());
                // This applies the variables set above right away, so the row is laid out with
                // this item's values and not those of the previous binding.
                mListItemBhBinding.executePendingBindings();



            }

        }



    }
}
