package com.landeto.polaris.components.gdkit.cart

import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.JavascriptInterface

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.landeto.polaris.R
import com.landeto.polaris.providers.UrlProvider
import com.landeto.polaris.ui.screens.webview.AuthenticatedWebViewActivity
import com.landeto.polaris.ui.screens.webview.AuthuiEventBusProvider
import com.landeto.polaris.ui.screens.webview.JavascriptInterfaceRegistry
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class GdmCartApi (
    @Transient private val authuiEventBusProvider: AuthuiEventBusProvider,
    @Transient private val urlProvider: UrlProvider,
    @Transient private val javascriptInterfaceRegistry: JavascriptInterfaceRegistry,
    @Transient private val gson: Gson
) {

    companion object {
        const val JS_INTERFACE_NAME = "vCartCue"

        const val CART_WEBVIEW_ID = "vCartWebview"
        const val DOMAIN_PFID = 101
        const val SHARED_PREFERENCES_KEY = "CART_SHARED_PREFS"
    }

    @Transient
    private var sharedPreferences: SharedPreferences? = null

    @Transient
    private var webviewUserAgent: String? = null

    @Transient
    private var isXAsUpIndicator = false

    private var cart = GdmCart()

    private val navigation = GdmNavigation()

    private val options = GdmOptions()

    @Transient
    private val urlPatternsForDelegation = ArrayList<String>()

    init {
        // Registration happens at construction. checkout lists the same name, so the page can
        // reach removeItem and purchaseComplete.
        javascriptInterfaceRegistry.jsInterfaces[JS_INTERFACE_NAME] = GdmCartApiJavascriptInterface(this)
    }

    private fun postCartEvent() {
        // The event carries a distinct domain set built from current items. It is offered before
        // the cart is persisted.
        authuiEventBusProvider.cartEventBus.trySend(ContentsChangedCartEvent(getDomains()))
        persistCart()
    }

    private fun persistCart() {
        // Before setSharedPreferencesForPersistingState is called, changes live only in memory.
        val sharedPrefs = sharedPreferences ?: return
        val editor = sharedPrefs.edit()
        editor.putString(SHARED_PREFERENCES_KEY, gson.toJson(cart))
        editor.apply()
    }

    fun setSharedPreferencesForPersistingState(sharedPreferences: SharedPreferences) {
        this.sharedPreferences = sharedPreferences
        try {
            sharedPreferences
                .getString(SHARED_PREFERENCES_KEY, null)
                ?.let { json ->
                    cart = gson.fromJson(json, object : TypeToken<GdmCart>() {}.type)
                    // Restoring posts a change event, so subscribers see the stored domains. It
                    // also writes the same JSON back.
                    postCartEvent()
                }
        } catch (e: Exception) {
           Log.e("CART", "Failed to restore cart state")
        }
    }

    /**
     * Opens the Cart web view.
     *
     * @param activity The app compat activity that will be used to start the CartWebView.
     * @return True if the WebView was opened, false if the cart is empty.
     */
    fun checkout(activity: AppCompatActivity) : Boolean {

        // An empty cart never opens the web view.
        if (cart.items.isEmpty()) {
            return false
        }

        var didOpen = false

        try {

            // Gson skips transient fields, so this JSON holds only cart, navigation and options.
            // It is URL-encoded because the web view config carries it as a string.
            val encodedCartEventBusJson = URLEncoder.encode(gson.toJson(this), "utf-8")
            val webViewConfiguration = AuthenticatedWebViewActivity.AuthenticatedWebViewConfig(
                CART_WEBVIEW_ID,
                false,
                encodedCartEventBusJson,
                urlPatternsForDelegation,
                ContextCompat.getColor(activity, R.color.uxcore_white),
                listOf(JS_INTERFACE_NAME),
                activity.getString(R.string.cart_title),
                webviewUserAgent,
                isXAsUpIndicator
            )

            AuthenticatedWebViewActivity.open(activity, urlProvider.cartUrl, webViewConfiguration)
            // This is set only once open returns. Only an encoding failure is caught, so other
            // exceptions reach the caller.
            didOpen = true

        } catch (e: UnsupportedEncodingException) {
            Log.e("UnsupportedEncoding", "utf-8 is unsupported encoding", e);
            e.printStackTrace()
        }

        return didOpen
    }

    /**
     * Returns the number of items in the cart
     *
     * @return The number of items in the cart.
     */
    fun getItemsCount() = cart.items.size

    /**
     * Clears all items from the cart
     */
    fun clearCart() {
        cart.items.clear()
        postCartEvent()
    }

    /**
     * Sets tracking information
     *
     * @param clientIp          IP address
     * @param itemTrackingCode  Code used for tracking purchases.
     */
    @Suppress("unused")
    fun setTracking(clientIp: String?, itemTrackingCode: String?) {
        // A null argument throws here. Tracking is not persisted until the next cart change.
        cart.tracking = GdmCartTracking(clientIp!!, itemTrackingCode!!)
    }

    /**
     * Set flag to allow item removal
     *
     * @param allowItemRemoval If you would like to enable (true) or disable (false) item removal from cart
     */
    @Suppress("unused")
    fun setAllowItemRemoval(allowItemRemoval: Boolean) {
        this.options.allowItemRemoval = allowItemRemoval
    }

    /**
     * Configure header Back link button
     *
     * @param isHidden          If you would like to show (false) or hide (true)
     * @param app               App the link points to
     * @param path              Specific route you want the link to go to when clicked
     * @param description       A description of the link
     * @param buttonText        Text on the button for button click action
     */
    @Suppress("unused")
    fun setNavigationHeaderBackLink(isHidden: Boolean, app: String, path: String, description: String?, buttonText: String?) {
        navigation.headerBackLink = GdmNavigationElement(isHidden, app, path, description!!, buttonText!!)
        // This also registers app/path for delegation. Each call appends another pattern, so
        // repeated calls add duplicates.
        addUrlPatternForDelegation(app, path)
    }

    /**
     * Configure Keep Working button
     *
     * @param isHidden          If you would like to show (false) or hide (true)
     * @param app               App the link points to
     * @param path              Specific route you want the link to go to when clicked
     * @param description       A description of the link
     * @param buttonText        Text on the button for button click action
     */
    @Suppress("unused")
    fun setNavigationKeepWorking(isHidden: Boolean, app: String, path: String, description: String?, buttonText: String?) {
        navigation.keepWorking = GdmNavigationElement(isHidden, app, path, description!!, buttonText!!)
        addUrlPatternForDelegation(app, path)
    }

    /**
     * Configure header my product button
     *
     * @param isHidden          If you would like to show (false) or hide (true)
     * @param app               App the link points to
     * @param path              Specific route you want the link to go to when clicked
     * @param description       A description of the link
     * @param buttonText        Text on the button for button click action
     */
    @Suppress("unused")
    fun setNavigationManageProduct(isHidden: Boolean, app: String, path: String, description: String?, buttonText: String?) {
        navigation.manageProduct = GdmNavigationElement(isHidden, app, path, description!!, buttonText!!)
        addUrlPatternForDelegation(app, path)
    }

    /**
     * Configure header pixel endpoint
     *
     * @param app       App the link points to
     * @param path      Specific route you want the link to go to when clicked
     */
    @Suppress("unused")
    fun setNavigationPurchaseBeacon(app: String, path: String) {
        navigation.purchaseBeacon = GdmNavigationElementBasic(app, path)
        addUrlPatternForDelegation(app, path)
    }

    /**
     * Add a URL pattern for navigation to be handled within the Authenticated Web View.
     * @param app               App the link points to
     * @param path              Specific route you want the link to go to when clicked
     */
    @Suppress("unused")
    fun addUrlPatternForDelegation(app: String, path: String) {
        urlPatternsForDelegation.add(urlProvider.buildPatternForDelegation(app, path))
    }

    @Suppress("unused")
    fun addUrlPatternForDelegation(urlPatternForDelegation: String) {
        urlPatternsForDelegation.add(urlPatternForDelegation)
    }

    /**
     * Set the user agent for the web view.
     */
    @Suppress("unused")
    fun setWebviewUserAgent(webviewUserAgent: String?) {
        this.webviewUserAgent = webviewUserAgent
    }

    /**
     * Set whether an X or back arrow should be rendered in the top left of the web view as the up
     * indicator.
     *
     * @param isXAsUpIndicator True to render an X, false for a back arrow
     */
    @Suppress("unused")
    fun setXAsUpIndicator(isXAsUpIndicator: Boolean) {
        this.isXAsUpIndicator = isXAsUpIndicator
    }

    /**
     * Add an item to your users cart.
     *
     * @param periodCount Value of number of years the domain will be active
     * @param domain      Value of domain that should be added to cart
     */
    @Suppress("unused")
    fun addDomain(periodCount: Long, domain: String?) {
        addDomain(DOMAIN_PFID.toLong(), periodCount, domain)
    }

    /**
     * Add an item to your users cart.
     *
     * @param pfid        Id for the product (101 for domain)
     * @param periodCount Value of number of years the domain will be active
     * @param domain      Value of domain that should be added to cart
     */
    @Suppress("unused")
    fun addDomain(pfid: Long, periodCount: Long, domain: String?) {
        // A null or empty domain is dropped without an event.
        if (domain == null || domain.isEmpty()) {
            return
        }

        // Duplicates are matched by domain alone. The same domain with a different pfid or
        // periodCount is ignored, and no event is posted.
        for (item in cart.items) {
            if (domain == item.getDomain()) {
                return
            }
        }

        cart.items.add(GdmCartItem(pfid, periodCount, domain, true))
        postCartEvent()
    }

    @Suppress("unused")
    private fun getDomains(): Set<String> {
        return cart.items
            .mapNotNull { item -> item.getDomain() }
            .toSet() //Return a distinct set to avoid duplicate domains
    }

    @Suppress("unused")
    fun removeDomain(domain: String) {
        // This removes every item with this domain and posts an event even when nothing matched.
        cart.items.removeAll { item -> item.getDomain() == domain }
        postCartEvent()
    }

    @Suppress("unused")
    fun removeCartItem(cartItem: GdmCartItem) = cartItem.getDomain()?.let { removeDomain(it) }

    /**
     * Get cart as JSON.
     *
     * @return Cart state as JSON.
     */
    @Suppress("unused")
    fun getCartJson(): String {
        return gson.toJson(this)
    }

    /**
     * New carts and stored carts without tracking start from these defaults.
     */
    data class GdmCart(
        var items: MutableList<GdmCartItem> = ArrayList(),
        var tracking: GdmCartTracking = GdmCartTracking("127.0.0.1", "cart_inline_dbp")
    )

    /**
     * Gson can build this class without running the constructor, so metadata can be null at
     * runtime despite its non-null type.
     */
    inner class GdmCartItem(val pfid: Long, private val periodCount: Long, domain: String?, inheritContacts: Boolean?) {
        private val metadata: GdmCartItemMetadata = GdmCartItemMetadata(
            ArrayList<GdmCartItemMetadataDomain>().apply { add(GdmCartItemMetadataDomain(domain!!, inheritContacts!!)) }
        )

        // metadata may be missing when the item was created by Gson
        fun getDomain(): String? {
            val metadata = this.metadata
            // Only the first metadata domain identifies the item. An item with no domains yields
            // null, and getDomains and removeCartItem then skip it.
            return if (metadata != null && metadata.domains != null && metadata.domains.isNotEmpty()) metadata.domains[0].domain else null
        }

        private inner class GdmCartItemMetadata(val domains: List<GdmCartItemMetadataDomain>?)

        private inner class GdmCartItemMetadataDomain(val domain: String, val inheritContacts: Boolean)
    }

    data class GdmCartTracking(
        val clientIp: String,
        val itemTrackingCode: String
    )

    private data class GdmOptions(
        var allowItemRemoval: Boolean = true
    )

    class GdmNavigation {
        var purchaseBeacon: GdmNavigationElementBasic? = null
        /**
         * These defaults are hidden with empty fields until a setNavigation call replaces them.
         */
        var headerBackLink: GdmNavigationElement = GdmNavigationElement(true, "", "", "", "")
        var keepWorking: GdmNavigationElement = GdmNavigationElement(true, "", "", "", "")
        var manageProduct: GdmNavigationElement = GdmNavigationElement(true, "", "", "", "")
    }

    open class GdmNavigationElementBasic(private val app: String, private val path: String)

    class GdmNavigationElement(
        private val isHidden: Boolean,
        app: String,
        path: String,
        private val description: String,
        private val buttonText: String
    ) : GdmNavigationElementBasic(app, path)

    class GdmCartApiJavascriptInterface(val gdmCartApi: GdmCartApi) : Serializable {

        @JavascriptInterface
        fun removeItem(cartItemJson: String) {
            try {
                // A payload without a metadata domain parses but removes nothing. Parse errors are
                // logged rather than thrown back to the page.
                val cartItem = gdmCartApi.gson.fromJson(cartItemJson, GdmCartItem::class.java)
                Handler(Looper.getMainLooper()).post { gdmCartApi.removeCartItem(cartItem) }
            } catch (ex: Exception) {
                Log.e("GdmCartApi", "unable to create GdmCartItem from '$cartItemJson'", ex)
            }
        }

        @JavascriptInterface
        fun purchaseComplete(purchaseDetailJson: String?) {
            // The purchase detail is not read. Clearing posts an empty domain set and persists it
            // before SUCCESS is sent.
            Handler(Looper.getMainLooper()).post {
                gdmCartApi.clearCart()
                gdmCartApi.authuiEventBusProvider.cartEventBus.trySend(CartTrackingEvent(CartTrackingEvent.CartTrackingEventType.SUCCESS))
            }
        }
    }

    interface CartEvent
    class ContentsChangedCartEvent(var domains: Set<String>) : CartEvent
    class CartTrackingEvent(var type: CartTrackingEventType) : CartEvent {
        enum class CartTrackingEventType {
            IMPRESSION,
            ERROR,
            SUCCESS,
            DONE
        }
    }
}
