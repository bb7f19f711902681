package com.landeto.polaris.domain.auth.interactors

import com.landeto.polaris.domain.auth.BiometricsProvider
import com.landeto.polaris.domain.auth.models.BiometricsCryptoObject

/**
 * This interactor can be used to either enroll or opt a user out of biometric login.
 */
class BiometricsUpdateUser(private val biometricsProvider: BiometricsProvider) {
    /**
     * Enroll carries the password so it can later be retrieved by username. OptOut needs only the
     * username.
     */
    sealed class Request {
        data class Enroll(
            val biometricsCryptoObject: BiometricsCryptoObject,
            val username: String,
            val password: String
        ) : Request()

        class OptOut(val username: String) : Request()
    }

    sealed class Result {
        class Success : Result()
        class Failure(val exception: Exception) : Result()
    }

    /**
     * Passes the request straight to the provider and writes no metrics.
     */
    operator fun invoke(request: Request): Result {
        return biometricsProvider.updateUser(request)
    }
}
