/*
 * Holds one activation record that Gson fills from JSON by the serialized field names. It pairs a
 * business and store id with processor, acquirer, address and payment details.
 */
package com.landeto.poskit.business.model

import com.google.gson.annotations.SerializedName

/**
 * Only businessId and storeId are declared non-null; every other field is nullable and stays null
 * when its key is absent.
 */
data class Activation(
    @SerializedName("acquirer")
    val acquirer: String?,
    @SerializedName("atAddress")
    val atAddress: AtAddress?,
    @SerializedName("businessId")
    val businessId: BusinessId,
    @SerializedName("businessName")
    val businessName: String?,
    @SerializedName("mid")
    val mid: String?,
    @SerializedName("mockProcessor")
    val mockProcessor: Boolean?,
    @SerializedName("paymentFeatureMap")
    val paymentFeatureMap: PaymentFeatureMap?,
    @SerializedName("processor")
    val processor: String?,
    @SerializedName("storeAddress")
    val storeAddress: String?,
    @SerializedName("storeId")
    val storeId: StoreId,
    @SerializedName("storeName")
    val storeName: String?,
    @SerializedName("tid")
    val tid: String?
)
