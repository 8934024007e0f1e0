/*
 * Shared holder for benMobNumber, which has no value until it is set.
 */
package com.dorvanex.ima.utsonmobile.seasonbooking

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SeasonViewModel : ViewModel() {

    val benMobNumber = MutableLiveData<String>()

}
