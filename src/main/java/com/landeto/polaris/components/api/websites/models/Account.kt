/*
 * Holds an account record from the websites API layer and maps it onto the domain Account model,
 * passing nested parts through their own converters.
 */
package com.landeto.polaris.components.api.websites.models

data class Account (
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
    val metadata: Metadata?,
)
{
    /**
     * Scalars pass through unchanged; each nested part uses a safe call, so an absent part maps to
     * null rather than throwing.
     */
    fun toAccount() = com.landeto.polaris.domain.website.models.Account(
        shopperId = shopperId,
        customerId = customerId,
        resellerId = resellerId,
        subscriptionId = subscriptionId,
        entitlementId = entitlementId,
        accountId = accountId,
        createdAt = createdAt,

        account = account?.toAccountExtraInfo(),
        billing = billing?.toBilling(),
        entitlements = entitlements?.toEntitlements(),
        attributes = attributes?.toAttributes(),
        metadata = metadata?.toMetadata()
    )
}
