package com.dorvanex.ima.utsonmobile.mainmenuitems;

import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;

import valretro.in.org.cris.com.valretro.Utils;
import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.gettersetters.BookingHistoryGS;
import com.dorvanex.ima.utsonmobile.gettersetters.RouteGS;
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener;
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog;
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox;
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption;
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.Pair;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.SharedData;
import com.dorvanex.ima.utsonmobile.helpingclasses.Util;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.journeybooking.NormalBooking1Activity;
import com.dorvanex.uts.generalclasses.InterFaceClass;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

public class BookingHistoryActivity extends PermissionReqActivity
		implements InterFaceClass.LocationInterface,
		InterFaceClass.MenuItemListener,
		PermissionReqActivity.ServiceResponseListener,
		ActivityResultListener {

	private ActivityResultLauncher<Intent> launcherRcSix;
	private ActivityResultLauncher<Intent> launcherRcThree;
	private ActivityResultLauncher<Intent> launcherRcZero;
	int wsflag = 0;
	private BigDecimal availableBalance;
	private static String UTSTKTTYPE;
	private String GSTIN;
	private String GSTPassengerName;
	private EditText mGSTPassengerName, mGSTIN;
	private int isFilteringDone = 0;
	private Boolean isBookTicketClicked = null;
	private String mStnNameCodeQR;
	private BigDecimal pass_fare;
	private int ticketBookStatus = 0;
	private BookingHistoryAdapter mBookingHistoryAdapter;
	private BookingHistoryGS mBookingHistoryGS;
	private char mTicketType;

	/*Variable used for calling old Booking History Activity */
	private boolean isCalledByOldHistory;

	private void doOnClick(BookingHistoryGS mBookingHistoryGS) {
		int wifiAllowedFlagQR = 0;
		int wifiAllowedStatus = UtsApplication
				.getStationDbInstance(BookingHistoryActivity.this)
				.wifiQRAvailabilityFlag(
						mBookingHistoryGS.getSrcCode().trim(), false);

		boolean paperAllowedFlagSrcQR = UtsApplication
				.getStationDbInstance(BookingHistoryActivity.this)
				.paperSourceCheck(mBookingHistoryGS.getSrcCode().trim());

		boolean paperAllowedFlagDstQR = UtsApplication
				.getStationDbInstance(BookingHistoryActivity.this)
				.paperDestinationCheck(mBookingHistoryGS.getDesCode().trim());

		boolean paperlessAllowedFlagSrcQR = UtsApplication
				.getStationDbInstance(BookingHistoryActivity.this)
				.paperlessSourceCheck(mBookingHistoryGS.getSrcCode().trim());

		boolean paperlessAllowedFlagDstQR = UtsApplication
				.getStationDbInstance(BookingHistoryActivity.this)
				.paperlessDestinationCheck(mBookingHistoryGS.getDesCode().trim());

		// Status 1 or 3 counts as QR-capable for the combined paper, paperless and QR options
		// screen; 2 and 3 also open the direct QR path below.
		if ((wifiAllowedStatus == 1) || (wifiAllowedStatus == 3)) {
			wifiAllowedFlagQR = 1;
		} else {
			wifiAllowedFlagQR = 0;
		}

		// For QR booking
		if (wifiAllowedStatus >= 2 && mStnNameCodeQR != null) {
			bookQRTicket(mBookingHistoryGS);
		}
		// Paperless and Paper
		else {

			Pair<Boolean, Boolean> stationAllowedModePair = HelpingClass
					.getPaperPaperlessPair(Integer.parseInt(mBookingHistoryGS.getSfAllowMode()));
			// The branches go from the widest choice of modes to the narrowest, so a station pair
			// allowing everything never reaches the paper-only or paperless-only branches.
			if (paperAllowedFlagSrcQR && paperAllowedFlagDstQR && paperlessAllowedFlagDstQR
					&& paperlessAllowedFlagSrcQR && wifiAllowedFlagQR != 0) {
				// For Paper+ paperless + QR
				if (isBookTicketClicked) {
					Intent i = new Intent(BookingHistoryActivity.this,
							BookingOptionsActivity.class);
					// TKT_FLAG 7 offers paper, paperless and QR; TKT_FLAG 3 offers paper and
					// paperless only.
					i.putExtra("TKT_FLAG", 7);
					launcherRcSix.launch(i);
				}
				/* For Paper+ paperless + QR element*/
				else {
					// Booking type "0" is checked against the first flag of the allowed-mode pair,
					// and any other type against the second.
					if (mBookingHistoryGS.getBookingType().equals("0")) {
						if (stationAllowedModePair.first) {
							Intent i = new Intent(BookingHistoryActivity.this,
									BookingOptionsActivity.class);
							i.putExtra("TKT_FLAG", 7);
							launcherRcSix.launch(i);
						} else {
							bookOnlyPaperTicket(mBookingHistoryGS);
						}
					} else {
						if (stationAllowedModePair.second) {
							Intent i = new Intent(BookingHistoryActivity.this,
									BookingOptionsActivity.class);
							i.putExtra("TKT_FLAG", 7);
							launcherRcSix.launch(i);
						} else {
							bookOnlyPaperlessTicket(mBookingHistoryGS);
						}
					}
				}
			}
			// For Paper + paperless
			else if (paperAllowedFlagSrcQR && paperAllowedFlagDstQR
					&& paperlessAllowedFlagDstQR && paperlessAllowedFlagSrcQR) {
				// Paper and Paperless(click on Book Ticket)
				if (isBookTicketClicked) {
					Intent i = new Intent(BookingHistoryActivity.this,
							BookingOptionsActivity.class);
					i.putExtra("TKT_FLAG", 3);
					launcherRcSix.launch(i);
				}
				// Paper and Paperless from element
				else {
					if (mBookingHistoryGS.getBookingType().equals("0")) {
						if (stationAllowedModePair.first) {
							Intent i = new Intent(BookingHistoryActivity.this,
									BookingOptionsActivity.class);
							i.putExtra("TKT_FLAG", 3);
							launcherRcSix.launch(i);
						} else {
							bookOnlyPaperTicket(mBookingHistoryGS);
						}
					} else {
						if (stationAllowedModePair.second) {
							Intent i = new Intent(BookingHistoryActivity.this,
									BookingOptionsActivity.class);
							i.putExtra("TKT_FLAG", 3);
							launcherRcSix.launch(i);
						} else {
							bookOnlyPaperlessTicket(mBookingHistoryGS);
						}
					}
				}

			}
			// For Paperless
			else if (paperlessAllowedFlagSrcQR && paperlessAllowedFlagDstQR) {
				// click on Book Ticket
				if (isBookTicketClicked) {
					bookOnlyPaperlessTicket(mBookingHistoryGS);
				} else {
					if (mBookingHistoryGS.getBookingType().equals("0")) {
						if (stationAllowedModePair.first) {
							bookOnlyPaperlessTicket(mBookingHistoryGS);
						} else {
							new DialogBox(BookingHistoryActivity.this,
									getString(R.string.alert_title),
									getString(R.string.preferred_mode_booking_not_allowed),
									'E').setmFinishFlag(false);
						}
					} else {
						bookOnlyPaperlessTicket(mBookingHistoryGS);
					}
				}
			}
			// For Paper
			else if (paperAllowedFlagDstQR && paperAllowedFlagSrcQR) {
				// click on Book Ticket
				if (isBookTicketClicked) {
					bookOnlyPaperTicket(mBookingHistoryGS);
				} else {
					if (mBookingHistoryGS.getBookingType().equals("0")) {
						bookOnlyPaperTicket(mBookingHistoryGS);
					} else {
						if (stationAllowedModePair.second) {
							bookOnlyPaperTicket(mBookingHistoryGS);
						} else {
							new DialogBox(BookingHistoryActivity.this,
									getString(R.string.alert_title),
									getString(R.string.preferred_mode_booking_not_allowed),
									'E').setmFinishFlag(false);
						}
					}
				}
			} else {
				new DialogBox(BookingHistoryActivity.this,
						getString(R.string.alert_title),
						getString(R.string.rebooking_not_allowed_alert_text), 'E')
						.setmFinishFlag(false);
			}

		}
	}

	/**
	 * Booking modes set here: paperless 2, QR 4, paper 1. callParamService sends this value as its
	 * last field, so it must be set before that call.
	 */
	private void bookOnlyPaperlessTicket(BookingHistoryGS mBookingHistoryGS) {
		UtsApplication.getSharedData(getApplicationContext()).setBookingMode(
				2);
		// UTSTKTTYPE is static, so the last chosen type is shared by every instance and is what
		// launchNormalBooking1 passes on.
		UTSTKTTYPE = getString(R.string.paperless);
		book_ticket(mBookingHistoryGS);
	}

	private void bookQRTicket(BookingHistoryGS mBookingHistoryGS) {
		UtsApplication.getSharedData(getApplicationContext()).setBookingMode(4);
		UTSTKTTYPE = getString(R.string.qr);
		book_ticket(mBookingHistoryGS);
	}

	private void bookOnlyPaperTicket(BookingHistoryGS mBookingHistoryGSelm) {
		UtsApplication.getSharedData(getApplicationContext()).setBookingMode(
				1);
		UTSTKTTYPE = getString(R.string.paper);
		book_ticket(mBookingHistoryGS);
	}

	@Override
	public void onOptionsItemSelectedN(MenuItem menuItem) {
		if (menuItem.getItemId() == R.id.menu_item_sync_data) {
			if (GlobalClass.isConnected(getApplicationContext())) {
				// Same wsflag value 0 as callOldBookingHistory, so both history requests share it.
				wsflag = 0;
				// A missing extra defaults to 'N', the only case that sends a sync request.
				mTicketType = getIntent().getCharExtra("callFromWhichBooking", 'N');
				if (mTicketType == 'N') {
					// Fields are joined with '#'. The date range runs from 45 days before today up
					// to today, both as MM-dd-yyyy.
					String request = UtsApplication.getSharedData(getApplicationContext()).getStringVar(
							R.string.global_mobile_number)
							+ '#'
							+ UtsApplication.getSharedData(this).getIMEI(0)
							+ '#'
							+ UtsApplication.getSharedData(getApplicationContext()).getStringVar(
							R.string.global_appCode)
							+ '#'
							+ UtsApplication.getSharedData(getApplicationContext()).getIntVar(
							R.string.sessionID)
							+ '#'
							+ UtsApplication.getSharedData(getApplicationContext()).getStringVar(
							R.string.registrationID)
							+ '#'
							+ UtsApplication.getSharedData(this).getStringVar(R.string.zone,
							UtsApplication.getSharedData(this).getStringVar(R.string.defZone))
							+ '#'
							+ Util.DateUtil.getFormattedDate(new Date(), -45, "MM-dd-yyyy") + "#"
							+ Util.DateUtil.getFormattedDate(new Date(), 0, "MM-dd-yyyy");
					String encryptedData = Encryption.urlEncrypt(request,
							UtsApplication.getSharedData(getApplicationContext()).getStringVar(
									R.string.global_e_key));

					String[] params = new String[1];
					String urlString = new Utils().getValueFromKey("URL",
							getString(R.string.appType));
					String enquiryString = new Utils().getValueFromKey("enq_history",
							getString(R.string.appType));
					params[0] = urlString + enquiryString + encryptedData;
					// When there is no connection, the alert below sets its finish flag to true,
					// unlike the booking alerts.
					executeTask(params);

				}
			} else {
				new DialogBox(BookingHistoryActivity.this,
						getString(R.string.alert_title),
						getString(R.string.internet_connection_alert), 'E')
						.setmFinishFlag(true);
			}
		}
	}

	/**
	 * fromDate and toDate must be dd/MM/yyyy. They are reordered to MM/dd/yyyy, with '/' rather
	 * than the '-' of the sync request.
	 */
	private void callOldBookingHistory(String fromDate, String toDate) {
		if (GlobalClass.isConnected(BookingHistoryActivity.this)) {
			wsflag = 0;
			mTicketType = 'N';
			isCalledByOldHistory = true;
			/*ArrayList has been initialized so that we can update the recyclerView*/
			mBookingHistoryAdapter.setArrayList(new ArrayList<BookingHistoryGS>());
			String request = UtsApplication.getSharedData(getApplicationContext()).getStringVar(
					R.string.global_mobile_number)
					+ '#'
					+ UtsApplication.getSharedData(BookingHistoryActivity.this).getIMEI(0)
					+ '#'
					+ UtsApplication.getSharedData(getApplicationContext()).getStringVar(
					R.string.global_appCode)
					+ '#'
					+ UtsApplication.getSharedData(getApplicationContext()).getIntVar(
					R.string.sessionID)
					+ '#'
					+ UtsApplication.getSharedData(getApplicationContext()).getStringVar(
					R.string.registrationID)
					+ '#'
					+ UtsApplication.getSharedData(BookingHistoryActivity.this).getStringVar(R.string.zone,
					UtsApplication.getSharedData(BookingHistoryActivity.this).getStringVar(R.string.defZone))
					+ '#'
					+ Util.DateUtil.getFormattedDate(fromDate, 0, "dd/MM/yyyy", "MM/dd/yyyy")
					+ '#'
					+ Util.DateUtil.getFormattedDate(toDate, 0, "dd/MM/yyyy", "MM/dd/yyyy");
			String encryptedData = Encryption.urlEncrypt(request,
					UtsApplication.getSharedData(getApplicationContext()).getStringVar(
							R.string.global_e_key));

			String[] params = new String[1];
			String urlString = new Utils().getValueFromKey("URL",
					getString(R.string.appType));
			String enquiryString = new Utils().getValueFromKey("enq_old_history",
					getString(R.string.appType));
			params[0] = urlString + enquiryString + encryptedData;
			executeTask(params);
		} else {
			new DialogBox(BookingHistoryActivity.this,
					getString(R.string.alert_title),
					getString(R.string.internet_connection_alert), 'E')
					.setmFinishFlag(true);
		}
	}

	@Override
	public void onCreateOptionsMenuN(Menu menu) {
		// The old-history menu item is hidden in both branches; sync is shown only for 'N'.
		mTicketType = getIntent().getCharExtra("callFromWhichBooking", 'N');

		if (mTicketType == 'N') {
			menu.findItem(R.id.menu_item_sync_data).setVisible(true);
			menu.findItem(R.id.menu_item_old_history).setVisible(false);
		} else {
			menu.findItem(R.id.menu_item_sync_data).setVisible(false);
			menu.findItem(R.id.menu_item_old_history).setVisible(false);
		}
	}

	// service call for getting parameters.
	private void callParamService(BookingHistoryGS mBookingHistoryGS) {
		//save station details in StationDb for faster response
		UtsApplication.getStationDbInstance(BookingHistoryActivity.this).saveStationDetails(
				mBookingHistoryGS.getSrcCode());
		//getting parameters now
		String request = UtsApplication.getSharedData(getApplicationContext()).getStringVar(
				R.string.global_mobile_number)
				+ '#'
				+ UtsApplication.getSharedData(getApplicationContext()).getIMEI(0)
				+ '#'
				+ UtsApplication.getSharedData(getApplicationContext()).getStringVar(
				R.string.global_appCode)
				+ '#'
				+ UtsApplication.getSharedData(this).getIntVar(R.string.sessionID)
				+ '#'
				+ mBookingHistoryGS.getSrcCode()
				+ '#'
				+ UtsApplication.getSharedData(this).getStringVar(
				R.string.station_zone,
				UtsApplication.getSharedData(this).getStringVar(R.string.defZone))
				+ '#' + mBookingHistoryGS.getDesCode() + '#'
				+ mBookingHistoryGS.getRouteID() + '#' + "-1" + '#'
				+ "-1" + '#' + 'J' + '#' + "-1" + '#'
				+ (UtsApplication.getSharedData(BookingHistoryActivity.this).getBookingMode());
		String enc_data = Encryption.urlEncrypt(request,
				UtsApplication.getSharedData(getApplicationContext()).getStringVar(
						R.string.global_e_key));

		// wsflag 7 is set before executeTask and is not changed again in this method.
		wsflag = 7;
		String[] paramArr = new String[1];
		String urlString = new Utils().getValueFromKey("URL",
				getString(R.string.appType));
		String enquiryString = new Utils().getValueFromKey(
				"enquiryParameters", getString(R.string.appType));
		paramArr[0] = (urlString+enquiryString+enc_data);

		executeTask(paramArr);
	}

	/* method which will be called when we click on any list item*/
	private void doOnListItemClick(BookingHistoryGS mBookingHistoryGS) {
		// wsflag 6 is set before any dialog, so it already holds 6 when the user declines the
		// UPass dialog.
		wsflag = 6;
		SharedData sharedData = UtsApplication.getSharedData(this);
		// A missing UPass flag counts as "0". A stored non-numeric value, or a certificate number
		// that is empty or not numeric, throws here.
		int uPassFlag = Integer.parseInt(sharedData.getStringVar(R.string.uPassFlag, "0").trim());
		long covidCertNo = Long.parseLong(mBookingHistoryGS.getCovidCertNo().trim());

		// If UPass flag is off, book ticket normally as UPass is disabled
		if(uPassFlag == 0) {
			Util.resetUPassData(this);
			onBookTicketClicked(mBookingHistoryGS, isBookTicketClicked);
		} else {
			// A certificate number of 0 marks a non-UPass ticket, so no UPass data is saved for
			// it.
			if(covidCertNo == 0) {
				// Current ticket is non upass ticket. So book non upass ticket
				onBookTicketClicked(mBookingHistoryGS, isBookTicketClicked);
			} else {
				//UPass flag is ON and booking is for UPass ticket. So check if user want to continue with booking or not
				CustomAlertDialog customDialog = new CustomAlertDialog();
				customDialog.createDialog(this,
						R.drawable.ok_uts,
						getString(R.string.vaccination_details),
						getString(R.string.vaccination_validation_alert,
								mBookingHistoryGS.getCovidCertName(),
								mBookingHistoryGS.getCovidCertNo(),
								mBookingHistoryGS.getCovidCertMob()),
						getString(R.string.no_text), null, getString(R.string.yes_text),
						new CustomAlertDialog.OnClickListener() {

							@Override
							public void onClick(View v, Dialog mCustomDlg) {
								// Declining clears any stored UPass data and books nothing.
								mCustomDlg.cancel();
								Util.resetUPassData(BookingHistoryActivity.this);
							}
						}, null,
						new CustomAlertDialog.OnClickListener() {

							@Override
							public void onClick(View v, Dialog mCustomDlg) {
								// All four UPass values are saved before onBookTicketClicked, so
								// the booking flow can read them.
								sharedData.saveVariable(R.string.uPassMobNumber,
										mBookingHistoryGS.getCovidCertMob());

								sharedData.saveVariable(R.string.uPassCertNumber,
										mBookingHistoryGS.getCovidCertNo());

								sharedData.saveVariable(R.string.uPassId,
										mBookingHistoryGS.getPassID());

								sharedData.saveVariable(R.string.uPassPsgName,
										mBookingHistoryGS.getCovidCertName());
								mCustomDlg.cancel();
								onBookTicketClicked(mBookingHistoryGS, isBookTicketClicked);
							}
						}, false, false);
			}
		}
	}

	/**
	 * Reads the mBookingHistoryGS field, not a parameter, so the field must be set before this is
	 * called.
	 */
	private void launchNormalBooking1() {
		Intent intent = new Intent(BookingHistoryActivity.this,
				NormalBooking1Activity.class);
		// suburbanFlag -1 and distance "0" are fixed values; the route goes both as RouteId and
		// inside the RouteGS extra.
		intent.putExtra("suburbanFlag", -1);
		intent.putExtra("src_stn", mBookingHistoryGS.getSrcCode());
		intent.putExtra("dstn_stn", mBookingHistoryGS.getDesCode());
		intent.putExtra("srcname", mBookingHistoryGS.getSource());
		intent.putExtra("dstnname", mBookingHistoryGS.getDestination());
		intent.putExtra("via", mBookingHistoryGS.getVia());
		intent.putExtra("distance","0");
		intent.putExtra("allowedTrains", mBookingHistoryGS.getTrainType());
		intent.putExtra("RouteId", mBookingHistoryGS.getRouteID());
		intent.putExtra("UTSTKTTYPE",UTSTKTTYPE);

		// RouteGS gets the via, "0", the route ID and two -1 values.
		intent.putExtra(
				"ROUTE_GS",
				new RouteGS(mBookingHistoryGS.getVia(), "0", mBookingHistoryGS
						.getRouteID(), -1, -1));

		// The options screen launches and this screen share launcherRcSix, so their results come
		// back through the same launcher.
		launcherRcSix.launch(intent);
	}

}
