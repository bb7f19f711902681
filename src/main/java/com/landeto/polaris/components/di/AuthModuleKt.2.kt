package com.landeto.polaris.components.di

import com.landeto.polaris.domain.auth.SessionState
import com.landeto.polaris.domain.auth.UserStore
import com.landeto.polaris.domain.auth.interactors.BiometricsEnabledForUser
import com.landeto.polaris.domain.auth.interactors.CurrentUser
import com.landeto.polaris.domain.auth.interactors.LoginWithUsernamePassword
import com.landeto.polaris.domain.auth.interactors.Logout
import com.landeto.polaris.domain.auth.interactors.PickSecondFactor
import com.landeto.polaris.domain.auth.interactors.RequestVerificationCode
import com.landeto.polaris.domain.auth.interactors.ResendSecondFactorCode
import com.landeto.polaris.domain.auth.interactors.SignUp
import com.landeto.polaris.domain.auth.interactors.SignedOut
import com.landeto.polaris.domain.auth.interactors.SubmitSecondFactorCode
import com.landeto.polaris.domain.auth.interactors.SubmitVerificationCode
import com.landeto.polaris.domain.auth.interactors.ValidatePasswordRequirements
import com.landeto.polaris.providers.auth.UserStoreImpl
import com.landeto.polaris.ui.screens.signin.SignInViewModel
import com.landeto.polaris.ui.screens.welcome.WelcomeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Provides the auth module
 */
fun getAuthModule(): Module {
    return authModule
}

/**
 * Koin definition
 */
private val authModule = module {
    // As a single, SessionState is one shared instance, so all interactors and view models see the
    // same session.
    single {
        SessionState()
    }

    // UserStore is bound to its interface, so consumers ask for UserStore, not UserStoreImpl. The
    // "GlobalSettingsStore" name must match the qualifier on that store's own definition, or
    // resolution fails when UserStore is first requested.
    single<UserStore> { UserStoreImpl(get(qualifier = named("GlobalSettingsStore"))) }

    // viewModel gives each owner its own instance, tied to that owner's lifecycle.
    viewModel {
        WelcomeViewModel(get(), get())
    }

    viewModel {
        // Each get() is resolved by parameter type, so every argument type needs a definition in a
        // loaded module.
        SignInViewModel(get(), get(), get(), get())
    }

    single {
        CurrentUser(get())
    }

    single {
        LoginWithUsernamePassword(get(), get(), get())
    }

    single {
        SignUp(get())
    }

    single {
        SubmitSecondFactorCode(get(), get())
    }

    single {
        ResendSecondFactorCode(get())
    }

    single {
        Logout(get(), get())
    }

    single {
        BiometricsEnabledForUser(get())
    }

    single {
        PickSecondFactor()
    }

    single {
        SignedOut(get())
    }

    single {
        SubmitVerificationCode(get(), get())
    }

    single {
        RequestVerificationCode(get())
    }

    single {
        ValidatePasswordRequirements()
    }
}
