package com.dorvanex.ima.utsonmobile.fragments

import android.location.Location

// External synthetic lambda for Runnable

class MainMenuFragmentOnViewCreated8ExternalSyntheticLambda1(
    private val fragment: MainMenuFragment,
    private val location: Location
) : Runnable {
    /**
     * The location is captured here so the later run uses the same fix.
     */
    override fun run() {
        `MainMenuFragment$onViewCreated$8`.`$r8$lambda$h23NIJXDxw19W_MLjqw__rSZHG4`(fragment, location) // Call the actual lambda
    }
}
