package com.landeto.polaris.domain.auth

import com.landeto.polaris.domain.auth.interactors.BiometricsAvailable
import com.landeto.polaris.domain.auth.interactors.BiometricsEnabledForUser
import com.landeto.polaris.domain.auth.interactors.BiometricsPrompt
import com.landeto.polaris.domain.auth.interactors.BiometricsRetrievePasswordForUser
import com.landeto.polaris.domain.auth.interactors.BiometricsUpdateUser
import com.landeto.polaris.domain.auth.interactors.IsSignedIn
import com.landeto.polaris.domain.auth.interactors.LoginWithUsernamePassword
import com.landeto.polaris.domain.auth.interactors.PickSecondFactor
import com.landeto.polaris.domain.auth.interactors.RequestVerificationCode
import com.landeto.polaris.domain.auth.interactors.ResendSecondFactorCode
import com.landeto.polaris.domain.auth.interactors.RestoreLastUser
import com.landeto.polaris.domain.auth.interactors.SaveLastUser
import com.landeto.polaris.domain.auth.interactors.SubmitSecondFactorCode
import com.landeto.polaris.domain.auth.interactors.SubmitVerificationCode

/**
 * This data structure holds Use Case instances used for authentication
 */
data class AuthenticationInteractors(
    val loginUsernamePassword: LoginWithUsernamePassword,
    val submitSecondFactorCode: SubmitSecondFactorCode,
    val resendSecondFactorCode: ResendSecondFactorCode,
    val pickSecondFactor: PickSecondFactor,
    val requestVerificationCode: RequestVerificationCode,
    val submitVerificationCode: SubmitVerificationCode,
    val biometricsAvailable: BiometricsAvailable,
    val biometricsEnabledForUser: BiometricsEnabledForUser,
    val biometricsUpdateUser: BiometricsUpdateUser,
    val biometricsRetrievePasswordForUser: BiometricsRetrievePasswordForUser,
    val biometricsPrompt: BiometricsPrompt,
    val restoreLastUser: RestoreLastUser,
    val saveLastUser: SaveLastUser,
    val isSignedIn: IsSignedIn
)
