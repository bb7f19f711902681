/*
 * Serializable holder for a list of event strings, empty by default.
 */
package com.landeto.polaris.components.featureFlags.models

import java.io.Serializable

data class BrazeEventsEnabled(val events: List<String> = emptyList()) :
    Serializable
