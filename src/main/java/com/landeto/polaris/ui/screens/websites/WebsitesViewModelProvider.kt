/*
 * Fetches WebsitesViewModel through Koin's shared view model lookup, scoped by whatever owner the
 * supplied function returns.
 */
package com.landeto.polaris.ui.screens.websites

import androidx.fragment.app.Fragment

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class WebsitesViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : () -> WebsitesViewModel {
    /**
     * With ActivityViewModelOwner as the owner, fragments of one activity receive the same
     * instance instead of each creating their own.
     */
    override fun invoke() = fragment.getSharedViewModel<WebsitesViewModel>(qualifier, owner, parameters)
}
