/*
 * Serializable settings pairing a required enabled flag with a prompt threshold that defaults to
 * 10.
 */
package com.landeto.polaris.components.featureFlags.models

import java.io.Serializable

data class PushNotificationConfiguration(
    val isEnabled: Boolean,
    val promptThresholdSeconds: Int = 10
) : Serializable
