package com.landeto.poskit.provider

import java.io.Serializable

/**
 * An environment representing a base level URL hierarchy.
 */
sealed class EnvironmentProvider(
    val name: String,
    val transactionsHostAddress: String,
    val webHostAddress: String,
    val vtAddress: String,
    val reportingAddress: String
) : Serializable {
    companion object {
        val defaultEnvironment = ProdEnvironment
        /**
         * Rebuilt on every access. Every sealed subclass must be an object, or the !! throws.
         */
        val allEnvironments: List<EnvironmentProvider>
            get() = EnvironmentProvider::class.sealedSubclasses.map {
                it.objectInstance!!
            }

        /**
         * Exact, case-sensitive match; an unknown name silently falls back to Prod.
         */
        fun getEnvironmentByName(name: String) =
            allEnvironments.find { it.name == name } ?: defaultEnvironment
    }

    object DevEnvironment : EnvironmentProvider(
        "Dev",
        "https://services-ci.paygate.example",
        "https://ci.paygate.example",
        "https://vt-ci.paygate.example/virtualterminal",
        "http://reportingservice1.internal-ci.paygate.example:8080"
    )
    object StagingEnvironment : EnvironmentProvider(
        "Test",
        "https://services-st.paygate.example",
        "https://st.paygate.example",
        "https://vt-st.paygate.example/virtualterminal",
        "https://reporting.paygate.example"
    )
    object ProdEnvironment : EnvironmentProvider(
        "Prod",
        "https://services.paygate.example",
        "https://paygate.example",
        "https://vt.paygate.example/virtualterminal",
        "https://reporting.paygate.example"
    )
}
