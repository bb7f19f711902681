package com.landeto.phoenix.experimentation

/**
 * Provides values around which feature are enabled or disabled.
 */
class FeatureFlags<T:FeatureFlag>
internal constructor(flags: Map<T,() -> Boolean>) {

    private val flags = flags

    fun isEnabled(featureFlag: T): Boolean {
        // The provider runs on every call; flags without one use their default.
        return flags[featureFlag]?.invoke() ?: featureFlag.default
    }
}
