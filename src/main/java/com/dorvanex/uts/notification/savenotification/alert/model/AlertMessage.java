package com.dorvanex.uts.notification.savenotification.alert.model;

/**
 * One row of ALERT_NOTIFICATION, in the table's column order: NOTIFY_DETAIL_ID, VERSION,
 * FLASH_MESSAGE, LINK_WORD, LINK_TEXT, TKT_DELETE, RECEIVED_DATE, ZONE_CITY, START_DATE, END_DATE,
 * MESSAGE_TYPE, DISPLAYED. LINK_WORD holds the link's address and LINK_TEXT the words of the
 * message that open it.
 */
public class AlertMessage {
    private final int notifyDetailID;
    private final int version;
    private final String message;
    private final String messageLink;
    private final String messageClick;
    private final String action;
    private final String dateTime;
    private final String zoneCity;
    private final String startDate;
    private final String endDate;
    private final int messageType;
    private final int displayed;

    public AlertMessage(int notifyDetailID, int version, String message, String messageLink, String messageClick,
                        String action, String dateTime, String zoneCity, String startDate, String endDate,
                        int messageType, int displayed) {
        this.notifyDetailID = notifyDetailID;
        this.version = version;
        this.message = message;
        this.messageLink = messageLink;
        this.messageClick = messageClick;
        this.action = action;
        this.dateTime = dateTime;
        this.zoneCity = zoneCity;
        this.startDate = startDate;
        this.endDate = endDate;
        this.messageType = messageType;
        this.displayed = displayed;
    }

    public int getNotifyDetailID() {
        return notifyDetailID;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageLink() {
        return messageLink;
    }

    public String getMessageClick() {
        return messageClick;
    }

    /** TKT_DELETE: the ticket the alert asks to delete, if any. */
    public String getAction() {
        return action;
    }
}
