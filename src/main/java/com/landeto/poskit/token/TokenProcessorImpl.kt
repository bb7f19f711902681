/*
 * Holds the token response and its parsed access JWT in memory and hands out access tokens.
 * initializeToken exchanges an SSO JWT through TokenService and stores the result via saveTokens.
 * getToken then returns the stored token or, near expiry, calls refreshToken, which stores the new
 * response the same way. Service and parse errors become GDResult failures.
 */
package com.landeto.poskit.token

import co.belvino.api.model.TokenResponse

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.business.model.BusinessId
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.util.NonCompliantLogMessage
import com.landeto.poskit.util.extensions.toPoskitError
import com.nimbusds.jwt.SignedJWT

import java.text.ParseException
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import kotlinx.coroutines.CancellationException

/**
 * Token processor implementation to extract and refresh tokens.
 */
class TokenProcessorImpl(
    private val tokenService: TokenService,
    private val logger: Logger,
) : TokenProcessor {

    /**
     * Null until an exchange or refresh succeeds, and null again after clearToken.
     */
    var tokenResponse: TokenResponse? = null
    /**
     * Parsed from tokenResponse.accessToken in saveTokens; only its expiry and payload are read.
     */
    private var signedJWT: SignedJWT? = null

    override suspend fun initializeToken(jwt: String, businessId: BusinessId): GDResult<String> {
        return try {
            // A null response fails with INVALID_TOKEN, and an access token that does not parse
            // throws from saveTokens into the catch.
            tokenService.exchangeSSOToken(
                GRANT_TYPE,
                jwt,
                businessId,
            )?.let {
                saveTokens(it)
                GDResult.Success(it.accessToken)
            } ?: GDResult.Failure(
                PoskitError(
                    PoskitError.ErrorCode.INVALID_TOKEN,
                    "Invalid token response received..",
                    null,
                ),
            )
        } catch (e: Exception) {
            GDResult.Failure(e.toPoskitError(logger))
        }
    }

    override suspend fun getToken(): GDResult<String> {
        tokenResponse?.let {
            // Returns the stored token while it is more than an hour from expiry; otherwise it
            // refreshes if a refresh token exists, and without one the caller must initialize
            // again.
            if (it.accessToken != null && !isTokenExpired()) {
                return GDResult.Success(it.accessToken)
            } else if (checkNotNull(tokenResponse).refreshToken != null) {
                logger.log(GdprCompliantLogMessage(LogLevel.INFO, "Access Token expired - refreshing..."))
                return refreshToken()
            } else {
                logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "unable to return token or renew token - require re-initialization?"))
                return GDResult.Failure(PoskitError(PoskitError.ErrorCode.INVALID_TOKEN))
            }
        }
        // Reached only when nothing is stored.
        return GDResult.Failure(PoskitError(PoskitError.ErrorCode.POSKIT_NOT_INITIALIZED))
    }

    override fun isTokenInitialized(): Boolean {
        return tokenResponse != null
    }

    /**
     * JWT Token expiry check.
     * @return true if the token is expired else false.
     */
    fun isTokenExpired(): Boolean {
        // With nothing stored the token counts as expired.
        return tokenResponse?.let {
            try {
                val expiryTime: Date? = signedJWT?.jwtClaimsSet?.expirationTime
                val calendar: Calendar = Calendar.getInstance()
                if (expiryTime != null) {
                    calendar.time = expiryTime
                } else {
                    // A missing expiry claim throws here, and the catch treats the token as
                    // expired.
                    error("Null date - fixme!")
                }
                // Moves the deadline one hour earlier: a token expiring at 12:00 counts as expired
                // from 11:00, so getToken refreshes it early.
                calendar.add(Calendar.HOUR, -1)
                val expiryTimeTwoHoursBefore: Date = calendar.time
                // Date is an absolute instant, so the GMT zone does not change the comparison.
                val currentTime: Date =
                    Calendar.getInstance(TimeZone.getTimeZone("GMT")).time
                expiryTimeTwoHoursBefore.before(currentTime)
            } catch (e: IllegalStateException) {
                logger.log(NonCompliantLogMessage(LogLevel.ERROR, "Unable to read token time $e"))
                true
            } catch (e: ParseException) {
                logger.log(NonCompliantLogMessage(LogLevel.ERROR, "Unable to parse token time $e"))
                true
            }
        } ?: true
    }

    override suspend fun refreshToken(): GDResult<String> {
        // Without a stored refresh token it fails at once, with no network call.
        val refreshToken = tokenResponse?.refreshToken ?: return GDResult.Failure(
            PoskitError(
                PoskitError.ErrorCode.INVALID_TOKEN,
                "Failed to refresh token..",
                null,
            ),
        )
        return try {
            // A successful response replaces both stored fields through saveTokens.
            tokenService.refreshJWT(
                "refreshToken",
                refreshToken,
            )?.let {
                saveTokens(it)
                GDResult.Success(it.accessToken)
            } ?: GDResult.Failure(
                PoskitError(
                    PoskitError.ErrorCode.INVALID_TOKEN,
                    "Invalid token response received..",
                    null,
                ),
            )
        } catch (e: CancellationException) {
            // A refresh stopped by cancelling the caller's job is no failure to report.
            throw e
        } catch (e: Exception) {
            GDResult.Failure(e.toPoskitError(logger))
        }
    }

    override fun clearToken() {
        logger.log(GdprCompliantLogMessage(LogLevel.INFO, "Access tokens cleared"))
        // After this, isTokenInitialized returns false and getToken reports
        // POSKIT_NOT_INITIALIZED.
        tokenResponse = null
    }

    @Throws(ParseException::class)
    private fun saveTokens(tokenResponse: TokenResponse) {
        // The response is parsed before it is stored, so on a ParseException nothing is stored.
        val parsed = SignedJWT.parse(tokenResponse.accessToken)
        this.tokenResponse = tokenResponse
        this.signedJWT = parsed
    }

    override fun toString(): String {
        // Gives the payload of the last parsed JWT, or the text null when none was parsed.
        return signedJWT?.payload.toString()
    }

    private companion object {
        /**
         * Grant type sent in initializeToken; refreshToken sends its own literal instead.
         */
        const val GRANT_TYPE = "urn:godaddy:sso"
    }
}
