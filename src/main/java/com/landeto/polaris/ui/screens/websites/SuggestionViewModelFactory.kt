/*
 * Builds SuggestionViewModel instances from a suggestion and its metrics and clock dependencies.
 */
package com.landeto.polaris.ui.screens.websites

import com.landeto.polaris.components.clock.Clock
import com.landeto.polaris.domain.metrics.MetricsWriter

internal object SuggestionViewModelFactory : (Suggestion, MetricsWriter, Clock) -> SuggestionViewModel {
    /**
     * Returns a new instance on every call; nothing is cached.
     */
    override fun invoke(suggestion: Suggestion, metricsWriter: MetricsWriter, clock: Clock) =
            SuggestionViewModel(suggestion, metricsWriter, clock)
}
