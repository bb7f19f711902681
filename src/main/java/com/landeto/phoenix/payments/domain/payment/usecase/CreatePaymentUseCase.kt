/*
 * Builds a sale Payment from a BelvinoOrder by copying the order's currency, net total and id, and
 * the order itself, and tags it with the package name given at construction.
 */
package com.landeto.phoenix.payments.domain.payment.usecase

import co.belvino.api.model.TransactionAction
import co.belvino.os.model.Payment

import com.landeto.phoenix.payments.domain.model.BelvinoOrder

class CreatePaymentUseCase(private val clientAppPackageName: String) {
    operator fun invoke(order: BelvinoOrder, allowTips: Boolean): Payment {
        val payment = Payment()
        payment.action = TransactionAction.SALE
        payment.authzOnly = false
        payment.currency = order.value.amounts.currency
        // The net total is charged, not any other amount on the order.
        payment.amount = order.value.amounts.netTotal
        // Cashback is fixed at zero.
        payment.cashbackAmount = 0
        payment.callerPackageName = clientAppPackageName
        payment.orderId = order.value.id.toString()
        // This is inverted, so allowTips true gives disableTip false.
        payment.disableTip = allowTips.not()
        payment.order = order.value
        return payment
    }
}
