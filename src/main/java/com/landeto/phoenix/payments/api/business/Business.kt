package com.landeto.phoenix.payments.api.business

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Details of a Business object.
 */
data class Business(
    /**
     * The business time zone.
     */

    @SerializedName(value = "timezone")
    val timezone: String? = null,
    /**
     * Business Description.
     */

    @SerializedName(value = "description")
    val description: String? = null,
    /**
     * The Merchant Category Code.
     */

    @SerializedName(value = "mcc")
    val mcc: String? = null,
    /**
     * The Standard Industrial Classification code.
     */

    @SerializedName(value = "sic")
    val sic: String? = null,
    /**
     * The Business Type.
     */

    @SerializedName(value = "type")
    val type: String? = null,
    /**
     * A URL for the business Logo.
     */

    @SerializedName(value = "logoUrl")
    val logoUrl: String? = null,
    /**
     * Legal Business Name.
     */

    @SerializedName(value = "legalName")
    val legalName: String? = null,
    /**
     * The time this business was created.
     */

    @SerializedName(value = "createdAt")
    val createdAt: String? = null,
    /**
     * Business Email Address.
     */

    @SerializedName(value = "emailAddress")
    val emailAddress: String? = null,
    /**
     * Broad Industry Categorization.
     */

    @SerializedName(value = "industryType")
    val industryType: String? = null,
    /**
     * Doing Business As name. This is a name that is different from the business entity's legal name.
     */

    @SerializedName(value = "doingBusinessAs")
    val doingBusinessAs: String? = null,
    /**
     * An ID reference from an external system to a business.
     */

    @SerializedName(value = "externalMerchantId")
    val externalMerchantId: String? = null,
    /**
     * The business ID.
     */

    @SerializedName(value = "id")
    val id: String? = null,
    /**
     * The status of the business.
     */

    @SerializedName(value = "status")
    val status: String? = null,
    /**
     * The time this business was last updated.
     */

    @SerializedName(value = "updatedAt")
    val updatedAt: String? = null
) : Serializable
