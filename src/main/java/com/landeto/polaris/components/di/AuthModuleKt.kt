/*
 * Registers the sign-in screens, authentication interactors and their supporting services with
 * Koin so they can be injected by type. Each registration lambda passes its Scope and
 * ParametersHolder to a top-level builder function, which resolves constructor arguments with
 * scope.get(). View models are registered as factory, so each request builds a new one. Everything
 * else is single, so the container creates it lazily on first request and returns that same
 * instance to all later callers.
 */
package com.landeto.polaris.components.di

import com.landeto.gdkitx.auth.GDAuth
import com.landeto.polaris.components.api.common.tokenTransfer.TokenTransferGateway
import com.landeto.polaris.components.api.common.tokenTransfer.TokenTransferRepository
import com.landeto.polaris.domain.auth.AuthenticationInteractors
import com.landeto.polaris.domain.auth.AuthenticationProvider
import com.landeto.polaris.domain.auth.BiometricsProvider
import com.landeto.polaris.domain.auth.SessionState
import com.landeto.polaris.domain.auth.UserStore
import com.landeto.polaris.domain.auth.interactors.BiometricsAvailable
import com.landeto.polaris.domain.auth.interactors.BiometricsEnabledForUser
import com.landeto.polaris.domain.auth.interactors.BiometricsPrompt
import com.landeto.polaris.domain.auth.interactors.BiometricsRetrievePasswordForUser
import com.landeto.polaris.domain.auth.interactors.BiometricsUpdateUser
import com.landeto.polaris.domain.auth.interactors.CurrentUser
import com.landeto.polaris.domain.auth.interactors.IsSignedIn
import com.landeto.polaris.domain.auth.interactors.LoginWithUsernamePassword
import com.landeto.polaris.domain.auth.interactors.Logout
import com.landeto.polaris.domain.auth.interactors.PickSecondFactor
import com.landeto.polaris.domain.auth.interactors.RequestVerificationCode
import com.landeto.polaris.domain.auth.interactors.ResendSecondFactorCode
import com.landeto.polaris.domain.auth.interactors.RestoreLastUser
import com.landeto.polaris.domain.auth.interactors.SaveLastUser
import com.landeto.polaris.domain.auth.interactors.SignUp
import com.landeto.polaris.domain.auth.interactors.SignedOut
import com.landeto.polaris.domain.auth.interactors.SubmitSecondFactorCode
import com.landeto.polaris.domain.auth.interactors.SubmitVerificationCode
import com.landeto.polaris.domain.auth.interactors.ValidatePasswordRequirements
import com.landeto.polaris.helpers.BrowserSessionCoordinator
import com.landeto.polaris.providers.auth.PasswordVault
import com.landeto.polaris.ui.screens.signin.CreateAccountViewModel
import com.landeto.polaris.ui.screens.signin.LegalViewModel
import com.landeto.polaris.ui.screens.signin.SignInViewModel
import com.landeto.polaris.ui.screens.webview.AuthuiEventBusProvider
import com.landeto.polaris.ui.screens.welcome.WelcomeViewModel
import com.landeto.polaris.providers.auth.UserStoreImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * The module must be loaded into the Koin container before anything here is requested. Koin
 * resolves definitions on demand, so their order in this block does not matter, and a missing
 * dependency only fails when something that needs it is first requested.
 */
val authModule =
    module {
        // <editor-fold desc="Auth UI">
        factory<SignInViewModel> {
            // `it` holds any parameters given at the injection site. It is forwarded even though
            // the builder functions shown here ignore it.
            signInViewModelDefinition(this, it)
        }
        factory<WelcomeViewModel> {
            welcomeViewModelDefinition(this, it)
        }
        factory<CreateAccountViewModel> {
            CreateAccountViewModelFactory(this, it)
        }

        factory<LegalViewModel> {
            LegalViewModelFactory(this, it)
        }

        // This is single rather than factory, so every screen that resolves AuthuiEventBusProvider
        // gets the same instance.
        single<AuthuiEventBusProvider> {
            AuthuiEventBusProviderFactory(this, it)
        }
        // </editor-fold>

        // <editor-fold desc="Auth Domain">
        single<GDAuth> { GdAuthDefinition(this, it) }
        // Each single below is built on first request and kept for the container's lifetime, so
        // any state it holds is shared by all of its consumers.
        single<AuthenticationProvider> { AuthenticationProviderDefinition(this, it) }
        single<BiometricsProvider> { BiometricsProviderDefinition(this, it) }
        single<PasswordVault> { PasswordVaultDefinition(this, it) }
        // Because this is single, every definition that resolves SessionState receives the same
        // object, so changes made through one consumer are visible to the others.
        single<SessionState> { sessionStateDefinition(this, it) }
        single<UserStore> { userStoreDefinition(this, it) }
        single<LoginWithUsernamePassword> { loginWithUsernamePasswordDefinition(this, it) }
        single<SubmitSecondFactorCode> { submitSecondFactorCodeDefinition(this, it) }
        single<ResendSecondFactorCode> { resendSecondFactorCodeDefinition(this, it) }
        single<PickSecondFactor> { pickSecondFactorDefinition(this, it) }
        single<SubmitVerificationCode> { submitVerificationCodeDefinition(this, it) }
        single<RequestVerificationCode> { requestVerificationCodeDefinition(this, it) }
        single<Logout> { logoutDefinition(this, it) }
        single<CurrentUser> { currentUserDefinition(this, it) }
        single<SignedOut> { signedOutDefinition(this, it) }
        single<SignUp> { signUpDefinition(this, it) }
        single<ValidatePasswordRequirements> { validatePasswordRequirementsDefinition(this, it) }
        single<BiometricsEnabledForUser> { biometricsEnabledForUserDefinition(this, it) }
        single<BiometricsAvailable> { BiometricsAvailableFactory(this, it) }
        single<BiometricsRetrievePasswordForUser> { BiometricsRetrievePasswordForUserFactory(this, it) }
        single<BiometricsUpdateUser> { BiometricsUpdateUserFactory(this, it) }
        single<BiometricsPrompt> { BiometricsPromptFactory(this, it) }
        single<SaveLastUser> { SaveLastUserFactory(this, it) }
        single<RestoreLastUser> { RestoreLastUserFactory(this, it) }
        single<IsSignedIn> { IsSignedInFactory(this, it) }
        single<AuthenticationInteractors> { AuthenticationInteractorsFactory(this, it) }
        single<TokenTransferGateway> { TokenTransferGatewayFactory(this, it) }
        single<TokenTransferRepository> { TokenTransferRepositoryFactory(this, it) }
        single<BrowserSessionCoordinator> { BrowserSessionCoordinatorFactory(this, it) }
        // </editor-fold>
    }

