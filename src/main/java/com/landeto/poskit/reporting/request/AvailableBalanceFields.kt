/*
 * Carries a list of strings under a single balance property.
 */
package com.landeto.poskit.reporting.request

data class AvailableBalanceFields(
    val balance: List<String>
)
