/*
 * Reads dynamic feature values by definition and value class, and signals whenever the stored
 * values change.
 */
package com.landeto.polaris.components.featureFlags

import java.io.Serializable
import kotlinx.coroutines.flow.Flow

interface DynamicFeatureStore {

    val features: List<DynamicFeature<*>>

    val dataChanged: Flow<DynamicFeatureStore>

    fun <T : Serializable?> getValue(dynamicFeature: DynamicFeature<T>, clazz: Class<T & Any>): T
}

/**
 * This reified shortcut covers only non-null features, so nullable ones such as myProductsUrl must
 * call getValue directly.
 */
inline fun <reified T : Serializable> DynamicFeatureStore.value(
    dynamicFeature: DynamicFeature<T>
): T {
    return this.getValue(dynamicFeature, T::class.java)
}
