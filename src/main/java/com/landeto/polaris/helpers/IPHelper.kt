package com.landeto.polaris.helpers

import java.net.Inet4Address
import java.net.NetworkInterface

object IPHelper {
    /**
     * The first non-loopback address of this device, IPv4 or IPv6 as asked (IPv6 without its zone
     * suffix), or an empty string when there is none.
     */
    fun getIPAddress(useIPv4: Boolean): String {
        return try {
            NetworkInterface.getNetworkInterfaces().toList()
                .flatMap { it.inetAddresses.toList() }
                .filter { !it.isLoopbackAddress && (it is Inet4Address) == useIPv4 }
                .map { it.hostAddress.orEmpty().substringBefore('%') }
                .firstOrNull { it.isNotEmpty() }
                ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
