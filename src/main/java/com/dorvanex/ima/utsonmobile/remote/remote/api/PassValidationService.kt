package com.dorvanex.ima.utsonmobile.remote.remote.api

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface PassValidationService {

    /**
     * Sends the pass-validation JSON as the body to the HRMS service.
     */
    @Headers("Accept: application/json", "Content-type: application/json;charset=utf8")
    @POST
    fun callPassValidation(
        @Url urlString: String, @Body input: String,
        @Header("Authorization") authorization: String
    ): Call<String>
}
