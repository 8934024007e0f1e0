/*
 * Forwards each checked-change on a RadioGroup to a static handler on MainMenuFragment, passing
 * the captured fragment, the group and the checked id.
 */
package com.dorvanex.ima.utsonmobile.fragments

import android.widget.RadioGroup

// External synthetic lambda for RadioGroup.OnCheckedChangeListener

class MainMenuFragmentExternalSyntheticLambda2(private val fragment: MainMenuFragment) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        MainMenuFragment.`$r8$lambda$B6UmCixv_bOrJzWOPi9iZW_0u0I`(fragment, group, checkedId)
    }
}
