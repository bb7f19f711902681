/*
 * Adds a static lookup over a list of widget models.
 */
package com.landeto.polaris.models

import com.landeto.polaris.components.api.websites.models.WidgetsInfoResponse

class WidgetsInfoModel : WidgetsInfoResponse(){
    companion object {
        /**
         * Returns the first widget whose type equals GALLERY exactly, or null for an empty list or
         * no match.
         */
        fun getGalleryWidget(models: List<WidgetsInfoModel>) : WidgetsInfoModel? {
            for(widget in models) {
                if(widget.type == "GALLERY") return widget
            }
            return null
        }
    }
}
