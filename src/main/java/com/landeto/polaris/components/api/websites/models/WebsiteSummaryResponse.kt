/*
 * Gson-mapped model of a website summary response, where results holds one Report per website and
 * each Report nests stats, entitlements, features and links. Properties whose JSON keys differ
 * from the Kotlin names are remapped with SerializedName, and the rest are matched by name. Nearly
 * every field is nullable, so callers must null-check each level.
 */
package com.landeto.polaris.components.api.websites.models

import com.google.gson.annotations.SerializedName

open class WebsiteSummaryResponse {

    //API Response
    var results: List<Report> = ArrayList()

    /**
     * The JSON key "id" fills websiteId.
     */
    data class Report (
            @SerializedName("id")
            var websiteId: String? = null,
            var accountId: String? = null,
            var dmStatsFormatted: DmStats? = null,
            var entitlementData: EntitlementData? = null,
            var features: Features? = null,
            var links: Links? = null
    )

    data class Links (
            var facebookConnect: String? = null
    )

    data class DmStats (
            var website: DmStatsWebsite? = null
    )

    data class CurrencyInfo(
            val value: String? = null,
            val staleAt: String? = null,
            val updateDate: String? = null)

    /**
     * The property keeps the snake_case JSON name, so it needs no SerializedName.
     */
    data class Currency(
            val ols_sales: CurrencyInfo? = null)

    data class DmStatsWebsite(
            var sumLast7Days: Summary? = null,
            var sumLast30Days: Summary? = null,
            var sumLast365Days: Summary? = null,
            val currency: Currency? = null
    )

    /**
     * One per time window in DmStatsWebsite, with snake_case keys mapped to camelCase properties.
     */
    data class Summary (
            @SerializedName("ols_sales")
            var olsSales: SummaryAttrValType? = null,

            @SerializedName("ola_appointments")
            var olaAppointments: SummaryAttrValType? = null,

            @SerializedName("ola_sales")
            var olaSales: SummaryAttrValType? = null,

            @SerializedName("ols_orders")
            var olsOrders: SummaryAttrValType? = null,

            var views: SummaryAttrValType? = null
    )

    /**
     * Because value is typed Any, Gson picks the runtime type from the JSON, so a number such as
     * 12 arrives as the Double 12.0 and a string stays a String.
     */
    data class SummaryAttrValType (
            var value: Any? = null
    )

    data class EntitlementData (
            var current: Current? = null,
            var transitionable: Transitionable? = null
    )

    data class Current (
            var appointments: Boolean? = null,
            var commerce: Boolean? = null,
            var contacts: Boolean? = null
    )

    /**
     * Each flag sits inside its own object, so the JSON reads like commerce.commerce rather than a
     * flat boolean.
     */
    data class Transitionable (
            var appointments: Appointments? = null,
            var commerce: Commerce? = null
    )

    data class Appointments (
            var appointments: Boolean? = null
    )

    data class Commerce (
            var commerce: Boolean? = null
    )

    data class Features (
            var published: Boolean? = null,
            var widgets: List<String>? = null,
            var planFeatures: PlanFeatures? = null
    )

    /**
     * Keys containing dots are matched as whole literal names in a flat object, not as nested
     * paths.
     */
    data class PlanFeatures(
            @SerializedName("socialMediaManager.fb")
            var socialMediaManagerFacebook: Boolean = false,

            @SerializedName("socialMediaManager.instagram")
            var socialMediaManagerInstagram: Boolean = false,

            @SerializedName("socialMediaManager.gmb")
            var socialMediaManagerGoogle: Boolean = false,

            @SerializedName("socialMediaManager.yelp")
            var socialMediaManagerYelp: Boolean = false)
}
