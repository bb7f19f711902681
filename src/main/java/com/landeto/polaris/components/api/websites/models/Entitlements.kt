package com.landeto.polaris.components.api.websites.models

/**
 * The [Entitlements] object describes which features a website is allowed to use.
 * @property businessSections Whether or not business sections are enabled.
 * @property cdn Whether or not a CDN is present.
 * @property commerce Whether or not commerce (an online store) is enabled.
 * @property getFound Whether or not Get Found is enabled.
 * @property multiPage Whether or not multipage is enabled.
 * @property seo Whether or not SEO is enabled.
 * @property website The website.
 */
data class Entitlements(
    val website: String,
    val gem: Boolean,
    val ssl: Boolean,
    val getFound: Boolean,
    val onlineBookkeeping: Boolean,
    val businessSections: Boolean,
    val socialMediaManager: Boolean,
    val cdn: Boolean,
    val commerce: Boolean,
    val seo: Boolean,
    val multiPage: Boolean,
    val payments: Boolean,
    val fileUpload: Boolean,
    val audio: Boolean,
    val rss: Boolean,
    val ads: Boolean,
    val reservations: Boolean
) {
    /**
     * Arguments are positional, so their order must match the domain constructor exactly. Sixteen
     * of them are Booleans, so swapping two still compiles and silently moves one entitlement's
     * value onto another.
     */
    fun toEntitlements() = com.landeto.polaris.domain.website.models.Entitlements(
        website,
        gem,
        ssl,
        getFound,
        onlineBookkeeping,
        businessSections,
        socialMediaManager,
        cdn,
        commerce,
        seo,
        multiPage,
        payments,
        fileUpload,
        audio,
        rss,
        ads,
        reservations
    )
}
