/*
 * Declares an empty repository class that receives the application but keeps no state.
 */
package com.dorvanex.uts.database.stationdb

import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication

class StationRepository(application : UtsApplication) {

}
