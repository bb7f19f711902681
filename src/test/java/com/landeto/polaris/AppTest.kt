package com.landeto.polaris

import org.junit.After
import org.junit.BeforeClass
import org.koin.core.context.stopKoin
import org.koin.core.error.ClosedScopeException

/** A test of the app from its start: the backend stand-in serves it, and each test's MainApplication stops its Koin after it. */
abstract class AppTest {

    companion object {
        /** An exception that escaped the app's background work during a test: on a device, a crash. */
        @Volatile
        private var escaped: Throwable? = null

        @BeforeClass
        @JvmStatic
        fun backend() {
            AppHarness.startBackend()
            // Mixpanel's crash handler (set at the app's start) ends the process on an uncaught exception unless a
            // default handler stands before it. The test fails on one instead; background work that outlives a
            // test and finds its Koin stopped (which a process never does) ends quietly.
            Thread.setDefaultUncaughtExceptionHandler { _, e -> if (e !is ClosedScopeException && escaped == null) escaped = e }
        }
    }

    /** Each test starts a new MainApplication, which starts Koin again. */
    @After
    fun stopApp() {
        stopKoin()
        escaped?.let { escaped = null; throw AssertionError("uncaught in the app's background work", it) }
    }
}
