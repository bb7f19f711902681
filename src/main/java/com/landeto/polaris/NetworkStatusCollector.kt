/*
 * Turns each connectivity status into a connected flag for MainApplication: Available gives true,
 * Unavailable and Lost both give false, and Unknown is dropped without any call. Airplane mode is
 * queried anew on every forwarded emission rather than cached, so it reflects the state at that
 * moment.
 */
package com.landeto.polaris

import com.landeto.polaris.helpers.NetworkConnectivityCheck

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards a [NetworkStatus] emission from [NetworkConnectivityCheck] to
 * [MainApplication.handleNetworkConnection] together with the current airplane-mode state.
 */
internal class NetworkStatusCollector(
    private val app: MainApplication,
) : FlowCollector<NetworkConnectivityCheck.NetworkStatus> {
    override suspend fun emit(value: NetworkConnectivityCheck.NetworkStatus) {
        // Lost and Unavailable are handled alike. For example, Available followed by Lost yields
        // two calls, with connected true and then false.
        when (value) {
            is NetworkConnectivityCheck.NetworkStatus.Available -> app.handleNetworkConnection(
                connected = true,
                airplaneMode = app.networkConnectivityCheck.isInAirplaneMode()
            )

            is NetworkConnectivityCheck.NetworkStatus.Unavailable -> app.handleNetworkConnection(
                connected = false,
                airplaneMode = app.networkConnectivityCheck.isInAirplaneMode()
            )

            is NetworkConnectivityCheck.NetworkStatus.Lost -> app.handleNetworkConnection(
                connected = false,
                airplaneMode = app.networkConnectivityCheck.isInAirplaneMode()
            )

            is NetworkConnectivityCheck.NetworkStatus.Unknown -> Unit
        }
    }
}
