/*
 * Registers a singleton Logger and a Gson that serializes null fields, both named "default", in
 * the shared Dependencies container when start() runs.
 */
package com.landeto.phoenix.venturehome.dependencies

import com.landeto.gdkitx.dependencies.Dependencies
import com.landeto.gdkitx.dependencies.DependencyName
import com.landeto.gdkitx.dependencies.LifetimeStrategy
import com.landeto.gdkitx.logger.Logger
import com.google.gson.GsonBuilder

object DependenciesService {
    fun start() {
        // The chained second register call infers Gson as its type from the lambda's result.
        Dependencies.register<Logger>(
            name = DependencyName("default"),
            lifetime = LifetimeStrategy.Singleton
        ) { Logger() }
            .register(
                name = DependencyName("default"),
                lifetime = LifetimeStrategy.Singleton
            ) { GsonBuilder().serializeNulls().create() }
    }
}
