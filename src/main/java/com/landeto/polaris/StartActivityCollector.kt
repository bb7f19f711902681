package com.landeto.polaris

import android.content.Intent

import kotlinx.coroutines.flow.FlowCollector

/**
 * Starts the given [Intent] with `FLAG_ACTIVITY_NEW_TASK` + `FLAG_ACTIVITY_CLEAR_TASK`,
 * so the started activity becomes the root of a fresh task.
 */
internal class StartActivityCollector(private val app: MainApplication) : FlowCollector<Intent> {
    override suspend fun emit(value: Intent) {
        with(value) {
            // NEW_TASK is needed to start from the application context; CLEAR_TASK removes the
            // task's existing activities.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        app.startActivity(value)
    }
}
