/*
 * Each object holds the host addresses of one backend environment. The companion chooses the
 * default from an app string setting read through the Context held by Koin, lists all environments
 * by reflecting over the sealed subclasses, and finds one by name.
 */
package com.landeto.poskit.provider

import android.content.Context
import com.landeto.poskit.R
import com.landeto.poskit.di.PoskitKoinContext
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
        // The app's setting "mock" (res/values/settings.xml) means the replacement backend on localhost.
        val defaultEnvironment: EnvironmentProvider
            get() = if (setting(R.string.networking_environment) == "mock") LocalEnvironment else ProdEnvironment

        /**
         * The Context is fetched from Koin on each call, so Koin must be started before any
         * setting is read, including when LocalEnvironment is first initialized.
         */
        private fun setting(id: Int) = PoskitKoinContext.koinApp.koin.get<Context>().getString(id)
        val allEnvironments: List<EnvironmentProvider>
            get() = EnvironmentProvider::class.sealedSubclasses.map {
                // The !! holds because every subclass here is an object. Reading this list
                // initializes all of them, which includes LocalEnvironment and its port lookup.
                it.objectInstance!!
            }

        /**
         * Matching is exact and case-sensitive; StagingEnvironment answers to "Test", and an
         * unknown name yields the default.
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
    /**
     * The port is read once, when the object is first initialized, so a later change to the
     * setting is not reflected.
     */
    object LocalEnvironment : EnvironmentProvider(
        "Local",
        "http://localhost:" + setting(R.string.backend_port),
        "http://localhost:" + setting(R.string.backend_port),
        "http://localhost:" + setting(R.string.backend_port) + "/virtualterminal",
        "http://localhost:" + setting(R.string.backend_port)
    )
}
