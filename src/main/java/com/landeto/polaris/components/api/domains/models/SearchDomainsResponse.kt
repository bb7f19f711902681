/*
 * Defines the nested JSON shapes that the search response subclasses fill. A DomainResult
 * describes one candidate domain, and a Product carries the pricing and content for a tld and
 * tier. Both carry productId, tld and tierId fields, though the tld comes from the "Extension" key
 * in one and the "Tld" key in the other.
 */
package com.landeto.polaris.components.api.domains.models

import com.google.gson.annotations.SerializedName

open class SearchDomainsResponse {

    /**
     * A domain counts as non-premium and available unless the JSON says otherwise.
     */
    data class DomainResult(
        @SerializedName("Fqdn")
        var fqdn: String? = null,

        @SerializedName("ProductId")
        var productId: Long? = null,

        @SerializedName("Extension")
        var tld: String? = null,

        @SerializedName("TierId")
        var tierId: Int? = null,

        @SerializedName("IsPremiumTier")
        var isPremium: Boolean = false,

        @SerializedName("IsAvailable")
        var isAvailable: Boolean = true,

        @SerializedName("Inventory")
        var inventory: String? = null
    )

    data class Product(
        @SerializedName("PriceInfo")
        var priceInfo: PriceInfo? = null,

        @SerializedName("ProductId")
        var productId: Long? = null,

        @SerializedName("Tld")
        var tld: String? = null,

        @SerializedName("TierId")
        var tierId: Int? = null,

        @SerializedName("Content")
        var content: Content? = null
    )

    /**
     * Prices are kept as ready-made display strings, so nothing here parses or formats amounts.
     */
    data class PriceInfo(
        @SerializedName("ListPriceDisplay")
        var listPriceDisplay: String? = null,

        @SerializedName("CurrentPriceDisplay")
        var currentPriceDisplay: String? = null,

        @SerializedName("PromoRegLengthFlag")
        var promoLength: Int? = null
    )

    data class Content(
        @SerializedName("Header")
        var header: String? = null,

        @SerializedName("Messages")
        var messages: String? = null,

        @SerializedName("Phases")
        var phases: List<String> = ArrayList(),

        @SerializedName("SubHeader")
        var subHeader: String? = null,

        @SerializedName("TLD")
        var tld: String? = null
    )
}
