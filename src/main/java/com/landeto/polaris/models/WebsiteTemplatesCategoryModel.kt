/*
 * Extends the template response with a mutable currentPosition that starts at 0, and holds one
 * integer request code plus string key constants, each equal to its own name.
 */
package com.landeto.polaris.models

import com.landeto.polaris.components.api.websites.models.WebsiteTemplatesResponse

class WebsiteTemplatesCategoryModel : WebsiteTemplatesResponse() {
    var currentPosition = 0

    companion object {
        val CATEGORY_SELECTED_REQUEST = 1
        val CATEGORY_NAMES_KEY = "CATEGORY_NAMES_KEY"
        val SELECTED_CATEGORY_INDEX_KEY = "SELECTED_CATEGORY_INDEX_KEY"
        val PREVIEW_URL_KEY = "PREVIEW_URL_KEY"

        // Template ID Keys
        val TEMPLATE_ID_KEY = "TEMPLATE_ID_KEY"
        val TEMPLATE_LID_KEY = "TEMPLATE_LID_KEY"
        val TEMPLATE_VERTICAL_KEY = "TEMPLATE_VERTICAL_KEY"
    }
}
