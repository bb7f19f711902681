/*
 * Registers shared application utilities with Koin, so other components receive them by injection
 * instead of building them. Bindings declared with single are created once and then reused, while
 * factory bindings build a fresh instance on every request. Two SettingStore bindings share one
 * type and are told apart only by their named qualifiers.
 */
package com.landeto.polaris.components.di

import com.landeto.gdkitx.settingstore.SettingStore
import com.landeto.gdkitx.settingstore.SharedPreferencesSettingStore
import com.landeto.polaris.components.clock.Clock
import com.landeto.polaris.components.clock.SystemClock
import com.landeto.polaris.components.deepLink.DeepLinkManager
import com.landeto.polaris.components.featureFlags.FeatureFlags
import com.landeto.polaris.domain.shopper.ShopperRepository
import com.landeto.polaris.domain.shopper.ShopperStore
import com.landeto.polaris.helpers.CurrencyHelper
import com.landeto.polaris.helpers.LocaleHelper
import com.landeto.polaris.helpers.MarketHelper
import com.landeto.polaris.helpers.NetworkConnectivityCheck
import com.landeto.polaris.providers.HostProvider
import com.landeto.polaris.providers.UrlProvider
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Consumers pass this name as the qualifier to obtain the application-wide scope below.
 */
const val applicationCoroutineScopeId = "applicationCoroutineScope"
val utilModule = module {
    single<CoroutineScope>(named(applicationCoroutineScopeId)) {
        // With a SupervisorJob, a failing child coroutine does not cancel its siblings or the
        // scope itself.
        CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }
    single { LocaleHelper() }
    single { NetworkConnectivityCheck(get()) }
    single { MarketHelper(get(), get()) }
    single { CurrencyHelper(get(), get(), get(), get()) }
    single { HostProvider(get()) }
    // As a factory, each injection point receives a separate UrlProvider.
    factory { UrlProvider(get(), get(), get(), get(), get()) }
    single<Gson> {
        GsonBuilder().create()
    }
    single { FeatureFlags(get()) }

    // The named qualifier keeps this global store distinct from the per-shopper store bound below.
    single<SettingStore>(named("GlobalSettingsStore")) { SharedPreferencesSettingStore(get(), "POLARIS", get()) }
    // Settings store scoped to the currently signed-in shopper
    factory<SettingStore>(named("UserSettingsStore")) { get<ShopperStore>().get(runBlocking {  get<ShopperRepository>().getCurrentShopper().first()?.shopperId }) as SettingStore }

    // The default locale is read on every resolution, but the time zone is always UTC.
    factory<Clock> {
        val locale = Locale.getDefault()
        val timeZone = TimeZone.getTimeZone("UTC")
        SystemClock(locale, timeZone)
    }

    single { DeepLinkManager(get(), get()) }
}
