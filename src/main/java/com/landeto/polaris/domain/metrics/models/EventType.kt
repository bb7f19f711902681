/*
 * Gives each metrics event kind a traffic2Type string, and several kinds can share one; for
 * example, BUTTON_CLICK, LINK_CLICK and ITEM_SELECTION all give click.
 */
package com.landeto.polaris.domain.metrics.models

enum class EventType(val traffic2Type: String) {
    // automatic
    SCREEN_IMPRESSION("impression"),
    COMPONENT_IMPRESSION("impression"),

    // user initiated
    BUTTON_CLICK("click"),
    LINK_CLICK("click"),
    ITEM_SELECTION("click"),
    ITEM_COUNT("impression"),
    ENTRY_FOCUS("click"),
    ENTRY_TYPE("type"),


    //errors
    DISPLAY_ERROR("impression"),

    //api
    API_RESPONSE("api_response"),
    API_ERROR(""),

    //polaris custom
    WEBSITE_CURRENT(""),
    DOMAIN_CURRENT(""),
}
