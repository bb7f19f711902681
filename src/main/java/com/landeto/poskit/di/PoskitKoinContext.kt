package com.landeto.poskit.di

import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication

/**
 * Single shared Koin instance. Components implementing [PoskitKoinComponent] reference this context.
 */
object PoskitKoinContext {
    /**
     * Created on first access with no modules; load modules before any lookup.
     */
    val koinApp: KoinApplication = koinApplication()
}
