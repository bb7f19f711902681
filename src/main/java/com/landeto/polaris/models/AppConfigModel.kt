/*
 * Serves app configuration values read from a dynamic feature store. Each property queries the
 * store again on every access, so values follow the store's latest data without being cached here.
 * Some values are combined with constructor inputs or a fallback before they are returned, and
 * dataChanged lets callers re-read properties after the store updates.
 */
package com.landeto.polaris.models

import com.landeto.polaris.components.api.common.NetworkingEnvironment
import com.landeto.polaris.components.featureFlags.DynamicFeatureDefinitions
import com.landeto.polaris.components.featureFlags.DynamicFeatureStore
import com.landeto.polaris.components.featureFlags.models.CovidResourceAccountItem
import com.landeto.polaris.providers.UrlProvider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class AppConfigModel(
    private val dynamicFeatureStore: DynamicFeatureStore,
    private val userAgentDeviceHeader: String,
    private val networkingEnvironment: NetworkingEnvironment
) : KoinComponent {

    // Emits this model any time that the feature store data has changed
    val dataChanged: Flow<AppConfigModel> = dynamicFeatureStore.dataChanged.map { this }

    /**
     * Nullable and has no fallback, so callers must handle a missing value.
     */
    val facebookUserAgent: String?
        get() = dynamicFeatureStore.getValue(DynamicFeatureDefinitions.facebookUserAgent, String::class.java)

    /**
     * Joins the store value and the device header with one space, so "App/1" and "Pixel" give
     * "App/1 Pixel".
     */
    val userAgent: String
        get() = dynamicFeatureStore.getValue(DynamicFeatureDefinitions.userAgent, String::class.java) + " " + userAgentDeviceHeader

    /**
     * The UrlProvider is fetched from Koin only when the store has no value, because the elvis
     * right side runs lazily.
     */
    val myProductsUrl: String
        get() =
            dynamicFeatureStore.getValue(DynamicFeatureDefinitions.myProductsUrl, String::class.java) ?: get<UrlProvider>().MY_PRODUCTS

    val itc: String
        get() = dynamicFeatureStore.getValue(DynamicFeatureDefinitions.itc, String::class.java)

    val lid: String
        get() = dynamicFeatureStore.getValue(DynamicFeatureDefinitions.lid, String::class.java)

    /**
     * Read as a typed object rather than a string, and null when the store holds nothing.
     */
    val covidResourceAccountItem: CovidResourceAccountItem?
        get() = dynamicFeatureStore.getValue(
            DynamicFeatureDefinitions.covidResourceAccountItem, CovidResourceAccountItem::class.java
        )
}
