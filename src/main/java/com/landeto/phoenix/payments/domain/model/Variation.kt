/*
 * Writes a variation's id, value, default flag and price into a Parcel in a fixed order. The
 * CREATOR reads them back in the same order, and passes the rest to CurrencyAmount's creator,
 * found through parcelableCreator, to rebuild the price.
 */
package com.landeto.phoenix.payments.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Variation(
    val id: String,
    val value: String,
    val defaultVariant: Boolean,
    val price: CurrencyAmount
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(value)
        // The flag is stored as 1 or 0, and reading treats any nonzero value as true.
        dest.writeInt(if (defaultVariant) 1 else 0)
        // Price must stay last to match the creator's read order.
        price.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Variation> = object : Parcelable.Creator<Variation> {
            override fun createFromParcel(source: Parcel): Variation = Variation(
                id = source.readString()!!,
                value = source.readString()!!,
                defaultVariant = source.readInt() != 0,
                price = parcelableCreator<CurrencyAmount>().createFromParcel(source)
            )
            override fun newArray(size: Int): Array<Variation?> = arrayOfNulls(size)
        }
    }
}
