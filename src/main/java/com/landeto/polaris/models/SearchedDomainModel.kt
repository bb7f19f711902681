/*
 * Holds one domain search result with its prices and flags, where the selected flag is the only
 * mutable state and is kept in step with a cart.
 */
package com.landeto.polaris.models

data class SearchedDomainModel(
    val productId: Long? = null,
    val name: String? = null,
    val listPrice: String? = null,
    val currentPrice: String? = null,
    var isSelected: Boolean = false,
    val tld: String? = null,
    val tierId: Int? = null,
    val isAvailable: Boolean? = null,
    val isPremium: Boolean = false,
    val isExactMatch: Boolean = false,
    val isCheckingAvailability: Boolean = false

) {
    /**
     * Sets the flag from cart membership by name and returns true only when it changed; a null
     * name never matches, so it deselects.
     */
    fun refreshIsSelected(domainsInCart: Set<String>): Boolean {
        val wasSelected = isSelected
        isSelected = domainsInCart.contains(name)
        return wasSelected != isSelected
    }

    fun shouldShowPriceDetails(): Boolean {
        return isPremium || isCheckingAvailability
    }
}
