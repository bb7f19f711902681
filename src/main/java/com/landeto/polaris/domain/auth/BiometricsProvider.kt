package com.landeto.polaris.domain.auth

import com.landeto.polaris.domain.auth.interactors.BiometricsAvailable
import com.landeto.polaris.domain.auth.interactors.BiometricsEnabledForUser
import com.landeto.polaris.domain.auth.interactors.BiometricsPrompt
import com.landeto.polaris.domain.auth.interactors.BiometricsRetrievePasswordForUser
import com.landeto.polaris.domain.auth.interactors.BiometricsUpdateUser

/**
 * This interface provides the necessary functionality for the domain's biometric interactors to operate.
 *
 * @see [AuthenticationProvider]
 */
interface BiometricsProvider {
    /**
     * Determines whether biometrics are available and setup on a
     * given device.
     */
    fun isAvailable(): BiometricsAvailable.Result

    /**
     * Determines whether biometrics are enabled for a given user.
     */
    fun isUserEnrolled(username: String): BiometricsEnabledForUser.Result

    /**
     * Prompt user for biometrics input, returning a crypto object if successful.
     */
    suspend fun promptForBiometricsInput(request: BiometricsPrompt.Request?): BiometricsPrompt.Result

    /**
     * Retrieves the stored password for a given user.
     */
    fun retrievePasswordForUser(request: BiometricsRetrievePasswordForUser.Request): BiometricsRetrievePasswordForUser.Result

    /**
     * Updates biometric preferences for a given user.
     */
    fun updateUser(request: BiometricsUpdateUser.Request): BiometricsUpdateUser.Result
}
