/*
 * Works like clearNotificationTickets but on the popup list: ticket removal runs through
 * NotificationUtils first, then the station database updates display status.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitemsnew

import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.uts.notification.savenotification.alert.NotificationUtils
import com.dorvanex.uts.notification.savenotification.alert.model.AlertMessage

internal suspend fun clearPopupTickets(
    popupList: ArrayList<AlertMessage>,
    activity: MainMenuActivity
) {
    NotificationUtils.doForTicketRemoveTicket(
        popupList,
        activity
    )
    // Reached only once the removal call above has returned.
    UtsApplication.getStationDbInstance(activity)
        .updateDisplayStatus(popupList)
}
