package com.landeto.gdkitx.settingstore

/**
 * A stored setting: its key, and the value read while nothing is stored under the key.
 */
data class Setting<T : Any>(val key: String, val defaultValue: T)
