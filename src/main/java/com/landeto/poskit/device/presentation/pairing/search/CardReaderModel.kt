/*
 * Holds a card reader's MAC address and serial number as a Serializable value.
 */
package com.landeto.poskit.device.presentation.pairing.search

import java.io.Serializable

data class CardReaderModel(
    val macAddress: String,
    val serialNumber: String,
) : Serializable
