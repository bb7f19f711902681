/*
 * Resolves the shopper's market. The current shopper's marketId wins; otherwise the device locale
 * is used if it is one of four supported tags; otherwise en-US is used.
 */
package com.landeto.polaris.helpers

import com.landeto.polaris.domain.shopper.ShopperRepository
import com.landeto.polaris.models.Market

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

class MarketHelper(
    private val localeHelper: LocaleHelper,
    shopperRepository: ShopperRepository,
) {

    private val POLARIS_DEFAULT_MARKET = "en-US"
    private val POLARIS_SUPPORTED_MARKETS: List<String> = listOf("en-US", "en-AU", "en-CA", "fr-CA")

    /**
     * getMarket runs once during construction, so the constants above must stay declared before
     * this property. Later locale changes don't alter the fallback, and new values come only when
     * the shopper flow emits.
     */
    val effectiveShopperMarket: Flow<Market> =
        combine(
            shopperRepository.getCurrentShopper(),
            flowOf(getMarket()),
        ) { shopper, market ->
            shopper?.marketId?.let {
                Market(it)
            } ?: market
        }

    fun getMarket(): Market {
        // Matches the full language tag, e.g. fr-CA is kept, but fr-FR falls back to en-US.
        return if (POLARIS_SUPPORTED_MARKETS.contains(localeHelper.locale.toLanguageTag()))
            Market(localeHelper.locale.toLanguageTag())
        else Market(POLARIS_DEFAULT_MARKET)
    }
}
