package com.landeto.polaris

import android.content.Intent

import com.landeto.polaris.domain.auth.models.Screen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps a [Flow] of [Screen] events and re-emits each as an [Intent] via a
 * [ScreenToIntentCollector].
 */
internal class ScreenToIntentFlow(
    private val flow: Flow<Screen>,
    private val app: MainApplication,
) : Flow<Intent> {
    override suspend fun collect(collector: FlowCollector<Intent>) {
        // Each collect re-collects the upstream flow through a fresh mapping collector; nothing
        // runs until collected.
        flow.collect(ScreenToIntentCollector(collector, app))
    }
}
