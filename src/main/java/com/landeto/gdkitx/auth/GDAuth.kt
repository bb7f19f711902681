package com.landeto.gdkitx.auth

import com.landeto.gdkitx.Cancellable
import com.landeto.gdkitx.GDAuthState
import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.MulticastClosure
import com.landeto.gdkitx.auth.api.behaviors.AuthErrorBehavior
import com.landeto.gdkitx.auth.api.operations.FactorsOperation
import com.landeto.gdkitx.auth.api.operations.ResendFactorOperation
import com.landeto.gdkitx.auth.api.operations.ShopperContactMethodsOperation
import com.landeto.gdkitx.auth.api.operations.SsoTokenRefreshOperation
import com.landeto.gdkitx.auth.api.operations.SsoTokenSecondFactorOperation
import com.landeto.gdkitx.auth.api.operations.TacChallengeOperation
import com.landeto.gdkitx.auth.api.operations.TacSsoTokenRefreshOperation
import com.landeto.gdkitx.auth.api.operations.TacSsoTokenSecondFactorOperation
import com.landeto.gdkitx.auth.models.AuthError
import com.landeto.gdkitx.auth.models.Factor
import com.landeto.gdkitx.auth.models.FactorType
import com.landeto.gdkitx.auth.models.SecondFactor
import com.landeto.gdkitx.auth.models.ShopperContact
import com.landeto.gdkitx.auth.models.SsoToken
import com.landeto.gdkitx.auth.models.SsoTokenStatus
import com.landeto.gdkitx.auth.models.ssoToken as ssoTokenSetting
import com.landeto.gdkitx.auth.signin.strategies.SignInStrategy
import com.landeto.gdkitx.auth.signup.strategies.SignUpStrategy
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.gdkitx.logger.NetworkLogMessage
import com.landeto.gdkitx.networking.api.ApiClient
import com.landeto.gdkitx.networking.api.behaviors.BaseUrlBehavior
import com.landeto.gdkitx.networking.api.behaviors.JsonHeaderBehavior
import com.landeto.gdkitx.networking.http.HttpClient
import com.landeto.gdkitx.networking.http.HttpRequest
import com.landeto.gdkitx.settingstore.SettingStore
import com.landeto.gdkitx.token.TokenTransferOperation
import com.landeto.gdkitx.token.TransferToken
import com.google.gson.Gson

/**
 * Holds the signed-in or signed-out state, persists the sso token in the setting store and tells
 * subscribers about every state change. The internal constructor takes a ready ApiClient; the
 * public one builds it.
 */
