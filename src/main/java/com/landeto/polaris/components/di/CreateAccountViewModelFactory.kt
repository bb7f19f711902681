/*
 * Creates a CreateAccountViewModel from the scope's SignUp interactor, its
 * ValidatePasswordRequirements interactor and the MetricsWriter.
 */
package com.landeto.polaris.components.di

import com.landeto.polaris.domain.auth.interactors.SignUp
import com.landeto.polaris.domain.auth.interactors.ValidatePasswordRequirements
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.ui.screens.signin.CreateAccountViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CreateAccountViewModelFactory : (Scope, ParametersHolder) -> CreateAccountViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): CreateAccountViewModel {
        // Dependencies are first resolved into locals, in an order that does not matter.
        val signUp = scope.get<SignUp>(null, null)
        val requirements = scope.get<ValidatePasswordRequirements>(null, null)
        val writer = scope.get<MetricsWriter>(null, null)
        // The constructor takes requirements before signUp, unlike the lookup order above, so keep
        // this argument order when editing.
        return CreateAccountViewModel(requirements, signUp, writer)
    }
}
