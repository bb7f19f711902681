/*
 * Holds state for one sub-nav web view page. When the view is created, it builds the first load
 * data from originalUrl, the user agent and tracking attributes, and emits it through
 * webViewInitData. Each visit update records the URL and pushes a signal through forceWebviewBack
 * when the activity reports a launch. Two JavaScript snippets are kept here for callers to
 * evaluate in the page.
 */
package com.landeto.polaris.ui.screens.webview.subnav

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.runCatchingResult
import com.landeto.polaris.components.cookies.CookieManager
import com.landeto.polaris.ui.screens.webview.subnav.usecases.AddTrackingAttributesUseCase
import java.net.URL

internal class SubNavWebviewFragmentViewModel(
    private val userAgent: String,
    private val cookieManager: CookieManager,
    private val addTrackingAttributesUseCase: AddTrackingAttributesUseCase = AddTrackingAttributesUseCase(),
    private val _webViewInitData: MutableLiveData<WebViewInitData> = MutableLiveData(),
    private val _forceWebviewBack: MutableLiveData<Unit> = MutableLiveData()
) : ViewModel() {

    companion object {
        /**
         * Evaluates to true only after clicking the first dismiss button, which needs a modal
         * backdrop to be showing and such a button to exist. In every other case it evaluates to
         * false.
         */
        val closeModalJs = """(function() {
                    if (document.getElementsByClassName('modal-backdrop fade show')[0] === undefined) {
                        return false;
                    }
                    
                    var dismissButton = document.querySelectorAll('[data-dismiss=modal]')[0];
                    if (dismissButton === undefined) {
                        return false;
                    }
                    
                    dismissButton.click();
                    return true;
                })();""".trimIndent()
        /**
         * Dispatches a message event with a publish payload on the document. If that throws, it
         * logs the error and shows an alert.
         */
        val publishSiteJs =
            """(function () {
                    var event;
                    var data = {"data":"{\"type\":\"gcmobile-publish\"}"};
                    try {
                        event = new MessageEvent('message', data);
                        document.dispatchEvent(event);
                    } catch (e) {
                        console.log('error', e);
                        alert('Your site could not be published at this time');
                    }
                })();""".trimIndent()
    }

    var ssoRedirectCount = 0
    var userUploadedFilesToPage: Boolean = false

    val webViewInitData: LiveData<WebViewInitData> = _webViewInitData
    val forceWebviewBack: LiveData<Unit> = _forceWebviewBack

    var originalUrl: String = ""
    var previousUrl: String = ""

    /**
     * If java.net.URL rejects originalUrl, nothing is emitted, so originalUrl must be set before
     * this call.
     */
    fun onViewCreated() {
        when (val result = runCatchingResult { URL(originalUrl) }) {
            is GDResult.Success ->
                _webViewInitData.value = WebViewInitData(userAgent, addTrackingAttributes(result.value).toString())
            is GDResult.Failure -> Unit
        }
    }

    /**
     * previousUrl is updated on every call, whether or not a launch happened.
     */
    fun handleUpdateVisitHistory(url: String, launchResult: SubNavActivityViewModel.LaunchResult) {
        if (launchResult is SubNavActivityViewModel.LaunchResult.DidLaunch) {
            _forceWebviewBack.value = Unit
        }
        previousUrl = url
    }

    fun resetCookies(onCookiesSet: () -> Unit) = cookieManager.resetCookiesWithCallback(onCookiesSet)

    fun addTrackingAttributes(url: URL): URL = addTrackingAttributesUseCase.execute(url)

    internal data class WebViewInitData(val userAgent: String, val url: String)
}
