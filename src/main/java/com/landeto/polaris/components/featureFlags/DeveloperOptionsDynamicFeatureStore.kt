package com.landeto.polaris.components.featureFlags

import java.io.Serializable
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

class DeveloperOptionsDynamicFeatureStore : DynamicFeatureStore {
    private val _dataChanged = BroadcastChannel<DynamicFeatureStore>(Channel.BUFFERED)
    private val dataValues = mutableMapOf<DynamicFeature<Boolean>, Any?>(
        DynamicFeatureDefinitions.enableProductsListFilter to DynamicFeatureDefinitions.enableProductsListFilter.default
    )

    override fun getDataChanged(): Flow<DynamicFeatureStore> = _dataChanged.asFlow()

    override fun <T : Serializable> getValue(dynamicFeature: DynamicFeature<T>, clazz: Class<T>): T? {
        // A feature not in the map yields null, so a composite falls through to its next store.
        return dataValues[dynamicFeature as DynamicFeature<*>] as T?
    }

    /**
     * Lists only the seeded feature plus any feature passed to setFeatureState.
     */
    override fun getFeatures(): List<DynamicFeature<Boolean>> = dataValues.map { it.key }

    fun setFeatureState(feature: DynamicFeature<Boolean>, state: Boolean) {
        dataValues[feature] = state
        // offer never suspends. If no collector is subscribed or the buffer is full, the
        // notification is lost, but the value is still stored.
        _dataChanged.offer(this)
    }
}
