/*
 * Sends a named variant and its variations through a Parcel by hand. writeToParcel writes id,
 * name, the variation count and then each variation, and createFromParcel must read them back in
 * exactly that order. Each entry is written and read by Variation's own code, so changing either
 * class's field order breaks the other.
 */
package com.landeto.phoenix.payments.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Variant(
    val id: String,
    val name: String,
    val variations: List<Variation>
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Variant> = object : Parcelable.Creator<Variant> {
            override fun createFromParcel(source: Parcel): Variant {
                // The !! throws if this position of the parcel holds a null string.
                val id = source.readString()!!
                val name = source.readString()!!
                // Variations are stored as a count followed by each entry
                val size = source.readInt()
                // The list is presized from the count written earlier; a negative count makes
                // ArrayList throw.
                val variations = ArrayList<Variation>(size)
                repeat(size) {
                    variations.add(Variation.CREATOR.createFromParcel(source))
                }
                return Variant(id, name, variations)
            }
            override fun newArray(size: Int): Array<Variant?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        // createFromParcel reads this count to know how many entries to read next.
        dest.writeInt(variations.size)
        for (variation in variations) {
            variation.writeToParcel(dest, flags)
        }
    }
}
