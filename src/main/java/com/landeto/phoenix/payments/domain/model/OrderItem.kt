/*
 * Carries one order line, with its chosen variants and taxes, across Android Parcel boundaries.
 * writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel reads them back
 * in exactly that order, so any added, removed or reordered field must change both sides together.
 * Nested Variant and OrderItemTax values are written by their own writeToParcel and read back
 * through their own CREATOR.
 */
package com.landeto.phoenix.payments.domain.model

import android.os.Parcel
import android.os.Parcelable

data class OrderItem(
    val id: String,
    val productId: String? = null,
    val name: String,
    val quantity: Float,
    val qtyForView: String,
    val amount: Long,
    val price: Long,
    val priceForView: String,
    val customNotes: String,
    val preview: String,
    val selectedVariants: List<Variant>? = null,
    val taxes: List<OrderItemTax>? = null,
    val isCustom: Boolean = true
) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // productId is the only string that may be null; writeString accepts null, and the reader
        // leaves it without !!.
        dest.writeString(productId)
        dest.writeString(name)
        dest.writeFloat(quantity)
        dest.writeString(qtyForView)
        dest.writeLong(amount)
        dest.writeLong(price)
        dest.writeString(priceForView)
        dest.writeString(customNotes)
        dest.writeString(preview)
        // Lists are written as a presence flag, then the size, then each element
        if (selectedVariants == null) {
            // Writing 0 makes the reader return null rather than an empty list; an empty list
            // writes 1 and then size 0, and reads back as an empty list.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(selectedVariants.size)
            for (variant in selectedVariants) {
                // Items carry no length prefix, so Variant.CREATOR must consume exactly what
                // Variant.writeToParcel wrote, or every later field is misread.
                variant.writeToParcel(dest, flags)
            }
        }
        if (taxes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(taxes.size)
            for (tax in taxes) {
                tax.writeToParcel(dest, flags)
            }
        }
        // Booleans are stored as ints, with true as 1 and false as 0.
        dest.writeInt(if (isCustom) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderItem> = object : Parcelable.Creator<OrderItem> {
            // Returns a null-filled array of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<OrderItem?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(source: Parcel): OrderItem {
                // The !! throws if null arrives here; the writer never puts null here, because
                // these constructor fields are non-null.
                val id = source.readString()!!
                val productId = source.readString()
                val name = source.readString()!!
                val quantity = source.readFloat()
                val qtyForView = source.readString()!!
                val amount = source.readLong()
                val price = source.readLong()
                val priceForView = source.readString()!!
                val customNotes = source.readString()!!
                val preview = source.readString()!!
                // Any non-zero flag means a size and that many items follow. For example, the
                // values 1, 2 are followed by two Variant records.
                val selectedVariants = if (source.readInt() == 0) {
                    null
                } else {
                    val size = source.readInt()
                    val list = ArrayList<Variant>(size)
                    repeat(size) { list.add(Variant.CREATOR.createFromParcel(source)) }
                    list
                }
                val taxes = if (source.readInt() == 0) {
                    null
                } else {
                    val size = source.readInt()
                    val list = ArrayList<OrderItemTax>(size)
                    repeat(size) { list.add(OrderItemTax.CREATOR.createFromParcel(source)) }
                    list
                }
                // Any non-zero int reads as true, which matches the 1 written for true.
                val isCustom = source.readInt() != 0

                return OrderItem(
                    id,
                    productId,
                    name,
                    quantity,
                    qtyForView,
                    amount,
                    price,
                    priceForView,
                    customNotes,
                    preview,
                    selectedVariants,
                    taxes,
                    isCustom
                )
            }
        }
    }
}
