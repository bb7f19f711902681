/*
 * Holds the one required transactionUI argument of the transaction details screen and moves it
 * into and out of a Bundle or a SavedStateHandle under the key "transactionUI". Each direction
 * checks at runtime whether TransactionPaymentUI implements Parcelable or Serializable and uses
 * the store that matches; if it implements neither, UnsupportedOperationException is thrown.
 * Reading the argument back rejects a missing key or a null value with IllegalArgumentException,
 * so a built instance always holds a non-null value.
 */
package com.landeto.phoenix.payments.ui.screens.transactiondetails

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.landeto.phoenix.payments.ui.screens.transactions.TransactionUI
import java.io.Serializable

data class TransactionDetailsFragmentArgs(
    val transactionUI: TransactionUI.TransactionPaymentUI
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tried before Serializable, so a type that implements both is stored as a
        // Parcelable.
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

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(TransactionUI.TransactionPaymentUI::class.java)) {
            // A SavedStateHandle accepts Parcelable values directly, so this branch needs no cast.
            result.set("transactionUI", this.transactionUI)
        } else if (Serializable::class.java.isAssignableFrom(TransactionUI.TransactionPaymentUI::class.java)) {
            result.set("transactionUI", this.transactionUI as Serializable)
        } else {
            throw UnsupportedOperationException(TransactionUI.TransactionPaymentUI::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TransactionDetailsFragmentArgs {
            // Gives the bundle this class's class loader, so the app's own types can be unparceled
            // from it.
            bundle.classLoader = TransactionDetailsFragmentArgs::class.java.classLoader
            val __transactionUI : TransactionUI.TransactionPaymentUI?
            if (bundle.containsKey("transactionUI")) {
                if (Parcelable::class.java.isAssignableFrom(TransactionUI.TransactionPaymentUI::class.java) ||
                        Serializable::class.java.isAssignableFrom(TransactionUI.TransactionPaymentUI::class.java)) {
                    // Bundle.get returns the value however it was stored, and the cast allows null
                    // so that the check below can report it.
                    __transactionUI = bundle.get("transactionUI") as TransactionUI.TransactionPaymentUI?
                } else {
                    throw UnsupportedOperationException(TransactionUI.TransactionPaymentUI::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is refused, because the property is
                // non-null.
                if (__transactionUI == null) {
                    throw IllegalArgumentException("Argument \"transactionUI\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"transactionUI\" is missing and does not have an android:defaultValue")
            }
            return TransactionDetailsFragmentArgs(__transactionUI)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                TransactionDetailsFragmentArgs {
            val __transactionUI : TransactionUI.TransactionPaymentUI?
            if (savedStateHandle.contains("transactionUI")) {
                // Unlike fromBundle, no Parcelable or Serializable check is made here, and the
                // handle returns the stored value as the declared type without checking its class.
                __transactionUI =
                        savedStateHandle["transactionUI"]
                if (__transactionUI == null) {
                    throw IllegalArgumentException("Argument \"transactionUI\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"transactionUI\" is missing " +
                        "and does not have an android:defaultValue")
            }
            return TransactionDetailsFragmentArgs(__transactionUI)
        }
    }
}
