/*
 * Defines two row models under one sealed type: a header that holds a day-of-week string, and a
 * payment row with amounts, flags and display resources. Each one is an Android Parcelable. Its
 * writeToParcel writes fields in a fixed order, and its CREATOR reads them back in exactly that
 * order. Adding, removing or reordering a field on one side without the other shifts every later
 * read.
 */
package com.landeto.phoenix.payments.ui.screens.transactions

import android.os.Parcel
import android.os.Parcelable
import co.belvino.api.model.FundingSourceType
import java.util.UUID

/**
 * Being sealed, the header and payment types shown here are its only direct subtypes in this
 * package and module, so a `when` over it can be exhaustive.
 */
sealed class TransactionUI {
    data class TransactionHeaderUI(val dayOfWeek: String) : TransactionUI(), Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(dayOfWeek)
        }

        companion object CREATOR : Parcelable.Creator<TransactionHeaderUI> {
            override fun createFromParcel(parcel: Parcel): TransactionHeaderUI {
                // The `!!` throws a NullPointerException if the string written was null, so this
                // only round-trips a non-null dayOfWeek.
                return TransactionHeaderUI(parcel.readString()!!)
            }

            /**
             * newArray gives arrays of the requested size filled with null, as Parcelable.Creator
             * expects.
             */
            override fun newArray(size: Int): Array<TransactionHeaderUI?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class TransactionPaymentUI(
        val id: UUID,
        val date: String,
        val brandLast4: String,
        val expiration: String,
        val transactionNumber: String,
        val fundingSourceType: FundingSourceType,
        val status: String,
        val amount: Long,
        val amountView: String,
        val tipAmount: Long,
        val currency: String,
        val refundable: Boolean,
        val voidable: Boolean,
        val voided: Boolean,
        val refunded: Boolean,
        val statusColor: Int,
        val fundingSourceIcon: Int,
        val customerDetailsIcon: Int,
        val name: String?,
        val customerInfo: String,
        val isCustomerInfoPresent: Boolean,
        val orderId: String,
        val transactionListName: String
    ) : TransactionUI(), Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The UUID goes through Java serialization, and the read side casts the result back
            // with `as UUID`.
            parcel.writeSerializable(id)
            parcel.writeString(date)
            parcel.writeString(brandLast4)
            parcel.writeString(expiration)
            parcel.writeString(transactionNumber)
            // The enum is stored by its name, so valueOf on read throws IllegalArgumentException
            // if that name no longer exists in FundingSourceType.
            parcel.writeString(fundingSourceType.name)
            parcel.writeString(status)
            parcel.writeLong(amount)
            parcel.writeString(amountView)
            parcel.writeLong(tipAmount)
            parcel.writeString(currency)
            // Parcel has no boolean writer here, so each flag is stored as 1 or 0. The reader
            // treats any non-zero int as true.
            parcel.writeInt(if (refundable) 1 else 0)
            parcel.writeInt(if (voidable) 1 else 0)
            parcel.writeInt(if (voided) 1 else 0)
            parcel.writeInt(if (refunded) 1 else 0)
            parcel.writeInt(statusColor)
            parcel.writeInt(fundingSourceIcon)
            parcel.writeInt(customerDetailsIcon)
            // name is the only nullable field, and its matching read is the only string read
            // without `!!`, so a null name round-trips as null.
            parcel.writeString(name)
            parcel.writeString(customerInfo)
            parcel.writeInt(if (isCustomerInfoPresent) 1 else 0)
            parcel.writeString(orderId)
            parcel.writeString(transactionListName)
        }

        companion object CREATOR : Parcelable.Creator<TransactionPaymentUI> {
            override fun createFromParcel(parcel: Parcel): TransactionPaymentUI {
                // Arguments follow the constructor's parameter order, which must equal the write
                // order. For example, the two readLong calls map to amount and then tipAmount.
                return TransactionPaymentUI(
                    parcel.readSerializable() as UUID,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    FundingSourceType.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<TransactionPaymentUI?> {
                return arrayOfNulls(size)
            }
        }
    }
}
