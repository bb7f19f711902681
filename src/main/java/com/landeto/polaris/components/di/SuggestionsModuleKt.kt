/*
 * Koin module registering two singletons for suggestions, both reading the settings store bound
 * under the "UserSettingsStore" qualifier.
 */
package com.landeto.polaris.components.di

import com.landeto.polaris.components.api.suggestion.DefaultSuggestionValidationProvider
import com.landeto.polaris.components.api.suggestion.FeatureSuggestionsRepository
import com.landeto.polaris.domain.suggestions.SuggestionsRepository
import org.koin.core.qualifier.named
import org.koin.dsl.module

val suggestionsModule = module {
    // Bound to the SuggestionsRepository interface, so consumers ask for the interface; the first
    // argument is resolved by type.
    single<SuggestionsRepository> { FeatureSuggestionsRepository(
        get(),
        settingStore = get(named("UserSettingsStore")),
        featureFlags = get()
    ) }

    // Registered only under its concrete type, so lookups must request
    // DefaultSuggestionValidationProvider itself.
    single { DefaultSuggestionValidationProvider(
        settingStore = get(named("UserSettingsStore")),
        clock = get(),
        marketHelper = get()
    ) }
}
