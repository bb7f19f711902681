package com.landeto.gdkitx.networking.api.operations

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.networking.http.HttpRequest
import com.landeto.gdkitx.networking.http.HttpResponse
import com.google.gson.Gson

/**
 * One API call: the request to send and how its response becomes a result.
 */
interface ApiOperation<T> {
    fun createRequest(): HttpRequest

    fun handleResponse(response: HttpResponse, gson: Gson): GDResult<T>
}
