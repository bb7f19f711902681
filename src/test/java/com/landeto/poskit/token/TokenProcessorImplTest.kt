/*
 * Tests TokenProcessorImpl against a fake TokenService. An SSO exchange returns
 * exchangedAccessToken with refresh-1. A refresh records the refresh token it was sent and answers
 * with a token that has two hours left. Each test sets the exchanged token's lifetime before
 * initializeToken, then checks which token getToken returns and whether a refresh was sent. The
 * jwt helper builds a signed token whose only claim is its expiry.
 */
package com.landeto.poskit.token

import co.belvino.api.model.TokenResponse
import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.business.model.BusinessId
import com.landeto.poskit.models.PoskitError
import com.nimbusds.jose.JWSAlgorithm
import com.nimbusds.jose.JWSHeader
import com.nimbusds.jose.crypto.MACSigner
import com.nimbusds.jwt.JWTClaimsSet
import com.nimbusds.jwt.SignedJWT
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

class TokenProcessorImplTest {

    private val refreshTokensSent = mutableListOf<String>()
    /**
     * Its 120 minutes keep it clear of the last-hour refresh that the tests below pin down.
     */
    private val refreshedAccessToken = jwt(minutesLeft = 120)

    /** The backend's /token answers: an exchange returns [exchangedAccessToken], a refresh a fresh one. */
    private var exchangedAccessToken = ""
    private val tokenService = object : TokenService {
        override suspend fun exchangeSSOToken(grantType: String, assertion: String, businessId: BusinessId) =
            TokenResponse().apply { accessToken = exchangedAccessToken; refreshToken = "refresh-1" }

        override suspend fun refreshJWT(grantType: String, refreshToken: String): TokenResponse {
            refreshTokensSent += refreshToken
            return TokenResponse().apply { accessToken = refreshedAccessToken; setRefreshToken("refresh-2") }
        }
    }
    private val tokenProcessor = TokenProcessorImpl(tokenService, Logger())

    @Test
    fun accessTokenWithMoreThanAnHourLeftIsReusedWithoutRefresh() = runBlocking {
        // With 90 minutes left, over the hour, getToken must return this token as it is and send
        // no refresh.
        exchangedAccessToken = jwt(minutesLeft = 90)
        tokenProcessor.initializeToken("sso-jwt", BusinessId.Undefined)

        assertEquals(GDResult.Success(exchangedAccessToken), tokenProcessor.getToken())
        assertEquals(emptyList<String>(), refreshTokensSent)
    }

    @Test
    fun accessTokenWithinItsLastHourIsRefreshedWithTheStoredRefreshToken() = runBlocking {
        // With 30 minutes left, inside the last hour, getToken must refresh using refresh-1, the
        // refresh token from the exchange.
        exchangedAccessToken = jwt(minutesLeft = 30)
        tokenProcessor.initializeToken("sso-jwt", BusinessId.Undefined)

        assertEquals(GDResult.Success(refreshedAccessToken), tokenProcessor.getToken())
        assertEquals(listOf("refresh-1"), refreshTokensSent)
    }

    @Test
    fun withoutAnExchangeGetTokenReportsNotInitialized() = runBlocking {
        // initializeToken is never called, so getToken must fail. The cast makes a success fail
        // the test.
        val result = tokenProcessor.getToken() as GDResult.Failure

        assertEquals(PoskitError.ErrorCode.POSKIT_NOT_INITIALIZED, (result.error as PoskitError).errorCode)
    }

    private fun jwt(minutesLeft: Int): String {
        val claims = JWTClaimsSet.Builder()
            .expirationTime(Date(System.currentTimeMillis() + minutesLeft * 60_000L))
            .build()
        return SignedJWT(JWSHeader(JWSAlgorithm.HS256), claims).apply { sign(MACSigner(ByteArray(32))) }.serialize()
    }
}
