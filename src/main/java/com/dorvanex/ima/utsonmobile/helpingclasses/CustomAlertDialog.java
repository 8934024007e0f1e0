/*
 * Builds and shows a dialog with up to three buttons from the alert_dialog_three_btn layout; a
 * null title or button label hides that view. Both createDialog overloads resolve the message
 * through getMessageInSelectedLang, which picks the part before or after a "##" marker by the
 * current language. They also turn two specific error messages into text with a tappable link.
 * Button taps store the matching caller listener in a shared field and call it with the dialog, so
 * closing the dialog is left to that listener. After showing, both overloads dismiss the progress
 * bar through HelpingClass for a fixed set of booking and menu activities.
 */
package com.dorvanex.ima.utsonmobile.helpingclasses;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.errors.ErrorPromptActivity;
import com.dorvanex.ima.utsonmobile.journeybooking.BookJrnyTicketActivity;
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity;
import com.dorvanex.ima.utsonmobile.qrbooking.qrjourney.QRJourneyActivity;
import com.dorvanex.ima.utsonmobile.qrbooking.qrplatform.QRPlatformActivity;
import com.dorvanex.ima.utsonmobile.seasonbooking.BookSeasonTicketActivity;
import com.dorvanex.ima.utsonmobile.superfastsurcharge.SSurchargeBookActivity;

import java.util.Objects;

/**
 * Its only state is the last listener invoked, so one instance can build several dialogs.
 */
