/*
 * Wraps a DynamicFeatureStore with yes/no queries for individual features, reading the stored
 * value on each call instead of caching it.
 */
package com.landeto.polaris.components.featureFlags

import com.landeto.polaris.components.featureFlags.models.PushNotificationConfiguration
import com.landeto.polaris.domain.suggestions.models.SuggestionsConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

open class FeatureFlags(private val dynamicFeatureStore: DynamicFeatureStore) {

    /**
     * Each store change is re-emitted as this wrapper, so observers can query the flags again
     * against the new data.
     */
    val dataChanged: Flow<FeatureFlags> = dynamicFeatureStore.dataChanged.map { this }

    /**
     * The configuration class is passed explicitly, and only its isEnabled field is returned.
     */
    fun isPushNotificationsEnabled(): Boolean {
        return dynamicFeatureStore.getValue(
            DynamicFeatureDefinitions.pushNotificationFeature,
            PushNotificationConfiguration::class.java
        ).isEnabled
    }

    fun isSuggestionsEnabled(): Boolean {
        return dynamicFeatureStore.getValue(
            DynamicFeatureDefinitions.suggestionsFeature,
            SuggestionsConfiguration::class.java
        ).isEnabled
    }

    /**
     * value() infers Boolean from the definition's default, so no class argument is needed.
     */
    open fun isProductsListSearchEnabled(): Boolean {
        return dynamicFeatureStore.value(DynamicFeatureDefinitions.enableProductsListSearch)
    }

    open fun isProductsListFilterEnabled(): Boolean {
        return dynamicFeatureStore.value(DynamicFeatureDefinitions.enableProductsListFilter)
    }

    /**
     * This returns a constant false, and no dynamic feature backs it.
     */
    fun isNewAuthUIEnabled(): Boolean {
        return false
    }
}
