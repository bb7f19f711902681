package com.landeto.polaris.domain.website.models

/**
 * The id of a website, as the asset API takes it.
 */
data class WebsiteId(val value: String)
