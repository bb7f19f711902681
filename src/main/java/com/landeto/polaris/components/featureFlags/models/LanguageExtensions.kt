package com.landeto.polaris.components.featureFlags.models

import com.landeto.polaris.helpers.MarketHelper

/**
 * Falls back to "en" when the market language has no entry, though "en" itself may be absent.
 */
fun Map<String, String>.languageCode(marketHelper: MarketHelper): String {
    val languageCode = marketHelper.getMarket().languageCode
    return when (containsKey(languageCode)) {
        true -> languageCode
        else -> "en"
    }
}

/**
 * Returns localized string for given map based off current market locale
 */
fun Map<String, String>.forMarketLocale(marketHelper: MarketHelper) =
    this[languageCode(marketHelper)]
