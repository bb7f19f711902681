package com.landeto.polaris

import org.junit.After
import org.junit.BeforeClass
import org.koin.core.context.stopKoin

/** A test of the app from its start: the backend stand-in serves it, and each test's MainApplication stops its Koin after it. */
abstract class AppTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() { AppHarness.startBackend() }
    }

    /** Each test starts a new MainApplication, which starts Koin again. */
    @After
    fun stopApp() {
        stopKoin()
    }
}
