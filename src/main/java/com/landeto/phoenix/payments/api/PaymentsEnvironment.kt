/*
 * Defines the fixed backends the payments client can target, each pairing a name with a sign-on
 * host and a payments host, and resolves a name back to its backend with production as the
 * fallback.
 */
package com.landeto.phoenix.payments.api

import java.io.Serializable

sealed class PaymentsEnvironment(
    val name: String,
    val ssoHost: String,
    val paymentsHost: String
) : Serializable {

    companion object {
        val defaultEnvironment get() = ProdEnvironment

        fun getEnvironmentByName(name: String): PaymentsEnvironment {
            // Matching is exact and case-sensitive, so "prod" or any unknown name yields
            // ProdEnvironment.
            return allEnvironments.find { it.name == name } ?: defaultEnvironment
        }

        val allEnvironments: List<PaymentsEnvironment>
            get() {
                // Rebuilt by reflection on each access; a subclass that is not an object would
                // give a null objectInstance and throw here.
                return PaymentsEnvironment::class.sealedSubclasses.map {
                    it.objectInstance!!
                }
            }
    }

    object DevEnvironment : PaymentsEnvironment(
        "Dev",
        "sso.dev-company.example",
        "ci.payments.example"
    )

    object TestEnvironment : PaymentsEnvironment(
        "Test",
        "sso.test-company.example",
        "st.payments.example"
    )

    object ProdEnvironment : PaymentsEnvironment(
        "Prod",
        "sso.company.example",
        "payments.example"
    )

    // The replacement backend; its port comes with the host app's ApiClient.
    object LocalEnvironment : PaymentsEnvironment("Local", "localhost", "localhost")

    /**
     * Only LocalEnvironment uses plain http.
     */
    val paymentsScheme: String get() = if (this == LocalEnvironment) "http" else "https"
}
