/*
 * Gathers domain search, purchased-domain lookup and cart edits behind one class. Searches go
 * through the unauthenticated client; the purchased list needs the current user's cid and uses the
 * authenticated client; cart calls go synchronously to Cart.
 */
package com.landeto.polaris.components.api.domains

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.networking.api.ApiClient
import com.landeto.polaris.components.api.common.NotLoggedInException
import com.landeto.polaris.components.api.domains.models.SearchDomainsExactMatchResponse
import com.landeto.polaris.components.api.domains.models.SearchDomainsRecommendedResponse
import com.landeto.polaris.components.api.domains.operations.GetPurchasedDomainsOperation
import com.landeto.polaris.components.api.domains.operations.SearchDomainsExactMatchOperation
import com.landeto.polaris.components.api.domains.operations.SearchDomainsRecommendedOperation
import com.landeto.polaris.components.gdkit.cart.Cart
import com.landeto.polaris.domain.auth.AuthenticationProvider
import com.landeto.polaris.models.PurchasedDomainsModel
import com.landeto.polaris.providers.UrlProvider

import kotlinx.coroutines.flow.firstOrNull

class DomainsRepository(
    private val authenticatedApiClient: ApiClient,
    private val unauthenticatedApiClient: ApiClient,
    private val cartApi: Cart,
    private val authenticationProvider: AuthenticationProvider,
    private val urlProvider: UrlProvider
) {
    suspend fun fetchPurchasedDomains(): GDResult<PurchasedDomainsModel> {
        // Reads only the first value from currentUser; an empty flow or a null user yields a
        // NotLoggedInException failure without sending a request.
        return authenticationProvider.currentUser.firstOrNull()?.let {
            authenticatedApiClient.perform(GetPurchasedDomainsOperation(urlProvider, it.cid))
        } ?: GDResult.Failure(NotLoggedInException())
    }

    suspend fun fetchExactMatchDomainSearchResults(searchText: String): GDResult<SearchDomainsExactMatchResponse> =
        unauthenticatedApiClient.perform(SearchDomainsExactMatchOperation(urlProvider, searchText))

    suspend fun fetchRecommendedDomainSearchResults(searchText: String): GDResult<SearchDomainsRecommendedResponse> =
        unauthenticatedApiClient.perform(SearchDomainsRecommendedOperation(urlProvider, searchText))

    fun fetchCartItemsCount(): Int = cartApi.getItemsCount()

    /**
     * A null productId makes this a no-op; otherwise the domain is added with a fixed count of 1.
     */
    fun addDomainToCart(productId: Long?, domainName: String) {
        productId?.let {
            cartApi.addDomain(it, 1, domainName)
        }
    }

    /**
     * A null name leaves the cart untouched.
     */
    fun removeDomainFromCart(domainName: String?) {
        domainName?.let {
            cartApi.removeDomain(it)
        }
    }
}
