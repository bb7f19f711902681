/*
 * Retrofit interface whose two calls both post form fields to /token and return a possibly null
 * TokenResponse.
 */
package com.landeto.poskit.token

import co.belvino.api.model.TokenResponse

import com.landeto.poskit.business.model.BusinessId

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Service to process the API results
 */
interface TokenService {

    /**
     * Sends the SSO JWT as assertion with the business id; TokenProcessorImpl supplies its
     * GRANT_TYPE here.
     */
    @FormUrlEncoded
    @POST("/token")
    suspend fun exchangeSSOToken(
        @Field("grantType") grantType: String,
        @Field("assertion") assertion: String,
        @Field("businessId") businessId: BusinessId,
    ): TokenResponse?

    @FormUrlEncoded
    @POST("/token")
    suspend fun refreshJWT(
        @Field("grantType") grantType: String,
        @Field("refreshToken") refreshToken: String,
    ): TokenResponse?
}
