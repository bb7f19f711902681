/*
 * Acts as a reporter destination that forwards an event to Braze only when its name ends with one
 * of two kinds of text: a suffix from the built-in allow list, or a string from the remotely
 * configured brazeEnabledEvents feature. Each report reads the feature store afresh, so a remote
 * change applies from the next event on. Events that pass go to BrazeProvider.track with their own
 * name and properties.
 */
package com.landeto.polaris.components.api.metrics

import com.landeto.gdkitx.reporter.attributes.ReporterAttributeKey
import com.landeto.gdkitx.reporter.destinations.ReporterDestination
import com.landeto.gdkitx.reporter.events.ReporterEvent
import com.landeto.polaris.components.featureFlags.DynamicFeatureDefinitions
import com.landeto.polaris.components.featureFlags.DynamicFeatureStore
import com.landeto.polaris.components.featureFlags.models.BrazeEventsEnabled
import com.landeto.polaris.domain.metrics.models.Event

class BrazeReporterDestination(private val brazeProvider: BrazeProvider, val dynamicFeatureStore: DynamicFeatureStore) : ReporterDestination {

    // Events always forwarded to Braze, in addition to the remotely enabled ones
    private val allowedEvents = listOf(Event.WEBSITES_TAB_SCREEN_IMPRESSION, Event.APP_OPEN_IMPRESSION, Event.CREATE_ACCOUNT_SUCCEED, Event.CART_SUCCESS, Event.SIGN_IN_SUCCEED, Event.WEB_GCEDITOR_HEADER_CLICK, Event.WEB_GCHEADER_IMPRESSION, Event.WEB_GCEDITOR_IMPRESSION, Event.WEB_SUBPAGEG_SCREEN_IMPRESSION, Event.WEBSITES_EDIT_BUTTON_CLICK, Event.WEBSITES_STATS_BUTTON_CLICK, Event.WEBVIEW_OPEN_IMPRESSION, Event.WEB_OLA_OLS_IMPRESSION, Event.WEB_OLA_OLS_HEADER_SCREEN_CLICK, Event.WEB_SUBNAV_SCREEN_CLICK, Event.WEB_SUBPAGEG_SCREEN_IMPRESSION, Event.NOTIFICATIONS_PUSH_CTA_BUTTON_CLICK, Event.NOTIFICATIONS_SCREEN_IMPRESSION, Event.NOTIFICATIONS_SCREEN_BACK_BUTTON_CLICK, Event.SITEMANAGER_SCREEN_IMPRESSION, Event.DOMAINS_LIST_BUTTON_CLICK, Event.PRODUCTS_LIST_LOAD, Event.ADD_PRODUCT_PREVIEW_SAVE_TAPPED, Event.WEBVIEW_CLOSE_CLICK, Event.PAYMENTS_TAB_CLICKED, Event.PAYMENTS_OVERVIEW_IMPRESSION, Event.SELL_ICON_CLICKED, Event.PAYMENTS_RECEIVED_QR_CODE_IMPRESSION)

    /**
     * The attributes map is ignored; only event.name and event.properties reach Braze.
     */
    override fun report(event: ReporterEvent, attributes: Map<ReporterAttributeKey, String>) {
        val events = dynamicFeatureStore.getValue(DynamicFeatureDefinitions.brazeEnabledEvents, BrazeEventsEnabled::class.java).events
        // Matching is by suffix, not equality: a name passes if it ends with any allowed Event's
        // suffix or with any remote entry. An empty remote list leaves only the built-in list in
        // effect. An event matched by both sources is still tracked once, because the check only
        // decides whether to send.
        if (!allowedEvents.any { event.name.endsWith(it.suffix) } &&
            !events.any { event.name.endsWith(it) }) return

        brazeProvider.track(event.name, event.properties)
    }
}
