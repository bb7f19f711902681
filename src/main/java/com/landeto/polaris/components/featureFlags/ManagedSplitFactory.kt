/*
 * Keeps a Split feature-flag client matched to the signed-in account. Each time the account flow
 * emits, the previous client is destroyed and a new one is built for that user's shopperId, or for
 * null when there is no user. makeClient suspends until the SDK reports ready. On every ready
 * timeout it destroys that client and builds a fresh one, with no retry limit. The ready client
 * and its shopperId are stored together as one pair in clientChanged, which the client property
 * delegates to.
 */
package com.landeto.polaris.components.featureFlags

import com.landeto.gdkitx.logger.Logger
import com.landeto.polaris.domain.auth.models.AuthenticatedUser
import com.landeto.polaris.domain.util.ValueChangeProperty
import com.landeto.polaris.helpers.warn
import io.split.android.client.SplitClient
import io.split.android.client.SplitFactory
import io.split.android.client.events.SplitEvent
import io.split.android.client.events.SplitEventTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ManagedSplitFactory(
    accountChanged: Flow<AuthenticatedUser?>,
    private val logger: Logger,
    coroutineScope: CoroutineScope,
    private val createSplitFactory: (String?) -> SplitFactory
) {
    /**
     * Counts timeouts since the last ready event and appears only in the retry warning; SDK_READY
     * sets it back to zero.
     */
    internal var attempt = 0

    /**
     * Holds (null, null) until the first account emission produces a ready client.
     */
    val clientChanged = ValueChangeProperty<Pair<SplitClient?, String?>>(null to null)
    var client by clientChanged

    internal class TimedOutException : Exception()

    init {
        coroutineScope.launch {
            // The next account value is handled only after this block returns, so a client that
            // keeps timing out holds back later account changes.
            accountChanged.collect { user ->
                client.first?.destroy()
                // Until makeClient returns, client still refers to the destroyed instance; the
                // pair is replaced only with a ready client.
                client = makeClient(user?.shopperId) to user?.shopperId
            }
        }
    }

    /**
     * Each attempt calls createSplitFactory again, so every retry gets a new factory. Only
     * TimedOutException is caught, so cancellation of the caller still ends the wait.
     */
    private suspend fun makeClient(shopperId: String?): SplitClient {
        try {
            return suspendCancellableCoroutine {
                val splitClient = createSplitFactory(shopperId).client()
                /**
                 * Add onPost execution to .on(SDK_READY) to decide on strategy
                 * for instance to retry SDK_READY after a SDK_READY_TIMED_OUT
                 */
                splitClient.on(SplitEvent.SDK_READY, object : SplitEventTask() {
                    override fun onPostExecution(client: SplitClient?) {
                        // Process on SDK_READY
                        attempt = 0
                        // Resumes with the splitClient captured above rather than the callback's
                        // parameter.
                        it.resume(splitClient)
                    }
                })
                splitClient.on(SplitEvent.SDK_READY_TIMED_OUT, object : SplitEventTask() {
                    override fun onPostExecution(client: SplitClient?) {
                        // Process on SDK_READY_TIMED_OUT
                        client?.destroy()
                        attempt += 1
                        // Throws TimedOutException at the suspension point, where the catch below
                        // turns it into another attempt.
                        it.resumeWithException(TimedOutException())
                    }
                })
            }
        } catch (ex: TimedOutException) {
            // The loop ends only through the return, once some attempt reaches SDK_READY.
            while (true) {
                // If the SplitIO times out, retry until the client becomes ready
                logger.warn("SplitIO ready timed out.  Trying again attempt: $attempt")
                try {
                    return suspendCancellableCoroutine {
                        val splitClient = createSplitFactory(shopperId).client()
                        /**
                         * Add onPost execution to .on(SDK_READY) to decide on strategy
                         * for instance to retry SDK_READY after a SDK_READY_TIMED_OUT
                         */
                        splitClient.on(SplitEvent.SDK_READY, object : SplitEventTask() {
                            override fun onPostExecution(client: SplitClient?) {
                                // Process on SDK_READY
                                attempt = 0
                                it.resume(splitClient)
                            }
                        })
                        splitClient.on(SplitEvent.SDK_READY_TIMED_OUT, object : SplitEventTask() {
                            override fun onPostExecution(client: SplitClient?) {
                                // Process on SDK_READY_TIMED_OUT
                                client?.destroy()
                                attempt += 1
                                it.resumeWithException(TimedOutException())
                            }
                        })
                    }
                } catch (ex: TimedOutException) {
                    continue
                }
            }
        }
    }
}
