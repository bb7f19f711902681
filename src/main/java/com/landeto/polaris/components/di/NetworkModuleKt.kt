/*
 * Registers the networking stack in a Koin module. It provides a shared MobileShield setup result,
 * a single OkHttp-backed HttpClient, and factories that build ApiClient instances around that
 * client with different behavior lists. The HttpClient adds MobileShield's interceptor only when
 * that setup result is a success. ApiClient factories differ in how the port is chosen, whether
 * retries are included, and whether the current user's JWT is attached. A JWT is read each time it
 * is needed by blocking on the authentication flow.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.landeto.polaris.components.di

import android.content.Context
import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.auth.GDAuth
import com.landeto.gdkitx.auth.api.behaviors.AuthErrorBehavior
import com.landeto.gdkitx.auth.api.behaviors.TacSsoTokenRefreshBehavior
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.gdkitx.networking.api.ApiClient
import com.landeto.gdkitx.networking.api.behaviors.ApiBehavior
import com.landeto.gdkitx.networking.api.behaviors.JsonHeaderBehavior
import com.landeto.gdkitx.networking.api.behaviors.BaseUrlBehavior
import com.landeto.gdkitx.networking.api.behaviors.RetryBehavior
import com.landeto.gdkitx.networking.api.behaviors.SsoTokenBehavior
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.http.HttpClient
import com.landeto.gdkitx.networking.http.HttpHeader
import com.landeto.gdkitx.networking.http.HttpRequest
import com.landeto.gdkitx.networking.http.okhttp.OkHttpImpl
import com.landeto.gdkitx.runCatchingResult
import com.landeto.polaris.components.api.common.behaviors.DefaultPortBehavior
import com.landeto.polaris.components.logging.GdprCompliantLogMessage
import com.landeto.polaris.domain.auth.AuthenticationProvider
import com.landeto.polaris.helpers.CoroutineDispatcherProvider
import com.landeto.polaris.helpers.DeviceHelper
import com.landeto.polaris.providers.HostProvider
import com.landeto.polaris.providers.auth.jwt
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import io.mobileshield.sdk.MobileShield
import io.mobileshield.sdk.config.Config
import io.mobileshield.sdk.config.Method
import io.mobileshield.sdk.logger.LogEvent
import io.mobileshield.sdk.logger.LoggerHandler
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Sets up all the networking components in the DI graph, providing the
 * [HttpClient] implementation and the [ApiClient] implementation.
 */
