/*
 * Gson model for one template category: the JSON key nav_label fills categoryName. Because the
 * class has a no-argument constructor, a reply with no templates key keeps the empty list instead
 * of null.
 */
package com.landeto.polaris.components.api.websites.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class WebsiteTemplatesResponse {
    @SerializedName("nav_label")
    var categoryName: String? = null
    var templates: List<Template> = ArrayList()

    data class Template(
        @SerializedName("id")
        var templateId: String,
        @SerializedName("name")
        var templateName: String,
        @SerializedName("mobile_preview_image")
        var imageUrl: String,
        @SerializedName("template_url")
        var previewUrl: String,
        var vertical: String,
        var lid: String
    ) : Serializable {
        companion object {
            /**
             * One shared instance whose six fields all hold DEFAULT; the fields are var, so a
             * change made through it is seen by every user.
             */
            val DEFAULT_INDUSTRY_TEMPLATE =
                Template("DEFAULT", "DEFAULT", "DEFAULT", "DEFAULT", "DEFAULT", "DEFAULT")
        }
    }
}
