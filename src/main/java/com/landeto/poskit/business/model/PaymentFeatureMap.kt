/*
 * Holds one yes/no flag for each payment feature. Gson fills it from a JSON object: each
 * upper-case key is mapped to its oddly cased property through @SerializedName. Every flag is
 * nullable, so null marks a key that has no value, as distinct from false.
 */
package com.landeto.poskit.business.model

import com.google.gson.annotations.SerializedName

/**
 * As a data class, two maps are equal only when all fifteen flags match, and null does not match
 * false.
 */
data class PaymentFeatureMap(
        @SerializedName("CONTACTLESS")
        val cONTACTLESS: Boolean?,
        @SerializedName("EBT")
        val eBT: Boolean?,
        @SerializedName("EMV")
        val eMV: Boolean?,
        @SerializedName("PARTIAL_APPROVAL")
        val pARTIALAPPROVAL: Boolean?,
        @SerializedName("REFERENCED_REFUND")
        val rEFERENCEDREFUND: Boolean?,
        @SerializedName("REFERENCED_REFUND_FOR_PINDEBIT")
        val rEFERENCEDREFUNDFORPINDEBIT: Boolean?,
        @SerializedName("REMAINING_BALANCE")
        val rEMAININGBALANCE: Boolean?,
        @SerializedName("SALE_ADJUSTMENT")
        val sALEADJUSTMENT: Boolean?,
        @SerializedName("VOICE_AUTHORIZATION")
        val vOICEAUTHORIZATION: Boolean?,
        @SerializedName("VOID_AUTH")
        val vOIDAUTH: Boolean?,
        @SerializedName("VOID_CAPTURE")
        val vOIDCAPTURE: Boolean?,
        @SerializedName("VOID_REFUND")
        val vOIDREFUND: Boolean?,
        @SerializedName("VOID_SALE")
        val vOIDSALE: Boolean?,
        @SerializedName("VOID_SALE_FOR_PINDEBIT")
        val vOIDSALEFORPINDEBIT: Boolean?,
        @SerializedName("VOID_WITHOUT_TXN_ID")
        val vOIDWITHOUTTXNID: Boolean?
)
