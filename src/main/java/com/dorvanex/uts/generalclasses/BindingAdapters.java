/*
 * Data-binding adapters that turn notification and alert models, booleans and validity codes into
 * TextView text and view visibility. Both alertText overloads reduce their model to three strings:
 * the message, the word to link and the link target. They pass these to one shared helper, so both
 * models render links the same way. A null model clears the text.
 */
package com.dorvanex.uts.generalclasses;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.uts.notification.savenotification.NotificationData;
import com.dorvanex.uts.notification.savenotification.alert.model.AlertMessage;

import timber.log.Timber;

/**
 * Binding adapters of the notification, alert and superfast-surcharge layouts.
 */
public class BindingAdapters {

    @BindingAdapter("alertText")
    public static void setAlertText(TextView textView, NotificationData notificationData) {
        // A null model clears the text, so a reused view does not keep showing the previous
        // message.
        if (notificationData == null) {
            textView.setText(null);
        } else {
            setLinkedText(textView, notificationData.getMessage(), notificationData.getMessageClick(), notificationData.getMessageLink());
        }
    }

    @BindingAdapter("alertText")
    public static void setAlertText(TextView textView, AlertMessage alertMessage) {
        if (alertMessage == null) {
            textView.setText(null);
        } else {
            setLinkedText(textView, alertMessage.getMessage(), alertMessage.getMessageClick(), alertMessage.getMessageLink());
        }
    }

    /** Shows message with the first occurrence of linkText opening link. */
    private static void setLinkedText(TextView textView, String message, String linkText, final String link) {
        // Plain text is shown when the message is null, the link word is absent, or the link word
        // is empty. An empty word would pass contains and give a zero-length span.
        if (message == null || linkText == null || linkText.isEmpty() || !message.contains(linkText)) {
            textView.setText(message);
            return;
        }
        SpannableString linkedString = new SpannableString(message);
        // Only the first match becomes a link. For example, with "Tap here to pay" and "here",
        // start is 4 and the span covers 4 to 8.
        int start = message.indexOf(linkText);
        linkedString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Failures are logged instead of crashing the screen, for example when no app can
                // open the URI.
                try {
                    widget.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (Exception e) {
                    Timber.d("BindingAdapters : %s", e.getMessage());
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link colour from the base class but drops its underline.
                ds.setUnderlineText(false);
            }
        }, start, start + linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(linkedString);
        // Without this movement method, taps never reach the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Stops a coloured box being drawn behind the link while it is pressed.
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    @BindingAdapter("layoutVisibility")
    public static void setLayoutVisibility(View view, boolean visible) {
        // GONE also frees the layout space, which INVISIBLE would keep.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Shows the validity type whose name starts with the code, e.g. "D" gives the daily item. */
    @BindingAdapter("validityDuration")
    public static void setValidityDuration(TextView textView, String validityDuration) {
        // This return is needed because an empty code would match the first array entry through
        // startsWith("").
        if (validityDuration == null || validityDuration.isEmpty()) {
            textView.setText(null);
            return;
        }
        // The first entry that starts with the code wins, so the order of the array decides
        // between entries with a shared prefix.
        for (String validity : textView.getResources().getStringArray(R.array.validity_type)) {
            if (validity.startsWith(validityDuration)) {
                textView.setText(validity);
                return;
            }
        }
        // A code that matches no entry is shown unchanged.
        textView.setText(validityDuration);
    }
}
