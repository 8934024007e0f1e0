package com.dorvanex.ima.utsonmobile.fragments.platformbooking.model

/**
 * The platform fare per person last fetched, and the station it was fetched for.
 */
data class PlatformFare(val sourceCode: String, val fare: Double)