class GDAuth internal constructor(
    private val apiClient: ApiClient,
    private val logger: Logger,
    private val settingStore: SettingStore
) {
    private val subscriptions = MulticastClosure<GDAuthState>()

    var state: GDAuthState = GDAuthState.SIGNED_OUT
        private set(value) {
            // Subscribers are notified on every assignment, even when the new value equals the old
            // one, so a repeated sign out notifies them again.
            subscriptions.notify(value)
            field = value
        }

    /**
     * Every request sent through this client goes through the base URL, JSON header and
     * AuthErrorBehavior behaviors. The heartbeat methods rely on failures arriving as AuthError to
     * detect an invalid token.
     */
    constructor(
        httpClient: HttpClient,
        scheme: String,
        host: String,
        gson: Gson,
        logger: Logger,
        settingStore: SettingStore
    ) : this(
        ApiClient(
            httpClient,
            listOf(
                BaseUrlBehavior(scheme, host),
                JsonHeaderBehavior(),
                AuthErrorBehavior(gson, logger)
            ),
            gson,
            logger
        ),
        logger,
        settingStore
    )

    init {
        val ssoToken = settingStore[ssoTokenSetting]
        // Restores the session from the stored token. An empty jwt counts as signed out. No one
        // can have subscribed yet, so this first assignment reaches no subscriber.
        state = if (ssoToken.jwt.isNotEmpty()) GDAuthState.SIGNED_IN(ssoToken) else GDAuthState.SIGNED_OUT
    }

    /**
     * Subscribe to authentication state updates.
     *
     * To let the caller control the lifecycle of the subscription, a [Cancellable] is returned to
     * this subscription. To cancel this subscription call [Cancellable.cancel]
     *
     * @property subscriber A closure block to receive state updates.
     *
     * @return [Cancellable]
     */
    fun subscribe(subscriber: (GDAuthState) -> Unit): Cancellable {
        // The subscriber gets only later changes, not the current state; read state for that.
        return subscriptions.subscribe(subscriber)
    }

    /**
     * Initiate a sign in to the GoDaddy Auth service.
     *
     * When this operation completes, the current state of the auth system can be obtained, which can be one of 3 statuses:
     * - [SsoTokenStatus.Complete]  If successful
     * - [SsoTokenStatus.Challenge] If successful, but TAC or SMS verification is required
     * - [SsoTokenStatus.Incomplete]  If successful, but a second factor is required
     * - [GDError.Unknown]  An error occurred during sign in
     *
     * If a 'complete' response is obtained, the user is signed in, their state is stored in the
     * [settingStore] and a [GDAuthState.SIGNED_IN] update is sent to subscribers.
     *
     * If an 'incomplete' response is obtained, the user will need to verify their identity
     * with a second factor. This second factor can be submitted with [submitSecondFactor].
     *
     * If an 'challenge' response is obtained, the user will need to verify their identity using TAC.
     * This code can be submitted with [submitVerificationCode].
     *
     * If an error response is obtained the error can be obtained from the task reason.
     *
     * @property strategy A sign in strategy to use for the attempt.
     *
     * @return [GDResult] with the desired sso token status
     */
    suspend fun signIn(strategy: SignInStrategy): GDResult<SsoTokenStatus> {
        val result = strategy.signIn(apiClient)
        return processSsoTokenResponse(result)
    }

    /**
     * Initiate a sign up to the GoDaddy Auth service.
     *
     * When this operation completes, the current state of the auth system can be obtained, which can be one of 3 statuses:
     * - [SsoTokenStatus.Complete]  If successful
     * - [SsoTokenStatus.Incomplete]  If successful, but a second factor is required
     * - [GDError.Unknown]  An error occurred during sign up
     *
     * If a 'complete' response is obtained, the user is signed in, their state is stored in the
     * [settingStore] and a [GDAuthState.SIGNED_IN] update is sent to subscribers.
     *
     * If an 'incomplete' response is obtained, the user will need to verify their identity
     * with a second factor. This second factor can be submitted with [submitSecondFactor].
     *
     * If an error response is obtained the error can be obtained from the task reason.
     *
     * @property strategy A sign up strategy to use for the attempt.
     *
     * @return [GDResult] with the desired sso token status
     */
    suspend fun signUp(strategy: SignUpStrategy): GDResult<SsoTokenStatus> {
        val result = strategy.signUp(apiClient)
        return processSsoTokenResponse(result)
    }

    /**
     * Sign out the current user (if currently signed in)
     *
     * Clears the sso token from the [settingStore] and sends a [GDAuthState.SIGNED_OUT] update to subscribers.
     */
    fun signOut() {
        // Always clears the stored token and notifies subscribers, even when already signed out.
        completeSignOut()
    }

    /**
     * Only a Complete status stores the token and changes state. Challenge and Incomplete are
     * replaced by VerificationRequired and SecondFactorRequired results that carry the partial
     * token, with state left as it was. Other statuses and failures are returned unchanged.
     */
    private suspend fun processSsoTokenResponse(result: GDResult<SsoTokenStatus>): GDResult<SsoTokenStatus> {
        when (result) {
            is GDResult.Success -> {
                when (val status = result.value) {
                    is SsoTokenStatus.Complete -> completeSignIn(status.ssoToken)
                    is SsoTokenStatus.Challenge -> return handleChallengeSignIn(status.partialSsoToken)
                    is SsoTokenStatus.Incomplete -> return handleIncompleteSignIn(status.partialSsoToken)
                    else -> Unit
                }
            }
            is GDResult.Failure -> Unit
        }
        return result
    }

    /**
     * Submit the specified two factor code to the API for further authentication.
     *
     * If a 'complete' response is obtained, the user is signed in, their state is stored in the
     * [settingStore] and a [GDAuthState.SIGNED_IN] update is sent to subscribers.
     *
     * If an error response is obtained the error can be obtained from the task reason.
     *
     * @property partialSsoToken A partial sso token received after a failed initial sign in attempt.
     * @property factorType The type of factor being submitted.
     * @property code the code received for this factor.
     *
     * @return [GDResult] with the sso token if successful or a failure.
     */
    @Deprecated(
        message = "Please use the Temporary Access Code (TAC) supported method.",
        replaceWith = ReplaceWith("submitSecondFactor(partialSsoToken, factorType, code, appId)")
    )
    suspend fun submitSecondFactor(
        partialSsoToken: String,
        factorType: FactorType,
        code: String
    ): GDResult<SsoToken> {
        // A failed submission leaves the state and the stored token untouched, so the same partial
        // token can be tried again.
        val result = sendSecondFactorCode(partialSsoToken, factorType, code)
        when (result) {
            is GDResult.Success -> completeSignIn(result.value)
            is GDResult.Failure -> Unit
        }
        return result
    }

    /**
     * Submit the specified two factor code to the API for further authentication. Intended mainly for use when TAC is enabled.
     *
     * If a 'complete' response is obtained, the user is signed in, their state is stored in the
     * [settingStore] and a [GDAuthState.SIGNED_IN] update is sent to subscribers.
     *
     * If an error response is obtained the error can be obtained from the task reason.
     *
     * @property partialSsoToken A partial sso token received after a failed initial sign in attempt.
     * @property factorType The type of factor being submitted.
     * @property code The code received for this factor.
     * @property appId The application id of the client.
     *
     * @return [GDResult] with the sso token if successful or a failure.
     */
    suspend fun submitSecondFactor(
        partialSsoToken: String,
        factorType: FactorType,
        code: String,
        appId: String
    ): GDResult<SsoToken> {
        val result = sendSecondFactorCode(partialSsoToken, factorType, code, appId)
        when (result) {
            is GDResult.Success -> completeSignIn(result.value)
            is GDResult.Failure -> Unit
        }
        return result
    }

    /**
     * Resend the specified two factor code to the API for further authentication. This is just in case the code was not delivered.
     *
     * @property partialSsoToken A partial sso token received after a failed initial sign in attempt.
     * @property factor which code needs to be resent.
     *
     * @return [GDResult] with a reason if the task failed.
     */
    suspend fun resendSecondFactor(
        partialSsoToken: String,
        factor: Factor
    ): GDResult<Unit> {
        // Does not change state or the stored token.
        return resendSecondFactorCode(partialSsoToken, factor)
    }

    /**
     * Use the refresh token to generate a new Sso Token.
     *
     * @return [GDResult] with an sso token if successful or a reason if the task failed.
     */
    @Deprecated(
        message = "Please use the Temporary Access Code (TAC) supported method.",
        replaceWith = ReplaceWith("sendHeartbeat(appId)")
    )
    suspend fun sendHeartbeat(): GDResult<SsoToken> {
        // The local copy lets the SIGNED_IN branch smart cast; a var property cannot be smart
        // cast. It also keeps one snapshot for the whole request.
        when (val state = state) {
            is GDAuthState.SIGNED_IN -> {
                val request = SsoTokenRefreshOperation(state.ssoToken)
                val result = apiClient.perform(request)
                when (result) {
                    is GDResult.Success -> completeSignIn(result.value)
                    is GDResult.Failure -> {
                        // Only an AuthError signs the user out. Other failures, such as network
                        // errors, keep the stored token and the SIGNED_IN state.
                        if (result.error is AuthError) {
                            // Force SignOut if our sso token is no longer valid.
                            completeSignOut()
                        }
                    }
                }

                return result
            }

            GDAuthState.SIGNED_OUT -> {
                logger.log(NetworkLogMessage(LogLevel.ERROR, "Invalid heartbeat attempt. Not signed in."))
                return GDResult.Failure(Exception("Invalid heartbeat attempt. Not signed in."))
            }
        }
    }

    /**
     * Use the refresh token to generate a new Sso Token. Intended mainly for use when TAC is enabled.
     *
     * @property appId The application id of the client.
     *
     * @return [GDResult] with an sso token if successful or a reason if the task failed.
     */
    suspend fun sendHeartbeat(appId: String): GDResult<SsoToken> {
        // Same flow as the appId-less heartbeat, but refreshes with the TAC operation.
        when (val state = state) {
            is GDAuthState.SIGNED_IN -> {
                val request = TacSsoTokenRefreshOperation(state.ssoToken, appId)
                val result = apiClient.perform(request)
                when (result) {
                    is GDResult.Success -> completeSignIn(result.value)
                    is GDResult.Failure -> {
                        // Only an AuthError signs the user out. Other failures keep the stored
                        // token and the SIGNED_IN state.
                        if (result.error is AuthError) {
                            // Force SignOut if our sso token is no longer valid.
                            completeSignOut()
                        }
                    }
                }

                return result
            }

            GDAuthState.SIGNED_OUT -> {
                logger.log(NetworkLogMessage(LogLevel.ERROR, "Invalid heartbeat attempt. Not signed in."))
                return GDResult.Failure(Exception("Invalid heartbeat attempt. Not signed in."))
            }
        }
    }

    /**
     * Obtain a transfer token from the server.
     *
     * @return [GDResult] with a transfer token if successful or a failed result if the task failed.
     */
    suspend fun fetchTransferToken(): GDResult<TransferToken> {
        when (val state = state) {
            is GDAuthState.SIGNED_IN -> {
                // Only the jwt is sent. Unlike the heartbeat, a failure here never signs the user
                // out.
                val request = TokenTransferOperation(state.ssoToken.jwt)
                return apiClient.perform(request)
            }
            GDAuthState.SIGNED_OUT -> {
                logger.log(NetworkLogMessage(LogLevel.ERROR, "Invalid transferToken attempt. Not signed in."))
                return GDResult.Failure(Exception("Invalid transferToken attempt. Not signed in."))
            }
        }
    }

    /**
     * Check if our current auth token is still valid. If it is not still valid
     * Send a heartbeat in order to try to get a new, valid auth token
     *
     * @return [GDResult] with a partially-modified http request or a reason if the task failed.
     */
    @Deprecated(
        message = "Please use the Temporary Access Code (TAC) supported method.",
        replaceWith = ReplaceWith("checkTokenStatus(request, appId)")
    )
    internal suspend fun checkTokenStatus(
        request: HttpRequest
    ): GDResult<HttpRequest> {
        // Outside the heartbeat window, or when signed out, the request passes through untouched
        // without any network call.
        if (!isHeartbeatRequired()) {
            return GDResult.Success(request)
        }

        // The request is returned as given. The refreshed token only updates the stored token and
        // state, so the refreshed token reaches the request only through code that reads state
        // afterwards.
        when (val result = sendHeartbeat()) {
            is GDResult.Success -> return GDResult.Success(request)
            is GDResult.Failure -> return result
        }
    }

    /**
     * Check if our current auth token is still valid. If it is not still valid
     * Send a heartbeat in order to try to get a new, valid auth token.
     * Intended mainly for use when TAC is enabled.
     *
     * @property appId The application id of the client.
     * @return [GDResult] with a partially-modified http request or a reason if the task failed.
     */
    internal suspend fun checkTokenStatus(
        request: HttpRequest,
        appId: String
    ): GDResult<HttpRequest> {
        if (!isHeartbeatRequired()) {
            return GDResult.Success(request)
        }
        // The request comes back unchanged on success. A failure is passed up, and after an
        // AuthError the user is already signed out.
        when (val result = sendHeartbeat(appId)) {
            is GDResult.Success -> return GDResult.Success(request)
            is GDResult.Failure -> return result
        }
    }

    // region auth process helpers
    private fun completeSignIn(ssoToken: SsoToken) {
        // The token is stored before state changes, so subscribers notified by the state change
        // find it already persisted.
        settingStore.update(ssoTokenSetting, ssoToken)
        state = GDAuthState.SIGNED_IN(ssoToken)
    }

    private fun completeSignOut() {
        // Removed before the state changes, so subscribers told of the sign out find no token left
        // in the store.
        settingStore.remove(ssoTokenSetting)
        state = GDAuthState.SIGNED_OUT
    }

    private suspend fun handleChallengeSignIn(partialSsoToken: String): GDResult<SsoTokenStatus.VerificationRequired> {
        // A user can be signed in but still require further verification.
        // In that event we fetch the shopper's contact methods to deliver a verification code.
        val factorsOperation = ShopperContactMethodsOperation(partialSsoToken)

        // On failure the list is empty, and the method still returns Success.
        val contacts = when (val contactResult = apiClient.perform(factorsOperation)) {
            is GDResult.Success -> contactResult.value

            // NOTE: Not being able to get contact methods is not an error in itself, proceed
            // without them
            is GDResult.Failure -> {
                logger.log(NetworkLogMessage(LogLevel.ERROR, "Unable to get shopper contact methods, continuing without them."))
                emptyList()
            }
        }

        // Holds the partial token so the caller can pass it to requestVerificationCode and then
        // submitVerificationCode.
        return GDResult.Success(SsoTokenStatus.VerificationRequired(partialSsoToken, contacts))
    }

    private suspend fun handleIncompleteSignIn(partialSsoToken: String): GDResult<SsoTokenStatus.SecondFactorRequired> {
        // A user can be signed in but still require further verification.
        // In that event we need to challenge the user for their second factors.
        val factorsOperation = FactorsOperation(partialSsoToken)

        // A failure here leaves no factors, and the sign in then fails below.
        val factors = when (val factorsResult = apiClient.perform(factorsOperation)) {
            is GDResult.Success -> factorsResult.value.toList()

            // NOTE: Not being able to get available factors is not an error in itself, but
            // without any factor there is none to challenge the user with
            is GDResult.Failure -> {
                logger.log(NetworkLogMessage(LogLevel.ERROR, "Unable to get factors, continuing without them."))
                emptyList()
            }
        }

        // On some sign-in responses, we're given multiple available factors.
        // If that's the case, we select the one marked 'default' as the primary
        // factor. With no factor at all there is nothing to challenge with, so the sign in fails.
        val primaryFactor = factors.firstOrNull { it.default } ?: factors.firstOrNull()
            ?: return GDResult.Failure(Exception("No second factor available."))
        // Removes every factor equal to the primary, so a duplicate of it is not offered as an
        // alternative.
        val availableFactors = factors.filter { it != primaryFactor }
        val secondFactor = SecondFactor(partialSsoToken, primaryFactor, availableFactors)

        return GDResult.Success(SsoTokenStatus.SecondFactorRequired(secondFactor))
    }

    @Deprecated(
        message = "Please use the Temporary Access Code (TAC) supported method.",
        replaceWith = ReplaceWith("sendSecondFactorCode(partialSsoToken, factorType, code, appId)")
    )
    private suspend fun sendSecondFactorCode(
        partialSsoToken: String,
        factorType: FactorType,
        code: String
    ): GDResult<SsoToken> {
        val operation = SsoTokenSecondFactorOperation(partialSsoToken, factorType, code)
        // Only performs the request; the caller decides whether to complete the sign in.
        return apiClient.perform(operation)
    }

    private suspend fun sendSecondFactorCode(
        partialSsoToken: String,
        factorType: FactorType,
        code: String,
        appId: String
    ): GDResult<SsoToken> {
        val operation = TacSsoTokenSecondFactorOperation(partialSsoToken, factorType, code, appId)
        // Only performs the request; the caller decides whether to complete the sign in.
        return apiClient.perform(operation)
    }

    private suspend fun resendSecondFactorCode(
        partialSsoToken: String,
        factor: Factor
    ): GDResult<Unit> {
        val operation = ResendFactorOperation(partialSsoToken, factor)
        // Does not change state or the stored token.
        return apiClient.perform(operation)
    }

    // A heartbeat is due once 240 seconds have passed since the token's vat (or iat when vat is empty).
    private fun isHeartbeatRequired(): Boolean {
        // Signed out never needs a heartbeat, so checkTokenStatus passes requests straight through
        // in that state.
        return when (val state = state) {
            GDAuthState.SIGNED_OUT -> false
            is GDAuthState.SIGNED_IN -> {
                val infoToken = state.ssoToken.infoToken
                // The claim is in seconds and Date wants milliseconds. For vat "1000" the due time
                // is 1000 * 1000 + 240000 = 1240000 ms after the epoch.
                val heartbeatTime = if (infoToken.vat.isNotEmpty()) {
                    infoToken.vat
                } else {
                    infoToken.iat
                }.toLong() * 1000L + 240_000L
                val expires = java.util.Date(heartbeatTime)
                // A strict comparison, so at exactly the due millisecond no heartbeat is sent yet.
                java.util.Date().compareTo(expires) > 0
            }
        }
    }
    // endregion

    suspend fun submitVerificationCode(
        partialSsoToken: String,
        code: String,
        appId: String
    ): GDResult<SsoToken> {
        // request - using the short verification code - to sign the user in with verified identity
        val ssoTokenOperation = TacSsoTokenSecondFactorOperation(partialSsoToken, FactorType.TAC, code, appId)
        // The TAC code goes through the same second factor operation, with FactorType.TAC as the
        // factor type.
        val result = apiClient.perform(ssoTokenOperation)

        if (result is GDResult.Success) {
            // Only success changes state. A failed code leaves the user signed out, so the partial
            // token can be used again.
            completeSignIn(result.value)
        }

        return result
    }

    suspend fun requestVerificationCode(
        partialSsoToken: String,
        shopperContact: ShopperContact
    ): GDResult<Unit> {
        // Only the contact id is sent. This asks for a code to be delivered and never changes
        // state.
        val challengeOperation = TacChallengeOperation(partialSsoToken, shopperContact.id)

        return apiClient.perform(challengeOperation)
    }
}
