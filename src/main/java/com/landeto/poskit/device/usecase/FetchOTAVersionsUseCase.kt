package com.landeto.poskit.device.usecase

import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.device.DeviceInterface
import com.landeto.poskit.device.listeners.OTAVersionsListener
import com.landeto.poskit.device.utils.OTAVersionsResult
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.util.NonCompliantLogMessage
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Use case for handling the fetching of OTA versions from the device group.
 * @property deviceInterface the device interface used to communicate with the SDK.
 * @property logger the logger used in the scope of this use case.
 * @return a [OTAVersionsResult] in which consumer can capture the result of the operation.
 */
class FetchOTAVersionsUseCase(
    private val deviceInterface: DeviceInterface,
    private val logger: Logger
) {

    /**
     * Invokes the fetching of OTA versions from the SDK.
     */
    suspend operator fun invoke(): OTAVersionsResult = suspendCancellableCoroutine { continuation ->

        deviceInterface.getOTAVersionsOnCloud(object : OTAVersionsListener {
            // Any of the three versions may be null. They are passed through unchanged to the
            // success result.
            override fun onResult(firmwareVersion: String?, configVersion: String?, keyVersion: String?) {
                // The guard keeps a late or repeated callback from resuming the continuation a
                // second time, which would throw.
                if (continuation.isActive) {
                    continuation.resume(OTAVersionsResult.Success(firmwareVersion, configVersion, keyVersion))
                }
            }

            override fun onError(error: PoskitError) {
                logger.log(
                    NonCompliantLogMessage(LogLevel.ERROR, "FetchOTAVersionsUseCase: onError() called with: error = $error")
                )

                // Errors are always logged, but they are delivered only while the caller is still
                // waiting.
                if (continuation.isActive) {
                    continuation.resume(OTAVersionsResult.Error(error))
                }
            }
        })
    }
}
