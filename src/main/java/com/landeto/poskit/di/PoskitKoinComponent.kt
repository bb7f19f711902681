/*
 * Implementers resolve dependencies through the shared PoskitKoinContext application rather than
 * Koin's global context.
 */
package com.landeto.poskit.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

interface PoskitKoinComponent : KoinComponent {
    override fun getKoin(): Koin = PoskitKoinContext.koinApp.koin
}
