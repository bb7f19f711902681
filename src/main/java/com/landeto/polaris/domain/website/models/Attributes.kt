/*
 * Nullable flags and strings for an account's billing, features, onboarding, status and whether it
 * started freemium, paid or trial.
 */
package com.landeto.polaris.domain.website.models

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
