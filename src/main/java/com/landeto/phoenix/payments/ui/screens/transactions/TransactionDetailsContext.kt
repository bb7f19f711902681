/*
 * Lets collaborators reach the hosting TransactionDetailsActivity, which implements this by
 * returning itself.
 */
package com.landeto.phoenix.payments.ui.screens.transactions

interface TransactionDetailsContext {
    fun fetchActivity(): TransactionDetailsActivity
}
