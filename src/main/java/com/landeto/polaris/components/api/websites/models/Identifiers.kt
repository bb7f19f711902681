package com.landeto.polaris.components.api.websites.models

/**
 * The [Identifiers] object holds various IDs for elements connected to the website.
 * @property subdomainHost The website's subdomain host.
 * @property planType The website's plan type.
 * @property accountId The ID for the associated account.
 * @property ventureId The ID for the associated venture.
 * @property templateId The ID of the website's template.
 * @property trial The object for the website's trial status, will be null if none exists.
 * @property websiteId The website ID.
 */
data class Identifiers(
    val subdomainHost: String?,
    val planType: String?,
    val accountId: String?,
    val ventureId: String?,
    val templateId: String?,
    val trial: Trial?,
    val websiteId: String?
) {
    /**
     * Arguments are positional and templateId is not passed, so the domain object gets six values.
     * A null trial stays null and is only converted when present.
     */
    fun toIdentifiers() = com.landeto.polaris.domain.website.models.Identifiers(
        subdomainHost,
        planType,
        accountId,
        ventureId,
        trial?.toTrial(),
        websiteId
    )
}
