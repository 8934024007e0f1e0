/*
 * Maps Android layout resource ids to the data binding classes that wrap views inflated from those
 * layouts, and maps tag strings back to resource ids. getDataBinder first turns a resource id into
 * a dense internal id from 1 to 70 through INTERNAL_LAYOUT_ID_LOOKUP. It splits that range into
 * groups of fifty and hands the id to one of two switch methods. Each switch case checks the
 * view's tag string before it builds the matching binding class. getLayoutId and
 * convertBrIdToString read two nested tables, and collectDependencies returns two further mappers.
 * The shown code writes every table only in static initializers and only reads them afterwards.
 */
package com.dorvanex.ima.utsonmobile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvanex.ima.utsonmobile.databinding.ActivityAlertNotifyBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ActivityBookJrnySinglePageBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ActivityBookingHistoryBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ActivityEditAddressBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ActivityForgotPasswordBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ActivityJourneyByQrBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ActivityLiveSationBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ActivityLoginUtsBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ActivityMainUtsBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ActivityNextTrainsBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ActivityNormalBookingBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ActivityOtpRegistrationBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ActivityPassBookedBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ActivityPassIssue1BindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ActivityPassIssue2BindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ActivityPassListBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ActivityPlatformByQrBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ActivityPlatformTicketBookedBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ActivityPlatformTicketBookingBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ActivityProfileBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ActivityResetPasswordBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ActivitySSurchargeBookBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ActivitySSurchargeBookedBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ActivitySearchStationBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ActivitySeasonTicketBookedBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ActivityShowEpassListBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ActivityShowTicketBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ActivitySsurchargeTicketBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ActivityStBookTicketBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ActivityStInfoQrcodeBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ActivityStIssue1BindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ActivityStIssueBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ActivityStRenew1BindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ActivityTicketBookedBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ActivityTicketSummaryBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ActivityTktInfoBarcodeBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ActivityTransferTicketBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.AlertFragmentBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.BookingModeDialogBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ConnectedTrainDetailsFragmentBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ConnectedTrainsFragmentBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.DatesRadioGroupBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.FragmentContainerBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.FragmentFeedbackBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.FragmentNotificationBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.FragmentPassbookBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.FragmentPopupDialogBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.FragmentQuickBookingBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.FragmentTransactionsBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.LayoutETokenBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.LayoutEpassValDialogBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.LayoutFromToDateBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.LayoutFundamentalDutiesBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.LayoutShowTicketEmptyBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.LayoutSyncTicketFabBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ListItemBhBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ListItemConnectedTrainsBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ListItemEpassBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ListItemNextTrainsBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ListItemNotificationBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ListItemPassRenewBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ListItemPassbookBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ListItemShowTicketBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ListItemStationNameCodeBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ListItemSuperfastSurchargeBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ListItemTransactionHistroryBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ListItemUpassBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.PopupListItemBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.ProgressLayoutBindingImpl;
import com.dorvanex.ima.utsonmobile.databinding.TravelPassActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static, so all instances share the same lookups and
 * differ only in identity.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 so that 0 can mean "not found": SparseIntArray.get returns 0 for a key
   * that was never put, and getDataBinder treats any value not above 0 as an unknown layout. The
   * numbers follow the order of the puts in the static block below, which is sorted by layout
   * name, rather than the order of these declarations.
   */
  private static final int LAYOUT_ACTIVITYALERTNOTIFY = 1;

  private static final int LAYOUT_ACTIVITYBOOKJRNYSINGLEPAGE = 2;

  private static final int LAYOUT_ACTIVITYBOOKINGHISTORY = 3;

  private static final int LAYOUT_ACTIVITYEDITADDRESS = 4;

  private static final int LAYOUT_ACTIVITYFORGOTPASSWORD = 5;

  private static final int LAYOUT_ACTIVITYJOURNEYBYQR = 6;

  private static final int LAYOUT_ACTIVITYLIVESATION = 7;

  private static final int LAYOUT_ACTIVITYLOGINUTS = 8;

  private static final int LAYOUT_ACTIVITYMAINUTS = 9;

  private static final int LAYOUT_ACTIVITYNEXTTRAINS = 10;

  private static final int LAYOUT_ACTIVITYNORMALBOOKING = 11;

  private static final int LAYOUT_ACTIVITYOTPREGISTRATION = 12;

  private static final int LAYOUT_ACTIVITYPASSBOOKED = 13;

  private static final int LAYOUT_ACTIVITYPASSISSUE1 = 14;

  private static final int LAYOUT_ACTIVITYPASSISSUE2 = 15;

  private static final int LAYOUT_ACTIVITYPASSLIST = 16;

  private static final int LAYOUT_ACTIVITYPLATFORMBYQR = 17;

  private static final int LAYOUT_ACTIVITYPLATFORMTICKETBOOKED = 18;

  private static final int LAYOUT_ACTIVITYPLATFORMTICKETBOOKING = 19;

  private static final int LAYOUT_ACTIVITYPROFILE = 20;

  private static final int LAYOUT_ACTIVITYRESETPASSWORD = 21;

  /**
   * Value 24 is declared ahead of 22 and 23 below because activity_s_surcharge_book sorts before
   * activity_search_station by name. What matters to the code is that each number is unique and
   * that the number alone decides which switch method holds its case.
   */
  private static final int LAYOUT_ACTIVITYSEARCHSTATION = 24;

  private static final int LAYOUT_ACTIVITYSEASONTICKETBOOKED = 25;

  private static final int LAYOUT_ACTIVITYSHOWEPASSLIST = 26;

  private static final int LAYOUT_ACTIVITYSHOWTICKET = 27;

  /**
   * Numbers 22 and 23 fall between RESETPASSWORD (21) and SEARCHSTATION (24), so their cases sit
   * in internalGetViewDataBinding0 with the other ids up to 50.
   */
  private static final int LAYOUT_ACTIVITYSSURCHARGEBOOK = 22;

  private static final int LAYOUT_ACTIVITYSSURCHARGEBOOKED = 23;

  private static final int LAYOUT_ACTIVITYSSURCHARGETICKET = 28;

  private static final int LAYOUT_ACTIVITYSTBOOKTICKET = 29;

  private static final int LAYOUT_ACTIVITYSTINFOQRCODE = 30;

  private static final int LAYOUT_ACTIVITYSTISSUE = 31;

  private static final int LAYOUT_ACTIVITYSTISSUE1 = 32;

  private static final int LAYOUT_ACTIVITYSTRENEW1 = 33;

  private static final int LAYOUT_ACTIVITYTICKETBOOKED = 34;

  private static final int LAYOUT_ACTIVITYTICKETSUMMARY = 35;

  private static final int LAYOUT_ACTIVITYTKTINFOBARCODE = 36;

  private static final int LAYOUT_ACTIVITYTRANSFERTICKET = 37;

  private static final int LAYOUT_ALERTFRAGMENT = 38;

  private static final int LAYOUT_BOOKINGMODEDIALOG = 39;

  private static final int LAYOUT_CONNECTEDTRAINDETAILSFRAGMENT = 40;

  private static final int LAYOUT_CONNECTEDTRAINSFRAGMENT = 41;

  private static final int LAYOUT_DATESRADIOGROUP = 42;

  private static final int LAYOUT_FRAGMENTCONTAINER = 43;

  private static final int LAYOUT_FRAGMENTFEEDBACK = 44;

  private static final int LAYOUT_FRAGMENTNOTIFICATION = 45;

  private static final int LAYOUT_FRAGMENTPASSBOOK = 46;

  private static final int LAYOUT_FRAGMENTPOPUPDIALOG = 47;

  private static final int LAYOUT_FRAGMENTQUICKBOOKING = 48;

  private static final int LAYOUT_FRAGMENTTRANSACTIONS = 49;

  /**
   * 51 is the first id of the second group: (51 - 1) / 50 = 1, so its case lives in
   * internalGetViewDataBinding1. LAYOUT_LAYOUTETOKEN below is 50, and (50 - 1) / 50 = 0 sends it
   * to internalGetViewDataBinding0. If a case moved between the two methods without a change to
   * its number, getDataBinder would get null for it, because the chosen switch would have no
   * matching case.
   */
  private static final int LAYOUT_LAYOUTEPASSVALDIALOG = 51;

  private static final int LAYOUT_LAYOUTETOKEN = 50;

  private static final int LAYOUT_LAYOUTFROMTODATE = 52;

  private static final int LAYOUT_LAYOUTFUNDAMENTALDUTIES = 53;

  private static final int LAYOUT_LAYOUTSHOWTICKETEMPTY = 54;

  private static final int LAYOUT_LAYOUTSYNCTICKETFAB = 55;

  private static final int LAYOUT_LISTITEMBH = 56;

  private static final int LAYOUT_LISTITEMCONNECTEDTRAINS = 57;

  private static final int LAYOUT_LISTITEMEPASS = 58;

  private static final int LAYOUT_LISTITEMNEXTTRAINS = 59;

  private static final int LAYOUT_LISTITEMNOTIFICATION = 60;

  /**
   * 62 and 61 are declared in the reverse of their numeric order. Both are above 50 and fall in
   * the second group, so the swap has no effect on dispatch.
   */
  private static final int LAYOUT_LISTITEMPASSBOOK = 62;

  private static final int LAYOUT_LISTITEMPASSRENEW = 61;

  private static final int LAYOUT_LISTITEMSHOWTICKET = 63;

  private static final int LAYOUT_LISTITEMSTATIONNAMECODE = 64;

  private static final int LAYOUT_LISTITEMSUPERFASTSURCHARGE = 65;

  private static final int LAYOUT_LISTITEMTRANSACTIONHISTRORY = 66;

  private static final int LAYOUT_LISTITEMUPASS = 67;

  private static final int LAYOUT_POPUPLISTITEM = 68;

  private static final int LAYOUT_PROGRESSLAYOUT = 69;

  /**
   * 70 is the highest internal id, and (70 - 1) / 50 = 1, so two switch methods cover the whole
   * range. An id of 101 or more would give group 2, which getDataBinder's switch has no case for,
   * so the call would fall through to null.
   */
  private static final int LAYOUT_TRAVELPASSACTIVITY = 70;

  /**
   * Keys are R.layout resource ids and values are the internal ids above. The initial capacity of
   * 70 matches the seventy puts in the static block, so the array does not grow while it is
   * filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(70);

  static {
    // Filled once during class initialization, which Java completes before any method of this
    // class can run, so getDataBinder never sees a partly built table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alert_notify, LAYOUT_ACTIVITYALERTNOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_jrny_single_page, LAYOUT_ACTIVITYBOOKJRNYSINGLEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_booking_history, LAYOUT_ACTIVITYBOOKINGHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_address, LAYOUT_ACTIVITYEDITADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forgot_password, LAYOUT_ACTIVITYFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_journey_by_qr, LAYOUT_ACTIVITYJOURNEYBYQR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_sation, LAYOUT_ACTIVITYLIVESATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_uts, LAYOUT_ACTIVITYLOGINUTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_uts, LAYOUT_ACTIVITYMAINUTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_next_trains, LAYOUT_ACTIVITYNEXTTRAINS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_normal_booking, LAYOUT_ACTIVITYNORMALBOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_otp_registration, LAYOUT_ACTIVITYOTPREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pass_booked, LAYOUT_ACTIVITYPASSBOOKED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pass_issue1, LAYOUT_ACTIVITYPASSISSUE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pass_issue2, LAYOUT_ACTIVITYPASSISSUE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pass_list, LAYOUT_ACTIVITYPASSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_platform_by_qr, LAYOUT_ACTIVITYPLATFORMBYQR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_platform_ticket_booked, LAYOUT_ACTIVITYPLATFORMTICKETBOOKED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_platform_ticket_booking, LAYOUT_ACTIVITYPLATFORMTICKETBOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reset_password, LAYOUT_ACTIVITYRESETPASSWORD);
    // activity_s_surcharge_book maps to 22 even though its constant is declared after the ones
    // holding 24 to 27. The put order here is the order in which the ids were assigned.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_s_surcharge_book, LAYOUT_ACTIVITYSSURCHARGEBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_s_surcharge_booked, LAYOUT_ACTIVITYSSURCHARGEBOOKED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_station, LAYOUT_ACTIVITYSEARCHSTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_season_ticket_booked, LAYOUT_ACTIVITYSEASONTICKETBOOKED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_epass_list, LAYOUT_ACTIVITYSHOWEPASSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_ticket, LAYOUT_ACTIVITYSHOWTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ssurcharge_ticket, LAYOUT_ACTIVITYSSURCHARGETICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_st_book_ticket, LAYOUT_ACTIVITYSTBOOKTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_st_info_qrcode, LAYOUT_ACTIVITYSTINFOQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_st_issue, LAYOUT_ACTIVITYSTISSUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_st_issue1, LAYOUT_ACTIVITYSTISSUE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_st_renew1, LAYOUT_ACTIVITYSTRENEW1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ticket_booked, LAYOUT_ACTIVITYTICKETBOOKED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ticket_summary, LAYOUT_ACTIVITYTICKETSUMMARY);
    // The resource name has a double underscore. The tag strings in the switch case and in
    // InnerLayoutIdLookup repeat it exactly, and the equals check would fail on a single
    // underscore.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tkt__info_barcode, LAYOUT_ACTIVITYTKTINFOBARCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transfer_ticket, LAYOUT_ACTIVITYTRANSFERTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_fragment, LAYOUT_ALERTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_mode_dialog, LAYOUT_BOOKINGMODEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.connected_train_details_fragment, LAYOUT_CONNECTEDTRAINDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.connected_trains_fragment, LAYOUT_CONNECTEDTRAINSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dates_radio_group, LAYOUT_DATESRADIOGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_container, LAYOUT_FRAGMENTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification, LAYOUT_FRAGMENTNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_passbook, LAYOUT_FRAGMENTPASSBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_popup_dialog, LAYOUT_FRAGMENTPOPUPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quick_booking, LAYOUT_FRAGMENTQUICKBOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transactions, LAYOUT_FRAGMENTTRANSACTIONS);
    // e_token gets 50, the last id of the first switch group. epass_val_dialog on the next line
    // gets 51, the first id of the second group.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_e_token, LAYOUT_LAYOUTETOKEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_epass_val_dialog, LAYOUT_LAYOUTEPASSVALDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_from_to_date, LAYOUT_LAYOUTFROMTODATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_fundamental_duties, LAYOUT_LAYOUTFUNDAMENTALDUTIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_show_ticket_empty, LAYOUT_LAYOUTSHOWTICKETEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sync_ticket_fab, LAYOUT_LAYOUTSYNCTICKETFAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_bh, LAYOUT_LISTITEMBH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_connected_trains, LAYOUT_LISTITEMCONNECTEDTRAINS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_epass, LAYOUT_LISTITEMEPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_next_trains, LAYOUT_LISTITEMNEXTTRAINS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_notification, LAYOUT_LISTITEMNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_pass_renew, LAYOUT_LISTITEMPASSRENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_passbook, LAYOUT_LISTITEMPASSBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_show_ticket, LAYOUT_LISTITEMSHOWTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_station_name_code, LAYOUT_LISTITEMSTATIONNAMECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_superfast_surcharge, LAYOUT_LISTITEMSUPERFASTSURCHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_transaction_histrory, LAYOUT_LISTITEMTRANSACTIONHISTRORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_upass, LAYOUT_LISTITEMUPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_list_item, LAYOUT_POPUPLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_layout, LAYOUT_PROGRESSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.travel_pass_activity, LAYOUT_TRAVELPASSACTIVITY);
  }

  /**
   * Builds the binding for internal ids 1 through 50. Each case compares the tag with one exact
   * string and then constructs the matching binding class from the component and the view. A tag
   * with the same layout name but another folder prefix does not match, and it raises
   * IllegalArgumentException naming the layout and echoing the tag received. An id with no case
   * here falls out of the switch and gives null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Fifty cases, one for each internal id from 1 to 50. getDataBinder calls this method only for
    // ids in that range, so every call from there hits a case.
    switch(internalId) {
      case  LAYOUT_ACTIVITYALERTNOTIFY: {
        // Example: a view tagged "layout/activity_alert_notify_0" matches and yields
        // ActivityAlertNotifyBindingImpl. The same view tagged
        // "layout-v11/activity_alert_notify_0" fails this test and reaches the throw below.
        if ("layout/activity_alert_notify_0".equals(tag)) {
          return new ActivityAlertNotifyBindingImpl(component, view);
        }
        // The throw is inside the case block, so a wrong tag never falls through to the next case
        // or to the null return at the end.
        throw new IllegalArgumentException("The tag for activity_alert_notify is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBOOKJRNYSINGLEPAGE: {
        // The string literal comes first in the equals call, so a null tag would compare as false
        // rather than throw NullPointerException. getDataBinder has already rejected a null tag
        // before calling this method.
        if ("layout/activity_book_jrny_single_page_0".equals(tag)) {
          return new ActivityBookJrnySinglePageBindingImpl(component, view);
        }
        // For a tag "x" the message reads "The tag for activity_book_jrny_single_page is invalid.
        // Received: x". The tag is concatenated as is, so whatever object it holds appears through
        // its toString.
        throw new IllegalArgumentException("The tag for activity_book_jrny_single_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBOOKINGHISTORY: {
        if ("layout/activity_booking_history_0".equals(tag)) {
          return new ActivityBookingHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_booking_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITADDRESS: {
        if ("layout/activity_edit_address_0".equals(tag)) {
          return new ActivityEditAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_address is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORGOTPASSWORD: {
        if ("layout/activity_forgot_password_0".equals(tag)) {
          return new ActivityForgotPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYJOURNEYBYQR: {
        // This layout is accepted only with the "layout-v11/" prefix. A plain "layout/" tag for
        // the same name throws, because each layout here has exactly one accepted tag string.
        if ("layout-v11/activity_journey_by_qr_0".equals(tag)) {
          return new ActivityJourneyByQrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_journey_by_qr is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVESATION: {
        // Prefixes differ from layout to layout, here "layout-v03/". InnerLayoutIdLookup lists the
        // same prefixed string for this layout, so getLayoutId and this check agree on the one tag
        // the layout accepts.
        if ("layout-v03/activity_live_sation_0".equals(tag)) {
          return new ActivityLiveSationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_sation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINUTS: {
        if ("layout-v11/activity_login_uts_0".equals(tag)) {
          return new ActivityLoginUtsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_uts is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAINUTS: {
        if ("layout-v11/activity_main_uts_0".equals(tag)) {
          return new ActivityMainUtsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_uts is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEXTTRAINS: {
        if ("layout/activity_next_trains_0".equals(tag)) {
          return new ActivityNextTrainsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_next_trains is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNORMALBOOKING: {
        if ("layout-v11/activity_normal_booking_0".equals(tag)) {
          return new ActivityNormalBookingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_normal_booking is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOTPREGISTRATION: {
        if ("layout-v11/activity_otp_registration_0".equals(tag)) {
          return new ActivityOtpRegistrationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_otp_registration is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPASSBOOKED: {
        // The "layout-v04/" prefix is shared with the two pass-issue cases below and with
        // activity_show_epass_list. Each is still matched against its own full string.
        if ("layout-v04/activity_pass_booked_0".equals(tag)) {
          return new ActivityPassBookedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pass_booked is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPASSISSUE1: {
        if ("layout-v04/activity_pass_issue1_0".equals(tag)) {
          return new ActivityPassIssue1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pass_issue1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPASSISSUE2: {
        if ("layout-v04/activity_pass_issue2_0".equals(tag)) {
          return new ActivityPassIssue2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pass_issue2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPASSLIST: {
        if ("layout/activity_pass_list_0".equals(tag)) {
          return new ActivityPassListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pass_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLATFORMBYQR: {
        if ("layout-v11/activity_platform_by_qr_0".equals(tag)) {
          return new ActivityPlatformByQrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_platform_by_qr is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLATFORMTICKETBOOKED: {
        if ("layout-v11/activity_platform_ticket_booked_0".equals(tag)) {
          return new ActivityPlatformTicketBookedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_platform_ticket_booked is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLATFORMTICKETBOOKING: {
        if ("layout-v11/activity_platform_ticket_booking_0".equals(tag)) {
          return new ActivityPlatformTicketBookingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_platform_ticket_booking is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROFILE: {
        if ("layout-v11/activity_profile_0".equals(tag)) {
          return new ActivityProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESETPASSWORD: {
        if ("layout/activity_reset_password_0".equals(tag)) {
          return new ActivityResetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
      }
      // Case 22 follows case 21 here, and case 24 comes right after case 23. Switch dispatch
      // depends only on the value, so the textual order of cases has no effect on which one runs.
      case  LAYOUT_ACTIVITYSSURCHARGEBOOK: {
        if ("layout/activity_s_surcharge_book_0".equals(tag)) {
          return new ActivitySSurchargeBookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_s_surcharge_book is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSSURCHARGEBOOKED: {
        if ("layout/activity_s_surcharge_booked_0".equals(tag)) {
          return new ActivitySSurchargeBookedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_s_surcharge_booked is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHSTATION: {
        if ("layout/activity_search_station_0".equals(tag)) {
          return new ActivitySearchStationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_station is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEASONTICKETBOOKED: {
        if ("layout/activity_season_ticket_booked_0".equals(tag)) {
          return new ActivitySeasonTicketBookedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_season_ticket_booked is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHOWEPASSLIST: {
        // activity_show_epass_list is the only layout in the 26 to 37 stretch with a prefixed tag.
        // Its neighbours use the plain "layout/" form.
        if ("layout-v04/activity_show_epass_list_0".equals(tag)) {
          return new ActivityShowEpassListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_show_epass_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHOWTICKET: {
        if ("layout/activity_show_ticket_0".equals(tag)) {
          return new ActivityShowTicketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_show_ticket is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSSURCHARGETICKET: {
        if ("layout/activity_ssurcharge_ticket_0".equals(tag)) {
          return new ActivitySsurchargeTicketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ssurcharge_ticket is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTBOOKTICKET: {
        if ("layout/activity_st_book_ticket_0".equals(tag)) {
          return new ActivityStBookTicketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_st_book_ticket is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTINFOQRCODE: {
        if ("layout/activity_st_info_qrcode_0".equals(tag)) {
          return new ActivityStInfoQrcodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_st_info_qrcode is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTISSUE: {
        if ("layout/activity_st_issue_0".equals(tag)) {
          return new ActivityStIssueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_st_issue is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTISSUE1: {
        if ("layout/activity_st_issue1_0".equals(tag)) {
          return new ActivityStIssue1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_st_issue1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTRENEW1: {
        if ("layout/activity_st_renew1_0".equals(tag)) {
          return new ActivityStRenew1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_st_renew1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTICKETBOOKED: {
        // activity_ticket_booked and activity_ticket_summary, the next case, both need
        // "layout-v11/". The case after them, activity_tkt__info_barcode, uses the plain "layout/"
        // prefix.
        if ("layout-v11/activity_ticket_booked_0".equals(tag)) {
          return new ActivityTicketBookedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ticket_booked is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTICKETSUMMARY: {
        if ("layout-v11/activity_ticket_summary_0".equals(tag)) {
          return new ActivityTicketSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ticket_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTKTINFOBARCODE: {
        // The double underscore of the resource name is kept inside the tag, which matches the put
        // for R.layout.activity_tkt__info_barcode in the static block.
        if ("layout/activity_tkt__info_barcode_0".equals(tag)) {
          return new ActivityTktInfoBarcodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tkt__info_barcode is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRANSFERTICKET: {
        if ("layout/activity_transfer_ticket_0".equals(tag)) {
          return new ActivityTransferTicketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_transfer_ticket is invalid. Received: " + tag);
      }
      case  LAYOUT_ALERTFRAGMENT: {
        if ("layout/alert_fragment_0".equals(tag)) {
          return new AlertFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for alert_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKINGMODEDIALOG: {
        if ("layout/booking_mode_dialog_0".equals(tag)) {
          return new BookingModeDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for booking_mode_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_CONNECTEDTRAINDETAILSFRAGMENT: {
        if ("layout/connected_train_details_fragment_0".equals(tag)) {
          return new ConnectedTrainDetailsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for connected_train_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CONNECTEDTRAINSFRAGMENT: {
        if ("layout/connected_trains_fragment_0".equals(tag)) {
          return new ConnectedTrainsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for connected_trains_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DATESRADIOGROUP: {
        if ("layout/dates_radio_group_0".equals(tag)) {
          return new DatesRadioGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dates_radio_group is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTAINER: {
        if ("layout/fragment_container_0".equals(tag)) {
          return new FragmentContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_container is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDBACK: {
        if ("layout/fragment_feedback_0".equals(tag)) {
          return new FragmentFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFICATION: {
        // fragment_notification needs the "layout-v02/" prefix, as do list_item_next_trains,
        // list_item_notification and list_item_station_name_code in the second group.
        if ("layout-v02/fragment_notification_0".equals(tag)) {
          return new FragmentNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPASSBOOK: {
        if ("layout/fragment_passbook_0".equals(tag)) {
          return new FragmentPassbookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_passbook is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPOPUPDIALOG: {
        // fragment_popup_dialog takes the "layout-v11/" form. The fragment layouts around it take
        // the plain "layout/" form.
        if ("layout-v11/fragment_popup_dialog_0".equals(tag)) {
          return new FragmentPopupDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_popup_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUICKBOOKING: {
        if ("layout/fragment_quick_booking_0".equals(tag)) {
          return new FragmentQuickBookingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_booking is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRANSACTIONS: {
        if ("layout/fragment_transactions_0".equals(tag)) {
          return new FragmentTransactionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transactions is invalid. Received: " + tag);
      }
      // This is the last case of the method, id 50. LAYOUT_LAYOUTEPASSVALDIALOG (51) is handled in
      // internalGetViewDataBinding1 even though its field is declared before this one.
      case  LAYOUT_LAYOUTETOKEN: {
        if ("layout/layout_e_token_0".equals(tag)) {
          return new LayoutETokenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_e_token is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId has no case among ids 1 to 50. getDataBinder returns this null
    // unchanged to its caller.
    return null;
  }

  /**
   * Follows the same pattern as internalGetViewDataBinding0 for internal ids 51 through 70, twenty
   * cases in all. Splitting the cases into two methods by id keeps each switch to at most fifty
   * cases. getDataBinder picks the method from the id alone, so a case placed in the wrong method
   * is never reached.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // This is the first case of the second group: (51 - 1) / 50 = 1 in getDataBinder sends id 51
      // here.
      case  LAYOUT_LAYOUTEPASSVALDIALOG: {
        if ("layout-v11/layout_epass_val_dialog_0".equals(tag)) {
          return new LayoutEpassValDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_epass_val_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFROMTODATE: {
        // layout_from_to_date also requires "layout-v11/". A "layout/layout_from_to_date_0" tag
        // would throw IllegalArgumentException rather than return null.
        if ("layout-v11/layout_from_to_date_0".equals(tag)) {
          return new LayoutFromToDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_from_to_date is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFUNDAMENTALDUTIES: {
        if ("layout/layout_fundamental_duties_0".equals(tag)) {
          return new LayoutFundamentalDutiesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_fundamental_duties is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSHOWTICKETEMPTY: {
        if ("layout/layout_show_ticket_empty_0".equals(tag)) {
          return new LayoutShowTicketEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_show_ticket_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSYNCTICKETFAB: {
        if ("layout/layout_sync_ticket_fab_0".equals(tag)) {
          return new LayoutSyncTicketFabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sync_ticket_fab is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMBH: {
        if ("layout/list_item_bh_0".equals(tag)) {
          return new ListItemBhBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_bh is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCONNECTEDTRAINS: {
        if ("layout/list_item_connected_trains_0".equals(tag)) {
          return new ListItemConnectedTrainsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_connected_trains is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMEPASS: {
        // list_item_epass accepts only the "layout-v04/" tag, the same prefix the epass list and
        // pass-issue layouts use in the first group.
        if ("layout-v04/list_item_epass_0".equals(tag)) {
          return new ListItemEpassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_epass is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMNEXTTRAINS: {
        // "layout-v02/" is required here and for list_item_notification in the next case.
        if ("layout-v02/list_item_next_trains_0".equals(tag)) {
          return new ListItemNextTrainsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_next_trains is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMNOTIFICATION: {
        if ("layout-v02/list_item_notification_0".equals(tag)) {
          return new ListItemNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_notification is invalid. Received: " + tag);
      }
      // Case 61 comes before 62 below, in numeric order, although the two constants were declared
      // the other way round.
      case  LAYOUT_LISTITEMPASSRENEW: {
        if ("layout/list_item_pass_renew_0".equals(tag)) {
          return new ListItemPassRenewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_pass_renew is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMPASSBOOK: {
        if ("layout/list_item_passbook_0".equals(tag)) {
          return new ListItemPassbookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_passbook is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSHOWTICKET: {
        if ("layout/list_item_show_ticket_0".equals(tag)) {
          return new ListItemShowTicketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_show_ticket is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSTATIONNAMECODE: {
        if ("layout-v02/list_item_station_name_code_0".equals(tag)) {
          return new ListItemStationNameCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_station_name_code is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSUPERFASTSURCHARGE: {
        if ("layout/list_item_superfast_surcharge_0".equals(tag)) {
          return new ListItemSuperfastSurchargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_superfast_surcharge is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMTRANSACTIONHISTRORY: {
        if ("layout/list_item_transaction_histrory_0".equals(tag)) {
          return new ListItemTransactionHistroryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_transaction_histrory is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMUPASS: {
        if ("layout/list_item_upass_0".equals(tag)) {
          return new ListItemUpassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_upass is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPLISTITEM: {
        // popup_list_item and progress_layout, the next case, are the last two layouts that need
        // the "layout-v11/" prefix.
        if ("layout-v11/popup_list_item_0".equals(tag)) {
          return new PopupListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PROGRESSLAYOUT: {
        if ("layout-v11/progress_layout_0".equals(tag)) {
          return new ProgressLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for progress_layout is invalid. Received: " + tag);
      }
      // Id 70 is the highest, and (70 - 1) / 50 = 1 sends it here.
      case  LAYOUT_TRAVELPASSACTIVITY: {
        if ("layout/travel_pass_activity_0".equals(tag)) {
          return new TravelPassActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for travel_pass_activity is invalid. Received: " + tag);
      }
    }
    // Ids 51 to 70 all have cases above, so this null is returned only for an id outside that
    // range.
    return null;
  }

  /**
   * Entry point for a single view. It translates the layout resource id to the internal id,
   * requires a non-null tag on the view, then picks the switch method by group. It returns null
   * when the layout id is not in the table. For a known id it either returns a new binding or
   * throws: RuntimeException for a missing tag, IllegalArgumentException for a tag that does not
   * match the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a layout id that was never put, for example a layout this
    // table does not list, and 0 fails the test below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every value put in the table lies between 1 and 70, so a positive result always names a
    // layout with a switch case.
    if(localizedLayoutId > 0) {
      // The tag is read once here and handed to the switch method, which compares it without
      // reading the view again.
      final Object tag = view.getTag();
      if(tag == null) {
        // A view with no tag cannot be matched against any layout, so this fails before any switch
        // is tried. The check runs only for ids found in the table, so an untagged view of an
        // unknown layout gets null instead of an exception.
        throw new RuntimeException("view must have a tag");
      }
      // Integer division puts ids 1 to 50 in group 0 and ids 51 to 70 in group 1. For id 1, (1 -
      // 1) / 50 = 0. For id 50, 49 / 50 = 0. For id 51, 50 / 50 = 1. For id 70, 69 / 50 = 1.
      // Subtracting 1 first is what keeps id 50 in group 0, since 50 / 50 would be 1.
      switch((localizedLayoutId-1)/50) {
        case 0: {
          // Passes the internal id rather than the resource id, because the cases switch on the
          // LAYOUT_ constants.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Same arguments as the first group, with the tag already checked for null.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the layout id is not in the table. A group other than 0 or 1 cannot arise from
    // the ids in the table.
    return null;
  }

  /**
   * Overload for a layout held in several views. It returns null for a null or empty array before
   * touching the table. It throws RuntimeException when the layout is known and the first view has
   * no tag. Every other path returns null, so this overload turns no layout in the table into a
   * binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking the array first keeps views[0] from throwing on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view overload. An unknown id gives 0 and skips the tag
    // check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Whatever the layout id and tags, a call that does not throw returns null here.
    return null;
  }

  /**
   * Maps a tag string such as "layout/fragment_feedback_0" to R.layout.fragment_feedback through
   * InnerLayoutIdLookup, the reverse of what the switch cases check. A null or unknown tag gives
   * 0, the same "not found" value that SparseIntArray.get gives in getDataBinder.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also find nothing here, since no null key is put, so the result
    // would be the same 0. Returning early skips the lookup and the loading of
    // InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static block, so the seventy-entry map is
    // built on the first call here rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map holds boxed Integer values. The null test is needed because unboxing a null Integer
    // in this conditional would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name through InnerBrLookup. Ids 0 to 27 have names. Any
   * other id, negative ones included, gives null, because SparseArray.get returns null for an
   * absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // The null for an unknown id is returned as is; the caller gets no empty string or default
    // name.
    return tmpVal;
  }

  /**
   * Lists the mappers this one depends on: the base adapters mapper from androidx.databinding and
   * a second module's mapper class, also named DataBinderMapperImpl. Each call builds new
   * instances of both and returns a new list with exactly these two entries in this order.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two adds below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new valretro.in.org.cris.com.valretro.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table for binding variables. As a nested class, its static block runs
   * only on first use, which is the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 28 matches the keys 0 to 27 put below. The keys are dense, so every id in
     * that range has exactly one name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(28);

    static {
      // Id 0 holds "_all", which data binding uses for a change to every property at once rather
      // than to one named variable.
      sKeys.put(0, "_all");
      // The remaining names are put in alphabetical order with ids counting up from 1. For
      // example, "address" is 1 and "visible", the last, is 27.
      sKeys.put(1, "address");
      sKeys.put(2, "addressLine1");
      sKeys.put(3, "addressLine2");
      sKeys.put(4, "alert");
      sKeys.put(5, "alertMessage");
      sKeys.put(6, "allowSfFlag");
      sKeys.put(7, "notificationData");
      sKeys.put(8, "passBook");
      sKeys.put(9, "passOutput");
      sKeys.put(10, "pinCode");
      sKeys.put(11, "showTransferTicket");
      sKeys.put(12, "ssTicket");
      sKeys.put(13, "state");
      sKeys.put(14, "ticket");
      sKeys.put(15, "ticketType");
      sKeys.put(16, "tickets");
      sKeys.put(17, "titleNeeded");
      sKeys.put(18, "townCity");
      sKeys.put(19, "trainDetails");
      sKeys.put(20, "trains");
      sKeys.put(21, "transaction");
      sKeys.put(22, "uPass");
      sKeys.put(23, "validFrom");
      sKeys.put(24, "validUpto");
      sKeys.put(25, "validityDuration");
      sKeys.put(26, "viewModel");
      sKeys.put(27, "visible");
    }
  }

  /**
   * Holds the tag-to-resource map read by getLayoutId. It is built on the first getLayoutId call
   * with a non-null tag, not when DataBinderMapperImpl loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Seventy entries, one per layout in INTERNAL_LAYOUT_ID_LOOKUP. Each key repeats the exact tag
     * string that the matching switch case accepts, folder prefix included.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(70);

    static {
      // Example: getLayoutId("layout/activity_alert_notify_0") returns
      // R.layout.activity_alert_notify, and INTERNAL_LAYOUT_ID_LOOKUP turns that into internal id
      // 1, handled by the first case of internalGetViewDataBinding0.
      sKeys.put("layout/activity_alert_notify_0", R.layout.activity_alert_notify);
      sKeys.put("layout/activity_book_jrny_single_page_0", R.layout.activity_book_jrny_single_page);
      sKeys.put("layout/activity_booking_history_0", R.layout.activity_booking_history);
      sKeys.put("layout/activity_edit_address_0", R.layout.activity_edit_address);
      sKeys.put("layout/activity_forgot_password_0", R.layout.activity_forgot_password);
      // Keys keep the folder prefix, so "layout/activity_journey_by_qr_0" is absent and
      // getLayoutId returns 0 for it. Only the "layout-v11/" form is found.
      sKeys.put("layout-v11/activity_journey_by_qr_0", R.layout.activity_journey_by_qr);
      sKeys.put("layout-v03/activity_live_sation_0", R.layout.activity_live_sation);
      sKeys.put("layout-v11/activity_login_uts_0", R.layout.activity_login_uts);
      sKeys.put("layout-v11/activity_main_uts_0", R.layout.activity_main_uts);
      sKeys.put("layout/activity_next_trains_0", R.layout.activity_next_trains);
      sKeys.put("layout-v11/activity_normal_booking_0", R.layout.activity_normal_booking);
      sKeys.put("layout-v11/activity_otp_registration_0", R.layout.activity_otp_registration);
      sKeys.put("layout-v04/activity_pass_booked_0", R.layout.activity_pass_booked);
      sKeys.put("layout-v04/activity_pass_issue1_0", R.layout.activity_pass_issue1);
      sKeys.put("layout-v04/activity_pass_issue2_0", R.layout.activity_pass_issue2);
      sKeys.put("layout/activity_pass_list_0", R.layout.activity_pass_list);
      sKeys.put("layout-v11/activity_platform_by_qr_0", R.layout.activity_platform_by_qr);
      sKeys.put("layout-v11/activity_platform_ticket_booked_0", R.layout.activity_platform_ticket_booked);
      sKeys.put("layout-v11/activity_platform_ticket_booking_0", R.layout.activity_platform_ticket_booking);
      sKeys.put("layout-v11/activity_profile_0", R.layout.activity_profile);
      sKeys.put("layout/activity_reset_password_0", R.layout.activity_reset_password);
      sKeys.put("layout/activity_s_surcharge_book_0", R.layout.activity_s_surcharge_book);
      sKeys.put("layout/activity_s_surcharge_booked_0", R.layout.activity_s_surcharge_booked);
      sKeys.put("layout/activity_search_station_0", R.layout.activity_search_station);
      sKeys.put("layout/activity_season_ticket_booked_0", R.layout.activity_season_ticket_booked);
      sKeys.put("layout-v04/activity_show_epass_list_0", R.layout.activity_show_epass_list);
      sKeys.put("layout/activity_show_ticket_0", R.layout.activity_show_ticket);
      sKeys.put("layout/activity_ssurcharge_ticket_0", R.layout.activity_ssurcharge_ticket);
      sKeys.put("layout/activity_st_book_ticket_0", R.layout.activity_st_book_ticket);
      sKeys.put("layout/activity_st_info_qrcode_0", R.layout.activity_st_info_qrcode);
      sKeys.put("layout/activity_st_issue_0", R.layout.activity_st_issue);
      sKeys.put("layout/activity_st_issue1_0", R.layout.activity_st_issue1);
      sKeys.put("layout/activity_st_renew1_0", R.layout.activity_st_renew1);
      sKeys.put("layout-v11/activity_ticket_booked_0", R.layout.activity_ticket_booked);
      sKeys.put("layout-v11/activity_ticket_summary_0", R.layout.activity_ticket_summary);
      // The double underscore is kept here as in the switch case, so this key and the accepted tag
      // are the same string.
      sKeys.put("layout/activity_tkt__info_barcode_0", R.layout.activity_tkt__info_barcode);
      sKeys.put("layout/activity_transfer_ticket_0", R.layout.activity_transfer_ticket);
      sKeys.put("layout/alert_fragment_0", R.layout.alert_fragment);
      sKeys.put("layout/booking_mode_dialog_0", R.layout.booking_mode_dialog);
      sKeys.put("layout/connected_train_details_fragment_0", R.layout.connected_train_details_fragment);
      sKeys.put("layout/connected_trains_fragment_0", R.layout.connected_trains_fragment);
      sKeys.put("layout/dates_radio_group_0", R.layout.dates_radio_group);
      sKeys.put("layout/fragment_container_0", R.layout.fragment_container);
      sKeys.put("layout/fragment_feedback_0", R.layout.fragment_feedback);
      sKeys.put("layout-v02/fragment_notification_0", R.layout.fragment_notification);
      sKeys.put("layout/fragment_passbook_0", R.layout.fragment_passbook);
      sKeys.put("layout-v11/fragment_popup_dialog_0", R.layout.fragment_popup_dialog);
      sKeys.put("layout/fragment_quick_booking_0", R.layout.fragment_quick_booking);
      sKeys.put("layout/fragment_transactions_0", R.layout.fragment_transactions);
      // This is the last key for the first switch group. The next key, layout_epass_val_dialog,
      // maps to a layout whose internal id 51 starts the second group.
      sKeys.put("layout/layout_e_token_0", R.layout.layout_e_token);
      sKeys.put("layout-v11/layout_epass_val_dialog_0", R.layout.layout_epass_val_dialog);
      sKeys.put("layout-v11/layout_from_to_date_0", R.layout.layout_from_to_date);
      sKeys.put("layout/layout_fundamental_duties_0", R.layout.layout_fundamental_duties);
      sKeys.put("layout/layout_show_ticket_empty_0", R.layout.layout_show_ticket_empty);
      sKeys.put("layout/layout_sync_ticket_fab_0", R.layout.layout_sync_ticket_fab);
      sKeys.put("layout/list_item_bh_0", R.layout.list_item_bh);
      sKeys.put("layout/list_item_connected_trains_0", R.layout.list_item_connected_trains);
      sKeys.put("layout-v04/list_item_epass_0", R.layout.list_item_epass);
      sKeys.put("layout-v02/list_item_next_trains_0", R.layout.list_item_next_trains);
      sKeys.put("layout-v02/list_item_notification_0", R.layout.list_item_notification);
      sKeys.put("layout/list_item_pass_renew_0", R.layout.list_item_pass_renew);
      sKeys.put("layout/list_item_passbook_0", R.layout.list_item_passbook);
      sKeys.put("layout/list_item_show_ticket_0", R.layout.list_item_show_ticket);
      sKeys.put("layout-v02/list_item_station_name_code_0", R.layout.list_item_station_name_code);
      sKeys.put("layout/list_item_superfast_surcharge_0", R.layout.list_item_superfast_surcharge);
      sKeys.put("layout/list_item_transaction_histrory_0", R.layout.list_item_transaction_histrory);
      sKeys.put("layout/list_item_upass_0", R.layout.list_item_upass);
      sKeys.put("layout-v11/popup_list_item_0", R.layout.popup_list_item);
      sKeys.put("layout-v11/progress_layout_0", R.layout.progress_layout);
      // This is the last key, for the layout with internal id 70. A new layout needs a key here
      // and a put in INTERNAL_LAYOUT_ID_LOOKUP, both with its exact tag, or getLayoutId and
      // getDataBinder would disagree about it.
      sKeys.put("layout/travel_pass_activity_0", R.layout.travel_pass_activity);
    }
  }
}
