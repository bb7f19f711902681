/*
 * Turns the card reader's connection events into a stream of UI states and, while the reader is
 * connected, repeatedly polls its device info to report battery level and charging. The use case
 * fetches the device interface once and listens to its connection changes through a callback flow.
 * Each connection event restarts a transform: if disconnected, it reports the state once; if
 * connected, it starts a polling loop. Any exception upstream ends the stream with NotConnected.
 */
package com.landeto.phoenix.payments.domain.device

import android.util.Log
import com.landeto.phoenix.payments.data.poskit.PoskitProvider
import com.landeto.phoenix.payments.data.poskit.fetchDeviceInfo
import com.landeto.phoenix.payments.domain.model.poskit.DeviceUpdateResult
import com.landeto.poskit.device.DeviceInterface
import com.landeto.poskit.device.PosDevice
import com.landeto.poskit.device.listeners.DeviceConnectionListener
import com.landeto.poskit.models.PoskitError
import java.util.concurrent.TimeUnit
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

@OptIn(ExperimentalCoroutinesApi::class)
class SubscribeCardReaderStateUseCase(private val poskitProvider: PoskitProvider) {

    /**
     * The device interface is fetched once per collection. transformLatest cancels a running poll
     * loop (including its delay) as soon as a new connection event arrives, so stale polling never
     * outlives a disconnect. Loading is emitted before anything else.
     */
    operator fun invoke(): Flow<State> =
        flow { emit(poskitProvider.deviceInterface()) }
            .flatMapLatest { di ->
                subscribeDeviceConnectionState(di)
                    .map { di to it }
            }.transformLatest(transform())
            .onStart {
                emit(State.Loading)
            }.catch { exc ->
                Log.e(TAG, "failed", exc)
                emit(State.NotConnected)
            }

    /**
     * Returned as a lambda so it can be passed to transformLatest. Disconnected is only reported
     * for a reader that was connected before, otherwise NotConnected.
     */
    fun transform(): suspend FlowCollector<State>.(Pair<DeviceInterface, Boolean>) -> Unit =
        { (di, connected) ->
            if (!connected) {
                if (di.isDevicePreviouslyConnected()) {
                    emit(State.Disconnected)
                } else {
                    emit(State.NotConnected)
                }
            } else {
                emit(State.Loading)
                var count = 0
                // Poll device info while active; failures back off linearly until MAX_RETRY is reached
                do {
                    when (val updatedDeviceInfo = di.fetchDeviceInfo()) {
                        is DeviceUpdateResult.Failure -> {
                            Log.e(
                                TAG,
                                "fetchDeviceInfo is failed, retries: $count",
                                updatedDeviceInfo.throwable
                            )
                            // count is not reset after a successful update. Six failed fetches in
                            // a row give waits of 1, 2, 3, 4 and 5 seconds, then NotConnected.
                            // After that the loop ends until the next connection event.
                            if (count == MAX_RETRY) {
                                emit(State.NotConnected)
                                break
                            } else {
                                emit(State.Loading)
                                count++
                                delay(UPDATE_ERROR_INTERVAL * count)
                            }
                        }

                        is DeviceUpdateResult.Updated -> {
                            Log.d(TAG, "fetchDeviceInfo is updated: $updatedDeviceInfo")
                            emit(updatedDeviceInfo.posDevice.toState())
                            delay(UPDATE_INTERVAL)
                        }
                    }
                } while (coroutineContext.isActive)
            }
        }

    /**
     * The battery value is clamped to 0..100, so a reported 130 becomes 100 and -5 becomes 0.
     */
    private fun PosDevice.toState() = State.Connected(
        batterLevel = batteryPercentage().toInt().coerceIn(0, 100),
        isCharging = isCharging()
    )

    fun subscribeDeviceConnectionState(deviceInterface: DeviceInterface): Flow<Boolean> =
        callbackFlow {
            // trySend does not suspend; a value is dropped if the channel cannot accept it.
            val registration = deviceInterface.registerDeviceConnectionListener(
                object : DeviceConnectionListener {
                    override fun onConnected(device: PosDevice) {
                        trySend(true)
                    }

                    override fun onError(error: PoskitError) {
                        trySend(false)
                    }

                    override fun onDisconnected() {
                        trySend(false)
                    }
                }
            )

            // Seeds the flow with the current state, so collectors get a value before any callback
            // fires. The listener is registered first, so a change after this snapshot is still
            // delivered.
            trySend(!deviceInterface.connectedDevices().isNullOrEmpty())

            // Runs when the collector stops, such as on cancellation, and unregisters the
            // listener.
            awaitClose {
                registration.cancel()
            }
        }

    sealed class State {
        object NotConnected : State()
        object Loading : State()

        object Disconnected : State()
        data class Connected(val batterLevel: Int, val isCharging: Boolean) : State()
    }

    companion object {
        private const val TAG = "SubscribeCardReaderStat"
        /**
         * 60,000 ms between successful polls; failures instead wait multiples of the 1,000 ms
         * error interval.
         */
        private val UPDATE_INTERVAL = TimeUnit.MINUTES.toMillis(1)
        private val UPDATE_ERROR_INTERVAL = TimeUnit.SECONDS.toMillis(1)
        private const val MAX_RETRY = 5
    }
}
