/*
 * Points Koin lookups from implementers at the SDK's own Koin application.
 */
package com.landeto.phoenix.payments.di

import org.koin.core.component.KoinComponent

interface PaymentsKoinComponent : KoinComponent {
    override fun getKoin() = PaymentsKoinContext.koinApp.koin
}
