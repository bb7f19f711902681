/*
 * Registers three entries in the Dependencies container under the name "default" with a Singleton
 * lifetime: the assembly's HTTP client, a list of API behaviors, and an ApiClient built from
 * resolved dependencies. Registrations chain on the value each register call returns. The
 * ApiClient factory looks its inputs up by type and name instead of calling the assembly directly.
 */
package com.landeto.phoenix.venturehome.configuration

import com.landeto.gdkitx.dependencies.Dependencies
import com.landeto.gdkitx.dependencies.DependencyName
import com.landeto.gdkitx.dependencies.DependencyParameters
import com.landeto.gdkitx.dependencies.LifetimeStrategy
import com.landeto.gdkitx.logger.Logger
import com.landeto.gdkitx.networking.api.ApiClient
import com.landeto.gdkitx.networking.api.behaviors.ApiBehavior
import com.landeto.gdkitx.networking.http.HttpClient
import com.google.gson.Gson
import kotlin.reflect.typeOf

public object VentureHome {

    public fun configure(assembly: Assembly) {
        Dependencies
            .register(typeOf<HttpClient>(), DependencyName<HttpClient>("default"), LifetimeStrategy.Singleton) {
                // The assembly factory runs only when the container invokes this lambda.
                assembly.http()
            }
            .register(
                typeOf<List<ApiBehavior>>(),
                DependencyName<List<ApiBehavior>>("default"),
                LifetimeStrategy.Singleton
            ) {
                // The behaviors keep this order, with the JSON header first and token refresh
                // second.
                listOf(
                    assembly.jsonHeaderBehavior(),
                    assembly.tokenRefreshBehavior(),
                )
            }
            .register(typeOf<ApiClient>(), DependencyName<ApiClient>("default"), LifetimeStrategy.Singleton) {
                // Each argument is resolved by type plus the name "default", and .value unwraps
                // it. The HttpClient and List<ApiBehavior> lookups must use the same type and name
                // keys as the registrations above.
                ApiClient(
                    resolve(
                        typeOf<HttpClient>(),
                        DependencyName<HttpClient>("default"),
                        DependencyParameters.withParameters()
                    ).value,
                    resolve(
                        typeOf<List<ApiBehavior>>(),
                        DependencyName<List<ApiBehavior>>("default"),
                        DependencyParameters.withParameters()
                    ).value,
                    resolve(
                        typeOf<Gson>(),
                        DependencyName<Gson>("default"),
                        DependencyParameters.withParameters()
                    ).value,
                    resolve(
                        typeOf<Logger>(),
                        DependencyName<Logger>("default"),
                        DependencyParameters.withParameters()
                    ).value,
                )
            }
    }
}
