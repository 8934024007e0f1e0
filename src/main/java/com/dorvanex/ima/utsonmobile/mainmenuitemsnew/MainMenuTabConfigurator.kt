/*
 * Gives TabLayoutMediator a configuration strategy that hands each tab and its position to
 * MainMenuActivity.handleTabConfigure; the mediator calls it once per tab.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitemsnew

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

internal class MainMenuTabConfigurator(
    private val activity: MainMenuActivity,
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        MainMenuActivity.handleTabConfigure(activity, tab, position)
    }
}
