package com.landeto.polaris.components.featureFlags

/**
 * DynamicFeature
 *
 * @param T The type of the Dynamic Feature
 * @property key Key to use for the feature names when saving/restoring features
 * @property default The value used when no store provides one
 */
data class DynamicFeature<T>(
    var key: String,
    var default: T
)
