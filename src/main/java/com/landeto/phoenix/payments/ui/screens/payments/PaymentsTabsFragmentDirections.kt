/*
 * Builds the navigation step from the payments tabs screen to the transaction details screen,
 * carrying the chosen payment transaction. Callers get a NavDirections from the companion factory,
 * and navigation then reads its action id and arguments. The arguments put the transaction into a
 * Bundle under the key "transactionUI".
 */
package com.landeto.phoenix.payments.ui.screens.payments

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.fentarex.phoenix.payments.R
import com.landeto.phoenix.payments.ui.screens.transactions.TransactionUI

import java.io.Serializable

class PaymentsTabsFragmentDirections private constructor() {
  private data class ActionNavigationPaymentsToTransactionDetailsFragment(
    val transactionUI: TransactionUI.TransactionPaymentUI
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_navigation_payments_to_transaction_details_fragment

    /**
     * A new Bundle is built every time this getter is read.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      // The check runs on the class when the arguments are read, with Parcelable tried before
      // Serializable. A type that implements neither makes this getter throw
      // UnsupportedOperationException, while building the directions does not.
      if (Parcelable::class.java.isAssignableFrom(TransactionUI.TransactionPaymentUI::class.java)) {
        result.putParcelable("transactionUI", this.transactionUI as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(TransactionUI.TransactionPaymentUI::class.java)) {
        result.putSerializable("transactionUI", this.transactionUI as Serializable)
      } else {
        throw UnsupportedOperationException(TransactionUI.TransactionPaymentUI::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    fun actionNavigationPaymentsToTransactionDetailsFragment(
      transactionUI: TransactionUI.TransactionPaymentUI
    ): NavDirections =
        ActionNavigationPaymentsToTransactionDetailsFragment(transactionUI)
  }
}
