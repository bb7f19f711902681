/*
 * Tracks which network transports are available and publishes the result through
 * transportTypeLiveData. The constructor registers a system network callback, and onAvailable and
 * onLost drive a state machine over NONE, WIFI, CELLULAR and BOTH that posts the states it sets.
 * getTransportType instead queries the active network directly. connectivityFlow joins the two:
 * one direct reading, then the LiveData stream.
 */
package com.landeto.phoenix.payments.util

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class GDConnectivityManager(application: Application) {

    private val TAG : String = GDConnectivityManager::class.java.simpleName
    private var isMetered = false
    private var cellularNetwork: Network? = null
    /**
     * This is assigned whenever Wi-Fi is recorded, so it is set before the state can reach BOTH,
     * which is the only branch that reads it.
     */
    private lateinit var wiFiNetwork: Network
    private val connectivityManager: ConnectivityManager
    private var transportType : TransportType = TransportType.NONE
    private val builder: NetworkRequest.Builder
    var transportTypeLiveData : MutableLiveData<TransportType> = MutableLiveData()

    init {
        val context: Context = application.applicationContext
        connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        builder = NetworkRequest.Builder()
        // The request adds no transport, so callbacks are not limited to Wi-Fi or cellular.
        connectivityManager.registerNetworkCallback(builder.build(),
                object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        // network available
                        onAvailableHelper(network)
                    }
                    override fun onLost(network: Network) {
                        // network unavailable
                        onLostHelper()
                    }
                })
    }

    // Emits the current transport type, then every later change
    fun connectivityFlow(): Flow<TransportType> = flow {
        emit(getTransportType())
        // asFlow also delivers the latest posted value when collection starts, so a collector can
        // see two readings at first.
        emitAll(transportTypeLiveData.asFlow())
    }

    fun getTransportType() : TransportType {
        // No active network or no capabilities gives NONE, and a network reporting both transports
        // gives WIFI because Wi-Fi is checked first.
        val activeNetwork = connectivityManager.activeNetwork ?: return TransportType.NONE
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        if (networkCapabilities == null) {
            return TransportType.NONE
        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return TransportType.WIFI
        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return TransportType.CELLULAR
        }
        return TransportType.NONE
    }

    private fun onAvailableHelper(network: Network) {
        setConnectedTransportType(network)
        // This reads the active network, which need not be the network just reported.
        isMetered = connectivityManager.isActiveNetworkMetered
    }

    private fun onLostHelper() {
        setDisconnectedTransportType()
        isMetered = false
    }

    /**
     * Moves the state up one step per call. NONE takes the new network's transport, and WIFI or
     * CELLULAR becomes BOTH when the other transport arrives. For example, Wi-Fi then cellular
     * posts WIFI then BOTH, and a second Wi-Fi while in WIFI posts nothing. Missing capabilities
     * return early.
     */
    private fun setConnectedTransportType(network: Network) {
        if (transportType == TransportType.NONE) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network) ?: return
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                wiFiNetwork = network
                transportType = TransportType.WIFI
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                cellularNetwork = network
                transportType = TransportType.CELLULAR
            }

            // In NONE this posts even when the network has neither transport, so NONE can be
            // posted again.
            transportTypeLiveData.postValue(transportType)
        } else if (transportType == TransportType.WIFI && transportType != TransportType.BOTH) {
            val networkCapabilities: NetworkCapabilities =
                connectivityManager.getNetworkCapabilities(network) ?: return
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                cellularNetwork = network
                transportType = TransportType.BOTH

                transportTypeLiveData.postValue(transportType)
            }
        } else if (transportType == TransportType.CELLULAR && transportType != TransportType.BOTH) {
            val networkCapabilities: NetworkCapabilities =
                connectivityManager.getNetworkCapabilities(network) ?: return
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                wiFiNetwork = network
                transportType = TransportType.BOTH

                transportTypeLiveData.postValue(transportType)
            }
        }
    }

    /**
     * The lost network is not passed in. WIFI or CELLULAR drops to NONE, while BOTH keeps WIFI
     * only if the stored Wi-Fi network still reports Wi-Fi. A loss in NONE changes nothing.
     */
    private fun setDisconnectedTransportType() {
        if (transportType == TransportType.WIFI || transportType == TransportType.CELLULAR) {
            transportType = TransportType.NONE

            transportTypeLiveData.postValue(transportType)
        } else if (transportType == TransportType.BOTH) {
            val networkCapabilities: NetworkCapabilities? =
                connectivityManager.getNetworkCapabilities(wiFiNetwork)
            if (networkCapabilities != null) {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    transportType = TransportType.WIFI

                    transportTypeLiveData.postValue(transportType)
                }
            }
            // This is still BOTH only if the Wi-Fi check did not succeed, so losing the stored
            // Wi-Fi leaves CELLULAR.
            if (transportType == TransportType.BOTH) {
                transportType = TransportType.CELLULAR

                transportTypeLiveData.postValue(transportType)
            }
        }
    }

    enum class TransportType {
        NONE,
        CELLULAR,
        WIFI,
        BOTH
    }
}
