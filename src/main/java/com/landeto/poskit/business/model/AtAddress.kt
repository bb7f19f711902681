/*
 * Holds a structured address that Gson fills from JSON, made of city, lines, postal code,
 * territory and type strings.
 */
package com.landeto.poskit.business.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a missing key simply leaves null.
 */
data class AtAddress(
    @SerializedName("city")
    val city: String?,
    @SerializedName("countryCode")
    val countryCode: String?,
    @SerializedName("line1")
    val line1: String?,
    @SerializedName("line2")
    val line2: String?,
    @SerializedName("postalCode")
    val postalCode: String?,
    @SerializedName("territory")
    val territory: String?,
    @SerializedName("territoryType")
    val territoryType: String?,
    @SerializedName("type")
    val type: String?
)
