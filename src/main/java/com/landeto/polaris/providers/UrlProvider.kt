/*
 * Builds the app's backend API addresses and web page links by joining the scheme and host from
 * hostProvider with a per-service subdomain and a fixed path. Getter properties and function-typed
 * properties recompute their text on each read or call, so they follow the current scheme, host,
 * market and currency. The vals given a plain initial value are fixed once the object is built.
 * makeHost is the one place that joins subdomain and host, and several links reuse EDITOR,
 * ONBOARDING or BLOG rather than assembling hosts themselves.
 */
package com.landeto.polaris.providers

import com.landeto.polaris.components.api.common.NetworkingEnvironment
import com.landeto.polaris.helpers.CurrencyHelper
import com.landeto.polaris.helpers.MarketHelper
import com.landeto.polaris.models.AppConfigModel
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder

/**
 * Holds no state beyond its collaborators; market and currency are looked up from the helpers each
 * time a link containing them is built.
 */
class UrlProvider(
    private val marketHelper: MarketHelper,
    private val currencyHelper: CurrencyHelper,
    private val networkingEnvironment: NetworkingEnvironment,
    private val appConfigModel: AppConfigModel,
    private val hostProvider: HostProvider,
) {

    /**
     * PROD gets the prod subdomain and every other environment value falls to the else branch; the
     * domain search and validation URLs pass this to makeHost.
     */
    val entourageSubdomain: String
        get() = when (networkingEnvironment) {
            NetworkingEnvironment.PROD -> {
                "entourage.prod.aws"
            }
            else -> {
                "entourage.aws"
            }
        }

    /**
     * Read on each use rather than cached, so a change in hostProvider's scheme shows up in the
     * next URL built.
     */
    private val scheme: String
        get() = hostProvider.getScheme()

    /**
     * Form-encodes the text, so 'my shop' becomes 'my+shop' and '&' becomes '%26', which keeps a
     * search query from breaking the query string; the annotation declares the checked exception
     * for Java callers.
     */
    @Throws(UnsupportedEncodingException::class)
    private fun encodeUTF8(text: String) = URLEncoder.encode(text, "utf-8")

    // On localhost the subdomain is dropped and the bare host is used, with the backend's port.
    private fun makeHost(subDomain: String? = null): String {
        // Example: host 'h.test' with subdomain 'sso' gives 'sso.h.test' with no port; host
        // 'localhost' with port 8080 gives 'localhost:8080' whatever subdomain is passed; no
        // subdomain and a null port give just the host. The port is only ever appended in the else
        // branch.
        return if (subDomain != null && hostProvider.getHost() != "localhost") {
            "$subDomain.${hostProvider.getHost()}"
        } else {
            hostProvider.getHost() + (hostProvider.getPort()?.let { ":$it" } ?: "")
        }
    }

    /**
     * API Urls
     */

    val API_ORDERS: String
        get() {
            // Returns a String rather than a URL, unlike most of the API entries below.
            return scheme + "://" + makeHost("onlinestore") + "/api/v1/orders_list_summary"
        }

    val API_APP_CONFIG: String
        get() {
            return "$scheme://${makeHost("instantpage.api")}/v2/config/polaris"
        }

    /**
     * websiteId is inserted without encoding, and a null id is written as the text null; like the
     * other URL-returning lambdas, a call throws MalformedURLException if the built text is not a
     * valid URL.
     */
    val API_STORE_CONFIG: (String?) -> URL = { websiteId: String? ->
        URL("$scheme://${makeHost("onlinestore")}/api/v3/websites/$websiteId/config")
    }

    /**
     * The annotation declares, for Java callers, the exception the URL constructor may throw on
     * each read.
     */
    @get:Throws(MalformedURLException::class)
    val API_DOMAIN_VALIDATION: URL
        get() = URL("$scheme://${makeHost(entourageSubdomain)}/v2/findCart/addToCart?key=APP_KEY_PLACEHOLDER")

    /**
     * The query is form-encoded, while currency and market are fetched from the helpers on every
     * call, so results follow the current settings.
     */
    val API_DOMAIN_SEARCH_RECOMMENDED: (String) -> URL = { query ->
        URL(
            "$scheme://${makeHost(entourageSubdomain)}/domainfind/v1/search/spins?" +
                "q=${encodeUTF8(query)}&currency=${currencyHelper.getCurrencyCode()}&" +
                "market=${marketHelper.getMarket().code}&key=APP_KEY_PLACEHOLDER"
        )
    }

    /**
     * Same host and parameters as API_DOMAIN_SEARCH_RECOMMENDED; only the final path segment
     * differs.
     */
    val API_DOMAIN_SEARCH_EXACT_MATCH: (String) -> URL = { query ->
        URL(
            "$scheme://${makeHost(entourageSubdomain)}/domainfind/v1/search/exact?" +
                "q=${encodeUTF8(query)}&currency=${currencyHelper.getCurrencyCode()}&" +
                "market=${marketHelper.getMarket().code}&key=APP_KEY_PLACEHOLDER"
        )
    }

    val API_WEBSITES: URL
        get() = URL("$scheme://${makeHost("websites.api")}/v2/composite/website-list?suspended=true")

    /**
     * accountId goes into the filter value unencoded; locale is the current market code.
     */
    val API_WEBSITES_SUMMARY: (String?) -> URL = { accountId ->
        URL("$scheme://${makeHost("gocentral-entity")}/v2/entities?filter=accountId:$accountId&locale=${marketHelper.getMarket().code}")
    }

    val API_WEBSITES_STATS: (String?) -> URL = { accountId ->
        URL("$scheme://${makeHost("gocentral-entity")}/wsbreport/entities?filter=accountId:$accountId")
    }

    val API_WIDGETS: (String?) -> URL = { websiteId ->
        URL("$scheme://${makeHost("websites.api")}/v2/websites/$websiteId/widgets?filter=false")
    }

    val API_TEMPLATES: URL
        get() = URL("$scheme://${makeHost("templates.api")}/v2/public/templates/categories?format=json&contextState=live")

    val API_PURCHASED_DOMAINS: (String) -> URL = { infoCid ->
        URL("$scheme://${makeHost("domainsapi")}/v1/customers/$infoCid/domains/get")
    }

    val API_ADD_PRODUCTS: (String) -> URL = { accountUid ->
        URL("$scheme://${makeHost("onlinestore")}/api/v1/catalog/auth/$accountUid/p")
    }

    /**
     * Same path as API_ADD_PRODUCTS with a fixed page size of 1000.
     */
    val API_GET_PRODUCTS: (String) -> URL = { accountUid ->
        URL("$scheme://${makeHost("onlinestore")}/api/v1/catalog/auth/$accountUid/p?resultsPerPage=1000")
    }

    /**
     * Adds lastKey to the API_GET_PRODUCTS query; the Int is written in decimal.
     */
    val API_GET_PRODUCTS_PAGE: (String, Int) -> URL = { accountUid: String, lastKey: Int ->
        URL("$scheme://${makeHost("onlinestore")}/api/v1/catalog/auth/$accountUid/p?resultsPerPage=1000&lastKey=$lastKey")
    }

    val API_PRODUCT_DELETE: (String, String) -> URL = { accountUid: String, altId: String ->
        URL("$scheme://${makeHost("onlinestore")}/api/v1/catalog/auth/$accountUid/pa/$altId")
    }

    val API_ACCOUNT_ONBOARDING: URL
        get() = URL("$scheme://${makeHost("start.api")}/v1/accounts/onboarding")

    val API_ASSETS: (String) -> URL = { websiteId ->
        URL("$scheme://${makeHost("asset.api")}/v1/asset/$websiteId")
    }

    /**
     * Uses the catalog-api host, whereas API_TAX_CATEGORIES below uses the onlinestore host.
     */
    val API_CATEGORIES: (String) -> URL = { accountId ->
        URL("$scheme://${makeHost("catalog-api")}/api/v1/catalog/auth/$accountId/c")
    }

    val API_TAX_CATEGORIES: (String) -> URL = { accountId ->
        URL("$scheme://${makeHost("onlinestore")}/api/v1/websites/$accountId/auth/tax_categories")
    }

    // Null or empty parameters are left out of the query string.
    val API_CATEGORIES_SEARCH: (String?, Int?, String?, String?) -> URL =
        { input, limit, market, index ->
            val inputParameter = mapOf(
                "input" to input,
                "limit" to limit?.toString(),
                "market" to market,
                "index" to index

            ).mapNotNull { (key, value) ->
                if (!value.isNullOrEmpty()) {
                    "$key=${URLEncoder.encode(value, "utf-8")}"
                } else {
                    // Returning null drops the pair in mapNotNull. Example: input 'shoe store',
                    // limit 5, market null and index '' give 'input=shoe+store&limit=5'; pairs
                    // keep mapOf's insertion order, and if all four are missing the '?' is left
                    // off below.
                    null
                }
            }.joinToString("&")
            URL("$scheme://${makeHost("categories.api")}/v4/categories/elasticsearch${if (inputParameter.isNotBlank()) "?$inputParameter" else ""}")
        }

    /**
     * Web Urls
     */

    val ONBOARDING: String
        get() {
            // The market code is read on each access, so this and ONBOARDING_URL_SEARCH_INDUSTRY
            // and ONBOARDING_URL, which build on it, change with the selected market.
            return scheme + "://" + makeHost("websites") + "/" + marketHelper.getMarket().code + "/setup"
        }

    /**
     * Base for EDIT_WEBSITE_URL, PREVIEW_WEBSITE_URL and PHOTO_ADD_URL, which append domain, page
     * and widget segments to it.
     */
    val EDITOR: String
        get() {
            return scheme + "://" + makeHost("websites") + "/" + marketHelper.getMarket().code + "/editor"
        }

    val MY_PRODUCTS: String
        get() {
            return scheme + "://" + makeHost("account") + "/products"
        }

    val BLOG: String
        get() {
            return scheme + "://" + makeHost("blogging") + "/website"
        }

    val INACTIVE_WEBSITE_URL: String
        get() {
            // Ends with an empty account_uid value, so callers append the uid directly to this
            // text.
            return scheme + "://" + makeHost("launch") + "/?account_uid="
        }

    val PAYMENT_METHODS_URL: String
        get() {
            return scheme + "://" + makeHost("account") + "/payment-methods"
        }

    val RENEWALS_URL: String
        get() {
            return scheme + "://" + makeHost("account") + "/billing"
        }

    val LOGIN_PIN_URL: String
        get() {
            return scheme + "://" + makeHost("account") + "/security"
        }

    val HELP_URL: String
        get() {
            // Only the scheme comes from hostProvider; the host is fixed, so makeHost's localhost
            // rule does not apply here or to LEGAL_URL.
            return scheme + "://www.vendor.example/help/contact-us"
        }

    val LEGAL_URL: String
        get() {
            return scheme + "://www.vendor.example/legal-agreements"
        }

    val RENEW_DOMAIN_URL: String
        get() {
            return scheme + "://" + makeHost("account") + "/billing?filter=expires&subFilter=90"
        }

    val ONBOARDING_URL_SEARCH_INDUSTRY: String
        get() {
            // itc and lid are inserted verbatim between & separators, with no key name or encoding
            // added by this code.
            return ONBOARDING + "?" + appConfigModel.itc + "&" + appConfigModel.lid + "&firstaccess=true"
        }

    /**
     * Null arguments are rendered as the text null in the path segments.
     */
    val EDIT_WEBSITE_URL: (String?, String?) -> String = { domainName, editorPageId ->
        "$EDITOR/$domainName/$editorPageId/edit"
    }

    val PREVIEW_WEBSITE_URL: (String?, String?) -> String = { domainName, editorPageId ->
        "$EDITOR/$domainName/$editorPageId/"
    }

    val BLOG_MANAGE_URL: (String) -> String = { domainName ->
        "$BLOG/$domainName"
    }

    /**
     * Used as a regular expression: the trailing .* matches any path under the sso host.
     */
    val SSO_URL_REGEX: String
        get() = scheme + "://" + makeHost("sso") + "/.*"

    /**
     * Uses the market: scheme directly and ignores hostProvider, so environment and host have no
     * effect on it.
     */
    val RATE_APP_URL: (String?) -> String = { packageName ->
        "market://details?id=$packageName"
    }

    fun getForgotUsername(): String {
        return scheme + "://" + makeHost("sso") + "/account/retrieve?action=submit"
    }

    fun getForgotPassword(): String {
        return scheme + "://" + makeHost("sso") + "/account/reset?"
    }

    fun buildPatternForDelegation(app: String, path: String) =
        "$scheme://$app[.].*vendor.example$path.*"

    val APPOINTMENTS_MANAGE_URL: (String) -> String = { domainName ->
        scheme + "://" + makeHost("ola") + "/" + domainName + "/bookings?view=day"
    }

    val APPOINTMENTS_VIEW_UPCOMING_URL: (String) -> String = { domainName ->
        scheme + "://" + makeHost("ola") + "/" + domainName + "/bookings?view=upcoming"
    }

    val APPOINTMENTS_SETUP_URL: (String) -> String = { accountUid ->
        scheme + "://" + makeHost("websites") + "/launch?account_uid=" + accountUid + "&path=addsection&sectionType=APPOINTMENTS"
    }

    /**
     * domainName becomes part of the subdomain, so on localhost makeHost drops it and every store
     * link gets the same bare host and port.
     */
    val STORE_MANAGE_URL: (String) -> String = { domainName ->
        scheme + "://" + makeHost(domainName + ".onlinestore") + "/admin"
    }

    val STORE_VIEW_ORDERS_URL: (String) -> String = { domainName ->
        scheme + "://" + makeHost(domainName + ".onlinestore") + "/admin/orders"
    }

    val STORE_SETUP_URL: (String) -> String = { accountUid ->
        scheme + "://" + makeHost("websites") + "/launch?account_uid=" + accountUid + "&path=addsection&sectionType=SHOP&olsPage=products"
    }

    val BLOG_SETUP_URL: (String) -> String = { accountUid ->
        scheme + "://" + makeHost("websites") + "/launch?account_uid=" + accountUid + "&path=addsection&sectionType=RSS"
    }

    val BLOG_ADD_URL: (String) -> String = { wsbId ->
        scheme + "://" + makeHost("blogging") + "/website/" + wsbId + "/posts/new"
    }

    val COUPON_URL: (String) -> String = { domainName ->
        scheme + "://" + makeHost(domainName + ".onlinestore") + "/admin/promotions/new"
    }

    /**
     * The website_id parameter is filled from the domainName argument, unencoded.
     */
    val CONNECTIONS_URL: (String) -> String = { domainName ->
        scheme + "://" + makeHost("contacts") + "/contacts?website_id=" + domainName + "&role=all&ua_placement=shared_header"
    }

    val GALLERY_SETUP_URL: (String) -> String = { accountUid ->
        scheme + "://" + makeHost("websites") + "/launch?account_uid=" + accountUid + "&path=addsection&sectionType=GALLERY"
    }

    val SOCIAL_SETUP_URL: (String) -> String = { accountUid ->
        scheme + "://" + makeHost("websites") + "/launch?account_uid=" + accountUid + "&path=addsection&sectionType=SOCIAL&ua_application=dashboard&ua_placement=dynamic_suggestion&ua_product=GoCentral"
    }

    val REVIEWS_SETUP_URL: (String) -> String = { accountUid ->
        scheme + "://" + makeHost("websites") + "/launch?account_uid=" + accountUid + "&path=addsection&sectionType=REVIEWS"
    }

    val SERVICE_ADD_URL: (String) -> String = { domainName ->
        scheme + "://" + makeHost("ola") + "/" + domainName + "/services/new"
    }

    val EVENTS_ADD_URL: (String) -> String = { domainName ->
        scheme + "://" + makeHost("ola") + "/" + domainName + "/bookings/new"
    }

    val PRODUCT_ADD_URL: (String) -> String = { domainName ->
        scheme + "://" + makeHost(domainName + ".onlinestore") + "/admin/products/new"
    }

    val PHOTO_ADD_URL: (String, String, String) -> String =
        { domainName: String, newWidgetId: String, editorPageId: String ->
            "$EDITOR/$domainName/$editorPageId/edit/$newWidgetId?openMedia=true"
        }

    val CONNECT_EXISTING_SITE_URL: (String) -> String = { domainName ->
        scheme + "://" + makeHost("dcc") + "/manage/" + domainName + "/setup/forwarding?itc=mcx_mya_products"
    }

    /**
     * Given its value once at construction, unlike the getters, so it keeps the scheme
     * hostProvider returned at that time.
     */
    val DOMAINS_LEARN_HOW_URL: String = "$scheme://www.vendor.example/help/how-to-choose-a-great-domain-name-27159"

    /**
     * makeHost with no subdomain yields the bare host, plus the port when hostProvider gives one.
     */
    val CHECK_DOMAIN_URL: (String) -> String = { domainName ->
        scheme + "://" + makeHost() + "/domainsearch/find?domainToCheck=" + domainName
    }

    val INSTAGRAM_URL: (String) -> String = { uid ->
        scheme + "://" + makeHost("dashboard") + "/instagram/connect?accountId=" + uid
    }

    /**
     * Also fixed at construction, so later changes to hostProvider's scheme or host are not
     * reflected.
     */
    val cartUrl: String = "$scheme://${makeHost("cart")}/upp/vcart"

    val ONBOARDING_URL: (String, String) -> String = { templateVertical: String, appTemplateId: String ->
        ONBOARDING + "?" + appConfigModel.itc + "&" + appConfigModel.lid + "&vertical=$templateVertical&fos_template_id=$appTemplateId"
    }

    val OLA_CALENDAR: (String) -> String = { websiteId ->
        "$scheme://${makeHost("ola")}/$websiteId/bookings"
    }

    val OLA_SERVICES: (String) -> String = { websiteId ->
        "$scheme://${makeHost("ola")}/$websiteId/services"
    }

    val OLA_CATEGORIES: (String) -> String = { websiteId ->
        "$scheme://${makeHost("ola")}/$websiteId/categories"
    }

    val OLA_CUSTOMERS: (String) -> String = { websiteId ->
        "$scheme://${makeHost("ola")}/$websiteId/clients"
    }

    val OLA_STAFF: (String) -> String = { websiteId ->
        "$scheme://${makeHost("ola")}/$websiteId/resources"
    }

    val OLS_OVERVIEW: (String) -> String = { websiteId ->
        "$scheme://${makeHost("$websiteId.onlinestore")}/admin/dashboard"
    }

    val OLS_PRODUCTS: (String) -> String = { websiteId ->
        "$scheme://${makeHost("$websiteId.onlinestore")}/admin/products"
    }

    val OLS_PRODUCTS_EDIT: (String, String) -> String = { websiteId: String, productId: String ->
        "$scheme://${makeHost("$websiteId.onlinestore")}/admin/products/$productId/edit"
    }

    val OLS_ORDERS: (String) -> String = { websiteId ->
        "$scheme://${makeHost("$websiteId.onlinestore")}/admin/orders"
    }

    /**
     * Parameter order is orderId then websiteId, the reverse of OLS_PRODUCTS_EDIT's websiteId then
     * productId.
     */
    val OLS_VIEW_ORDER: (String, String) -> String = { orderId: String, websiteId: String ->
        "$scheme://${makeHost("$websiteId.onlinestore")}/admin/orders/${orderId}/edit"
    }

    val OLS_COUPONS: (String) -> String = { websiteId ->
        "$scheme://${makeHost("$websiteId.onlinestore")}/admin/promotions"
    }

    val OLS_CATEGORIES: (String) -> String = { websiteId ->
        "$scheme://${makeHost("$websiteId.onlinestore")}/admin/taxons"
    }

    /**
     * These legal links are fixed https addresses and use neither hostProvider's scheme nor its
     * host.
     */
    val LEGAL_TERMS_AND_CONDITIONS: String = "https://vendor.example/legal/agreements/universal-terms-of-service-agreement"

    val LEGAL_PRIVACY_POLICY: String = "https://vendor.example/legal/agreements/privacy-policy"

    val LEGAL_DONT_SELL_MY_INFO: String = "https://vendor.example/legal/agreements/data-processing-addendum"

    val LEGAL_ADDITIONAL_LEGAL: String = "https://vendor.example/legal-agreements"

    /**
     * All three values are inserted into the query string without encoding.
     */
    val TOKEN_TRANSFER_URL: (String, String, String) -> String =
        { transferToken: String, appStore: String, productType: String ->
            "$scheme://${makeHost("sso")}/login?jwt_transfer=$transferToken&app=$appStore&path=$productType"
        }
}
