/*
 * The HTTP methods an HttpRequest can be sent with.
 */
package com.landeto.gdkitx.networking.http

enum class HttpMethod {
    GET,
    PUT,
    POST,
    PATCH,
    DELETE
}
