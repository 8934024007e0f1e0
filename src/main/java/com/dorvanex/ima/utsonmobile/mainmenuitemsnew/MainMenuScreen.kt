package com.dorvanex.ima.utsonmobile.mainmenuitemsnew

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Content of the main menu's Compose pop-up host: the successor-app introduction, shown while
 * canWeOpenRailOnePopup holds true (at most once every five minutes, see RailOnePopup).
 */
@Composable
fun MainMenuScreen(
    activity: MainMenuActivity,
    canWeOpenRailOnePopup: MutableState<Boolean>,
) {
    RailOneIntroContent(activity, canWeOpenRailOnePopup)
}
