/*
 * Forwards long clicks to MainMenuActivity.handleLongClick; its Boolean result tells Android
 * whether the long click was consumed.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitemsnew

import android.view.View

internal class MainMenuLongClickListener(
    private val activity: MainMenuActivity,
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        return MainMenuActivity.handleLongClick(activity, view)
    }
}
