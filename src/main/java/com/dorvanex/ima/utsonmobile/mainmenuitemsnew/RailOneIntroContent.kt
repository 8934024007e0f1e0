package com.dorvanex.ima.utsonmobile.mainmenuitemsnew

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.dorvanex.ima.utsonmobile.railone.RailOneIntroPopup
import com.dorvanex.ima.utsonmobile.railone.RailOnePopup
import com.dorvanex.uts.generalclasses.showUTSCloseDialog

// Dismissing the intro records the prompt time, hides it and offers the close dialog.
@Composable
internal fun RailOneIntroContent(
    activity: MainMenuActivity,
    promptVisible: MutableState<Boolean>,
) {
    // The popup reads promptVisible, so setting it false in onSkip hides it on the next
    // recomposition.
    RailOneIntroPopup(
        onSkip = {
            RailOnePopup.saveRailOnePromptOpenTime(activity)
            promptVisible.value = false
            activity.showUTSCloseDialog(
                { null },
                {
                    // Opens the same market package as onContinue.
                    activity.launchMarket("org.cris.aikyam")
                    null
                },
            )
        },
        onContinue = { activity.launchMarket("org.cris.aikyam") },
        show = promptVisible.value,
    )
}
