/*
 * Adds recommended domains and their products to the shared search response; unlike the
 * exact-match variant, both lists are nullable.
 */
package com.landeto.polaris.components.api.domains.models

import com.google.gson.annotations.SerializedName

class SearchDomainsRecommendedResponse : SearchDomainsResponse() {

    @SerializedName("RecommendedDomains")
    var domains: List<DomainResult>? = ArrayList()

    @SerializedName("Products")
    var products: List<Product>? = ArrayList()
}
