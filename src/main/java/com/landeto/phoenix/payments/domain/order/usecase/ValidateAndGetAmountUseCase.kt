package com.landeto.phoenix.payments.domain.order.usecase

import java.math.BigDecimal

/**
 * Validate passed Number and return back if number
 * is a BigDecimal or transform into a BigDecimal
 *
 * @constructor Create empty Validate amount use case
 */
class ValidateAndGetAmountUseCase() {

    /**
     * Values are converted through their string form, so 0.1 stays 0.1. Unparsable text such as
     * "NaN" or "Infinity" becomes zero.
     */
    operator fun invoke(number: Number): Number =
        when(number) {
            is BigDecimal -> number
            else -> number.toString().toBigDecimalOrNull() ?: BigDecimal.ZERO
        }
}
