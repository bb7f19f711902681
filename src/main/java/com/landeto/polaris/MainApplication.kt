/*
 * Serves as the process-wide Android application object. It starts Koin dependency injection
 * first, then wires up performance tracking, attribution, payments, the cart, event buses and
 * network monitoring before any activity runs. The injected properties use `by inject()`, which
 * resolves from the Koin context on first access, so none of them may be read before
 * `configureInjection` has run. Long-running work runs in the injected application coroutine
 * scope: the cart and webview event subscriptions, connectivity collection and signed-out
 * navigation. That work reacts by launching MainActivity or by publishing online state on a
 * broadcast channel. The owned ActivityTracker supplies the current activity and the
 * started-activity count used for navigation, developer options and background detection.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.landeto.polaris

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ProcessLifecycleOwner
import com.appsflyer.AppsFlyerLib
import com.landeto.gdkitx.logger.Logger
import com.landeto.phoenix.payments.api.PaymentsEnvironment
import com.landeto.phoenix.payments.data.analytic.EventReporter
import com.landeto.phoenix.payments.di.Assembly
import com.landeto.phoenix.payments.domain.features.PaymentFeatureFlags
import com.landeto.phoenix.payments.start.GoDaddyPayments
import com.landeto.polaris.components.api.common.NetworkingEnvironment
import com.landeto.polaris.components.appservice.forceupdate.ForceUpdateService
import com.landeto.polaris.components.cookies.CookieManager
import com.landeto.polaris.components.di.accountModule
import com.landeto.polaris.components.di.appConfigModule
import com.landeto.polaris.components.di.authModule
import com.landeto.polaris.components.di.domainsModule
import com.landeto.polaris.components.di.gdKitModule
import com.landeto.polaris.components.di.loggingModule
import com.landeto.polaris.components.di.mainModule
import com.landeto.polaris.components.di.metricsModule
import com.landeto.polaris.components.di.networkModule
import com.landeto.polaris.components.di.notificationsModule
import com.landeto.polaris.components.di.ordersModule
import com.landeto.polaris.components.di.paymentsModule
import com.landeto.polaris.components.di.productsModule
import com.landeto.polaris.components.di.servicesModule
import com.landeto.polaris.components.di.shopperRepositoryModule
import com.landeto.polaris.components.di.splitIOModule
import com.landeto.polaris.components.di.subNavActivityModule
import com.landeto.polaris.components.di.subNavWebviewModule
import com.landeto.polaris.components.di.suggestionsModule
import com.landeto.polaris.components.di.utilModule
import com.landeto.polaris.components.di.websitesModule
import com.landeto.polaris.components.di.webviewModule
import com.landeto.polaris.components.featureFlags.DynamicFeatureDefinitions
import com.landeto.polaris.components.featureFlags.DynamicFeatureStore
import com.landeto.polaris.components.gdkit.cart.Cart
import com.landeto.polaris.components.gdkit.cart.GdmCartApi
import com.landeto.polaris.domain.auth.SessionState
import com.landeto.polaris.domain.auth.interactors.SignedOut
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.metrics.models.Event
import com.landeto.polaris.domain.shopper.ShopperRepository
import com.landeto.polaris.helpers.CurrencyHelper
import com.landeto.polaris.helpers.IPHelper
import com.landeto.polaris.helpers.LocaleHelper
import com.landeto.polaris.helpers.MarketHelper
import com.landeto.polaris.helpers.NetworkConnectivityCheck
import com.landeto.polaris.helpers.PerformanceHelper
import com.landeto.polaris.helpers.ShakeDetector
import com.landeto.polaris.helpers.decrypt
import com.landeto.polaris.models.AppConfigModel
import com.landeto.polaris.providers.UrlProvider
import com.landeto.polaris.providers.auth.HandleAuthenticatedWebViewEvent
import com.landeto.polaris.providers.auth.HandleCartTrackingEvent
import com.landeto.polaris.providers.auth.HandleContentsChangedCartEvent
import com.landeto.polaris.providers.auth.HandleSsoWebClientUrlDelegationEvent
import com.landeto.polaris.services.ApplicationStateListenerService
import com.landeto.polaris.services.CrashlyticsService
import com.landeto.polaris.services.NotificationsApplicationService
import com.landeto.polaris.ui.reusable.ActivityTracker
import com.landeto.polaris.ui.screens.DeveloperOptionsFragment
import com.landeto.polaris.ui.screens.MainActivity
import com.landeto.polaris.ui.screens.webview.AuthuiEventBusProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.core.module.Module
import org.koin.core.qualifier.named

open class MainApplication : Application() {
    companion object {
        private const val TAG = "MainApplication"
        private const val CART_ITEM_TRACKING_CODE = "mob_go_android_docard_domain_search"
        private const val CART_WEBVIEW_USER_AGENT = "PolarisUserAgent"
        const val CART_NAVIGATION_MANAGE_PRODUCT_REDIRECT_APP = "cart-success"
    }
    private val sessionId = UUID.randomUUID().toString()
    /**
     * Built during construction, before onCreate, so `init` can register MainActivity start
     * callbacks on it and `activitiesStarted` works from the first activity onward.
     */
    private val activityTracker = ActivityTracker(this)
    val activitiesStarted: Int
        get() = activityTracker.activitiesStarted

    /**
     * Assigned by the start callback registered in `init`. It stays null until a MainActivity has
     * started, and is never assigned when `isInTest()` is true.
     */
    internal var mainActivity: MainActivity? = null

    private val signedOut: SignedOut by inject()

    private val metricsWriter: MetricsWriter by inject()
    protected var authorizationFailureStringResourceId = 0
    private val cookieManager: CookieManager by inject()
    private val applicationCoroutineScope: CoroutineScope by inject(named("applicationCoroutineScope"))

    private val cart: Cart by inject()
    private val shopperRepository: ShopperRepository by inject()

    private val localeHelper: LocaleHelper by inject()
    private val marketHelper: MarketHelper by inject()
    private val currencyHelper: CurrencyHelper by inject()
    private val urlProvider: UrlProvider by inject()

    internal val networkConnectivityCheck: NetworkConnectivityCheck by inject()
    private val appConfigModel: AppConfigModel by inject()

    /**
     * Read by `startMainActivity` as fallback extras when the caller passes no bundle; this file
     * reads it but never clears it.
     */
    internal var domainsSearchBundle: Bundle? = null

    private val notificationsApplicationService: NotificationsApplicationService by inject()
    private val crashlyticsService: CrashlyticsService by inject()
    private val logger: Logger by inject()

    private val authuiEventBusProvider: AuthuiEventBusProvider by inject()

    /**
     * Receives true or false from `handleNetworkConnection` on every connectivity emission, so
     * subscribers see each change even when the value repeats.
     */
    private val onlineBusChannel: BroadcastChannel<Boolean> by inject(named("OnlineBus"))
    protected var showUnauthorizedDialog = false

    private val sessionState: SessionState by inject()
    private val forceUpdateService: ForceUpdateService by inject()
    private val signInEvent = MutableStateFlow(false)
    /**
     * Lazy because field initializers run before onCreate. Building this eagerly would read
     * `appConfigModel` and trigger a Koin lookup before `startKoin`. The first authenticated
     * webview event builds it instead, by which point injection is configured.
     */
    private val handleAuthenticatedWebViewEvent by lazy {
        HandleAuthenticatedWebViewEvent(
            metricsWriter,
            appConfigModel.itc,
            appConfigModel.lid,
            CurrentActivityIsOnboarding(this),
            ClearSelectedWebsite(this),
            StartMainActivity(this)
        )
    }

    private val handleCartTrackingEvent by lazy {
        HandleCartTrackingEvent(
            metricsWriter
        )
    }

    /**
     * Eager, unlike its neighbours, because its constructor takes nothing from Koin.
     */
    private val handleSsoWebClientUrlDelegationEvent = HandleSsoWebClientUrlDelegationEvent()

    /**
     * The `get(named("DomainsInCartSource"))` call runs only when the first cart-contents event
     * arrives, which keeps this Koin lookup after startup as well.
     */
    private val handleContentsChangedCartEvent by lazy {
        HandleContentsChangedCartEvent(
            domainsInCart = get(named("DomainsInCartSource")),
            getCurrentActivity = CurrentActivityProvider(this),
            applicationCoroutineScope = applicationCoroutineScope
        )
    }

    // Keeps the locale helper in sync with the system locale
    private val localeChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Takes only the first entry of the configuration's locale list. A null entry leaves
            // the helper's previous locale in place.
            val locale = context.resources.configuration.locales[0]
            if (locale != null) {
                localeHelper.locale = locale
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Must come first, since `init`, the services below and every injected property depend on
        // a running Koin context.
        configureInjection()
        init()

        forceUpdateService.start(this)

        // Register for locale changed events
        val filter = IntentFilter(Intent.ACTION_LOCALE_CHANGED)
        // Registered on the application, so locale updates keep reaching `localeHelper` for as
        // long as the process lives, whichever activity is showing.
        registerReceiver(localeChangedReceiver, filter)

        notificationsApplicationService.onCreate(this)
        crashlyticsService.onCreate(this)
        setupSignedOutHandler()

        ApplicationStateListenerService(metricsWriter).bindToLifeCycle(
            ProcessLifecycleOwner.get()
        )

        // The shake gesture opens developer options only in this flavor. It does so only when the
        // tracked current activity is an AppCompatActivity; otherwise the shake does nothing.
        if (BuildConfig.FLAVOR == "Polaris") {
            ShakeDetector {
                (activityTracker.currentActivity as? AppCompatActivity)?.run {
                    DeveloperOptionsFragment.show(this)
                }
            }.start(getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        }
    }

    private fun setupSignedOutHandler() {
        applicationCoroutineScope.launch {
            sessionState.stateChanged.collect { }
        }
        // Each non-null emission of `signedOut()` becomes a fresh MainActivity launch. NEW_TASK is
        // needed to start an activity from an application context, and CLEAR_TASK drops the
        // existing back stack so screens from the signed-in session cannot be reached with Back.
        applicationCoroutineScope.launch {
            signedOut().filterNotNull()
                .map {
                    Intent(this@MainApplication, MainActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                .collect { intent -> startActivity(intent) }
        }
    }

    /**
     * Open so a subclass can start Koin with a different setup; it must still leave every type
     * injected here resolvable.
     */
    open fun configureInjection() {
        startKoin {
            androidContext(applicationContext)
            // Level.NONE silences Koin's own logging.
            androidLogger(Level.NONE)
            modules(modules = getModules())
        }
    }

    /**
     * Koin's `Module + Module` builds a list, so this yields a flat list of modules. Subclasses
     * can override it to swap modules while keeping `configureInjection` as is.
     */
    open fun getModules(): List<Module> = mainModule + loggingModule +
            gdKitModule + authModule + utilModule + metricsModule + networkModule +
            appConfigModule + splitIOModule + accountModule + notificationsModule + domainsModule +
            websitesModule + webviewModule + suggestionsModule + shopperRepositoryModule +
            servicesModule + productsModule + subNavActivityModule + subNavWebviewModule +
            ordersModule + paymentsModule

    /**
     * Performance tracking and attribution always start. Environment setup, cart, event buses,
     * metrics and payments start only when `isInTest()` returns false.
     */
    open fun init() {
        initPerformanceTracking()
        initAppsFlyer()
        if (!isInTest()) {
            // The networking environment comes from a string resource, so each build variant can
            // point at its own backend without code changes.
            NetworkingEnvironment.setCurrent(getString(R.string.networking_environment))
            NetworkingEnvironment.setMockEnvironment("")

            // Watch for main activity lifecycle events
            val mainActivityEvents = activityTracker.startedActivityEvents.getOrPut(MainActivity::class) { ArrayList() }
            mainActivityEvents.add { activity: Activity ->
                mainActivity = activity as MainActivity
            }

            // Steps run in order inside one coroutine. `collect` on the connectivity flow suspends
            // for as long as the flow keeps emitting, so it has to stay last; any step placed
            // after it would not run while connectivity is being watched.
            applicationCoroutineScope.launch {
                // Touch the lazy cookie manager so it gets created
                cookieManager

                // Initialize the cart.
                initializeCart()
                // Returns at once because it only launches its own coroutines, so `syncCart` and
                // connectivity collection are not held up by the event loops.
                registerEventBus()
                syncCart()

                // Start listening for network changes
                networkConnectivityCheck.connectivityState.collect(NetworkStatusCollector(this@MainApplication))
            }

            // Written once per process creation, synchronously, not from the coroutine above.
            metricsWriter.writeEvent(Event.APP_OPEN_IMPRESSION)

            initPayments()
        }
    }

    /**
     * Starts the payments SDK with an Assembly of callbacks. The event reporter and event sink
     * both forward the event's name and type plus its data to `writeExternalEvent`, so both paths
     * produce the same metric.
     */
    open fun initPayments() {
        // Resolved eagerly here, unlike the feature flags below.
        val appId = get<String>(named("AppID"))
        GoDaddyPayments.start(
            Assembly(
                get = { this@MainApplication },
                getSsoToken = { runBlocking { currentSsoToken() } },
                appId = appId,
                apiClient = get(named("AuthenticatedApiClient")),
                environment = when (get<NetworkingEnvironment>()) {
                    // DEV, TEST and MOCK map to their own payments environments; any other
                    // networking environment falls through to production.
                    NetworkingEnvironment.DEV -> PaymentsEnvironment.DevEnvironment
                    NetworkingEnvironment.TEST -> PaymentsEnvironment.TestEnvironment
                    NetworkingEnvironment.MOCK -> PaymentsEnvironment.LocalEnvironment
                    else -> PaymentsEnvironment.ProdEnvironment
                },
                eventReporter = EventReporter { event, data ->
                    metricsWriter.writeExternalEvent(
                        event.name,
                        event.type,
                        data
                    )
                },
                eventSink = { event, data ->
                    metricsWriter.writeExternalEvent(
                        event.name,
                        event.type,
                        data
                    )
                },
                featureFlagMap = mapOf(
                    PaymentFeatureFlags.qrCode to {
                        // Each flag is a lambda, so the store is looked up and the value read on
                        // every call, not once at startup. Passing `javaObjectType` hands the
                        // store the boxed `java.lang.Boolean` class, not the primitive.
                        get<DynamicFeatureStore>().getValue(
                            DynamicFeatureDefinitions.paymentsQrCodeMethod,
                            Boolean::class.javaObjectType
                        )
                    },
                    PaymentFeatureFlags.introVariant to {
                        get<DynamicFeatureStore>().getValue(
                            DynamicFeatureDefinitions.paymentsIntroVariant,
                            Boolean::class.javaObjectType
                        )
                    }
                ),
                logger = get()
            )
        )
    }

    /**
     * Open so a subclass can install a different tracker.
     */
    protected open fun initPerformanceTracking() {
        PerformanceHelper.performanceTracker = PerformanceHelper.FirebasePerformanceTracker()
    }

    protected open fun initAppsFlyer() {
        val appsFlyerKey = BuildConfig.E_APPS_FLYER_KEY.decrypt()
        // The decrypted key is compared against the literal "disabled"; that value skips both
        // `init` and `start`. Otherwise `init` runs before `start`, as the attribution library
        // expects.
        if (appsFlyerKey != "disabled") {
            AppsFlyerLib.getInstance().init(appsFlyerKey, null, this)
            AppsFlyerLib.getInstance().start(this)
        }
    }

    fun initializeCart() {
        // After a successful checkout, the cart is pointed at the "cart-success" redirect with
        // path "/" and the same "go to my domains" label for both text slots.
        cart.setNavigationManageProduct(
            false,
            CART_NAVIGATION_MANAGE_PRODUCT_REDIRECT_APP,
            "/",
            getString(R.string.go_to_my_domains),
            getString(R.string.go_to_my_domains)
        )

        cart.setTracking(
            IPHelper.getIPAddress(true),
            CART_ITEM_TRACKING_CODE
        )

        cart.setWebviewUserAgent(CART_WEBVIEW_USER_AGENT)
        cart.setXAsUpIndicator(true)
    }

    /**
     * Opens three independent subscriptions, one per bus. Each subscription sees only events sent
     * after it is opened, so events sent before this call are missed. Cart events other than the
     * two handled types fall through the `when` and are dropped.
     */
    fun registerEventBus() {
        applicationCoroutineScope.launch {
            val channel = authuiEventBusProvider.cartEventBus.openSubscription()
            try {
                for (event in channel) {
                    when (event) {
                        is GdmCartApi.ContentsChangedCartEvent -> {
                            handleContentsChangedCartEvent.invoke(event)
                        }
                        is GdmCartApi.CartTrackingEvent -> {
                            handleCartTrackingEvent.invoke(event)
                        }
                    }
                }
            } finally {
                // Runs when the loop ends or the coroutine is cancelled, releasing this
                // subscription from the broadcast channel.
                channel.cancel()
            }
        }
        applicationCoroutineScope.launch {
            val channel = authuiEventBusProvider.ssoWebClientUrlDelegationBus.openSubscription()
            try {
                for (event in channel) {
                    handleSsoWebClientUrlDelegationEvent.invoke(event)
                }
            } finally {
                channel.cancel()
            }
        }

        applicationCoroutineScope.launch {
            val channel = authuiEventBusProvider.authenticatedWebViewEventBus.openSubscription()
            try {
                for (event in channel) {
                    handleAuthenticatedWebViewEvent(event)
                }
            } finally {
                channel.cancel()
            }
        }
    }

    fun syncCart() {
        // Gives the cart a private shared-preferences file named "CART_SHARED_PREFS" to persist
        // its state across launches.
        cart.setSharedPreferencesForPersistingState(this.getSharedPreferences("CART_SHARED_PREFS", Context.MODE_PRIVATE))
    }

    /**
     * Extras come from `optionalBundle` when one is given; otherwise they come from
     * `domainsSearchBundle`. For example, `startMainActivity(null)` with a stored search bundle
     * carries the search extras, while passing any bundle carries only that bundle's extras.
     */
    fun startMainActivity(optionalBundle: Bundle?) {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        domainsSearchBundle?.let {
            if (optionalBundle == null) {
                intent.putExtras(it)
            }
        }
        optionalBundle?.let { intent.putExtras(it) }
        startActivity(intent)
    }

    private fun logToCrashlytics(tag: String, message: String) {
        if (BuildConfig.ENABLE_CRASHLYTICS) {
            FirebaseCrashlytics.getInstance().log(message)
            FirebaseCrashlytics.getInstance().recordException(RuntimeException(tag))
        }
    }

    /**
     * The device counts as online only when connected and not in airplane mode. Airplane mode
     * takes precedence in the recorded reason: connected=true with airplaneMode=true publishes
     * false and logs "airplane_mode".
     */
    internal fun handleNetworkConnection(connected: Boolean, airplaneMode: Boolean) {
        if (connected && !airplaneMode) {
            // `trySend` never suspends, so this can be called from non-coroutine code; its result
            // is not checked.
            onlineBusChannel.trySend(true)
        } else {
            onlineBusChannel.trySend(false)

            // We're disconnected. Record why.
            if (airplaneMode)
                metricsWriter.writeEvent(Event.ALERT_IMPRESSION, mapOf("error_type" to "airplane_mode"))
            else
                metricsWriter.writeEvent(Event.ALERT_IMPRESSION, mapOf("error_type" to "no_internet"))
        }
    }

    internal val currentActivity: Activity? get() = activityTracker.currentActivity

    /**
     * The `!!` throws when no activity is tracked, so read this only while an activity is in the
     * foreground.
     */
    val currentActivityContentView: View get() = currentActivity!!.findViewById(android.R.id.content)

    /**
     * Uses `<= 0`, so 1 started activity means foreground and 0 means background, and a count that
     * drops below zero still reads as background.
     */
    val isApplicationInBackground: Boolean get() = activitiesStarted <= 0

    /**
     * Test subclasses override this to return true, which skips environment, cart, bus, metrics
     * and payments setup in `init`.
     */
    open fun isInTest(): Boolean = false
}
