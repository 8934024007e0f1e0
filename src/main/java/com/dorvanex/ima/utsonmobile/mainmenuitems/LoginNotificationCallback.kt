/*
 * Retrofit callback for a string body that holds a JSON array: it keeps the entries that report
 * success, syncs them to the station database, and then, if an error log is available, runs
 * login.callErrorLogService on the network executor. Every path, whether success, parse failure,
 * HTTP error or network failure, ends in login.doAfterNotificationCall, so the login flow
 * continues either way.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems

import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.AppExecutors
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class LoginNotificationCallback(private val login: Login) : Callback<String> {
  override fun onResponse(call: Call<String>, response: Response<String>) {
    if (response.isSuccessful) {
      try {
        val jsonArray = JSONArray(response.body())
        val jsonObjectList = ArrayList<JSONObject>()
        for (index in 0 until jsonArray.length()) {
          val jsonObject = jsonArray.getJSONObject(index)
          val respCode = jsonObject.getInt("respCode")
          val respMessage = jsonObject.getString("respMessage")
          // Example: respCode 0 with respMessage "SUCCESS" is kept; respCode 1 is skipped, while a
          // missing key throws and abandons the whole batch before any sync.
          if (respCode == 0 && respMessage.equals("success", ignoreCase = true)) {
            jsonObjectList.add(jsonObject)
          }
        }
        UtsApplication.getStationDbInstance(login).syncNotificationDetails(jsonObjectList)
        if (UtsApplication.getStationDbInstance(login).isErrorLogAvailable())
          AppExecutors.getInstance().networkIO.execute{ login.callErrorLogService() }
      } catch (e: Exception) {
        Timber.tag("Login").d(e, login.getString(R.string.something_went_wrong_text))
      }
    }
    // Outside the success check, so non-2xx responses still continue the flow.
    login.doAfterNotificationCall()
  }
  
  override fun onFailure(call: Call<String>, t: Throwable) {
    login.doAfterNotificationCall()
  }
}
