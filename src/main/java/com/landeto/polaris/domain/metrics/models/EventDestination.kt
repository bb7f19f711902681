/*
 * Names three event destinations as plain constants with no extra data.
 */
package com.landeto.polaris.domain.metrics.models

enum class EventDestination {
    TRAFFIC2, MIXPANEL, BRAZE,
}
