/*
 * Registers a Koin module that builds the analytics destinations (the Traffic2 reporter, Mixpanel
 * and Braze) and passes them to the MetricsManager bound as MetricsWriter. The device id comes
 * from Firebase, and the visitor id is derived from it; both are reused by the Traffic2 sender and
 * by the manager. Each destination is registered as a cold Flow under a string qualifier, so its
 * body runs only when MetricsManager collects it.
 */
package com.landeto.polaris.components.di

import com.landeto.gdkitx.logger.Logger
import com.landeto.gdkitx.networking.api.ApiClient
import com.landeto.gdkitx.networking.http.HttpClient
import com.landeto.gdkitx.reporter.destinations.traffic2.Traffic2ReporterDestination
import com.landeto.gdkitx.reporter.destinations.traffic2.api.Traffic2SendEvent
import com.landeto.gdkitx.reporter.destinations.traffic2.api.Traffic2SendEventImpl
import com.landeto.polaris.BuildConfig
import com.landeto.polaris.components.api.metrics.BrazeProvider
import com.landeto.polaris.components.api.metrics.BrazeProviderImpl
import com.landeto.polaris.components.api.metrics.BrazeReporterDestination
import com.landeto.polaris.components.api.metrics.MetricsManager
import com.landeto.polaris.components.appservice.BrazeInAppMessageListener
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.shopper.ShopperRepository
import com.landeto.polaris.extensions.toMD5Guid
import com.landeto.polaris.helpers.NotificationsHelper
import com.landeto.polaris.helpers.decrypt
import com.landeto.polaris.providers.HostProvider
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import com.mixpanel.android.mpmetrics.MPConfig
import com.mixpanel.android.mpmetrics.MixpanelAPI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * These qualifier strings tell apart the String and Flow singletons below, which share one type
 * and differ only by name.
 */
const val brazeIdentifier = "braze"
const val mixpanelIdentifier = "mixpanel"
const val traffic2Identifier = "traffic2"
const val visitorId = "visitorId"
const val deviceId = "deviceId"
const val visitId = "visitId"

val metricsModule = module {
    // Resolved once on first request, and every later get(named(deviceId)) returns this same
    // string.
    single(named(deviceId)){ FirebaseInstanceId.getInstance().id }
    // Resolving the visitor id first resolves the deviceId singleton it is derived from.
    single(named(visitorId)){ (get<String>(named(deviceId))).toMD5Guid() }
    single<Traffic2SendEvent> {
        val okHttp = get<HttpClient>()
        val apiClient = ApiClient(okHttp, responseSerializer = get<Gson>(), logger = get<Logger>())
        val hostProvider = get<HostProvider>()

        // The scheme, traffic host and port are read once, when this singleton is created, and are
        // passed in as plain values.
        Traffic2SendEventImpl(apiClient, get(named(visitorId)), hostProvider.getScheme(), hostProvider.getTRAFFIC_HOST(), hostProvider.getPort())
    }
    single {
        Traffic2ReporterDestination(
            appIdentifier = "GD_app",
            deviceId = get<String>(named(deviceId)),
            userId = {
                runBlocking {
                    // Blocks the calling thread until the shopper flow emits its first value, and
                    // gives null when that value is null. If the flow completes without emitting,
                    // first() throws NoSuchElementException.
                    get<ShopperRepository>().getCurrentShopper().first()?.shopperId
                }
            },
            sender = get()
        )
    }
    // Every collection emits the same Traffic2ReporterDestination singleton.
    single(named(traffic2Identifier)) { flow { emit(get<Traffic2ReporterDestination>()) } }
    @Suppress("EXPERIMENTAL_API_USAGE")
    single(named(mixpanelIdentifier)) {
        flow<MixpanelAPI> {
            // The mock environment's backend on localhost takes Mixpanel's calls as well.
            val hosts = get<HostProvider>()
            hosts.getPort()?.let { MPConfig.getInstance(get()).setServerURL("${hosts.getScheme()}://${hosts.getHost()}:$it") }
            emit(
                MixpanelAPI.getInstance(
                    get(),
                    // Picks the Mixpanel token for the build flavor
                    if ("GoDaddy".startsWith("GoDaddy")) {
                        BuildConfig.E_MIXPANEL_TOKEN_BRAND.decrypt()
                    } else {
                        BuildConfig.E_MIXPANEL_TOKEN_POLARIS.decrypt()
                    }
                )
            )
        }
    }
    single<BrazeProvider> {
        // All three constructor arguments are resolved by type from the graph.
        BrazeProviderImpl(get(), get(), get())
    }

    // Unlike the Traffic2 flow, this body constructs a new BrazeReporterDestination on each
    // collection.
    single(named(brazeIdentifier)) {
        flow {
            emit(
                BrazeReporterDestination(
                    brazeProvider = get(),
                    dynamicFeatureStore = get()
                )
            )
        }
    }
    single {
        BrazeInAppMessageListener(
            appReviewService = get(),
            appReviewBusChannel = get(named("AppReviewBus"))
        )
    }
    // Bound to the Application context from androidApplication().
    single { NotificationsHelper(androidApplication()) }
    // The worker scope is created once with this singleton. It runs on the IO dispatcher, and
    // because of SupervisorJob, a failing child job does not cancel its siblings.
    single<MetricsWriter> {
        MetricsManager(
            authenticationProvider = get(),
            mixpanelAPI = get(named(mixpanelIdentifier)),
            traffic2ReporterDestination = get(named(traffic2Identifier)),
            brazeReporterDestination = get(named(brazeIdentifier)),
            visitorId = get(named(visitorId)),
            marketHelper = get(),
            notificationsHelper = get(),
            clock = get(),
            applicationCoroutineScope = get(named("applicationCoroutineScope")),
            workerScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
            userHasPayments = get()
        )
    }
}
