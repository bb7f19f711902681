/*
 * Holds one website account record: identifiers, creation time and nested account, billing,
 * entitlement, attribute and metadata groups, with every field nullable.
 */
package com.landeto.polaris.domain.website.models

data class Account(
    val shopperId: String?,
    val customerId: String?,
    val resellerId: Long?,
    val subscriptionId: String?,
    val entitlementId: String?,
    val accountId: String?,
    val createdAt: String?,
    val account: AccountExtraInfo?,
    val billing: Billing?,
    val entitlements: Entitlements?,
    val attributes: Attributes?,
    val metadata: Metadata?
)
