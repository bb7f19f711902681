/*
 * Timeouts in milliseconds: a one-minute connection limit, a ten-second cancel timer, and 120000
 * ms for card actions.
 */
package com.landeto.poskit.payment.utils

// 1 min connection timeout
internal const val SPI_SERVICE_CONNECTION_TIMEOUT_MILL_S: Long = 1000 * 60

internal const val CANCEL_AUTHORIZATION_TIMER: Long = 10000 // 10 secs
internal const val PAYMENT_CARD_ACTION_TIME_OUT: Long = 1000 * 120
