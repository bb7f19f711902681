/*
 * Turns a website and resource provider pair, pushed into dataModel, into four LiveData values
 * that a row layout binds to. A coroutine started in init collects the flow and recomputes
 * selection, name, expiry flag and expiry message on each non-null emission. All expiry checks use
 * the injected clock.
 */
package com.landeto.polaris.ui.screens.websites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landeto.polaris.R
import com.landeto.polaris.components.clock.Clock
import com.landeto.polaris.models.WebsiteModel
import com.landeto.polaris.ui.reusable.ResourceProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * View model for website switcher row
 */
class WebsiteRowViewModel(
    private val clock: Clock
) : ViewModel() {
    /**
     * Public and mutable so the adapter can assign a pair after construction; the initial null is
     * dropped by the collector.
     */
    var dataModel = MutableStateFlow<Pair<WebsiteModel, ResourceProvider>?>(null)

    private val _isSelected = MutableLiveData<Boolean>()
    val isSelected: LiveData<Boolean>
        get() = _isSelected

    private val _websiteName = MutableLiveData<String>()
    val websiteName: LiveData<String>
        get() = _websiteName

    private val _expiringMessage = MutableLiveData<String?>()
    val expiringMessage: LiveData<String?>
        get() = _expiringMessage

    private val _isExpiredOrExpiring = MutableLiveData<Boolean>()
    val isExpiredOrExpiring: LiveData<Boolean>
        get() = _isExpiredOrExpiring

    init {
        viewModelScope.launch {
            // Runs in viewModelScope, so collection stops when the view model is cleared; a
            // StateFlow keeps its latest value, so a pair set right after construction is still
            // seen.
            dataModel.filterNotNull().collect {
                val website = it.first
                val resourceProvider = it.second

                _isSelected.value = website.isSelected
                _websiteName.value = website.getWebsiteName(resourceProvider)
                _isExpiredOrExpiring.value = website.isExpiringOrExpired(clock)
                // Freemium websites never get a message, even when the expiry flag is true.
                _expiringMessage.value = if (!website.isExpiringOrExpired(clock) || website.isFreemium)
                    null
                else {
                    if (website.isExpired(clock)) {
                        resourceProvider.getString(R.string.expired)
                    } else if (website.numberOfDaysToExpire(clock) == 0) {
                        resourceProvider.getString(R.string.expires_today)
                    } else {
                        String.format(
                            resourceProvider.getString(R.string.expires_in_days),
                            website.numberOfDaysToExpire(clock)
                        )
                    }
                }
            }
        }
    }
}
