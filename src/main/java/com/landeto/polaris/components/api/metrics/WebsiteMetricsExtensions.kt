/*
 * Builds small attribute maps about a Website for metrics, each pairing one classification with
 * website_id.
 */
package com.landeto.polaris.components.api.metrics

import com.landeto.polaris.components.clock.Clock
import com.landeto.polaris.models.Website

/**
 * Requires core.websiteId to be non-null, as do the other two builders; otherwise the !! throws a
 * NullPointerException.
 */
internal fun Website.addSiteStateTypeAttribute(clock: Clock): Map<String, String> {
    return mapOf("website_state_type" to when {
                            !summary.isPublished() -> "draft"
                            summary.isPublished() -> "published"
                            core.isExpired(clock) -> "expired"
                            else -> "undefined"
                            },
            "website_id" to core.websiteId!!)
}

/**
 * Branches are checked in order, so a site with both the store and appointments enabled is tagged
 * "ola".
 */
internal fun Website.addSiteTypeAttribute(): Map<String, String> {
    return mapOf("website_type" to when {
        summary.storeEnabled -> "ola"
        summary.appointmentsEnabled -> "ols"
        else -> "non_commerce"
    },
            "website_id" to core.websiteId!!)
}

/**
 * Order matters: an expiring trial reports "expire_pill_displayed", not "free_trial".
 */
internal fun Website.addExpireTypeAttribute(clock: Clock): Map<String, String> {
    return mapOf("expire_type" to when {
        core.isExpiring(clock) -> "expire_pill_displayed"
        core.isTrial -> "free_trial"
        core.isPaid() -> "paid_converted"
        else -> "undefined"
    },
            "website_id" to core.websiteId!!)
}
