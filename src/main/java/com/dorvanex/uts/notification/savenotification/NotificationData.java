package com.dorvanex.uts.notification.savenotification;

/**
 * One stored flash notification (FLASH_NOTIFICATION): the message, the part of it that is a link
 * (messageClick), where that link leads (messageLink) and when it was received.
 */
public class NotificationData {
    private final String message;
    private final String messageLink;
    private final String messageClick;
    private final String dateTime;

    public NotificationData(String message, String messageLink, String messageClick, String dateTime) {
        this.message = message;
        this.messageLink = messageLink;
        this.messageClick = messageClick;
        this.dateTime = dateTime;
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

    public String getDateTime() {
        return dateTime;
    }
}
