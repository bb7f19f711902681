/*
 * Logs impressions and link clicks for a legal screen and tells the screen what to do through two
 * signals, one for going back and one for opening a URL. Each link handler first writes a
 * LEGAL_LINK_CLICK event tagged with its own label, then emits a LaunchUrl. That LaunchUrl carries
 * the link, the configured user agent and this view model's metrics writer, so whatever opens the
 * page can also record events.
 */
package com.landeto.polaris.ui.screens.signin

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.landeto.gdkitx.livedata.LiveEvent
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.metrics.models.Event
import com.landeto.polaris.models.AppConfigModel
import com.landeto.polaris.providers.UrlProvider

class LegalViewModel(
    private val urlProvider: UrlProvider,
    private val appConfigModel: AppConfigModel,
    private val metricsWriter: MetricsWriter
) : ViewModel() {
    data class LaunchUrl(val url: String, val userAgent: String, val metricsWriter: MetricsWriter)

    /**
     * Each signal is private and mutable here and exposed only as a read-only LiveData, so only
     * this view model can post values.
     */
    private val _navigateBack = LiveEvent<Boolean>()
    val navigateBack: LiveData<Boolean> get() = _navigateBack
    private val _launchUrl = LiveEvent<LaunchUrl>()
    val launchUrl: LiveData<LaunchUrl> get() = _launchUrl

    fun impression() {
        metricsWriter.writeEvent(Event.LEGAL_SCREEN_IMPRESSION)
    }

    fun clickBack() {
        _navigateBack.value = true
    }

    fun clickTermsAndConditions() {
        // The event is written before the URL is emitted. The four handlers share one event name
        // and differ only by the label string, so the labels are what separate the links in
        // metrics.
        metricsWriter.writeEvent(Event.LEGAL_LINK_CLICK, mapOf("label" to "TnC"))
        _launchUrl.value = LaunchUrl(
            urlProvider.LEGAL_TERMS_AND_CONDITIONS,
            appConfigModel.userAgent,
            metricsWriter
        )
    }

    fun clickPrivacyPolicy() {
        metricsWriter.writeEvent(Event.LEGAL_LINK_CLICK, mapOf("label" to "Privacy"))
        _launchUrl.value = LaunchUrl(
            urlProvider.LEGAL_PRIVACY_POLICY,
            appConfigModel.userAgent,
            metricsWriter
        )
    }

    fun clickDontSellMyInfo() {
        metricsWriter.writeEvent(Event.LEGAL_LINK_CLICK, mapOf("label" to "Do_not_sell"))
        _launchUrl.value = LaunchUrl(
            urlProvider.LEGAL_DONT_SELL_MY_INFO,
            appConfigModel.userAgent,
            metricsWriter
        )
    }

    fun clickAdditionalLegal() {
        metricsWriter.writeEvent(Event.LEGAL_LINK_CLICK, mapOf("label" to "More_legal"))
        _launchUrl.value = LaunchUrl(
            urlProvider.LEGAL_ADDITIONAL_LEGAL,
            appConfigModel.userAgent,
            metricsWriter
        )
    }
}
