package com.dorvanex.ima.utsonmobile.journeybooking;

import android.view.View;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.Util;
import com.dorvanex.uts.generalclasses.UtilFileKt;

/**
 * Click listener for booking on BookJrnyTicketActivity. Unlike the single-page screen, it checks
 * only the paper limit and low balance; the train type and fare inputs are not checked.
 */
class BookJrnyTicketActivity$2 implements View.OnClickListener {
	final BookJrnyTicketActivity activity;

	BookJrnyTicketActivity$2(BookJrnyTicketActivity activity) {
		
		this.activity = activity;
		
	}


	@Override
	public void onClick(View v) {
		UtilFileKt.showUTSCloseDialog(this.activity,() -> this.checkAndBookTicket(), () -> this.openAikyamMarket());
	}

	private Object openAikyamMarket() {
		this.activity.launchMarket("org.cris.aikyam");
		return null;
	}

	private Object checkAndBookTicket() {
		// The limit applies only when the user is logged in and bookingMode is 1. Reaching it
		// shows the alert and returns before booking.
		if (HelpingClass.isLoggedIn(this.activity) && this.activity.bookingMode == 1) {
			if (Util.isPaperTktDailyLimitReached(this.activity)) {
				DialogBox dialogBox = new DialogBox(this.activity, this.activity.getString(R.string.alert_title), this.activity.getString(R.string.paper_ticket_limit_reached), 'E');
				dialogBox.setmFinishFlag(true);
				return null;
			}
		}

		try {
			if (!this.activity.isSomeThingRequiredForLowBalance()) {
				this.activity.bookJrnyTicketAfterStatusCheck();
			}
		} catch (Exception e) {
			HelpingClass.makeToast(this.activity, this.activity.getString(R.string.something_went_wrong_alert_text), 0).show();
			HelpingClass.finishActivity(this.activity);
		}

		return null;
	}

	// Entry points used by the dialog callback classes
	public static Object runOpenAikyamMarket(BookJrnyTicketActivity$2 listener) {
		return listener.openAikyamMarket();
	}

	public static Object runCheckAndBookTicket(BookJrnyTicketActivity$2 listener) {
		return listener.checkAndBookTicket();
	}
}
