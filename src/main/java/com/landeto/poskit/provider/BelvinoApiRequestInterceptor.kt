/*
 * Adds the source-app header to every outgoing request, and adds a fresh random request-id header
 * only when the request lacks a non-empty one, so an id the caller already set is passed through.
 */
package com.landeto.poskit.provider

import java.util.UUID

import okhttp3.Interceptor
import okhttp3.Response

internal class BelvinoApiRequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestUid = UUID.randomUUID().toString()
        val newRequest = chain.request().newBuilder()
            .header("Belvino-Source-App", "com.landeto.poskit")

        if (chain.request().headers["BELVINO-REQUEST-ID"].isNullOrEmpty()) {
            newRequest.header("BELVINO-REQUEST-ID", requestUid)
        }

        return chain.proceed(newRequest.build())
    }
}
