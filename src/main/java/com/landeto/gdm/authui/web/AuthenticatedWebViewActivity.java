/*
 * Hosts a full-screen WebView that loads one URL, by GET or by POST with configured data, and
 * reports its lifecycle and load errors on event buses from AuthuiEventBusProvider. Callers may
 * set process-wide static state first: JavaScript interfaces, per-host CSS hide rules, error-log
 * collection and file-upload permission. They then call open(), which packs the URL and a
 * Serializable config into the Intent that onCreate reads back. onCreate builds the toolbar, then
 * setupWebView attaches the WebViewClient and WebChromeClient built here and starts the first
 * load. Those clients keep currentUrl, the subtitle, the progress bar, pull-to-refresh and the
 * overflow popup buttons in step with each page, and they hand URLs matching configured regexes to
 * a delegation event. Drag and overscroll callbacks from the web view decide when pull-to-refresh
 * may be enabled.
 */
package com.landeto.gdm.authui.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.landeto.gdm.authui.AuthuiEventBusProvider;
import com.landeto.gdm.authui.R;
import com.landeto.gdm.authui.cart.GdmCartApi;
import com.landeto.gdm.networking.core.GdmNetworkingEnvironment;
import com.landeto.gdm.uxcore.GdmColors;
import com.landeto.gdm.uxcore.GdmIcons;
import com.landeto.gdm.uxcore.GdmUXCoreIconDrawable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the web view's drag listener and the swipe-refresh listener, so onDragStart,
 * onDragEnd, onOverScrolled and onRefresh are all routed to this instance.
 */
