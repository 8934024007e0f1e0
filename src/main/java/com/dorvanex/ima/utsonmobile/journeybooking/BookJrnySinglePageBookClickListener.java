/*
 * Guards the journey booking button. Each tap first goes through UtilFileKt.showUTSCloseDialog
 * with two callbacks. The booking callback walks a fixed chain of checks on the held activity,
 * stops at the first one that fails, and only then calls bookJrnyTicketAfterStatusCheck. The other
 * callback just passes a fixed package name to the activity's launchMarket. All state that is read
 * or changed lives on the activity.
 */
package com.dorvanex.ima.utsonmobile.journeybooking;

import android.view.View;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.Util;
import com.dorvanex.uts.generalclasses.UtilFileKt;

/**
 * Click listener for booking on BookJrnySinglePageActivity. It shows the close dialog first; the
 * booking checks run only from that dialog's first callback. BookJrnySinglePageActivity sets it on
 * its book button (it was the activity's anonymous class $2).
 */
class BookJrnySinglePageBookClickListener implements View.OnClickListener {
    final BookJrnySinglePageActivity activity;

    BookJrnySinglePageBookClickListener(BookJrnySinglePageActivity bookJrnySinglePageActivity) {
        this.activity = bookJrnySinglePageActivity;
    }

    @Override
    public void onClick(View view) {
        // The first lambda is the booking path and the second is the market path, so swapping them
        // swaps what the dialog's two choices do.
        UtilFileKt.showUTSCloseDialog(this.activity, () -> checkAndBookTicket(), () -> openAikyamMarket());
    }

    private Object checkAndBookTicket() {
        // The daily paper ticket limit is tested only for a logged-in user in bookingMode 1. Its
        // error dialog sets the finish flag to true, unlike the train type error below.
        if (HelpingClass.isLoggedIn(this.activity) && this.activity.bookingMode == 1 && Util.isPaperTktDailyLimitReached(this.activity)) {
            new DialogBox(this.activity, this.activity.getString(R.string.alert_title), this.activity.getString(R.string.paper_ticket_limit_reached), 'E').setmFinishFlag(true);
        } else if (this.activity.mBinding.NbTraintype.getSelectedItemPosition() == 0) {
            // Spinner position 0 counts as no train type chosen. This error sets the finish flag
            // to false.
            new DialogBox(this.activity, this.activity.getString(R.string.alert_title), "Please Select Train Type to proceed further", 'E').setmFinishFlag(false);
        } else {
            try {
                // A true result ends the tap here with no booking. Booking needs it false and both
                // fare input checks to pass.
                if (!this.activity.isSomeThingRequiredForLowBalance()) {
                    if (!this.activity.isInputsSameAsBeforeFareCall()) {
                        // Both mismatch branches show the same toast and call
                        // setSelectedFareInputs instead of booking, so a further tap is needed to
                        // book.
                        HelpingClass.makeToast(this.activity, this.activity.getString(R.string.something_went_wrong_alert_text), 1).show();
                        this.activity.setSelectedFareInputs();
                    } else if (this.activity.isFareInputsChanged()) {
                        HelpingClass.makeToast(this.activity, this.activity.getString(R.string.something_went_wrong_alert_text), 1).show();
                        this.activity.setSelectedFareInputs();
                    } else {
                        this.activity.bookJrnyTicketAfterStatusCheck();
                    }
                }
            } catch (Exception e) {
                // Any exception from the checks or the booking call shows the toast with argument
                // 0 rather than 1, then finishes the activity.
                HelpingClass.makeToast(this.activity, this.activity.getString(R.string.something_went_wrong_alert_text), 0).show();
                HelpingClass.finishActivity(this.activity);
            }
        }
        // Every path returns null, so the dialog gets no result from either callback.
        return null;
    }

    private Object openAikyamMarket() {
        this.activity.launchMarket("org.cris.aikyam");
        return null;
    }
}
