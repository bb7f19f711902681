package com.landeto.polaris.domain.auth.interactors

import com.landeto.polaris.domain.auth.BiometricsProvider

/**
 * This interactor will return a value which can be used
 * to determine whether biometric input is available on the device.
 */
class BiometricsAvailable(private val biometricsProvider: BiometricsProvider) {
    /**
     * NotEnrolled is kept separate from No, so callers can tell these two outcomes apart.
     */
    sealed class Result {
        class Yes : Result()
        class No : Result()
        class NotEnrolled : Result()
    }

    /**
     * Passes the provider's answer through unchanged, with no metrics.
     */
    operator fun invoke(): Result {
        return biometricsProvider.isAvailable()
    }
}
