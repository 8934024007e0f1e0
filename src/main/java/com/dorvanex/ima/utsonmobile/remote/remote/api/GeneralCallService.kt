/*
 * Retrofit interface for POST calls to a full URL given on each call, sending JSON headers plus a
 * caller-supplied Authorization header and reading the response body as a String; the first two
 * pass the payload as a "data" query parameter, one suspending and one returning a Call to execute
 * or enqueue.
 */
package com.dorvanex.ima.utsonmobile.remote.remote.api

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface GeneralCallService {

    @Headers("Accept: application/json", "Content-type: application/json;charset=utf8")
    @POST
    suspend fun getStringResponse(
        @Url urlString: String, @Query("data") data: String,
        @Header("Authorization") authorization: String
    ): String

    @Headers("Accept: application/json", "Content-type: application/json;charset=utf8")
    @POST
    fun callRetroService(
        @Url urlString: String, @Query("data") data: String,
        @Header("Authorization") authorization: String
    ): Call<String>

    /**
     * Unlike the two above, the payload travels in the request body, so the caller builds the
     * RequestBody.
     */
    @Headers("Accept: application/json", "Content-type: application/json;charset=utf8")
    @POST
    fun callRetroServiceWithBody(
        @Url urlString: String,
        @Header("Authorization") authorization: String,
        @Body data: okhttp3.RequestBody
    ): Call<String>

}
