package com.landeto.polaris

import com.landeto.polaris.ui.screens.OnboardingActivity

/**
 * Returns whether the current foreground activity is [OnboardingActivity].
 */
internal class CurrentActivityIsOnboarding(
    private val app: MainApplication,
) : () -> Boolean {
    /**
     * Checked on every call; a null current activity gives false.
     */
    override fun invoke(): Boolean = app.currentActivity is OnboardingActivity
}
