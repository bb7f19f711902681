/*
 * Lists the kinds of authentication factor, each tied to a wire string that Gson uses through
 * SerializedName and request bodies use through value. Parcelling uses the constant name, not
 * value: writeToParcel writes "SMS", for example, and createFromParcel restores it with valueOf.
 */
package com.landeto.gdkitx.auth.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

enum class FactorType(val value: String) : Parcelable {
    /**
     * Each SerializedName must stay equal to its value, because Gson reads the annotation while
     * requests send value.
     */
    @SerializedName("k_pw")
    PASSWORD("k_pw"),
    @SerializedName("k_apikey")
    API_KEY("k_apikey"),
    @SerializedName("k_pin")
    PIN("k_pin"),
    @SerializedName("k_fed")
    FEDERATION("k_fed"),
    @SerializedName("k_oauth")
    OAUTH("k_oauth"),
    @SerializedName("k_fb")
    FACEBOOK("k_fb"),
    @SerializedName("k_wechat")
    WECHAT("k_wechat"),
    @SerializedName("k_amazon")
    AMAZON("k_amazon"),
    @SerializedName("k_google")
    GOOGLE("k_google"),
    @SerializedName("k_tac")
    TAC("k_tac"),
    @SerializedName("p_sms")
    SMS("p_sms"),
    @SerializedName("p_auth")
    AUTHENTICATOR_APP("p_auth"),
    @SerializedName("p_okta")
    OKTA("p_okta"),
    @SerializedName("p_cert")
    CERT("p_cert"),
    @SerializedName("p_u2f")
    U2F("p_u2f"),
    @SerializedName("p_fido2")
    FIDO2("p_fido2");

    companion object CREATOR : Parcelable.Creator<FactorType> {
        override fun createFromParcel(parcel: Parcel): FactorType {
            // valueOf throws IllegalArgumentException for an unknown name, and a null string fails
            // the non-null assertion before that.
            return parcel.readString()!!.let {
                FactorType.valueOf(it)
            }
        }

        override fun newArray(size: Int): Array<FactorType?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the constant name for valueOf to read back, so renaming a constant changes what
        // is written.
        parcel.writeString(this.name)
    }
}
