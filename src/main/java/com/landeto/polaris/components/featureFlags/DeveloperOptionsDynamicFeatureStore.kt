@file:Suppress("DEPRECATION_ERROR")

package com.landeto.polaris.components.featureFlags

import java.io.Serializable
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class DeveloperOptionsDynamicFeatureStore : DynamicFeatureStore {
    private val _dataChanged = BroadcastChannel<DynamicFeatureStore>(Channel.BUFFERED)
    private val dataValues = mutableMapOf<DynamicFeature<Boolean>, Any?>(
        DynamicFeatureDefinitions.enableProductsListFilter to DynamicFeatureDefinitions.enableProductsListFilter.default
    )

    override val dataChanged: Flow<DynamicFeatureStore> get() = flow { emitAll(_dataChanged.openSubscription()) }

    override fun <T : Serializable?> getValue(dynamicFeature: DynamicFeature<T>, clazz: Class<T & Any>): T {
        // A feature not in the map throws, so a composite falls through to its next store.
        return dataValues[dynamicFeature as DynamicFeature<*>] as T? ?: throw NoSuchElementException(dynamicFeature.key)
    }

    /**
     * Lists only the seeded feature plus any feature passed to setFeatureState.
     */
    override val features: List<DynamicFeature<Boolean>> get() = dataValues.map { it.key }

    fun setFeatureState(feature: DynamicFeature<Boolean>, state: Boolean) {
        dataValues[feature] = state
        // trySend never suspends. If no collector is subscribed or the buffer is full, the
        // notification is lost, but the value is still stored.
        _dataChanged.trySend(this)
    }
}
