/*
 * Fixed choices of deposit time window, from today up to a year.
 */
package com.landeto.phoenix.payments.domain.model.deposit

enum class DepositDatePeriod {
    TODAY,
    WEEK,
    MONTH,
    YEAR
}
