/*
 * Records which features a website may use, each as a boolean flag.
 */
package com.landeto.polaris.domain.website.models

/**
 * None of the sixteen flags or the website string is nullable, so every construction must supply
 * all seventeen values.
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
)
