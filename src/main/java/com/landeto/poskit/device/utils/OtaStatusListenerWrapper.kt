/*
 * Adapts OTAStatusListener to a coroutine that waits for one specific OTA result. Progress updates
 * go straight to the progress lambda, and the continuation resumes on the first matching result or
 * on any error.
 */
package com.landeto.poskit.device.utils

import com.landeto.poskit.device.listeners.OTAStatusListener
import com.landeto.poskit.models.PoskitError
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class OtaStatusListenerWrapper(
    private val continuation: CancellableContinuation<OtaStatusResult>,
    private val waitingForResult: OTAStatusListener.Result,
    private val progress: (Double) -> Unit
) : OTAStatusListener {
    override fun onProgressUpdate(progress: Double) = this.progress(progress)

    override fun onResult(result: OTAStatusListener.Result) {
        // Results other than waitingForResult are ignored, so the coroutine keeps waiting.
        if (continuation.isActive && result == waitingForResult) {
            continuation.resume(OtaStatusResult.Success(result))
        }
    }

    override fun onError(error: PoskitError) {
        if (continuation.isActive) {
            continuation.resume(OtaStatusResult.Error(error))
        }
    }
}
