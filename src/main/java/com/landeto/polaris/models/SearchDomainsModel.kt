/*
 * Builds one list of SearchedDomainModel rows from a domain search. getDomains maps the exact
 * match first, flagged as exact, and then the recommendations. Each result is paired with its
 * product by productId and marked for cart selection and premium status.
 */
package com.landeto.polaris.models

import com.landeto.polaris.components.api.domains.models.SearchDomainsExactMatchResponse
import com.landeto.polaris.components.api.domains.models.SearchDomainsRecommendedResponse
import com.landeto.polaris.components.api.domains.models.SearchDomainsResponse.DomainResult
import com.landeto.polaris.components.api.domains.models.SearchDomainsResponse.Product

class SearchDomainsModel(
    val exactMatch: SearchDomainsExactMatchResponse? = null,
    val recommendedDomains: SearchDomainsRecommendedResponse = SearchDomainsRecommendedResponse()
) {

    /**
     * A result is premium if it is flagged premium or has "premium" or "registry_premium"
     * inventory. Otherwise it needs a product with a promo length above 1, or any promo length
     * together with non-null content. So promo length 1 with no content is not premium.
     */
    private fun isPremium(domainResult: DomainResult, product: Product?) =
        domainResult.isPremium || domainResult.inventory == "premium" || domainResult.inventory == "registry_premium" || (
            product != null &&
                product.priceInfo?.promoLength.let { promoLength ->
                    promoLength != null && (promoLength > 1 || product.content != null)
                }
            )

    /**
     * A missing exact match adds no rows. isSelected compares each fqdn with the cart strings.
     */
    fun getDomains(itemsInCart: Set<String>): List<SearchedDomainModel> {
        val exactMatchDomainResultList = mapDomainSearchResponse(
            exactMatch?.domain?.let { listOf(it) } ?: emptyList(),
            exactMatch?.products ?: emptyList(),
            itemsInCart,
            true
        )

        val exactAlternatives = mapDomainSearchResponse(
            recommendedDomains.domains ?: emptyList(),
            recommendedDomains.products ?: emptyList(),
            itemsInCart
        )

        return exactMatchDomainResultList + exactAlternatives
    }

    private fun mapDomainSearchResponse(
        domains: List<DomainResult>,
        products: List<Product>,
        itemsInCart: Set<String>,
        isExactMatch: Boolean = false
    ): List<SearchedDomainModel> =
        domains.map { domainResult ->

            val product: Product? = products.find { it.productId == domainResult.productId }

            // With no product matching the productId, prices, tld and tier are null. If several
            // products match, the first one is used.
            SearchedDomainModel(
                domainResult.productId,
                domainResult.fqdn,
                listPrice = product?.priceInfo?.listPriceDisplay,
                currentPrice = product?.priceInfo?.currentPriceDisplay,
                isSelected = domainResult.fqdn in itemsInCart,
                tld = product?.tld,
                tierId = product?.tierId,
                isAvailable = domainResult.isAvailable,
                isPremium = isPremium(domainResult, product),
                isExactMatch = isExactMatch
            )
        }
}
