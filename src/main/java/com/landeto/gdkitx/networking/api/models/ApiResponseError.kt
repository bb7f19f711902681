package com.landeto.gdkitx.networking.api.models

/**
 * A response its operation could not turn into a result: its status [code] and body [data].
 */
class ApiResponseError(val code: Int, val data: String, cause: Throwable? = null) :
    Exception("HTTP $code: $data", cause)
