/*
 * Drives a manual card entry screen that is rendered in a WebView. setPayment waits for tokens
 * from the token flow and, for each token, publishes the page URL and headers built by the repo,
 * followed by a load signal. The page calls back through the VirtualTerminalInterface bridge. Its
 * methods post transaction results, keyboard events and cancellation to LiveData that the screen
 * observes, and they hand the page business data and the repo's ids. setPayment must run before
 * the WebView is told to load, because url and headers are filled only there.
 */
package com.landeto.poskit.payment.presentation.manualentry

import android.webkit.JavascriptInterface

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.belvino.api.model.TransactionStatus
import co.belvino.os.model.Payment
import co.belvino.os.model.BelvinoEnv

import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.analytics.AnalyticService
import com.landeto.poskit.analytics.Event
import com.landeto.poskit.common.onGDResultFailure
import com.landeto.poskit.provider.ActiveBusinessProvider
import com.landeto.poskit.token.TokenProcessor
import com.landeto.poskit.token.getTokenFlow
import com.landeto.poskit.util.NonCompliantLogMessage
import com.google.gson.Gson

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class ManualCardEntryViewModel internal constructor(
    private val analyticService: AnalyticService,
    private val logger: Logger,
    private val tokenProcessor: TokenProcessor,
    private val manualCardEntryRepo: ManualCardEntryRepo,
    private val activeBusinessProvider: ActiveBusinessProvider
) : ViewModel() {

    private lateinit var payment: Payment

    private val _url = MutableLiveData<String?>()
    val url: LiveData<String?> = _url

    private val _headers = MutableLiveData<HashMap<String, String>?>()
    val headers: LiveData<HashMap<String, String>?> = _headers

    private val _loadWebView = MutableLiveData<Boolean?>()
    val loadWebView: LiveData<Boolean?> = _loadWebView

    private val _keyBoardFocus = MutableLiveData<Boolean?>()
    val keyBoardFocus: LiveData<Boolean?> = _keyBoardFocus

    private val _keyBoardBlur = MutableLiveData<Boolean?>()
    val keyBoardBlur: LiveData<Boolean?> = _keyBoardBlur

    private val _transactionStatus = MutableLiveData<TransactionStatus>()
    val transactionStatus: LiveData<TransactionStatus> = _transactionStatus

    private val _transactionId = MutableLiveData<UUID?>()
    val transactionId: LiveData<UUID?> = _transactionId

    private val _cancelled = MutableLiveData<Boolean?>()
    val cancelled: LiveData<Boolean?> = _cancelled

    /**
     * Reports the manual-card impression once per view model instance, at construction.
     */
    init {
        analyticService.report(Event.Impression.ManualCard)
    }

    /**
     * Each successful token emission rebuilds the URL and headers, so a refreshed token triggers
     * another load. Failed results are logged and produce no values. url and headers are set
     * before loadWebView, so an observer reacting to the load signal reads current values.
     */
    fun setPayment(payment: Payment, isDarkModeEnabled: Boolean) {
        this.payment = payment
        viewModelScope.launch {
            tokenProcessor.getTokenFlow().onGDResultFailure {
                logger.log(
                    GdprCompliantLogMessage(
                        LogLevel.ERROR,
                        "Unable to update token $it"
                    )
                )
            }
                .flowOn(Dispatchers.Main)
                .collect {
                    _url.value = manualCardEntryRepo.buildWebViewQuery(payment, isDarkModeEnabled)
                    _headers.value = manualCardEntryRepo.addHeaders(it)
                    _loadWebView.value = true
                }
        }
    }

    /**
     * Exposed to the page's JavaScript. These methods run on a WebView background thread rather
     * than the main thread, which is why they publish with postValue instead of setting values
     * directly.
     */
    inner class VirtualTerminalInterface {
        // Server calls requested by the page are ignored.
        @JavascriptInterface
        fun makeServerCall(callbackId: String?, url: String?, headers: String?, encoding: String?, payload: String?) {

        }

        @JavascriptInterface
        fun transactionProcessed(status: String?, transactionId: String?) {
            // A null id posts null, and a string that is not a valid UUID makes fromString throw.
            // A missing or empty status is treated as DECLINED. Any other string must match a
            // TransactionStatus constant name exactly, or valueOf throws.
            _transactionId.postValue(transactionId?.let { UUID.fromString(transactionId) })
            if (!status.isNullOrEmpty()) {
                _transactionStatus.postValue(TransactionStatus.valueOf(status))
            } else {
                _transactionStatus.postValue(TransactionStatus.DECLINED)
            }
        }

        @JavascriptInterface
        fun getBusiness(): String {
            // Serialises the active business with Gson so the page can read it.
            return Gson().toJson(activeBusinessProvider.getBusiness())
        }

        @JavascriptInterface
        fun setHtml(html: String?) {
            logger.log(NonCompliantLogMessage(LogLevel.DEBUG, "$html"))
        }

        @JavascriptInterface
        fun getContext(): String {
            // Gson serialises null as the JSON literal null, so the page always receives that
            // text.
            return Gson().toJson(null)
        }

        @JavascriptInterface
        fun getEnv(): String {
            return BelvinoEnv.CI.env()
        }

        @JavascriptInterface
        fun isBelvino5(): String {
            return "true"
        }

        @JavascriptInterface
        fun keyboardFocus() {
            logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "Keyboard focus"))
            // postValue coalesces posts that arrive before the main thread runs, so rapid repeats
            // may reach observers as a single update.
            _keyBoardFocus.postValue(true)
        }

        @JavascriptInterface
        fun keyboardBlur() {
            logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "Keyboard blur"))
            _keyBoardBlur.postValue(true)
        }

        @JavascriptInterface
        fun getTransactionId(): String {
            // Returns the same id that was sent in the page's query string.
            return manualCardEntryRepo.transactionId.toString()
        }

        @JavascriptInterface
        fun getRequestId(): String {
            return manualCardEntryRepo.requestId.toString()
        }

        @JavascriptInterface
        fun transactionCanceled() {
            analyticService.report(Event.Click.CancelChargeManualCard)
            logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "transactionCanceled()"))
            _cancelled.postValue(true)
        }


        @JavascriptInterface
        fun onChargeButtonClicked() {
            // Only records analytics and a log line; no LiveData changes here.
            analyticService.report(Event.Click.ChargeManualCard)
            logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onChargeButtonClicked() "))
        }

        @JavascriptInterface
        fun onDoneButtonClicked() {
            logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onDoneButtonClicked() "))
        }
    }
}
