/*
 * A delegated property that also acts as a flow of (previous, current) pairs, both backed by one
 * state flow; reads return only the current value.
 */
package com.landeto.polaris.domain.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ValueChangeProperty<T>(initialValue: T) : Flow<Pair<T, T>>, ReadWriteProperty<Any?, T> {
    private var state: MutableStateFlow<Pair<T, T>> = MutableStateFlow(initialValue to initialValue)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return state.value.second
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // Shifts the old current value into first: starting from (a, a), setting b stores (a, b),
        // and setting b again stores (b, b).
        state.value = state.value.second to value
    }

    override suspend fun collect(collector: FlowCollector<Pair<T, T>>) {
        state.collect(collector)
    }
}
