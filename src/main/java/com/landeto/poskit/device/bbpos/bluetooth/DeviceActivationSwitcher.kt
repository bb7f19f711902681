/*
 * Activates a device, by serial, for the active business and store. It checks that the serial is
 * registered, fetches a token and passes it to activateDevice, then logs the outcome. All work
 * runs inside runBlocking.
 */
package com.landeto.poskit.device.bbpos.bluetooth

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.activation.ActivationProcessor
import com.landeto.poskit.provider.ActiveBusinessProvider
import com.landeto.poskit.token.TokenProcessor
import kotlinx.coroutines.runBlocking

class DeviceActivationSwitcher(
    private val activationProcessor: ActivationProcessor,
    private val tokenProcessor: TokenProcessor,
    private val activeBusinessProvider: ActiveBusinessProvider,
    private val logger: Logger
) {

    operator fun invoke(deviceSerial: String?) {

        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "Switch device"))
        // Null, empty or whitespace-only serials stop here, with only a debug log and no queries.
        if (deviceSerial.isNullOrBlank()) {
            logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "Switching device failed, empty device serial"))
            return
        }

        // Blocks the calling thread until every suspend call below finishes.
        runBlocking {
            val isRegistered = activationProcessor.isDeviceRegistered(
                    deviceSerial = deviceSerial,
                    businessId = activeBusinessProvider.getBusinessId(),
                    storeId = activeBusinessProvider.getStoreId())
            // An unregistered serial ends silently: no token is requested and no outcome is
            // logged.
            if (!isRegistered) return@runBlocking

            val tokenResult = tokenProcessor.getToken()
            // A failed token result is reused as the activation result, so activateDevice is
            // skipped and the failure gets logged.
            val activationResult = if (tokenResult is GDResult.Success) {
                activeBusinessProvider.activateDevice(tokenResult.value, deviceSerial)
            } else tokenResult

            when (activationResult) {
                is GDResult.Success -> logger.log(GdprCompliantLogMessage(
                        LogLevel.DEBUG, "Device switched successfully $deviceSerial"))
                is GDResult.Failure -> logger.log(GdprCompliantLogMessage(
                        LogLevel.ERROR, "Device switching device failed $deviceSerial"))
            }
        }
    }
}
