/*
 * Website statuses that Gson reads from the JSON strings draft, expired and published.
 */
package com.landeto.polaris.domain.suggestions.models

import com.google.gson.annotations.SerializedName

enum class WebsiteStatus {
    @SerializedName("draft")
    Draft,

    @SerializedName("expired")
    Expired,

    @SerializedName("published")
    Published,
}
