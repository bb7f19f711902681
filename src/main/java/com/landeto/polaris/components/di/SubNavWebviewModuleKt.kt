/*
 * Koin module that builds the sub-navigation webview view model from the configured user agent and
 * one further injected dependency.
 */
package com.landeto.polaris.components.di

import com.landeto.polaris.models.AppConfigModel
import com.landeto.polaris.ui.screens.webview.subnav.SubNavWebviewFragmentViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val subNavWebviewModule = module {
        // The user agent comes from AppConfigModel, so that model must be resolvable when this
        // view model is created.
        viewModel { SubNavWebviewFragmentViewModel(get<AppConfigModel>().userAgent, get()) }
    }
