package com.dorvanex.ima.utsonmobile.mainmenuitems;

import com.dorvanex.ima.utsonmobile.gettersetters.BookingHistoryGS;
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.uts.generalclasses.InterFaceClass;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;

public class BookingHistoryActivity extends PermissionReqActivity implements InterFaceClass.LocationInterface, InterFaceClass.MenuItemListener, PermissionReqActivity.ServiceResponseListener, ActivityResultListener {

    /**
     * Callback interfaces which helps to perform some action when user clicked on an item
     * or super fast ticket or on next trains click
     */
    public interface OnBookOrSuperFastClicked {
        void onItemClick(BookingHistoryGS historyGS, int position, boolean isForReBooking);
        void onNextTrainsClicked(BookingHistoryGS historyGS);
    }

    /**
     * List of possible Tracker name which can be used
     *   1. Application Specific : APP_TRACKER
     *   2. Global : GLOBAL_TRACKER
     *   3. E-Commerce : ECOMMERCE_TRACKER
     */
    public enum TrackerName {APP_TRACKER, GLOBAL_TRACKER, ECOMMERCE_TRACKER}

    /**
     * Just holder class which holds booking details and booking time at which ticket is booked
     */
    static class BookingData implements Comparable<BookingData> {
        JSONObject bookingDetails;
        /**
         * Milliseconds, as compareTo reads it.
         */
        long bookingTime;

        long getBookingTime() {
            return this.bookingTime;
        }

        /**
         * Orders newer bookings first, comparing whole minutes between the booking times.
         */
        @Override
        public int compareTo(BookingData bookingData) {
            // Subtracting this booking's time from the other's makes a newer other booking give a
            // positive result, so the newer one sorts first.
            long diffInMilli = bookingData.getBookingTime() - this.bookingTime;
            // Truncates to whole minutes: a gap of 150000 ms gives 2, and bookings less than a
            // minute apart compare as equal, so their relative order is not decided by time.
            return (int) TimeUnit.MILLISECONDS.toMinutes(diffInMilli);
        }
    }
}
