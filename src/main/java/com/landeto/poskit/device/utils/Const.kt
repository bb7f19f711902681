/*
 * Holds a fixed help link string for card reader support.
 */
package com.landeto.poskit.device.utils

internal object Const {
    const val CARD_READER_HELP_LINK = "https://support.example/help/a-1000062"
}
