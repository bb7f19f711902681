/*
 * Registers Koin singletons for feature flags: a ManagedSplitFactory given the current user, the
 * logger, the application coroutine scope and a lambda that builds a Split SDK factory for a user
 * id, and a DynamicFeatureStore combining a developer-options store with a Split-backed store.
 */
package com.landeto.polaris.components.di

import com.landeto.gdkitx.logger.Logger
import com.landeto.polaris.BuildConfig
import com.landeto.polaris.components.featureFlags.CompositeDynamicFeatureStore
import com.landeto.polaris.components.featureFlags.DeveloperOptionsDynamicFeatureStore
import com.landeto.polaris.components.featureFlags.DynamicFeatureStore
import com.landeto.polaris.components.featureFlags.ManagedSplitFactory
import com.landeto.polaris.components.featureFlags.SplitDynamicFeatureStore
import com.landeto.polaris.domain.auth.AuthenticationProvider
import com.landeto.polaris.helpers.decrypt
import io.split.android.client.SplitClientConfig
import io.split.android.client.SplitFactoryBuilder
import io.split.android.client.api.Key
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val splitIOModule: Module = module {
    single {
        val secureStorage: AuthenticationProvider = get()
        val logger = get<Logger>()
        ManagedSplitFactory(
            secureStorage.currentUser,
            logger,
            get(named("applicationCoroutineScope")),
            { gdUserId ->
                val apiKey = BuildConfig.E_SPLITIO_API_KEY.decrypt()
                // A null user id falls back to the fixed key "default", so every such call shares
                // one Split key.
                val userKey = gdUserId ?: "default"
                val key = Key(userKey, null)
                val splitClientConfig = SplitClientConfig.builder().build()
                try {
                    SplitFactoryBuilder.build(apiKey, key, splitClientConfig, get())
                } catch (error: Exception) {
                    // Any build failure becomes an IllegalStateException holding only the error's
                    // text, so the original exception is not kept as its cause.
                    throw IllegalStateException(error.toString())
                }
            }
        )
    }

    single<DynamicFeatureStore> {
        CompositeDynamicFeatureStore(
            get<DeveloperOptionsDynamicFeatureStore>(named("FeatureStore.DeveloperOptions")),
            SplitDynamicFeatureStore(
                get(),
                get(),
                get()
            )
        )
    }

    // The name qualifier must match the one requested above; Koin resolves definitions lazily, so
    // declaring this after the store that uses it is fine.
    single<DeveloperOptionsDynamicFeatureStore>(named("FeatureStore.DeveloperOptions")) {
        DeveloperOptionsDynamicFeatureStore()
    }
}
