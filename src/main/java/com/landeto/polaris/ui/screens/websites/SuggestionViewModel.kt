/*
 * Exposes one suggestion's display fields as LiveData and turns button presses into observable
 * events that carry that suggestion. Each text and URL holder is seeded once from the
 * constructor's suggestion and is never changed here, so observers receive exactly those values.
 * dismiss and clickCTA publish the same suggestion on separate streams. trackWithWebsiteStats
 * writes a metrics event enriched with attributes of the given website.
 */
package com.landeto.polaris.ui.screens.websites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.landeto.gdkitx.livedata.LiveEvent
import com.landeto.polaris.components.api.metrics.addExpireTypeAttribute
import com.landeto.polaris.components.api.metrics.addSiteStateTypeAttribute
import com.landeto.polaris.components.api.metrics.addSiteTypeAttribute
import com.landeto.polaris.components.clock.Clock
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.metrics.models.Event
import com.landeto.polaris.models.Website

class SuggestionViewModel(private val suggestion: Suggestion, private val metricsWriter: MetricsWriter, private val clock: Clock) : ViewModel() {

    private val messageTextData = MutableLiveData(suggestion.message)
    private val buttonTitleTextData = MutableLiveData(suggestion.buttonTitle)
    private val iconUrlData = MutableLiveData(suggestion.iconUrl)
    private val backgroundUrlData = MutableLiveData(suggestion.backgroundUrl)
    private val dismissClickedEvent = LiveEvent<Suggestion>()
    private val ctaClickedEvent = LiveEvent<Suggestion>()

    val messageText: LiveData<String>
    get() = messageTextData

    val buttonTitleText: LiveData<String>
        get() = buttonTitleTextData

    val iconUrl: LiveData<String>
        get() = iconUrlData

    val backgroundUrl: LiveData<String>
        get() = backgroundUrlData

    val dismissClicked: LiveData<Suggestion>
        get() = dismissClickedEvent

    val ctaClicked: LiveData<Suggestion>
        get() = ctaClickedEvent

    fun dismiss() {
        dismissClickedEvent.setValue(suggestion)
    }

    fun clickCTA() {
        ctaClickedEvent.setValue(suggestion)
    }

    /**
     * Caller properties come first and the three website attributes are added after, so an
     * attribute with the same key as a caller property overwrites it. A null properties map counts
     * as empty. The site state and expire attributes receive the injected clock.
     */
    fun trackWithWebsiteStats(event: Event, properties: Map<String, String>? = null, website: Website) {
        metricsWriter.writeEvent(
            event,
            (properties ?: mapOf())
                .plus(website.addSiteStateTypeAttribute(clock))
                .plus(website.addSiteTypeAttribute())
                .plus(website.addExpireTypeAttribute(clock))
        )
    }
}
