/*
 * Polls the device's busy flag once a second and returns only after it reads idle, with no limit
 * on the number of checks. If the device is already idle, it returns at once.
 */
package com.landeto.poskit.device.usecase

import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.device.DeviceInterface
import kotlinx.coroutines.delay

class WaitingForDeviceIdleUseCase(
    private val deviceInterface: DeviceInterface,
    private val logger: Logger
) {
    suspend operator fun invoke() {
        var busyChecks = 0
        while (deviceInterface.isDeviceBusy()) {
            busyChecks++
            logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "waitingForDeviceIdle: device still busy, delayed: ${busyChecks * DEVICE_UPDATE_REQUEST_DELAY} ms"))
            // delay is cancellable, so cancelling the caller ends the wait.
            delay(DEVICE_UPDATE_REQUEST_DELAY)
        }
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "waitingForDeviceIdle: device ready for work"))
    }

    companion object {
        private const val DEVICE_UPDATE_REQUEST_DELAY = 1000L // 1 second
    }
}
