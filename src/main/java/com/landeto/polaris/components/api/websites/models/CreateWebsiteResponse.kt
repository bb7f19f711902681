/*
 * Tags a created Website as Complete or Incomplete; both cases expose website, so callers can read
 * it without checking which case they have.
 */
package com.landeto.polaris.components.api.websites.models

import com.landeto.polaris.domain.website.models.Website

sealed class CreateWebsiteResponse(open val website: Website) {
    data class Complete(override val website: Website): CreateWebsiteResponse(website)
    data class Incomplete(override val website: Website): CreateWebsiteResponse(website)
}
