/*
 * Adapts the GDAuth SDK to the domain AuthenticationProvider. Each suspend operation builds an SDK
 * call from the domain request, logs a fixed outcome line, and converts the GDResult into that
 * operation's domain result. SDK auth state is pushed first into SessionState and then into
 * currentUser, both at construction and on every later change. Private converters translate
 * tokens, factors and contact methods in both directions, and factor types pass through one fixed
 * translation table.
 */
package com.landeto.polaris.providers.auth

import com.landeto.gdkitx.GDAuthState
import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.auth.GDAuth
import com.landeto.gdkitx.auth.models.AuthError
import com.landeto.gdkitx.auth.models.Factor
import com.landeto.gdkitx.auth.models.FactorType
import com.landeto.gdkitx.auth.models.ShopperContact
import com.landeto.gdkitx.auth.models.SsoToken
import com.landeto.gdkitx.auth.models.SsoTokenCode
import com.landeto.gdkitx.auth.models.SsoTokenStatus
import com.landeto.gdkitx.auth.signin.strategies.TacUsernamePasswordSignInStrategy
import com.landeto.gdkitx.auth.signup.strategies.UsernamePasswordSignUpStrategy
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.gdkitx.networking.api.models.ApiResponseError
import com.landeto.polaris.components.logging.GdprCompliantLogMessage
import com.landeto.polaris.domain.auth.AuthenticationProvider
import com.landeto.polaris.domain.auth.SessionState
import com.landeto.polaris.domain.auth.interactors.LoginWithUsernamePassword
import com.landeto.polaris.domain.auth.interactors.RequestVerificationCode
import com.landeto.polaris.domain.auth.interactors.ResendSecondFactorCode
import com.landeto.polaris.domain.auth.interactors.SignUp
import com.landeto.polaris.domain.auth.interactors.SubmitSecondFactorCode
import com.landeto.polaris.domain.auth.interactors.SubmitVerificationCode
import com.landeto.polaris.domain.auth.models.AuthenticatedUser
import com.landeto.polaris.domain.auth.models.ContactMethod
import com.landeto.polaris.domain.auth.models.Factor as POLARISFactor
import com.landeto.polaris.domain.auth.models.FactorType as POLARISFactorType
import com.landeto.polaris.domain.auth.models.OpaqueInfo
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Returns the JWT only when the opaque info was built by this provider. Any other OpaqueInfo type
 * gives null.
 */
fun AuthenticatedUser.jwt(): String? = (opaqueInfo as? AuthenticationProviderImpl.JWTOpaqueInfo)?.jwt

/**
 * Wraps [GDAuth] with a set of domain operations using [AuthenticationProvider] operating with
 * our domain types to reduce leaking of implementation details of authentication.
 *
 * Username + Password user authentication is also only supported now with this implementation.
 */
