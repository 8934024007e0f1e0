/*
 * Sends each search click, with its view, to MainMenuActivity.handleSearchClick together with the
 * activity captured at construction.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitemsnew

import android.view.View

internal class MainMenuSearchClickListener(
    private val activity: MainMenuActivity,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        MainMenuActivity.handleSearchClick(activity, view)
    }
}
