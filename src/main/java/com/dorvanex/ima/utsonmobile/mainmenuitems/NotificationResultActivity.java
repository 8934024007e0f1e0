/*
 * Displays a notification message passed in intent extras, stores it, and can clear the stored
 * tickets. If "intentType" is anything other than "notificationFragment", the message, link,
 * clickable phrase, action and a received timestamp are saved through the station database helper.
 * An "action" of "delete" in any letter case truncates the ticket table. The message is shown with
 * its "messageClick" phrase made tappable, and a tap opens "messageLink". Two buttons either go
 * back to the main menu or close the task's activities, and a restart finishes the screen.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.uts.database.DBSQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class NotificationResultActivity extends PermissionReqActivity {
	/**
	 * Ticket database handle, fetched in onCreate and used only to truncate tickets on a delete
	 * action.
	 */
	DBSQLiteOpenHelper db;

	@Override
	public void onPermissionGranted() {
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		doIfNotGranted(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_notification_result);
		HelpingClass.setHeader(getString(R.string.header_text), this);
		// This comparison is case-sensitive, unlike the "background" check in the switch button
		// listener.
		if (!getIntent().getStringExtra("intentType").equals("notificationFragment")) {
			ContentValues contentValues = new ContentValues();
			contentValues.put("FLASH_MESSAGE", getIntent().getStringExtra("message"));
			contentValues.put("LINK_WORD", getIntent().getStringExtra("messageLink"));
            contentValues.put("LINK_TEXT", getIntent().getStringExtra("messageClick"));
            contentValues.put("TKT_DELETE", getIntent().getStringExtra("action"));
			// Uses a 12-hour clock with an AM/PM marker. Locale.US keeps the month names and the
			// marker in English whatever the device locale is.
			contentValues.put("RECEIVED_DATE", (new SimpleDateFormat("dd MMM yyyy hh:mm aaa", Locale.US)).format(new Date()));
			UtsApplication.getStationDbInstance(getBaseContext()).saveNotification(contentValues);
		}
		db = UtsApplication.getTicketDbInstance(NotificationResultActivity.this);
		String action = getIntent().getStringExtra("action");
		if (action != null) {
			if (action.equalsIgnoreCase("delete")) {
				// Runs whatever the value of "intentType", and before the message is shown.
				db.truncate_ticket();
			}
		}
		// Any exception while building the styled text is only logged, and the text view keeps its
		// layout default.
		try {
			TextView textView = findViewById(R.id.notification_message);
			SpannableString spannableString = new SpannableString(getIntent().getStringExtra("message"));

			// A NORMAL style span covers the whole message.
			StyleSpan boldSpan = new StyleSpan(Typeface.NORMAL);
			spannableString.setSpan(boldSpan, 0, spannableString.length(), 0);


			ClickableSpan clickableSpan = new ClickableSpan() {

				@Override
				public void onClick(@NonNull View view) {
					try {
						// Without a link, a tap does nothing. A failure to start a viewer for the
						// URI is caught and logged.
						if (getIntent().getStringExtra("messageLink") == null) {
							return;
						}
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getStringExtra("messageLink"))));
					} catch (Exception e) {
						Timber.d("NotificationResultActivity : " + e.getMessage());
					}
				}

				@Override
				public void updateDrawState(@NonNull TextPaint ds) {
					super.updateDrawState(ds);
					// Removes the default underline but keeps the link colour set by super.
					ds.setUnderlineText(false);
				}
			};

			String messageClick = getIntent().getStringExtra("messageClick");
			String message = getIntent().getStringExtra("message");
			// Only the first occurrence becomes clickable. For example, with message "Tap here
			// now" and messageClick "here", index is 4 and the span covers 4 to 8. If the phrase
			// is not found, index is -1 and the text stays plain.
			int index = message.indexOf(messageClick);
			if (index > -1)
				spannableString.setSpan(clickableSpan, index, index + messageClick.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			textView.setText(spannableString);
			// ClickableSpan only gets taps when LinkMovementMethod is set. The transparent
			// highlight hides the selection colour on tap.
			textView.setMovementMethod(LinkMovementMethod.getInstance());
			textView.setHighlightColor(Color.TRANSPARENT);
		} catch (Exception e) {
			Timber.d("BookingOptionsActivity : " + e.getMessage());
		}


		findViewById(R.id.btn_switchtoapp).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A "background" intent type (any case) or "notificationFragment" goes to the main
				// menu through the session helper. Any other type just finishes and returns to the
				// previous screen.
				if (getIntent().getStringExtra("intentType").equalsIgnoreCase("background") || getIntent().getStringExtra("intentType").equals("notificationFragment"))
					HelpingClass.startMainMenuOnSessionExpire(NotificationResultActivity.this);
				else
					finish();
			}
		});


		findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// finishAffinity closes this activity and the activities below it in the task that
				// share its affinity.
				ActivityCompat.finishAffinity(NotificationResultActivity.this);
			}
		});

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		doIfNotGranted(this);
		// Any return to this screen closes it right after the permission check.
		finish();
	}

	/**
	 * A ViewStub can be inflated only once, so call this at most once per activity instance.
	 */
	public void setHeader(String heading) {
		ViewStub pHeading = findViewById(R.id.vsHeader);
		View v = pHeading.inflate();
		TextView header = v.findViewById(R.id.txtHeading);
		header.setTextSize(19);
		header.setText(heading);
		header.setSelected(true);
	}

	/**
	 * Same single-inflation rule as setHeader, applied to the footer stub.
	 */
	public void setFooter(String footer) {
		ViewStub pFooter = findViewById(R.id.vsFooter);
		View v = pFooter.inflate();
		TextView footerText = v.findViewById(R.id.txtFooter);
		footerText.setTextSize(15);
		footerText.setText(footer);
		footerText.setSelected(true);
	}
}