public class AuthenticationProviderImpl(
    private val gdAuth: GDAuth,
    private val sessionState: SessionState,
    private val appId: String,
    private val logger: Logger
) : AuthenticationProvider {

    /**
     * Starts as null and is set only by authStateChanged: null on sign-out, or the user mapped
     * from the token on sign-in.
     */
    override val currentUser: MutableStateFlow<AuthenticatedUser?> = MutableStateFlow(null)

    init {
        // Subscribing first and then applying the current state makes the flow match the SDK from
        // construction on, not only after the first change.
        gdAuth.subscribe {
            authStateChanged(it)
        }
        authStateChanged(gdAuth.state)
    }

    private fun authStateChanged(authState: GDAuthState) {
        val event = when (authState) {
            is GDAuthState.SIGNED_IN -> SessionState.Event.SignIn
            is GDAuthState.SIGNED_OUT -> SessionState.Event.SignOut
        }
        // The session transition is issued before currentUser changes, so collectors of
        // currentUser see the session already moved.
        sessionState.transition(event)

        val user = when (authState) {
            is GDAuthState.SIGNED_IN -> mapSsoToken(authState.ssoToken)
            is GDAuthState.SIGNED_OUT -> null
        }

        currentUser.value = user
    }

    override suspend fun loginWithUsernamePassword(
        request: LoginWithUsernamePassword.Request
    ): LoginWithUsernamePassword.Result {
        // The username, the password and this app's id go into the SDK's sign-in strategy, and
        // mapResult converts the SDK's reply.
        val strategy = TacUsernamePasswordSignInStrategy(request.username, request.password, appId)
        val result = gdAuth.signIn(strategy)
        return mapResult(result)
    }

    override suspend fun submitSecondFactorCode(
        request: SubmitSecondFactorCode.Request
    ): SubmitSecondFactorCode.Result {
        // The partial token from the first login step is sent back with the factor type translated
        // to the SDK type. That translation throws for a type missing from factorTranslation.
        val result = gdAuth.submitSecondFactor(
            request.partialToken,
            request.factorType.mapToAuth(),
            request.code,
            appId
        )

        return when (result) {
            is GDResult.Success -> SubmitSecondFactorCode.Result.Success(mapSsoToken(result.value))
            is GDResult.Failure -> {
                logger.log(GdprCompliantLogMessage(LogLevel.INFO, "Failed to submit second factor"))
                // The SDK error's string form becomes the exception message. Only fixed text is
                // logged.
                SubmitSecondFactorCode.Result.UnhandledError(Exception(result.error.toString()))
            }
        }
    }

    override suspend fun resendSecondFactorCode(
        request: ResendSecondFactorCode.Request
    ): ResendSecondFactorCode.Result {
        // Unlike submit, no app id is sent, and the whole domain factor is translated, including
        // its type. A failure carries no error detail.
        val result = gdAuth.resendSecondFactor(
            request.partialToken,
            request.factor.mapToAuth()
        )

        return when (result) {
            is GDResult.Success -> ResendSecondFactorCode.Result.Success()
            is GDResult.Failure -> {
                logger.log(
                    GdprCompliantLogMessage(
                        LogLevel.INFO, "Failed to resend second factor code"
                    )
                )
                ResendSecondFactorCode.Result.Failure()
            }
        }
    }

    override suspend fun submitVerificationCode(
        request: SubmitVerificationCode.Request
    ): SubmitVerificationCode.Result {
        // Mirrors submitSecondFactorCode. Success yields a user mapped from the returned token,
        // and failure wraps the SDK error text.
        val result = gdAuth.submitVerificationCode(
            request.partialToken,
            request.code,
            appId
        )

        return when (result) {
            is GDResult.Success -> SubmitVerificationCode.Result.Success(mapSsoToken(result.value))
            is GDResult.Failure -> {
                logger.log(
                    GdprCompliantLogMessage(
                        LogLevel.INFO, "Failed to submit verification code"
                    )
                )
                SubmitVerificationCode.Result.UnhandledError(Exception(result.error.toString()))
            }
        }
    }

    override suspend fun requestVerificationCode(
        request: RequestVerificationCode.Request
    ): RequestVerificationCode.Result {
        // The contact method is converted back by putting name into id and contactHint into info.
        val result = gdAuth.requestVerificationCode(
            request.partialToken,
            request.contactMethod.mapToAuth()
        )

        return when (result) {
            is GDResult.Success -> RequestVerificationCode.Result.Success()
            is GDResult.Failure -> {
                logger.log(
                    GdprCompliantLogMessage(
                        LogLevel.INFO, "Failed to resend verification code"
                    )
                )
                RequestVerificationCode.Result.Failure()
            }
        }
    }

    override suspend fun logout() {
        logger.log(GdprCompliantLogMessage(LogLevel.INFO, "Sign out"))
        // Only logs and delegates. This method does not touch currentUser itself.
        gdAuth.signOut()
    }

    override suspend fun signUp(request: SignUp.Request): SignUp.Result {
        val strategy = UsernamePasswordSignUpStrategy(
            request.email,
            request.username,
            request.password,
            appId
        )

        // Only a Complete token status counts as success. Any other status, such as a verification
        // or second-factor step, becomes an UnhandledError.
        return when (val result = gdAuth.signUp(strategy)) {
            is GDResult.Success -> {
                when (val status = result.value) {
                    is SsoTokenStatus.Complete -> {
                        logger.log(GdprCompliantLogMessage(LogLevel.INFO, "Sign Up Success"))
                        SignUp.Result.Success(mapSsoToken(status.ssoToken))
                    }
                    else -> {
                        logger.log(GdprCompliantLogMessage(LogLevel.INFO, "Sign Up Failed: Unhandled Error"))
                        SignUp.Result.UnhandledError(Exception("Unknown case"))
                    }
                }
            }
            is GDResult.Failure -> {
                when (val error = result.error) {
                    is AuthError -> {
                        logger.log(
                            GdprCompliantLogMessage(LogLevel.INFO, "Sign Up Failed: Auth Error: ${error.code}")
                        )
                        // AuthError codes are compared against the SignUpErrors values in order,
                        // and the first equal one picks the result. An unmatched code keeps both
                        // its code and its message in an UnhandledError.
                        when (error.code) {
                            SignUpErrors.Captcha.value -> SignUp.Result.Captcha
                            SignUpErrors.InvalidEmail.value -> SignUp.Result.InvalidEmail
                            SignUpErrors.UserTaken.value -> SignUp.Result.UserTaken
                            SignUpErrors.UsernameTooShort.value -> SignUp.Result.UsernameTooShort
                            SignUpErrors.UsernameTooLong.value -> SignUp.Result.UsernameTooLong
                            SignUpErrors.ScriptTag.value -> SignUp.Result.ScriptTag
                            else -> SignUp.Result.UnhandledError(Exception("Code: ${error.code}: ${error.message}"))
                        }
                    }
                    is ApiResponseError -> {
                        logger.log(
                            GdprCompliantLogMessage(LogLevel.INFO, "Sign Up Failed: API Response Error: ${error.code}")
                        )
                        // Unlike the log line, this message holds the whole error's string form,
                        // not just its code.
                        SignUp.Result.UnhandledError(Exception("Code: ${result.error}"))
                    }
                    else -> {
                        logger.log(GdprCompliantLogMessage(LogLevel.INFO, "Sign Up Failed: Unhandled Error"))
                        SignUp.Result.UnhandledError(Exception("Unknown"))
                    }
                }
            }
        }
    }

    /**
     * A signed-out SDK returns false without a network call. Otherwise a heartbeat is sent, and
     * after a successful one the state is read again, so a sign-out during the heartbeat still
     * gives false.
     */
    override suspend fun isSessionValid(): Boolean {
        if (gdAuth.state is GDAuthState.SIGNED_OUT) return false

        return when (gdAuth.sendHeartbeat(appId)) {
            is GDResult.Success -> gdAuth.state is GDAuthState.SIGNED_IN
            is GDResult.Failure -> {
                logger.log(GdprCompliantLogMessage(LogLevel.INFO, "Heartbeat: Failed"))
                false
            }
        }
    }

    /**
     * Complete gives Success with the mapped user. VerificationRequired and SecondFactorRequired
     * carry the partial token forward for the next step. Challenge and Incomplete are both
     * reported as invalid credentials.
     */
    private fun mapResult(result: GDResult<SsoTokenStatus>): LoginWithUsernamePassword.Result {
        return when (result) {
            is GDResult.Success -> {
                when (val status = result.value) {
                    is SsoTokenStatus.Complete -> {
                        logger.log(GdprCompliantLogMessage(LogLevel.INFO, "Login Success"))
                        LoginWithUsernamePassword.Result.Success(mapSsoToken(status.ssoToken))
                    }
                    is SsoTokenStatus.Challenge -> {
                        logger.log(GdprCompliantLogMessage(LogLevel.INFO, "Login Failed: Challenge"))
                        LoginWithUsernamePassword.Result.InvalidCredentials()
                    }
                    is SsoTokenStatus.Incomplete -> {
                        logger.log(GdprCompliantLogMessage(LogLevel.INFO, "Login Failed: Incomplete"))
                        LoginWithUsernamePassword.Result.InvalidCredentials()
                    }
                    is SsoTokenStatus.VerificationRequired -> {
                        logger.log(GdprCompliantLogMessage(LogLevel.INFO, "Login Verification Required"))
                        LoginWithUsernamePassword.Result.VerificationRequired(
                            partialToken = status.partialSsoToken,
                            contactMethods = status.contactMethods.map { it.mapToDomain() }
                        )
                    }
                    is SsoTokenStatus.SecondFactorRequired -> {
                        logger.log(GdprCompliantLogMessage(LogLevel.INFO, "Login Second Factor Required"))
                        // The partial token and default factor come from the second-factor block.
                        // Other factors whose type is null are dropped before mapping, while the
                        // default factor is mapped without that check.
                        LoginWithUsernamePassword.Result.SecondFactorRequired(
                            partialToken = status.secondFactor.partialSsoToken,
                            defaultFactor = status.secondFactor.defaultFactor.mapToDomain(),
                            otherFactors = status.secondFactor.otherFactors
                                .filter { it.type != null }
                                .map { it.mapToDomain() }
                        )
                    }
                }
            }
            is GDResult.Failure -> {
                when (val error = result.error) {
                    is AuthError -> {
                        logger.log(GdprCompliantLogMessage(LogLevel.INFO, "Login Failed: Auth Error:${error.code}"))
                        // AuthError passes its message, or an empty string if null, into
                        // mapErrorCode. The ApiResponseError branch below passes only the code.
                        mapErrorCode(error.code, error.message.orEmpty())
                    }
                    is ApiResponseError -> {
                        logger.log(
                            GdprCompliantLogMessage(
                                LogLevel.INFO, "Login Failed: API Response Error:${error.code}"
                            )
                        )
                        mapErrorCode(error.code)
                    }
                    else -> {
                        logger.log(
                            GdprCompliantLogMessage(LogLevel.INFO, "Login Failed: Unhandled Error")
                        )
                        LoginWithUsernamePassword.Result.UnhandledError(Exception("Unknown"))
                    }
                }
            }
        }
    }

    /**
     * Expired, retired or wrong-password codes map to InvalidCredentials. Admin or account locks
     * map to AccountLocked. Blocked country, IP or auth IP codes map to TooManyAttempts. An
     * unmatched code 999 with message x becomes UnhandledError with the message "999: x".
     */
    private fun mapErrorCode(
        ssoTokenCode: Int,
        message: String = ""
    ): LoginWithUsernamePassword.Result {
        return when {
            ssoTokenCode == SsoTokenCode.PASSWORD_EXPIRED.value ||
                ssoTokenCode == SsoTokenCode.PASSWORD_RETIRED.value ||
                ssoTokenCode == SsoTokenCode.INCORRECT_USERNAME_OR_PASSWORD.value -> {
                LoginWithUsernamePassword.Result.InvalidCredentials()
            }
            ssoTokenCode == SsoTokenCode.ADMIN_LOCKED.value ||
                ssoTokenCode == SsoTokenCode.ACCOUNT_LOCKED.value -> {
                LoginWithUsernamePassword.Result.AccountLocked()
            }
            ssoTokenCode == SsoTokenCode.BLOCKED_COUNTRY.value ||
                ssoTokenCode == SsoTokenCode.BLOCKED_IP.value ||
                ssoTokenCode == SsoTokenCode.AUTH_IP_BLOCKED.value -> {
                LoginWithUsernamePassword.Result.TooManyAttempts()
            }
            else -> {
                LoginWithUsernamePassword.Result.UnhandledError(Exception("$ssoTokenCode: $message"))
            }
        }
    }

    /**
     * Each claim falls back to an empty string when the token has no info token or lacks that
     * field, so no claim here is null. The raw JWT is kept in JWTOpaqueInfo for the jwt()
     * extension.
     */
    private fun mapSsoToken(ssoToken: SsoToken): AuthenticatedUser = AuthenticatedUser(
        typ = ssoToken.infoToken?.typ.orEmpty(),
        shopperId = ssoToken.infoToken?.shopperId.orEmpty(),
        plid = ssoToken.infoToken?.plid.orEmpty(),
        plt = ssoToken.infoToken?.plt.orEmpty(),
        jti = ssoToken.infoToken?.jti.orEmpty(),
        auth = ssoToken.infoToken?.auth.orEmpty(),
        iat = ssoToken.infoToken?.iat.orEmpty(),
        cid = ssoToken.infoToken?.cid.orEmpty(),
        vat = ssoToken.infoToken?.vat.orEmpty(),
        username = ssoToken.infoToken?.username.orEmpty(),
        firstname = ssoToken.infoToken?.firstname.orEmpty(),
        lastname = ssoToken.infoToken?.lastname.orEmpty(),
        opaqueInfo = JWTOpaqueInfo(ssoToken.jwt)
    )

    /**
     * Copies every field across and translates only the type, which throws if the type is not in
     * the table.
     */
    private fun Factor.mapToDomain(): POLARISFactor = POLARISFactor(
        id = id,
        type = type.mapToDomain(),
        name = name,
        displayName = displayName,
        status = status,
        default = default
    )

    /**
     * ContactMethod.name holds the SDK contact id and contactHint holds its info. The reverse
     * converter below swaps them back, so a round trip keeps both values.
     */
    private fun ShopperContact.mapToDomain(): ContactMethod = ContactMethod(
        name = id,
        contactHint = info
    )

    private fun ContactMethod.mapToAuth(): ShopperContact = ShopperContact(
        id = name,
        info = contactHint
    )

    private fun POLARISFactor.mapToAuth(): Factor = Factor(
        id = id,
        type = type.mapToAuth(),
        name = name,
        displayName = displayName,
        status = status,
        default = default
    )

    /**
     * Throws IllegalStateException for an SDK factor type that is not in factorTranslation.
     */
    private fun FactorType.mapToDomain(): POLARISFactorType = factorTranslation[this]
        ?: error("Unmapped FactorType")

    // Reverse lookup in the translation table
    private fun POLARISFactorType.mapToAuth(): FactorType = factorTranslation.entries.firstOrNull {
        // Scans entries in map order and takes the first matching domain value. Each domain value
        // appears once, so that is the only match.
        it.value == this
    }?.key ?: error("Unmapped FactorType")

    /**
     * Carries the raw JWT string in the opaque slot of AuthenticatedUser, where the jwt()
     * extension at the top reads it.
     */
    data class JWTOpaqueInfo(val jwt: String) : OpaqueInfo

    companion object {

        /**
         * Fifteen one-to-one pairs of same-named SDK and domain factor types, shared by both
         * translation directions. A type missing here makes either direction throw.
         */
        private val factorTranslation = mapOf(
            FactorType.PASSWORD to POLARISFactorType.PASSWORD,
            FactorType.API_KEY to POLARISFactorType.API_KEY,
            FactorType.PIN to POLARISFactorType.PIN,
            FactorType.FEDERATION to POLARISFactorType.FEDERATION,
            FactorType.OAUTH to POLARISFactorType.OAUTH,
            FactorType.FACEBOOK to POLARISFactorType.FACEBOOK,
            FactorType.WECHAT to POLARISFactorType.WECHAT,
            FactorType.AMAZON to POLARISFactorType.AMAZON,
            FactorType.GOOGLE to POLARISFactorType.GOOGLE,
            FactorType.SMS to POLARISFactorType.SMS,
            FactorType.AUTHENTICATOR_APP to POLARISFactorType.AUTHENTICATOR_APP,
            FactorType.OKTA to POLARISFactorType.OKTA,
            FactorType.CERT to POLARISFactorType.CERT,
            FactorType.U2F to POLARISFactorType.U2F,
            FactorType.FIDO2 to POLARISFactorType.FIDO2
        )
    }
}
