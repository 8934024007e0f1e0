package com.dorvanex.uts.notification.savenotification;

/**
 * One stored flash notification (FLASH_NOTIFICATION): the message, the part of it that is a link
 * (messageClick), where that link leads (messageLink) and when it was received.
 */
public class NotificationData {
    private String message;
    private String messageLink;
    private String messageClick;
    private String dateTime;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageLink() {
        return messageLink;
    }

    public void setMessageLink(String messageLink) {
        this.messageLink = messageLink;
    }

    public String getMessageClick() {
        return messageClick;
    }

    public void setMessageClick(String messageClick) {
        this.messageClick = messageClick;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
