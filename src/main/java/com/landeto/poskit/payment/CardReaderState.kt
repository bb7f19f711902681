/*
 * Enumerates the states of a card reader transaction, including IDLE.
 */
package com.landeto.poskit.payment

enum class CardReaderState {
    START_TRANSACTION,
    APP_SELECTION_REQUIRED,
    CONTINUE_TRANSACTION,
    PIN_ENTRY,
    ONLINE_AUTH,
    COMPLETE,
    IDLE,
}
