/*
 * Tracks whether a network that meets the request's capabilities is reachable, by registering a
 * ConnectivityManager callback as soon as the object is constructed. That callback writes
 * Available, Unavailable or Lost into connectivityState, which holds Unknown until the system
 * first reports something, so collectors always read the latest transition. isInAirplaneMode reads
 * the global airplane setting on demand and never touches that flow.
 */
package com.landeto.polaris.helpers

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.provider.Settings

import kotlinx.coroutines.flow.MutableStateFlow

class NetworkConnectivityCheck(
    val context: Context,
    val request: NetworkRequest = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
        .build()
) {
    /**
     * Being a StateFlow, setting the same status object again emits nothing new to collectors.
     */
    var connectivityState: MutableStateFlow<NetworkStatus> = MutableStateFlow(NetworkStatus.Unknown)

    sealed class NetworkStatus {
        object Available : NetworkStatus()
        object Unavailable : NetworkStatus()
        object Lost : NetworkStatus()
        object Unknown : NetworkStatus()
    }

    init {
        startConnectivityManager()
    }

    private fun startConnectivityManager() {
        val connectivityManager = context.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager

        connectivityManager.registerNetworkCallback(
            request, object : ConnectivityManager.NetworkCallback() {
                override fun onUnavailable() {
                    connectivityState.value = NetworkStatus.Unavailable
                }

                override fun onAvailable(network: Network) {
                    connectivityState.value = NetworkStatus.Available
                }

                override fun onLost(network: Network) {
                    connectivityState.value = NetworkStatus.Lost
                }
            })
    }

    fun isInAirplaneMode(): Boolean {
        // A missing setting falls back to 0, which counts as not in airplane mode.
        return Settings.Global.getInt(context.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0
    }
}
