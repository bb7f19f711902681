/*
 * Drives ApiClient.perform end to end against a LoopbackServer, using EchoOperation as a minimal
 * ApiOperation that requests /v1/echo and parses the body into Echo. client always puts
 * BaseUrlBehavior first, so the relative URL resolves to the loopback port, and then adds the
 * behaviors under test. The tests check that behaviors shape the outgoing request, that error
 * statuses, unreadable bodies and refused connections turn into GDResult.Failure, and that
 * RetryBehavior sends an operation again.
 */
package com.landeto.gdkitx.networking.api

import android.app.Application
import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.LoopbackServer
import com.landeto.gdkitx.auth.api.behaviors.AuthErrorBehavior
import com.landeto.gdkitx.auth.models.AuthError
import com.landeto.gdkitx.logger.Logger
import com.landeto.gdkitx.networking.api.behaviors.ApiBehavior
import com.landeto.gdkitx.networking.api.behaviors.ApiBehaviorResult
import com.landeto.gdkitx.networking.api.behaviors.BaseUrlBehavior
import com.landeto.gdkitx.networking.api.behaviors.JsonHeaderBehavior
import com.landeto.gdkitx.networking.api.behaviors.RetryBehavior
import com.landeto.gdkitx.networking.api.behaviors.SsoTokenBehavior
import com.landeto.gdkitx.networking.api.models.ApiResponseError
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.api.operations.RetryableOperation
import com.landeto.gdkitx.networking.http.HttpBody
import com.landeto.gdkitx.networking.http.HttpMethod
import com.landeto.gdkitx.networking.http.HttpParameter
import com.landeto.gdkitx.networking.http.HttpRequest
import com.landeto.gdkitx.networking.http.HttpResponse
import com.landeto.gdkitx.networking.http.okhttp.OkHttpImpl
import com.google.gson.Gson
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Under Robolectric: coroutines' exception recovery needs android.os classes to work.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiClientTest {
    /**
     * Matches the {"ok":true} bodies the server returns.
     */
    private data class Echo(val ok: Boolean)

    /**
     * GET by default; POST also sends a JSON body. The parameter value "a b" holds a space to
     * check how the query is encoded.
     */
    private open class EchoOperation(private val method: HttpMethod = HttpMethod.GET) : ApiOperation<Echo> {
        override fun createRequest() = HttpRequest(
            method = method,
            url = "/v1/echo",
            parameters = listOf(HttpParameter("q", "a b")),
            body = if (method == HttpMethod.POST) HttpBody.JsonHttpBody(mapOf("name" to "x")) else null
        )

        /**
         * The !! throws instead of returning Success when gson yields null for the body.
         */
        override fun handleResponse(response: HttpResponse, gson: Gson): GDResult<Echo> =
            GDResult.Success(gson.fromJson(response.data, Echo::class.java)!!)
    }

    private fun client(port: Int, vararg behaviors: ApiBehavior) =
        ApiClient(OkHttpImpl(OkHttpClient()), listOf(BaseUrlBehavior("http", "localhost", port), *behaviors), Gson(), Logger())

    @Test
    fun behaviorsBuildTheRequestSent() = LoopbackServer(mapOf("/v1/echo" to listOf(200 to """{"ok":true}"""))).use { server ->
        val result = runBlocking {
            // SsoTokenBehavior takes the app id and a function that supplies the JWT, and both end
            // up as request headers.
            client(server.port, JsonHeaderBehavior(), SsoTokenBehavior("app-1") { "jwt-1" }).perform(EchoOperation(HttpMethod.POST))
        }

        assertEquals(GDResult.Success(Echo(true)), result)
        val request = server.requests.single()
        assertEquals("POST", request.method)
        // The space is sent as %20, not as +.
        assertEquals("/v1/echo?q=a%20b", request.pathAndQuery)
        assertEquals("sso-jwt jwt-1", request.headers["authorization"])
        assertEquals("app-1", request.headers["x-gd-app"])
        // The accept header comes from JsonHeaderBehavior.
        assertEquals("application/json", request.headers["accept"])
        assertEquals("""{"name":"x"}""", request.body)
    }

    /**
     * The two listed responses answer the two perform calls below in order: 401 first, then 500.
     */
    @Test
    fun errorResponsesBecomeFailures() = LoopbackServer(
        mapOf(
            "/v1/echo" to listOf(401 to """{"type":"error","code":-92,"message":"expired"}""", 500 to "<html>down</html>")
        )
    ).use { server ->
        val client = client(server.port, AuthErrorBehavior(Gson(), Logger()))

        // The 401 error body becomes an AuthError through AuthErrorBehavior.
        val authFailure = runBlocking { client.perform(EchoOperation()) } as GDResult.Failure
        // An HTML body that cannot be parsed still fails, as an ApiResponseError carrying the 500
        // status.
        val unreadable = runBlocking { client.perform(EchoOperation()) } as GDResult.Failure
        // Binds a free port and closes the socket at once, so nothing listens there when the
        // request is sent.
        val closedPort = ServerSocket(0, 0, InetAddress.getByName("localhost")).use { it.localPort }
        val noResponse = runBlocking { client(closedPort).perform(EchoOperation()) } as GDResult.Failure

        // Type, code and message come straight from the 401 body.
        assertEquals(AuthError("error", 0, -92, "expired"), authFailure.error)
        assertEquals(500, (unreadable.error as ApiResponseError).code)
        // A refused connection comes back as a Failure holding the IOException, not as a thrown
        // exception.
        assertTrue(noResponse.error is IOException)
    }

    /**
     * The server answers 202 and then 200. shouldRetry asks for a 1 ms delay on 202 and 0
     * otherwise, and exactly two requests arrive, so the Retry(0) returned for the 200 sends
     * nothing further.
     */
    @Test
    fun retryableOperationIsSentAgainWhileItAsksForADelay() = LoopbackServer(
        mapOf("/v1/echo" to listOf(202 to "{}", 200 to """{"ok":true}"""))
    ).use { server ->
        val operation = object : RetryableOperation<Echo>() {
            // Request building and parsing are handed to a plain EchoOperation, so only the retry
            // decision differs from the other tests.
            private val echo = EchoOperation()
            override fun createRequest() = echo.createRequest()
            override fun handleResponse(response: HttpResponse, gson: Gson) = echo.handleResponse(response, gson)
            override fun shouldRetry(response: HttpResponse) = ApiBehaviorResult.Retry(if (response.code == 202) 1L else 0L)
        }

        val result = runBlocking { client(server.port, RetryBehavior()).perform(operation) }

        assertEquals(GDResult.Success(Echo(true)), result)
        assertEquals(2, server.requests.size)
    }
}
