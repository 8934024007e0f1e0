package com.dorvanex.ima.utsonmobile.railone

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

// Shared composable lambdas used by the RailOne popup
object ComposableSingletonsRailOnePopup {

    // Content of the "Download Now" button
    internal val lambda1: @Composable RowScope.() -> Unit = {
        Text(text = "Download Now", fontSize = 20.sp)
    }

    /**
     * Shows the intro popup with empty lambdas, so its actions do nothing.
     */
    internal val lambda2: @Composable () -> Unit = {
        RailOneIntroPopup({}, {})
    }
}
