package com.landeto.polaris.domain.auth

import com.landeto.polaris.domain.auth.interactors.LoginWithUsernamePassword
import com.landeto.polaris.domain.auth.interactors.RequestVerificationCode
import com.landeto.polaris.domain.auth.interactors.ResendSecondFactorCode
import com.landeto.polaris.domain.auth.interactors.SignUp
import com.landeto.polaris.domain.auth.interactors.SubmitSecondFactorCode
import com.landeto.polaris.domain.auth.interactors.SubmitVerificationCode
import com.landeto.polaris.domain.auth.models.AuthenticatedUser
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Authentication operations required by the domain's auth interactors.
 */
interface AuthenticationProvider {
    /**
     * Holds the signed-in user, or null when there is none. It is mutable, so any holder of the
     * provider can publish a new user or clear it.
     */
    val currentUser: MutableStateFlow<AuthenticatedUser?>

    /**
     * Returns a Result rather than throwing, as the other operations here do, so callers branch on
     * its subtypes.
     */
    suspend fun signUp(request: SignUp.Request): SignUp.Result

    /**
     * Submits username and password credentials for authentication.
     *
     * @param request the credentials supplied for this login attempt
     *
     * @return an object to represent any of the possible success or failure reasons
     *         {@see LoginWithUsernamePassword.Result}
     */
    suspend fun loginWithUsernamePassword(request: LoginWithUsernamePassword.Request): LoginWithUsernamePassword.Result

    /**
     * MFA/2FA Support
     *
     * Submits the second factor code the user received to complete authentication.
     */
    suspend fun submitSecondFactorCode(request: SubmitSecondFactorCode.Request): SubmitSecondFactorCode.Result

    /**
     * MFA/2FA Support
     *
     * Requests a verification code to be sent to the user.
     */
    suspend fun requestVerificationCode(request: RequestVerificationCode.Request): RequestVerificationCode.Result

    /**
     * MFA/2FA Support
     *
     * Submits the verification code the user received.
     */
    suspend fun submitVerificationCode(request: SubmitVerificationCode.Request): SubmitVerificationCode.Result

    /**
     * MFA/2FA Support
     *
     * Requests the second factor code to be sent to the user again.
     */
    suspend fun resendSecondFactorCode(request: ResendSecondFactorCode.Request): ResendSecondFactorCode.Result

    /**
     * Logs out the current user.
     */
    suspend fun logout()

    /**
     * Is the session valid?
     */
    suspend fun isSessionValid(): Boolean
}
