/*
 * Groups fixed values into nested objects: help page destinations, a setup video destination, and
 * two battery level thresholds. Several help entries share the same destination.
 */
package com.landeto.poskit.util

object Const {
    object Help {
        const val ACTIVATION_DISCOVERY_HELP = "https://www.vendor.example/help/a-40720"
        const val ACTIVATION_DISCOVERY_LEARN_MORE = "https://www.vendor.example/payments/card-reader"
        const val PAYMENT_METHOD = "https://www.vendor.example/help/a-1000062"
        const val SELECT_PAYMENT_METHOD = "https://www.vendor.example/help/a-40727"
        const val CARD_READER_FLOW = "https://www.vendor.example/help/a-1000062"
        const val CARD_READER_SETUP_INFO = "https://www.vendor.example/help/a-40720"
        const val CARD_READER_ACTIVATION_FLOW = "https://www.vendor.example/help/a-1000062"
    }

    object VideoSetup {
        const val VIDEO_LINK = "https://bcove.video/3iYZotO"
    }

    object Battery {
        const val CONFIG_CRITICAL_LEVEL = 50
        const val PAYMENT_CRITICAL_LEVEL = 9
    }
}
