/*
 * Shows one web page full screen under a toolbar with pull-to-refresh, using a URL and an optional
 * config that the companion's open method puts into the intent. onCreate reads those extras and
 * styles the toolbar. setupWebView then attaches an SsoWebViewClient subclass and a
 * WebChromeClient, registers JavaScript interfaces and loads the page by GET or POST. Page
 * callbacks keep currentUrl, the toolbar subtitle, the popup menu flags and the refresh spinner in
 * step, and addWebviewLog records errors. Lifecycle, error, cart and URL-delegation events go to
 * buses from the injected AuthuiEventBusProvider. Companion state (filter rules, log flags, extra
 * interfaces) is shared by every instance and is read during setup and while pages load.
 */
package com.landeto.polaris.ui.screens.webview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.ListPopupWindow
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.landeto.polaris.R
import com.landeto.polaris.components.api.common.NetworkingEnvironment
import com.landeto.polaris.components.gdkit.cart.GdmCartApi
import com.landeto.polaris.domain.auth.AuthenticationNavigation
import com.landeto.polaris.providers.auth.AuthenticationNavigationImpl
import com.google.android.material.appbar.AppBarLayout

import java.io.Serializable
import java.util.regex.Pattern

import kotlinx.coroutines.CoroutineScope

import org.json.JSONArray
import org.json.JSONException
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

/**
 * A Webview screen displays the loading page in it. The base webview activity has a toolbar that displays URL and it can share it.
 * To make use of this activity directly use AuthenticatedWebViewActivity.open() static method
 *
 */
