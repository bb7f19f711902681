@file:OptIn(KoinInternalApi::class)

package com.landeto.poskit

import android.content.Context
import android.content.Intent

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.analytics.AnalyticService
import com.landeto.poskit.analytics.AnalyticServiceImpl
import com.landeto.poskit.analytics.Event
import com.landeto.poskit.business.model.BusinessId
import com.landeto.poskit.business.model.StoreId
import com.landeto.poskit.device.DeviceInterface
import com.landeto.poskit.di.PoskitKoinContext
import com.landeto.poskit.di.PoskitModuleInit
import com.landeto.poskit.di.useCaseModule
import com.landeto.poskit.di.ViewModelModuleLambda
import com.landeto.poskit.models.Credentials
import com.landeto.poskit.order.repository.OrderInterface
import com.landeto.poskit.payment.PaymentInterface
import com.landeto.poskit.provider.ActiveBusinessProvider
import com.landeto.poskit.reporting.ReportingInterface
import com.landeto.poskit.settings.PoskitSettings
import com.landeto.poskit.util.getPoskitDeviceSerial

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Instances come only from a successful init, so every accessor below runs after the modules are
 * registered.
 */
class Poskit private constructor() {

    /**
     * Each accessor resolves from the Koin root scope on every call and fails if init has not
     * loaded the modules.
     */
    fun paymentInterface(): PaymentInterface =
        koin.scopeRegistry.rootScope.get()

    fun deviceInterface(): DeviceInterface =
        koin.scopeRegistry.rootScope.get()

    fun configSettings(): PoskitSettings =
        koin.scopeRegistry.rootScope.get()

    fun orderInterface(): OrderInterface =
        koin.scopeRegistry.rootScope.get()

    fun reportingInterface(): ReportingInterface =
        koin.scopeRegistry.rootScope.get()

    companion object {
        // Read on each access, so every lookup goes to the current PoskitKoinContext application.
        internal val koin: Koin
            get() = PoskitKoinContext.koinApp.koin

        /**
         * Initialize Poskit object. Must be run prior to using any kit features.
         *
         * @param credentials [Credentials] whose token is used to activate the business.
         * @param businessId The businessId for the current belvino business.
         * @param storeId A storeId for physical store within the business.  If this does not yet exist omit this parameter.
         * @param poskitEvent used to receive notifications to track user events
         * @param configuration a custom configuration
         * @param logger The Logger implementation to be used
         * @return an instance of Poskit if initialization is successful.
         */
        suspend fun init(
            credentials: Credentials,
            businessId: BusinessId,
            storeId: StoreId = StoreId.Undefined,
            poskitEvent: (event: Event, values: Map<String, String>) -> Unit = { _, _ -> },
            configuration: Configuration = Configuration.DefaultConfiguration,
            logger: Logger
        ): GDResult<Poskit> {

            // Modules must be loaded before the ActiveBusinessProvider lookup below, which
            // resolves from them.
            PoskitKoinContext.koinApp.modules(
                module(moduleDeclaration = PoskitModuleInit) + module(moduleDeclaration = ViewModelModuleLambda) +
                    useCaseModule + module {
                    // Binds this call's configuration, logger and event callback as singletons for
                    // the rest of the kit.
                    single { configuration }

                    single { logger }

                    single { businessId }

                    single<AnalyticService> {
                        AnalyticServiceImpl(poskitEvent)
                    }
                }
            )

            // The terminal id is the device serial, read through the Context resolved from the
            // same root scope.
            val result =
                koin.scopeRegistry.rootScope.get<ActiveBusinessProvider>()
                    .activateBusiness(
                        token = credentials.token,
                        businessId = businessId,
                        storeId = storeId,
                        deviceSerial = getPoskitDeviceSerial(koin.scopeRegistry.rootScope.get<Context>())
                    )

            // A failure is returned unchanged, and no pending reversal work is queued.
            return when (result) {
                is GDResult.Success -> {
                    // Runs on the application scope, so init returns without waiting for the
                    // reversal work, and that work cannot change the result.
                    koin.scopeRegistry.rootScope.get<CoroutineScope>(qualifier = named("ApplicationCoroutineScope"))
                        .launch {

                            with(koin.scopeRegistry.rootScope.get<Context>()) {
                                val work = Intent(this, PendingReversalExecutor::class.java)
                                // The success value from activation is passed to the executor as
                                // its access token.
                                work.putExtra("belvino-access-token", result.value)

                                //Dispatch new work to the processor
                                PendingReversalExecutor.enqueueWork(this, work)
                            }

                        }
                    // Poskit holds no state of its own, so each instance reads the same Koin
                    // graph.
                    GDResult.Success(Poskit())
                }
                is GDResult.Failure -> result
            }
        }

    }
}
