/*
 * Website types that Gson reads, through SerializedName, from the JSON strings all, commerce,
 * nonCommerce, ola and ols.
 */
package com.landeto.polaris.domain.suggestions.models

import com.google.gson.annotations.SerializedName

enum class WebsiteType {
    @SerializedName("all")
    All,

    @SerializedName("commerce")
    Commerce,

    @SerializedName("nonCommerce")
    NonCommerce,

    @SerializedName("ola")
    OLA,

    @SerializedName("ols")
    OLS
}
