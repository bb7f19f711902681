/*
 * Holds one tax on an order item and makes it Parcelable so that it can be nested inside
 * OrderItem. Fields are written in declaration order, and createFromParcel passes the reads
 * straight to the constructor by position.
 */
package com.landeto.phoenix.payments.domain.model

import android.os.Parcel
import android.os.Parcelable

data class OrderItemTax(
    val id: String,
    val taxExempted: Boolean = false,
    val catalogLevel: Boolean = false,
    val taxRatePercentage: Double = 0.0,
    val amountPrecision: Int = 2,
    val amount: Long = 0,
    val taxRateFixedAmount: Long = 0) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // Both flags are written as ints, with 1 for true and 0 for false.
        dest.writeInt(if (taxExempted) 1 else 0)
        dest.writeInt(if (catalogLevel) 1 else 0)
        dest.writeDouble(taxRatePercentage)
        dest.writeInt(amountPrecision)
        dest.writeLong(amount)
        dest.writeLong(taxRateFixedAmount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderItemTax> = object : Parcelable.Creator<OrderItemTax> {
            override fun newArray(size: Int): Array<OrderItemTax?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(source: Parcel): OrderItemTax {
                // Arguments are evaluated left to right, so each read takes the next value in
                // write order; if the writer's order changed, the two boolean ints or the two
                // longs would silently swap.
                return OrderItemTax(
                    source.readString()!!,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readDouble(),
                    source.readInt(),
                    source.readLong(),
                    source.readLong()
                )
            }
        }
    }
}
