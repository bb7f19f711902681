/*
 * Groups a website's identifying values, every one nullable, so any may be missing.
 */
package com.landeto.polaris.domain.website.models

data class Identifiers(
    val subdomainHost: String?,
    val planType: String?,
    val accountId: String?,
    val ventureId: String?,
    val trial: Trial?,
    val websiteId: String?
)
