package com.dorvanex.ima.utsonmobile.fragments

import android.location.Location

// External synthetic lambda for Runnable

class MainMenuFragmentOnViewCreated8ExternalSyntheticLambda0(
    private val fragment: MainMenuFragment,
    private val location: Location
) : Runnable {

    /**
     * The location is captured here so the later run uses the same fix.
     */
    override fun run() {
        `MainMenuFragment$onViewCreated$8`.`$r8$lambda$T2ZzH_qm0dDBDsPYhXuF52hMZZE`(fragment, location) // Call the actual lambda
    }
}
