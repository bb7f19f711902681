/*
 * Carries a project from the websites API with every field nullable, and converts it to the domain
 * Project of the same name.
 */
package com.landeto.polaris.components.api.websites.models

data class Project(
    val id: String?,
    val accountId: String?,
    val domainName: String?,
    val type: String?,
    val resellerId: Long?,
    val shopperId: String?,
    val status: String?,
    val planType: String?,
    val createDate: String?,
    val updateDate: String?,
    val homepageId: String?
) {
    /**
     * All eleven fields are passed by position, so their order must match the domain constructor;
     * reordering either side would silently swap same-typed strings.
     */
    fun toProject(): com.landeto.polaris.domain.website.models.Project =
        com.landeto.polaris.domain.website.models.Project(
            id,
            accountId,
            domainName,
            type,
            resellerId,
            shopperId,
            status,
            planType,
            createDate,
            updateDate,
            homepageId
        )
}
