/*
 * Shows the biometric prompt through the provider and records metrics around it. An impression
 * event always fires before the prompt, and a Failed result adds an alert event labelled as a user
 * mismatch. The provider's result is returned unchanged.
 */
package com.landeto.polaris.domain.auth.interactors

import com.landeto.polaris.domain.auth.BiometricsProvider
import com.landeto.polaris.domain.auth.models.BiometricsCryptoObject
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.metrics.models.Event

/**
 * Prompts user for biometric input, returning a crypto object
 * if input is valid.
 */
class BiometricsPrompt(
    private val biometricsProvider: BiometricsProvider,
    private val metricsWriter: MetricsWriter,
) {
    interface Request

    sealed class Result {
        data class Success(val biometricsCryptoObject: BiometricsCryptoObject) : Result()
        class Failed : Result()
        data class Error(val errorCode: Int, val errorMessage: String) : Result()
        data class Failure(val throwable: Throwable) : Result()
    }

    /**
     * The request may be null and is passed through as is; Success, Error and Failure results log
     * nothing beyond the impression.
     */
    suspend operator fun invoke(request: Request?): Result {
        metricsWriter.writeEvent(Event.BIO_PROMPT_SCREEN_IMPRESSION)
        return biometricsProvider.promptForBiometricsInput(request).also { result ->
            if (result is Result.Failed) {
                metricsWriter.writeEvent(
                    Event.ALERT_IMPRESSION,
                    mapOf("label" to "biometrics_user_dont_match")
                )
            }
        }
    }
}