/**
 * params is unused here and in every builder function below. The shared signature only keeps each
 * registration lambda uniform.
 */
private fun sessionStateDefinition(scope: Scope, params: ParametersHolder) = SessionState()

// The "GlobalSettingsStore" name must match the qualifier on that store's own definition.
private fun userStoreDefinition(scope: Scope, params: ParametersHolder): UserStore =
    UserStoreImpl(scope.get(qualifier = named("GlobalSettingsStore")))

/**
 * Each bare scope.get() takes its type from the matching constructor parameter. For example, the
 * first argument resolves whatever definition is registered for the type of WelcomeViewModel's
 * first parameter.
 */
private fun welcomeViewModelDefinition(scope: Scope, params: ParametersHolder) =
    WelcomeViewModel(scope.get(), scope.get())

/**
 * There are four arguments, each resolved independently by type. If two parameters have the same
 * type, they receive the same single instance.
 */
private fun signInViewModelDefinition(scope: Scope, params: ParametersHolder) =
    SignInViewModel(scope.get(), scope.get(), scope.get(), scope.get())

/**
 * CurrentUser is single, so its one dependency is resolved only once, on first use, and never
 * again for the container's lifetime.
 */
private fun currentUserDefinition(scope: Scope, params: ParametersHolder) = CurrentUser(scope.get())

/**
 * If any of the three dependencies has no definition, the failure surfaces when
 * LoginWithUsernamePassword is first requested, which here is when a SignInViewModel or other
 * consumer is first built.
 */
private fun loginWithUsernamePasswordDefinition(scope: Scope, params: ParametersHolder) =
    LoginWithUsernamePassword(scope.get(), scope.get(), scope.get())

private fun signUpDefinition(scope: Scope, params: ParametersHolder) = SignUp(scope.get())

/**
 * Both arguments are resolved by parameter type, with no qualifier, so each must have exactly one
 * unqualified definition.
 */
private fun submitSecondFactorCodeDefinition(scope: Scope, params: ParametersHolder) =
    SubmitSecondFactorCode(scope.get(), scope.get())

private fun resendSecondFactorCodeDefinition(scope: Scope, params: ParametersHolder) =
    ResendSecondFactorCode(scope.get())

/**
 * Logout is built from two resolved dependencies. Because Logout is single, those instances stay
 * referenced for as long as the container lives.
 */
private fun logoutDefinition(scope: Scope, params: ParametersHolder) = Logout(scope.get(), scope.get())

private fun biometricsEnabledForUserDefinition(scope: Scope, params: ParametersHolder) =
    BiometricsEnabledForUser(scope.get())

/**
 * PickSecondFactor has no dependencies, so building it cannot fail on resolution.
 */
private fun pickSecondFactorDefinition(scope: Scope, params: ParametersHolder) = PickSecondFactor()

private fun signedOutDefinition(scope: Scope, params: ParametersHolder) = SignedOut(scope.get())

/**
 * SubmitVerificationCode takes two dependencies resolved by type. They are the same singletons
 * other interactors receive for those types.
 */
private fun submitVerificationCodeDefinition(scope: Scope, params: ParametersHolder) =
    SubmitVerificationCode(scope.get(), scope.get())

private fun requestVerificationCodeDefinition(scope: Scope, params: ParametersHolder) =
    RequestVerificationCode(scope.get())

/**
 * ValidatePasswordRequirements is built with no dependencies and nothing from the scope. As a
 * single, it is shared by all of its consumers.
 */
private fun validatePasswordRequirementsDefinition(scope: Scope, params: ParametersHolder) =
    ValidatePasswordRequirements()
