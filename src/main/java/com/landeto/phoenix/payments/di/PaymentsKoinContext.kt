package com.landeto.phoenix.payments.di

import org.koin.dsl.koinApplication

/**
 * Created once, on first access to this object, and shared process-wide.
 */
internal object PaymentsKoinContext {
    /**
     * Koin application of its own, separate from the host app's Koin, holding this SDK's dependencies.
     */
    val koinApp = koinApplication()
}
