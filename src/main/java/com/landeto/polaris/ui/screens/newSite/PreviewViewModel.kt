/*
 * Holds the template being previewed and turns screen actions into metrics and one-shot signals
 * for the view. setTemplate must run first: until then buildOnboardingUrl returns null and
 * startClick forwards a null template. startClick records two metrics, then routes either to
 * sign-in or to the new-site details with the stored template.
 */
package com.landeto.polaris.ui.screens.newSite

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.landeto.gdkitx.livedata.LiveEvent
import com.landeto.polaris.components.api.websites.models.WebsiteTemplatesResponse.Template
import com.landeto.polaris.domain.auth.interactors.IsSignedIn
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.metrics.models.Event
import com.landeto.polaris.providers.UrlProvider

class PreviewViewModel(
    private val metricsWriter: MetricsWriter,
    private val urlProvider: UrlProvider,
    private val isSignedIn: IsSignedIn
) : ViewModel() {

    /**
     * Written only by setTemplate and read by buildOnboardingUrl and startClick, so all three
     * depend on the order of these calls.
     */
    private val _template = MutableLiveData<Template>()

    private val _showSignIn = LiveEvent<Boolean>()

    val template: LiveData<Template>
        get() = _template
    val showSignIn: LiveData<Boolean>
        get() = _showSignIn
    val close = LiveEvent<Boolean>()
    val showNewSiteDetails = LiveEvent<Template>()

    fun setTemplate(template: Template) {
        _template.value = template
    }

    fun closeClick() {
        close.value = true
    }

    /**
     * Returns null when no template is set; otherwise the URL is built from that template's
     * vertical and templateId.
     */
    fun buildOnboardingUrl(): String? {
        return _template.value?.let {
            urlProvider.ONBOARDING_URL(it.vertical, it.templateId)
        }
    }

    /**
     * Both metrics are written before the sign-in check, so they are recorded whether or not the
     * user is signed in.
     */
    fun startClick() {
        metricsWriter.writeEvent(Event.TEMPLATE_PREVIEW_START_CLICK)
        metricsWriter.writeEvent(Event.WEB_GCEDITOR_IMPRESSION, mapOf("webview_type" to "GC_onboard_open"))
        if (!isSignedIn()) {
            _showSignIn.value = true
        } else {
            // Emits null if setTemplate was never called.
            showNewSiteDetails.value = _template.value
        }
    }

    fun impression() {
        metricsWriter.writeEvent(Event.TEMPLATE_PREVIEW_SCREEN_IMPRESSION)
    }
}
