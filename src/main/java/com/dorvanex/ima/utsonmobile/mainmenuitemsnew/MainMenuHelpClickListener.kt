/*
 * Sends each help click, with its view, to MainMenuActivity.handleHelpClick together with the
 * activity captured at construction.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitemsnew

import android.view.View

internal class MainMenuHelpClickListener(
    private val activity: MainMenuActivity,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        MainMenuActivity.handleHelpClick(activity, view)
    }
}
