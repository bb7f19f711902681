package com.landeto.poskit.payment.payments.enums

/**
 * Define all states while connect or disconnect with Transaction Service.
 */
enum class ServiceConnectionState {
    /**
     * Kotlin allows the trailing comma after the last entry; entries compare by identity.
     */
    START_CONNECTION,
    STOP_CONNECTION,
    CONNECTED,
    DISCONNECTED,
    LOW_BATTERY,
    TERMINAL_NOT_CONFIGURED,
    TERMINAL_NOT_FOUND,
}