public class AuthenticatedWebViewActivity extends AppCompatActivity
        implements NestedScrollAuthWebView.OnDragListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Intent extra key shared by open(), which writes the config, and onCreate, which reads it
     * back.
     */
    private static final String AUTHENTICATED_WEB_VIEW_CONFIG_EXTRA_NAME = "authenticatedWebViewConfig";

    /**
     * Read only in onCreateOptionsMenu; while false no menu is inflated and popupWindow stays
     * null.
     */
    protected static boolean IS_3DOT_MENU_ENABLED = false;

    /**
     * The prefix and the suffix below form a javascript: URL around a CSS selector; with selector
     * ".ad" the page runs querySelectorAll('.ad') and sets display none on every match.
     */
    protected static final String JS_FOR_HIDING_SELECTION_START =
            "javascript:(function() { document.querySelectorAll('";
    protected static final String JS_FOR_HIDING_SELECTION_FINISH = "')." +
            "forEach(function(el) { el.style.display='none'; }); return; })();";

    /**
     * Process-wide interfaces added to each web view after the config's own; null means none.
     */
    private static HashMap<String, Object> javascriptInterfaces = null;

    /**
     * Pairs of (host substring, CSS selector) filled by setWebviewFilterRules; being static, they
     * apply to every instance.
     */
    private static List<Pair<String, String>> webviewFilterRules = new ArrayList<>();
    /**
     * When true, addWebviewLog appends ERROR_TELEMETRY events to webviewLogs and posts them.
     */
    private static boolean collectWebviewLogs = false;
    /**
     * Created lazily by addWebviewLog; reset to null by setCollectWebviewLogs and by every
     * onCreate, so it holds errors since the latest activity creation.
     */
    private static List<AuthenticatedWebViewEvent> webviewLogs;

    /**
     * Checked by both onShowFileChooser and onActivityResult, so turning it off mid-pick also
     * drops the result.
     */
    private static boolean allowFileUpload = false;

    /**
     * Set by addWebviewLog and cleared on each onPageStarted, so onPageFinished reports
     * LOADING_ERROR only for errors since the latest page start.
     */
    private boolean hasLoadingError = false;

    /**
     * Links the chooser started in onShowFileChooser with its result in onActivityResult.
     */
    private static final int SELECT_FILE_REQUEST_CODE = 999;

    protected ProgressBar progressBar;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected NestedScrollAuthWebView nestedScrollAuthWebView;
    protected AuthenticatedWebViewConfig authenticatedWebViewConfig;
    protected Toolbar toolbar;
    /**
     * Clamp flags are recomputed in onDragEnd; the view starts clamped at the top, since a new
     * page sits at scroll 0.
     */
    protected boolean isClampedAtTop = true;
    protected boolean isClampedAtBottom = false;
    private AppBarLayout appBarLayout;
    /**
     * The URL from the Intent; reused by loadUrl for reloads, by share() and by onReceivedTitle
     * for the subtitle.
     */
    private String url;
    /**
     * Updated on each page start and each overridable navigation; sent in the lifecycle events.
     */
    private String currentUrl;
    /**
     * Created only when the 3-dot menu is enabled; the popup click listeners dismiss it.
     */
    private ListPopupWindow popupWindow;
    private LayoutInflater inflater;
    /**
     * False while a page loads and true once it finishes; decides whether the popup shows refresh
     * or stop.
     */
    private boolean canRefresh;
    /**
     * Pending file-chooser callback, kept until onActivityResult delivers the picked files.
     */
    private ValueCallback<Uri[]> uploadMessage;
    /**
     * Assigned by PopupAdapter.getView; until the popup is first shown it is null and
     * setCanRefresh and setCanGoForward do nothing.
     */
    protected ViewHolder holder;
    /**
     * Direction of the latest drag as judged in onDragStart.
     */
    private boolean isDraggingDown;
    /**
     * Set false by an overscroll that clamps vertically and reset to true at the end of each drag.
     */
    private boolean canScroll = true;

    /**
     * Replaces the whole map; it only reaches activities whose setupWebView runs after this call.
     */
    public static void setJavascriptInterfaces(HashMap<String, Object> javascriptInterfaces) {
        AuthenticatedWebViewActivity.javascriptInterfaces = javascriptInterfaces;
    }

    public static HashMap<String, Object> getJavascriptInterfaces() {
        return AuthenticatedWebViewActivity.javascriptInterfaces;
    }

    /**
     * Opens with no config; onCreate then falls back to a default AuthenticatedWebViewConfig.
     */
    public static void open(Activity currentActivity, final String url) {
        AuthenticatedWebViewActivity.open(currentActivity, url, null);
    }

    /**
     * Does nothing when currentActivity is null; the config travels as a Serializable extra and
     * the new screen slides in from the bottom.
     */
    public static void open(Activity currentActivity,
                            final String url,
                            final AuthenticatedWebViewConfig authenticatedWebViewConfig) {
        if (currentActivity != null) {
            Intent intent = new Intent(currentActivity, AuthenticatedWebViewActivity.class);
            intent.putExtra("url", url);
            if (authenticatedWebViewConfig != null) {
                intent.putExtra(AUTHENTICATED_WEB_VIEW_CONFIG_EXTRA_NAME, authenticatedWebViewConfig);
            }

            ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(currentActivity.getApplicationContext(),
                    R.anim.slide_in_bottom, android.R.anim.fade_out);
            currentActivity.startActivity(intent, options.toBundle());
        }
    }

    /**
     * Starts from a fresh list; each JSON object needs "host" and "selector" strings. If one lacks
     * them, getString throws and the list keeps only the rules parsed before it.
     */
    public static void setWebviewFilterRules(JSONArray filterRules) throws JSONException {
        AuthenticatedWebViewActivity.webviewFilterRules = new ArrayList<>();
        for (int i = 0; i < filterRules.length(); i++) {
            JSONObject rule = filterRules.getJSONObject(i);
            AuthenticatedWebViewActivity.webviewFilterRules.add(
                    new Pair<>(rule.getString("host"), rule.getString("selector")));
        }
    }

    public static List<Pair<String, String>> getWebviewFilterRules() {
        return AuthenticatedWebViewActivity.webviewFilterRules;
    }

    /**
     * Any change of the flag also drops the logs gathered so far.
     */
    public static void setCollectWebviewLogs(boolean collectWebviewLogs) {
        AuthenticatedWebViewActivity.collectWebviewLogs = collectWebviewLogs;
        AuthenticatedWebViewActivity.webviewLogs = null;
    }

    public static boolean isCollectingWebviewLogs() {
        return AuthenticatedWebViewActivity.collectWebviewLogs;
    }

    /**
     * Returns a new empty list when nothing was recorded; otherwise it returns the live static
     * list itself, not a copy.
     */
    public static List<AuthenticatedWebViewEvent> getWebviewLogs() {
        return AuthenticatedWebViewActivity.webviewLogs == null || AuthenticatedWebViewActivity.webviewLogs.isEmpty()
                ? new ArrayList<AuthenticatedWebViewEvent>()
                : AuthenticatedWebViewActivity.webviewLogs;
    }

    public static void setAllowFileUpload(boolean allowFileUpload) {
        AuthenticatedWebViewActivity.allowFileUpload = allowFileUpload;
    }

    public static boolean isFileUploadAllowed() {
        return AuthenticatedWebViewActivity.allowFileUpload;
    }

    /**
     * Called from the error callbacks. It marks the current load as failed for onPageFinished,
     * sends a cart ERROR tracking event when the config id is "vCartWebview", and, if collection
     * is on, records and posts an ERROR_TELEMETRY event. The config argument is dereferenced, so
     * it must not be null.
     */
    protected void addWebviewLog(String originalUrl, String currentUrl, AuthenticatedWebViewConfig authenticatedWebViewConfig, int status, String description) {
        this.hasLoadingError = true;
        if ("vCartWebview".equals(authenticatedWebViewConfig.getId())) {
            AuthuiEventBusProvider.getInstance().cartEventBus.post(new GdmCartApi.CartTrackingEvent(GdmCartApi.CartTrackingEvent.CartTrackingEventType.ERROR));
        }
        if (AuthenticatedWebViewActivity.isCollectingWebviewLogs()) {
            if (AuthenticatedWebViewActivity.webviewLogs == null) {
                AuthenticatedWebViewActivity.webviewLogs = new ArrayList<>();
            }
            AuthenticatedWebViewEvent event = new AuthenticatedWebViewEvent(AuthenticatedWebViewEventType.ERROR_TELEMETRY,
                    originalUrl, currentUrl, authenticatedWebViewConfig, status, description);
            AuthenticatedWebViewActivity.webviewLogs.add(event);
            AuthuiEventBusProvider.getInstance().authenticatedWebViewEventBus.post(event);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // reset logs for current view
        AuthenticatedWebViewActivity.webviewLogs = null;
        // Setup default View
        setContentView(R.layout.activity_auth_webview);
        // The layout must be set before these lookups, and initializeToolbar must run before the
        // toolbar is styled below.
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);

        // Retrieve progressBar
        progressBar = (ProgressBar) findViewById(R.id.webview_progress_bar);
        // SwipeRefreshLayout
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        if (swipeRefreshLayout != null) {
            // Set color of refresh loading spinner
            swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
            // Set the OnRefreshListener
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        initializeToolbar();

        Intent intent = getIntent();

        if (intent != null) {
            // Expects the "url" extra that open() always writes; an Intent with no extras would
            // fail here.
            this.url = intent.getExtras().getString("url");
            // authenticatedWebViewConfig
            this.authenticatedWebViewConfig =
                    intent.hasExtra(AUTHENTICATED_WEB_VIEW_CONFIG_EXTRA_NAME)
                            ? (AuthenticatedWebViewConfig) intent.getSerializableExtra(AUTHENTICATED_WEB_VIEW_CONFIG_EXTRA_NAME)
                            : new AuthenticatedWebViewConfig();

            // A custom toolbar background switches the title and subtitle text to black.
            if (this.authenticatedWebViewConfig.getToolbarBackgroundColor() != null) {
                this.toolbar.setBackgroundColor(authenticatedWebViewConfig.getToolbarBackgroundColor());
                this.toolbar.setTitleTextColor(GdmColors.BLACK);
                this.toolbar.setSubtitleTextColor(GdmColors.BLACK);
            }

            ActionBar actionBar = this.getSupportActionBar();

            // With a fixed title, the default up arrow is kept and tinted gray; without one, it
            // becomes an 18 dp X icon and the subtitle shows the URL's origin.
            if (authenticatedWebViewConfig.getTitle() != null) {
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    Drawable navIcon = this.toolbar.getNavigationIcon();
                    // The icon comes from setDisplayHomeAsUpEnabled and is tinted with SRC_IN, so
                    // only its shape keeps the gray color.
                    navIcon.setColorFilter(new PorterDuffColorFilter(GdmColors.GRAY_MEDIUM, PorterDuff.Mode.SRC_IN));
                }
                this.toolbar.setTitle(this.authenticatedWebViewConfig.getTitle());
            } else {
                if (actionBar != null) {
                    actionBar.setHomeAsUpIndicator(
                            new GdmUXCoreIconDrawable(GdmIcons.valueOf(getString(R.string.uxcore_x))).color(GdmColors.BLACK).sizeDp(this, 18)
                    );
                }

                setSubtitle(this.url);
            }
            // Set up and load WebView
            setupWebView();
        }
        // currentUrl starts as the initial URL until the first onPageStarted replaces it.
        currentUrl = url;
        // The cart view keeps pull-to-refresh off: it gets no drag listener, and onPageFinished
        // skips re-enabling for this id.
        if ("vCartWebview".equals(authenticatedWebViewConfig.getId()) && swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(false);
        }
        AuthuiEventBusProvider.getInstance().authenticatedWebViewEventBus.post(new AuthenticatedWebViewEvent(AuthenticatedWebViewEventType.CREATED, url, currentUrl, authenticatedWebViewConfig));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted on every resume, including the first one right after onCreate.
        AuthuiEventBusProvider.getInstance().authenticatedWebViewEventBus.post(
                new AuthenticatedWebViewEvent(AuthenticatedWebViewEventType.RESUMED, url, currentUrl, authenticatedWebViewConfig)
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AuthuiEventBusProvider.getInstance().authenticatedWebViewEventBus.post(new AuthenticatedWebViewEvent(AuthenticatedWebViewEventType.DESTROYED, url, currentUrl, authenticatedWebViewConfig));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards a result only on API 21+ with uploads allowed, and only when the request code
        // matches and a callback is pending.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isFileUploadAllowed()) {
            if (requestCode == SELECT_FILE_REQUEST_CODE && uploadMessage != null) {
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                // Cleared so a later chooser request does not answer this used callback again with
                // null.
                uploadMessage = null;
            }
        }
    }

    /**
     * Makes the toolbar the support action bar with an up button and the action bar's own title
     * display off; onCreate relies on this.toolbar being set here.
     */
    protected void initializeToolbar() {
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.setSupportActionBar(this.toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public boolean onNavigateUp() {
        // Returns false after finishing; onOptionsItemSelected handles the home item separately
        // with its slide-out animation.
        this.finish();
        return false;
    }

    private void setSubtitle(String url) {
        Uri uri = Uri.parse(url);
        String subTitle = uri.getScheme() + "://" + uri.getHost();
        this.toolbar.setSubtitle(subTitle);
    }

    /**
     * Load the initial URL in Webview, posting the configured data if any
     */
    private void loadUrl() {
        // A non-null postData switches to POST with body "postData=" plus the value as raw
        // platform-default bytes; "abc" sends "postData=abc" with no encoding.
        if (this.authenticatedWebViewConfig.getPostData() == null) {
            this.nestedScrollAuthWebView.loadUrl(this.url);
        } else {
            this.nestedScrollAuthWebView.postUrl(this.url,
                    ("postData=" + this.authenticatedWebViewConfig.getPostData()).getBytes()
            );
        }
    }

    /**
     * Reload the initial URL in Webview
     */
    private void refreshWebView() {
        // Starts the spinner only if it is not already running, e.g. when the refresh comes from
        // the popup rather than a pull.
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
        // Shows the progress bar from 0 and reloads the initial URL, not currentUrl.
        setProgressBarVisibility(View.VISIBLE);
        loadUrl();
    }

    private void share() {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // Shares the initial URL, not the page now shown.
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, url);
        Intent chooserIntent = Intent.createChooser(shareIntent, getString(R.string.web_view_share_website));
        // An Activity must be started from the application context with NEW_TASK, so the flag is
        // set here.
        chooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplicationContext().startActivity(chooserIntent);
    }

    private void setProgressBarVisibility(int visibility) {
        // Progress is reset to 0 whatever the visibility, so the next load fills the bar from
        // empty.
        progressBar.setVisibility(visibility);
        progressBar.setProgress(0);
    }

    /**
     * Shows refresh after a load and stop during one, each dismissing the popup on click; called
     * on page start and finish and whenever the popup row is bound.
     */
    private void setCanRefresh() {
        if (holder != null && holder.refresh != null) {
            if (canRefresh) {
                holder.refresh.setVisibility(View.VISIBLE);
                holder.stopLoading.setVisibility(View.GONE);
                holder.refresh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        refreshWebView();
                    }
                });
            } else {
                holder.refresh.setVisibility(View.GONE);
                holder.stopLoading.setVisibility(View.VISIBLE);
                holder.stopLoading.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        nestedScrollAuthWebView.stopLoading();
                        popupWindow.dismiss();
                    }
                });
            }
        }
    }

    /**
     * The forward arrow is black and clickable only when the web view has forward history;
     * otherwise it is gray with no listener.
     */
    private void setCanGoForward() {
        if (holder != null && holder.forward != null) {
            if (nestedScrollAuthWebView.canGoForward()) {
                holder.forward.setColorFilter(GdmColors.BLACK);
                holder.forward.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        nestedScrollAuthWebView.goForward();
                    }
                });
            } else {
                holder.forward.setColorFilter(GdmColors.GRAY_LIGHT);
                holder.forward.setOnClickListener(null);
            }
        }
    }

    /**
     * Set up javascript in webview
     */
    @SuppressLint("JavascriptInterface")
    private void setupWebView() {
        this.nestedScrollAuthWebView = (NestedScrollAuthWebView) findViewById(R.id.webview);
        assert nestedScrollAuthWebView != null;

        // The cart view gets no drag listener, so onDragEnd never runs for it, and it reports an
        // IMPRESSION tracking event instead.
        if (!"vCartWebview".equals(authenticatedWebViewConfig.getId())) {
            nestedScrollAuthWebView.setOnDragListener(this);
        } else {
            AuthuiEventBusProvider.getInstance().cartEventBus.post(new GdmCartApi.CartTrackingEvent(GdmCartApi.CartTrackingEvent.CartTrackingEventType.IMPRESSION));
        }
        // Both clients are attached before any load, so the first page already reports progress,
        // errors and title.
        nestedScrollAuthWebView.init(createWebViewClient(), createWebChromeClient());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This setting is static on WebView, so it turns off content debugging for every
            // WebView in the process, not just this one.
            WebView.setWebContentsDebuggingEnabled(false);
        }

        // Pages are always fetched from the network, never from the WebView cache.
        nestedScrollAuthWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // allowing to configure JavascriptInterface by SSO consumer
        if (this.authenticatedWebViewConfig.getJavascriptInterfaces() != null) {
            // Config interfaces are added first and global ones after, so a name present in both
            // is registered twice, the global object last.
            for (Map.Entry<String, Serializable> pair : this.authenticatedWebViewConfig.getJavascriptInterfaces().entrySet()) {
                nestedScrollAuthWebView.addJavascriptInterface(pair.getValue(), pair.getKey());
            }
        }

        // globally registered interfaces
        if (AuthenticatedWebViewActivity.getJavascriptInterfaces() != null) {
            for (Map.Entry<String, Object> pair : AuthenticatedWebViewActivity.getJavascriptInterfaces().entrySet()) {
                nestedScrollAuthWebView.addJavascriptInterface(pair.getValue(), pair.getKey());
            }
        }

        // Loading comes last so the interfaces above are registered before the first page loads.
        loadUrl();
    }

    /**
     * Compares the host case-insensitively with the current environment name joined to a fixed
     * suffix. With a combined domain d, host "d" or "x.d" matches but "xd" does not; a null URL or
     * host gives false.
     */
    private static boolean isEnvironmentHost(String pageUrl) {
        if (pageUrl == null) {
            return false;
        }
        String host = Uri.parse(pageUrl).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(java.util.Locale.ROOT);
        String domain = (GdmNetworkingEnvironment.getCurrent().toString() + "company.example").toLowerCase(java.util.Locale.ROOT);
        return host.equals(domain) || host.endsWith("." + domain);
    }

    private boolean checkUrlPatternsMatch(String pageUrl) {
        boolean matchFound = false;
        for (String urlPattern : this.authenticatedWebViewConfig.getUrlPatternsForDelegation() == null ?
                new ArrayList<String>() : this.authenticatedWebViewConfig.getUrlPatternsForDelegation()) {
            if (Pattern.matches(urlPattern, pageUrl)) {
                // post event so that SsoWebClient can handle that url
                AuthuiEventBusProvider.getInstance().ssoWebClientUrlDelegationBus.post(
                        new SsoWebClientUrlDelegationEvent(
                                pageUrl,
                                AuthenticatedWebViewActivity.this,
                                authenticatedWebViewConfig.getId()
                        )
                );
                matchFound = true;
                break;
            }
        }
        return matchFound;
    }

    /**
     * Creates the WebViewClient handling page events, errors and URL delegation
     */
    private WebViewClient createWebViewClient() {
        // originalUrl and originalAuthenticatedWebViewConfig are inherited fields of
        // SsoWebViewClient; this code fills them on the first page start only and keeps them for
        // later pages.
        return new SsoWebViewClient() {
            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                super.onPageStarted(view, pageUrl, favicon);
                AuthenticatedWebViewActivity.this.currentUrl = pageUrl;
                // Resets the error flag so onPageFinished judges only the load that starts now.
                hasLoadingError = false;
                if (originalUrl == null) {
                    originalUrl = pageUrl;
                }
                if (originalAuthenticatedWebViewConfig == null) {
                    originalAuthenticatedWebViewConfig = AuthenticatedWebViewActivity.this.authenticatedWebViewConfig;
                }
                setCanGoForward();
                // Marks loading in progress so the popup offers stop instead of refresh.
                canRefresh = false;
                setCanRefresh();
                // The subtitle follows the page only when no fixed title was configured; the same
                // rule applies in onPageCommitVisible and onPageFinished.
                if (AuthenticatedWebViewActivity.this.authenticatedWebViewConfig.getTitle() == null) {
                    setSubtitle(pageUrl);
                }
            }

            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onPageCommitVisible(WebView view, String pageUrl) {
                super.onPageCommitVisible(view, pageUrl);
                if (AuthenticatedWebViewActivity.this.authenticatedWebViewConfig.getTitle() == null) {
                    setSubtitle(pageUrl);
                }
                // Expands the app bar on each newly visible page, so a toolbar collapsed by
                // scrolling comes back.
                appBarLayout.setExpanded(true, true);
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                super.onPageFinished(view, pageUrl);
                if (hasLoadingError) {
                    // Reports the initial URL together with the URL that finished, after any error
                    // since the page started.
                    AuthuiEventBusProvider.getInstance().authenticatedWebViewEventBus.post(new AuthenticatedWebViewEvent(AuthenticatedWebViewEventType.LOADING_ERROR, AuthenticatedWebViewActivity.this.url, pageUrl, authenticatedWebViewConfig));
                }
                // Marks the load done so the popup offers refresh again.
                canRefresh = true;
                setCanRefresh();
                if (AuthenticatedWebViewActivity.this.authenticatedWebViewConfig.getTitle() == null) {
                    setSubtitle(pageUrl);
                }
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Restores pull-to-refresh after a load for every view except the cart.
                if (!"vCartWebview".equals(authenticatedWebViewConfig.getId())) {
                    swipeRefreshLayout.setEnabled(true);
                }
                // Also checks finished pages, which covers the first page started by loadUrl or
                // postUrl; that page never passes through shouldOverrideUrlLoading.
                AuthenticatedWebViewActivity.this.checkUrlPatternsMatch(pageUrl);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // Runs for each resource. A rule applies when the page's first URL contains its
                // host string, whatever the resource URL is, so hiding is re-run as content
                // arrives.
                List<Pair<String, String>> filterRules = AuthenticatedWebViewActivity.getWebviewFilterRules();
                for (int i = 0; i < filterRules.size(); i++) {
                    if (originalUrl != null && originalUrl.contains(filterRules.get(i).first)) {
                        view.loadUrl(JS_FOR_HIDING_SELECTION_START + filterRules.get(i).second + JS_FOR_HIDING_SELECTION_FINISH);
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String pageUrl) {
                AuthenticatedWebViewActivity.this.currentUrl = pageUrl;
                // Returning true stops the WebView from loading a URL handed off for delegation.
                boolean matchFound = AuthenticatedWebViewActivity.this.checkUrlPatternsMatch(pageUrl);

                return matchFound || super.shouldOverrideUrlLoading(view, pageUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, final SslError error) {
                if (error != null) {
                    // Logs the SSL error with its primary error code as the status.
                    addWebviewLog(originalUrl, error.getUrl(), authenticatedWebViewConfig, error.getPrimaryError(), "\"onReceivedSslError\": {\"error\":\"" + error.toString() + "\"}");
                }
                // Outside PROD, an SSL error on an environment host is let through; every other
                // case goes to the parent client.
                if (!GdmNetworkingEnvironment.getCurrent().equals(GdmNetworkingEnvironment.PROD) &&
                        error != null && isEnvironmentHost(error.getUrl())) {
                    handler.proceed();
                } else {
                    super.onReceivedSslError(view, handler, error);
                }
            }

            @Override
            public void onReceivedError(WebView view, final int errorCode, final String description, final String failingUrl) {
                // Older error callback with an error code and a failing URL; the description is a
                // JSON-like text fragment built by string concatenation.
                super.onReceivedError(view, errorCode, description, failingUrl);
                addWebviewLog(originalUrl, failingUrl, authenticatedWebViewConfig, errorCode, "\"onReceivedError\": {\"url\":\"" + failingUrl + "\", " +
                        "\"error\":\"" + description + "\"}");
            }

            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onReceivedError(WebView view, final WebResourceRequest request, final WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The runtime check guards calls that need API 23.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request != null && error != null) {
                    addWebviewLog(originalUrl, request.getUrl().toString(), authenticatedWebViewConfig, error.getErrorCode(), "\"onReceivedError\": {\"url\":\"" + request.getUrl() + "\", " +
                            "\"error\":\"" + error.getDescription().toString() + "\"}");
                }
            }

            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onReceivedHttpError(WebView view, final WebResourceRequest request, final WebResourceResponse errorResponse) {
                // Logs the HTTP status code as the status and the reason phrase as the error text.
                super.onReceivedHttpError(view, request, errorResponse);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request != null && errorResponse != null) {
                    addWebviewLog(originalUrl, request.getUrl().toString(), authenticatedWebViewConfig, errorResponse.getStatusCode(), "\"onReceivedHttpError\": {\"url\":\"" + request.getUrl() + "\", " +
                            "\"error\":\"" + errorResponse.getReasonPhrase() + "\"}");
                }
            }

        };
    }

    /**
     * Override webChromeClient
     */
    private WebChromeClient createWebChromeClient() {
        return new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden and reset to 0 for the next load.
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    setProgressBarVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title is used only when no fixed title is set, with the subtitle taken
                // from the initial URL rather than the current one.
                if (AuthenticatedWebViewActivity.this.authenticatedWebViewConfig.getTitle() == null) {
                    toolbar.setTitle(title);
                    setSubtitle(AuthenticatedWebViewActivity.this.url);
                }
            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returns true only when a chooser activity was started; if not, the callback is
                // not kept.
                boolean handled = false;
                if (isFileUploadAllowed()) {
                    // Answers any previous pending request with null before replacing it, so it
                    // does not stay open.
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(null);
                        uploadMessage = null;
                    }

                    uploadMessage = filePathCallback;

                    Intent intent = fileChooserParams.createIntent();
                    try {
                        startActivityForResult(intent, SELECT_FILE_REQUEST_CODE);
                        handled = true;
                    } catch (ActivityNotFoundException e) {
                        // No app can pick files, so nothing is kept pending and false is returned.
                        uploadMessage = null;
                    }
                } else {
                    Log.d("webview file upload", "is not allowed atm, use AuthenticatedWebViewActivity.setAllowFileUpload method to allow it");
                }
                return handled;
            }
        };
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater menuInflater = getMenuInflater();
        // Builds the popup and its adapter only when the 3-dot menu flag is on.
        if (IS_3DOT_MENU_ENABLED) {
            menuInflater.inflate(R.menu.auth_webview_menu, menu);
            popupWindow = new ListPopupWindow(this);
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            PopupAdapter adapter = new PopupAdapter();
            popupWindow.setAdapter(adapter);
        }
        return true;
    }

    /**
     * Anchors the popup at the overflow item, sizes and offsets it from dimension resources, and
     * aligns it to the end edge.
     */
    private void showListMenu(View anchor) {
        popupWindow.setAnchorView(anchor);
        popupWindow.setWidth((int) getResources().getDimension(R.dimen.web_view_menu_width));
        popupWindow.setVerticalOffset((int) getResources().getDimension(R.dimen.web_view_menu_vertical_offset));
        popupWindow.setHorizontalOffset((int) getResources().getDimension(R.dimen.web_view_menu_horizontal_offset));
        popupWindow.setDropDownGravity(Gravity.END);
        popupWindow.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        int itemId = item.getItemId();
        // The overflow item opens the popup list; home finishes with the slide-out animation.
        if (itemId == R.id.web_view_overflow) {
            View v = toolbar.findViewById(R.id.web_view_overflow);
            showListMenu(v);
            handled = true;
        } else if (itemId == android.R.id.home) {
            finish();
            overridePendingTransition(0, R.anim.slide_out_bottom);
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the web history first and closes the screen only when none is left, sending a
        // cart DONE event for the cart view; either way the key is consumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (nestedScrollAuthWebView.canGoBack()) {
                        nestedScrollAuthWebView.goBack();
                    } else {
                        if ("vCartWebview".equals(authenticatedWebViewConfig.getId())) {
                            AuthuiEventBusProvider.getInstance().cartEventBus.post(new GdmCartApi.CartTrackingEvent(GdmCartApi.CartTrackingEvent.CartTrackingEventType.DONE));
                        }
                        finish();
                        overridePendingTransition(0, R.anim.slide_out_bottom);
                    }
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDragStart(int deltaY) {
        // A negative delta counts as dragging down.
        isDraggingDown = deltaY < 0;
    }

    /**
     * A vertically clamped drag flips the clamp to the matching edge; an unclamped drag clears
     * both flags. From top=true, bottom=false, a clamped downward drag keeps top = !false = true,
     * so refresh is enabled at scroll 0. A clamped upward drag gives bottom = !true = false and
     * top=false, which disables it.
     */
    @Override
    public void onDragEnd(int scrollY) {
        if (!isDraggingDown && !canScroll) {
            isClampedAtBottom = !isClampedAtTop;
            isClampedAtTop = false;
        } else if (isDraggingDown && !canScroll) {
            isClampedAtTop = !isClampedAtBottom;
            isClampedAtBottom = false;
        } else {
            isClampedAtBottom = false;
            isClampedAtTop = false;
        }

        // Pull-to-refresh is allowed only when the page is at scroll 0 and the last drag ended
        // clamped at the top.
        boolean atTop = scrollY == 0 && isClampedAtTop;

        swipeRefreshLayout.setEnabled(atTop);

        // Reset so the next drag starts as scrollable until onOverScrolled reports a clamp.
        canScroll = true;
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // Records whether the latest overscroll hit a vertical limit, for use by onDragEnd.
        canScroll = !clampedY;
    }

    /**
     * A pull starts the same reload as the popup's refresh button.
     */
    @Override
    public void onRefresh() {
        refreshWebView();
    }

    /**
     * Adapter for the one-row overflow popup; its row holds share, forward, refresh and stop.
     */
    private class PopupAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A single row holds all the controls, so the count is fixed at 1.
            return 1;
        }

        @Override
        public Object getItem(int position) {
            // No data object backs the row; the views are read from the layout.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        @SuppressLint("InflateParams")
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates and caches the views once. The holder is kept in the activity field, so
            // page callbacks can update the buttons while the popup is showing.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.menu_auth_webview, null);
                holder.share = (TextView) convertView.findViewById(R.id.web_view_share);
                if (!authenticatedWebViewConfig.isShareAllowed()) {
                    // Share stays hidden when the config forbids it.
                    holder.share.setVisibility(View.GONE);
                }
                holder.forward = (ImageView) convertView.findViewById(R.id.web_view_forward);
                holder.refresh = (ImageView) convertView.findViewById(R.id.web_view_refresh);
                holder.stopLoading = (ImageView) convertView.findViewById(R.id.web_view_stop);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Refreshes the forward and refresh/stop states on each bind, since they may have
            // changed since the popup was last shown.
            setCanGoForward();
            setCanRefresh();
            if (holder.share != null) {
                holder.share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        share();
                    }
                });
            }

            return convertView;
        }
    }

    /**
     * Views of the popup row, looked up once and reused through the row's tag.
     */
    protected class ViewHolder {
        ImageView refresh;
        ImageView stopLoading;
        TextView share;
        ImageView forward;
    }

    /**
     * Config class containing values needed to configure the webview
     */
    public static class AuthenticatedWebViewConfig implements Serializable {
        /**
         * Compared with "vCartWebview" to switch on the cart behavior: tracking events, no
         * pull-to-refresh and no drag listener.
         */
        private String id;
        /**
         * Share is on by default; only an explicit setShareAllowed(false) hides it.
         */
        private boolean isShareAllowed = true;
        /**
         * When non-null, loadUrl posts it instead of issuing a GET.
         */
        private String postData;
        /**
         * Full-match regexes; a page URL matching one is handed off instead of being loaded.
         */
        private ArrayList<String> urlPatternsForDelegation;
        /**
         * Boxed so that null means keep the layout's default toolbar color.
         */
        private Integer toolbarBackgroundColor;
        /**
         * Values are Serializable so the config can travel in the Intent; each entry is added as a
         * JavaScript interface under its key.
         */
        private HashMap<String, Serializable> javascriptInterfaces;
        /**
         * When set, it replaces both the page title and the URL subtitle.
         */
        private String title;

        /**
         * Setters return this, so a config can be built in one chain.
         */
        public AuthenticatedWebViewConfig setId(String id) {
            this.id = id;
            return this;
        }

        public AuthenticatedWebViewConfig setShareAllowed(boolean isShareAllowed) {
            this.isShareAllowed = isShareAllowed;
            return this;
        }

        public AuthenticatedWebViewConfig setPostData(String postData) {
            this.postData = postData;
            return this;
        }

        public AuthenticatedWebViewConfig setUrlPatternsForDelegation(ArrayList<String> urlPatternsForDelegation) {
            this.urlPatternsForDelegation = urlPatternsForDelegation;
            return this;
        }

        /**
         * Takes a plain int that is boxed into the nullable field; once set, it cannot be cleared
         * back to null.
         */
        public AuthenticatedWebViewConfig setToolbarBackgroundColor(int toolbarBackgroundColor) {
            this.toolbarBackgroundColor = toolbarBackgroundColor;
            return this;
        }

        public AuthenticatedWebViewConfig setJavascriptInterfaces(HashMap<String, Serializable> javascriptInterfaces) {
            this.javascriptInterfaces = javascriptInterfaces;
            return this;
        }

        public AuthenticatedWebViewConfig setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getId() {
            return id;
        }

        public boolean isShareAllowed() {
            return isShareAllowed;
        }

        public String getPostData() {
            return postData;
        }

        public ArrayList<String> getUrlPatternsForDelegation() {
            return urlPatternsForDelegation;
        }

        public Integer getToolbarBackgroundColor() {
            return toolbarBackgroundColor;
        }

        public HashMap<String, Serializable> getJavascriptInterfaces() {
            return javascriptInterfaces;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Bus event class used to delegate to SSO WebClient in case urlPatternsForDelegation are set in the config
     */
    public static class SsoWebClientUrlDelegationEvent {

        /**
         * Carries the matched URL, the activity that found it and the config id, so a handler can
         * act on the right screen.
         */
        public SsoWebClientUrlDelegationEvent(String url, Activity currentActivity, String id) {
            this.url = url;
            this.currentActivity = currentActivity;
            this.id = id;
        }

        /**
         * Public fields are read directly by bus subscribers.
         */
        public String url;
        public Activity currentActivity;
        public String id;
    }

    /**
     * CREATED, RESUMED and DESTROYED follow the activity lifecycle; LOADING_ERROR comes when a
     * page finishes after an error; ERROR_TELEMETRY comes once per error while log collection is
     * on.
     */
    public enum AuthenticatedWebViewEventType { CREATED, RESUMED, DESTROYED, LOADING_ERROR, ERROR_TELEMETRY }

    /**
     * Payload posted on authenticatedWebViewEventBus and stored in webviewLogs.
     */
    public static class AuthenticatedWebViewEvent {
        public AuthenticatedWebViewEventType authenticatedWebViewEventType;
        public String originalUrl;
        public String currentUrl;
        public AuthenticatedWebViewConfig authenticatedWebViewConfig;
        public int status;
        public String description;

        public AuthenticatedWebViewEvent(AuthenticatedWebViewEventType authenticatedWebViewEventType, String originalUrl, String currentUrl, AuthenticatedWebViewConfig authenticatedWebViewConfig, int status, String description) {
            this.authenticatedWebViewEventType = authenticatedWebViewEventType;
            this.originalUrl = originalUrl;
            this.currentUrl = currentUrl;
            this.authenticatedWebViewConfig = authenticatedWebViewConfig;
            this.status = status;
            this.description = description;
        }

        /**
         * Lifecycle events carry no status or description, so these default to 0 and an empty
         * string.
         */
        public AuthenticatedWebViewEvent(AuthenticatedWebViewEventType authenticatedWebViewEventType, String originalUrl, String currentUrl, AuthenticatedWebViewConfig authenticatedWebViewConfig) {
            this(authenticatedWebViewEventType, originalUrl, currentUrl, authenticatedWebViewConfig, 0, "");
        }
    }


}
