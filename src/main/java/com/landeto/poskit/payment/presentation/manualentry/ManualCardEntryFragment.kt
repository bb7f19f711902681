/*
 * Hosts a web-based manual card entry page in a WebView and connects it to the payment flow.
 * onCreateView binds the fragment's own view model and the activity-shared PaymentViewModel, and
 * passes the current payment and the dark-mode flag to the fragment's view model. When that view
 * model emits loadWebView, the fragment configures the WebView, resets cookies, sets the session
 * cookie from the request headers and loads the URL. Other view model events show or hide the soft
 * keyboard, pass the transaction result to the shared view model, or go back to the previous state
 * on cancel.
 */
package com.landeto.poskit.payment.presentation.manualentry

import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.R
import com.landeto.poskit.databinding.FragmentManualEntryBinding
import com.landeto.poskit.di.PoskitKoinComponent
import com.landeto.poskit.payment.presentation.processpayment.PaymentViewModel
import com.landeto.poskit.provider.EnvironmentProvider
import com.landeto.poskit.util.extensions.isDarkMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ManualCardEntryFragment :
    Fragment(R.layout.fragment_manual_entry),
    PoskitKoinComponent {

    private lateinit var binding: FragmentManualEntryBinding
    /**
     * Scoped to the host activity, so the manual entry result reaches the same PaymentViewModel
     * that drives the rest of the payment.
     */
    private val parentViewModel: PaymentViewModel by sharedViewModel()
    private val viewModel: ManualCardEntryViewModel by viewModel()
    /**
     * Assigned in onViewCreated before any observer is registered, which is why the keyboard
     * observers dereference it with !!.
     */
    private var imm: InputMethodManager? = null
    private val cookieManager: CookieManager = CookieManager.getInstance()
    private val logger: Logger by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentManualEntryBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.parentViewModel = parentViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // Runs on every view creation, including recreation, so the view model always gets the
        // current payment and the current theme.
        viewModel.setPayment(parentViewModel.payment, requireContext().isDarkMode())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // setUpWebViewParams runs before loadUrl, so the BelvinoTerminal interface and client are
        // attached before the page starts loading.
        viewModel.loadWebView.observe(viewLifecycleOwner) {
            setUpWebViewParams()
            // Clears the app-wide WebView cookie store and flushes it, so only the cookie set
            // below goes with the new page.
            cookieManager.removeAllCookies(null)
            cookieManager.flush()
            cookieManager.setAcceptCookie(true)
            // The cookie string comes from the "Cookie" entry of the same headers map used for
            // loadUrl. If there is no such entry, null is passed.
            cookieManager.setCookie(
                EnvironmentProvider.defaultEnvironment.webHostAddress,
                viewModel.headers.value?.get("Cookie"),
            )
            // Both url and headers must already hold values when loadWebView fires, or the !!
            // throws.
            binding.virtualTerminalWebview.loadUrl(
                viewModel.url.value!!,
                viewModel.headers.value!!,
            )
        }

        viewModel.keyBoardFocus.observe(viewLifecycleOwner) {
            if (isAdded) {
                // This toggles the keyboard, so a focus event shows it only when it is currently
                // hidden.
                imm!!.toggleSoftInputFromWindow(
                    binding.virtualTerminalWebview.windowToken,
                    InputMethodManager.SHOW_IMPLICIT,
                    0,
                )
            } else {
                logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "Fragment not added to the activity"))
            }
        }
        viewModel.keyBoardBlur.observe(viewLifecycleOwner) {
            if (isAdded) {
                imm!!.hideSoftInputFromWindow(
                    binding.virtualTerminalWebview.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS,
                )
            } else {
                logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "Fragment not added to the activity"))
            }
        }
        viewModel.transactionStatus.observe(viewLifecycleOwner) {
            // The transaction id is read at the moment the status arrives and may still be null.
            parentViewModel.processManualEntry(viewModel.transactionId.value, it)
        }
        viewModel.cancelled.observe(viewLifecycleOwner) {
            parentViewModel.backToPreviousState()
        }
    }

    fun setUpWebViewParams() {
        val webSettings: WebSettings = binding.virtualTerminalWebview.settings
        webSettings.javaScriptEnabled = true
        // The setting is process-wide, so it applies to every WebView in the app. It is on only
        // when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled(
            (requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0,
        )
        binding.virtualTerminalWebview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "Manual Entry Web page loaded finished loading"))
                super.onPageFinished(view, url)
                // The spinner shown in onPageStarted is swapped for the loaded page here.
                binding.progressBar.visibility = View.GONE
                binding.virtualTerminalWebview.visibility = View.VISIBLE
                binding.virtualTerminalWebview.requestFocus()
                binding.virtualTerminalWebview.requestFocus(View.FOCUS_DOWN)
                // Keep focus on the web view on touch so its fields can receive keyboard input
                binding.virtualTerminalWebview.setOnTouchListener { view, motionEvent ->
                    when (motionEvent.action) {
                        MotionEvent.ACTION_DOWN,
                        MotionEvent.ACTION_UP,
                        -> {
                            if (view != null && !view.hasFocus()) {
                                view.requestFocus()
                            }
                        }
                    }
                    // Returning false leaves the touch unconsumed, so the WebView still handles
                    // scrolling and taps itself.
                    false
                }
                // Hand the loaded page's HTML to the BelvinoTerminal JavaScript interface
                view.loadUrl(
                    "javascript:(function() { window.BelvinoTerminal.setHtml('<html>'" +
                        "+document.getElementsByTagName('html')[0].innerHTML+'</html>');})();",
                )
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // This fires for every page start, including navigations inside the WebView, so
                // the spinner reappears each time.
                binding.progressBar.visibility = View.VISIBLE
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String,
            ): Boolean {
                // Default handling: the WebView loads every URL itself instead of handing it to
                // another app.
                return super.shouldOverrideUrlLoading(view, url)
            }
        }
        // With no activity the interface is not registered, and the injected setHtml script
        // calling window.BelvinoTerminal will not reach the view model.
        if (activity != null) {
            // A JavaScript interface is exposed only to pages loaded after it is added. This is
            // why it must be registered before loadUrl is called in the loadWebView observer.
            binding.virtualTerminalWebview.addJavascriptInterface(
                viewModel.VirtualTerminalInterface(),
                "BelvinoTerminal",
            )
        }
    }
}
