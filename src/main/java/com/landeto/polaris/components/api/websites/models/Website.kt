/*
 * Combines a website's identifiers, project and account from the API and converts the whole tree
 * into the domain Website.
 */
package com.landeto.polaris.components.api.websites.models

data class Website(
    val identifiers: Identifiers?,
    val project: Project?,
    val account: Account?,
    val productRedirectUri: String?
) {
    /**
     * Each nested part is converted only when present; a null part stays null instead of failing.
     */
    fun toWebsite(): com.landeto.polaris.domain.website.models.Website =
        com.landeto.polaris.domain.website.models.Website(
            identifiers = identifiers?.toIdentifiers(),
            project = project?.toProject(),
            account = account?.toAccount(),
            productRedirectUri = productRedirectUri
        )
}
