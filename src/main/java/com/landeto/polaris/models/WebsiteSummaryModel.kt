/*
 * Reads entitlement, feature, plan and link data from the first entry of the inherited results
 * list and turns it into flags and counts for site setup. Each accessor falls back to false, null
 * or an empty string when results is empty or a nested field is missing. isSetup maps each
 * SetupType onto those flags, and itemsNotSetupCount and shouldShowAddButton build on it.
 */
package com.landeto.polaris.models

import com.landeto.polaris.components.api.websites.models.WebsiteSummaryResponse
import com.landeto.polaris.extensions.map

class WebsiteSummaryModel : WebsiteSummaryResponse() {

    /**
     * The Available properties read transitionable entitlements, while the Enabled ones read
     * current entitlements, so a feature can be available but not enabled.
     */
    val storeAvailable: Boolean
        get() {
            return results.firstOrNull()?.entitlementData?.transitionable?.commerce?.commerce ?: false
        }

    val storeEnabled: Boolean
        get() {
            return results.firstOrNull()?.entitlementData?.current?.commerce ?: false
        }

    val appointmentsAvailable: Boolean
        get() {
            return results.firstOrNull()?.entitlementData?.transitionable?.appointments?.appointments ?: false
        }

    val appointmentsEnabled: Boolean
        get() {
            return results.firstOrNull()?.entitlementData?.current?.appointments ?: false
        }

    val contactsEnabled: Boolean
        get() {
            return results.firstOrNull()?.entitlementData?.current?.contacts ?: false
        }

    fun isPublished(): Boolean {
        return results.firstOrNull()?.features?.published ?: false
    }

    val planFeatures: WebsiteSummaryResponse.PlanFeatures?
        get() {
            return results.firstOrNull()?.features?.planFeatures
        }

    /**
     * True if any one of the four social plan flags is set; a null planFeatures gives false.
     */
    fun hasSocialCapability(): Boolean {
        planFeatures?.let {
            if (it.socialMediaManagerFacebook) return true
            if (it.socialMediaManagerGoogle) return true
            if (it.socialMediaManagerInstagram) return true
            if (it.socialMediaManagerYelp) return true
        }

        return false
    }

    /**
     * Returns an empty string, not null, when no connect link exists.
     */
    fun facebookLaunchUrl(): String {
        return results.firstOrNull()?.links?.facebookConnect ?: ""
    }

    /**
     * Matches the enum constant's name against the widget strings, so the spelling must be
     * identical.
     */
    fun widgetPresent(widgetType: WidgetType): Boolean {
        return results.firstOrNull()?.features?.widgets?.contains(widgetType.name) ?: false
    }

    /**
     * Store and appointments pass 2 to map, while RSS and gallery pass 1; the results are summed
     * from 0.
     */
    fun countOfAddPanelItems(): Int {
        return 0 +
            storeEnabled.map(2) +
            appointmentsEnabled.map(2) +
            widgetPresent(WidgetType.RSS).map(1) +
            widgetPresent(WidgetType.GALLERY).map(1)
    }

    fun countOfManagePanelItems(accountId: String): Int {
        return 0 +
            appointmentsEnabled.map(1) +
            storeEnabled.map(1) +
            widgetPresent(WidgetType.RSS).map(1) +
            contactsEnabled.map(1)
    }

    /**
     * BOOKINGS shares appointmentsEnabled and COUPON shares storeEnabled, so one flag marks two
     * types as set up.
     */
    fun isSetup(setupType: SetupType): Boolean {
        return when (setupType) {
            SetupType.STORE -> storeEnabled
            SetupType.APPOINTMENTS -> appointmentsEnabled
            SetupType.BOOKINGS -> appointmentsEnabled
            SetupType.BLOG -> widgetPresent(WidgetType.RSS)
            SetupType.GALLERY -> widgetPresent(WidgetType.GALLERY)
            SetupType.CONNECTIONS -> contactsEnabled
            SetupType.SOCIAL -> widgetPresent(WidgetType.SOCIAL)
            SetupType.REVIEWS -> widgetPresent(WidgetType.REVIEWS)
            SetupType.COUPON -> storeEnabled
        }
    }

    /**
     * Checks all nine SetupType values. For example, if only the store is enabled, STORE and
     * COUPON are set up, which gives 7.
     */
    fun itemsNotSetupCount(): Int {
        return SetupType.values().filterNot { isSetup(it) }.size
    }

    /**
     * Only five types are checked; CONNECTIONS, SOCIAL, REVIEWS and COUPON never make this true.
     */
    fun shouldShowAddButton(): Boolean {

        if (isSetup(SetupType.APPOINTMENTS) || isSetup(SetupType.BOOKINGS) || isSetup(SetupType.STORE) ||
            isSetup(SetupType.GALLERY) || isSetup(SetupType.BLOG)
        ) {
            return true
        }

        return false
    }

    enum class SetupType {
        STORE,
        APPOINTMENTS,
        BOOKINGS,
        BLOG,
        GALLERY,
        CONNECTIONS,
        SOCIAL,
        REVIEWS,
        COUPON,
    }

    enum class WidgetType {
        APPOINTMENTS,
        RSS,
        GALLERY,
        REVIEWS,
        SHOP,
        SOCIAL,
    }
}
