/*
 * Fetches a user's stored password from the biometrics provider after logging a biometric sign-in
 * click. The caller supplies the username and a crypto object, such as the one a successful
 * BiometricsPrompt returns.
 */
package com.landeto.polaris.domain.auth.interactors

import com.landeto.polaris.domain.auth.BiometricsProvider
import com.landeto.polaris.domain.auth.models.BiometricsCryptoObject
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.metrics.models.Event

/**
 * Retrieves a user's stored password.
 *
 * @property biometricsProvider provider to be called to process retrieval of password.
 */
class BiometricsRetrievePasswordForUser(
    private val biometricsProvider: BiometricsProvider,
    private val metricsWriter: MetricsWriter,
) {
    data class Request(
        val biometricsCryptoObject: BiometricsCryptoObject,
        val username: String
    )

    sealed class Result {
        data class Success(val password: String) : Result()
        data class Failure(val exception: Exception) : Result()
    }

    /**
     * The event is written before the provider call, so it is counted even when retrieval returns
     * Failure.
     */
    operator fun invoke(request: Request): Result {
        metricsWriter.writeEvent(Event.SIGN_IN_BIO_CLICK)
        return biometricsProvider.retrievePasswordForUser(request)
    }
}
