/*
 * Holds one shared performanceTracker that must be assigned before first use, because reading the
 * lateinit property earlier throws. FirebasePerformanceTracker starts a named Firebase trace on
 * track, then stops and forgets it on stopTracking, while MockPerformaceTracker ignores both
 * calls.
 */
package com.landeto.polaris.helpers

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

import java.util.HashMap

class PerformanceHelper {

    class FirebasePerformanceTracker : Companion.PerformaceTracker {
        private val traceNameToTraceMap = HashMap<String, Trace>()

        override fun track(name: String) {
            val trace = FirebasePerformance.getInstance().newTrace(name)
            // A second track with the same name overwrites this entry, so stopTracking then stops
            // only the newer trace.
            traceNameToTraceMap[name] = trace
            trace.start()
        }

        override fun stopTracking(name: String) {
            traceNameToTraceMap[name]?.stop()
            traceNameToTraceMap.remove(name)
        }
    }

    class MockPerformaceTracker: Companion.PerformaceTracker {
        override fun track(name: String) {
        }

        override fun stopTracking(name: String) {
        }
    }

    companion object {
        lateinit var performanceTracker: PerformaceTracker

        interface PerformaceTracker {
            fun track(name: String)
            fun stopTracking(name: String)
        }
    }
}
