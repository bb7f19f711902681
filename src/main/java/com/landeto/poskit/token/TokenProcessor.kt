/*
 * Declares how an access token is obtained, renewed and dropped: initialization exchanges a JWT
 * for a business, and later calls read or refresh it.
 */
package com.landeto.poskit.token

import com.landeto.gdkitx.GDResult
import com.landeto.poskit.business.model.BusinessId

interface TokenProcessor {
    suspend fun initializeToken(jwt: String, businessId: BusinessId): GDResult<String>
    suspend fun getToken(): GDResult<String>
    fun isTokenInitialized(): Boolean
    suspend fun refreshToken(): GDResult<String>
    fun clearToken()
    override fun toString(): String
}
