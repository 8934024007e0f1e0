/*
 * Receives a web-service reply (response text, code and message) and passes it to a static handler
 * on BookingHistoryActivity, along with the activity and the BookingHistoryGS record held here.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems;

import com.dorvanex.ima.utsonmobile.gettersetters.BookingHistoryGS;
import com.dorvanex.uts.generalclasses.InterFaceClass;

public final class BookingHistoryActivityWebServiceCallback0 implements InterFaceClass.webServiceCallBack {
   public final BookingHistoryActivity activity;
   /**
    * The record is captured when the callback is created, so the reply handler gets the record
    * that this request was made for.
    */
   public final BookingHistoryGS bookingHistory;

   public BookingHistoryActivityWebServiceCallback0(final BookingHistoryActivity activity,
                                                    final BookingHistoryGS bookingHistory) {
      this.activity = activity;
      this.bookingHistory = bookingHistory;
   }

   @Override
   public final void getResponseFromService(String response, int code, String message) {
      BookingHistoryActivity.$r8$lambda$vCAkZBKrPrBCncNH8Qs4AmGC0ZM(this.activity, this.bookingHistory, response, code, message);
   }
}