val networkModule = module {
    single { CoroutineDispatcherProvider() }

    // provide a device header to the graph
    single(named("UserAgentDeviceHeader")) { DeviceHelper.makeUserAgentDeviceHeader() }

    // The registered type is whatever runCatchingResult returns, so consumers resolve
    // GDResult<MobileShield>. A thrown setup error becomes a stored Failure instead of breaking
    // whatever resolves this definition. Because it is a single, a failed setup is kept and not
    // retried.
    single {
        val hostProvider = get<HostProvider>()
        val logger = get<Logger>()
        runCatchingResult {
            val ms = MobileShield.getInstance(get<Context>())

            // forwards MobileShield log events to Crashlytics
            ms.logger(
                object : LoggerHandler() {
                    // A null event still produces a Crashlytics log line, using a fixed text
                    // instead of the event string.
                    override fun log(logEvent: LogEvent?) {
                        FirebaseCrashlytics.getInstance().log(logEvent?.toLogString() ?: "LogEvent was null")
                    }
                },
                16
            )
            // Only GET, POST and PUT on the SSO host are configured, and each uses the same "*"
            // argument. Setup uses the same AppID value that the token refresh behaviors receive.
            ms.init(
                get<String>(named("AppID")),
                Config.create(Method.GET, hostProvider.getAPI_SSO_HOST(), "*"),
                Config.create(Method.POST, hostProvider.getAPI_SSO_HOST(), "*"),
                Config.create(Method.PUT, hostProvider.getAPI_SSO_HOST(), "*")
            )
            // Returning the instance as the block's value makes it the payload of a Success
            // result.
            ms
        }.also { result ->
            (result as? GDResult.Failure)?.let { failure ->
                FirebaseCrashlytics.getInstance().recordException(failure.error as Throwable)

                // The stack trace is logged as a warning in addition to the Crashlytics exception
                // record. The Failure itself is still what this definition returns.
                logger.log(
                    GdprCompliantLogMessage(
                        logLevel = LogLevel.WARNING,
                        message = """
                        Unable to initialize MobileShield.
                        ${(failure.error as Throwable).stackTraceToString()}
                    """.trimIndent()
                    )
                )
            }
        }
    }

    // the main HttpClient we will use to make requests
    single<HttpClient> {
        OkHttpImpl(
            okHttpClient = OkHttpClient.Builder().let { okBuilder ->
                val shield = get<GDResult<MobileShield>>() as? GDResult.Success
                if (shield != null) {
                    // As an OkHttp network interceptor, it sees requests that actually go to the
                    // network, not responses served from the cache.
                    okBuilder.addNetworkInterceptor(shield.value.obtainInterceptor())
                }

                // Connect, write and read each allow 60000 ms, which is 60 s. callTimeout
                // separately caps the whole call. Responses are cached in an "http_cache" folder
                // under the app cache directory, limited to CACHE_SIZE bytes.
                okBuilder.connectTimeout(60000, TimeUnit.MILLISECONDS)
                    .writeTimeout(60000, TimeUnit.MILLISECONDS)
                    .readTimeout(60000, TimeUnit.MILLISECONDS)
                    .callTimeout(NetworkConstants.CALL_TIMEOUT, TimeUnit.MILLISECONDS)
                    .cache(
                        Cache(
                            File(
                                get<Context>().cacheDir,
                                "http_cache"
                            ),
                            NetworkConstants.CACHE_SIZE
                        )
                    )
                    .build()
            }
        )
    }

    // One qualified string is shared by MobileShield setup and every TacSsoTokenRefreshBehavior
    // below.
    single(named("AppID")) { "YOUR_APP_ID" }

    // A single channel with a buffer of 10 Boolean values, so every component that injects it
    // shares the same instance.
    single(named("OnlineBus")) { BroadcastChannel<Boolean>(10) }

    // Callers must supply scheme, host and port as parameters in that order, and port may be null.
    // Each resolution builds a new ApiClient, but all of them share the singleton HttpClient.
    factory { (scheme: String, host: String, port: Int?) ->
        val gson = get<Gson>()
        val logger = get<Logger>()
        val client = get<HttpClient>()
        ApiClient(
            client = client,
            behaviors = listOf(
                BaseUrlBehavior(scheme, host, port),
                JsonHeaderBehavior(),
                AuthErrorBehavior(gson, logger),
                TacSsoTokenRefreshBehavior(get<GDAuth>(), get<String>(named("AppID"))),
                SsoTokenBehavior("polaris-android-5.9.0") {
                    // runBlocking holds the calling thread until the current-user flow emits. This
                    // happens each time the behavior asks for a token, not once at construction.
                    val currentUser = runBlocking {
                        get<AuthenticationProvider>().currentUser.first()
                    }
                    // A null user, or a null JWT, yields an empty string rather than null.
                    currentUser?.jwt().orEmpty()
                }
            ),
            responseSerializer = gson,
            logger = logger
        )
    }

    // API client that attaches the current user's SSO token to requests
    factory(named("AuthenticatedApiClient")) {
        val gson = get<Gson>()
        val logger = get<Logger>()
        val hostProvider = get<HostProvider>()
        val client = get<HttpClient>()
        // Unlike the parameterized factory, this one takes no scheme or host and adds
        // RetryBehavior. When HostProvider.getPort() returns null, the port falls back to
        // DEFAULT_HTTPS_PORT.
        ApiClient(
            client = client,
            behaviors = listOf(
                DefaultPortBehavior(port = hostProvider.getPort() ?: NetworkConstants.DEFAULT_HTTPS_PORT),
                JsonHeaderBehavior(),
                RetryBehavior(),
                AuthErrorBehavior(gson, logger),
                TacSsoTokenRefreshBehavior(get<GDAuth>(), get<String>(named("AppID"))),
                SsoTokenBehavior("polaris-android-5.9.0") {
                    val currentUser = runBlocking {
                        get<AuthenticationProvider>().currentUser.first()
                    }
                    currentUser?.jwt().orEmpty()
                }
            ),
            responseSerializer = gson,
            logger = logger
        )
    }
    // Has no token refresh, SSO token or retry behavior. It uses the same port fallback as the
    // authenticated client.
    factory(named("UnauthenticatedApiClient")) {
        val gson = get<Gson>()
        val logger = get<Logger>()
        val hostProvider = get<HostProvider>()
        ApiClient(
            client = get<HttpClient>(),
            behaviors = listOf(
                DefaultPortBehavior(port = hostProvider.getPort() ?: NetworkConstants.DEFAULT_HTTPS_PORT),
                JsonHeaderBehavior(),
                AuthErrorBehavior(gson, logger),
                // tags every request with the app header
                object : ApiBehavior() {
                    // Always returns Success, so this behavior never stops an operation from
                    // starting.
                    override suspend fun <T : ApiOperation<*>> operationWillBegin(
                        operation: T,
                        apiClient: ApiClient,
                        request: HttpRequest
                    ): GDResult<HttpRequest> {
                        // copy leaves the incoming request untouched. The header is added to the
                        // existing headers instead of replacing them, so a request that already
                        // carries X-GD-App would end up with both.
                        return GDResult.Success(
                            request.copy(
                                headers = request.headers + HttpHeader(
                                    "X-GD-App",
                                    "polaris-android-5.9.0"
                                )
                            )
                        )
                    }
                }
            ),
            responseSerializer = gson,
            logger = logger
        )
    }
}
