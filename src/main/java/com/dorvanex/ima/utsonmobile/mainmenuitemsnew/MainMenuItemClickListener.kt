/*
 * Forwards a click to MainMenuActivity.handleItemClick with the activity and the position fixed
 * when this listener was created.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitemsnew

import android.view.View

internal class MainMenuItemClickListener(
    private val activity: MainMenuActivity,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        MainMenuActivity.handleItemClick(activity, position, view)
    }
}
