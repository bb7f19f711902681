/*
 * Writes metric events for the template screen and turns user clicks into one-shot navigation
 * events. Each click handler writes its event first and then sets the matching LiveEvent, which
 * the fragment observes to navigate. impression only writes an event, tagged with a create_type
 * attribute.
 */
package com.landeto.polaris.ui.screens.newSite

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.landeto.gdkitx.livedata.LiveEvent
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.metrics.models.Event
import com.landeto.polaris.helpers.WebviewHelper
import com.landeto.polaris.models.AppConfigModel
import com.landeto.polaris.providers.UrlProvider

class TemplatesViewModel(
    private val metricsWriter: MetricsWriter,
    private val urlProvider: UrlProvider,
    private val appConfigModel: AppConfigModel
) : ViewModel() {

    /**
     * The mutable LiveEvent fields stay private, and the public LiveData properties let observers
     * read the events without posting them.
     */
    private val _launchUrl = LiveEvent<WebviewHelper.WebviewUrl>()
    private val _showCategories = LiveEvent<Boolean>()
    private val _showNewSite = LiveEvent<Boolean>()

    val launchUrl: LiveData<WebviewHelper.WebviewUrl> = _launchUrl
    val showCategories: LiveData<Boolean> = _showCategories
    val showNewSite: LiveData<Boolean> = _showNewSite

    fun enterIndustryNameClick() {
        metricsWriter.writeEvent(Event.TEMPLATE_SEARCH_BY_INDUSTRY_CLICK)
        _showNewSite.value = true
    }

    fun selectCategoryClick() {
        metricsWriter.writeEvent(Event.CATEGORY_DROPDOWN_IMPRESSION)
        _showCategories.value = true
    }

    fun impression() {
        metricsWriter.writeEvent(Event.CREATE_WEBSITE_SCREEN_IMPRESSION, mapOf("create_type" to "website_switcher"))
    }
}
