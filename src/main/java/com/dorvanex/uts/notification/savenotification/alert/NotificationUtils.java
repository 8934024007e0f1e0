package com.dorvanex.uts.notification.savenotification.alert;

import android.content.Context;

import com.dorvanex.ima.utsonmobile.R;
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass;
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication;
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity;
import com.dorvanex.uts.notification.savenotification.alert.model.AlertMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for the alerts synced from the server (ALERT_NOTIFICATION): the ids of a list for the
 * "displayed" update, posting the non-pop-up alerts as system notifications, and clearing the
 * stored tickets when an alert asks for it (action "delete", as for a pushed message).
 */
public final class NotificationUtils {

    private static final String ACTION_DELETE_TICKETS = "delete";

    private NotificationUtils() {
    }

    /**
     * The notifyDetailIDs of the alerts, comma-separated, e.g. "12,15"; "" for an empty list.
     */
    public static String getNotificationIds(List<AlertMessage> list) {
        StringBuilder ids = new StringBuilder();
        for (AlertMessage alertMessage : list) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(alertMessage.getNotifyDetailID());
        }
        return ids.toString();
    }

    /**
     * Posts each alert as a system notification; a tap opens it in NotificationResultActivity.
     */
    public static void sendNotification(List<AlertMessage> list, Context context) {
        HelpingClass helpingClass = new HelpingClass(context);
        for (AlertMessage alertMessage : list) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("flashMessage", alertMessage.getMessage());
                jsonObject.put("notifyDetailID", alertMessage.getNotifyDetailID());
                jsonObject.put("linkText", alertMessage.getMessageClick());
                jsonObject.put("linkWord", alertMessage.getMessageLink());
                jsonObject.put("tktDelete", alertMessage.getAction());
                helpingClass.sendNotification(jsonObject, context.getString(R.string.notification));
            } catch (JSONException e) {
                // An alert that cannot be put in a notification is skipped.
            }
        }
    }

    /**
     * Deletes the stored tickets when one of the alerts carries the delete action.
     */
    public static void doForTicketRemoveTicket(ArrayList<AlertMessage> list, MainMenuActivity activity) {
        for (AlertMessage alertMessage : list) {
            if (ACTION_DELETE_TICKETS.equalsIgnoreCase(alertMessage.getAction())) {
                UtsApplication.getTicketDbInstance(activity).truncate_ticket();
                return;
            }
        }
    }
}
