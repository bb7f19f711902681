/*
 * Hosts a sub-navigation page in a WebView: the starting URL comes from the fragment arguments,
 * and the WebView is configured and loaded only once the view model publishes its init data.
 * Navigation runs through a custom WebViewClient that tracks redirects to the auth page. The first
 * such redirect resets cookies and reloads; a second in a row asks the parent SubNavActivity to
 * reauthenticate; any other URL gets tracking attributes and is loaded in place. File uploads use
 * a system picker whose result reaches the page through a state flow, and back presses try a page
 * modal, then WebView history, then the parent.
 */
package com.landeto.polaris.ui.screens.webview.subnav

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.logger.Logger
import com.landeto.gdkitx.runCatchingResult
import com.landeto.polaris.R
import com.landeto.polaris.components.logging.GdprCompliantLogMessage
import com.landeto.polaris.databinding.FragmentSubnavWebviewBinding
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.metrics.models.Event
import com.landeto.polaris.providers.HostProvider
import com.landeto.polaris.ui.screens.webview.init
import com.landeto.polaris.ui.screens.webview.subnav.SubNavActivityViewModel.LaunchResult
import com.landeto.polaris.ui.screens.webview.subnav.models.PageChange
import com.landeto.polaris.ui.screens.webview.subnav.models.PageMatcher.AuthPageMatcher
import com.landeto.gdkitx.logger.LogLevel
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class SubNavWebviewFragment : SubNavFragment() {
    companion object {
        @JvmStatic
        fun newInstance(url: String): SubNavWebviewFragment {
            val fragment = SubNavWebviewFragment()
            val arguments = Bundle().apply {
                putString(ARG_URL, url)
            }
            fragment.arguments = arguments

            return fragment
        }

        private const val ARG_URL = "arg_url"
    }

    private lateinit var binding: FragmentSubnavWebviewBinding
    private val hostProvider: HostProvider by inject()
    private val viewModel: SubNavWebviewFragmentViewModel by viewModel()
    private val metricsWriter: MetricsWriter by inject()
    private val logger: Logger by inject()
    /**
     * Null means no pending selection; the file chooser clears it before launching the picker, so
     * the waiting coroutine cannot pick up a list from an earlier upload.
     */
    private val fileSelection = MutableStateFlow<List<Uri>?>(null)
    /**
     * Activity result launchers must be registered before the fragment starts, hence a property
     * initializer. Whatever list the contract returns, including an empty one, releases the
     * coroutine waiting in onShowFileChooser.
     */
    private val launchGetMultipleContents = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) {
        fileSelection.value = it
    }

    private val applicationCoroutineScope: CoroutineScope by inject(named("applicationCoroutineScope"))

    val webChromeClient: VideoWebChromeClient =
        object : VideoWebChromeClient(activity = ::requireActivity) {
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<out Uri>>?,
                fileChooserParams: WebChromeClient.FileChooserParams
            ): Boolean {
                fileSelection.value = null
                // Holds off requestDataRefresh reloads until the next visited-history update
                // clears this flag.
                viewModel.userUploadedFilesToPage = true
                launchGetMultipleContents.launch("image/*")

                // Waits for the picker result and hands it back to the page
                applicationCoroutineScope.launch {
                    // filterNotNull().first() suspends until the picker callback stores a non-null
                    // list, then delivers exactly that one list.
                    val fileList = fileSelection.filterNotNull().first()
                    filePathCallback?.onReceiveValue(fileList.toTypedArray())
                }
                // Returning true tells the WebView that filePathCallback will be invoked by this
                // code.
                return true
            }
        }

    private val webViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // A null or malformed request URL fails to parse and goes to the Failure branch, which
            // uses default WebView handling.
            return when (val runCatchingResult = runCatchingResult { URL(request?.url?.toString()) }) {
                is GDResult.Success -> {
                    // Trace: a count of 0 on an auth URL takes the next branch, which sets it to 1
                    // and reloads with fresh cookies. If that reload lands on the auth page again,
                    // the count is 1, so this branch sets it to 0 and hands off to
                    // reauthentication.
                    if (viewModel.ssoRedirectCount >= 1 && AuthPageMatcher.matches(
                            url = runCatchingResult.value,
                            hostProvider = hostProvider
                        )
                    ) {
                        logger.log(
                            GdprCompliantLogMessage(
                                logLevel = LogLevel.INFO,
                                message = "[Auth Debug] SubNav SsoRedirects Count: ${viewModel.ssoRedirectCount}",
                            )
                        )
                        viewModel.ssoRedirectCount = 0
                        reauthActivity()
                        return true
                    }
                    if (AuthPageMatcher.matches(
                            url = runCatchingResult.value,
                            hostProvider = hostProvider
                        ) && viewModel.ssoRedirectCount < 1
                    ) {
                        viewModel.ssoRedirectCount++
                        viewModel.resetCookies {
                            binding.subNavWebView.reload()
                        }

                        return true
                    } else {
                        // Any non-auth URL breaks the redirect streak.
                        viewModel.ssoRedirectCount = 0
                        val uri = viewModel.addTrackingAttributes(runCatchingResult.value)
                        // Loading the modified URL by hand and returning true stops the WebView
                        // from loading the unmodified request.
                        view?.loadUrl(uri.toString())
                    }

                    true
                }

                is GDResult.Failure -> {
                    viewModel.ssoRedirectCount = 0
                    super.shouldOverrideUrlLoading(view, request)
                }
            }
        }

        /**
         * Passes valid URL changes to the parent activity, which may open them in a new window,
         * and records the visit in the view model.
         */
        override fun doUpdateVisitedHistory(
            view: WebView?,
            url: String?,
            isReload: Boolean
        ) {
            when (val runCatchingResult = runCatchingResult { URL(url) }) {
                is GDResult.Success -> {
                    // The !! relies on a successful parse, which means url was not null.
                    val pageChange = PageChange(viewModel.previousUrl, url!!)

                    // A null result, for example when the fragment is detached, is treated as
                    // DidNotLaunch.
                    val launchResult: LaunchResult =
                        tryLaunchInNewWindow(viewModel.originalUrl, pageChange)
                            ?: LaunchResult.DidNotLaunch
                    viewModel.handleUpdateVisitHistory(url, launchResult)
                }

                is GDResult.Failure -> {
                }
            }
            // Runs for every history update, parsable or not, which re-enables reloads after an
            // upload.
            viewModel.userUploadedFilesToPage = false

            super.doUpdateVisitedHistory(view, url, isReload)
        }
    }

    override fun handleBackBehavior() {
        performBackBehavior()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_subnav_webview,
            container,
            false
        )
        binding.lifecycleOwner = this
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // A missing argument becomes an empty string. Both fields start at the same URL, so
            // the first PageChange compares against the start page.
            viewModel.originalUrl = it.getString(ARG_URL) ?: ""
            viewModel.previousUrl = it.getString(ARG_URL) ?: ""
        }
        // The pair is destructured into user agent and URL; the WebView is not initialised before
        // this emits.
        viewModel.webViewInitData.observe(viewLifecycleOwner) { (userAgentString, urlToLoad) ->
            setUpWebView(userAgentString, urlToLoad)
        }
        viewModel.forceWebviewBack.observe(viewLifecycleOwner) {
            // A forced back with no WebView history is ignored.
            if (binding.subNavWebView.canGoBack()) {
                binding.subNavWebView.goBack()
            }
        }
        // Asks the view model to start the work that produces the data observed above.
        viewModel.onViewCreated()
    }

    fun publishSite() {
        binding.subNavWebView.evaluateJavascript(
            SubNavWebviewFragmentViewModel.publishSiteJs,
            null
        )
    }

    protected fun performBackBehavior() {
        metricsWriter.writeEvent(Event.WEB_GCEDITOR_HEADER_CLICK, mapOf("label" to "back_click"))
        // The script's result arrives as a string. "true" means the page handled the back press;
        // anything else falls through to WebView history and then to the parent.
        binding.subNavWebView.evaluateJavascript(
            SubNavWebviewFragmentViewModel.closeModalJs
        ) { returnValue ->
            if (!returnValue.toBoolean()) {
                if (binding.subNavWebView.canGoBack()) {
                    binding.subNavWebView.goBack()
                } else {
                    deferBackPressToParent()
                }
            }
        }
    }

    override fun requestDataRefresh() {
        // Skipped while an upload is in progress, so a reload does not replace the page receiving
        // the files.
        if (!viewModel.userUploadedFilesToPage) {
            binding.subNavWebView.reload()
        }
    }

    private fun tryLaunchInNewWindow(
        originalUrl: String,
        pageChange: PageChange
    ): LaunchResult? =
        (activity as SubNavActivity?)?.tryLaunchInNewWindow(originalUrl, pageChange)

    private fun setUpWebView(userAgentString: String?, urlToLoad: String?) {
        // The WebView clients are attached before the user agent is set and the URL is loaded.
        binding.subNavWebView.init(webViewClient, webChromeClient)
        binding.subNavWebView.settings.userAgentString = userAgentString
        binding.subNavWebView.loadUrl(urlToLoad)
    }

    /**
     * After a successful reauthentication, cookies are reset before reloading, the same step the
     * first auth redirect uses.
     */
    private fun reauthActivity() =
        (activity as SubNavActivity?)?.reauthActivity(onSuccessfulReauth = {
            viewModel.resetCookies {
                binding.subNavWebView.reload()
            }
        })
}
