/*
 * Hosts an authenticated web view whose toolbar, menu items, colors and back behaviour follow a
 * navigation state and command stream from WebviewViewModel. Page URL changes are reported to the
 * view model, and the page's own messages reach it through a JavaScript bridge registered in
 * onCreate. Commands coming back (go back, publish, load URL) are carried out on the web view, and
 * state updates redraw the toolbar and system bars. Back presses pass through history checks that
 * skip siteNavigation entries, external URLs open in the system browser, and page start and finish
 * drive performance traces.
 */
package com.landeto.polaris.ui.screens.webview

import android.graphics.Bitmap
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.landeto.polaris.R
import com.landeto.polaris.constants.Constants
import com.landeto.polaris.extensions.openURLInExternalBrowser
import com.landeto.polaris.helpers.PerformanceHelper
import com.landeto.polaris.providers.UrlProvider
import com.landeto.polaris.ui.screens.webview.WebviewViewModel.GoBackCommand
import com.landeto.polaris.ui.screens.webview.WebviewViewModel.LoadUrlCommand
import com.landeto.polaris.ui.screens.webview.WebviewViewModel.PublishCommand
import com.landeto.polaris.ui.screens.webview.subnav.VideoWebChromeClient
import com.mixpanel.android.mpmetrics.MixpanelAPI

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class WebviewActivity : AuthenticatedWebViewActivity() {
    /**
     * The Mixpanel client arrives as a Flow, so onDestroy takes its first emission rather than
     * holding a direct reference.
     */
    private val mixpanelApi by inject<Flow<MixpanelAPI>>(named("mixpanel"))

    override fun onDestroy() {
        super.onDestroy()
        // Flush pending Mixpanel events before the activity goes away
        runBlocking {
            mixpanelApi.firstOrNull()?.flush()
        }
    }

    private val urlProvider: UrlProvider by inject()
    /**
     * Lazy, so the trace helper is only built on the first page start or finish.
     */
    private val webviewTrace by lazy { WebviewTrace(urlProvider) }

    internal val webviewViewModel: WebviewViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The bridge map is filled before super.onCreate runs, so it is already set while the base
        // class is being created.
        javascriptInterfaces =
            hashMapOf(
                Pair(Constants.JAVASCRIPT_INTERFACE, WebViewBridge())
            )
        super.onCreate(savedInstanceState)
        (intent?.extras?.get("isWebsiteExpired") as Boolean?)?.let {
            isWebsiteExpired = it
        }
        // Close icon in non-edit colors until the first navigation state arrives.
        setHomeIconAsClose()
        webviewViewModel.navigationCommand.observe(this) {
            when (it) {
                is GoBackCommand -> webview.goBack()
                is PublishCommand -> postPublishMessage()
                is LoadUrlCommand -> webview.loadUrl(it.url)
            }
        }

        webviewViewModel.navigationState.observe(this) {
            // A null state is ignored, leaving the toolbar as it was.
            it ?: return@observe
            // An expired website hides publish and preview whatever the state says; editSite is
            // not affected.
            publish?.isVisible = it.publishVisible && isWebsiteExpired != true
            preview?.isVisible = it.previewVisible && isWebsiteExpired != true
            editSite?.isVisible = it.editSiteVisible

            if (it.homeIconIsClose) {
                setHomeIconAsClose(it.isEditPage)
            } else {
                setHomeIconAsBack(it.isEditPage)
            }
            setAndroidStatusAndNavBarColors(it.isEditPage)
        }

        webview.setWebChromeClient(VideoWebChromeClient { this@WebviewActivity })
    }

    /**
     * Whatever layout id is passed, activity_webview is inflated instead.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(R.layout.activity_webview)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.webview_toolbar_menu, menu)
        // The items are kept so the state observer can toggle them; before the menu is inflated
        // they are null and the ?. calls do nothing.
        preview = menu.findItem(R.id.preview)
        editSite = menu.findItem(R.id.editSite)
        publish = menu.findItem(R.id.publish)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // When back is allowed, the result of handleWebviewBack is returned; otherwise, or
            // with no state yet, the call falls through to super.
            android.R.id.home -> webviewViewModel.navigationState.value?.let { navState ->
                if (navState.isBackAllowed) {
                    return handleWebviewBack()
                }
            }
            R.id.preview -> webviewViewModel.handlePreviewClick()
            R.id.editSite -> webviewViewModel.handleEditSiteClick()
            R.id.publish -> webviewViewModel.handlePublishClick()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onUrlChange(url: String?) {
        super.onUrlChange(url)
        url?.let {
            // The second argument is true once the URL differs from the one the activity opened
            // with.
            webviewViewModel.handleUrlChanged(it, it != originalUrl, webview.canGoBack())
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        url?.let {
            // A null trace name means this URL is not traced, so nothing is started.
            webviewTrace.getTraceNameForUrl(url)?.let {
                PerformanceHelper.performanceTracker.track(it)
            }
        }
    }

    override fun onPageFinished(view: WebView?, url: String?, hasLoadingError: Boolean) {
        super.onPageFinished(view, url, hasLoadingError)
        url?.let {
            webviewTrace.getTraceNameForUrl(url)?.let {
                PerformanceHelper.performanceTracker.stopTracking(it)
            }
        }
    }

    /**
     * Jumps over a siteNavigation entry in the history. Example: [A, B, siteNavigation, C] at
     * index 3 goes back two steps to B. Example: [A, B, siteNavigation, C, C] at index 4 finds the
     * entry at index 2 and goes back three steps to B. Returns true only when it moved.
     */
    private fun handlePossibleSiteNavigationIssue(): Boolean {
        val history = webview.copyBackForwardList()
        if (history.currentIndex > 1) {
            if (history.getItemAtIndex(history.currentIndex - 1).url.endsWith("siteNavigation")) {
                if (webview.canGoBackOrForward(-2)) {
                    webview.goBackOrForward(-2)
                    return true
                } else {
                    // Returns without trying the three-step pattern when the two-step jump is not
                    // possible.
                    return false
                }
            }
        }
        if (history.currentIndex > 2) {
            if (history.getItemAtIndex(history.currentIndex - 2).url.endsWith("siteNavigation")) {
                // if the entry before the current page duplicates it, the site navigation page is three steps back
                if (history.getItemAtIndex(history.currentIndex - 1).url == history.getItemAtIndex(history.currentIndex).url) {
                    if (webview.canGoBackOrForward(-3)) {
                        webview.goBackOrForward(-3)
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // With back allowed, navigation stays inside the web view; otherwise the activity finishes
        // before super handles the key.
        if ((event.action == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            webviewViewModel.navigationState.value?.let {
                if (it.isBackAllowed) {
                    return handleWebviewBack()
                }
            }
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun checkUrlPatternsMatch(url: String): Boolean {
        // External URLs stop the current load and open in the system browser; false tells the
        // caller the URL is not handled here.
        if (webviewViewModel.isExternalUrl(url)) {
            findViewById<NestedScrollAuthWebView>(R.id.webview)?.stopLoading()
            openURLInExternalBrowser(url)
            return false
        }

        return super.checkUrlPatternsMatch(url)
    }

    /**
     * Looked up on every access rather than cached.
     */
    val webview: NestedScrollAuthWebView
        get() = findViewById(R.id.webview)

    private val toolbar: Toolbar?
        get() = findViewById(R.id.toolbar)

    /**
     * Returns false on every path, including after the siteNavigation jump.
     */
    private fun handleWebviewBack(): Boolean {
        if (handlePossibleSiteNavigationIssue()) {
            return false
        }

        // After a publish command the page is reloaded instead of navigating back
        if (webviewViewModel.navigationCommand.value is PublishCommand) {
            webview.reload()
        } else {
            webview.goBack()
        }
        return false
    }

    var publish: MenuItem? = null
    private var editSite: MenuItem? = null
    var preview: MenuItem? = null
    private var isWebsiteExpired: Boolean? = null

    private fun setHomeIconAsClose(isEdit: Boolean = false) {
        val cf = getColorFilter(isEdit)
        toolbar?.let {
            it.navigationIcon = ContextCompat.getDrawable(this, R.drawable.close_icon).apply {
                this?.colorFilter = cf
            }
        }
        // The tag records which drawable the toolbar currently shows.
        toolbar?.tag = R.drawable.close_icon
    }

    private fun setHomeIconAsBack(isEdit: Boolean = false) {
        val cf = getColorFilter(isEdit)
        toolbar?.let {
            it.navigationIcon = ContextCompat.getDrawable(this, R.drawable.back_arrow).apply {
                this?.colorFilter = cf
            }
        }
        toolbar?.tag = R.drawable.back_arrow
    }

    /**
     * The matrix drops the input RGB and uses only the offset column, so every pixel takes the
     * scheme's foreground color while keeping its own alpha. Example: white 0xFFFFFFFF gives r = g
     * = b = 255, painting the icon white.
     */
    private fun getColorFilter(isEdit: Boolean = false): ColorMatrixColorFilter {
        val colorInt = getColorScheme(isEdit).second
        val r = (colorInt shr 16) and 0xFF
        val g = (colorInt shr 8) and 0xFF
        val b = colorInt and 0xFF
        val matrix = floatArrayOf(
            0f, 0f, 0f, 0f, r.toFloat(), // '0f' not '0'
            0f, 0f, 0f, 0f, g.toFloat(), // '0f' not '0'
            0f, 0f, 0f, 0f, b.toFloat(), // '0f' not '0'
            0f, 0f, 0f, 1f, 0f           // '1f' not '1'
        )
        return ColorMatrixColorFilter(matrix)
    }

    /**
     * first is the background color (toolbar, status and navigation bars), second is the
     * foreground (title and icon).
     */
    private fun getColorScheme(isEdit: Boolean = false): Pair<Int, Int> {
        return if (isEdit) {
            Pair(
                ContextCompat.getColor(this, R.color.webview_editor_grey),
                ContextCompat.getColor(this, R.color.uxcore_white)
            )
        } else {
            Pair(
                ContextCompat.getColor(this, R.color.uxcore_white),
                ContextCompat.getColor(this, R.color.uxcore_black)
            )
        }
    }

    private fun setAndroidStatusAndNavBarColors(isEdit: Boolean = false) {
        val colorScheme = getColorScheme(isEdit)
        toolbar?.let {
            it.background = ColorDrawable(colorScheme.first)
        }
        toolbar?.let {
            it.setTitleTextColor(colorScheme.second)
        }
        // Below O_MR1 only the toolbar is recolored and the system bars are left alone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            return
        }
        if (isEdit) {
            // Without the light flags, the bar icons stay light against the grey edit background.
            window.decorView.systemUiVisibility = (
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                )
        } else {
            // light status and navigation bars outside the editor
            window.decorView.systemUiVisibility = (
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                    or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                )
        }
        window.navigationBarColor = colorScheme.first
        window.statusBarColor = colorScheme.first
    }

    private fun postPublishMessage() {
        // Sends a synthetic 'message' MessageEvent to the document whose data is a JSON string of
        // type gcmobile-publish; on an exception the page logs it and shows an alert. No result
        // callback is used.
        webview.evaluateJavascript(
            "(function () {" +
                "var event;" +
                "var data = {\"data\":\"{\\\"type\\\":\\\"gcmobile-publish\\\"}\"};" +
                "try {" +
                "event = new MessageEvent('message', data);" +
                "document.dispatchEvent(event);" +
                "} catch (e) {" +
                "console.log('error', e);" +
                "alert('Your site could not be published at this time');" +
                "}" +
                "})();",
            null
        )
    }

    /**
     * Registered under Constants.JAVASCRIPT_INTERFACE, so page scripts call postMessage on it.
     */
    protected inner class WebViewBridge() {
        @JavascriptInterface
        fun postMessage(message: String) {
            Log.i("bridge_message", message)
            // JavascriptInterface methods run on a background thread, so the message is handed to
            // the main thread and the caller waits until the view model has handled it.
            runBlocking {
                withContext(Dispatchers.Main) {
                    webviewViewModel.handleMessageFromWebview(message)
                }
            }
        }
    }
}
