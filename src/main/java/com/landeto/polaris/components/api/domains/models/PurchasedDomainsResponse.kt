/*
 * Carries nullable details of one purchased domain: renewal, activation, status, name, expiry.
 */
package com.landeto.polaris.components.api.domains.models

open class PurchasedDomainsResponse {
    var hasAutoRenew: Boolean? = null
    var activated: Boolean? = null
    var status: Int? = null
    var name: String? = null
    var expirationDate: String? = null
}
