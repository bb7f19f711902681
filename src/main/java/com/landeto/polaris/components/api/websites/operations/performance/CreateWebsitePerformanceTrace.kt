/*
 * Wraps one Firebase Performance trace around website creation: startTrace creates and starts a
 * named trace, and stopTrace ends it. If Firebase Performance cannot be obtained, both calls do
 * nothing.
 */
package com.landeto.polaris.components.api.websites.operations.performance

import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.ktx.performance
import com.google.firebase.perf.metrics.Trace

class CreateWebsitePerformanceTrace(
    private val firebasePerformance: FirebasePerformance? = try {
        Firebase.performance
    } catch (e: Exception) {
        null
    }
) {
    private var trace: Trace? = null

    companion object {
        private const val CREATE_WEBSITE_TRACE_NAME = "websiteCreationOperation"
    }

    fun startTrace() {
        // Each call replaces the held trace, so stopTrace only ends the most recent one.
        trace = firebasePerformance?.newTrace(CREATE_WEBSITE_TRACE_NAME)?.apply {
            start()
        }
    }

    fun stopTrace() {
        trace?.stop()
    }
}
