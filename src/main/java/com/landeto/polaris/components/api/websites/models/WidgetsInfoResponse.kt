/*
 * Gson model of one widget; the JSON key id maps to widgetId, and each field stays null when its
 * key is absent.
 */
package com.landeto.polaris.components.api.websites.models

import com.google.gson.annotations.SerializedName

@SuppressWarnings("detekt:UnusedPrivateMember")
open class WidgetsInfoResponse {
    @SerializedName("id")
    val widgetId: String? = null
    val type: String? = null
    val createDate: String? = null
    val pageId: String? = null
    val websiteId: String? = null
}
