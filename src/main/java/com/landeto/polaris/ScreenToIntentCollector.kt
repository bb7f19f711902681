package com.landeto.polaris

import android.content.Intent

import com.landeto.polaris.domain.auth.models.Screen
import com.landeto.polaris.providers.auth.mapScreenToActivity

import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a [Screen] emission to an [Intent] for the activity given by [mapScreenToActivity]
 * and hands it off to [collector].
 */
internal class ScreenToIntentCollector(
    private val collector: FlowCollector<Intent>,
    private val app: MainApplication,
) : FlowCollector<Screen> {
    override suspend fun emit(value: Screen) {
        // The screen is resolved to an activity class again for every emission.
        val activity = mapScreenToActivity(value)
        // Built with the application as context and only emitted downstream; nothing is started
        // here.
        collector.emit(Intent(app, activity))
    }
}
