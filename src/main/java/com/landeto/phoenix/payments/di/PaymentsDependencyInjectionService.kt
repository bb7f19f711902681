/*
 * Registers the payments feature's Koin bindings from a host-supplied Assembly. start gives the
 * shared PaymentsKoinContext app its Android context, then loads paymentModules together with a
 * module that exposes the assembly's values as singletons, several under string qualifiers.
 */
package com.landeto.phoenix.payments.di

import com.landeto.gdkitx.auth.models.SsoToken
import com.landeto.gdkitx.logger.Logger
import com.landeto.gdkitx.networking.api.ApiClient
import com.landeto.phoenix.experimentation.FeatureFlags
import com.landeto.phoenix.payments.api.PaymentsEnvironment
import com.landeto.phoenix.payments.data.analytic.EventReporter
import com.landeto.poskit.analytics.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

object PaymentsDependencyInjectionService {
    /**
     * Qualifier names: lookups must pass named() with these same strings to resolve the matching
     * bindings.
     */
    const val MODULE_COROUTINE_SCOPE_NAME = "ModuleCoroutineScopeName"
    const val SOURCE_APP_PACKAGE_NAME = "SourceAppPackageName"
    const val POSKIT_EVENT_REPORTER_NAME = "PoskitEventReporterName"

    fun start(assembly: Assembly) {
        PaymentsKoinContext.koinApp.androidContext(assembly.get())
        PaymentsKoinContext.koinApp.modules(paymentModules + module {
            // Shared scope for the module's coroutines, bound to the main dispatcher
            single(named(MODULE_COROUTINE_SCOPE_NAME)) {
                // SupervisorJob keeps one failing child coroutine from cancelling the others in
                // this scope.
                CoroutineScope(
                    SupervisorJob() + Dispatchers.Main
                )
            }

            // Binds the getter itself, so consumers call it for the token at use time and must
            // handle null.
            single<() -> SsoToken?> { assembly.getSsoToken }

            single<ApiClient> { assembly.apiClient }

            single<PaymentsEnvironment> { assembly.environment }

            // Qualified by a literal rather than a constant, so lookups must repeat "AppId"
            // exactly.
            single<String>(named("AppId")) { assembly.appId }

            single<String>(named(SOURCE_APP_PACKAGE_NAME)) { assembly.sourceAppPackageName }

            single<EventReporter> { assembly.eventReporter }

            single<(Event, Map<String, String>) -> Unit>(named(POSKIT_EVENT_REPORTER_NAME)) { assembly.eventSink }


            // Built once, on first resolution, from the map the assembly holds at that moment.
            single { FeatureFlags(assembly.featureFlagMap) }

            single<Logger> { assembly.logger }
        })
    }
}
