/*
 * Describes one sign-in factor that is read from JSON and made Parcelable so it can be passed
 * between Android components. The private constructor reads fields in exactly the order
 * writeToParcel writes them, with the type parcelled by FactorType's own code in the second slot,
 * so any change on one side must be mirrored on the other.
 */
package com.landeto.gdkitx.auth.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Factor(@SerializedName("id") val id: String,
                  @SerializedName("type") val type: FactorType,
                  @SerializedName("name") val name: String,
                  @SerializedName("display_name") val displayName: String,
                  @SerializedName("status") val status: String,
                  @SerializedName("default") val default: Boolean) : Parcelable {
    /**
     * Named CREATOR so that Android finds it as the Parcelable creator.
     */
    companion object CREATOR : Parcelable.Creator<Factor> {
        override fun createFromParcel(parcel: Parcel): Factor {
            return Factor(parcel)
        }

        override fun newArray(size: Int): Array<Factor?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Each string is forced non-null, so a parcel holding a null string throws; any nonzero int
     * reads back as true.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        FactorType.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        type.writeToParcel(parcel, flags)
        parcel.writeString(name)
        parcel.writeString(displayName)
        parcel.writeString(status)
        // Stored as 1 or 0, which the constructor turns back into a Boolean.
        parcel.writeInt(if (default) 1 else 0)
    }
}
