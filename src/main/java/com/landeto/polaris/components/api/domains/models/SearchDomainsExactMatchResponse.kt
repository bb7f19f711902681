/*
 * Adds the exact-match domain and its product list to the shared search response, read from
 * PascalCase JSON keys.
 */
package com.landeto.polaris.components.api.domains.models

import com.google.gson.annotations.SerializedName

class SearchDomainsExactMatchResponse : SearchDomainsResponse() {

    @SerializedName("ExactMatchDomain")
    var domain: DomainResult? = null

    @SerializedName("Products")
    var products: List<Product> = ArrayList()
}
