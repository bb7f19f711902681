/*
 * Parcelable value holding a parsed deep-link route, so it can be written into a Parcel and
 * rebuilt from one. The fields are written and read back in the same fixed order.
 */
package com.landeto.polaris.components.deepLink

import android.os.Parcel
import android.os.Parcelable

data class Route (
    val destination: DeepLink.Destination,
    val websiteId: String,
    val action: String,
    val itemId: String
) : Parcelable {

    /**
     * Reads the fields in writeToParcel's order. The destination is rebuilt from its enum name,
     * and any null string throws.
     */
    constructor(parcel: Parcel) : this(
        DeepLink.Destination.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // An enum's toString gives its name, which valueOf accepts when the route is read back.
        parcel.writeString(destination.toString())
        parcel.writeString(websiteId)
        parcel.writeString(action)
        parcel.writeString(itemId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Route> {
        const val TAG = "route"

        override fun createFromParcel(parcel: Parcel): Route {
            return Route(parcel)
        }

        override fun newArray(size: Int): Array<Route?> {
            return arrayOfNulls(size)
        }
    }
}
