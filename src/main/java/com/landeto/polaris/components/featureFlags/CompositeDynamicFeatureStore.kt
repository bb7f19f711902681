package com.landeto.polaris.components.featureFlags

import java.io.Serializable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * Composite Dynamic Feature Store
 *
 * Delegates to a list of inner dynamic feature stores
 *
 * getValue() - returns the value from the first inner store that has a non-null value
 * features - returns the full list of features from all inner stores
 * dataChanged - merges the notifications from all inner stores
 */
class CompositeDynamicFeatureStore(vararg private val innerDynamicFeatureStore: DynamicFeatureStore) : DynamicFeatureStore {
    /**
     * Stores are tried in constructor order, so earlier stores take precedence. A store that
     * throws is skipped, the same as one returning null.
     */
    override fun <T : Serializable?> getValue(dynamicFeature: DynamicFeature<T>, clazz: Class<T & Any>): T {
        for (dynamicFeatureStore in innerDynamicFeatureStore) {
            try {
                val value: T? = dynamicFeatureStore.getValue(dynamicFeature, clazz)
                if (value != null) return value
            } catch (e:Exception) {
                // too many things can made us fail here...
                // but we'll just keep looking for a feature to give us a non-null value
            }
        }
        // Reached when no store has a non-null value, including when no stores were passed.
        return dynamicFeature.default
    }

    /**
     * Lists are concatenated without deduplication, so a feature held by two stores appears twice.
     */
    override val features: List<DynamicFeature<*>>
        get() {
            val allFeatures = ArrayList<DynamicFeature<*>>()
            for (dynamicFeatureStore in innerDynamicFeatureStore) {
                allFeatures.addAll(dynamicFeatureStore.features)
            }
            return allFeatures
        }

    /**
     * A change in any inner store emits this composite, so collectors re-read values through the
     * precedence above.
     */
    override val dataChanged: Flow<DynamicFeatureStore>
        get() = innerDynamicFeatureStore.map { it.dataChanged }
            .merge()
            .map { this }
}