open class AuthenticatedWebViewActivity : AppCompatActivity(), NestedScrollAuthWebView.OnDragListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Process-wide settings and the error log, shared by every instance of this activity and its
     * subclasses.
     */
    companion object {
        const val AUTHENTICATED_WEB_VIEW_CONFIG_EXTRA_NAME = "authenticatedWebViewConfig"
        /**
         * Pairs the startActivityForResult call in onShowFileChooser with the check in
         * onActivityResult.
         */
        private const val SELECT_FILE_REQUEST_CODE = 999
        /**
         * This prefix and JS_FOR_HIDING_SELECTION_FINISH wrap a CSS selector into a javascript:
         * URL that sets display to none on each matching element. The selector sits inside a
         * single-quoted JS string, so it must not contain a single quote.
         */
        private const val JS_FOR_HIDING_SELECTION_START = "javascript:(function() { document.querySelectorAll('"
        private const val JS_FOR_HIDING_SELECTION_FINISH = "\').forEach(function(el) { el.style.display=\'none\'; }); return; })();"

        /**
         * We have 3-dot menu in webview which is hidden as default
         * If we want to use it then we would need to enable it by setting IS_3DOT_MENU_ENABLED to true
         */
        protected var IS_3DOT_MENU_ENABLED = false

        /**
         * Name-to-object map added to the WebView in setupWebView without any filtering, after the
         * registry interfaces. It is read only during setup, so a change affects only screens
         * created later.
         */
        var javascriptInterfaces: HashMap<String, Any>? = null

        /**
         * webviewFilterRules is set of rules which help to filter the url in webview
         * It works on the basis of DOM selectors so the activity concerned should have a
         * valid selector to hide anything on the page
         */
        var webviewFilterRules: MutableList<Pair<String, String>> = mutableListOf()
            /**
             * Only setWebviewFilterRules replaces the list. onLoadResource reads it on every
             * resource load.
             */
            private set

        /**
         * collectWebviewLogs: is boolean flag which collects webview logs including http errors
         */
        private var collectWebviewLogs = true

        /**
         * allowFileUpload: is boolean flag which allows file upload from click
         */
        private var allowFileUpload = true
        /**
         * Error events collected across instances. Null means nothing has been collected since the
         * last reset by onCreate or setCollectWebviewLogs.
         */
        private var logs: MutableList<AuthenticatedWebViewEvent>? = null

        /**
         * This function can be used to open the webview activity with url
         */
        fun open(currentActivity: AppCompatActivity?, url: String?) {
            // Passes no config, so onCreate falls back to a default AuthenticatedWebViewConfig.
            open(currentActivity, url, null)
        }

        /**
         * This function is used along with config if consumer is interested in config
         *
         * @see AuthenticatedWebViewConfig
         */
        fun open(currentActivity: FragmentActivity?, url: String?, authenticatedWebViewConfig: AuthenticatedWebViewConfig?) {
            // A null activity turns the call into a no-op.
            if (currentActivity != null) {
                val intent = Intent(currentActivity, AuthenticatedWebViewActivity::class.java)
                // onCreate reads the "url" key back and requires the extras bundle to exist, which
                // this call always guarantees.
                intent.putExtra("url", url)
                if (authenticatedWebViewConfig != null) {
                    intent.putExtra(AUTHENTICATED_WEB_VIEW_CONFIG_EXTRA_NAME, authenticatedWebViewConfig)
                }
                // The new screen slides in from the bottom while the caller fades out.
                // applyExitAnimation's default branch reverses this.
                val options = ActivityOptionsCompat.makeCustomAnimation(currentActivity.applicationContext, R.anim.slide_in_bottom, android.R.anim.fade_out)
                currentActivity.startActivity(intent, options.toBundle())
            }
        }

        /**
         * If any entry lacks "host" or "selector", the exception propagates after the list was
         * already replaced, so only the earlier entries stay in effect.
         */
        @Throws(JSONException::class)
        fun setWebviewFilterRules(filterRules: JSONArray) {
            // Replaces the list instead of appending, so each call defines the full rule set.
            webviewFilterRules = mutableListOf()
            for (i in 0 until filterRules.length()) {
                val filterRule = filterRules.getJSONObject(i)
                // For example, {"host":"example.com","selector":".banner"} becomes
                // Pair("example.com", ".banner").
                webviewFilterRules.add(Pair(filterRule.getString("host"), filterRule.getString("selector")))
            }
        }

        fun setCollectWebviewLogs(collectWebviewLogs: Boolean) {
            this.collectWebviewLogs = collectWebviewLogs
            // Changing the flag in either direction discards logs collected so far.
            logs = null
        }

        val isCollectingWebviewLogs: Boolean
            get() = collectWebviewLogs

        /**
         * Returns a fresh empty list when nothing is collected. Otherwise it returns the live list
         * itself, so the caller sees entries added later.
         */
        val webviewLogs: List<AuthenticatedWebViewEvent>
            get() = if (logs == null || logs!!.isEmpty()) mutableListOf() else logs!!

        var isFileUploadAllowed: Boolean
            get() = allowFileUpload
            set(value) {
                allowFileUpload = value
            }
    }

    /**
     * Published when a URL matches a delegation pattern. It carries the activity so a receiver can
     * act on this screen.
     */
    class SsoWebClientUrlDelegationEvent(var url: String?, var currentActivity: AppCompatActivity, var id: String?)
    /**
     * Type of each event sent on authenticatedWebViewEventBus. Only addWebviewLog produces
     * ERROR_TELEMETRY.
     */
    enum class AuthenticatedWebViewEventType {
        CREATED,
        RESUMED,
        DESTROYED,
        LOADING_ERROR,
        ERROR_TELEMETRY
    }

    /**
     * Lifecycle events keep status 0 and an empty description. Only addWebviewLog fills them with
     * an error code or HTTP status and a JSON-like text.
     */
    data class AuthenticatedWebViewEvent(
        val authenticatedWebViewEventType: AuthenticatedWebViewEventType,
        val originalUrl: String?,
        val currentUrl: String?,
        val authenticatedWebViewConfig: AuthenticatedWebViewConfig?,
        val status: Int = 0,
        val description: String = ""
    )

    /**
     * Travels as a Serializable intent extra, so every field must stay serializable. The defaults
     * mean sharing allowed, a plain GET load, no delegation patterns and no registry interfaces.
     */
    data class AuthenticatedWebViewConfig(
        val id: String? = null,
        val isShareAllowed: Boolean = true,
        val postData: String? = null,
        val urlPatternsForDelegation: List<String> = emptyList(),
        val toolbarBackgroundColor: Int? = null,
        val javascriptInterfaces: List<String>? = null,
        val title: String? = null,
        val userAgent: String? = null,
        val isXAsUpIndicator: Boolean = false,
        val slideToLeft: Boolean = false,
    ) : Serializable

    /**
     * Set from the intent in onCreate. If the intent has no URL, the first page start or URL
     * override fills it.
     */
    protected var originalUrl: String? = null

    @Suppress("MemberVisibilityCanBePrivate")
    var currentUrl: String? = null
        private set
    /**
     * Cleared at each page start, set by addWebviewLog, and read in onPageFinished. It therefore
     * tells whether any error was logged during the current load.
     */
    private var hasLoadingError = false
    /**
     * Pending file chooser callback. It is answered in onActivityResult or with null when a new
     * chooser replaces it, then cleared.
     */
    private var uploadMessage: ValueCallback<Array<Uri?>?>? = null

    private val authuiEventBusProvider: AuthuiEventBusProvider by inject()
    private val javascriptInterfaceRegistry: JavascriptInterfaceRegistry by inject()
    private val applicationCoroutineScope: CoroutineScope by inject(qualifier = named("applicationCoroutineScope"))
    /**
     * Built once per instance and handed to the SsoWebViewClient that createWebViewClient creates.
     */
    private val authenticationNavigation: AuthenticationNavigation = with(AuthenticationNavigationImpl) { createAuthenticationNavigation() }
    /**
     * Holds defaults until onCreate replaces it with the intent's config. Every later callback
     * reads it.
     */
    protected var authenticatedWebViewConfig = AuthenticatedWebViewConfig()
    /**
     * Lazy, so the popup is built only when first used, after the activity has a context.
     */
    private val popupWindow: ListPopupWindow by lazy { ListPopupWindow(this) }
    /**
     * Its actions call back into this activity's WebView and share. onPageStarted and
     * onPageFinished set which actions it enables.
     */
    val adapter: PopupAdapter by lazy {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        PopupAdapter(
            this,
            inflater,
            popupWindow,
            { refreshWebView() },
            { findViewById<WebView>(R.id.webview).stopLoading() },
            { findViewById<WebView>(R.id.webview).goForward() },
            { share() },
        )
    }
    /**
     * Drag state read and updated by onDragEnd. It starts clamped at the top, so the first drag
     * can enable refresh.
     */
    private var isClampedAtTop = true
    private var isClampedAtBottom = false
    private var isDraggingDown = false
    private var canScroll = true

    /**
     * Subclass hook called after the client's own super call. hasLoadingError tells whether
     * addWebviewLog ran since this page started.
     */
    protected open fun onPageFinished(view: WebView?, url: String?, hasLoadingError: Boolean) {}
    /**
     * Subclass hook called before this activity updates its URL, error flag and menu state.
     */
    protected open fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {}

    /**
     * Order matters here: layout and toolbar first, then the extras and config, then toolbar
     * styling, and the WebView setup last, because setup reads the config.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new screen starts with an empty error log, dropping entries from earlier instances.
        logs = null
        setContentView(R.layout.activity_auth_webview)
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.setColorSchemeResources(R.color.colorPrimary)
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.setOnRefreshListener(this)
        initializeToolbar()
        // The !! on extras below requires the activity to be started with extras, as open always
        // does.
        intent?.let { intent ->
            val extras = intent.extras!!
            originalUrl = extras.getString("url")
            currentUrl = originalUrl
            authenticatedWebViewConfig =
                if (intent.hasExtra(AUTHENTICATED_WEB_VIEW_CONFIG_EXTRA_NAME)) {
                    // The cast throws if the key holds a different type.
                    intent.getSerializableExtra(AUTHENTICATED_WEB_VIEW_CONFIG_EXTRA_NAME) as AuthenticatedWebViewConfig
                } else {
                    AuthenticatedWebViewConfig()
                }

            // A custom toolbar color also switches the title and subtitle text to black.
            authenticatedWebViewConfig.toolbarBackgroundColor?.let { color ->
                findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(color)
                findViewById<Toolbar>(R.id.toolbar).setTitleTextColor(ContextCompat.getColor(this, R.color.uxcore_black))
                findViewById<Toolbar>(R.id.toolbar).setSubtitleTextColor(ContextCompat.getColor(this, R.color.uxcore_black))
            }

            // With a configured title, the toolbar shows that title with either a close icon or
            // the default up arrow, tinted black. Without one, it shows a close icon and the URL
            // origin as subtitle, and later page titles fill the title.
            supportActionBar.run {
                if (authenticatedWebViewConfig.title != null) {
                    if (this != null) {
                        if (authenticatedWebViewConfig.isXAsUpIndicator) {
                            setHomeAsUpIndicator(
                                ContextCompat.getDrawable(
                                    this@AuthenticatedWebViewActivity,
                                    R.drawable.close_icon
                                )
                            )
                        } else {
                            setDisplayHomeAsUpEnabled(true)
                        }
                    }

                    // The icon is read after the indicator is set, so the tint applies to the icon
                    // just chosen.
                    val upArrow = findViewById<Toolbar>(R.id.toolbar).navigationIcon

                    upArrow?.colorFilter =
                        PorterDuffColorFilter(
                            ContextCompat.getColor(this@AuthenticatedWebViewActivity, R.color.uxcore_black),
                            PorterDuff.Mode.SRC_IN
                        )

                    findViewById<Toolbar>(R.id.toolbar).title = authenticatedWebViewConfig.title
                } else {
                    this?.setHomeAsUpIndicator(ContextCompat.getDrawable(this@AuthenticatedWebViewActivity, R.drawable.close_icon))
                    // Shows only scheme and host, as setSubtitle builds it.
                    this@AuthenticatedWebViewActivity.setSubtitle(currentUrl)
                }
            }
            // Runs inside the intent block, after the config is final, because the id, interfaces,
            // user agent and postData all shape the setup.
            setupWebView()
        }
        // The cart screen keeps pull-to-refresh off. onPageFinished skips re-enabling it for this
        // id.
        if ("vCartWebview" == authenticatedWebViewConfig.id) {
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isEnabled = false // disable pull-to-refresh for cart
        }
        // Announces the screen with the URL and config exactly as read from the intent.
        authuiEventBusProvider.authenticatedWebViewEventBus.trySend(
            AuthenticatedWebViewEvent(
                authenticatedWebViewEventType = AuthenticatedWebViewEventType.CREATED,
                originalUrl = originalUrl,
                currentUrl = currentUrl,
                authenticatedWebViewConfig = authenticatedWebViewConfig,
            )
        )
    }

    /**
     * Each resume reports the page shown at that moment through currentUrl.
     */
    override fun onResume() {
        super.onResume()
        authuiEventBusProvider.authenticatedWebViewEventBus.trySend(
            AuthenticatedWebViewEvent(
                authenticatedWebViewEventType = AuthenticatedWebViewEventType.RESUMED,
                originalUrl = originalUrl,
                currentUrl = currentUrl,
                authenticatedWebViewConfig = authenticatedWebViewConfig,
            )
        )
    }

    /**
     * Sent after super.onDestroy, with the last known URL.
     */
    override fun onDestroy() {
        super.onDestroy()
        authuiEventBusProvider.authenticatedWebViewEventBus.trySend(
            AuthenticatedWebViewEvent(
                authenticatedWebViewEventType = AuthenticatedWebViewEventType.DESTROYED,
                originalUrl = originalUrl,
                currentUrl = currentUrl,
                authenticatedWebViewConfig = authenticatedWebViewConfig,
            )
        )
    }

    /**
     * parseResult gives null when the chooser was cancelled. The WebView still receives that
     * answer, and clearing uploadMessage lets the next chooser start fresh.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Only this screen's chooser request is consumed here. Every result is still passed on to
        // super.
        if (isFileUploadAllowed && requestCode == SELECT_FILE_REQUEST_CODE) {
            if (uploadMessage == null) {
                return
            }
            uploadMessage!!.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent))
            uploadMessage = null
        }
        super.onActivityResult(requestCode, resultCode, intent)
    }

    /**
     * Turns on the up affordance before onCreate picks its icon. The action bar's own title
     * display is turned off, and titles are set on the Toolbar directly.
     */
    private fun initializeToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
    }

    /**
     * Up simply finishes this screen rather than navigating to a parent activity.
     */
    override fun onNavigateUp(): Boolean {
        finish()
        return false
    }

    private fun setSubtitle(url: String?) {
        val parsedUri = Uri.parse(url)
        val uriString = parsedUri.scheme + "://" + parsedUri.host
        findViewById<Toolbar>(R.id.toolbar).subtitle = uriString
    }

    /**
     * A null currentUrl loads nothing. With postData "abc", the body sent is the UTF-8 bytes of
     * "postData=abc", and the same POST is repeated on each refresh.
     */
    private fun loadUrl() {
        currentUrl?.let { currentUrl ->
            if (authenticatedWebViewConfig.postData == null) {
                findViewById<WebView>(R.id.webview).loadUrl(currentUrl)
            } else {
                findViewById<WebView>(R.id.webview).postUrl(currentUrl, ("postData=" + authenticatedWebViewConfig.postData).toByteArray())
            }
        }
    }

    /**
     * Shared by pull-to-refresh and the popup menu. It shows the spinner if it isn't already
     * showing, resets the progress bar to 0 and loads currentUrl again instead of calling
     * WebView.reload.
     */
    internal fun refreshWebView() {
        val isRefreshing = findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing
        isRefreshing?.let { refreshing ->
            if (!refreshing) {
                findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing = true
            }
        }
        setProgressBarVisibility(View.VISIBLE)
        loadUrl()
    }

    /**
     * Uses the application context to start the chooser, which needs FLAG_ACTIVITY_NEW_TASK
     * because that context is not an activity.
     */
    internal fun share() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, currentUrl)
        val choiceIntent = Intent.createChooser(shareIntent, getString(R.string.web_view_share_website))
        choiceIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        applicationContext.startActivity(choiceIntent)
    }

    /**
     * Progress is reset to 0 whether the bar is shown or hidden.
     */
    private fun setProgressBarVisibility(visibility: Int) {
        findViewById<ProgressBar>(R.id.webview_progress_bar).visibility = visibility
        findViewById<ProgressBar>(R.id.webview_progress_bar).progress = 0
    }

    /**
     * The cart screen reports an impression and gets no drag listener, so onDragEnd never
     * re-enables refresh there.
     */
    private fun setupWebView() {
        if ("vCartWebview" == authenticatedWebViewConfig.id) {
            authuiEventBusProvider.cartEventBus.trySend(GdmCartApi.CartTrackingEvent(GdmCartApi.CartTrackingEvent.CartTrackingEventType.IMPRESSION))
        } else {
            findViewById<NestedScrollAuthWebView>(R.id.webview).setOnDragListener(this)
        }
        // Both clients are anonymous objects that capture this activity and read its config and
        // state on each callback.
        findViewById<WebView>(R.id.webview).init(
            webViewClient = createWebViewClient(),
            webChromeClient = createWebChromeClient(),
        )
        // Every load and refresh goes to the network instead of the HTTP cache.
        findViewById<WebView>(R.id.webview).settings.cacheMode = WebSettings.LOAD_NO_CACHE

        // A registry interface is exposed only when its name is listed in the config. A null list
        // exposes none of them.
        val jsInterfaces = javascriptInterfaceRegistry.jsInterfaces.filterKeys { key ->
            val keys = authenticatedWebViewConfig.javascriptInterfaces
            keys != null && keys.contains(key)
        }
        for ((key, value) in jsInterfaces) {
            findViewById<WebView>(R.id.webview).addJavascriptInterface(value, key)
        }

        // Added after the registry ones, so an entry with the same name replaces that interface.
        javascriptInterfaces?.let { interfaces ->
            for ((key, value) in interfaces) {
                findViewById<WebView>(R.id.webview).addJavascriptInterface(value, key)
            }
        }

        // The WebView's default user agent stays unless the config sets one.
        if (authenticatedWebViewConfig.userAgent != null) {
            findViewById<WebView>(R.id.webview).settings.userAgentString = authenticatedWebViewConfig.userAgent
        }

        // Loading comes last so the clients, interfaces and settings are in place before the first
        // request.
        loadUrl()
    }

    /**
     * Offers the url for delegation when it matches one of the configured patterns
     */
    protected open fun checkUrlPatternsMatch(url: String): Boolean {
        return authenticatedWebViewConfig.urlPatternsForDelegation.firstOrNull { pattern -> Pattern.matches(pattern, url) }?.let { pattern ->
            authuiEventBusProvider.ssoWebClientUrlDelegationBus.trySend(SsoWebClientUrlDelegationEvent(url, this, authenticatedWebViewConfig.id))
            true
        } ?: false
    }

    /**
     * Subclasses can override this. doUpdateVisitedHistory calls it for every non-reload history
     * entry.
     */
    protected open fun onUrlChange(url: String?) {
        currentUrl = url
    }

    /**
     * Subclasses SsoWebViewClient, so its behavior runs through the super calls, while the
     * overrides add this screen's state, UI and logging.
     */
    private fun createWebViewClient(): WebViewClient {
        return object : SsoWebViewClient(
            applicationCoroutineScope = applicationCoroutineScope,
            authenticationNavigation = authenticationNavigation,
        ) {
            /**
             * Runs super, then the subclass hook, then resets per-page state. Clearing
             * hasLoadingError scopes errors to this load, and refresh stays disabled in the menu
             * until onPageFinished.
             */
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                this@AuthenticatedWebViewActivity.onPageStarted(view, url, favicon)
                currentUrl = url
                hasLoadingError = false
                if (originalUrl == null) originalUrl = url
                if (originalAuthenticatedWebViewConfig == null) originalAuthenticatedWebViewConfig = authenticatedWebViewConfig
                adapter.setCanGoForward(findViewById<WebView>(R.id.webview).canGoForward())
                adapter.setCanRefresh(false)
                adapter.setCanShare(authenticatedWebViewConfig.isShareAllowed)
                if (authenticatedWebViewConfig.title == null) {
                    setSubtitle(url)
                }
            }

            /**
             * Re-expands a collapsed app bar each time a new page first becomes visible.
             */
            override fun onPageCommitVisible(view: WebView, url: String?) {
                super.onPageCommitVisible(view, url)
                if (authenticatedWebViewConfig.title == null) {
                    setSubtitle(url)
                }
                findViewById<AppBarLayout>(R.id.appbar).setExpanded(true, true)
            }

            /**
             * Order matters: the subclass hook sees the error flag first, then any LOADING_ERROR
             * event goes out, the menu and spinner reset, refresh is re-enabled except on the cart
             * screen, and the final URL is checked for delegation.
             */
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                this@AuthenticatedWebViewActivity.onPageFinished(view, url, hasLoadingError)
                if (hasLoadingError) {
                    authuiEventBusProvider.authenticatedWebViewEventBus.trySend(
                        AuthenticatedWebViewEvent(
                            authenticatedWebViewEventType = AuthenticatedWebViewEventType.LOADING_ERROR,
                            originalUrl = originalUrl,
                            currentUrl = url,
                            authenticatedWebViewConfig = authenticatedWebViewConfig,
                        )
                    )
                }
                adapter.setCanRefresh(true)
                if (authenticatedWebViewConfig.title == null) {
                    setSubtitle(url)
                }
                val isRefreshing = findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing
                isRefreshing?.let { refreshing ->
                    if (refreshing) {
                        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing = false
                    }
                }
                if ("vCartWebview" != authenticatedWebViewConfig.id) {
                    findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isEnabled = true // enable pull-to-refresh for non-cart screens
                }
                // The result is ignored because the match itself only publishes the delegation
                // event.
                checkUrlPatternsMatch(url)
            }

            override fun onLoadResource(view: WebView?, url: String?) {
                webviewFilterRules.stream().filter { filterRule -> originalUrl?.contains(filterRule.first) == true }
                    .forEach { filterRule ->
                        view?.loadUrl(JS_FOR_HIDING_SELECTION_START + filterRule.second + JS_FOR_HIDING_SELECTION_FINISH)
                    }
            }

            /**
             * Reloads are skipped, so currentUrl keeps its value when the same page is reloaded.
             */
            override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
                super.doUpdateVisitedHistory(view, url, isReload)
                if (!isReload) {
                    onUrlChange(url)
                }
            }

            /**
             * Returning true stops the WebView from loading the URL. The delegation check runs
             * before SsoWebViewClient's own handling, and a match skips it.
             */
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                currentUrl = url
                if (originalUrl == null) originalUrl = view.getUrl()
                return checkUrlPatternsMatch(url) || super.shouldOverrideUrlLoading(view, url)
            }

            /**
             * Every SSL error is logged first, which also marks the load as errored. The endsWith
             * check uses a leading dot, so only true subdomains match, not hosts that merely end
             * with the same letters.
             */
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError) {
                addWebviewLog(originalUrl, error.url, authenticatedWebViewConfig, error.primaryError, "\"onReceivedSslError\": {\"error\":\"" + error + "\"}")
                val networkingEnvironment = NetworkingEnvironment.current
                val godaddyDomain = "${NetworkingEnvironment.current}godaddy.com"
                val errorHost = Uri.parse(error.url).host
                val isEnvironmentHost = errorHost != null &&
                    (errorHost.equals(godaddyDomain, ignoreCase = true) || errorHost.endsWith(".$godaddyDomain", ignoreCase = true))
                // outside production, certificate errors are accepted for the environment's own domain
                if (networkingEnvironment == NetworkingEnvironment.PROD || !isEnvironmentHost) {
                    super.onReceivedSslError(view, handler, error)
                } else {
                    handler?.proceed()
                }
            }

            /**
             * Legacy per-error callback. It logs every error delivered to it and always marks the
             * load as errored.
             */
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                addWebviewLog(originalUrl, failingUrl, authenticatedWebViewConfig, errorCode, "\"onReceivedError\": {\"url\":\"" + failingUrl + "\", \"error\":\"" + description + "\"}")
            }

            /**
             * Only subresource errors are logged here. The platform's super routes main-frame
             * errors to the legacy overload above, so each error is logged once.
             */
            override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                if (request != null && error != null && !request.isForMainFrame) {
                    addWebviewLog(
                        originalUrl,
                        request.url.toString(),
                        authenticatedWebViewConfig,
                        error.errorCode,
                        "\"onReceivedError\": {\"url\":\"" + request.url + "\", \"error\":\"" + error.description + "\"}"
                    )
                }
            }

            /**
             * The HTTP status, such as 404, becomes the event status, and the reason phrase goes
             * into the description.
             */
            override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
                super.onReceivedHttpError(view, request, errorResponse)
                addWebviewLog(
                    originalUrl,
                    request.url.toString(),
                    authenticatedWebViewConfig,
                    errorResponse.statusCode,
                    "\"onReceivedHttpError\": {\"url\":\"" + request.url + "\", \"error\":\"" + errorResponse.reasonPhrase + "\"}"
                )
            }
        }
    }

    private fun createWebChromeClient(): WebChromeClient {
        return object : WebChromeClient() {
            /**
             * Progress goes straight to the bar. At 100 the bar hides until refreshWebView shows
             * it again.
             */
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                findViewById<ProgressBar>(R.id.webview_progress_bar).progress = newProgress
                if (newProgress == 100) {
                    setProgressBarVisibility(View.GONE)
                }
            }

            /**
             * A configured title always wins. Otherwise the page title and the current origin fill
             * the toolbar.
             */
            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                if (authenticatedWebViewConfig.title == null) {
                    findViewById<Toolbar>(R.id.toolbar).title = title
                    setSubtitle(currentUrl)
                }
            }

            /**
             * Any earlier pending callback is answered with null before being replaced, so each
             * callback gets exactly one answer. Returning true keeps ownership of the callback
             * until onActivityResult. When no app can handle the chooser intent, the callback is
             * dropped and false is returned.
             */
            override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri?>?>, fileChooserParams: FileChooserParams): Boolean {
                if (isFileUploadAllowed) {
                    if (uploadMessage != null) {
                        uploadMessage!!.onReceiveValue(null)
                        uploadMessage = null
                    }
                    uploadMessage = filePathCallback
                    val intent = fileChooserParams.createIntent()
                    return try {
                        startActivityForResult(intent, SELECT_FILE_REQUEST_CODE)
                        true
                    } catch (ignored: ActivityNotFoundException) {
                        uploadMessage = null
                        false
                    }
                } else {
                    Log.d("webview file upload", "is not allowed atm, use AuthenticatedWebViewActivity.setAllowFileUpload method to allow it")
                    return false
                }
            }
        }
    }

    /**
     * The overflow menu and the popup adapter are wired only when the flag is on. Returning true
     * lets the menu show in either case.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        if (IS_3DOT_MENU_ENABLED) {
            inflater.inflate(R.menu.auth_webview_menu, menu)
            popupWindow.setAdapter(adapter)
        }
        return true
    }

    /**
     * Anchors the popup to the overflow icon, aligned to the end edge, with its width and offsets
     * taken from dimension resources.
     */
    private fun showListMenu(anchor: View) {
        popupWindow.anchorView = anchor
        popupWindow.width = resources.getDimension(R.dimen.web_view_menu_width).toInt()
        popupWindow.verticalOffset = resources.getDimension(R.dimen.web_view_menu_vertical_offset).toInt()
        popupWindow.horizontalOffset = resources.getDimension(R.dimen.web_view_menu_horizontal_offset).toInt()
        popupWindow.setDropDownGravity(Gravity.END)
        popupWindow.show()
    }

    /**
     * Home finishes with the configured exit animation. The overflow item opens the popup anchored
     * to its own toolbar view.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                applyExitAnimation()
                false
            }

            R.id.web_view_overflow -> {
                val v = findViewById<Toolbar>(R.id.toolbar).findViewById<View>(R.id.web_view_overflow)
                showListMenu(v)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Back walks the WebView history first. At the start of history, the cart screen reports DONE
     * before closing. Back is always consumed here, so the default handling never runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    if (findViewById<WebView>(R.id.webview).canGoBack()) {
                        findViewById<WebView>(R.id.webview).goBack()
                    } else {
                        if ("vCartWebview" == authenticatedWebViewConfig.id) {
                            authuiEventBusProvider.cartEventBus.trySend(GdmCartApi.CartTrackingEvent(GdmCartApi.CartTrackingEvent.CartTrackingEventType.DONE))
                        }
                        finish()
                        applyExitAnimation()
                    }
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Slide-to-left config swaps in a horizontal transition. Otherwise no enter animation plays
     * and this screen slides out to the bottom, the reverse of open.
     */
    private fun applyExitAnimation() {
        if (authenticatedWebViewConfig.slideToLeft) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left)
        } else {
            overridePendingTransition(0, R.anim.slide_out_bottom)
        }
    }

    /**
     * In this listener a negative deltaY counts as dragging down.
     */
    override fun onDragStart(deltaY: Int) {
        isDraggingDown = deltaY < 0
    }

    /**
     * Tracks which edge the page is pinned to. Starting at the top, a downward drag that hit
     * overscroll gives isClampedAtTop = !isClampedAtBottom = true. With scrollY 0, refresh is
     * enabled. A later upward drag that also hits overscroll gives isClampedAtBottom = true and
     * isClampedAtTop = false, so refresh turns off.
     */
    override fun onDragEnd(scrollY: Int) {
        if (!isDraggingDown && !canScroll) {
            isClampedAtBottom = !isClampedAtTop
            isClampedAtTop = false
        } else if (isDraggingDown && !canScroll) {
            isClampedAtTop = !isClampedAtBottom
            isClampedAtBottom = false
        } else {
            isClampedAtBottom = false
            isClampedAtTop = false
        }
        val canRefresh: Boolean = scrollY == 0 && isClampedAtTop
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isEnabled = canRefresh
        canScroll = true
    }

    /**
     * A vertical clamp marks the drag as unable to scroll. onDragEnd resets this after using it.
     */
    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        canScroll = !clampedY
    }

    /**
     * The swipe gesture path into the same reload used by the popup menu.
     */
    override fun onRefresh() {
        refreshWebView()
    }

    /**
     * Marks the current load as errored, and the cart screen reports ERROR, even when log
     * collection is off. With collection on, each event is both kept in the shared list and
     * published.
     */
    protected fun addWebviewLog(originalUrl: String?, currentUrl: String?, authenticatedWebViewConfig: AuthenticatedWebViewConfig, status: Int, description: String) {
        hasLoadingError = true
        if ("vCartWebview" == authenticatedWebViewConfig.id) {
            authuiEventBusProvider.cartEventBus.trySend(GdmCartApi.CartTrackingEvent(GdmCartApi.CartTrackingEvent.CartTrackingEventType.ERROR))
        }
        if (!isCollectingWebviewLogs) {
            return
        }

        if (logs == null) {
            logs = mutableListOf()
        }
        val webviewEvent = AuthenticatedWebViewEvent(authenticatedWebViewEventType = AuthenticatedWebViewEventType.ERROR_TELEMETRY, originalUrl, currentUrl, authenticatedWebViewConfig, status, description)
        logs?.add(webviewEvent)
        authuiEventBusProvider.authenticatedWebViewEventBus.trySend(webviewEvent)
    }
}
