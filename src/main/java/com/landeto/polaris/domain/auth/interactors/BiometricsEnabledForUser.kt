package com.landeto.polaris.domain.auth.interactors

import com.landeto.polaris.domain.auth.BiometricsProvider

/**
 * This interactor tells whether a user has enrolled in, or opted out of, biometric login.
 */
class BiometricsEnabledForUser(private val biometricsProvider: BiometricsProvider) {
    data class Request(val username: String)

    sealed class Result {
        class Yes : Result()
        class No : Result()
        class OptedOut : Result()
    }

    operator fun invoke(request: Request): Result {
        return biometricsProvider.isUserEnrolled(request.username)
    }
}
