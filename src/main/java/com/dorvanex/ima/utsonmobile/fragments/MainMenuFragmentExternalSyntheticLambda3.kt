/*
 * Forwards each click to a static handler on MainMenuFragment, passing the captured fragment and
 * the clicked view.
 */
package com.dorvanex.ima.utsonmobile.fragments

import android.view.View

// External synthetic lambda for OnClickListener

class MainMenuFragmentExternalSyntheticLambda3(private val fragment: MainMenuFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        MainMenuFragment.`$r8$lambda$YFROHf_s9hl9WHi7f3aGUdZZyZU`(fragment, view)
    }
}
