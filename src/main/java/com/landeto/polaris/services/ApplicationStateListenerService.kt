/*
 * Writes a foreground metric event on every ON_START and a background event on every ON_STOP of
 * the lifecycle it is bound to.
 */
package com.landeto.polaris.services

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.metrics.models.Event

class ApplicationStateListenerService(
    private val metricsWriter: MetricsWriter
) : LifecycleObserver {

    /**
     * Nothing is recorded until this registers the observer; binding to an already-started
     * lifecycle replays ON_START, so a foreground event is written at once.
     */
    fun bindToLifeCycle(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(){
        metricsWriter.writeEvent(Event.APP_OPEN_FOREGROUND_IMPRESSION)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(){
        metricsWriter.writeEvent(Event.APP_OPEN_BACKGROUND_IMPRESSION)
    }
}
