/*
 * Keeps the selected website in a state flow backed by a persisted setting, so observers see
 * changes and the choice is kept in storage. Writes go through setSelectedWebsite, which updates
 * or removes the setting and then emits to the flow. Reads use the in-memory value first and fall
 * back to the stored setting. Creating the store loads the flow from storage and clears the
 * selection on sign-out.
 */
package com.landeto.polaris.components.api.websites

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.logger.DefaultLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.gdkitx.settingstore.Setting
import com.landeto.gdkitx.settingstore.SettingStore
import com.landeto.polaris.domain.auth.SessionState
import com.landeto.polaris.models.WebsiteModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect

/**
 * The flow can be injected, and if it starts non-null, getSelectedWebsite returns that value
 * without reading the stored setting.
 */
class SelectedWebsiteStore(
    private val sessionState: SessionState,
    val settingStore: SettingStore,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO),
    private val _selectedWebsite: MutableStateFlow<WebsiteModel?> = MutableStateFlow(null),
    val logger: Logger
) {

    init {
        // call the getter instead of directy reading from _selectedWebsite.value to polulate _selectedWebsite initially.
        getSelectedWebsite()?.let { setSelectedWebsite(it) }

        // This collector runs until coroutineScope is cancelled or the flow ends, and each
        // SignedOut change clears both the setting and the flow.
        coroutineScope.launch {
            sessionState.stateChanged.collect {
                if (it.second == SessionState.State.SignedOut) {
                    setSelectedWebsite(null)
                }
            }
        }
    }

    fun setSelectedWebsite(
        website: WebsiteModel?,
        scope: CoroutineScope = coroutineScope
    ): Job {
        // The returned Job lets callers join until the change is done, and the setting is written
        // before the emit.
        return scope.launch {
            if (website != null) {
                settingStore.update(selectedWebsiteSetting, website)
            } else {
                settingStore.remove(selectedWebsiteSetting)
            }
            _selectedWebsite.emit(website)
        }
    }

    fun getSelectedWebsite(): WebsiteModel? {
        // If we wrote to _selectedWebsite.value before reading from settingStore, use that value.
        return if (_selectedWebsite.value != null) _selectedWebsite.value else {
            settingStore.value(selectedWebsiteSetting).let {
                // A stored or default model whose websiteId is null counts as no selection.
                if (it.websiteId == null) null else it
            }
        }
    }

    fun getSelectedWebsiteFlow(): StateFlow<WebsiteModel?> {
        return _selectedWebsite.asStateFlow()
    }

    /**
     * Selects the first website of the given account from the website list, logging a warning if none matches.
     */
    fun selectNewlyCreatedWebsite(accountId: String, websitesRepository: WebsitesRepository) {
        coroutineScope.launch {
            when (val newWebResult = websitesRepository.fetchWebsiteList(true)) {
                is GDResult.Success -> {
                    // Only the first website matching the account is selected, and any later
                    // matches are ignored.
                    val newWebsite = newWebResult.value.firstOrNull { website -> website.accountId == accountId }
                    // When nothing matches, the current selection stays as it is and only a
                    // warning is logged.
                    newWebsite?.let { setSelectedWebsite(it) } ?: logger.log(
                        DefaultLogMessage(
                            LogLevel.WARNING,
                            "Newly created website wasn't in the fetchWebsiteList result"
                        )
                    )
                }
                is GDResult.Failure -> logger.log(
                    DefaultLogMessage(LogLevel.WARNING, "Unable to fetchWebsiteList result: ${newWebResult.error}")
                )
            }
        }
    }

    companion object {
        /**
         * This shared key and default back every read and write of the stored selection.
         */
        val selectedWebsiteSetting = Setting("selected_website", WebsiteModel(isTrial = false, isFreemium = false))
    }
}
