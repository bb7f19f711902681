/*
 * Runs the card reader search screen: it starts a scan through the device interface, keeps the
 * scan status and the found devices in two state flows, and combines them into one list state for
 * the UI. startDiscovery launches a coroutine that stays suspended while the scan runs. Cancelling
 * that coroutine, through stopDiscovery or onCleared, cancels the scan operation. Scan failures
 * become localized messages on a one-slot channel that is exposed as errorFlow. An analytics
 * impression is reported each time a search ends with no devices.
 */
package com.landeto.poskit.device.presentation.pairing.search

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.landeto.poskit.R
import com.landeto.poskit.analytics.AnalyticService
import com.landeto.poskit.analytics.Event
import com.landeto.poskit.device.DeviceInterface
import com.landeto.poskit.device.PosDevice
import com.landeto.poskit.device.bbpos.bluetooth.isChipper
import com.landeto.poskit.device.bbpos.bluetooth.isWisePad
import com.landeto.poskit.device.listeners.ScanResult
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.provider.ErrorMessageProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Default implementation of a Pairing Card Reader List ViewModel Delegate.
 *
 * This is the logic that a ViewModel would use to perform the requested actions during the Pairing Card Reader List
 * state.
 */
internal class PairingCardReaderListViewModelDelegateImpl constructor(
    private val application: Application,
    private val deviceInterface: DeviceInterface,
    private val errorMessageProvider: ErrorMessageProvider,
    private val analyticService: AnalyticService,
    mainDispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : PairingCardReaderListViewModelDelegate {

    /**
     * Holds only the most recent scan coroutine, which is the one stopDiscovery cancels.
     */
    private var discoveryJob: Job? = null
    /**
     * SupervisorJob keeps a failed scan coroutine from cancelling the scope, so the state
     * collector started in init keeps running.
     */
    private val scope = CoroutineScope(SupervisorJob() + mainDispatcher)

    private val _state = MutableLiveData<PairingCardReaderListViewModelDelegate.State>()
    /**
     * Each read of this getter wraps _state in a new distinctUntilChanged LiveData, so observers
     * should read it once.
     */
    override val cardReaderListState: LiveData<PairingCardReaderListViewModelDelegate.State>
        get() = _state.distinctUntilChanged()

    /**
     * With capacity 1, trySend fails and the message is dropped while an earlier error is still
     * unread.
     */
    private val errorChannel = Channel<String>(capacity = 1)
    val errorFlow: Flow<String> = errorChannel.receiveAsFlow()

    /**
     * Both visibility flags read _state directly, so they also emit when the same state is posted
     * again.
     */
    override val tryAgainVisibility: LiveData<Boolean> =
        _state.map { it == PairingCardReaderListViewModelDelegate.State.ResultEmpty }
    override val listVisibility: LiveData<Boolean> =
        _state.map { it != PairingCardReaderListViewModelDelegate.State.ResultEmpty }

    private val discovery = MutableStateFlow(false)
    private val foundedDevices = MutableStateFlow<List<PosDevice>>(emptyList())

    init {
        // Example: while discovery is true with two devices, the state is Result with both
        // devices, the searching header and one placeholder. When discovery is false and the list
        // is empty, the state is ResultEmpty. drop(1) skips the first combination (false, empty)
        // only for the impression report.
        discovery
            .combine(foundedDevices.map { it.map { device -> device.mapToCardReader() } }) { discovery, mappedDevices ->
                val state = when {
                    discovery ->
                        PairingCardReaderListViewModelDelegate.State.Result(
                            devices = mappedDevices,
                            headerText = application.getString(R.string.pairing_searching),
                            searchPlaceHolderCount = PLACEHOLDER_ITEM_COUNT
                        )
                    mappedDevices.isNotEmpty() ->
                        PairingCardReaderListViewModelDelegate.State.Result(
                            devices = mappedDevices,
                            headerText = application.getString(R.string.pairing_search_not_connected),
                            searchPlaceHolderCount = 0
                        )
                    else -> PairingCardReaderListViewModelDelegate.State.ResultEmpty
                }
                // postValue is needed because flowOn moves this upstream work onto the IO
                // dispatcher.
                _state.postValue(state)
                state
            }
            .drop(1)
            .onEach { reportScreenImpression(it) }
            .flowOn(ioDispatcher)
            .launchIn(scope)
    }

    /**
     * Because of drop(1), the initial empty state is not reported before any search has run.
     */
    private fun reportScreenImpression(state: PairingCardReaderListViewModelDelegate.State) {
        if (state is PairingCardReaderListViewModelDelegate.State.ResultEmpty) {
            analyticService.report(Event.Impression.NoDeviceFound)
        }
    }

    override fun tryAgain() {
        startDiscovery()
        analyticService.report(Event.Click.NoDeviceFoundTryAgain)
    }

    /**
     * Cancelling the scope stops the state collector and cancels any running scan through
     * invokeOnCancellation.
     */
    override fun onCleared() {
        scope.cancel()
    }

    fun startDiscovery() {
        discovery.value = true
        // The handler turns exceptions thrown inside the launched block into a localized message
        // on the error channel.
        discoveryJob = scope.launch(CoroutineExceptionHandler { _, throwable ->
            errorChannel.trySend(errorMessageProvider.getLocalizedMessage(throwable))
        }) {
            // The continuation is never resumed, so the coroutine stays suspended until it is
            // cancelled, and that keeps the scan's lifetime tied to the job.
            suspendCancellableCoroutine<Unit> { continuation ->
                val scanOperation = deviceInterface.discoverAvailableDevices(object : ScanResult {
                    override fun onResult(devices: List<PosDevice>) {
                        // Each callback replaces the whole list instead of appending to it.
                        foundedDevices.value = devices
                    }

                    override fun onError(error: PoskitError) {
                        errorChannel.trySend(errorMessageProvider.getLocalizedMessage(error))
                        // This clears the searching state but does not cancel the suspended
                        // coroutine.
                        discovery.value = false
                    }

                    override fun onScanStopped() {
                        discovery.value = false
                    }

                    override fun onScanTimeout() {
                        discovery.value = false
                    }
                })
                // This is the only link between cancelling the job and stopping the scan.
                continuation.invokeOnCancellation { scanOperation.cancel() }
            }
        }
    }

    /**
     * Cancelling the job stops the scan; discovery becomes false only when the scan reports
     * onScanStopped, onScanTimeout or onError.
     */
    fun stopDiscovery() {
        discoveryJob?.cancel()
    }

    /**
     * Converts the PosDevice object into a CardReaderUi object to update the CardReaderList.
     */
    private fun PosDevice.mapToCardReader(): CardReaderUi {
        // A blank name falls back to the serial number, and that value is also used to pick the
        // icon.
        val name = this.name().ifBlank { serialNumber() }
        val drawable = when {
            name.isChipper() -> R.drawable.chipper
            name.isWisePad() -> R.drawable.wisepad
            else -> R.drawable.ic_card_reader_icon
        }
        return CardReaderUi(serialNumber(), drawable, R.string.card_reader, name, this)
    }

    private companion object {
        /**
         * While a search is running, one placeholder row is shown below the found devices.
         */
        const val PLACEHOLDER_ITEM_COUNT = 1
    }
}
