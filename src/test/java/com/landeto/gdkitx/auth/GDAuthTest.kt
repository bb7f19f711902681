/*
 * Runs GDAuth against a LoopbackServer that answers each path with its listed status and body
 * pairs in turn, through a real ApiClient over OkHttp aimed at localhost. Each test builds GDAuth
 * with gdAuth for the server's port, drives sign-in, second-factor submission or a heartbeat under
 * runBlocking, and then checks the returned GDResult, the auth state and the ssoToken setting. The
 * store is a SharedPreferences file on the Robolectric application, so a second GDAuth built on it
 * reads what the first one saved.
 */
package com.landeto.gdkitx.auth

import android.app.Application
import com.landeto.gdkitx.GDAuthState
import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.LoopbackServer
import com.landeto.gdkitx.auth.api.behaviors.AuthErrorBehavior
import com.landeto.gdkitx.auth.models.AuthError
import com.landeto.gdkitx.auth.models.FactorType
import com.landeto.gdkitx.auth.models.InfoToken
import com.landeto.gdkitx.auth.models.SsoToken
import com.landeto.gdkitx.auth.models.SsoTokenStatus
import com.landeto.gdkitx.auth.models.ssoToken
import com.landeto.gdkitx.auth.signin.strategies.TacUsernamePasswordSignInStrategy
import com.landeto.gdkitx.logger.Logger
import com.landeto.gdkitx.networking.api.ApiClient
import com.landeto.gdkitx.networking.api.behaviors.BaseUrlBehavior
import com.landeto.gdkitx.networking.api.behaviors.JsonHeaderBehavior
import com.landeto.gdkitx.networking.http.okhttp.OkHttpImpl
import com.landeto.gdkitx.settingstore.SharedPreferencesSettingStore
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GDAuthTest {
    private val gson = Gson()
    private val logger = Logger()
    /**
     * Every GDAuth built by gdAuth shares this store, which is what lets a fresh instance show the
     * state an earlier one persisted.
     */
    private val store = SharedPreferencesSettingStore(RuntimeEnvironment.getApplication(), "auth", gson)

    /**
     * BaseUrlBehavior resolves relative paths to the loopback port, and AuthErrorBehavior turns
     * error bodies into AuthError failures, as the heartbeat test's code -92 shows.
     */
    private fun gdAuth(port: Int) = GDAuth(
        ApiClient(
            OkHttpImpl(OkHttpClient()),
            listOf(BaseUrlBehavior("http", "localhost", port), JsonHeaderBehavior(), AuthErrorBehavior(gson, logger)),
            gson,
            logger
        ),
        logger,
        store
    )

    /**
     * The token path is answered twice: code 2 with a partial JWT asks for a second factor, and
     * code 1 later carries the full JWT and a percent-encoded infotoken. The factors path lists
     * two active factors, one flagged default.
     */
    @Test
    fun signInWithASecondFactorStoresTheCompleteToken() = LoopbackServer(
        mapOf(
            "/v1/api/native/app-1/token" to listOf(
                200 to """{"type":"jwt","code":2,"data":"partial-jwt"}""",
                200 to """{"type":"jwt","code":1,"data":"jwt","infotoken":"%7B%22shopperId%22%3A%2242%22%7D"}"""
            ),
            "/v1/api/my/factors" to listOf(
                200 to """{"data":[
                    {"id":"f1","type":"p_sms","name":"sms","display_name":"***12","status":"active","default":false},
                    {"id":"f2","type":"p_auth","name":"app","display_name":"App","status":"active","default":true}]}"""
            )
        )
    ).use { server ->
        val auth = gdAuth(server.port)

        val status = runBlocking { auth.signIn(TacUsernamePasswordSignInStrategy("user", "pw", "app-1")) }
        // Both casts throw ClassCastException, failing the test, unless sign-in succeeded with
        // SecondFactorRequired.
        val secondFactor = ((status as GDResult.Success).value as SsoTokenStatus.SecondFactorRequired).secondFactor
        // The factor with "default":true (f2) becomes defaultFactor, and the rest (f1) stay in
        // otherFactors in list order.
        assertEquals("f2", secondFactor.defaultFactor.id)
        assertEquals(listOf("f1"), secondFactor.otherFactors.map { it.id })
        // A partial token alone does not sign the user in.
        assertEquals(GDAuthState.SIGNED_OUT, auth.state)

        // Submitting the partial token uses up the token path's second, code 1 response.
        runBlocking { auth.submitSecondFactor(secondFactor.partialSsoToken, FactorType.AUTHENTICATOR_APP, "123456", "app-1") }

        val token = store[ssoToken]
        // shopperId 42 is read from the infotoken field of the code 1 response.
        assertEquals("jwt" to "42", token.jwt to token.infoToken.shopperId)
        // A new GDAuth over the same store starts out SIGNED_IN with the saved token.
        assertEquals(GDAuthState.SIGNED_IN(token), gdAuth(server.port).state)
    }

    /**
     * The sign-in fails as a whole when the factor list returns 500, even though the token call
     * succeeded.
     */
    @Test
    fun signInWithASecondFactorWhoseFactorsCannotBeFetchedFailsWithoutSigningIn() = LoopbackServer(
        mapOf(
            "/v1/api/native/app-1/token" to listOf(200 to """{"type":"jwt","code":2,"data":"partial-jwt"}"""),
            "/v1/api/my/factors" to listOf(500 to "{}")
        )
    ).use { server ->
        val auth = gdAuth(server.port)

        val status = runBlocking { auth.signIn(TacUsernamePasswordSignInStrategy("user", "pw", "app-1")) }

        assertTrue(status is GDResult.Failure)
        assertEquals(GDAuthState.SIGNED_OUT, auth.state)
        // The jwt read back is still empty, as it was before sign-in.
        assertEquals("", store[ssoToken].jwt)
    }

    /**
     * The heartbeat error arrives with status 200, so the body's "type":"error" alone marks it as
     * a failure.
     */
    @Test
    fun heartbeatRejectedWithAnAuthErrorSignsOut() = LoopbackServer(
        mapOf("/v1/api/native/app-1/token/heartbeat" to listOf(200 to """{"type":"error","code":-92,"message":"expired"}"""))
    ).use { server ->
        store[ssoToken] = SsoToken("old-jwt", InfoToken(iat = "1000"))
        val auth = gdAuth(server.port)

        val result = runBlocking { auth.sendHeartbeat("app-1") }

        assertEquals(-92, ((result as GDResult.Failure).error as AuthError).code)
        assertEquals(GDAuthState.SIGNED_OUT, auth.state)
        // The rejected heartbeat also clears the stored token, not just the in-memory state.
        assertEquals("", store[ssoToken].jwt)
    }
}