public class CustomAlertDialog {
    //This class used to create the fully customizable alert dialog
    // change the string @left, @center and @right to null if you don't want
    // change the @isCancellable to true if want to be cancellable
    private OnClickListener mOnClickListener;
    /**
     * Callback for a dialog button; it receives the tapped view and the dialog, so the caller can
     * dismiss the dialog or read its views.
     */
    public interface OnClickListener{
        void onClick(View v, Dialog dialog);
    }
    /**
     * context must be an Activity, because it is cast to Activity for the content root and for the
     * isFinishing check. Each non-null button label needs a non-null listener on the same side,
     * because the tap handler calls that listener directly.
     */
    public void createDialog(final Context context, Integer iconId, String title, String message,
                             final String left, final String center, final String right,
                             final OnClickListener leftClick, final OnClickListener centerClick,
                             final OnClickListener rightClick, boolean isCancellable, boolean isCancellableOnTouchOutSide) {
        String msgInSelectedLang = getMessageInSelectedLang(context, message);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating against the activity's content view with attach set to false gives the root
        // layout params from that parent without adding the view to it; the dialog then takes the
        // view as its content.
        final View alertDialogView = inflater.inflate(R.layout.alert_dialog_three_btn,
                (ViewGroup) ((Activity) context).findViewById(android.R.id.content), false);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(alertDialogView);
        dialog.setCanceledOnTouchOutside(isCancellableOnTouchOutSide);
        dialog.setCancelable(isCancellable);
        // A transparent window background means only the inflated layout's own background is
        // drawn, not the default dialog frame.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        if(title != null) {
            ((TextView) alertDialogView.findViewById(R.id.tv_title)).setText(title);
        }
        else {
            alertDialogView.findViewById(R.id.tv_title).setVisibility(View.GONE);
        }
        // The match is against the unformatted resource text, which getString without arguments
        // returns with its placeholder intact. Only a message equal to that text gets the
        // formatted link version built below.
        if (msgInSelectedLang.equals(context.getString(R.string.no_internet_available_to_uts))) {
            SpannableString ss = new SpannableString(context.getString(
                    R.string.no_internet_available_to_uts,
                    context.getString(R.string.click_here_uts))
            );
            // Opens the troubleshooting page when tapped. The link only receives taps because the
            // message view is given LinkMovementMethod below, and updateDrawState removes the
            // underline while keeping the other link styling.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    Util.openWebPage(context.getString(R.string.no_internet_troubleshooting_steps_link), context);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            // The label must appear in the formatted text, because an indexOf result of -1 would
            // give setSpan an invalid range.
            int startIndexOfLink = ss.toString().indexOf(context.getString(R.string.click_here_uts));

            // The span covers exactly the label: a 10-character label found at index 25 gives the
            // span 25 to 35. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the
            // link.
            ss.setSpan(clickableSpan, startIndexOfLink,
                    startIndexOfLink + context.getString(R.string.click_here_uts).length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) alertDialogView.findViewById(R.id.tv_message)).setText(ss);
            ((TextView) alertDialogView.findViewById(R.id.tv_message)).setMovementMethod(LinkMovementMethod.getInstance());
            ((TextView) alertDialogView.findViewById(R.id.tv_message)).setHighlightColor(Color.GREEN);
        }
        else if (msgInSelectedLang.equals(context.getString(R.string.on_failure_dns_error))) {
            // The DNS failure message gets the same treatment, but its link label is a
            // non-translatable string and a tap opens ErrorPromptActivity instead of a web page.
            SpannableString ss = new SpannableString(context.getString(
                    R.string.on_failure_dns_error,
                    context.getString(R.string.click_here_non_translatable))
            );
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    // Starts the activity from the context passed in, which is an Activity, so no
                    // new-task flag is needed.
                    context.startActivity(new Intent(context, ErrorPromptActivity.class));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            int startIndexOfLink = ss.toString().indexOf(context.getString(R.string.click_here_non_translatable));
            ss.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink +
                context.getString(R.string.click_here_non_translatable).length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) alertDialogView.findViewById(R.id.tv_message)).setText(ss);
            ((TextView) alertDialogView.findViewById(R.id.tv_message)).setMovementMethod(LinkMovementMethod.getInstance());
            ((TextView) alertDialogView.findViewById(R.id.tv_message)).setHighlightColor(Color.GREEN);
        }
        else{
            ((TextView) alertDialogView.findViewById(R.id.tv_message)).setText(msgInSelectedLang);
        }
        // A null label hides the button with GONE, so it takes no space in the layout.
        if (left != null) {
            ((Button) alertDialogView.findViewById(R.id.btn_left)).setText(left);
        } else
            alertDialogView.findViewById(R.id.btn_left).setVisibility(View.GONE);
        if (center != null) {
            ((Button) alertDialogView.findViewById(R.id.btn_center)).setText(center);
        } else
            alertDialogView.findViewById(R.id.btn_center).setVisibility(View.GONE);
        if (right != null) {
            ((Button) alertDialogView.findViewById(R.id.btn_right)).setText(right);
        } else
            alertDialogView.findViewById(R.id.btn_right).setVisibility(View.GONE);
        // Listeners are attached even to hidden buttons, which cannot be tapped. The dialog is
        // passed through so the caller decides whether to dismiss it.
        alertDialogView.findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener = leftClick;
                mOnClickListener.onClick(v, dialog);

            }
        });
        alertDialogView.findViewById(R.id.btn_center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener = centerClick;
                mOnClickListener.onClick(v, dialog);

            }
        });
        alertDialogView.findViewById(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener = rightClick;
                mOnClickListener.onClick(v, dialog);

            }
        });
        // When the show is skipped, the dialog is built but never displayed, and the progress-bar
        // step below still runs.
        if (!((Activity) context).isFinishing()) {//avoid showing if activity is finished
            dialog.show();
        }
        // Only these activity types have their progress bar dismissed; for any other context, no
        // progress-bar call is made.
        if (context instanceof BookJrnyTicketActivity
                || context instanceof SSurchargeBookActivity
                || context instanceof BookSeasonTicketActivity
                || context instanceof QRJourneyActivity
                || context instanceof QRPlatformActivity
                || context instanceof MainMenuActivity){
            HelpingClass.dismissProgressBar(context);
        }

    }
    //Same as above, with title/message gravity and message line spacing
    public void createDialog(final Context context, Integer iconId, String title, String message,
                             final String left, final String center, final String right,
                             final OnClickListener leftClick, final OnClickListener centerClick,
                             final OnClickListener rightClick, boolean isCancellable, boolean isCancellableOnTouchOutSide,
                             int titleGravity, int messageGravity) {
        // titleGravity and messageGravity are applied directly as the text views' gravity, for
        // example Gravity.CENTER.
        String msgInSelectedLang = getMessageInSelectedLang(context, message);
        LayoutInflater inflater = LayoutInflater.from(context);
        final View alertDialogView = inflater.inflate(R.layout.alert_dialog_three_btn,
                (ViewGroup) ((Activity) context).findViewById(android.R.id.content), false);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(alertDialogView);
        dialog.setCanceledOnTouchOutside(isCancellableOnTouchOutSide);
        dialog.setCancelable(isCancellable);
        // Gravity and spacing are set before any text. setLineSpacing adds 10 pixels between lines
        // with a multiplier of 1, so line height grows by a fixed amount rather than by a factor.
        // The title's gravity is set even when the title ends up hidden.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        ((TextView) alertDialogView.findViewById(R.id.tv_title)).setGravity(titleGravity);
        ((TextView) alertDialogView.findViewById(R.id.tv_message)).setGravity(messageGravity);
        ((TextView) alertDialogView.findViewById(R.id.tv_message)).setLineSpacing(10, 1);
        if(title != null) {
            ((TextView) alertDialogView.findViewById(R.id.tv_title)).setText(title);
        }
        else {
            alertDialogView.findViewById(R.id.tv_title).setVisibility(View.GONE);
        }
        // The no-internet check again compares with the placeholder form of the resource string,
        // so the link version appears only for that exact text.
        if (msgInSelectedLang.equals(context.getString(R.string.no_internet_available_to_uts))) {
            SpannableString ss = new SpannableString(context.getString(
                    R.string.no_internet_available_to_uts,
                    context.getString(R.string.click_here_uts))
            );
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    // Tapping the inserted label opens the troubleshooting link in the same way as
                    // the first overload.
                    Util.openWebPage(context.getString(R.string.no_internet_troubleshooting_steps_link), context);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            int startIndexOfLink = ss.toString().indexOf(context.getString(R.string.click_here_uts));

            ss.setSpan(clickableSpan, startIndexOfLink,
                    startIndexOfLink + context.getString(R.string.click_here_uts).length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) alertDialogView.findViewById(R.id.tv_message)).setText(ss);
            ((TextView) alertDialogView.findViewById(R.id.tv_message)).setMovementMethod(LinkMovementMethod.getInstance());
            ((TextView) alertDialogView.findViewById(R.id.tv_message)).setHighlightColor(Color.GREEN);
        }
        else if (msgInSelectedLang.equals(context.getString(R.string.on_failure_dns_error))) {
            SpannableString ss = new SpannableString(context.getString(
                    R.string.on_failure_dns_error,
                    context.getString(R.string.click_here_non_translatable))
            );
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    // The DNS link opens ErrorPromptActivity from the caller's Activity here as
                    // well.
                    context.startActivity(new Intent(context, ErrorPromptActivity.class));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            // The non-translatable label must be present in the formatted DNS message for this
            // span range to be valid.
            int startIndexOfLink = ss.toString().indexOf(context.getString(R.string.click_here_non_translatable));
            ss.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink +
                    context.getString(R.string.click_here_non_translatable).length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) alertDialogView.findViewById(R.id.tv_message)).setText(ss);
            ((TextView) alertDialogView.findViewById(R.id.tv_message)).setMovementMethod(LinkMovementMethod.getInstance());
            ((TextView) alertDialogView.findViewById(R.id.tv_message)).setHighlightColor(Color.GREEN);
        }
        else{
            ((TextView) alertDialogView.findViewById(R.id.tv_message)).setText(msgInSelectedLang);
        }
        // Hidden buttons still get listeners below, which have no effect because hidden buttons
        // cannot be tapped.
        if (left != null) {
            ((Button) alertDialogView.findViewById(R.id.btn_left)).setText(left);
        } else
            alertDialogView.findViewById(R.id.btn_left).setVisibility(View.GONE);
        if (center != null) {
            ((Button) alertDialogView.findViewById(R.id.btn_center)).setText(center);
        } else
            alertDialogView.findViewById(R.id.btn_center).setVisibility(View.GONE);
        if (right != null) {
            ((Button) alertDialogView.findViewById(R.id.btn_right)).setText(right);
        } else
            alertDialogView.findViewById(R.id.btn_right).setVisibility(View.GONE);
        // These handlers write the same shared field as the first overload, so dialogs from both
        // overloads on one instance overwrite each other's last listener. Each handler still calls
        // its own captured listener.
        alertDialogView.findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener = leftClick;
                mOnClickListener.onClick(v, dialog);

            }
        });
        alertDialogView.findViewById(R.id.btn_center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener = centerClick;
                mOnClickListener.onClick(v, dialog);

            }
        });
        alertDialogView.findViewById(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener = rightClick;
                mOnClickListener.onClick(v, dialog);

            }
        });
        // When the show is skipped, this method keeps no reference to the dialog after it returns.
        if (!((Activity) context).isFinishing()) {//avoid showing if activity is finished
            dialog.show();
        }
        // This runs whether or not the dialog was shown.
        if (context instanceof BookJrnyTicketActivity
                || context instanceof SSurchargeBookActivity
                || context instanceof BookSeasonTicketActivity
                || context instanceof QRJourneyActivity
                || context instanceof QRPlatformActivity
                || context instanceof MainMenuActivity){
            HelpingClass.dismissProgressBar(context);
        }

    }
    /**
     * Splits a two-language message on "##" and trims the chosen part: part 0 is used for every
     * language except Hindi, and part 1 for Hindi. For "Booked ## X", Hindi gets "X" and every
     * other language gets "Booked". Text must follow the marker, because split drops trailing
     * empty strings and part 1 is read in both branches. Parts after the second are ignored.
     */
    public static String getMessageInSelectedLang(Context context, String msg){
        if(msg != null && msg.contains("##")){
            String[] msgArray = msg.split("##");
            // Only the exact code "hi" selects the second part.
            if(LocaleHelper.getLanguage(context).equals("hi")){
                return msgArray[1].trim();
            }else{
                // For non-Hindi users, if the second part contains the add-route alert text, that
                // alert is appended to the first part after ". " and a line break. A first part of
                // "Route saved" becomes "Route saved. ", then a new line, then the alert.
                if(msgArray[1].contains(context.getString(R.string.add_route_to_ftr_alert))){
                    return msgArray[0].trim()+". \n"+context.getString(R.string.add_route_to_ftr_alert);
                }
                return msgArray[0].trim();
            }
        }else if(msg == null){
            // A null message becomes an empty string, so the equals checks in createDialog do not
            // fail on it.
            return "";
        }else{
            // A message without the marker is returned as it is, untrimmed.
            return msg;
        }
    }
}
