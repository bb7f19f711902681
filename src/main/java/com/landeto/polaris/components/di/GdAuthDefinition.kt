/*
 * Builds GDAuth with its own ApiClient, which is made here from the shared HttpClient and is never
 * registered in the scope. The client's base URL comes from HostProvider's scheme, SSO host and
 * port, and a JSON header behavior and an auth error behavior are added. The global settings store
 * is resolved last.
 */
package com.landeto.polaris.components.di

import com.landeto.gdkitx.auth.GDAuth
import com.landeto.gdkitx.auth.api.behaviors.AuthErrorBehavior
import com.landeto.gdkitx.logger.Logger
import com.landeto.gdkitx.networking.api.ApiClient
import com.landeto.gdkitx.networking.api.behaviors.ApiBehavior
import com.landeto.gdkitx.networking.api.behaviors.BaseUrlBehavior
import com.landeto.gdkitx.networking.api.behaviors.JsonHeaderBehavior
import com.landeto.gdkitx.networking.http.HttpClient
import com.landeto.gdkitx.settingstore.SettingStore
import com.landeto.polaris.providers.HostProvider
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object GdAuthDefinition : (Scope, ParametersHolder) -> GDAuth {
    override fun invoke(scope: Scope, it: ParametersHolder): GDAuth {
        val gson: Gson = scope.get()
        val logger: Logger = scope.get()
        val hostProvider: HostProvider = scope.get()
        val httpClient: HttpClient = scope.get()
        // Gson and the logger are passed both to AuthErrorBehavior and to the client itself, so
        // both use the same instances. The behaviors are listed in the order base URL, JSON
        // header, then auth error.
        val apiClient = ApiClient(
            httpClient,
            listOf<ApiBehavior>(
                BaseUrlBehavior(hostProvider.getScheme(), hostProvider.getAPI_SSO_HOST(), hostProvider.getPort()),
                JsonHeaderBehavior(),
                AuthErrorBehavior(gson, logger),
            ),
            gson,
            logger,
        )
        // This uses the same "GlobalSettingsStore" qualifier as the biometrics and password vault
        // definitions.
        return GDAuth(apiClient, logger, scope.get<SettingStore>(named("GlobalSettingsStore")))
    }
}
