/*
 * Lists the payment actions: a NULL value, processing a payment, or verifying a card.
 */
package com.landeto.poskit.payment.payments.enums

enum class PaymentAction {
    NULL,
    PROCESS_PAYMENT,
    VERIFY_CARD
}
