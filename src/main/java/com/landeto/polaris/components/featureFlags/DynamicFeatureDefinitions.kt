package com.landeto.polaris.components.featureFlags

import com.landeto.polaris.components.featureFlags.models.BrazeEventsEnabled
import com.landeto.polaris.components.featureFlags.models.CovidResourceAccountItem
import com.landeto.polaris.components.featureFlags.models.ForceUpdateData
import com.landeto.polaris.components.featureFlags.models.PushNotificationConfiguration
import com.landeto.polaris.domain.suggestions.models.SuggestionsConfiguration
import java.io.Serializable

/**
 * All definitions share one object, so each one is created once and reused by every lookup.
 */
object DynamicFeatureDefinitions {

    /**
     * Shared off default for the payments flags.
     */
    private const val defaultFlag = false

    val pushNotificationFeature = DynamicFeature(
        remoteConfigKey = "im-gdapp-android-feature-push_notifications",
        defaultValue = PushNotificationConfiguration(true)
    )

    val suggestionsFeature = DynamicFeature(
        remoteConfigKey = "im-gdapp-android-feature-suggestions",
        defaultValue = SuggestionsConfiguration(false)
    )

    val facebookUserAgent = DynamicFeature(
        remoteConfigKey = "im-gdapp-android-user_agent_string_facebook",
        defaultValue = "ExampleCoPolaris/4.0 (NoHeader) ios-android"
    )

    val userAgent = DynamicFeature(
        remoteConfigKey = "im-gdapp-android-user_agent_string",
        defaultValue = "ExampleCoPolaris/4.0 (NoHeader) android"
    )

    /**
     * The type argument is explicit because a null default gives nothing to infer it from.
     */
    val myProductsUrl = DynamicFeature<String>(
        remoteConfigKey = "im-gdapp-all-url-my_products",
        defaultValue = null
    )

    /**
     * The default holds the whole "itc=…" query pair, not only its value.
     */
    val itc = DynamicFeature(
        remoteConfigKey = "im-gdapp-android-url_param-itc",
        defaultValue = "itc=android-gd-mobile"
    )

    /**
     * As with itc, the default is a complete "lid=…" pair.
     */
    val lid = DynamicFeature(
        remoteConfigKey = "im-gdapp-android-url_param-lid",
        defaultValue = "lid=wsb-pto-1"
    )

    val covidResourceAccountItem = DynamicFeature(
        remoteConfigKey = "im-gdapp-all-covid_resource_account_item",
        defaultValue = CovidResourceAccountItem(
            "COVID-19 Resources",
            false,
            mapOf("en" to "COVID-19 Resources"),
            "https://www.exampleco.example/open-we-stand"
        )
    )

    // Enabled only when the app flavor is "Polaris"
    val enableProductsListSearch = DynamicFeature(
        remoteConfigKey = "im-gdapp-android-feature-products_list_search",
        defaultValue = "ExampleCo" == "Polaris"
    )

    val enableProductsListFilter = DynamicFeature(
        remoteConfigKey = "im-gdapp-android-feature-products-list-filter",
        defaultValue = true
    )

    val brazeEnabledEvents = DynamicFeature(
        remoteConfigKey = "im-gdapp-android-enabled-braze-events",
        defaultValue = BrazeEventsEnabled(emptyList())
    )

    val forceUpdate = DynamicFeature(
        remoteConfigKey = "im-gdapp-android-force-upgrade",
        defaultValue = ForceUpdateData()
    )

    val paymentsQrCodeMethod = DynamicFeature(
        remoteConfigKey = "im-gdapp-android-feature-payments-qr_code_method",
        defaultValue = defaultFlag
    )

    val paymentsIntroVariant = DynamicFeature(
        remoteConfigKey = "im-gdapp-android-payments-intro_variant",
        defaultValue = defaultFlag
    )

    /**
     * Typed as out Serializable so definitions with different value types fit in one list. The
     * filter, Braze and payments definitions are not in it.
     */
    val features: List<DynamicFeature<out Serializable>> = listOf(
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
