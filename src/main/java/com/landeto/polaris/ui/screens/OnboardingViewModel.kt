/*
 * Answers two onboarding questions. A selected website counts as expired when the store holds
 * none, or when its isExpired check against the injected clock returns true. The user agent comes
 * straight from the app config.
 */
package com.landeto.polaris.ui.screens

import androidx.lifecycle.ViewModel
import com.landeto.polaris.components.api.websites.SelectedWebsiteStore
import com.landeto.polaris.components.clock.Clock
import com.landeto.polaris.models.AppConfigModel

class OnboardingViewModel(
    private val appConfigModel: AppConfigModel,
    private val selectedWebsiteStore: SelectedWebsiteStore,
    private val clock: Clock
) : ViewModel() {
    fun isSelectedWebsiteExpired(): Boolean {
        return selectedWebsiteStore.getSelectedWebsite()?.isExpired(clock) ?: true
    }

    fun getUserAgent(): String {
        return appConfigModel.userAgent
    }
}
