/*
 * Declares an empty ViewModel with no state or methods of its own.
 */
package com.dorvanex.ima.utsonmobile.seasonbooking.travelpass

import androidx.lifecycle.ViewModel

class TravelPassViewModel: ViewModel()
