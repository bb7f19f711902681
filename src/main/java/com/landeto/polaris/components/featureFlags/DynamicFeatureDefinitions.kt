/*
 * Declares the app's remotely configurable features, each a DynamicFeature pairing a string key
 * with a default whose type fixes the feature's value type. Consumers such as FeatureFlags hand
 * these definitions to a DynamicFeatureStore, together with the value class, to read them. The
 * features list gathers a subset of the definitions for code that needs to walk them together.
 */
package com.landeto.polaris.components.featureFlags

import com.landeto.polaris.components.featureFlags.models.BrazeEventsEnabled
import com.landeto.polaris.components.featureFlags.models.CovidResourceAccountItem
import com.landeto.polaris.components.featureFlags.models.ForceUpdateData
import com.landeto.polaris.components.featureFlags.models.PushNotificationConfiguration
import com.landeto.polaris.domain.suggestions.models.SuggestionsConfiguration
import java.io.Serializable

object DynamicFeatureDefinitions {

    /**
     * This is the shared false default for the two payments flags, which infer Boolean from it.
     */
    private const val defaultFlag = false

    val pushNotificationFeature = DynamicFeature(
        key = "im-gdapp-android-feature-push_notifications",
        default = PushNotificationConfiguration(true)
    )

    val suggestionsFeature = DynamicFeature(
        key = "im-gdapp-android-feature-suggestions",
        default = SuggestionsConfiguration(false)
    )

    val facebookUserAgent = DynamicFeature(
        key = "im-gdapp-android-user_agent_string_facebook",
        default = "ExampleCoPolaris/4.0 (NoHeader) ios-android"
    )

    val userAgent = DynamicFeature(
        key = "im-gdapp-android-user_agent_string",
        default = "ExampleCoPolaris/4.0 (NoHeader) android"
    )

    /**
     * The type argument is spelled out because a null default alone would not give the feature a
     * String type.
     */
    val myProductsUrl = DynamicFeature<String?>(
        key = "im-gdapp-all-url-my_products",
        default = null
    )

    /**
     * Like lid, the default is a whole name=value query fragment rather than just the value.
     */
    val itc = DynamicFeature(
        key = "im-gdapp-android-url_param-itc",
        default = "itc=android-gd-mobile"
    )

    val lid = DynamicFeature(
        key = "im-gdapp-android-url_param-lid",
        default = "lid=wsb-pto-1"
    )

    val covidResourceAccountItem = DynamicFeature(
        key = "im-gdapp-all-covid_resource_account_item",
        default = CovidResourceAccountItem(
            "COVID-19 Resources",
            false,
            mapOf("en" to "COVID-19 Resources"),
            "https://www.exampleco.example/open-we-stand"
        )
    )

    // Enabled only when the app flavor is "Polaris"
    val enableProductsListSearch = DynamicFeature(
        key = "im-gdapp-android-feature-products_list_search",
        default = "ExampleCo" == "Polaris"
    )

    val enableProductsListFilter = DynamicFeature(
        key = "im-gdapp-android-feature-products-list-filter",
        default = true
    )

    val brazeEnabledEvents = DynamicFeature(
        key = "im-gdapp-android-enabled-braze-events",
        default = BrazeEventsEnabled(emptyList())
    )

    val forceUpdate = DynamicFeature(
        key = "im-gdapp-android-force-upgrade",
        default = ForceUpdateData()
    )

    val paymentsQrCodeMethod = DynamicFeature(
        key = "im-gdapp-android-feature-payments-qr_code_method",
        default = defaultFlag
    )

    val paymentsIntroVariant = DynamicFeature(
        key = "im-gdapp-android-payments-intro_variant",
        default = defaultFlag
    )

    /**
     * The out projection lets features with different value types share one list. Ten definitions
     * are included, while the products-list filter, Braze events and both payments definitions are
     * not part of it.
     */
    val features: List<DynamicFeature<out Serializable?>> = listOf(
        pushNotificationFeature,
        suggestionsFeature,
        facebookUserAgent,
        userAgent,
        myProductsUrl,
        itc,
        lid,
        covidResourceAccountItem,
        enableProductsListSearch,
        forceUpdate
    )
}
