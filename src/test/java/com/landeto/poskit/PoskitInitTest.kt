/*
 * Starts poskit the way the payments module reaches it, then inspects poskit's own Koin container
 * for the activated business and an issued token. It ends by calling init again with a sign-in
 * token the backend refuses.
 */
package com.landeto.poskit

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.logger.Logger
import com.landeto.polaris.AppTest
import com.landeto.poskit.activation.ActivationProcessor
import com.landeto.poskit.models.Credentials
import com.landeto.poskit.token.TokenProcessor
import com.landeto.poskit.token.model.TokenType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PoskitInitTest : AppTest() {

    /** Init activates the terminal for the business and hands out a point-of-sale token; a bad sign-in token fails. */
    @Test
    fun activatesBusinessAndIssuesToken() {
        // The checks below depend on paymentInterface having been fetched on the main thread
        // first.
        onMain(startPoskit()::paymentInterface)
        assertEquals(BUSINESS, Poskit.koin.get<ActivationProcessor>().getCurrentActivatedBusinessId())
        // getToken suspends, so runBlocking waits for its result on the test thread.
        assertTrue(runBlocking { Poskit.koin.get<TokenProcessor>().getToken() } is GDResult.Success)

        // Init is called directly here, with SSO credentials whose token the backend refuses.
        val refused = runBlocking { Poskit.init(Credentials("apiKey", "not-a-token", TokenType.SSO), BUSINESS, logger = Logger()) }
        assertTrue(refused is GDResult.Failure)
    }
}
