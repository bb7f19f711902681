/*
 * Carries account flags and status from the API and copies them one to one into the domain
 * Attributes model.
 */
package com.landeto.polaris.components.api.websites.models

data class Attributes(
    val billing: String?,
    val commerce: Boolean?,
    val website: Boolean?,
    val onboarded: Boolean?,
    val startedAsFreemium: Boolean?,
    val startedAsPaid: Boolean?,
    val startedAsTrial: Boolean?,
    val freemium: Boolean?,
    val trial: Boolean?,
    val status: String?
)
{
    /**
     * All fields are nullable and copied unchanged, so an unknown flag stays null rather than
     * defaulting to false.
     */
    fun toAttributes() = com.landeto.polaris.domain.website.models.Attributes(
        billing = billing,
        commerce = commerce,
        website = website,
        onboarded = onboarded,
        startedAsFreemium = startedAsFreemium,
        startedAsPaid = startedAsPaid,
        startedAsTrial = startedAsTrial,
        freemium = freemium,
        trial = trial,
        status = status
    )
}
